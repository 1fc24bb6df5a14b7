/*
 * Binds each @BindView field of DisasterPreventionFragment to the view with its id inside the
 * given root, checking the view's type. unbind sets every one of those fields back to null and
 * drops the target, so the binding can be cleared only once.
 */
package com.seltevo.production.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;

public class DisasterPreventionFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private DisasterPreventionFragment target;

    @UiThread
    public DisasterPreventionFragment_ViewBinding(DisasterPreventionFragment target, View source) {
        this.target = target;

        target.mTvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_type_name, "field 'mTvTypeName'", TextView.class);
        target.mIvTypeName = Utils.findRequiredViewAsType(source, R.id.iv_type_name, "field 'mIvTypeName'", ImageView.class);
        target.mLlSelectType = Utils.findRequiredViewAsType(source, R.id.ll_select_type, "field 'mLlSelectType'", LinearLayout.class);
        target.mTvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'mTvLevelName'", TextView.class);
        target.mIvLevelName = Utils.findRequiredViewAsType(source, R.id.iv_level_name, "field 'mIvLevelName'", ImageView.class);
        target.mLlSelectLevel = Utils.findRequiredViewAsType(source, R.id.ll_select_level, "field 'mLlSelectLevel'", LinearLayout.class);
        target.mLlTopMain = Utils.findRequiredViewAsType(source, R.id.ll_top_main, "field 'mLlTopMain'", PercentLinearLayout.class);
        target.mMainProductSearch = Utils.findRequiredViewAsType(source, R.id.main_product_search, "field 'mMainProductSearch'", SearchView.class);
        target.mLlTopSearch = Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'mLlTopSearch'", PercentLinearLayout.class);
        target.mMRvmyProductList = Utils.findRequiredViewAsType(source, R.id.mRvmyProductList, "field 'mMRvmyProductList'", RecyclerView.class);
        target.mLlInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_info_layout, "field 'mLlInfoLayout'", RelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLlProductMain = Utils.findRequiredViewAsType(source, R.id.ll_product_main, "field 'mLlProductMain'", PercentLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DisasterPreventionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTypeName = null;
        target.mIvTypeName = null;
        target.mLlSelectType = null;
        target.mTvLevelName = null;
        target.mIvLevelName = null;
        target.mLlSelectLevel = null;
        target.mLlTopMain = null;
        target.mMainProductSearch = null;
        target.mLlTopSearch = null;
        target.mMRvmyProductList = null;
        target.mLlInfoLayout = null;
        target.mRefreshLayout = null;
        target.mLlProductMain = null;
    }
}
