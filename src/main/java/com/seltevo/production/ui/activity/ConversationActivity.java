/*
 * Detail screen opened with a data URI and a bundle. The URI's "title" parameter sets the bar
 * title and is also passed on by both buttons. When the extras carry type 1, the "info" JSON fills
 * the header image, price, title and brief, and the reserve and offer actions are swapped for the
 * reserve-number row. Both buttons navigate through Router to the same chat-order path.
 * handleMessage handles no message codes.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.serverscomponent.entity.ServerItemData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.xiaojinzi.component.impl.Router;

public class ConversationActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(com.seltevo.aac.R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.aac.R.id.btn_reserve)
    Button btnReserve;
    @BindView(R.id.btn_offer)
    Button btnOffer;
    @BindView(R.id.iv_header)
    RoundedImageView ivHeader;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_brief)
    TextView tvbrief;
    @BindView(com.seltevo.aac.R.id.ll_reserve_offer)
    LinearLayout llReserveOffer;
    @BindView(R.id.ll_reserve)
    LinearLayout llReserveNum;
    Context context;
    /**
     * Starts as an empty object and is replaced only when type is 1.
     */
    ServerItemData.InsuranceInfoResult info = null;

    @Override
    public int initView(Bundle bundle) {
        return R.layout.common_conversation;
    }

    @Override
    public void initData(Bundle bundle) {
        info = new ServerItemData.InsuranceInfoResult();
        context = this;
        // Extras must be present: getExtras returns null when the intent carries none, and the
        // getInt call below would then throw NullPointerException.
        Bundle extras = getIntent().getExtras();//得到传过来的bundle
        getIntent().getData().getQueryParameter("targetId");
        // May be null when the URI has no title parameter; this is handled at the check further
        // down.
        String title = getIntent().getData().getQueryParameter("title");
        // getInt returns 0 when the key is missing, so only an explicit 1 enters this branch.
        if (extras.getInt("type") == 1) {
        /*预定数量*/
            info = ComCheckhelper.getJsonToObject(extras.getString("info"), ServerItemData.InsuranceInfoResult.class);
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(com.seltevo.component.R.drawable.ic_loading_big_gif);
            requestOptions.error(com.seltevo.component.R.drawable.iv_product_default);
            // The URL is servicePath joined directly to cover; for example, "/files/" and "a.png"
            // give "/files/a.png". The placeholder shows while loading, and the error drawable
            // shows on failure.
            Glide.with(context).setDefaultRequestOptions(requestOptions)
                    .load(info.servicePath + info.cover).into(ivHeader);
            tvPrice.setText(info.price);
            // Concatenating with "" turns a null name into the text "null".
            tvTitle.setText("" + info.name);
            tvbrief.setText("" + info.content);
            // In type-1 mode both action buttons and their container are hidden, and only the
            // reserve-number row is shown.
            btnReserve.setVisibility(View.GONE);
            btnOffer.setVisibility(View.GONE);
            llReserveOffer.setVisibility(View.GONE);
            llReserveNum.setVisibility(View.VISIBLE);
        }
        // An empty or missing title leaves the bar with its layout default.
        if (!ComCheckhelper.isNullOrEmpty(title)) {
            ll_barMenu.setMidText(ComCheckhelper.isNullOrEmptyToStr(title));
        }
    }

    public void setDate() {

    }
    @Override
    public void initListener() {

        // The back arrow just closes the screen.
        ll_barMenu.setLeftImageOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        // Both buttons open the same chat-order path with the title as toName. Reserve also passes
        // isReserve "true" and a name extra; offer passes the title as the name the form shows.
        btnReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is read from the URI again at click time rather than stored.
                String toName = getIntent().getData().getQueryParameter("title");
                String  companyName= "服务公司";
                Router.with(context)
                        .hostAndPath("servers/messagechatorder/home")
                        .putString("toName", toName)
                        .putString("company",  companyName)
                        .putString("isReserve",  "true")
                        .putString("name",  "测试参数")
                        .navigate();
            }
        });
        btnOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup as the reserve button; here the title is sent both as toName and as
                // name.
                String toName = getIntent().getData().getQueryParameter("title");
                String  companyName= "服务公司";
                Router.with(context)
                        .hostAndPath("servers/messagechatorder/home")
                        .putString("toName", toName)
                        .putString("name", toName)
                        .putString("company",  companyName)
                        .navigate();
            }
        });
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * Hides the loading dialog before showing the text as a centred toast.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * The switch has no cases, so every message is ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

        }

    }


}
