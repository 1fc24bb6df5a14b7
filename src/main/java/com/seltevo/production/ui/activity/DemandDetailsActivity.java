/*
 * Shows one demand record passed in as JSON under the intent extra info: initData validates and
 * parses it, fills the header, text rows and an image slider, then asks DemandPresenter for a
 * fresh copy using the logged-in user's id and company number. The presenter's reply comes back
 * through handleMessage with what 1, which swaps in the new record and redraws only the avatar,
 * creator name and company. An EventBus message on the REFRESH_EXPERT_FREASH_DETAILS_MESSAGE tag
 * with what 10101 repeats that request. initListener wires the back button, a toolbar fade tied to
 * the collapsing app bar, and a chat button that opens a private RongIM conversation with the
 * demand's creator.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.DemandData;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.sliderlibrary.SliderLayout;
import com.seltevo.networklib.widget.sliderlibrary.SliderTypes.BaseSliderView;
import com.seltevo.networklib.widget.sliderlibrary.SliderTypes.TextSliderView;
import com.seltevo.production.R;
import com.seltevo.production.presenter.DemandPresenter;
import com.xiaojinzi.component.anno.RouterAnno;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @description: 需求详情页
 */

@RouterAnno(desc = "需求详情页面", hostAndPath = "production/demand/home/details")
public class DemandDetailsActivity extends BaseActivity<DemandPresenter> implements IView {


    @BindView(R.id.btn_search)
    AppBarLayout appBarLayout;

    @BindView(com.seltevo.aac.R.id.mChildRv)
    Toolbar mToolbar;
    @BindView(com.seltevo.aac.R.id.ll_house_top)
    SliderLayout mDemoSlider;
    @BindView(com.seltevo.aac.R.id.ui_router_demos)
    CustomNavigatorBar ll_barMenu;
    ImageView leftImage;
    TextView midText;

    @BindView(com.seltevo.aac.R.id.ll_play)
    TextView tvUserName;
    @BindView(com.seltevo.aac.R.id.tv_user)
    TextView tv_category;
    @BindView(com.seltevo.aac.R.id.mRvMenuList)
    TextView tv_content;

    @BindView(com.seltevo.aac.R.id.ll_select)
    TextView tv_num;

    @BindView(R.id.tv_x)
    TextView tv_name;
    @BindView(com.seltevo.aac.R.id.Sur_Player)
    TextView tv_company;
    @BindView(R.id.rl_layout)
    TextView tv_quality;
    @BindView(com.seltevo.aac.R.id.rl_content_item)
    RoundImageView iv_headimg;
    @BindView(com.seltevo.aac.R.id.iv_play_bg)
    RelativeLayout rl_liuyan;

    @BindView(com.seltevo.aac.R.id.m_myProductPaper)
    RelativeLayout rl_online;
    Context context;
    /**
     * Parsed from the intent JSON in initData and later replaced by the server copy in
     * handleMessage; showImg, the request builder and the chat click all read it, so it must be
     * set before any of them run.
     */
    DemandData.DemandInfo demandInfo;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_demand_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.setStatusBarFullTransparent(this);
        ConfigSystemBarUtils.StatusBarLightMode(this);

        Bundle bundle = getIntent().getExtras();
        // Each of the three checks shows a toast, calls finish and then returns; finish alone does
        // not stop this method, and every later step dereferences demandInfo.
        if (bundle == null || !bundle.containsKey("info")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        String json = bundle.getString("info");
        if (ComCheckhelper.isNullOrEmpty(json)) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        // A null result from getJsonToObject is treated as a parse failure.
        demandInfo = ComCheckhelper.getJsonToObject(json, DemandData.DemandInfo.class);
        if (demandInfo == null) {
            AlertHelper.getInstance(context).showCenterToast("数据错误！");
            finish();
            return;
        }
        ll_barMenu.setMidText("需求详情");
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        options.error(R.drawable.iv_header);
        // The avatar URL is servicePath joined directly to the avatar path; if loading fails Glide
        // shows iv_header instead.
        Glide.with(context).setDefaultRequestOptions(options)
                .load(demandInfo.servicePath+demandInfo.avatar).into(iv_headimg);
        tvUserName.setText(ComCheckhelper.isNullOrEmptyToStr(demandInfo.createUserName));
        tv_company.setText("" + ComCheckhelper.isNullOrEmptyToStr(demandInfo.companyName));
        tv_name.setText(ComCheckhelper.isNullOrEmptyToStr(demandInfo.demandName));
        tv_category.setText(ComCheckhelper.isNullOrEmptyToStr(demandInfo.productCategoryName));
        // For example demandNumber 100, unit kg and price 5 give "100  kg          5元/kg", the
        // spaces being fixed padding between quantity and price.
        tv_num.setText(demandInfo.demandNumber+"  "+demandInfo.demandUnitName+"          "+demandInfo.demandPrice+"元/"+demandInfo.demandUnitName);
        tv_content.setText(ComCheckhelper.isNullOrEmptyToStr(demandInfo.demandRemark));
        tv_quality.setText(ComCheckhelper.isNullOrEmptyToStr(demandInfo.qualityTypesName));
        // showImg reads demandInfo.demandImgs, so it has to run after the parse above.
        showImg();
        leftImage = ll_barMenu.getLeftImageView();
        // midText is kept in a field because the app bar offset listener changes its alpha on
        // every scroll.
        midText = ll_barMenu.getMidText();

        // The fresh copy requested here arrives later in handleMessage, after the intent data is
        // already on screen.
        getExpertDetailsList();

    }

