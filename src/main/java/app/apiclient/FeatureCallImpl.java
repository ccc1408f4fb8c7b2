/*
 * Runs a TaskApiCall against a cilbup_2 client and settles a TaskCompletionSource with the
 * outcome. execute() passes the client's getClient() and the task source to the caller. Failures
 * other than a dead connection complete the task with an exception, and StatusExceptionMapper
 * turns failure statuses into exceptions. Feature queries go to the caller, and task tracking goes
 * to the CallTracker.
 */
package app.apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;

public final class FeatureCallImpl extends FeatureApiCall {
  public final TaskApiCall featureCaller;
  public final StatusExceptionMapper featureKey;
  public final tasks.TaskCompletionSource taskSource;

  public FeatureCallImpl(int apiIndex, TaskApiCall caller, tasks.TaskCompletionSource taskSource, StatusExceptionMapper featureKey) {
    super(apiIndex);

    this.taskSource = taskSource;
    this.featureCaller = caller;
    this.featureKey = featureKey;

    // apiIndex 2 marks best-effort writes. These may not use a caller whose waitsForFeatures() is true.
    if (apiIndex == 2 && caller.waitsForFeatures()) {
      throw new IllegalArgumentException("Best-effort write calls cannot pass methods that should auto-resolve missing features.");
    }
  }

  @Override
  public final void execute(com.google.android.gms.common.api.internal.cilbup_2 client) throws DeadObjectException {
    try {
      // A DeadObjectException passes straight out without touching the task, so whoever calls
      // execute() decides how the dead connection is handled.
      featureCaller.doExecute(client.getClient(), taskSource);
    } catch (DeadObjectException deadObjectException) {
      throw deadObjectException;
    } catch (RemoteException remoteException) {
      // Other remote failures become a code 19 status and then the mapper's exception.
      failWithStatus(ApiCall.toStatus(remoteException));
    } catch (RuntimeException runtimeException) {
      taskSource.trySetException(runtimeException);
    }
  }

  @Override
  public final void failWithStatus(@NonNull Status status) {
    taskSource.trySetException(featureKey.toException(status));
  }

  @Override
  public final void failWithException(@NonNull Exception exception) {
    taskSource.trySetException(exception);
  }

  @Override
  public final void notifyTaskListener(@NonNull CallTracker taskListeners, boolean completed) {
    taskListeners.trackTask(taskSource, completed);
  }

  @Override
  public final boolean canRun(com.google.android.gms.common.api.internal.cilbup_2 client) {
    // The answer comes from the caller's waitsForFeatures(), the same flag the constructor checks
    // for index 2.
    return featureCaller.waitsForFeatures();
  }

  @androidx.annotation.Nullable
  @Override
  public final Feature[] getRequiredFeatures(com.google.android.gms.common.api.internal.cilbup_2 client) {
    return featureCaller.getFeatures();
  }
}
