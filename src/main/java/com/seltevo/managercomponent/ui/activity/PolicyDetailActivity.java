/*
 * Shows one policy's details and lets a pending policy be published. initData reads the policyId
 * extra and asks ManagerPresenter for the detail, passing a Message whose reply arrives in
 * handleMessage. A reply with what 1 fills the title, time, keywords, HTML content, category and
 * cover image, and the navigator bar's right text becomes a publish action only for status "0".
 * Tapping it sends the same id with status "1". A reply with what 2 announces the change on
 * EventBus and fetches the detail again, so the action is hidden once the status reads "1".
 */
package com.seltevo.managercomponent.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.managercomponent.entity.PolicyData;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;

import org.simple.eventbus.EventBus;

public class PolicyDetailActivity extends BaseActivity<ManagerPresenter> implements IView {


    @BindView(com.seltevo.managercomponent.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_middle)
    PercentLinearLayout mLlMiddle;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.item_layout)
    PercentLinearLayout mItemLayout;
    @BindView(R.id.ll_bottom)
    PercentLinearLayout mLlBottom;
    @BindView(com.seltevo.managercomponent.R.id.ll_bottom_text)
    PercentLinearLayout mLlBottomText;
    @BindView(R.id.tv_apply_name)
    TextView mTvApplyName;
    @BindView(R.id.tv_news_title)
    TextView mTvNewsTitle;
    @BindView(R.id.tv_time_text)
    TextView mTvTimeText;
    @BindView(com.seltevo.managercomponent.R.id.tv_type_text)
    TextView mTvTypeText;
    @BindView(com.seltevo.managercomponent.R.id.tv_state_text)
    TextView mTvStateText;
    @BindView(com.seltevo.managercomponent.R.id.tv_content)
    TextView mTvContent;
    @BindView(com.seltevo.managercomponent.R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(com.seltevo.managercomponent.R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    @BindView(com.seltevo.managercomponent.R.id.iv_policy)
    ImageView mIvPolicy;

    Context context;
    String policyId;
    /**
     * Holds the latest detail received in handleMessage and is replaced on every reload.
     */
    PolicyData.PolicyDetailResult policyInfo;


    @Override
    public int initView(Bundle savedInstanceState) {

        return com.seltevo.managercomponent.R.layout.manager_activity_policy_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // This is null when the launching intent carries no policyId extra, and it is sent as the
        // id unchanged.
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

        mLlBarMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                publishInfo();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                policyInfo = (PolicyData.PolicyDetailResult) message.obj;
                // A reply with a missing or empty id counts as a failed lookup: a toast is shown
                // and the screen closes.
                if (policyInfo.id == null || policyInfo.id.isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("获取详情失败！");
                    finish();
                } else {
                    // Status "1" hides the publish action and "0" shows it; any other or null
                    // status leaves the right text as the layout set it.
                    if (policyInfo.status != null && policyInfo.status.equals("1")) {
                        mLlBarMenu.getRightText().setVisibility(View.GONE);
                    } else if (policyInfo.status != null && policyInfo.status.equals("0")) {
                        mLlBarMenu.getRightText().setText("发布");
                        mLlBarMenu.getRightText().setVisibility(View.VISIBLE);
                    }
                    //标题
                    mTvNewsTitle.setText(policyInfo.name);
                    //发文时间
                    mTvPublishTime.setText(policyInfo.createDate);
                    //关键字信息
                    String keyWord = "";
                    // Each key is appended, then the last comma in the accumulated text is
                    // removed; for example, keys "a," and "b," give "a" and then "ab".
                    if (policyInfo.keyList != null) {
                        for (String tx : policyInfo.keyList) {
                            keyWord += tx;
                            int indx = keyWord.lastIndexOf(",");
                            if (indx != -1) {
                                keyWord = keyWord.substring(0, indx) + keyWord.substring(indx + 1, keyWord.length());
                            }
                            if (!keyWord.isEmpty()) {
                                keyWord.substring(0, keyWord.length() - 1);
                            }
                        }
                    }

                    mTvApplyName.setText(keyWord);
                    Spanned spanned;

                    // API 24 and later use the overload with an explicit mode flag, and older
                    // devices fall back to the single-argument form.
                    if(Build.VERSION.SDK_INT >= 24) {
                        spanned = Html.fromHtml(policyInfo.content, Html.FROM_HTML_MODE_LEGACY);
                    }else{
                        spanned = Html.fromHtml(policyInfo.content);
                    }

                    mTvContent.setText(spanned);
                    mTvTypeText.setText(policyInfo.catName);
                    // A non-empty img takes precedence over coverUrl; see loadImage.
                    loadImage(policyInfo.img, policyInfo.servicePath,policyInfo.coverUrl);
                }

                break;
            case 2:
                AlertHelper.getInstance(context).showCenterToast("发布成功！");
                // This is a framework Message, not the MVP one, posted with what 1010 under the
                // ADD_POLICE_REFRESH tag so that subscribers to that tag can reload.
                android.os.Message msg = new android.os.Message();
                msg.what = 1010;
                EventBus.getDefault().post(msg, "ADD_POLICE_REFRESH");
                // Reloading makes handleMessage see the new status and hide the publish action.
                getPolicyDetail();
                break;
        }
    }

    /**
     * Loads the cover into mIvPolicy. A non-empty cover uses only its first comma-separated entry,
     * prefixed by servicePath, so "x.jpg,y.jpg" loads servicePath + "x.jpg"; otherwise coverUrl is
     * loaded as given. The same drawable serves as placeholder and error image, and nothing is
     * loaded when both values are null or empty.
     */
    void loadImage(String cover,String servicePath,String coverUrl){
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(com.seltevo.managercomponent.R.drawable.sys_default_loading);
        requestOptions.error(com.seltevo.managercomponent.R.drawable.sys_default_loading);

        if (cover != null && !cover.isEmpty()) {
            String[] temp = cover.split(",");
            // split drops trailing empty strings, so a cover made only of commas yields an empty
            // array and no request.
            if (temp != null && temp.length > 0) {
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(servicePath + temp[0]).into(mIvPolicy);
            }
        }else{
            if (coverUrl != null && !coverUrl.isEmpty()) {
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(coverUrl).into(mIvPolicy);
            }
        }
    }

    @Override
    public ManagerPresenter obtainPresenter() {

        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    //获取详情
    void getPolicyDetail() {

        PolicyData.PolicyDetailParm parm = new PolicyData.PolicyDetailParm();
        // Both ids come from the stored login result: companyNo sits under its user object, while
        // userId is the result's own id.
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.id = policyId;
        // Message.obtain(this) routes the presenter's reply back to this activity's handleMessage.
        mPresenter.getPolicyDetail(context, Message.obtain(this), parm);
    }

    //发布
    void publishInfo() {
        PolicyData.PolicyDetailParm parm = new PolicyData.PolicyDetailParm();
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.id = policyId;
        // Status "1" is the published state, the value that hides the publish action after the
        // reload.
        parm.status = "1";
        mPresenter.publishInfo(context, Message.obtain(this), parm);
    }
}
