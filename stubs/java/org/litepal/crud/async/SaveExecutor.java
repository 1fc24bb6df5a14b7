/* Stand-in for the LitePal library (org.litepal), not served by any registry: what
 * DataSupport.saveAllAsync returns; listen(..) gets the result on the main thread, also when the
 * save finished before listen was called. */
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

public class SaveExecutor {
    private SaveCallback callback;
    private Boolean result;

    public synchronized void listen(SaveCallback callback) {
        this.callback = callback;
        deliver();
    }

    public synchronized void finish(boolean success) {
        result = success;
        deliver();
    }

    private void deliver() {
        if (callback == null || result == null) {
            return;
        }
        final SaveCallback target = callback;
        final boolean success = result;
        callback = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onFinish(success);
            }
        });
    }
}
