/*
 * Looks up MessageChatOrderActivity's four annotated views by id from a root view and assigns them
 * to its fields. It fails if any view is missing or has the wrong type, and unbind clears all four
 * fields again.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.servicecomponent.R;

public class MessageChatOrderActivity_ViewBinding implements Unbinder {
    private MessageChatOrderActivity target;

    @UiThread
    public MessageChatOrderActivity_ViewBinding(MessageChatOrderActivity target) {
        // With no explicit root, the lookup uses the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageChatOrderActivity_ViewBinding(MessageChatOrderActivity target, View source) {
        this.target = target;

        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", PercentLinearLayout.class);
        target.mTvReserve = Utils.findRequiredViewAsType(source, R.id.tv_reserve, "field 'mTvReserve'", Button.class);
        target.mTvOffer = Utils.findRequiredViewAsType(source, R.id.tv_offer, "field 'mTvOffer'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageChatOrderActivity target = this.target;
        // A second unbind throws, because the first call sets target to null at the next step.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlBarMenu = null;
        target.mLlContent = null;
        target.mTvReserve = null;
        target.mTvOffer = null;
    }
}
