/* Stand-in for the LoadSir library (com.kingja.loadsir), not served by any registry: wraps a view so
 * that page states (loading, empty, error) can be shown in its place. Written from the app's calls. */
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class LoadSir {

    private static volatile LoadSir defaultInstance;

    public static LoadSir getDefault() {
        if (defaultInstance == null) {
            synchronized (LoadSir.class) {
                if (defaultInstance == null) {
                    defaultInstance = new LoadSir();
                }
            }
        }
        return defaultInstance;
    }

    /** Puts a state layer where target is in its parent, target inside it, and shows target. */
    public LoadService register(View target, Callback.OnReloadListener onReloadListener) {
        return new LoadService(target, onReloadListener);
    }
}
