/*
 * Handler on the given looper that dispatches messages for a ClientStateManager. What 1 carries an
 * OwnedTask that is run through runIfCurrent with the manager. What 2 carries a RuntimeException
 * that is rethrown on this looper's thread. Any other id is logged as a warning and otherwise
 * ignored.
 */
package app.apiclient;

import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class StateHandler extends internalbase.BaseHandler {
    public final com.google.android.gms.common.api.internal.ClientStateManager manager;

    public StateHandler(com.google.android.gms.common.api.internal.ClientStateManager manager1, Looper looper) {
        super(looper);
        this.manager = manager1;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            ((OwnedTask) msg.obj).runIfCurrent(this.manager);
        } else if (msg.what == 2) {
            // Rethrowing here makes the exception surface on the handler's thread instead of the
            // thread that sent the message.
            throw ((RuntimeException) msg.obj);
        } else {
            int what = msg.what;
            Log.w("GACStateManager", new StringBuilder(31).append("Unknown message id: ").append(what).toString());
        }
    }
}
