package com.seltevo.networklib.mvp;

import android.os.Handler;
import android.os.Looper;

/**
 * A result on its way from a presenter to its view: {@link #what} says which result it is,
 * {@link #obj}, {@link #arg1}, {@link #arg2}, {@link #str} carry it. Obtained with the view as
 * its target; {@link #HandleMessageToTargetUnrecycle()} hands it to the target's
 * {@code handleMessage} on the main thread.
 */
public class Message {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public int what;
    public int arg1;
    public int arg2;
    public Object obj;
    public String str;
    private IView target;

    public Message() {
    }

    public static Message obtain(IView target) {
        Message message = new Message();
        message.target = target;
        return message;
    }

    public static Message obtain(IView target, Object obj) {
        Message message = obtain(target);
        message.obj = obj;
        return message;
    }

    public IView getTarget() {
        return target;
    }

    /**
     * Hands this message to its target on the main thread; the message keeps its fields, so the
     * caller may reuse it.
     */
    public void HandleMessageToTargetUnrecycle() {
        if (target == null) {
            throw new IllegalArgumentException("target is null");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.handleMessage(this);
        } else {
            MAIN.post(() -> target.handleMessage(this));
        }
    }
}
