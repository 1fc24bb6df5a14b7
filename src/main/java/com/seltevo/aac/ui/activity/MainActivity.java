/*
 * Home screen routed at app/main with the activity_main layout and no presenter; on setup it
 * connects the messaging helper with the token from the stored login result, then routes on to
 * another screen through the AppUrl routing API.
 */
package com.seltevo.aac.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.seltevo.aac.R;
import com.seltevo.aac.application.AppApplication;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.user.Api.AppUrl;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.user.helper.RongIMHelper;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

@RouterAnno(
        host = "app",
        path = "/main",
        desc = "首页"
)
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        RongIMHelper.connect(AppApplication.getInstance(), CommDateGlobal.getLoginResultInfo(AppApplication.getInstance()).rytoken);
        Router.withApi(AppUrl.class).toWeatherMainView(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without an Intent are ignored; otherwise the "result" string extra is logged.
        if (data!=null){
            Log.e("curry==",data.getStringExtra("result"));
        }
    }

    @Override
    public IPresenter obtainPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
