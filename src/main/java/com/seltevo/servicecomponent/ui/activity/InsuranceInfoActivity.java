/*
 * Shows one insurance item, loaded by the "id" extra, and offers actions that depend on whether a
 * "Tag" extra was passed. initData reads the extras and getData asks InsurancePresenter for the
 * item. The reply arrives in handleMessage as what 1; it is stored in info and fills the views. A
 * what 2 reply confirms a status change with a toast. The right menu text and the main button do
 * nothing until info is set. With a Tag, the main button opens a consult page; without one, it
 * asks the presenter to change the item's status.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.serverscomponent.entity.ServerItemData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.servicecomponent.persenter.InsurancePresenter;
import com.xiaojinzi.component.impl.Router;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class InsuranceInfoActivity extends BaseActivity<InsurancePresenter> implements IView {

    @BindView(com.seltevo.servicecomponent.R.id.search_go_btn)
    TextView tvContent;

    @BindView(R.id.install_share)
    TextView tvBrief;

    @BindView(R.id.m_myHouseTypePaper)
    ImageView ivPhoto;

    @BindView(R.id.tv_farm_name)
    Button btnUpperLower;

    @BindView(R.id.btn_search)
    Button btnChatMessage;


    @BindView(R.id.mRvReplayList)
    PercentLinearLayout llTvPrice;

    @BindView(R.id.ll_paper)
    TextView tvJs;

    @BindView(com.seltevo.servicecomponent.R.id.tv_time_title)
    TextView tvName;

    @BindView(R.id.v_line)
    CustomNavigatorBar cnBarMenu;

    @BindView(R.id.mSupplierPaper)
    TextView tvPrice;


    Context context;
    /**
     * Request object built in getData and reused by alterStatus.
     */
    ServerItemData.InsuranceInfo insuranceInfo=null;
    ServerItemData.AlterInsuranceStatus alterInsuranceStatus;
    /**
     * Stays null until the what 1 reply arrives; the click handlers check it before doing
     * anything.
     */
    ServerItemData.InsuranceInfoResult info=null;
    /**
     * Copied from the intent extras; each is null when its key is absent. A non-empty Tag switches
     * the screen into consult mode.
     */
    String Tag=null,stateVal=null,stateNameVal=null;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.servicecomponent.R.layout.servers_activity_insurance_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        Bundle bundle=getIntent().getExtras();
         // With no extras at all, nothing is requested and the screen stays as the layout defines
         // it.
         if (bundle!=null){
             // A missing "id" closes the screen at once; return stops getData from running on the
             // finishing activity.
             if (!bundle.containsKey("id")){
                 AlertHelper.getInstance(context).showCenterToast("id参数错误！");
                 finish();
                 return;
             }

             stateVal=bundle.getString("stateVal");
             stateNameVal=bundle.getString("stateNameVal");
             Tag=bundle.getString("Tag");
            getData(bundle.getString("id"));
         }
    }

    public void getData(String id){
        insuranceInfo=new ServerItemData.InsuranceInfo();
        insuranceInfo.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        insuranceInfo.userId= CommDateGlobal.getLoginResultInfo(context).id;
        insuranceInfo.id=id;
        mPresenter.getInsuranceInfo(context, Message.obtain(this),insuranceInfo);
    }

    @Override
    public void initListener() {
        cnBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens InsuranceItemActivity with tag "100100" and the loaded item, so it can only run
        // after the item has loaded.
        cnBarMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (info==null){
                    return;
                }
                Intent intent=new Intent(InsuranceInfoActivity.this,InsuranceItemActivity.class);
                Bundle bundle =new Bundle();
                bundle.putString("tag","100100");
                // info is serialized as JSON.
                bundle.putString("info", ComCheckhelper.getObjectToJson(info));
                intent.putExtras(bundle);
                ArtUtils.startActivity(intent);
            }
        });

        btnUpperLower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info==null){
                    return;
                }
                // A non-empty Tag sends the stored state values and the item creator's id and name
                // to the consult add page. An empty or null Tag changes the item's status through
                // alterStatus instead.
                if (!ComCheckhelper.isNullOrEmpty(Tag)){
                    Router.with(context).hostAndPath("production/sysadviceservice/main/add")
                            .putString("stateVal",stateVal)
                            .putString("stateNameVal",stateNameVal)
                            .putString("userId", info.createUserId)
                            .putString("userName", info.createUserName)
                            .navigate();
                }else {
                    alterStatus();
                }
            }
        });

        btnChatMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a private chat whose target id is the creator's id and whose title is the
                // company name. The + "" turns each field into a string.
                if (RongIM.getInstance() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", ComCheckhelper.getObjectToJson(info));
                    bundle.putInt("type",1);
                    RongIM.getInstance().startConversation(context,
                            Conversation.ConversationType.PRIVATE,
                            info.createUserId+""  ,
                            info.companyName+"",
                            bundle);
                }
            }
        });
    }

    /**
     * Sends a status-change request holding only the item id. Integer.valueOf throws
     * NumberFormatException if info.id is not a whole number.
     */
    public void alterStatus(){
        if (info==null){
            return;
        }
        alterInsuranceStatus=new ServerItemData.AlterInsuranceStatus();
        alterInsuranceStatus.id=Integer.valueOf(info.id);
        insuranceInfo.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        insuranceInfo.userId= CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.alterInsuranceStatus(context, Message.obtain(this), alterInsuranceStatus);
    }

    @Override
    public InsurancePresenter obtainPresenter() {
        return new InsurancePresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        // 1 means the item has been fetched and 2 means the status change succeeded; any other
        // value is ignored.
        switch (message.what){
            case 1:
                info=(ServerItemData.InsuranceInfoResult) message.obj;
                tvName.setText(info.name);
                Spanned spanned;
                String htmlContent=ComCheckhelper.isNullOrEmptyToStr(info.content);
                // From Android N (API 24) the two-argument fromHtml is used, and
                // FROM_HTML_MODE_LEGACY keeps the parsing that the one-argument form gives on
                // older versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    spanned = Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_LEGACY );
                } else {
                    spanned = Html.fromHtml(htmlContent);
                }
                tvContent.setText(spanned);
                tvBrief.setText(info.brief);
                 RequestOptions option =new RequestOptions();
                 option.placeholder(com.seltevo.component.R.drawable.ic_loading_big_gif);
                 option.error(com.seltevo.component.R.drawable.iv_product_default);
                 // The image URL is servicePath followed directly by cover; for example, "base/"
                 // plus "a.jpg" gives "base/a.jpg". While the image loads, the placeholder GIF
                 // shows, and the default product image shows if loading fails.
                 Glide.with(context).setDefaultRequestOptions(option).load(info.servicePath+info.cover).into(ivPhoto);
                  // An empty price hides the whole price row rather than showing a blank value.
                  if (!ComCheckhelper.isNullOrEmpty(info.price)){
                      tvPrice.setText(info.price);
                  }else {
                      llTvPrice.setVisibility(View.GONE);
                  }

                  // Consult mode labels the main button for consulting, shows it along with the
                  // chat button, and hides the right menu text. Without a Tag, these views keep
                  // the visibility set in the layout.
                  if (!ComCheckhelper.isNullOrEmpty(Tag)){
                      btnUpperLower.setText("咨  询");
                      btnUpperLower.setVisibility(View.VISIBLE);
                      cnBarMenu.getRightText().setVisibility(View.GONE);
                      btnChatMessage.setVisibility(View.VISIBLE);
                  }
                break;
            case 2:
                // Reached after a status change succeeds; the views are not reloaded.
                AlertHelper.getInstance(context).showCenterToast("成功");
                break;
        }
    }
}
