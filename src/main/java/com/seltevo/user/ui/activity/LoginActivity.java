/*
 * Drives the login screen. On start it asks for storage, location and Wi-Fi permissions, refills
 * the account and password from stored login info when the remember flag is set, and on a
 * background thread reloads the system address table when the saved-address flag is false. Field
 * listeners toggle the clear-account and show-password icons, and the login button validates input
 * and hands a LoginInfo to LoginPresenter. The presenter answers through handleMessage, where code
 * 1 saves the remember choice and routes onward, finishing this activity once the weather page
 * opens. showLoading, hideLoading and showMessage let the presenter drive the loading dialog and
 * the toasts.
 */
package com.seltevo.user.ui.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.db.DBAssetsSql;
import com.seltevo.component.db.SysAddressHelper;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.Api.AppUrl;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.PermissionUtil;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.SoftHideKeyBoardUtil;
import com.seltevo.user.R2;
import com.seltevo.user.presenter.LoginPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Registers this activity with the router under host user and path /login, so other modules open
 * it by route rather than by class.
 */
@RouterAnno(
        host = "user",
        path = "/login",
        desc = "登录页面"
)
public class LoginActivity extends BaseActivity<LoginPresenter> implements IView {

    /**
     * Remember-password checkbox: initData restores its checked state, and handleMessage saves
     * that state on code 1.
     */
    @BindView(R.id.tv_username)
    CheckBox mCheckBoxPassword;
    @BindView(R2.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.purchase_no)
    TextView mTvShowMessage;
    @BindView(R2.id.tv_register)
    TextView mTvRegister;
    @BindView(R2.id.tv_forget_password)
    TextView mTvForgetPassword;
    /**
     * Account field, read and trimmed by onViewClicked before login.
     */
    @BindView(R.id.ll_menu)
    EditText mEtAccount;
    /**
     * Password field. The eye icon switches its input type between masked and visible.
     */
    @BindView(R.id.tab_strategy)
    EditText mEtPassword;
    @BindView(R2.id.iv_clean_account)
    ImageView mIvCleanAccount;
    /**
     * Eye icon. Its selected state mirrors whether the password is currently shown.
     */
    @BindView(R2.id.iv_see_password)
    ImageView mIvSeePassword;


    Context context;
    /**
     * Holds either the stored credentials loaded in initData or the request built by onLogin,
     * which replaces it on every login attempt.
     */
    LoginData.LoginInfo loginInfo;


    private RxErrorHandler mErrorHandler;//权限处理信息反馈

    /**
     * Created in checkPermission. onLogin passes this same instance to the presenter inside the
     * message payload.
     */
    private RxPermissions mRxPermissions;//用于权限处理

