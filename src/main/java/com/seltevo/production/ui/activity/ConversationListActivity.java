/*
 * Sets up a page with only a title bar: the title is set to 会话列表 and the bar's left image finishes
 * the activity. No presenter is returned and the IView callbacks are left empty, so loading,
 * messages and replies are ignored.
 */
package com.seltevo.production.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

/**
 * 会话列表: the IM kit's conversation list page. The conversations themselves live on the IM
 * server, so the page holds only its title bar; the back image closes it.
 */
public class ConversationListActivity extends BaseActivity implements IView {
    /**
     * Package-private so the binding code can assign it; it must be bound before initData and
     * initListener use it.
     */
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout's id rather than inflating it.
        return R.layout.production_activity_conversation_list;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ll_barMenu.setMidText("会话列表");
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity is the whole back action; nothing is saved first.
                finish();
            }
        });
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
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void handleMessage(@NonNull Message message) {

    }
}
