/*
 * Base for one call run against a cilbup_2 client, tagged with an API index. Subclasses execute
 * the call, fail it with a Status or an exception, and report its task to a CallTracker.
 */
package app.apiclient;

import android.os.DeadObjectException;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * An operation that is run against a connected client.
 */
public abstract class ApiCall {
  public final int apiIndex;

  public ApiCall(int apiIndex) {
    this.apiIndex = apiIndex;
  }

  public abstract void failWithStatus(@NonNull Status status);

  public abstract void failWithException(@NonNull Exception exception);

   public abstract void execute(com.google.android.gms.common.api.internal.cilbup_2 client) throws DeadObjectException;

  public abstract void notifyTaskListener(@NonNull CallTracker listener, boolean completed);

  /**
   * Wraps a remote failure in a Status with code 19 and a message made of the exception's simple
   * class name, a colon and its localized message.
   */
  public static Status toStatus(RemoteException e) {
    return new Status(
        19,
        e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
  }
}
