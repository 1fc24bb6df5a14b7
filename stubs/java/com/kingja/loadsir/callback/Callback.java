/* Stand-in for the LoadSir library (com.kingja.loadsir), not served by any registry: the base of the
 * app's page states (com.seltevo.component.callback.*). A state names its layout in onCreateView();
 * LoadService inflates it once, shows it over the registered view and sends clicks on it to the
 * OnReloadListener. Written from the app's calls only. */
package com.kingja.loadsir.callback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {

    private View rootView;

    /** The layout resource of this state. */
    protected abstract int onCreateView();

    /** Whether the registered (success) view stays visible under this state. */
    public boolean getSuccessVisible() {
        return false;
    }

    /** This state's view, inflated into parent on first use; a click on it reaches listener. */
    public final View obtainView(ViewGroup parent, final OnReloadListener listener) {
        if (rootView == null) {
            rootView = LayoutInflater.from(parent.getContext()).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReload(v);
                    }
                }
            });
        }
        return rootView;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
