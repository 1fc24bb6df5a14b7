/*
 * Screen for entering and saving a new warehouse record. initData creates one
 * SaveWarehouseInfoParam and fills in the logged-in user's company number and id. initLayout then
 * adds five input rows, and each row's callback writes its text into one field of that same param.
 * Tapping the bar's right text runs savePurchase, which needs a non-empty name, shows a loading
 * dialog and passes the param to the presenter's addWarehouse. handleMessage treats what 1 as
 * success: it shows a toast, posts a tagged EventBus message and closes the screen.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.xdzs.com.customview.MyPageEditView;

import butterknife.BindView;

import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.storage_goods.entity.WarehouseDate;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.presenter.WarehousePresenter;

import org.simple.eventbus.EventBus;

public class AddWarehouseActivity extends BaseActivity<WarehousePresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;
    /**
     * Shared state for the whole screen: it is null until initData runs. The row callbacks write
     * into it, and savePurchase reads it.
     */
    WarehouseDate.SaveWarehouseInfoParam warehouseInfoParam = null;
    /**
     * Assigned to this in initData and used for every AlertHelper and login-info call.
     */
    Context context;
    @Override
    public int initView(Bundle bundle) {
        // Uses the layout from the storage module's R, not this module's R.
        return com.seltevo.storage.R.layout.storage_add_warehouse;
    }

    @Override
    public void initData(Bundle bundle) {
        // Must be set before the two lines below, because both pass context to getLoginResultInfo.
        context=this;
        ll_barMenu.setMidText("添加仓库");
        warehouseInfoParam=new WarehouseDate.SaveWarehouseInfoParam();
        // Both values come from the stored login result, which is fetched once per line.
        warehouseInfoParam.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        warehouseInfoParam.userId=CommDateGlobal.getLoginResultInfo(context).id;
        // Runs after the param exists, because every row callback writes into warehouseInfoParam.
        initLayout();
    }

    @Override
    public void initListener() {
        // Only the back arrow uses NoDoubleClickListener; the save text uses a plain listener, so
        // each tap reaches savePurchase.
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePurchase();
            }
        });
    }

    /**
     * Only the name is checked. Code, address, area and remark stay null unless their rows
     * reported text, and they are sent as they are.
     */
    private void savePurchase() {
        if (ComCheckhelper.isNullOrEmpty(warehouseInfoParam.name)) {
            AlertHelper.getInstance(context).showToast("请填写仓库名称");
        } else {
            // The dialog stays up until hideLoading or showMessage is called.
            AlertHelper.getInstance(context).showLoading(this, "保存中...");
            // Message.obtain(this) ties the reply to this view, so the result comes back through
            // handleMessage.
            mPresenter.addWarehouse(context, Message.obtain(this), warehouseInfoParam);
        }
    }
    @Override
    public WarehousePresenter obtainPresenter() {
        return new WarehousePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }
    /**
     * Builds five rows in display order, top to bottom. Each row's onClickItem copies its string
     * into one param field, and onFocusChange is ignored.
     */
    public void initLayout() {
        final MyPageEditView myPageEditView=new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String str) {
                warehouseInfoParam.name=str;
            }
        });

        myPageEditView.setTextValue("仓库名称","",40,"请输入");
        ll_main_layout.addView(myPageEditView);
        final MyPageEditView myPageEditView2=new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String str) {
                warehouseInfoParam.code=str;
            }
        });
        myPageEditView2.setTextValue("仓库编号","",20,"请输入");
        ll_main_layout.addView(myPageEditView2);
        final MyPageEditView myPageEditView3=new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String str) {
                warehouseInfoParam.address=str;
            }
        });
        myPageEditView3.setTextValue("仓库位置","",50,"请输入");
        ll_main_layout.addView(myPageEditView3);
        final MyPageEditView myPageEditView4=new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }
            @Override
            public void onClickItem(String str) {
                warehouseInfoParam.area=str;
            }
        });
        // This overload takes a fifth argument that adds the unit label, square metres, after the
        // area field.
        myPageEditView4.setTextValue("面积大小","",50,"请输入","平方米");
        ll_main_layout.addView(myPageEditView4);

        final MyPageEditView myPageEditView5=new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String str) {
                warehouseInfoParam.remark=str;
            }
        });
        myPageEditView5.setTextValue("备注","",250,"请输入");
        ll_main_layout.addView(myPageEditView5);
        // Hides the soft keyboard once all the rows are added.
        ComCheckhelper.closeKeyboard(this);
    }

    /**
     * Left empty because savePurchase shows the loading dialog itself.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * Only hides the loading dialog; the message text is not shown.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1 is handled. Any other value leaves the screen open and the dialog as it was.
        switch (message.what){
            case 1:
                AlertHelper.getInstance(context).showToast("添加成功！");
                // Fully qualified because the imported Message is the mvp type, not the Android
                // one.
                android.os.Message messages = new android.os.Message();
                messages.what=1005;
                // Subscribers registered under the "WAREHOUSE_OPERATION" tag receive what 1005,
                // which tells them a warehouse was added.
                EventBus.getDefault().post(messages, "WAREHOUSE_OPERATION");
                finish();
                break;
        }
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
