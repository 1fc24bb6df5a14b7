/*
 * Shows the production information screen, reached through the router path
 * manager/production/main/page, around a ManagerProductFragment that is declared in its layout
 * rather than created in code. initView returns the layout resource, initData sets the title and
 * looks up the fragment, and initListener makes the back arrow close the screen. The fragment's
 * own top-bar left icon is shown from a posted runnable, so that change runs after initData has
 * returned. The loading and message callbacks of IView are left empty here.
 */
package com.seltevo.managercomponent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.seltevo.managercomponent.R;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.managercomponent.ui.fragment.ManagerProductFragment;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.anno.RouterAnno;

@RouterAnno(
        hostAndPath = "manager/production/main/page",
        desc = "生产信息"
)
public class ManagerProductInfoActivity extends BaseActivity<ManagerPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_production_info)
    LinearLayout ll_production_info;

    /**
     * Not created here: it is looked up by the productinfoFragment id, so it is null if the layout
     * does not contain that fragment.
     */
    ManagerProductFragment fragment;
    Context context;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.manager_activity_productioninfo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        mLlBarMenu.getMidText().setText("生产信息");
        fragment = (ManagerProductFragment) getSupportFragmentManager().findFragmentById(R.id.productinfoFragment);

        // Posting to the layout's queue defers the call until after initData returns; fragment
        // must be non-null by the time run executes.
        ll_production_info.post(new Runnable() {
            @Override
            public void run() {
                fragment.getTopMenuTitle().getLeftImageView().setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void initListener() {
        // The back arrow closes only this activity.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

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
    public ManagerPresenter obtainPresenter() {
        // The presenter is built from the application component obtained through this activity's
        // context.
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