    /**
     * @description: 展示图片
     */
    void showImg() {
        // Clearing first keeps a repeated call from stacking duplicate slides.
        if (mDemoSlider != null) {
            mDemoSlider.removeAllSliders();
        }

        // Each comma-separated entry becomes one slide whose URL is servicePath plus the entry;
        // String.split drops trailing empty pieces, so "a.jpg,b.jpg," yields two slides.
        String[] strings = demandInfo.demandImgs.split(",");
        for (int i = 0; i < strings.length; i++) {
            TextSliderView textSliderView = new TextSliderView(context);
            String imgUrl = "";
            imgUrl= strings[i];
            textSliderView
                    .description("")
                    .image(demandInfo.servicePath + imgUrl)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(null);
            if (mDemoSlider != null) {
                mDemoSlider.addSlider(textSliderView);
            }
        }

    }

    /**
     * Builds the detail request from the logged-in user's id and company number plus the current
     * demand id turned into text, and passes it with a Message tied to this view so the result
     * reaches handleMessage.
     */
    void getExpertDetailsList() {
        DemandData.RequireDetailParma search = new DemandData.RequireDetailParma();
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.id = "" + demandInfo.id;
        mPresenter.getDetail(context, Message.obtain(this), search);
    }

    @Override
    public void initListener() {

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //AppBarLayout偏移更改监听方法
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The fade fraction is |verticalOffset| divided by the total scroll range: with a
                // range of 300 and an offset of -150 the toolbar gets white at half alpha and the
                // title alpha 0.5, while a fully collapsed bar gives opaque white and a fully
                // visible title.
                mToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white),
                        Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                midText.setAlpha(Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());

            }

        });

        rl_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (RongIM.getInstance() != null) {
                    // createUserId is unboxed and compared with the logged-in user's id; on a
                    // match a toast is shown instead of opening a chat with oneself.
                    if (demandInfo.createUserId.intValue() == CommDateGlobal.getLoginResultInfo(context).user.id) {
                        AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                    } else {
                        // The creator id as text is the conversation target and the creator name
                        // is the title shown for it.
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE
                                , demandInfo.createUserId + "", ComCheckhelper.isNullOrEmptyToStr(demandInfo.createUserName));
                    }
                }

            }
        });
    }

    /**
     * 根据百分比改变颜色透明度
     */
    public int changeAlpha(int color, float fraction) {
        // Keeps the RGB channels and scales only alpha: opaque white (alpha 255) with fraction 0.5
        // gives 127, because the int cast drops the .5.
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public DemandPresenter obtainPresenter() {
        // The cast assumes the application object is an App, whose component supplies the
        // presenter's dependencies.
        return new DemandPresenter(((App) getApplication()).getAppComponent());
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();

    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:  //需求详情
                // The server copy replaces the intent data, so later chat clicks and refreshes use
                // it; only the avatar, name and company views are redrawn, and the other views
                // keep the values set in initData.
                demandInfo = (DemandData.DemandInfo) message.obj;

                RequestOptions options = new RequestOptions();
                options.centerCrop();
                options.error(R.drawable.iv_header);
                Glide.with(context).setDefaultRequestOptions(options)
                        .load(demandInfo.servicePath+demandInfo.avatar).into(iv_headimg);
                tvUserName.setText(ComCheckhelper.isNullOrEmptyToStr(demandInfo.createUserName));
                tv_company.setText("" + ComCheckhelper.isNullOrEmptyToStr(demandInfo.companyName));
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param message 刷新消息
     * @description: 刷新
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_EXPERT_FREASH_DETAILS_MESSAGE")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 10101:
                // Only what 10101 re-requests the details; any other what value on this tag is
                // ignored.
                getExpertDetailsList();
                break;

        }

    }


}
