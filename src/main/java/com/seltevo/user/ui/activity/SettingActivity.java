/*
 * Shows the settings screen: it puts the installed version name on the version row and wires the
 * back button, the change-password row, the version-check row and the logout button. Version check
 * and logout each open a loading dialog and pass a request to the UserPresenter, with this
 * activity wrapped in a Message as the reply target. Both replies return through handleMessage
 * with what equal to 1, and arg1 picks the branch. A value of 10000 runs the version comparison
 * and download, and any other value clears the stored login and routes to the login page.
 */
package com.seltevo.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.PhoneConfigHelper;
import com.seltevo.component.user.entity.ApkParser;
import com.seltevo.component.user.entity.UserData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;

import io.reactivex.annotations.NonNull;

/**
 * 个人设置
 */

@RouterAnno(
        hostAndPath = "user/setting/page",
        desc = "常规设置界面"
)
public class SettingActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(com.seltevo.user.R.id.search_edit_frame)
    CustomNavigatorBar mLlBarMenu;//标题
    /**
     * Set to this activity in initData. The listeners, helpers and router calls below all read it,
     * so it stays null until initData has run.
     */
    Context context;
    @BindView(R.id.rl_select_all)
    SuperTextView mLlCheckApp;//APP检查更新
    @BindView(R.id.lv_menu)
    SuperTextView mLlEditpwd;//修改密码
    @BindView(com.seltevo.user.R.id.not_show)
    NestedScrollView mScrollView;
    @BindView(R.id.mRvSelectTitleList)
    SuperTextView mLlFeedback;//意见反馈
    @BindView(R.id.cb_select_all)
    Button mBtnLogout;//退出系统

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.user.R.layout.user_activity_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        //获取当前应用版本号
        String currVersionName = PhoneConfigHelper.getVersionName(this);
        // The version name goes through ComCheckhelper.isNullOrEmptyToStr before it becomes the
        // right-hand text of the check-update row.
        mLlCheckApp.setRightString(ComCheckhelper.isNullOrEmptyToStr(currVersionName));
    }

    @Override
    public void initListener() {
        //标题栏_返回
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(@NonNull View v) {
                finish();
            }
        });

        //修改密码
        mLlEditpwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.with(context)
                        .hostAndPath("user/updatepwd/home")
                        .navigate();
            }
        });

        //检查更新
        mLlCheckApp.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener(SuperTextView superTextView) {
                getVersion();
            }
        });

        //退出系统
        mBtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logout();
            }
        });
    }

    /**
     * Builds the last-version request from the stored login result (company number and user id)
     * and this app's package name. The reply arrives in handleMessage as what 1, arg1 10000, with
     * an ApkParser or null in obj.
     */
    void getVersion() {
        AlertHelper.getInstance(context).showLoading(this, "获取新版本！");
        UserData.LastVersionParam baseSearch = new UserData.LastVersionParam();
        baseSearch.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        baseSearch.userId = CommDateGlobal.getLoginResultInfo(context).id;
        baseSearch.packageName = context.getPackageName();
        mPresenter.getLastVersion(context, Message.obtain(this), baseSearch);
    }

    /**
     * Sends the logged-in user's id to the presenter's logout call. The reply is handled in
     * handleMessage's branch for any arg1 other than 10000.
     */
    void logout() {
        AlertHelper.getInstance(context).showLoading(this, "正在退出！");
        mPresenter.logout(context, CommDateGlobal.getLoginResultInfo(context).id,
                Message.obtain(this));
    }

    @Override
    public void showLoading() { }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 1: //接口请求或错误提示
                // An arg1 of 10000 marks the version-check reply, and obj is cast to ApkParser.
                if (message.arg1 == 10000) {//请求成功
                    ApkParser versionDate = (ApkParser) message.obj;
                    if (versionDate != null) {
                        // The installed version code comes from PhoneConfigHelper as a string and
                        // is parsed here. For example, a server versionCode of 12 against an
                        // installed 11 starts the download, while 11 or lower shows the up-to-date
                        // toast.
                        int currVersionCode = Integer.parseInt(PhoneConfigHelper.
                                getVersionCode(context));
                        try {
                            if (versionDate.versionCode > currVersionCode) {
                                // Downloads only. The title comes from a string resource, a null
                                // content becomes an empty string, and each backslash followed by
                                // n in the server text becomes a real line break.
                                AllenVersionChecker.getInstance().downloadOnly(UIData.create().
                                        setDownloadUrl(versionDate.filePath).
                                        setTitle(getString(com.seltevo.user.R.string.common_update_title)).
                                        setContent(versionDate.content == null ? "" : versionDate.content.replace("\\n", "\n"))).
                                        excuteMission(context);
                            } else {
                                AlertHelper.getInstance(context).showCenterToast("已经是最新版本！");
                            }
                        } catch (Exception e) {
                            LogHelper.e("curry==", "下载异常！");
                            AlertHelper.getInstance(context).showCenterToast("下载异常！");
                        }
                    } else {
                        // A null result is treated the same as no newer version.
                        AlertHelper.getInstance(context).showCenterToast("已经是最新版本！");
                    }
                } else {//退出成功
                    // Every what 1 message whose arg1 is not 10000 lands here.
                    AlertHelper.getInstance(context).showToast("退出成功！");

                    //清除本地记录
                    //清除密码信息
                    SharedPreHelper.setBooleanSF(context, "SGY_REMIND_PWD", false);
                    // The remembered-password flag is turned off and both stored login records are
                    // nulled before routing. The route then combines CLEAR_TASK with NEW_TASK,
                    // which Android needs for the clear to apply, so back from the login page
                    // cannot return to this screen.
                    CommDateGlobal.setLoginResultInfo(context, null);
                    CommDateGlobal.setLoginInfo(context, null);
                    //关闭已打开的界面,跳转登录页
                    Router.with(context)
                            .hostAndPath("user/login")
                            // 清空原有的任务栈
                            .addIntentFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                    // 并且让新的页面在新的栈上面执行,新开一个Task
                                    | Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigate(new CallbackAdapter() {

                                // onSuccess only defers to the adapter. Error and cancel each show
                                // a toast, and error also logs the router's exception.
                                @Override
                                public void onSuccess(@NonNull RouterResult result) {
                                    super.onSuccess(result);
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
    }

    @Override
    public UserPresenter obtainPresenter() {
        // Builds the presenter from the app component that ArtUtils obtains from this activity.
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

}
