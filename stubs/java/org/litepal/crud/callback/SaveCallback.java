/* Stand-in for the LitePal library (org.litepal), not served by any registry: the listener of an
 * asynchronous save, called on the main thread with whether the save succeeded. */
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
