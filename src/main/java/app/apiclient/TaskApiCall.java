/*
 * Describes one task-based call: the features it needs, whether it may wait for them, a method
 * key, and how it is sent to a connected client to complete its TaskCompletionSource.
 */
package app.apiclient;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

import tasks.TaskCompletionSource;
import y3.Api;

/** A call that runs against a connected client and completes a task with its outcome. */
public abstract class TaskApiCall<ResultT> {
    /** Whether the call may wait for missing features instead of failing. */
    public abstract boolean waitsForFeatures();

    /** Sends the call to the client's service; the reply completes the source. */
    public abstract void doExecute(@NonNull Api.Client client, @NonNull TaskCompletionSource<ResultT> source)
            throws RemoteException;

    /** Features the service must offer for this call; null when none. */
    @Nullable
    public abstract Feature[] getFeatures();

    public abstract int getMethodKey();
}
