/*
 * Loads and shows the details of one reservation. initData reads the id, is_pub and
 * toCompanyUserName extras, adds the logged-in user's company number and id, and asks the
 * presenter for the record. The reply comes back to handleMessage with what 1 and fills the text
 * views. When is_pub is 2, the reply fills the price row instead of the two time fields.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.MyPageEditView;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.serverscomponent.entity.ChatOrderData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.servicecomponent.persenter.ChatOrderPresenter;

public class ReserveOfferInfoActivity extends BaseActivity<ChatOrderPresenter> implements IView {
    public static final int TAG = 121212;
    Context context;

    @BindView(R.id.v_line)
    CustomNavigatorBar cn_barMenu;

    @BindView(com.seltevo.servicecomponent.R.id.tv_time_title)
    TextView tv_name;

    @BindView(com.seltevo.servicecomponent.R.id.tl_file)
    TextView tv_remark;

    @BindView(R.id.tv_typeName)
    LinearLayout ll_status;

    @BindView(R.id.ll_select)
    LinearLayout ll_order_time;

    @BindView(R.id.ll_content)
    TextView tv_status;

    @BindView(R.id.iv_line)
    TextView tv_to_company;

    @BindView(R.id.house_tab_layout)
    TextView tv_chat_order_time;

    @BindView(R.id.tv_user)
    TextView tv_cre_time;

    @BindView(R.id.mSupplierPaper)
    TextView tv_price;

    @BindView(com.seltevo.servicecomponent.R.id.rl_main)
    LinearLayout ll_price;

    MyPageEditView editNameView;
    MyPageEditView editPriceView;

    ChatOrderData.ReserveInfoParam reserveInfoParam = null;
    ChatOrderData.GetReserveInfo getReserveInfo = null;

    /**
     * Indexed by the reply's status, so status must lie between 0 and 4; any other value throws
     * ArrayIndexOutOfBoundsException in handleMessage.
     */
    public static String[] titles = new String[]{"未知", "待赴约", "已完成", "已取消", "已过期"};

    /**
     * Stays 0 when there are no extras, and Bundle.getInt also yields 0 for a missing key. Only
     * the value 2 selects the offer layout.
     */
    public Integer isPub = 0;
    public String toCompanyUserName;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.servicecomponent.R.layout.servers_activity_reserve_offer_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;

        reserveInfoParam = new ChatOrderData.ReserveInfoParam();
        Bundle bundle = this.getIntent().getExtras();
        // Without extras no request is sent, so handleMessage never runs and the views keep their
        // layout defaults.
        if (bundle != null) {
            reserveInfoParam.id = bundle.getString("id");
            isPub = bundle.getInt("is_pub");
            toCompanyUserName = bundle.getString("toCompanyUserName");
            // Both lookups assume a stored login result with a non-null user.
            reserveInfoParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            reserveInfoParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
            // Message.obtain(this) addresses the reply to this view, so the result arrives in
            // handleMessage.
            mPresenter.getReserveInfo(context, Message.obtain(this), reserveInfoParam);
        }

    }

    @Override
    public void initListener() {
        cn_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public ChatOrderPresenter obtainPresenter() {
        return new ChatOrderPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        switch (message.what) {
            case 1:
                // The cast assumes the presenter puts a GetReserveInfo in obj for what 1; other
                // what values are ignored.
                getReserveInfo = (ChatOrderData.GetReserveInfo) message.obj;
                tv_status.setText(titles[getReserveInfo.status]);
                tv_name.setText(getReserveInfo.name);
                tv_remark.setText(getReserveInfo.remarks);

                // Comes from the extras, not from the reply, and is null if the key was not
                // passed.
                tv_to_company.setText(toCompanyUserName);
                if (isPub != 2) {
                    // String concatenation turns the time values into text; a reference field
                    // holding null would show as the word null.
                    tv_chat_order_time.setText(getReserveInfo.chatOrderTime + "");
                    tv_cre_time.setText(getReserveInfo.createDate + "");
                } else {
                    // Offer mode hides the status and appointment rows, shows the price row with the
                    // quoted price and retitles the bar. The two time fields are left unset.
                    ll_status.setVisibility(View.GONE);
                    ll_order_time.setVisibility(View.GONE);
                    ll_price.setVisibility(View.VISIBLE);
                    tv_price.setText(getReserveInfo.chatOrderPrice + "");
                    cn_barMenu.setMidText("报价详情");

                }
                break;
            default:
                break;
        }
    }
}
