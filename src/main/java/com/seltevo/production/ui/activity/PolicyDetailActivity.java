/*
 * Shows the detail of one policy. initData reads the "policyId" extra, and getPolicyDetail asks
 * FarmPresenter for that policy using the user's company number and id; the reply arrives in
 * handleMessage with what 1. A result without an id shows an error toast and closes the screen.
 * Otherwise the title, publish date, HTML content and one image are filled in. The back icon
 * finishes the activity through a NoDoubleClickListener.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;
import com.seltevo.production.entity.PolicyData;
import com.seltevo.production.presenter.FarmPresenter;

public class PolicyDetailActivity extends BaseActivity<FarmPresenter> implements IView {

    @BindView(com.seltevo.aac.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    Context context;
    String policyId;
    /**
     * The last detail received; it is set only in handleMessage.
     */
    PolicyData.PolicyDetailResult policyInfo;
    @BindView(com.seltevo.aac.R.id.tv_news_title)
    TextView mTvNewsTitle;
    @BindView(com.seltevo.aac.R.id.tv_apply_name)
    TextView mTvApplyName;
    @BindView(R.id.item_layout)
    PercentLinearLayout mItemLayout;
    @BindView(R.id.ll_bottom)
    PercentLinearLayout mLlBottom;
    @BindView(com.seltevo.aac.R.id.tv_state_text)
    TextView mTvStateText;
    @BindView(com.seltevo.aac.R.id.ll_bottom_text)
    PercentLinearLayout mLlBottomText;
    @BindView(com.seltevo.aac.R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(com.seltevo.aac.R.id.tv_type_text)
    TextView mTvTypeText;
    @BindView(com.seltevo.aac.R.id.ll_middle)
    PercentLinearLayout mLlMiddle;
    @BindView(com.seltevo.aac.R.id.tv_content)
    TextView mTvContent;
    @BindView(com.seltevo.aac.R.id.iv_policy)
    ImageView mIvPolicy;
    @BindView(com.seltevo.aac.R.id.tv_time_text)
    TextView mTvTimeText;
    @BindView(com.seltevo.aac.R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(com.seltevo.aac.R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;

    /**
     * Both loading hooks are empty, so no progress indicator shows while the request runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // showMessage only shows a toast; it does not close the screen.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                policyInfo  = (PolicyData.PolicyDetailResult) message.obj;
                // An id that is null or empty counts as a failed load; the screen closes before
                // any view is filled.
                if (policyInfo.id == null || policyInfo.id.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("获取详情失败！");
                    finish();
                    return;
                }
                mTvNewsTitle.setText(policyInfo.name);
                mTvPublishTime.setText(policyInfo.createDate);
                CharSequence charSequence1;
                // From Android N the mode flag is passed explicitly; older versions only have the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    charSequence1 = Html.fromHtml(policyInfo.content, Html.FROM_HTML_MODE_LEGACY);
                } else {
                    charSequence1 = Html.fromHtml(policyInfo.content);
                }
                mTvContent.setText(charSequence1);

                RequestOptions requestOptions = new RequestOptions();
                // The same drawable serves as the placeholder while loading and as the error
                // image.
                requestOptions.placeholder(R.drawable.sys_default_loading);
                requestOptions.error(R.drawable.sys_default_loading);
                // A non-empty img takes priority over coverUrl, even when it yields nothing to
                // load.
                if (policyInfo.img != null && !policyInfo.img.isEmpty()) {
                    // img is a comma-separated list, and only its first entry is loaded, prefixed
                    // with servicePath: "a.jpg,b.jpg" loads servicePath + "a.jpg". An img of just
                    // "," splits into an empty array, so the length check skips loading.
                    String[] temp = policyInfo.img.split(",");
                    if (temp != null && temp.length > 0) {
                        Glide.with(context).setDefaultRequestOptions(requestOptions).load(policyInfo.servicePath + temp[0]).into(mIvPolicy);
                    }
                } else if (policyInfo.coverUrl != null && !policyInfo.coverUrl.isEmpty()) {
                    // coverUrl is loaded as given, with no servicePath prefix.
                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(policyInfo.coverUrl).into(mIvPolicy);
                }
                break;
        }

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_policy_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // policyId is null when the extra is missing, and it is then sent as is.
        policyId = getIntent().getStringExtra("policyId");
        getPolicyDetail();
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 获取政策详情
     */
    void getPolicyDetail() {
        PolicyData.PolicyDetailParm parm = new PolicyData.PolicyDetailParm();
        // Company number and user id are read from the stored login info on each request.
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.id = policyId;
        mPresenter.getPolicyDetail(context, Message.obtain(this), parm); // 异步获取详情
    }

}
