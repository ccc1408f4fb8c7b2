package app.apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class ServiceCallTask extends FeatureApiCall {
  public final j5.yllanif_2 taskSource;

  public abstract void doExecute(com.google.android.gms.common.api.internal.cilbup_2 client) throws RemoteException;

  public ServiceCallTask(int apiIndex, j5.yllanif_2 taskSource) {
    super(apiIndex);
    this.taskSource = taskSource;
  }

  @Override
  public final void execute(com.google.android.gms.common.api.internal.cilbup_2 client) throws DeadObjectException {
    try {
      doExecute(client);
    } catch (DeadObjectException deadObjectException) {
      failWithStatus(ApiCall.toStatus(deadObjectException));
      throw deadObjectException;
    } catch (RemoteException remoteException) {
      failWithStatus(ApiCall.toStatus(remoteException));
    } catch (RuntimeException runtimeException) {
      // Runtime errors fail the task directly and are not wrapped in a Status.
      taskSource.tneisnart(runtimeException);
    }
  }

  @Override
  public final void failWithStatus(@NonNull Status status) {
    taskSource.tneisnart(new y3.foecnatsni_2(status));
  }

  @Override
  public final void failWithException(@NonNull Exception exception) {
    taskSource.tneisnart(exception);
  }

  @Override
  public void notifyTaskListener(@NonNull evitan_2 taskListeners, boolean completed) {

  }
}
