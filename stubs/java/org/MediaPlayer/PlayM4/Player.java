/* Stand-in for Hikvision's PlayM4 decoder (org.MediaPlayer.PlayM4.Player), not served by any
   registry: a native video decoder and renderer. The stand-in has no decoder, so it hands out no
   play port (getPort() is -1) and every call on a port fails (getLastError gives NO_DECODER). */
package org.MediaPlayer.PlayM4;

import android.view.SurfaceHolder;

public class Player {
    /** The stand-in's own error code for every call: there is no decoder. */
    public static final int NO_DECODER = -1;

    private static final Player INSTANCE = new Player();

    public static Player getInstance() {
        return INSTANCE;
    }

    public int getPort() {
        return -1;
    }

    public int getLastError(int port) {
        return NO_DECODER;
    }

    public boolean setStreamOpenMode(int port, int mode) {
        return false;
    }

    public boolean openStream(int port, byte[] header, int headerSize, int bufferSize) {
        return false;
    }

    public boolean play(int port, SurfaceHolder holder) {
        return false;
    }

    public boolean playSound(int port) {
        return false;
    }

    public boolean inputData(int port, byte[] data, int size) {
        return false;
    }

    public boolean setVideoWindow(int port, int regionNum, SurfaceHolder holder) {
        return false;
    }

    public boolean freePort(int port) {
        return false;
    }
}
