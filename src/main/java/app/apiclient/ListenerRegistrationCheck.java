/*
 * Continuation that turns a Boolean task result into a void outcome: true gives null, and false
 * fails with an ApiException carrying status code 13 and the message "listener already
 * unregistered".
 */
package app.apiclient;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

import y3.ApiException;
import tasks.Continuation;
import tasks.Task;

public final class ListenerRegistrationCheck implements Continuation {
    @Override
    public final Object call(@NonNull Task task) throws Exception {
        if (((Boolean) task.getResult()).booleanValue()) {
            return null;
        }
        throw new ApiException(new Status(13, "listener already unregistered"));
    }
}
