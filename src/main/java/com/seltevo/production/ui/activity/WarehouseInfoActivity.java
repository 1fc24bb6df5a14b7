/*
 * Shows one warehouse's details and lets the user edit its fields or switch its status. initData
 * checks the intent extras and asks WarehousePresenter for the details. The reply reaches
 * handleMessage, which stores it in detailsInfo and status and then calls initEdit and initLayout
 * to redraw. The isEdit flag is shared by the navigator-bar listeners, initEdit and initLayout,
 * and selects read-only rows or editable rows whose callbacks write straight into
 * savePurchaseInfo. A successful save or status change posts a WAREHOUSE_OPERATION event and
 * closes the screen.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.xdzs.com.customview.MyPageEditView;
import android.xdzs.com.customview.MyPageItemView;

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

public class WarehouseInfoActivity extends BaseActivity<WarehousePresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;

    Context context;
    /**
     * Buffer sent by savePurchase. It is created in initData with the company and user, refilled
     * from detailsInfo each time initLayout enters edit mode, and then updated field by field by
     * the edit-row callbacks.
     */
    WarehouseDate.SaveWarehouseInfoParam savePurchaseInfo=null;
    /**
     * Taken from the launching intent; 0 means the id is missing, and the activity closes.
     */
    int warehouseId=0;
    /**
     * True while editable rows are shown; the navigator-bar listeners and a 1002 reply in
     * handleMessage change it.
     */
    boolean isEdit=false;
    /**
     * Starts as the intent value and is overwritten by each details reply; initEdit and
     * updateStatusParam both branch on whether it equals 1.
     */
    int status;
    /**
     * Null until the first details reply arrives; while it is null, initLayout draws nothing and
     * the edit toggles do not switch modes.
     */
    WarehouseDate.WarehouseDetailsInfo detailsInfo=null;
    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_add_warehouse;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        ll_barMenu.setMidText("仓库详情");
        ll_barMenu.getRightText().setVisibility(View.GONE);
        // Both values come from the intent extras and fall back to 0 when a key is absent.
        warehouseId=getIntent().getExtras().getInt("warehouseId",0);
        status=getIntent().getExtras().getInt("status",0);
        // An id of 0 cannot be looked up, so the screen shows a toast and closes before any
        // request is sent.
        if(warehouseId==0){
            AlertHelper.getInstance(context).showToast("参数错误！");
            finish();
            return;
        }
        ll_btn.setVisibility(View.VISIBLE);
        submit_btn.setVisibility(View.VISIBLE);
        // initEdit, called a few lines below, recomputes this: it shows the right action for any
        // status other than 1, so status 2 also ends up showing it.
        if (status == 0) {
            ll_barMenu.setRightText("修改");
        } else {
            ll_barMenu.getRightText().setVisibility(View.GONE);
        }
        savePurchaseInfo=new WarehouseDate.SaveWarehouseInfoParam();
        savePurchaseInfo.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        savePurchaseInfo.userId=CommDateGlobal.getLoginResultInfo(context).id;
        // detailsInfo is still null at this point, so initLayout does nothing here; the real rows
        // are drawn once handleMessage receives the details.
        initLayout();
        initEdit();
        getWarehouseDetails();
    }

    /**
     * Sets the bar labels for the current isEdit, then applies status. Because the status block
     * runs last, status 1 hides the right action even in edit mode. Any other status shows the
     * right action, and the submit label depends only on whether status is 1.
     */
    void initEdit(){
        if(!isEdit) {
            ll_barMenu.getLeftText().setVisibility(View.GONE);
            ll_barMenu.setLeftText("");
            ll_barMenu.setMidText("仓库详情");
            ll_barMenu.setRightText("修改");
        }else{
            ll_barMenu.setRightText("保存修改");
            ll_barMenu.setMidText("修改仓库信息");
            ll_barMenu.getLeftText().setVisibility(View.VISIBLE);
            ll_barMenu.setLeftText("返回");
        }

        if(status!=1){
            ll_barMenu.getRightText().setVisibility(View.VISIBLE);
            submit_btn.setText("启用仓库");
        }else if(status==1){
            ll_barMenu.getRightText().setVisibility(View.GONE);
            submit_btn.setText("停用仓库");
        }
    }
    /**
     * Looks the warehouse up by warehouseId plus the logged-in company and user; handleMessage's
     * fallback branch casts the reply's obj to WarehouseDetailsInfo.
     */
    private void  getWarehouseDetails(){
        WarehouseDate.WarehouseDetailsInfoParam search=new WarehouseDate.WarehouseDetailsInfoParam();
        search.id=warehouseId;
        search.companyNo=CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId=CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getWarehouseDetails(context, Message.obtain(this), search);
    }
    @Override
    public void initListener() {
        // The back image and back text run the same logic. In edit mode with loaded details, they
        // return to the read-only rows without sending anything; otherwise they close the screen.
        // Typed values stay in savePurchaseInfo but are overwritten from detailsInfo the next time
        // edit mode is entered.
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(isEdit&&detailsInfo!=null){
                    isEdit=false;
                    initEdit();
                    initLayout();
                }else {
                    finish();
                }
            }
        });
        ll_barMenu.getLeftText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(isEdit&&detailsInfo!=null){
                    isEdit=false;
                    initEdit();
                    initLayout();
                }else {
                    finish();
                }
            }
        });
        // Unlike the back handlers, this uses a plain OnClickListener. When not editing and
        // details are loaded, it enters edit mode. In every other case it calls savePurchase,
        // whose name check stops the request if no name has been set yet.
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isEdit && detailsInfo != null) {
                    isEdit = true;
                    initEdit();
                    initLayout();
                } else {
                    savePurchase();
                }
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                updateStatusParam();
            }
        });

    }
    /**
     * Requests the opposite state: status 1 sends 2, and anything else sends 1. For example, a
     * warehouse at 0 or at 2 both send 1. The loading dialog opened here is closed by hideLoading
     * or showMessage.
     */
    void updateStatusParam(){
        WarehouseDate.UpdateStatusParam search=new WarehouseDate.UpdateStatusParam();
        search.warehouseId=warehouseId;
        search.companyNo=CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId=CommDateGlobal.getLoginResultInfo(context).id;
        if(status==1){
            search.status=2;
        }else{
            search.status=1;
        }
        AlertHelper.getInstance(context).showLoading(WarehouseInfoActivity.this,"保存中...");
        mPresenter.updateWarehouseStatus(context, Message.obtain(this), search);
    }
    /**
     * Only the name is checked before sending; the other fields go as the edit rows left them.
     */
    private void savePurchase(){
        if(ComCheckhelper.isNullOrEmpty(savePurchaseInfo.name)){
            AlertHelper.getInstance(context).showToast("请填写仓库名称");
            return;
        }
        AlertHelper.getInstance(context).showLoading(WarehouseInfoActivity.this,"保存中...");
        mPresenter.updateWarehouse(context, Message.obtain(this), savePurchaseInfo);
    }

    @Override
    public WarehousePresenter obtainPresenter() {
        return new WarehousePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Clears ll_main_layout on every call, so repeated calls never stack rows. Read-only mode adds
     * seven label rows. Edit mode first copies detailsInfo into savePurchaseInfo, discarding
     * unsaved edits, and then adds five editable rows, leaving out the create time and status.
     */
    public void initLayout(){
        if(detailsInfo!=null) {
            if (!isEdit) {
                ll_main_layout.removeAllViews();
                MyPageItemView rowPage = new MyPageItemView(context);
                rowPage.setTextValue("仓库名称", detailsInfo.name);
                ll_main_layout.addView(rowPage);
                rowPage = new MyPageItemView(context);
                rowPage.setTextValue("仓库编号",  detailsInfo.code + "");
                ll_main_layout.addView(rowPage);
                rowPage = new MyPageItemView(context);
                rowPage.setTextValue("仓库位置", detailsInfo.address+"");
                ll_main_layout.addView(rowPage);
                rowPage = new MyPageItemView(context);
                rowPage.setTextValue("面积大小", detailsInfo.area + "", "平方米");
                ll_main_layout.addView(rowPage);
                rowPage = new MyPageItemView(context);
                rowPage.setTextValue("创建时间", detailsInfo.createTime);
                ll_main_layout.addView(rowPage);
                rowPage = new MyPageItemView(context);
                // Status 1 and 0 each get their own label; every other value, such as 2, gets the
                // third label.
                rowPage.setTextValue("状态", detailsInfo.status==1?"启用":(detailsInfo.status==0?"未启用":"停用"));
                ll_main_layout.addView(rowPage);
                rowPage = new MyPageItemView(context);
                rowPage.setTextValue("备注", detailsInfo.remark);
                ll_main_layout.addView(rowPage);
            } else {
                ll_main_layout.removeAllViews();
                // Concatenating with an empty string gives the text form of id and area for the
                // save param.
                savePurchaseInfo.id = detailsInfo.id+"";
                savePurchaseInfo.name = detailsInfo.name;
                savePurchaseInfo.remark = detailsInfo.remark;
                savePurchaseInfo.address = detailsInfo.address;
                savePurchaseInfo.area = detailsInfo.area + "";
                savePurchaseInfo.code = detailsInfo.code;
                // Each edit row's onClickItem writes its value straight into the matching
                // savePurchaseInfo field; onFocusChange is left empty.
                MyPageEditView rowEditPage = new MyPageEditView(context,new MyPageEditView.ICoallBack() {
                    @Override
                    public void onFocusChange(boolean falg) {
                    }

                    @Override
                    public void onClickItem(String value) {
                        savePurchaseInfo.name = value;
                    }
                });
                rowEditPage.setTextValue("仓库名称", "", 40,ComCheckhelper.isNullOrEmptyToStr(savePurchaseInfo.name));
                ll_main_layout.addView(rowEditPage);
                rowEditPage = new MyPageEditView(context,new MyPageEditView.ICoallBack() {
                    @Override
                    public void onFocusChange(boolean falg) {
                    }

                    @Override
                    public void onClickItem(String value) {

                        savePurchaseInfo.code = value;
                    }
                });
                rowEditPage.setTextValue("仓库编号", "", 40,ComCheckhelper.isNullOrEmptyToStr(savePurchaseInfo.code));
                ll_main_layout.addView(rowEditPage);
                rowEditPage = new MyPageEditView(context,new MyPageEditView.ICoallBack() {
                    @Override
                    public void onFocusChange(boolean falg) {
                    }

                    @Override
                    public void onClickItem(String value) {

                        savePurchaseInfo.address = value;
                    }
                });
                rowEditPage.setTextValue("仓库位置", "", 40,ComCheckhelper.isNullOrEmptyToStr(savePurchaseInfo.address));
                ll_main_layout.addView(rowEditPage);
                rowEditPage = new MyPageEditView(context,new MyPageEditView.ICoallBack() {
                    @Override
                    public void onFocusChange(boolean falg) {
                    }

                    @Override
                    public void onClickItem(String value) {

                        savePurchaseInfo.area = value;
                    }
                });
                rowEditPage.setTextValue("面积大小", "", 40,ComCheckhelper.isNullOrEmptyToStr(savePurchaseInfo.area),"平方米");
                ll_main_layout.addView(rowEditPage);
                rowEditPage = new MyPageEditView(context,new MyPageEditView.ICoallBack() {
                    @Override
                    public void onFocusChange(boolean falg) {
                    }

                    @Override
                    public void onClickItem(String value) {

                        savePurchaseInfo.remark = value;
                    }
                });
                rowEditPage.setTextValue("备注", "", 250,ComCheckhelper.isNullOrEmptyToStr(savePurchaseInfo.remark));
                ll_main_layout.addView(rowEditPage);

            }
            // Runs after either mode, so a keyboard left open by an edit row is closed when the
            // rows are rebuilt.
            ComCheckhelper.closeKeyboard(WarehouseInfoActivity.this);
        }
    }

    /**
     * Left empty; savePurchase and updateStatusParam open the dialog themselves.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // Closes the loading dialog but does not display the message text.
        AlertHelper.getInstance(context).hideLoading();
    }
    /**
     * Only what 1 is handled. arg1 values 1002 and 1003 are success replies with different toasts:
     * 1002 also leaves edit mode. Both request the details again, post a message with what 1005
     * under the WAREHOUSE_OPERATION tag, and finish. Any other arg1 is treated as the details
     * reply.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if(message.arg1==1002){
                    isEdit=false;
                    initEdit();
                    AlertHelper.getInstance(context).showToast("修改成功!");
                    getWarehouseDetails();
                    android.os.Message messages = new android.os.Message();
                    messages.what = 1005;
                    EventBus.getDefault().post(messages,"WAREHOUSE_OPERATION");
                    finish();
                }else if(message.arg1==1003) {
                    AlertHelper.getInstance(context).showToast("提交成功!");
                    getWarehouseDetails();
                    android.os.Message messages = new android.os.Message();
                    messages.what = 1005;
                    EventBus.getDefault().post(messages,"WAREHOUSE_OPERATION");
                    finish();
                }else{
                    // status is replaced by the loaded value before initEdit runs, so the bar and
                    // submit label match the warehouse as stored.
                    detailsInfo=(WarehouseDate.WarehouseDetailsInfo)message.obj;
                    status=detailsInfo.status;
                    initEdit();
                    initLayout();
                }
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
