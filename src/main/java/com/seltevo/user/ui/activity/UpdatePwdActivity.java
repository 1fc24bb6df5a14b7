/*
 * Change-password screen. The confirm button checks the fields in order, stops at the first
 * failure with a toast, and only when all pass does it fill pwdParam and ask the UserPresenter to
 * change the password. The presenter's callbacks drive the loading dialog, and handleMessage with
 * what equal to 1 shows success, closes the dialog and finishes the screen. The route carries a
 * user.isLogin interceptor, and the request reads the company number and user id from the stored
 * login result.
 */
package com.seltevo.user.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.user.entity.UserData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.anno.RouterAnno;

/**
 * 修改密码
 */
@RouterAnno(
        hostAndPath = "user/updatepwd/home",
        desc = "修改密码页面",
        interceptorNames = "user.isLogin"
)
public class UpdatePwdActivity extends BaseActivity<UserPresenter> implements IView {
    Context context;
    /**
     * Filled only by a fully valid confirm click just before changePwd sends it, so it is null
     * until the first valid submission.
     */
    UserData.UpdatePwdParam pwdParam;

    @BindView(com.seltevo.user.R.id.search_edit_frame)
    CustomNavigatorBar ll_barMenu;//标题
    @BindView(R.id.et_produce)
    EditText et_old_pwd;//原密码
    @BindView(R.id.ll_produce)
    EditText et_pwd;//新密码
    @BindView(R.id.mMainPaper)
    EditText et_sure_pwd;//确认密码
    @BindView(R.id.mMainBnve)
    Button send_btn;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.user.R.layout.user_activity_edit_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
    }

    @Override
    public void initListener() {
        /**
         * 确认修改
         */
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is trimmed before it is checked, so input of only spaces counts as
                // empty and outer spaces never reach the request.
                String oldPwd = et_old_pwd.getText().toString().trim();
                if ("".equals(oldPwd)) {
                    AlertHelper.getInstance(context).showCenterToast("请输入原密码!");
                    return;
                }
                String pwd = et_pwd.getText().toString().trim();
                if ("".equals(pwd)) {
                    AlertHelper.getInstance(context).showCenterToast("请输入新密码!");
                    return;
                }
                // The length check applies to the trimmed new password: 6 or 18 characters pass,
                // while 5 or 19 are rejected. The old password gets only the empty check.
                if (pwd.length() < 6 || pwd.length() > 18) {
                    AlertHelper.getInstance(context).showCenterToast("输入的新密码必须6-18位!");
                    return;
                }
                String sure_pwd = et_sure_pwd.getText().toString().trim();
                if ("".equals(sure_pwd)) {
                    AlertHelper.getInstance(context).showCenterToast("请输入确认密码!");
                    return;
                }
                // The comparison runs on trimmed text, so "abc123 " and "abc123" count as equal.
                if (!pwd.equals(sure_pwd)) {
                    AlertHelper.getInstance(context).showCenterToast("两次输入密码不相同!");
                    return;
                }
                pwdParam = new UserData.UpdatePwdParam();
                pwdParam.password = oldPwd;
                pwdParam.newPwd = pwd;
                // The confirmation is sent as well, and at this point it always equals newPwd.
                pwdParam.rePwd = sure_pwd;
                pwdParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
                pwdParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
                changePwd();
            }
        });
        /**
         * 标题_返回
         */
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends whatever pwdParam holds, so it must only run after the click handler has filled it.
     */
    private void changePwd() {
        mPresenter.changePwd(context, Message.obtain(this), pwdParam);
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // Presenter messages appear as a snackbar here, while validation errors above use centred
        // toasts.
        ArtUtils.snackbarText(message);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: //接口请求或错误提示
                // Any what of 1 is treated as success. Other values match no case, so the screen
                // stays open.
                AlertHelper.getInstance(context).showToast("密码修改成功！");
                AlertHelper.getInstance(context).hideLoading();
                finish();
                break;
        }
    }
}
