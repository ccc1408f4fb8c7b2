/*
 * Base for a FeatureApiCall whose work runs in doExecute() and whose outcome settles a
 * TaskCompletionSource. execute() maps remote failures to ApiException and runtime failures to the
 * exception itself.
 */
package app.apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class ServiceCallTask extends FeatureApiCall {
  public final tasks.TaskCompletionSource taskSource;

  public abstract void doExecute(com.google.android.gms.common.api.internal.cilbup_2 client) throws RemoteException;

  public ServiceCallTask(int apiIndex, tasks.TaskCompletionSource taskSource) {
    super(apiIndex);
    this.taskSource = taskSource;
  }

  @Override
  public final void execute(com.google.android.gms.common.api.internal.cilbup_2 client) throws DeadObjectException {
    try {
      doExecute(client);
    } catch (DeadObjectException deadObjectException) {
      // A dead connection fails the task first and then rethrows, so the caller also sees the dead
      // connection.
      failWithStatus(ApiCall.toStatus(deadObjectException));
      throw deadObjectException;
    } catch (RemoteException remoteException) {
      // Any other remote failure becomes a code 19 status wrapped in ApiException.
      failWithStatus(ApiCall.toStatus(remoteException));
    } catch (RuntimeException runtimeException) {
      taskSource.trySetException(runtimeException);
    }
  }

  @Override
  public final void failWithStatus(@NonNull Status status) {
    taskSource.trySetException(new y3.ApiException(status));
  }

  @Override
  public final void failWithException(@NonNull Exception exception) {
    taskSource.trySetException(exception);
  }

  /**
   * Does nothing with the tracker; since the method is not final, subclasses may override it.
   */
  @Override
  public void notifyTaskListener(@NonNull CallTracker taskListeners, boolean completed) {

  }
}
