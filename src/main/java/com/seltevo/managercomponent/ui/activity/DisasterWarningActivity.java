/*
 * Shows the disaster-warning screen, which holds a navigation bar above a fragment declared in the
 * layout. The router opens it only after the "user.isLogin" interceptor lets it through. initData
 * reads an int "type" extra from the launching intent: type 3 hides the bar's right image and puts
 * the embedded DisasterWarningFragment into state "1", and any other value keeps the image
 * visible. initListener makes the left image close the screen and the right image open
 * AddDisasterWarningActivity. The IView callbacks are empty, so presenter messages have no visible
 * effect here.
 */
package com.seltevo.managercomponent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.seltevo.managercomponent.R;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.managercomponent.ui.fragment.DisasterWarningFragment;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.anno.RouterAnno;

@RouterAnno(
        hostAndPath = "manager/disaster/warning/page",
        desc = "灾情预警",
        interceptorNames = {"user.isLogin"}
)
public class DisasterWarningActivity extends BaseActivity<ManagerPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    Context context;
    // Holds the "type" extra read in initData; it stays 0 when the key is absent, which takes the
    // branch that shows the add image.
    int isShowAdd = 0;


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

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.manager_activity_disaster_warning;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        mLlBarMenu.getMidText().setText("灾情预警");
        // getInt falls back to 0 when the extras lack "type"; only the exact value 3 selects the
        // hidden-image branch below.
        isShowAdd = this.getIntent().getExtras().getInt("type", 0);
        if(isShowAdd ==3){
            //隐藏新增按钮
            mLlBarMenu.getRightImage().setVisibility(View.GONE);
            // The fragment is looked up by its layout id, so this relies on the layout returned
            // from initView already being set as the content view.
            DisasterWarningFragment fragment = (DisasterWarningFragment) getSupportFragmentManager().findFragmentById(R.id.productFragment);
            fragment.isShowState("1");
        }else {
            mLlBarMenu.getRightImage().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mLlBarMenu.getRightImage().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ArtUtils.startActivity(AddDisasterWarningActivity.class);
            }
        });
    }

    @Override
    public ManagerPresenter obtainPresenter() {
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
