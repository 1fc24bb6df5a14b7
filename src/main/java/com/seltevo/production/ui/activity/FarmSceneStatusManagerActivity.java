/*
 * Hosts MainSceneFragment in the fl_scene_status container of its own layout and does nothing
 * else. It has no presenter, no listeners, and empty loading and message callbacks. The fragment
 * is added only when the activity starts fresh.
 */
package com.seltevo.production.ui.activity;

import android.os.Bundle;

import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.production.R;
import com.seltevo.production.ui.fragment.MainSceneFragment;
import com.xiaojinzi.component.anno.RouterAnno;

/**
 * 场景状态管理: the scenes by state (正常, 无数据, 设备离线, 数据异常, 数据超时), in MainSceneFragment, which
 * brings its own title bar.
 */
@RouterAnno(
        hostAndPath = "production/scenemanager/main",
        desc = "场景状态管理"
)
public class FarmSceneStatusManagerActivity extends BaseActivity<IPresenter> implements IView {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_scene_status_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment it already held, so adding
        // another here would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_scene_status, new MainSceneFragment())
                    .commit();
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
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
}
