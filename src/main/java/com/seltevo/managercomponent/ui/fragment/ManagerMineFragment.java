/*
 * Shows the signed-in user's profile page and reacts to account and version results. The layout is
 * inflated once and kept in `view`. `initData` fills the name, phone and avatar from the stored
 * login info, and `initListener` wires rows to routes, to a single-image crop picker, and to a
 * view switch that closes the host activity once it succeeds. Presenter results arrive in
 * `handleMessage`. When `what` is 1 and `arg1` is 10000, the message carries version data that
 * decides between starting a download and showing a toast. Any other `arg1` with `what` 1 clears
 * the stored login and routes to the login page.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.PhoneConfigHelper;
import com.seltevo.component.user.entity.ApkParser;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.supertextlayout.SuperButton;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;

import io.reactivex.annotations.NonNull;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ManagerMineFragment extends BaseFragment<UserPresenter> implements IView {

    /**
     * Request code handed to the picture picker's `forResult`, so the chosen image is delivered to
     * an activity-result callback under this value.
     */
    public static final int RESULT_CODE = 1000;
    /**
     * Event-bus tag that `onReceive` subscribes to; a poster must use this exact string for its
     * messages to reach this fragment.
     */
    public static final String USER_INFO_MESSAGE_EV = "USER_INFO_MESSAGE_EV";
    /**
     * Set to the host activity in both `initView` and `initData`. The router, toasts and Glide all
     * use it, so it must be assigned before any listener fires.
     */
    Context context;
    @BindView(com.seltevo.managercomponent.R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_advice)
    SuperTextView ll_advice; //意见
    @BindView(R.id.ll_share)
    SuperTextView ll_share;  //分享
    @BindView(R.id.ll_company)
    SuperTextView ll_company; // 更换机构
    @BindView(R.id.ll_setting)
    SuperTextView ll_setting; //设置
    @BindView(R.id.iv_headimg)
    RoundImageView iv_headimg; // 头像
    @BindView(R.id.tvUserName)
    TextView tvUserName; //真实姓名
    @BindView(R.id.tv_tel)
    TextView tv_tel; // 联系方式

    @BindView(R.id.ll_change)
    SuperButton ll_change;// 切换视图


    private DownloadBuilder builder;



    /*****用户**********/

    LoginData.LoginResultInfo userInfo;


    /**
     * Kept across `initView` calls so that a fragment instance inflates its layout only once and
     * later calls reuse the same tree.
     */
    View view;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // An Android view can have only one parent. A cached view still attached to the old
            // container must be removed first, or adding it to the new container throws
            // `IllegalStateException`.
            if (view != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null)
                    viewGroup.removeView(view);
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.managercomponent.R.layout.manager_fragment_mine, container, false);
            }

            context = getActivity();

        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // Below API 19 a helper tints the system bar with the transparent colour. From API 19 on,
        // the translucent status flag is set instead, so the content draws under the status bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            ConfigSystemBarUtils.initSystemBar(getActivity(), com.seltevo.managercomponent.R.color.transparent);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Returns null when no login is stored. In that case the name, phone and avatar keep
        // whatever the layout defines.
        userInfo = CommDateGlobal.getLoginResultInfo(context);
        if (userInfo != null) {
            tvUserName.setText(ComCheckhelper.isNullOrEmptyToStr(userInfo.name));
            tv_tel.setText(ComCheckhelper.isNullOrEmptyToStr(userInfo.phone));
            // The avatar URL or path goes straight to Glide; a failed load shows the `iv_header`
            // drawable.
            setHeader(userInfo.avatar);
        }
    }

    @Override
    public void initListener() {
        ll_company.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // 更换机构
                Router.with(context).hostAndPath("production/expertuser/home").navigate();
            }
        });
        ll_setting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Router.with(context).hostAndPath("user/setting/page").navigate();
            }
        });

        iv_headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery for exactly one image, with the camera allowed. The image is
                // cropped square at 1:1 to 500 by 500 and compressed to at most 200 KB, then
                // returned under `RESULT_CODE`.
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .selectionMode(1)// 单选
                        .previewImage(true)// 是否可预览图片 true or false
                        .isCamera(true)// 是否显示拍照按钮 true or false
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .compressMaxKB(200)//压缩最大值kb
                        .cropWH(500, 500)// 裁剪宽高
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(false)// 裁剪是否可放大缩小图片
                        .compressGrade(4)// 图片压缩
                        .withAspectRatio(1, 1)// X Y比例
                        .compressMode(1)// 压缩模式
                        .forResult(RESULT_CODE);//结果回调onActivityResult code
            }
        });
        ll_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch only closes this screen when navigation to production/main succeeds,
                // so a failed or cancelled route leaves the user here. An error is logged, and a
                // cancel shows a toast.
                Router.with(context).host("production").path("main")
                        .navigate(new CallbackAdapter() {
                            @Override
                            public void onSuccess(@NonNull RouterResult result) {
                                super.onSuccess(result);
                                getActivity().finish();
                            }

                            @Override
                            public void onError(RouterErrorResult errorResult) {
                                super.onError(errorResult);
                                Log.i("123", "onError: ",errorResult.getError());
                            }

                            @Override
                            public void onCancel(@NonNull RouterRequest originalRequest) {
                                super.onCancel(originalRequest);
                                AlertHelper.getInstance(context).showCenterToast("取消");
                            }
                        });
            }
        });
    }

    /**
     * Delivered on the main thread for events posted with `USER_INFO_MESSAGE_EV`, so view updates
     * made here need no thread hop.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = USER_INFO_MESSAGE_EV)
    public void onReceive(Message msg) {
        switch (msg.what) {

        }
    }

    // 头像
    public void setHeader(String path) {
        // `centerCrop` fills the round image view without distortion. The error drawable covers a
        // failed load.
        RequestOptions options = new RequestOptions();
        options.centerCrop();
        options.error(com.seltevo.managercomponent.R.drawable.iv_header);
        // The options are set as defaults on the request manager obtained for `context`, and then
        // applied to this load.
        Glide.with(context).setDefaultRequestOptions(options).load(path).into(iv_headimg);
    }


    @Override
    public UserPresenter obtainPresenter() {
        // Builds the presenter from the application's component. This requires the application
        // object to be an `App`; otherwise the cast throws `ClassCastException`.
        return new UserPresenter(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public void setData(Object data) {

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

    }

    @Override
    public void handleMessage(com.seltevo.networklib.mvp.Message message) {
        // Only `what == 1` is handled; every other message code falls through the switch with no
        // effect.
        switch (message.what) {
            case 1:
                // arg1 为 10000 时是版本检查结果，否则按退出登录处理
                if (message.arg1 == 10000) {
                    ApkParser versionDate = (ApkParser) message.obj;
                    if (versionDate != null) {
                        // The installed version code is read as a string and parsed. For example,
                        // a server `versionCode` of 12 against an installed 11 starts the download
                        // dialog, while 11 against 11 shows the up-to-date toast.
                        int currVersionCode = Integer.parseInt(PhoneConfigHelper.getVersionCode(context));
                        try {
                            if (versionDate.versionCode > currVersionCode) {
                                AllenVersionChecker
                                        .getInstance()
                                        .downloadOnly(UIData.create()
                                                .setDownloadUrl(versionDate.filePath)
                                                .setTitle(getString(com.seltevo.managercomponent.R.string.common_update_title))
                                                .setContent(versionDate.content == null ? "" : versionDate.content.replace("\\n", "\n")))
                                        .excuteMission(context);
                            } else {
                                AlertHelper.getInstance(context).showCenterToast("已经是最新版本！");
                            }
                        } catch (Exception e) {
                            LogHelper.e("curry==", "下载异常！");
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("已经是最新版本！");
                    }
                } else {
                    AlertHelper.getInstance(context).showToast("退出成功！");
                    // Logout sets the `SGY_REMIND_PWD` flag to false and clears the stored login
                    // info before routing. This way the login page starts with no saved session.
                    SharedPreHelper.setBooleanSF(context, "SGY_REMIND_PWD", false);
                    CommDateGlobal.setLoginResultInfo(context, null);
                    Router.with(context).hostAndPath("user/login")
                            .navigate(new CallbackAdapter() {
                                @Override
                                public void onSuccess(@NonNull RouterResult result) {
                                    super.onSuccess(result);
                                    // `killAll` runs only after the login page has opened. If
                                    // routing fails or is cancelled, the session is already
                                    // cleared but the current screens stay open.
                                    ArtUtils.killAll();
                                }

                                @Override
                                public void onError(RouterErrorResult errorResult) {
                                    super.onError(errorResult);
                                    AlertHelper.getInstance(context).showCenterToast("失败");
                                    Log.i("123", "onError: ",errorResult.getError());
                                }

                                @Override
                                public void onCancel(@NonNull RouterRequest originalRequest) {
                                    super.onCancel(originalRequest);
                                    AlertHelper.getInstance(context).showCenterToast("取消");
                                }
                            });
                }
                break;
        }
    }

}
