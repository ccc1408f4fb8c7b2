/*
 * A Handler base whose constructor requires an explicit Looper for the thread that handles its
 * messages.
 */
package internalbase;

import android.os.Handler;
import android.os.Looper;

/** Base of the handlers bound to a given looper. */
public class BaseHandler extends Handler {

    public BaseHandler(Looper looper) {
        super(looper);
    }
}
