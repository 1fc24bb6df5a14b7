/*
 * Binds the fragment's layout views: the constructor finds five required views by id in the source
 * view, casts each to its declared type and stores it in the matching fragment field. unbind nulls
 * those fields and the stored target, so a second unbind throws. The binding must be built after
 * the layout is inflated and unbound before the views are discarded.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyDemandFragment_ViewBinding implements Unbinder {
    private MyDemandFragment target;

    @UiThread
    public MyDemandFragment_ViewBinding(MyDemandFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name goes into that error.
        target.mLlLineTop = Utils.findRequiredViewAsType(source, R.id.ll_line_top, "field 'mLlLineTop'", PercentLinearLayout.class);
        target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
        target.mMRvMemberList = Utils.findRequiredViewAsType(source, R.id.mRvMemberList, "field 'mMRvMemberList'", SwipeMenuRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLlSupplierItem = Utils.findRequiredViewAsType(source, R.id.ll_supplier_item, "field 'mLlSupplierItem'", PercentLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDemandFragment target = this.target;
        // Clearing the target after this check makes unbind one-shot.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlLineTop = null;
        target.mMainProductSearch = null;
        target.mMRvMemberList = null;
        target.mRefreshLayout = null;
        target.mLlSupplierItem = null;
    }
}
