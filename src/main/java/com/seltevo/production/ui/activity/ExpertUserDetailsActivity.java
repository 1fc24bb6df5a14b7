/*
 * Shows one expert's profile. initData reads an int intoType and a JSON string "info" from the
 * intent extras, parses the JSON into ExpertInfo, fills the header and image slider from it, and
 * points the embedded MyQuestionFragment at the expert's userId. It then asks UserPresenter for
 * fresh details; the reply arrives in handleMessage, which replaces userInfo and redraws the
 * header. userInfo is the state every handler shares: the three buttons serialize it to JSON for a
 * private chat, the advice screen or the add/update screen. An event-bus message with what 10101
 * repeats the fetch, and scrolling the app bar fades in a white toolbar background and the title.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.entity.ExpertUserData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.sliderlibrary.SliderLayout;
import com.seltevo.networklib.widget.sliderlibrary.SliderTypes.BaseSliderView;
import com.seltevo.networklib.widget.sliderlibrary.SliderTypes.TextSliderView;
import com.seltevo.production.R;
import com.seltevo.production.ui.fragment.MyQuestionFragment;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 专家详情页面
 */
@RouterAnno(
        desc = "专家详情页面",
        hostAndPath = "production/expertuserdetails/home"
)
public class ExpertUserDetailsActivity extends BaseActivity<UserPresenter> implements IView {


    /**
     * Navigation bar; initData takes its left image and middle title view into leftImage and
     * midText, and the back click is wired on its left image.
     */
    @BindView(com.seltevo.aac.R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(com.seltevo.aac.R.id.tv_company)
    TextView tv_company;

    @BindView(com.seltevo.aac.R.id.toolbar)
    Toolbar mToolbar;
    @BindView(com.seltevo.aac.R.id.home_slider)
    SliderLayout mDemoSlider;
    @BindView(com.seltevo.aac.R.id.rl_head_top)
    RelativeLayout rl_head_top;

    @BindView(com.seltevo.aac.R.id.iv_headimg)
    RoundImageView iv_headimg;
    @BindView(com.seltevo.aac.R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_unit)
    TextView tv_unit;
    @BindView(com.seltevo.aac.R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tv_sc)
    TextView tv_sc;
    @BindView(com.seltevo.aac.R.id.rl_online)
    PercentLinearLayout rl_online;
    @BindView(com.seltevo.aac.R.id.rl_liuyan)
    PercentLinearLayout rl_liuyan;
    @BindView(R.id.rl_add)
    PercentLinearLayout rl_add;
    @BindView(com.seltevo.aac.R.id.tv_add)
    TextView tv_add;
    /**
     * Not bound by annotation: assigned from ll_barMenu in initData. The app-bar offset listener
     * reads midText, so it is null until initData has reached that step.
     */
    ImageView leftImage ;
    TextView midText;

    /**
     * Set to this at the start of initData and used for toasts, Glide, routing and presenter
     * calls.
     */
    Context context;

    /**
     * type
     * 1可定制的
     * 2系统可复制的
     */
    int intoType;
    FragmentManager fragmentManager;
    /**
     * Found by id in the inflated layout rather than created here, so the layout must contain
     * fm_addExportFragment as a MyQuestionFragment.
     */
    MyQuestionFragment questionFragment;
    /**
     * 专家的结构对象
     */
    ExpertUserData.ExpertInfo userInfo;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource id handed back to the base class.
        return R.layout.production_expertuser_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ConfigSystemBarUtils.setStatusBarFullTransparent(this);
        ConfigSystemBarUtils.StatusBarLightMode(this);
        // Both extras are required; if either key is missing the screen shows an error toast and
        // closes, and the return keeps the later steps from touching an unset userInfo.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("intoType")
                || !bundle.containsKey("info")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        intoType = bundle.getInt("intoType");
        String json = bundle.getString("info");
        // A present but empty "info" string is rejected the same way.
        if (ComCheckhelper.isNullOrEmpty(json)) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        // A null result from parsing is treated as bad data and also closes the screen.
        userInfo = ComCheckhelper.getJsonToObject(json, ExpertUserData.ExpertInfo.class);
        if (userInfo == null) {
            AlertHelper.getInstance(context).showCenterToast("数据错误！");
            finish();
            return;
        }
        // The header is first drawn from the intent data; getExpertDetailsList below later
        // replaces it with the server copy.
        showUserInfo();
        fragmentManager = getSupportFragmentManager();
        questionFragment = (MyQuestionFragment) fragmentManager.findFragmentById(R.id.fm_addExportFragment);
        // Passes the fixed mode 4 and the expert's userId so the fragment lists that user's
        // questions.
        questionFragment.initShowDate(4, userInfo.userId);

        leftImage = ll_barMenu.getLeftImageView();
        midText = ll_barMenu.getMidText();
        // For intoType 1 the label is set right away; for other values it keeps the layout's text
        // until a 1015 reply chooses it.
        if (intoType == 1) {
            tv_add.setText("编  辑");
        }
        getExpertDetailsList();
    }

