/*
 * Builds a form in one of two modes, chosen by the "isReserve" extra: a reservation form (object,
 * item, time, remarks) or a quote form (object, item, price, remarks). Each row's callback writes
 * its value into one shared ChatOrderData.AddReserve. save() then adds the logged-in user's id and
 * company number and passes the object to ChatOrderPresenter. The presenter replies through
 * handleMessage, where what 3 shows a toast and closes the screen. initData must create addReserve
 * before initLayout runs, because both initLayout and the row callbacks write into it.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.xdzs.com.customview.MyPageEditMulView;
import android.xdzs.com.customview.MyPageEditView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;

import butterknife.BindView;

import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.serverscomponent.entity.ChatOrderData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.servicecomponent.R;
import com.seltevo.servicecomponent.persenter.ChatOrderPresenter;
import com.xiaojinzi.component.anno.RouterAnno;

/**
 * Registers this screen with the router. Callers are expected to supply the string extras "name",
 * "company" and "isReserve".
 */
@RouterAnno(hostAndPath = "servers/messagechatorder/home",desc = "预约报价")
public class MessageChatOrderActivity extends BaseActivity<ChatOrderPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_content)
    PercentLinearLayout mLlContent;
    @BindView(R.id.tv_reserve)
    Button mTvReserve;
    @BindView(R.id.tv_offer)
    Button mTvOffer;
    /**
     * The request body shared by every row callback and by save(). A fresh instance is created on
     * each initData.
     */
    ChatOrderData.AddReserve addReserve;

    Context context;
    MyPageEditView editCompanyView;
    MyPageEditView editItemView;
    MyPageEditMulView editMulView;
    SelectItemView selectTimeView;
    /**
     * Any non-empty value selects reservation mode; null or an empty string selects quote mode.
     */
    String isReserve;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.servers_activity_chat_order_reserve;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Assigned before initLayout because every row view is constructed with this context.
        context = this;
        addReserve = new ChatOrderData.AddReserve();
        initLayout();
    }
    private void initLayout() {
        // The activity must be started with extras, because the bundle is read here without a null
        // check.
        Bundle bundle = this.getIntent().getExtras();
        String name = bundle.getString("name");
        String companyName = bundle.getString("company");
        isReserve = bundle.getString("isReserve");
        // the object and item rows can't be edited, so what they show is what is sent
        addReserve.name = "" + companyName;
        if(!ComCheckhelper.isNullOrEmpty(isReserve)){//预约
            editCompanyView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String str) {
                    addReserve.to_company_user_id = str;
                }
            });
            editCompanyView.setTextValue("预约对象", name, 40, "请输入预约对象名称", true);
            mLlContent.addView(editCompanyView);
            editItemView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String str) {
                    addReserve.name = str;
                }
            });
            editItemView.setTextValue("预约项目", "" + companyName , 40, "请输入项目", true);
            // Seeds the object with the raw name, so a missing extra leaves null here. The quote
            // branch prefixes "" and stores "null" instead. Editing the row overwrites this value.
            addReserve.to_company_user_id = name;
            mLlContent.addView(editItemView);

            selectTimeView = new SelectItemView(context, new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String code) {
                    // Stays null until a time is picked, and it is never set in quote mode.
                    addReserve.chat_order_time = code;
                }
            });
            selectTimeView.setTextValue("预约时间", "请选择", true, 1);
            mLlContent.addView(selectTimeView);

            editMulView = new MyPageEditMulView(context, new MyPageEditMulView.ICoallBack() {
                @Override
                public void onClickItem(String str) {
                    addReserve.remarks = str;
                }
            });
            editMulView.setTextValue("预约备注", "", true, 1, 250, "备注限50字...");
            mLlContent.addView(editMulView);

            // Only this mode's button is made visible here, so each mode shows just one way to
            // submit.
            mTvReserve.setVisibility(View.VISIBLE);

            mLlBarMenu.getMidText().setText("预约");
        }else{//报价
            editCompanyView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String str) {
                    addReserve.to_company_user_id = str;
                }
            });
            editCompanyView.setTextValue("报价对象", ""+name, 40, "请输入报价对象名称", true);
            mLlContent.addView(editCompanyView);
            editItemView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String str) {
                    addReserve.name = str;
                }
            });
            editItemView.setTextValue("报价项目", ""+companyName , 40, "请输入报价项目", true);
            // Seeded the same way as in reservation mode, but with "" prefixed so that a null name
            // becomes "null".
            addReserve.to_company_user_id = "" + name;
            mLlContent.addView(editItemView);
            // The field is reassigned to the price row. The item row stays in mLlContent, and its
            // callback still writes addReserve.name.
            editItemView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String str) {
                    addReserve.chat_order_price = str;
                }
            });
            // Uses the four-argument overload, without the trailing flag that the other rows pass.
            editItemView.setTextValue("报价价格", "", 40, "请输入价格");
            mLlContent.addView(editItemView);

            editMulView = new MyPageEditMulView(context, new MyPageEditMulView.ICoallBack() {
                @Override
                public void onClickItem(String str) {
                    addReserve.remarks = str;
                }
            });
            editMulView.setTextValue("报价备注", "", true, 1, 250, "备注限50字...");
            mLlContent.addView(editMulView);

            mTvOffer.setVisibility(View.VISIBLE);
            mLlBarMenu.getMidText().setText("报价");
        }



    }

    /**
     * Both action buttons send addReserve for the current user and company; the screen closes
     * once the server has it (handleMessage what 3). A click on the navigation bar only finishes.
     */
    @Override
    public void initListener() {
        // Both buttons send the same object. The two modes differ only in which field is filled:
        // chat_order_time for a reservation, chat_order_price for a quote.
        mTvReserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });

        mTvOffer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        mLlBarMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    private void save() {
        // User id and company number are read at click time, so they reflect the login current
        // when the user submits.
        addReserve.userId = CommDateGlobal.getLoginResultInfo(context).id;
        addReserve.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        // Message.obtain(this) ties the reply to this view, so the result comes back through
        // handleMessage.
        mPresenter.addReserve(context, Message.obtain(this), addReserve);
    }

    @Override
    public void handleMessage(Message message) {
        // Any other what value is ignored, so the form stays open with its entered values for
        // another try.
        if (message.what == 3) {
            AlertHelper.getInstance(context).showToast("提交成功！");
            finish();
        }
    }


    @Override
    public ChatOrderPresenter obtainPresenter() {
        // The presenter is built from the application component obtained from this activity's
        // context.
        return new ChatOrderPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
}
