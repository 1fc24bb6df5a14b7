/* Stand-in for the LoadSir library (com.kingja.loadsir), not served by any registry: the handle on a
 * registered view. A FrameLayout takes the view's place (same index and layout params) and holds the
 * view plus the state views; showCallback shows one state's layout over it, showSuccess the view
 * again. Calls from other threads are moved to the main thread. Written from the app's calls. */
package com.kingja.loadsir.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class LoadService {

    private final Context context;
    private final View target;
    private final FrameLayout layout;
    private final Callback.OnReloadListener listener;
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    LoadService(View target, Callback.OnReloadListener listener) {
        this.context = target.getContext();
        this.target = target;
        this.listener = listener;
        this.layout = new FrameLayout(context);
        ViewGroup parent = (ViewGroup) target.getParent();
        ViewGroup.LayoutParams params = target.getLayoutParams();
        int index = 0;
        if (parent != null) {
            index = parent.indexOfChild(target);
            parent.removeViewAt(index);
        }
        layout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (parent != null) {
            if (params != null) {
                parent.addView(layout, index, params);
            } else {
                parent.addView(layout, index);
            }
        }
    }

    public void showCallback(final Class<? extends Callback> callbackClass) {
        if (!onMainThread(new Runnable() {
            @Override
            public void run() {
                showCallback(callbackClass);
            }
        })) {
            return;
        }
        Callback callback = callback(callbackClass);
        View view = callback.obtainView(layout, listener);
        for (Callback other : callbacks.values()) {
            if (other != callback) {
                layout.removeView(other.obtainView(layout, listener));
            }
        }
        if (view.getParent() == null) {
            layout.addView(view);
        }
        target.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
    }

    public void showSuccess() {
        if (!onMainThread(new Runnable() {
            @Override
            public void run() {
                showSuccess();
            }
        })) {
            return;
        }
        for (Callback callback : callbacks.values()) {
            layout.removeView(callback.obtainView(layout, listener));
        }
        target.setVisibility(View.VISIBLE);
    }

    /** Runs transport on the state's own view (made now if it is not there yet). */
    public LoadService setCallBack(Class<? extends Callback> callbackClass, Transport transport) {
        transport.order(context, callback(callbackClass).obtainView(layout, listener));
        return this;
    }

    private Callback callback(Class<? extends Callback> callbackClass) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null) {
            try {
                callback = callbackClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalArgumentException("Cannot create " + callbackClass.getName(), e);
            }
            callbacks.put(callbackClass, callback);
        }
        return callback;
    }

    /** True when already on the main thread; otherwise posts action there and returns false. */
    private boolean onMainThread(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        mainHandler.post(action);
        return false;
    }
}
