/*
 * initView inflates the page layout, and initData then places the IM kit's
 * ConversationListFragment in the layout's rong_content container as a child fragment. The
 * remaining IView hooks and initListener have empty bodies and obtainPresenter returns null, so
 * this page never receives presenter messages or loading calls.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.weatherbureaucomponent.R;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 聊天记录: the IM kit's list of private conversations, placed in this page's container. It needs
 * no presenter.
 */
public class RongyunMsgInfoFragment extends BaseFragment<IPresenter> implements IView {
    /**
     * Reset from getActivity in both initView and initData. initData reads it to get the package
     * name for the list's URI.
     */
    Context context;
    /**
     * Kept across initView calls, so a repeated call can first detach the previous view from its
     * old parent.
     */
    View view;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view from an earlier call is removed from its parent first. A new view is inflated
            // anyway and replaces the field.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // attachToRoot is false; the fragment framework adds the returned view to container
            // itself.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.weather_fragment_rongyun_msg, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        // If inflation throws InflateException, the exception is swallowed. The returned view is
        // then the previous one, or null on the first call.
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // The list is added once; a repeated initData keeps the one already there.
        if (getChildFragmentManager().findFragmentById(R.id.rong_content) == null) {
            ConversationListFragment listFragment = new ConversationListFragment();
            Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversationlist")
                    .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                    .build();
            listFragment.setUri(uri);
            // replace swaps out whatever the container holds. commit schedules the transaction
            // rather than running it at once.
            getChildFragmentManager().beginTransaction().replace(R.id.rong_content, listFragment).commit();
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
    public void setData(Object data) {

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
