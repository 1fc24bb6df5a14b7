/*
 * Shows one disaster warning record identified by the id intent extra. initData asks FarmPresenter
 * for the record using that id and the logged-in user's id and company number; the reply arrives
 * in handleMessage with what 1, which fills the text rows, maps the status code to a label and to
 * the visibility of the navigator bar's right-hand action, and loads a cover image. Tapping that
 * action sends a status update, and a what 2 reply shows a toast, broadcasts on the
 * PRODUCT_COMMON_REFRESH EventBus tag and reloads the record so the screen reflects the new
 * status.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import com.seltevo.production.entity.DisasterData;
import com.seltevo.production.presenter.FarmPresenter;

import org.simple.eventbus.EventBus;

/**
 * @description: 我的灾害详情
 */
public class DisasterDetailActivity extends BaseActivity<FarmPresenter> implements IView {

    @BindView(com.seltevo.aac.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(com.seltevo.aac.R.id.tv_news_title)
    TextView mTvNewsTitle;
    @BindView(com.seltevo.aac.R.id.tv_apply_name)
    TextView mTvApplyName;
    @BindView(com.seltevo.aac.R.id.ll_middle)
    PercentLinearLayout mLlMiddle;
    @BindView(com.seltevo.aac.R.id.tv_time_text)
    TextView mTvTimeText;
    @BindView(com.seltevo.aac.R.id.tv_user_text)
    TextView mTvUserText;
    @BindView(com.seltevo.aac.R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.ll_bottom)
    PercentLinearLayout mLlBottom;
    @BindView(com.seltevo.aac.R.id.tv_happen_text)
    TextView mTvHappenText;
    @BindView(com.seltevo.aac.R.id.tv_happen_place)
    TextView mTvHappenPlace;
    @BindView(com.seltevo.aac.R.id.tv_duration_text)
    TextView mTvDurationText;
    @BindView(com.seltevo.aac.R.id.tv_duration)
    TextView mTvDuration;
    @BindView(com.seltevo.aac.R.id.tv_level_text)
    TextView mTvLevelText;
    @BindView(com.seltevo.aac.R.id.tv_type_text)
    TextView mTvTypeText;
    @BindView(com.seltevo.aac.R.id.tv_state_text)
    TextView mTvStateText;
    @BindView(com.seltevo.aac.R.id.ll_bottom_text)
    PercentLinearLayout mLlBottomText;
    @BindView(R.id.item_layout)
    PercentLinearLayout mItemLayout;
    @BindView(com.seltevo.aac.R.id.iv_policy)
    ImageView mIvPolicy;
    @BindView(com.seltevo.aac.R.id.tv_content)
    TextView mTvContent;
    @BindView(com.seltevo.aac.R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(com.seltevo.aac.R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    @BindView(com.seltevo.aac.R.id.ll_duration)
    PercentLinearLayout mLlDuration;

    Context context;
    /**
     * id is read from the intent in initData and sent with both the detail request and the status
     * update.
     */
    String id ,type;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:  //详情
                DisasterData.DetailResult info = (DisasterData.DetailResult) message.obj;

                // A null result leaves every view unchanged.
                if (info != null) {
                    mTvNewsTitle.setText(info.name);
                    mTvApplyName.setText(info.createUserName);
                    mTvPublishTime.setText(info.createDate);
                    mTvHappenPlace.setText(info.address);
                    mTvContent.setText(info.content);
                    mTvTypeText.setText(info.catName);
                    // Status 0 shows the right-hand action with its report label; 1 and 2 hide it;
                    // null or any other code leaves both the state label and the action as they
                    // were.
                    if (info.status != null && info.status.equals("0")){
                        mTvStateText.setText("未上报");
                        mLlBarMenu.getRightText().setText("上报");
                        mLlBarMenu.getRightText().setVisibility(View.VISIBLE);
                    }else if (info.status != null && info.status.equals("1")) {
                        mTvStateText.setText("已上报");
                        mLlBarMenu.getRightText().setVisibility(View.GONE);
                    }else if (info.status != null && info.status.equals("2")){
                        mTvStateText.setText("已停用");
                        mLlBarMenu.getRightText().setVisibility(View.GONE);
                    }
                    // cover holds comma-separated relative paths and coverUrl is a full address
                    // used as a fallback.
                    loadImage(info.cover, info.servicePath, info.coverUrl);
                }

                break;

            case 2:  //上报成功
                AlertHelper.getInstance(context).showCenterToast("操作成功！");
                // 刷新列表
                android.os.Message messages2 = new android.os.Message();
                // Subscribers to the PRODUCT_COMMON_REFRESH tag receive what 1066; the detail is
                // then fetched again so the status row and the action update to the reported
                // state.
                messages2.what = 1066;
                EventBus.getDefault().post(messages2, "PRODUCT_COMMON_REFRESH");
                getDetail();
                break;
        }

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_disaster_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // Null when the extra is absent; the value is passed on unchanged to both requests.
        id = getIntent().getStringExtra("id");
        mLlBarMenu.setMidText("预警详情");
        getDetail();

    }

    @Override
    public void initListener() {

        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // The action is wired here even while hidden; handleMessage only makes it visible for
        // status 0.
        mLlBarMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                updateSates();
            }
        });
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }



    /**
     * Picks one image: the first entry of the comma-separated path prefixed with service_url, or
     * coverUrl unchanged when path is null or empty, or nothing, leaving the view's current
     * drawable. A path of just "," splits into an empty array, so nothing loads and coverUrl is
     * not tried. The same loading drawable serves as placeholder and error image.
     */
    void loadImage(String path, String service_url, String coverUrl) {
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.sys_default_loading);
        options.error(R.drawable.sys_default_loading);
        if (path == null || path.isEmpty()) {
            if (coverUrl == null || coverUrl.isEmpty()) {
                //do nothing
            } else {
                //显示图片
                Glide.with(context).setDefaultRequestOptions(options)
                        .load(coverUrl).into(mIvPolicy);
            }
        } else {
            String[] temp = path.split(",");
            if (temp == null || temp.length <= 0) {
                //do nothing
            } else {
                //显示图片
                Glide.with(context).setDefaultRequestOptions(options)
                        .load(service_url + temp[0]).into(mIvPolicy);
            }
        }

    }

    /**
     * Sends the current id with the login's company number and user id; the reply is handled as
     * what 1.
     */
    void getDetail() {
        DisasterData.DisasterDetailParm parm = new DisasterData.DisasterDetailParm();
        parm.id = id;
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getDetail(context, Message.obtain(this), parm);
    }

    /**
     * Sends the same fields as getDetail plus the new status; a successful reply is handled as
     * what 2.
     */
    void updateSates() {
        DisasterData.DisasterDetailParm parm = new DisasterData.DisasterDetailParm();
        parm.id = id;
        parm.status = "1";  // 1已上报  0未上报
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.updateSates(context, Message.obtain(this), parm);
    }
}
