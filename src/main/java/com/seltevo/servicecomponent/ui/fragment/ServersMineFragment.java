/*
 * Drives a profile screen whose rows and buttons open the weather main page, the settings page,
 * the reserve-offer activity, an image picker for the avatar, or logout. Logout calls
 * UserPresenter with a Message addressed back to this fragment, and the reply arrives in
 * handleMessage. There, what == 1 with arg1 10000 is handled as a version-check result, and any
 * other arg1 as a finished logout. After logout the remembered-password flag and the stored login
 * info are cleared, the login page is opened, and ArtUtils.killAll runs when that navigation
 * succeeds. The context set in initView is shared by every router, alert and Glide call.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.PhoneConfigHelper;
import com.seltevo.component.user.entity.ApkParser;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.supertextlayout.SuperButton;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.seltevo.servicecomponent.ui.activity.ReserveOfferActivity;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;

import io.reactivex.annotations.NonNull;

public class ServersMineFragment extends BaseFragment<UserPresenter> implements IView {
    @BindView(R.id.ll_change)
    SuperButton ll_change;
    @BindView(R.id.ll_setting)
    SuperTextView ll_setting;
    @BindView(R.id.iv_headimg)
    RoundImageView iv_headimg;
    @BindView(R.id.ll_reserve_offer)
    SuperTextView ll_reserve_offer;
    @BindView(R.id.btnLogout)
    Button btnLogout;

    /**
     * Host activity, stored in initView; router, AlertHelper, Glide and presenter calls all use
     * it.
     */
    Context context;
    /**
     * Root view kept between calls to initView so it can be detached from its old parent before a
     * new one is inflated.
     */
    View view;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An InflateException is swallowed; the previous view, or null on the first call, is then
        // returned.
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
            }
            view = LayoutInflater.from(getActivity())
                    .inflate(
                            com.seltevo.servicecomponent.R.layout.servers_fragment_me, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // FLAG_TRANSLUCENT_STATUS exists only from API 19 (KitKat). Below that a helper gives the
        // system bar a transparent colour; from 19 on, the window flag lets content draw under the
        // status bar.
        if (Build.VERSION.SDK_INT < 19) { // lower api
            ConfigSystemBarUtils.initSystemBar(getActivity(), com.seltevo.servicecomponent.R.color.transparent);
        } else {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    @Override
    public void initListener() {
        ll_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a successful navigation finishes the host activity, so Back does not return
                // here. An error is only logged, and a cancel leaves the activity open.
                Router.with(context)
                        .hostAndPath("weather/mainPage")
                        .navigate(new CallbackAdapter() {
                            @Override
                            public void onSuccess(@NonNull RouterResult result) {
                                super.onSuccess(result);
                                getActivity().finish();
                            }

                            @Override
                            public void onError(RouterErrorResult errorResult) {
                                super.onError(errorResult);
                                Log.i("123", "onError: ", errorResult.getError());
                            }

                            @Override
                            public void onCancel(@NonNull RouterRequest originalRequest) {
                                super.onCancel(originalRequest);
                            }
                        });
            }
        });
        ll_setting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Router.with(context)
                        .hostAndPath("user/setting/page")
                        .navigate();
            }
        });
        iv_headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery for one image, with camera and preview enabled, a free-style
                // crop at a 1:1 ratio with 500x500 output, and compression capped at 200 KB.
                // forResult(1000) sends the picked image to the host activity's result callback
                // with request code 1000.
                PictureSelector.create(ServersMineFragment.this.getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量
                        .selectionMode(1)// single selection
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .compress(true)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .compressMaxKB(200)
                        .cropWH(500, 500)
                        .rotateEnabled(true) // 裁剪是否可旋转图片
                        .scaleEnabled(false)// 裁剪是否可放大缩小图片
                        .compressGrade(4)
                        .withAspectRatio(1, 1)
                        .compressMode(1)
                        .forResult(1000);

            }
        });
        ll_reserve_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is opened with a direct Intent through ArtUtils rather than through
                // the Router used by the other rows.
                Intent intent = new Intent(getActivity(), ReserveOfferActivity.class);
                ArtUtils.startActivity(intent);
            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
    }


    /**
     * Shows a loading dialog, then asks the presenter to log out the stored user id. The Message
     * names this fragment as its target, so the reply comes back to handleMessage. The stored
     * login info must exist when this runs, because its id is read directly.
     */
    void logout() {

        AlertHelper.getInstance(context).showLoading(getActivity(), "正在退出！");
        mPresenter.logout(context, CommDateGlobal.getLoginResultInfo(context).id, Message.obtain(this));

    }

    /**
     * Loads url into the avatar with centre-crop, and shows the iv_header drawable if loading
     * fails. These options become the default request options of the RequestManager for context.
     */
    public void setHeader(String url) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.error(com.seltevo.servicecomponent.R.drawable.iv_header);
        Glide.with(context)
                .setDefaultRequestOptions(requestOptions)
                .load(url)
                .into(iv_headimg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 1: {
                // arg1 10000: version check result, otherwise logout result
                if (message.arg1 == 10000) {
                    // When arg1 is 10000, obj must hold an ApkParser or null; null is treated as
                    // already up to date.
                    ApkParser versionDate = ((ApkParser) message.obj);
                    if (versionDate != null) {
                        // The installed version code must be a numeric string; it is parsed before
                        // the try block below.
                        int currVersionCode = Integer.parseInt(PhoneConfigHelper.getVersionCode(context));
                        try {
                            //更新
                            if (versionDate.versionCode > currVersionCode) {
                                // For example, a server versionCode of 12 against an installed 11
                                // starts this download. A server value of 11 or lower shows the
                                // up-to-date toast instead. Null content becomes an empty string,
                                // and each literal backslash-n pair in the content becomes a real
                                // line break.
                                AllenVersionChecker
                                        .getInstance()
                                        .downloadOnly(
                                                UIData.create()
                                                        .setDownloadUrl(versionDate.filePath)
                                                        .setTitle(getString(com.seltevo.servicecomponent.R.string.common_update_title))
                                                        .setContent(versionDate.content == null ? "" : versionDate.content.replace("\\n", "\n"))
                                        )
                                        .excuteMission(context);

                            } else {
                                AlertHelper.getInstance(context).showCenterToast("已经是最新版本！");
                            }
                        } catch (Exception e) {
                            // Any exception while building or starting the download ends here, is
                            // logged, and is not shown to the user.
                            LogHelper.e("curry==", "下载异常！");
                        }
                    } else {
                        AlertHelper.getInstance(context).showCenterToast("已经是最新版本！");
                    }

                } else {
                    // The flag and the login info are cleared before navigation starts, so they
                    // are gone whatever the navigation's outcome.
                    AlertHelper.getInstance(context).showToast("退出成功！");
                    SharedPreHelper.setBooleanSF(context, "SGY_REMIND_PWD", false);
                    CommDateGlobal.setLoginResultInfo(context, null);
                    // killAll runs only after the login page opens successfully. On an error or a
                    // cancel the user gets a toast and the current activities stay open, although
                    // the login state is already cleared.
                    Router.with(context)
                            .hostAndPath("user/login")
                            .navigate(new CallbackAdapter() {
                                @Override
                                public void onSuccess(@NonNull RouterResult result) {
                                    super.onSuccess(result);
                                    ArtUtils.killAll();
                                }

                                @Override
                                public void onError(RouterErrorResult errorResult) {
                                    super.onError(errorResult);
                                    AlertHelper.getInstance(context).showCenterToast("失败");
                                    Log.i("123", "onError: ", errorResult.getError());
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

            default:
                break;
        }

    }

    @Override
    public UserPresenter obtainPresenter() {
        // Casts the host application to App to get the app component, so the application must be
        // an App subclass or this cast throws.
        return new UserPresenter(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public void setData(Object data) {

    }


}
