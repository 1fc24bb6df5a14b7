/*
 * Shows a swipeable onboarding pager of four full-screen images, with a row of dots marking the
 * current page and a start button that appears only on the last page. Both that button and the
 * skip image run the same permission request. Once the five permissions are granted, it stores the
 * SGY_IS_LOGIN_FRIST flag as true and logs in through LoginPresenter. handleMessage code 1 then
 * routes to the weather main page. pageList, dotCount and imgDots are filled in initData and read
 * by onPageSelected.
 */
package com.seltevo.user.ui.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.seltevo.aac.R;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.component.widget.MyBitmapImageViewTarget;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.seltevo.networklib.utils.DeviceUtils;
import com.seltevo.networklib.utils.PermissionUtil;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.user.presenter.LoginPresenter;
import com.seltevo.user.ui.adapter.MyPageAdapter;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public class GuidePageActivity extends BaseActivity<LoginPresenter> implements ViewPager.OnPageChangeListener, IView {

    /**
     * Set to this activity in initData. It is used for device metrics, toasts, routing and login.
     */
    Context context;
    @BindView(R.id.layout_dotView)
    LinearLayout layout_dotView;

    @BindView(R.id.vp_guide)
    ViewPager vp_guide;

    @BindView(R.id.btn_gp_ty)
    Button ty;

    @BindView(R.id.iv_jump)
    ImageView iv_jump;
    private List<View> pageList;
    /**
     * One dot view per page, index-aligned with pageList. onPageSelected swaps their backgrounds.
     */
    private ImageView[] imgDots;
    private int dotCount;
    private RxPermissions mRxPermissions;
    private RxErrorHandler mErrorHandler;


    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        // In cycle mode the pager index can exceed the page count, because setPage starts at 100.
        // The index is therefore folded onto a page: with 4 pages, item 101 gives dot 1.
        if (Constant.isCycle) {
            position = position % dotCount;
        }

        // Highlights only the dot at position, and shows the start button only when the last page
        // is selected.
        for (int i = 0; i < dotCount; i++) {
            if (i == position) {
                imgDots[i].setBackgroundResource(com.seltevo.user.R.drawable.ydy_icon_dj);
            } else {
                imgDots[i].setBackgroundResource(com.seltevo.user.R.drawable.ydy_icon);

            }
            if (position ==dotCount-1) {
                // On devices with a virtual navigation bar, the button is re-laid out at 130×46
                // dp, centred at the bottom. Its bottom margin is the returned bar height plus 30,
                // so a height of 126 gives 156 and keeps it above the bar.
                boolean b = DeviceUtils.checkDeviceHasNavigationBar(context);
                if (b) {
                    int hight = DeviceUtils.getVirtualBarHeigh(context);
                    hight = hight + 30;
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ArtUtils.dip2px(context, 130), ArtUtils.dip2px(context, 46));
                    params.setMargins(0, 0, 0, hight);
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    ty.setLayoutParams(params);
                }
                ty.setVisibility(View.VISIBLE);
            } else {
                ty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.user.R.layout.user_activity_guide_page;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        ArtUtils.statuInScreen(GuidePageActivity.this);
        ConfigSystemBarUtils.initSystemBar(GuidePageActivity.this);
        // The start button stays hidden until onPageSelected reaches the last page.
        ty.setVisibility(View.GONE);
        ty.setOnClickListener(click);
        vp_guide.setOnPageChangeListener(this);
        pageList = getPageList(GuidePageActivity.this);
        // dotCount must be set before initDots sizes imgDots. The adapter is attached only after
        // the dots exist, since selecting a page reads imgDots.
        dotCount = pageList.size();
        initDots();
        setPage();
    }

    @Override
    public void initListener() {
        iv_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermission();
            }
        });
    }

    private void onLogin(){
        mRxPermissions = new RxPermissions(GuidePageActivity.this);
        // Login request with a fixed user name and password, empty coordinates and the phone's
        // agent string. The Message payload carries true and the RxPermissions instance.
        LoginData.LoginInfo loginInfo=new LoginData.LoginInfo();
        loginInfo.userName="10000000000";
        loginInfo.passWord="PASSWORD_PLACEHOLDER";
        loginInfo.loginType=2;
        loginInfo.lat="";
        loginInfo.lng="";
        loginInfo.deviceInfo= ComCheckhelper.getPhoneAgent(context);
        mPresenter.login(context,loginInfo, Message.obtain(this,new Object[]{true,mRxPermissions}));

    }

    View.OnClickListener click=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            checkPermission();
        }
    };
    /**
     * Builds the four pages in display order from bundled drawables. The list's size becomes
     * dotCount.
     */
    public static List<View> getPageList(Context mContext) {
        List<View> list = new ArrayList<View>();

            list.add(getPageView(mContext, com.seltevo.user.R.drawable.one));
            list.add(getPageView(mContext,com.seltevo.user.R.drawable.two));
            list.add(getPageView(mContext,com.seltevo.user.R.drawable.three));
            list.add(getPageView(mContext,com.seltevo.user.R.drawable.four));

        return list;
    }

    /**
     * Inflates one page with no parent, so the item root's layout params are not applied. Glide
     * then loads the drawable as a bitmap into the page's ImageView, and the view is returned
     * before that load finishes.
     */
    private static View getPageView(Context mContext, int imgResId) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = inflater.inflate(com.seltevo.user.R.layout.user_layout_guidepage_item, null);
        ImageView imgPage = convertView.findViewById(com.seltevo.user.R.id.imgPage);
        RequestOptions requestOptions = new RequestOptions();
        Glide.with(mContext)

                .setDefaultRequestOptions(requestOptions)

                .asBitmap()
                .load(imgResId)
                .into(new MyBitmapImageViewTarget(imgPage));
        return convertView;
    }

    /**
     * Same page builder, but it takes a string source such as a path or URL instead of a resource
     * id.
     */
    private static View getPageView(Context mContext, String imgResId) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = inflater.inflate(com.seltevo.user.R.layout.user_layout_guidepage_item, null);
        ImageView imgPage = (ImageView) convertView.findViewById(com.seltevo.user.R.id.imgPage);
        RequestOptions requestOptions = new RequestOptions();
        Glide.with(mContext)
                .setDefaultRequestOptions(requestOptions)
                .asBitmap()
                .load(imgResId)
                .into(new MyBitmapImageViewTarget(imgPage));
        return convertView;
    }

    private void initDots() {

        // The first dot starts highlighted to match page 0, and each dot gets a 7 px margin on
        // each side.
        imgDots = new ImageView[dotCount];
        for (int i = 0; i < dotCount; i++) {
            ImageView imgDot = new ImageView(this);

            if (i == 0) {
                imgDot.setBackgroundResource(com.seltevo.user.R.drawable.ydy_icon_dj);
            } else {
                imgDot.setBackgroundResource(com.seltevo.user.R.drawable.ydy_icon);
            }

            imgDots[i] = imgDot;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(7, 0, 7, 0);
            imgDot.setLayoutParams(params);

            layout_dotView.addView(imgDot);
        }
    }

    private void setPage() {
        vp_guide.setAdapter(new MyPageAdapter(pageList));
        // With Constant.isCycle the pager starts at item 100. Since 100 % 4 = 0, the first page
        // and the first dot line up.
        if (Constant.isCycle) {
            // 设置当前item
            vp_guide.setCurrentItem(100);
        }

    }

    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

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
        // Only code 1 is acted on, opening the weather main page through the router. Other codes
        // are ignored.
        switch (message.what){
            case 1:
                Router.with(context).hostAndPath("weather/mainPage").navigate();
                break;
        }
    }
    public void checkPermission(){
        // A new RxPermissions and the app's RxErrorHandler are obtained on every call and passed
        // to PermissionUtil together with the five permissions.
        mRxPermissions = new RxPermissions(GuidePageActivity.this);
        mErrorHandler = ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler();
        //动态申请权限
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE,
        };

        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // The flag is written before login starts, so it is set even if the login request
                // later fails.
                SharedPreHelper.setBooleanSF(GuidePageActivity.this,"SGY_IS_LOGIN_FRIST",true);
                onLogin();
            }

            // A plain denial only shows a toast, and tapping either control again repeats the
            // request. A denial with "never ask again" shows a toast pointing to the app settings
            // instead.
            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                AlertHelper.getInstance(context).showCenterToast("授权失败");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                AlertHelper.getInstance(context).showCenterToast("去应用中心设置");
            }
        }, mRxPermissions, mErrorHandler, permissions);
    }
}
