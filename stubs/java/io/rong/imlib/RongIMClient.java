/* Stand-in for RongCloud's IM library (io.rong.imlib.RongIMClient), not served by any registry
   (sign-in and chat live on its maker's servers): the callback of a connection. */
package io.rong.imlib;

public class RongIMClient {
    public abstract static class ConnectCallback {
        /** Connected; userId is who the connection belongs to. */
        public abstract void onSuccess(String userId);

        /** The token can't be used (it is empty). */
        public abstract void onTokenIncorrect();
    }
}
