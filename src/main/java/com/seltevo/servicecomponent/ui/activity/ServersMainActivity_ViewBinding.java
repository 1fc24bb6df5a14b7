/*
 * Butter Knife binding for ServersMainActivity: the constructor finds the pager, the bottom
 * navigation and the main layout by id in the given root and stores them in the activity's fields.
 * unbind sets those fields back to null.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.servicecomponent.R;

public class ServersMainActivity_ViewBinding implements Unbinder {
    private ServersMainActivity target;

    @UiThread
    public ServersMainActivity_ViewBinding(ServersMainActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServersMainActivity_ViewBinding(ServersMainActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw, and the error names the
        // field.
        target.mMServersPaper = Utils.findRequiredViewAsType(source, R.id.mServersPaper, "field 'mMServersPaper'", CustomViewPaper.class);
        target.mMServersBnve = Utils.findRequiredViewAsType(source, R.id.mServersBnve, "field 'mMServersBnve'", BottomNavigationViewEx.class);
        target.mLlMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_main_layout, "field 'mLlMainLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServersMainActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMServersPaper = null;
        target.mMServersBnve = null;
        target.mLlMainLayout = null;
    }

}
