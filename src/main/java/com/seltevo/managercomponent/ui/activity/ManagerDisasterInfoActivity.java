/*
 * Shows the disaster-prevention screen: a navigation bar titled 灾情防控 above a
 * ManagerDisasterFragment declared in the layout. initData finds the fragment by id and posts a
 * Runnable to ll_production_info that makes the left image of the fragment's own top bar visible.
 * The activity's left bar image closes the screen. The IView callbacks are empty, so presenter
 * messages change nothing here.
 */
package com.seltevo.managercomponent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.seltevo.managercomponent.R;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.managercomponent.ui.fragment.ManagerDisasterFragment;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.anno.RouterAnno;

@RouterAnno(
        hostAndPath = "manager/disaterinfo/main/page",
        desc = "灾情防控"
)
public class ManagerDisasterInfoActivity  extends BaseActivity<ManagerPresenter> implements IView{
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    Context context;
    @BindView(R.id.ll_production_info)
    LinearLayout ll_production_info;
    /**
     * Found by layout id in initData and used only by the posted Runnable.
     */
    ManagerDisasterFragment fragment;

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
        return R.layout.manager_activity_disasterinfo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        mLlBarMenu.getMidText().setText("灾情防控");
        fragment = (ManagerDisasterFragment) getSupportFragmentManager().findFragmentById(R.id.disasterinfoFragment);
        // post queues the Runnable on the UI thread to run after initData returns, so the
        // fragment's top bar is read later rather than during setup.
        ll_production_info.post(new Runnable() {
            @Override
            public void run() {
                fragment.getTopMenuTitle().getLeftImageView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    @Override
    public ManagerPresenter obtainPresenter() {
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