    @Override
    public int initView(Bundle savedInstanceState) {

        return com.seltevo.user.R.layout.user_activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // context must be assigned first, because checkPermission uses it to obtain the error
        // handler and the preference reads below use it too.
        context = this;
        SoftHideKeyBoardUtil.assistActivity(this);
        checkPermission();
        // When the remember flag is set, the stored login info fills both fields and ticks the
        // checkbox. The flag itself is written only in handleMessage after a code 1 reply.
        boolean isRemenberPwd = SharedPreHelper.getBooleanSF(context, "SGY_REMIND_PWD");
        if (isRemenberPwd) {
            loginInfo = CommDateGlobal.getLoginInfo(context);
            if (loginInfo != null) {
                mEtAccount.setText(loginInfo.userName);
                mEtPassword.setText(loginInfo.passWord);
                mCheckBoxPassword.setChecked(true);
            } else {
                // The flag is set but no login info is stored, so the flag is cleared and later
                // starts skip this lookup.
                SharedPreHelper.setBooleanSF(context, "SGY_REMIND_PWD", false);
            }
        }

        //初始化系统地址
        boolean isAddressSave = SharedPreHelper.getBooleanSF(context, "SGY_ADDRESS_ISSAVE");
        // Wraps the saved flag in a Maybe only to move the address reset onto a new thread,
        // keeping the database work off the UI thread. Errors and completion are ignored.
        Maybe.just(isAddressSave)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribe(new MaybeObserver<Boolean>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Boolean isOk) {
                        // The address table is emptied before the assets SQL runs, so the script
                        // fills an empty table.
                        if (!isOk) {
                            //初始化系统
                            SysAddressHelper.deleteAll(context);
                            DBAssetsSql.executeAssetsSQL(context);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 监听系统键盘弹出的状态 以便判断是否需要调整布局上移。
     *
     * @param main   弹出键盘容器 界面最终的变化是该布局被挤上去。
     * @param scroll 该布局中有一个scrollView。
     */
    public void addLayoutListener(final View main, final View scroll) {
        // A global layout listener runs on every layout pass, so the scroll offset follows the
        // keyboard each time it shows or hides.
        main.getViewTreeObserver().addOnGlobalLayoutListener(new
                ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        main.getWindowVisibleDisplayFrame(rect);
                        // 获取当前界面可视部分
                        // 比较布局变化前后的View的bottom大小，大于1/4即可视为键盘弹上去了
                        int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                        int screenHeight = main.getRootView().getHeight();
                        // Worked example: root height 2000 and visible bottom 1200 give 800 hidden
                        // pixels, which is more than 500, so the keyboard counts as open. With
                        // scroll at y 1100 and height 300, the offset is 1100 + 300 - 1200 = 200,
                        // which lifts scroll's bottom edge to the visible bottom. At 100 hidden
                        // pixels the offset resets to 0.
                        if (mainInvisibleHeight > screenHeight / 4) {//若超过1/4说明可见界面以下的高度大于键盘高度，则键盘已经弹出
                            int[] location = new int[2];
                            //获取scrollToView在窗体的坐标
                            scroll.getLocationInWindow(location);
                            //计算main视图需要滚动的高度
                            int srollHeight = (location[1] + scroll.getHeight()) -
                                    rect.bottom;
                            //让界面整体上移键盘的高度
                            main.scrollTo(0, srollHeight);
                        } else {//键盘隐藏
                            //让界面不滚动
                            main.scrollTo(0, 0);
                        }
                    }
                });
    }

    /**
     * <p>描述：初始化动态权限申请</p>
     */
    public void checkPermission() {
        //==============================请求权限(RxPermissions)====================================================================
        mRxPermissions = new RxPermissions(this);
        //mErrorHandler用于处理RxJava的统一异常
        mErrorHandler = ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler();
        //要申请的权限
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE,
        };
        // The permission array goes to PermissionUtil together with RxPermissions and the error
        // handler. Success does nothing, a plain denial shows an authorization-failed toast, and a
        // never-ask-again denial shows a toast pointing to the app settings.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {

                AlertHelper.getInstance(context).showCenterToast("授权失败");

            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

                AlertHelper.getInstance(context).showCenterToast("去应用中心设置");
            }
        }, mRxPermissions, mErrorHandler, permissions);
        //==============================请求权限(结束)====================================================================
    }

    @Override
    public void initListener() {
        // Toggles whether the password is shown by changing the field's input type, and keeps the
        // icon's selected state in step with it.
        mIvSeePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means the password is currently visible, so clicking a selected icon
                // masks it again with the password variation.
                if (mIvSeePassword.isSelected()) {
                    mIvSeePassword.setSelected(false);
                    //如果选中，隐藏密码
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    mIvSeePassword.setSelected(true);
                    //否则显示密码
                    mEtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
            }
        });
        // The focus listeners show an icon only while its field is focused and non-empty, and
        // losing focus always hides it.
        mEtAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !ComCheckhelper.isNullOrEmpty(mEtAccount.getText().toString())) {
                    mIvCleanAccount.setVisibility(View.VISIBLE);
                } else {
                    mIvCleanAccount.setVisibility(View.GONE);
                }
            }
        });

        mEtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !ComCheckhelper.isNullOrEmpty(mEtPassword.getText().toString())) {
                    mIvSeePassword.setVisibility(View.VISIBLE);
                } else {
                    mIvSeePassword.setVisibility(View.GONE);
                }
            }
        });

        //编辑框监听
        mEtAccount.addTextChangedListener(new TextWatcher() {
            // Unlike the focus listener, this checks only emptiness: typing shows the clear icon
            // and deleting the last character hides it.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(mEtAccount.getText().toString())) {
                    mIvCleanAccount.setVisibility(View.GONE);
                } else {
                    mIvCleanAccount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Same rule for the password field, where the eye icon follows whether the field has any
        // text.
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("".equals(mEtPassword.getText().toString())) {
                    mIvSeePassword.setVisibility(View.GONE);
                } else {
                    mIvSeePassword.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * ButterKnife routes clicks on the five listed views here, and each branch compares the
     * clicked id with the module's R ids.
     */
    @OnClick({R2.id.btn_login, R2.id.tv_forget_password,
            R2.id.iv_clean_account, R2.id.iv_see_password, R2.id.tv_register})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == com.seltevo.user.R.id.btn_login) {
            // Both values are trimmed, so input made only of spaces counts as empty. The account
            // is checked before the password, so at most one toast shows per tap.
            String username = mEtAccount.getText().toString().trim();
            String pwd = mEtPassword.getText().toString().trim();

            //判断用户名是否为空
            if ("".equals(username)) {
                AlertHelper.getInstance(context).showToast("账号不能为空!");
            } else if ("".equals(pwd)) {
                //判断密码是否为空
                AlertHelper.getInstance(context).showToast("密码不能为空!");
            } else {
                //调用登录方法
                onLogin(username, pwd);
            }

        } else if (viewId == com.seltevo.user.R.id.iv_clean_account) {
            // Clearing the text triggers the account text watcher, which then hides the clear
            // icon.
            mEtAccount.setText("");

        } else if (viewId == com.seltevo.user.R.id.iv_see_password) {
            mEtPassword.setText("");

        } else if (viewId == com.seltevo.user.R.id.tv_register) {
            // Uses the same route string that RegisterActivity declares in its router annotation.
            Router.with(context)
                    .hostAndPath("user/register/page")
                    .navigate();

        } else if (viewId == com.seltevo.user.R.id.tv_forget_password) {
            Router.with(context)
                    .hostAndPath("user/forget/password/page")
                    .navigate();
        }
    }

    /**
     * 执行登录
     *
     * @param username
     * @param pwd
     */
    private void onLogin(String username, String pwd) {
        // Builds a new request from the trimmed inputs with login type 2, empty latitude and
        // longitude, and the device agent string from ComCheckhelper.
        loginInfo = new LoginData.LoginInfo();
        loginInfo.userName = username;
        loginInfo.passWord = pwd;
        loginInfo.loginType = 2;
        loginInfo.lat = "";
        loginInfo.lng = "";
        loginInfo.deviceInfo = ComCheckhelper.getPhoneAgent(context);
        // The message targets this activity and carries an array of true and the RxPermissions
        // instance, so the presenter's reply comes back through handleMessage.
        mPresenter.login(context, loginInfo, Message.obtain(this, new Object[]{true, mRxPermissions}));
    }


    @Override
    public LoginPresenter obtainPresenter() {
        return new LoginPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showLoading() {
        // Called by the presenter around the login request to show a blocking dialog with a
        // logging-in text.
        AlertHelper.getInstance(context).showLoading(this, "登录中...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * 显示提示信息
     *
     * @param message
     */
    @Override
    public void showMessage(@NonNull String message) {
        // Hides the loading dialog before the toast, so a message that ends a request also closes
        // the dialog that showLoading opened.
        AlertHelper.getInstance(context).hideLoading();
        AlertHelper.getInstance(context).showCenterToast(message);

    }

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only code 1 is acted on. Any other code falls to default and is ignored.
        switch (message.what) {
            case 1:
                // Routes to the manager main view, then stores the checkbox state so that initData
                // knows on the next start whether to refill the fields.
                Router.withApi(AppUrl.class).toManagerMainView(this);
                SharedPreHelper.setBooleanSF(context, "SGY_REMIND_PWD", mCheckBoxPassword.isChecked());

                if (CommDateGlobal.getLoginResultInfo(context).user.category.equals("2")
                        || CommDateGlobal.getLoginResultInfo(context).user.category.equals("8")
                        || CommDateGlobal.getLoginResultInfo(context).user.category.equals("9")
                        || CommDateGlobal.getLoginResultInfo(context).user.category.equals("1")) {

                }
                {
                    // Navigates to the weather main page with a callback, so this activity closes
                    // only after the route succeeds.
                    String path = "weather/mainPage";
                    Router.with(context)
                            .hostAndPath(path)
                            .navigate(new CallbackAdapter() {
                                @Override
                                public void onSuccess(@NonNull RouterResult result) {
                                    super.onSuccess(result);
                                    // Finishes the login screen once the weather page opens, then
                                    // applies a slide-in transition for the new page.
                                    LoginActivity.this.finish();
                                    overridePendingTransition(com.seltevo.user.R.anim.base_slide_right_in, com.seltevo.user.R.anim.base_slide_remain);

                                }

                                @Override
                                public void onError(RouterErrorResult errorResult) {
                                    super.onError(errorResult);
                                    // A failed route is only logged, and the login screen stays
                                    // open.
                                    Log.i("123", "onError: ", errorResult.getError());
                                }

                                @Override
                                public void onCancel(@NonNull RouterRequest originalRequest) {
                                    super.onCancel(originalRequest);
                                }
                            });

                }

                break;
            default:
                break;
        }
    }
}
