/*
 * Provides the "mine" screen: a fragment of menu rows, a user header and a switch button. initView
 * inflates the root layout and detaches any earlier root before replacing it. initListener gives
 * each row a click handler that asks Router to open a host/path route, and gives the avatar a
 * handler that starts a single-image picker. Handlers read the shared context field at click time,
 * so it must be set by initView or initData before any click. There is no presenter, so the IView
 * display callbacks are handled here through AlertHelper toasts.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.seltevo.aac.R;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.supertextlayout.SuperButton;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;

import io.reactivex.annotations.NonNull;

/**
 * Acts as its own view layer: obtainPresenter supplies none, and messages, toasts and loading
 * state are handled directly in this class.
 */
public class WeatherMineFragment extends BaseFragment implements IView {
    @BindView(com.seltevo.weatherbureaucomponent.R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_my_demand)
    SuperTextView ll_my_demand;
    @BindView(R.id.ll_company)
    SuperTextView ll_company;
    @BindView(R.id.ll_share)
    SuperTextView ll_share;
    @BindView(R.id.ll_setting)
    SuperTextView ll_setting;
    @BindView(R.id.ll_about)
    SuperTextView ll_about;
    @BindView(R.id.ll_reserve_offer)
    SuperTextView ll_reserve_offer;
    @BindView(R.id.ll_info_report)
    SuperTextView ll_info_report;
    @BindView(R.id.ll_subsidy_apply)
    SuperTextView ll_subsidy_apply;
    @BindView(R.id.ll_advice)
    SuperTextView ll_advice;
    @BindView(R.id.iv_headimg)
    RoundImageView iv_headimg;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.ll_change)
    SuperButton  ll_change;
    /**
     * Keeps the last inflated root so a later initView call can detach it from its old parent
     * before inflating a new one.
     */
    View  view;
    /**
     * Taken from getActivity(), which is null while the fragment is not attached; Router and
     * AlertHelper calls below all use it.
     */
    Context context;
    /**
     * Request code passed to the picker's forResult, tagging the result of the avatar selection.
     */
    public static final int RESULT_CODE = 1000;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A root from a previous call may still sit in a parent; removing it first stops the
            // old tree staying attached beside the new one.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
            }
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            view = LayoutInflater.from(getActivity()).inflate(com.seltevo.weatherbureaucomponent.R.layout.weather_fragment_mine, container, false);
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets context again here so handlers have it even when initView's inflate path failed
        // before the assignment.
        context = getActivity();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initListener() {
        // These rows use SuperTextView's own click callback, while the setting, reserve, report
        // and switch rows use View click listeners. Each opens a route named only by its host/path
        // string.
        ll_company.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView view) {
                Router.with(context)
                        .hostAndPath("production/expertuser/home")
                        .navigate();
            }
        });
        ll_advice.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView view) {
                Router.with(context)
                        .hostAndPath("production/sysadviceservice/main")
                        .navigate();
            }
        });

        ll_subsidy_apply.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView view) {
                Router.with(context)
                        .hostAndPath("production/productionsubsidy/main")
                        .navigate();
            }
        });
        ll_my_demand.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView view) {
                Router.with(context)
                        .hostAndPath("production/demand/mylist")
                        .navigate();
            }
        });
        // Setting is the only row wrapped in NoDoubleClickListener; the others fire on every tap.
        ll_setting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Router.with(context)
                        .hostAndPath("user/setting/page")
                        .navigate();
            }
        });
        ll_reserve_offer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.with(context)
                        .hostAndPath("servers/prodreserveoffer/home")
                        .navigate();

            }
        });
        ll_about.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView view) {
            }
        });
        ll_info_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This navigation passes a callback so that routing failures are logged. The
                // success and cancel overrides only defer to CallbackAdapter.
                Router.with(context)
                        .hostAndPath("production/productionreport/add/main")
                        .navigate(new CallbackAdapter() {
                            @Override
                            public void onSuccess(@NonNull RouterResult result) {
                                super.onSuccess(result);

                            }

                            @Override
                            public void onError(RouterErrorResult errorResult) {
                                super.onError(errorResult);
                                // Logs under tag "123" with the error's throwable attached, so the
                                // stack trace appears in logcat.
                                Log.i("123", "onError: ",errorResult.getError());
                            }

                            @Override
                            public void onCancel(@NonNull RouterRequest originalRequest) {
                                super.onCancel(originalRequest);
                            }
                        });

            }
        });
        ll_change.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Host and path are set separately here ("manager" + "mainPage/home"), not with
                // one hostAndPath string like the rows above.
                Router.with(context)
                        .host("manager")
                        .path("mainPage/home")
                        .navigate(new CallbackAdapter() {
                            @Override
                            public void onSuccess(@NonNull RouterResult result) {
                                super.onSuccess(result);
                                // Finishing only after a successful navigation keeps this screen
                                // open if routing fails or is cancelled, where a toast is shown
                                // instead.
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
        iv_headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens an image-only gallery for one pick with the camera shortcut shown. The
                // image is cropped to a 1:1 aspect at 500x500 and compressed with a 200 KB cap.
                // The outcome returns under RESULT_CODE.
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频
                        .maxSelectNum(1)// 最大图片选择数量
                        .selectionMode(1)//单选 or 多选
                        .previewImage(true)// 是否可预览图片
                        .isCamera(true)// 是否显示拍照按钮
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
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
    }





    @Override
    public IPresenter obtainPresenter() {
        // Returning null means no presenter backs this view.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Dismisses a loading indicator through AlertHelper for the current context.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Every message is shown as a centred toast through AlertHelper.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // No message codes are handled; every Message reaches default and is ignored.
        switch (message.what) {
            default:
                break;
        }
    }
}
