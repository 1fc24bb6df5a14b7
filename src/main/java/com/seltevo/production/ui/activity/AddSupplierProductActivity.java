/*
 * Runs a form that links a product to a supplier with a purchase price and a remark, in a mode
 * chosen by the "parentType" extra: 1 creates a record, 2 edits a record passed as JSON in "info",
 * and any other value loads the record by "productId" through the presenter and shows it
 * read-only. All input lives in supplierProductAdd, which initLayout builds views around and which
 * the field callbacks and picker events write back into. Product and supplier are chosen on
 * separate selection screens whose picks come back through EventBus in onReceive. Saves, status
 * changes and loads go through SupplierPresenter, whose answers arrive in handleMessage.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.common.CrPage.EditCommonView;
import android.xdzs.com.customview.common.CrPage.EditMulView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.helper.StringHelper;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.storage_goods.entity.SupplierData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.presenter.SupplierPresenter;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AddSupplierProductActivity extends BaseActivity<SupplierPresenter> implements IView{

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;

    @BindView(com.seltevo.aac.R.id.ll_btn)
    LinearLayout ll_btn;

    @BindView(com.seltevo.aac.R.id.submit_btn)
    Button submit_btn;

    /**
     * Last known status of the record. It is compared as text through ""+status, and only 1 counts
     * as active, so the bottom button then offers to disable.
     */
    int status;

    ImageView product_imageView;
    ImageView product_imageView2;

    ImageView supplier_imageView;
    ImageView supplier_imageView2;

    TextView product_name;
    TextView supplier_name;
    TextView tv_product_line;
    TextView tv_supplier_line;
    LinearLayout product_click;
    LinearLayout supplier_click;

    ColorDialog dialog;

    EditCommonView editView1;
    SelectItemView selectItemView;
    EditCommonView cost_editView;
    EditMulView editMulView;


    TextView supplier_title;
    TextView product_title;

    Context context;
    /**
     * Id of the record to load in view mode, read from the "productId" extra; Bundle.getInt gives
     * 0 when that key is absent.
     */
    int ProductId;

    /**
     * Request model being edited. The anonymous callbacks read this field each time they run, so
     * after it is replaced with a new instance they write into the new one.
     */
    SupplierData.SupplierProductAdd supplierProductAdd = null;

    /**
     * Record shown in edit and view modes, from the "info" extra or from a load answer. Display
     * names (name, suplierName) are read only from here, never from supplierProductAdd.
     */
    SupplierData.SupplierProductListInfo  SupplierInfo  = null;

    // 1: add, 2: edit, 3: view details
    int type = 0;
    /**
     * True while the right-hand bar text means save; false in view mode, where the same text
     * switches the screen into edit mode.
     */
    boolean isEidt = false;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_add_product_category;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.search_edit_frame).setVisibility(View.GONE); // the shared layout's other bar is another screen's
        context = this;

        // The launching intent must carry extras; every read here goes through getExtras() with no
        // null check.
        type = getIntent().getExtras().getInt("parentType");
        ProductId = getIntent().getExtras().getInt("productId");
        SupplierInfo = ComCheckhelper.getJsonToObject(getIntent().getExtras().getString("info",""), SupplierData.SupplierProductListInfo.class);

        // Add mode starts from a blank model stamped with company number and user id from the
        // login info, and leaves the status button as the layout has it.
        if(type==1){
            ll_barMenu.setMidText("添加供应商货品");
            isEidt = true;
            supplierProductAdd = new SupplierData.SupplierProductAdd();
            supplierProductAdd.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            supplierProductAdd.userId = CommDateGlobal.getLoginResultInfo(context).id;
            initLayout();
        }else if(type==2){
            ll_barMenu.setMidText("修改供应商货品");

            // Each field is copied from the record so that a save with no changes sends the
            // existing values back; status is kept apart for the toggle button.
            supplierProductAdd = new SupplierData.SupplierProductAdd();
            supplierProductAdd.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            supplierProductAdd.userId = CommDateGlobal.getLoginResultInfo(context).id;
            supplierProductAdd.productName = SupplierInfo.productName;
            supplierProductAdd.productId = SupplierInfo.productId;
            supplierProductAdd.suplierId = SupplierInfo.suplierId;
            supplierProductAdd.price = SupplierInfo.price;
            supplierProductAdd.warrantyPeriod = SupplierInfo.warrantyPeriod;
            supplierProductAdd.remark = SupplierInfo.remark;
            supplierProductAdd.id = SupplierInfo.id;
            status = SupplierInfo.status;

            ll_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.VISIBLE);

            if("1".equals(""+status))
                submit_btn.setText("停用供应商货品");
            else
                submit_btn.setText("启用供应商货品");

            initLayout();
        }else{
            ll_barMenu.setMidText("供应商货品详情");
            // No form is built here; initLayout runs only when the load answers in handleMessage
            // case 3.
            getSupplierProductView();
        }
    }

    @Override
    public void initListener() {

        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        // Saving when editable; otherwise type becomes 2 so the later save calls update rather
        // than add, and the form is rebuilt with editable fields.
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(isEidt){
                    saveCategory();
                }else{
                    type = 2;
                    isEidt = true;
                    initLayout();
                }
            }
        });

        submit_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // A new dialog is built on each tap. The positive button only dismisses it, and
                // the negative button carries out the change.
                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定修改供应商货品状态吗？");
                dialog.setColor("#65a031");
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        if("1".equals(""+status)){
                            // disable the supplier product
                            statusProduct(2);
                            // The local status and label flip as soon as the request is sent, so
                            // the next tap sends the opposite value.
                            status = 2;
                            submit_btn.setText("启用供应商货品");
                        }else{
                            // enable the supplier product
                            statusProduct(1);
                            status = 1;
                            submit_btn.setText("停用供应商货品");
                        }
                        dialog.dismiss();
                    }
                }).show();

            }
        });

    }


    /**
     * Checks the four required fields and marks every missing one instead of stopping at the
     * first; remark is optional. Example: with no supplier and no price, the supplier row turns
     * red, the price field shows its hint, a toast appears and no request is sent. When all pass,
     * type 1 calls add and any other type calls update.
     */
    private void saveCategory(){

        boolean go = true;
        // Empty text and null both count as missing; "".equals(null) is false, so the order of the
        // two tests cannot throw.
        if ( "".equals(supplierProductAdd.productName)|| supplierProductAdd.productName==null){
            editView1.HintText();
            go = false;
        }
        if ( "".equals(supplierProductAdd.productId)|| supplierProductAdd.productId==null){
            product_name.setText("必选");
            product_name.setTextColor(getResources().getColor(android.xdzs.com.customview.R.color.red));
            go = false;
        }
        if ( "".equals(supplierProductAdd.suplierId)|| supplierProductAdd.suplierId==null){
            supplier_name.setText("必选");
            supplier_name.setTextColor(getResources().getColor(android.xdzs.com.customview.R.color.red));
            go = false;
        }
        if ( "".equals(supplierProductAdd.price)|| supplierProductAdd.price==null){
            cost_editView.HintText();
            go = false;
        }



        if(go){

            // This loading dialog is closed by hideLoading or showMessage when the presenter
            // reports back.
            AlertHelper.getInstance(context).showLoading(this,"保存中...");

            if(type==1){
                mPresenter.getSupplierProductAdd(context,com.seltevo.networklib.mvp.Message.obtain(this),supplierProductAdd);
            }else{
                mPresenter.getSupplierProductUpdate(context,com.seltevo.networklib.mvp.Message.obtain(this),supplierProductAdd);
            }
        }else{
            AlertHelper.getInstance(context).showToast("请完善信息！");

        }
    }


    @Override
    public SupplierPresenter obtainPresenter() {
        return new SupplierPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Rebuilds the whole form on each call, clearing old rows first so a second call (load answer,
     * switch to edit) does not stack duplicates. Rows go name, product picker, supplier picker,
     * price, remark. Type 1 gives empty editable fields, 2 prefilled editable ones, 3 read-only
     * ones; any other type adds the rows without filling them.
     */
    public void initLayout(){

        if(isEidt){
            ll_barMenu.getRightText().setText("保存");
        }else{
            ll_barMenu.getRightText().setText("修改");
        }

        ll_main_layout.removeAllViews();


        // onClickItem receives the typed text and copies it straight into the model, which is how
        // saveCategory sees the user's input.
        editView1 = new EditCommonView(context, new EditCommonView.ICallBack() {
            @Override
            public void onFocusChange(boolean falg) {
            }
            @Override
            public void onClickItem(String s) {
                supplierProductAdd.productName = s;
            }
        });
        if(type==2){
            editView1.setTextValue("产品名称","请输入",25,true,supplierProductAdd.productName);
        }else if(type==1){
            editView1.setTextValue("产品名称","请输入",25,true);
        }else if(type==3){
            editView1.setOnlyShow("产品名称",supplierProductAdd.productName);
        }
        ll_main_layout.addView(editView1);


        // Product picker row from a shared row layout: imageView2 clears the choice, while
        // imageView and the whole row open the selection screen.
        View product_v = LayoutInflater.from(context).inflate(android.xdzs.com.customview.R.layout.cr_layout_tab_select, null, false);
        product_title = (TextView)product_v.findViewById(android.xdzs.com.customview.R.id.titletext);
        product_name = (TextView)product_v.findViewById(android.xdzs.com.customview.R.id.tv_name);
        tv_product_line = (TextView)product_v.findViewById(android.xdzs.com.customview.R.id.tv_userName_line);
        product_click = (LinearLayout)product_v.findViewById(android.xdzs.com.customview.R.id.ll_click);
        tv_product_line.setVisibility(View.VISIBLE);
        tv_product_line.setTextColor(getResources().getColor(android.xdzs.com.customview.R.color.et_line));
        product_imageView = (ImageView)product_v.findViewById(android.xdzs.com.customview.R.id.imageView1);
        product_imageView2 = (ImageView)product_v.findViewById(android.xdzs.com.customview.R.id.imageView2);
        product_v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        product_title.setText(StringHelper.updateTextWidth("关联货品"));
        product_name.setHint("请选择...");

        product_imageView2.setOnClickListener(new com.seltevo.networklib.utils.NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                product_name.setText("");
                product_imageView2.setVisibility(View.GONE);
                // Setting the id to null makes saveCategory flag the product as required again.
                supplierProductAdd.productId = null;
            }
        });

        product_imageView.setOnClickListener(new com.seltevo.networklib.utils.NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // The selection screen gets type 2 and the current id as "typeId"; its pick
                // returns as event 2001 in onReceive, not as an activity result.
                Intent intent = new Intent(context, SelectProductActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("typeId", supplierProductAdd.productId);
                ArtUtils.startActivity(intent);

            }
        });

        product_click.setOnClickListener(new com.seltevo.networklib.utils.NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                Intent intent = new Intent(context, SelectProductActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("typeId", supplierProductAdd.productId);
                ArtUtils.startActivity(intent);           }
        });

        if(type==2){
            // The product's shown name comes from SupplierInfo.name, since the model holds only
            // the id.
            product_name.setText(ComCheckhelper.isNullOrEmptyToStr(SupplierInfo.name));
            product_imageView2.setVisibility(View.VISIBLE);
        }else if(type==1){
            product_imageView2.setVisibility(View.GONE);
        }else if(type==3){
            product_imageView2.setVisibility(View.GONE);
            product_imageView.setVisibility(View.GONE);
            // In read-only mode both icons are hidden and the row stops taking clicks, so the
            // choice cannot change.
            product_click.setClickable(false);
            product_name.setText(ComCheckhelper.isNullOrEmptyToStr(SupplierInfo.name));
        }

        ll_main_layout.addView(product_v);


        // Supplier row built the same way as the product row; its pick returns as event 2002.
        View supplier_v = LayoutInflater.from(context).inflate(android.xdzs.com.customview.R.layout.cr_layout_tab_select, null, false);
        supplier_title = (TextView)supplier_v.findViewById(android.xdzs.com.customview.R.id.titletext);
        supplier_name = (TextView)supplier_v.findViewById(android.xdzs.com.customview.R.id.tv_name);
        tv_supplier_line = (TextView)supplier_v.findViewById(android.xdzs.com.customview.R.id.tv_userName_line);
        supplier_click = (LinearLayout)supplier_v.findViewById(android.xdzs.com.customview.R.id.ll_click);

        tv_supplier_line.setVisibility(View.VISIBLE);
        tv_supplier_line.setTextColor(getResources().getColor(android.xdzs.com.customview.R.color.et_line));
        supplier_imageView = (ImageView)supplier_v.findViewById(android.xdzs.com.customview.R.id.imageView1);
        supplier_imageView2 = (ImageView)supplier_v.findViewById(android.xdzs.com.customview.R.id.imageView2);
        supplier_v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        supplier_title.setText(StringHelper.updateTextWidth("供应商"));
        supplier_name.setHint("请选择...");

        supplier_imageView2.setOnClickListener(new com.seltevo.networklib.utils.NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                supplier_name.setText("");
                supplier_imageView2.setVisibility(View.GONE);
                supplierProductAdd.suplierId= null;
            }
        });

        supplier_imageView.setOnClickListener(new com.seltevo.networklib.utils.NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                // Same launch pattern as the product picker, passing the current supplier id as
                // "typeId".
                Intent intent = new Intent(context, SelectSupplierManagementActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("typeId", supplierProductAdd.suplierId);
                ArtUtils.startActivity(intent);

            }
        });

        supplier_click.setOnClickListener(new com.seltevo.networklib.utils.NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                Intent intent = new Intent(context, SelectSupplierManagementActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("typeId", supplierProductAdd.suplierId);
                ArtUtils.startActivity(intent);           }
        });

        if(type==2){
            supplier_name.setText(ComCheckhelper.isNullOrEmptyToStr(SupplierInfo.suplierName));
            supplier_imageView2.setVisibility(View.VISIBLE);
        }else if(type==1){
            supplier_imageView2.setVisibility(View.GONE);
        }else if(type==3){
            supplier_imageView2.setVisibility(View.GONE);
            supplier_imageView.setVisibility(View.GONE);
            supplier_click.setClickable(false);
            supplier_name.setText(SupplierInfo.suplierName);
        }

        ll_main_layout.addView(supplier_v);

        // Purchase price field; its text goes into price, one of the four fields saveCategory
        // requires.
        cost_editView = new EditCommonView(context, new EditCommonView.ICallBack() {
            @Override
            public void onFocusChange(boolean falg) {
            }
            @Override
            public void onClickItem(String s) {
                supplierProductAdd.price = s;
            }
        });
        cost_editView.setInputType(4);
        if(type==2){
            cost_editView.setTextValue("采购价","请输入",25,true,supplierProductAdd.price);
        }else if(type==1){
            cost_editView.setTextValue("采购价","请输入",25,true);
        }else if(type==3){
            cost_editView.setOnlyShow("采购价",supplierProductAdd.price);
        }
        ll_main_layout.addView(cost_editView);

        // Remark field; not checked by saveCategory, so it may stay empty.
        editMulView = new EditMulView(context, new EditMulView.ICallBack() {

            @Override
            public void onClickItem(String s) {
                supplierProductAdd.remark = s;
            }
        });
        if(type==2){
            editMulView.setTextValue("备注说明","请输入",125,false,supplierProductAdd.remark);
        }else if(type==1){
            editMulView.setTextValue("备注说明","请输入",125,false);
        }else if(type==3){
            editMulView.setOnlyShow("备注说明",supplierProductAdd.remark);
        }
        ll_main_layout.addView(editMulView);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // hideLoading and showMessage both only close the loading dialog; showMessage never
        // displays its text.
        AlertHelper.getInstance(context).hideLoading();

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();

    }

    /**
     * what 1 is treated as a finished change: toast, broadcast, close. what 3 carries the loaded
     * record in obj. Other codes are ignored.
     */
    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 1:

                AlertHelper.getInstance(context).showToast("成功了！");

                // An android.os.Message with what 1005 is posted under the tag
                // "SUPPLIER_PRODUCT_UPDATE_ADD_MENU" so that screens subscribed to it can refresh;
                // this screen then closes.
                android.os.Message messages = new android.os.Message();
                messages.what = 1005;
                EventBus.getDefault().post(messages,"SUPPLIER_PRODUCT_UPDATE_ADD_MENU");

                finish();
                break;
            case 3:
                // The loaded record is kept in the SupplierInfo field, and the edit model is
                // refilled from it.
                SupplierInfo = (SupplierData.SupplierProductListInfo) message.obj;


                supplierProductAdd = new SupplierData.SupplierProductAdd();
                supplierProductAdd.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
                supplierProductAdd.userId = CommDateGlobal.getLoginResultInfo(context).id;
                supplierProductAdd.productName = SupplierInfo.productName;
                supplierProductAdd.productId = SupplierInfo.productId;
                supplierProductAdd.suplierId = SupplierInfo.suplierId;
                supplierProductAdd.price = SupplierInfo.price;
                supplierProductAdd.warrantyPeriod = SupplierInfo.warrantyPeriod;
                supplierProductAdd.remark = SupplierInfo.remark;
                supplierProductAdd.id = SupplierInfo.id;
                status = SupplierInfo.status;

                ll_btn.setVisibility(View.VISIBLE);
                submit_btn.setVisibility(View.VISIBLE);

                if("1".equals(""+status))
                    submit_btn.setText("停用供应商货品");
                else
                    submit_btn.setText("启用供应商货品");

                initLayout();
                break;
            default:
                break;
        }
    }

    /**
     * Picks from the selection screens arrive here on the main thread. Both codes carry a
     * Product_Check_Box with id and name: 2001 fills the product, 2002 the supplier; other codes
     * are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "PRODUCT_ADD_PRODUCT_SUPPLIER")
    public void onReceive(android.os.Message message) {

        switch (message.what) {
            case 2001:
                ProductData.Product_Check_Box product_check_box = (ProductData.Product_Check_Box)message.obj;
                // Storing the id and showing the clear icon restores exactly the state that
                // saveCategory and the clear button check.
                supplierProductAdd.productId = product_check_box.id;
                product_name.setText(product_check_box.name);
                product_imageView2.setVisibility(View.VISIBLE);
                break;
            case 2002:
                ProductData.Product_Check_Box product_check_box2 = (ProductData.Product_Check_Box)message.obj;
                supplierProductAdd.suplierId = product_check_box2.id;
                supplier_name.setText(product_check_box2.name);
                supplier_imageView2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds a status request for the current record id with the new status (2 to disable, 1 to
     * enable, as called from the dialog). The parameter hides the field of the same name, so the
     * caller updates the field itself.
     */
    void statusProduct(int status){
        SupplierData.SupplierList info = new SupplierData.SupplierList();
        info.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        info.userId = CommDateGlobal.getLoginResultInfo(context).id;
        info.id = supplierProductAdd.id;
        info.status = status;
        mPresenter.getSupplierProductStatus(context,com.seltevo.networklib.mvp.Message.obtain(this),info);
    }

    /**
     * Asks for the record by ProductId; the answer is expected as handleMessage case 3, which
     * fills the model and builds the form.
     */
    void getSupplierProductView(){

        SupplierData.SupplierDetail search = new SupplierData.SupplierDetail();
        search.id = ProductId;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;

        mPresenter.getSupplierProductView(context,com.seltevo.networklib.mvp.Message.obtain(this),search);

    }

}
