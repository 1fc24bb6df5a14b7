/*
 * Looks up each of the nine views that SelectAreaActivity marks with @BindView and assigns them to
 * its fields, then sets them all back to null in unbind. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches any given root.
 */
package com.seltevo.managercomponent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.managercomponent.R;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;

public class SelectAreaActivity_ViewBinding implements Unbinder {
    private SelectAreaActivity target;

    @UiThread
    public SelectAreaActivity_ViewBinding(SelectAreaActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectAreaActivity_ViewBinding(SelectAreaActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view has another type, so a layout that drops any of these ids breaks binding.
        target.mLlBarMenu = Utils.findRequiredViewAsType(source, R.id.ll_barMenu, "field 'mLlBarMenu'", CustomNavigatorBar.class);
        target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
        target.mLlTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'mLlTopSearch'", PercentLinearLayout.class);
        target.mTvSelectNun = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNun'", TextView.class);
        target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
        target.mMRvareaList = Utils.findRequiredViewAsType(source, R.id.mRvareaList, "field 'mMRvareaList'", RecyclerView.class);
        target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectAreaActivity target = this.target;
        // A second unbind throws, because the stored target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fields are null, which is what the activity's null checks on
        // mRefreshLayout guard against.
        target.mLlBarMenu = null;
        target.mMainProductSearch = null;
        target.mLlTopSearch = null;
        target.mTvSelectNun = null;
        target.mBtnCommit = null;
        target.mMRvareaList = null;
        target.mLlInfoLayout = null;
        target.mRefreshLayout = null;
        target.mLlProductMain = null;
    }
}
