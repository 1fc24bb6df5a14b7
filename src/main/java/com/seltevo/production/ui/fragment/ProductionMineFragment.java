/*
 * Shows the signed-in user's profile screen: name, phone, avatar and three counts, with rows that
 * open other screens through router paths or activity intents. initView inflates the layout once
 * and hands back the same view on later calls. initData reads the stored login info and, when
 * there is any, fills the header and asks the presenter for the counts. initListener wires the
 * click handlers. Presenter replies arrive in handleMessage, where what 1 carries either a version
 * check result or a logout result and what 3 carries the counts.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.seltevo.production.R;
import com.seltevo.component.comm.BaseSearch;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.PhoneConfigHelper;
import com.seltevo.component.user.entity.ApkParser;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.component.user.entity.UserData;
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
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.supertextlayout.SuperButton;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.seltevo.production.ui.activity.ExpertUserListActivity;
import com.seltevo.production.ui.activity.FarmBaseListActivity;
import com.seltevo.production.ui.activity.FarmSceneStatusManagerActivity;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;

import io.reactivex.annotations.NonNull;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * mPresenter comes from obtainPresenter below, and presenter replies come back to this view
 * through handleMessage.
 */
public class ProductionMineFragment extends BaseFragment<UserPresenter> implements IView {
    /**
     * 外界获得标记
     */
    public static final String USER_INFO_MESSAGE_EV = "USER_INFO_MESSAGE_EV";
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_setting)
    SuperTextView ll_setting;
    @BindView(R.id.ll_advice)
    SuperTextView ll_advice;
    @BindView(R.id.ll_share)
    SuperTextView ll_share;
    @BindView(R.id.ll_my_demand)
    SuperTextView ll_my_demand;
    @BindView(R.id.ll_company)
    SuperTextView ll_company;
    @BindView(R.id.ll_reserve_offer)
    SuperTextView ll_reserve_offer;
    @BindView(R.id.ll_about)
    SuperTextView ll_about;
    @BindView(R.id.ll_info_report)
    SuperTextView ll_info_report;
    @BindView(R.id.ll_subsidy_apply)
    SuperTextView ll_subsidy_apply;
    @BindView(R.id.iv_headimg)
    RoundImageView iv_headimg;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.ll_start)
    PercentLinearLayout ll_start;
    @BindView(R.id.tv_start_num)
    TextView tvStartNum;
    @BindView(R.id.ll_middle)
    PercentLinearLayout ll_middle;
    @BindView(R.id.tv_middle_num)
    TextView tvMiddleNum;
    @BindView(R.id.ll_end)
    PercentLinearLayout ll_end;
    @BindView(R.id.tv_end_num)
    TextView tvEndNum;
    @BindView(R.id.tv_tel)
    TextView tv_tel;

    /**
     * Assigned in initData from stored login info. It stays null when no user is stored, and then
     * the header keeps its layout defaults.
     */
    LoginData.LoginResultInfo userInfo;
    /**
     * Reassigned from getActivity in both initView and initData, and used by the router calls,
     * toasts, Glide and the presenter request.
     */
    Context context;

    /**
     * Request code under which the avatar picker started in initListener reports its result.
     */
    public static final int RESULT_CODE = 1000;

    @BindView(R.id.ll_change)
    SuperButton ll_change;

    /**
     * Held across calls so initView can hand back the same inflated tree instead of inflating
     * again.
     */
    View view;
    private DownloadBuilder builder;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A reused view may still sit in its previous parent, and a view that has a parent
            // cannot be added to another, so it is detached first.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                // attachToRoot is false, so the caller attaches the returned view to container.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.production_fragment_mine, container, false);
            }
            // If inflation throws InflateException, the exception is swallowed and view keeps its
            // earlier value, which is null on a first call.
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // Below KitKat the helper sets a transparent system bar color. From KitKat on, the
        // translucent status flag lets content draw under the status bar.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            ConfigSystemBarUtils.initSystemBar(getActivity(), R.color.transparent);
        } else {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        userInfo = CommDateGlobal.getLoginResultInfo(context);
        // Without stored login info, the name, phone and avatar keep their layout defaults and no
        // count is asked for.
        if (null != userInfo) {
            tvUserName.setText(ComCheckhelper.isNullOrEmptyToStr(userInfo.name));
            tv_tel.setText(ComCheckhelper.isNullOrEmptyToStr(userInfo.phone));
            setHeader(userInfo.avatar);
            // Only reached with stored login info present, which getCount reads again.
            getCount();
        }
    }

    @Override
    public void initListener() {

        // Each row handler below navigates by a host and path string, so a renamed route breaks
        // only at tap time.
        ll_company.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                Router.with(context).hostAndPath("production/expertuser/home").navigate();
            }
        });

        ll_advice.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                Router.with(context).hostAndPath("production/sysadviceservice/main").navigate();
            }
        });

        ll_subsidy_apply.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                // The extra "from" = "production" is the only argument passed to any of these
                // routes.
                Router.with(context).hostAndPath("production/productionsubsidy/main").putString("from", "production").navigate();
            }
        });
        //我的需求
        ll_my_demand.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                Router.with(context).hostAndPath("production/demand/mylist").navigate();
            }
        });

        ll_setting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Router.with(context).hostAndPath("user/setting/page").navigate();
            }
        });

        ll_reserve_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.with(context).hostAndPath("servers/prodreserveoffer/home").navigate();
            }
        });

        iv_headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the image picker for a single image, with the camera allowed. The picked
                // image is cropped to a 1:1 square at 500 by 500, compressed to at most 200 KB,
                // and its result comes back under RESULT_CODE.
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .enableCrop(true)
                        .compress(true)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)
                        .compressMaxKB(200)
                        .cropWH(500, 500)
                        .rotateEnabled(true)
                        .scaleEnabled(false)
                        .compressGrade(4)
                        .withAspectRatio(1,1)
                        .compressMode(1)
                        .forResult(RESULT_CODE);
            }
        });

        ll_about.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
            }
        });

        ll_info_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Success and cancel only defer to the adapter. An error is also written to the
                // log under the tag "123".
                Router.with(context).hostAndPath("production/productionreport/add/main").navigate(new CallbackAdapter() {
                    @Override
                    public void onSuccess(@NonNull RouterResult result) {
                        super.onSuccess(result);
                    }

                    @Override
                    public void onError(RouterErrorResult errorResult) {
                        super.onError(errorResult);
                        Log.i("123", "onError: ",errorResult.getError());
                    }

                    @Override
                    public void onCancel(@NonNull RouterRequest originalRequest) {
                        super.onCancel(originalRequest);
                    }
                });
            }
        });
        ll_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success the hosting activity is finished, so it leaves the back stack once
                // the main page opens. Errors and cancels only show a toast and keep this screen.
                Router.with(context).host("servers").path("mainPage/home").navigate(new CallbackAdapter() {

                    @Override
                    public void onSuccess(@NonNull RouterResult result) {
                        super.onSuccess(result);
                        getActivity().finish();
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
        });

        // These three blocks open local activities directly through intents rather than the
        // router. The start, middle and end blocks pair with the area, scene and expert counts
        // filled in handleMessage.
        ll_start.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), FarmBaseListActivity.class);
                startActivity(intent);
            }
        });

        ll_middle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), FarmSceneStatusManagerActivity.class);
                startActivity(intent);
            }
        });

        ll_end.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), ExpertUserListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Receives events posted under USER_INFO_MESSAGE_EV, delivered on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = USER_INFO_MESSAGE_EV)
    public void onReceive(Message message) {
        int what = message.what;
    }


    /**
     * centerCrop fills the round avatar view, and iv_header is shown when the load fails. The
     * options are set as this request manager's defaults before the url is loaded.
     */
    public void setHeader(String url) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop();
        requestOptions.error(R.drawable.iv_header);
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(url).into(iv_headimg);
    }

    @Override
    public UserPresenter obtainPresenter() {
        // Casts the application to App, so the host application must extend App for the presenter
        // to get its component.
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
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(com.seltevo.networklib.mvp.Message message) {
        // Dispatches on what: 1 for the version check or logout result, 3 for the counts, anything
        // else is ignored.
        switch (message.what) {
            case 1:
                // arg1 10000 marks a version check reply. Any other arg1 under what 1 is handled
                // as a successful logout.
                if (message.arg1 == 10000) {
                    ApkParser versionDate = (ApkParser) message.obj;
                    if (versionDate != null) {
                            // The installed version code is parsed before the try, so the catch
                            // below covers only the comparison and the download call. For example,
                            // a server versionCode of 12 against an installed "11" starts a
                            // download, while "12" shows the already-latest toast.
                            int currVersionCode = Integer.parseInt(PhoneConfigHelper.getVersionCode(context));
                            try {
                                if (versionDate.versionCode > currVersionCode) {
                                    // The download dialog takes the url and the content from the
                                    // reply. Literal backslash-n pairs in the content become real
                                    // line breaks, and null content becomes empty text.
                                    AllenVersionChecker
                                            .getInstance()
                                            .downloadOnly(
                                                    UIData.create()
                                                            .setDownloadUrl(versionDate.filePath)
                                                            .setTitle(getString(R.string.common_update_title))
                                                            .setContent(versionDate.content == null ? "" : versionDate.content.replace("\\n", "\n"))
                                            )
                                            .excuteMission(context);
                                }else {
                                    AlertHelper.getInstance(context).showCenterToast("已经是最新版本！");
                                }
                            } catch (Exception e) {
                                LogHelper.e("curry==", "下载异常！");
                            }
                    }else {
                        AlertHelper.getInstance(context).showCenterToast("已经是最新版本！");
                    }
                } else {
                    // The remember-password flag and the stored login info are cleared before
                    // navigating. A failed or cancelled route to the login screen therefore still
                    // leaves the user signed out locally.
                    AlertHelper.getInstance(context).showToast("退出成功！");
                    SharedPreHelper.setBooleanSF(context, "SGY_REMIND_PWD", false);
                    CommDateGlobal.setLoginResultInfo(context, null);
                    Router.with(context)
                            .hostAndPath("user/login")
                            .navigate(new CallbackAdapter() {
                                @Override
                                public void onSuccess(@NonNull RouterResult result) {
                                    super.onSuccess(result);
                                    // Runs only after the login route has succeeded.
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
            case 3:
                // areaCount, sceneCount and myexpertCount fill the start, middle and end numbers.
                // A null result leaves whatever the views already showed.
                UserData.CountResult countResult = (UserData.CountResult) message.obj;
                if (null != countResult) {
                    tvStartNum.setText(ComCheckhelper.isNullOrEmptyToStr(countResult.areaCount));
                    tvMiddleNum.setText(ComCheckhelper.isNullOrEmptyToStr(countResult.sceneCount));
                    tvEndNum.setText(ComCheckhelper.isNullOrEmptyToStr(countResult.myexpertCount));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the count request from the stored login info, which it reads twice. It needs both
     * that info and its user object to be non-null, and initData checks only the first. The
     * message obtained for this view routes the presenter's reply back to handleMessage.
     */
    void getCount() {
        BaseSearch search = new BaseSearch();
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getCount(context, com.seltevo.networklib.mvp.Message.obtain(this), search);
    }
}