    /**
     * Rebuilds the header images from userInfo.imageDisplay, a comma-separated list of paths
     * relative to servicePath.
     */
    void showImg() {
        // Clearing first matters because showUserInfo, and so this method, runs again after each
        // server reply; without it slides would pile up.
        if (mDemoSlider != null)
            mDemoSlider.removeAllSliders();
        // No images: the default drawable is loaded as the header background instead, and the
        // slider stays empty after the clear above.
        if (ComCheckhelper.isNullOrEmpty(userInfo.imageDisplay)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.drawable.rc_grid_image_default);
            Glide.with(context).setDefaultRequestOptions(requestOptions)
                    .load(R.drawable.rc_grid_image_default).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    rl_head_top.setBackground(resource);//设置图片
                }
            });
        } else {
            // Each part gets servicePath in front, so servicePath "p/" with "a.jpg,b.jpg" gives
            // two slides, "p/a.jpg" and "p/b.jpg".
            String[] images = userInfo.imageDisplay.split(",");
            for (int i = 0; i < images.length; i++) {
                TextSliderView textSliderView = new TextSliderView(context);
                textSliderView.description("")
                        .image(userInfo.servicePath + images[i])
                        .setScaleType(BaseSliderView.ScaleType.Fit)
                        .setOnSliderClickListener(null);
                if (mDemoSlider != null)
                    mDemoSlider.addSlider(textSliderView);
            }
        }

    }

    /**
     * Builds the request from the logged-in user's id and company number plus one expert key, and
     * passes Message.obtain(this) so the reply is routed back to handleMessage.
     */
    void getExpertDetailsList() {
        ExpertUserData.ExpertDetailsParam search = new ExpertUserData.ExpertDetailsParam();
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        // intoType 1 looks up the record by userInfo.id through getExpertMyUserInfo; every other
        // value looks up by expertId with isAddSelf "1" through getExpertSysUserInfo.
        if (intoType == 1) {
            search.id = "" + userInfo.id;
            mPresenter.getExpertMyUserInfo(context, Message.obtain(this), search);
        } else {
            search.expertId = "" + userInfo.expertId;
            search.isAddSelf = "1";
            mPresenter.getExpertSysUserInfo(context, Message.obtain(this), search);
        }

    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fade fraction is |verticalOffset| / totalScrollRange: with offset -150 and range 300
        // it is 0.5, giving a half-transparent white toolbar and a half-visible title; fully
        // collapsed gives 1 and an opaque toolbar.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                ExpertUserDetailsActivity.this.mToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.white), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                midText.setAlpha(Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange());
            }
        });
        rl_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //启动单聊
                if (RongIM.getInstance() != null) {
                    // Comparing the expert's userId with the logged-in user's id prevents opening
                    // a chat with oneself.
                    if (userInfo.userId == CommDateGlobal.getLoginResultInfo(context).user.id) {
                        AlertHelper.getInstance(context).showCenterToast("不能对自己发起会话");
                    } else {
                        // The chat target id is the userId as a string, and aliasName is passed as
                        // the title.
                        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, "" + userInfo.userId, userInfo.aliasName);
                    }
                }
            }
        });
        rl_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current userInfo, which may already be the refreshed server copy,
                // under the "info" key.
                String str = ComCheckhelper.getObjectToJson(userInfo);
                Router.with(context).hostAndPath("production/sysadviceservice/main/add")
                        .putString("info", str)
                        .navigate();
            }
        });
        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // The add/update screen receives the same two keys this activity reads, intoType
                 // and a JSON "info", built from the current userInfo.
                 ExpertUserData.ExpertInfo expertInfo=new ExpertUserData.ExpertInfo();
                expertInfo = userInfo;
                Router.with(context).hostAndPath("production/demand/addorupdate")
                        .putInt("intoType", intoType)
                        .putString("info", ComCheckhelper.getObjectToJson(expertInfo))
                        .navigate();
            }
        });
    }

    /**
     * Keeps the colour's RGB and scales only its alpha; the int cast truncates, so white (alpha
     * 255) with fraction 0.5 gives alpha 127.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);

        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public UserPresenter obtainPresenter() {
        // Builds the presenter from the component held by the application object, which must be an
        // App.
        return new UserPresenter(((App) getApplication()).getAppComponent());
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

    /**
     * Redraws every header field from userInfo; it runs from initData and again from each reply in
     * handleMessage.
     */
    private void showUserInfo() {
        // The title falls back to nickName when aliasName is empty, while the name row below shows
        // aliasName only.
        ll_barMenu.setMidText(ComCheckhelper.isNullOrEmpty(userInfo.aliasName) ? userInfo.nickName : (userInfo.aliasName + ""));
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.error(R.drawable.iv_header);
        // Avatar URL is servicePath followed by avatar, centre-cropped; a failed load shows the
        // iv_header drawable.
        Glide.with(context).setDefaultRequestOptions(requestOptions)
                .load(userInfo.servicePath + userInfo.avatar).into(iv_headimg);
        tvUserName.setText(ComCheckhelper.isNullOrEmptyToStr(userInfo.aliasName));
        tv_unit.setText(ComCheckhelper.isNullOrEmptyToStr(userInfo.employmentUnit));
        tv_sc.setText(ComCheckhelper.isNullOrEmptyToStr(userInfo.eduTitles));
        tv_company.setText("" + ComCheckhelper.isNullOrEmptyToStr(userInfo.workingMode));
        tv_remark.setText(ComCheckhelper.isNullOrEmptyToStr(userInfo.synopsis));
        showImg();
    }

    /**
     * Both replies replace userInfo and refill the header. A 1015 reply also sets the button label: a recordId above 0
     * shows the edit label, otherwise the add-to-library label.
     */
    @Override
    public void handleMessage(Message message) {
        // message.obj is cast to ExpertInfo for both codes; any other what value is ignored and
        // leaves userInfo unchanged.
        switch (message.what) {
            case 1015:
                userInfo = (ExpertUserData.ExpertInfo) message.obj;
                showUserInfo();
                if (userInfo.recordId > 0) {
                    tv_add.setText("编  辑");
                } else {
                    tv_add.setText("添加到专家库");
                }
                break;
            case 1016:
                userInfo = (ExpertUserData.ExpertInfo) message.obj;
                showUserInfo();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static final int REQUEST_IMAGE = 1002;

    /**
     * Delivered on the main thread for the tag REFRESH_EXPERT_FREASH_DETAILS_MESSAGE; only what
     * 10101 refetches, using the same intoType branch as at startup.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_EXPERT_FREASH_DETAILS_MESSAGE")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 10101:
                getExpertDetailsList();
                break;
        }

    }

}
