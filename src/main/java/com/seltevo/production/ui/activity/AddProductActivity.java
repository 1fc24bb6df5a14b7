/*
 * Android screen that adds, edits or shows one product, with the mode taken from the parentType
 * extra. Mode 1 builds an empty form. Mode 2 prefills the form from a JSON product row passed in
 * the info extra. Any other value asks the presenter for the product by productId and builds a
 * read-only form when handleMessage receives the reply. Every form row's callback writes straight
 * into the shared productInfo object, which saveCategory validates and sends for add or update. A
 * chosen category arrives through an EventBus subscription, and result codes 1 and 4 post a 1005
 * message on PRODUCT_CHANGE_MENU before the screen closes.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.common.CrPage.EditCommonView;
import android.xdzs.com.customview.common.CrPage.EditMulView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.presenter.ProductPresenter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * The form's state lives in type, isEidt, show and status, and productInfo holds all entered
 * values. initLayout reads productInfo, so it must only run once productInfo is non-null: directly
 * for modes 1 and 2, and after the presenter reply for the detail mode.
 */
public class AddProductActivity extends BaseActivity<ProductPresenter> implements IView {
    /**
     * Set to the activity itself at the start of initData, before anything else uses it.
     */
    Context context;

    /**
     * Navigator bar that supplies the screen title, the left back icon and the right text action
     * that switches between modify and save.
     */
    @BindView(R.id.search_edit_frame)
    CustomNavigatorBar ll_barMenu;
    /**
     * Status toggle button. It is made visible in edit mode, and in detail mode unless show is 1.
     */
    @BindView(com.seltevo.aac.R.id.rl_content_item)
    Button submit_btn;
    /**
     * Container that is shown and hidden together with submit_btn.
     */
    @BindView(com.seltevo.aac.R.id.mChildRv)
    LinearLayout ll_btn;
    /**
     * Not bound by ButterKnife; it is reassigned from each category row that initLayout inflates.
     */
    LinearLayout ll_click;
    /**
     * Container that initLayout empties and refills on every call.
     */
    @BindView(R.id.ll_scenechild_main)
    LinearLayout ll_main_layout;


    /**
     * Row views are recreated on every initLayout, so saveCategory always highlights the rows
     * currently on screen.
     */
    EditCommonView editView1;
    EditCommonView editView2;
    EditCommonView cost_editView;
    SelectItemView selectItemView1;
    SelectItemView selectItemView2;
    SelectItemView selectItemView3;
    SelectItemView selectItemView4;
    EditCommonView special_editView;

    EditMulView editMulView;
    TextView nametext;
    TextView tv_name;
    TextView tv_userName_line;
    ImageView imageView;
    ImageView imageView2;
    /**
     * Request object that the form edits. It is replaced wholesale in initData and in
     * handleMessage case 3, and mutated by every row callback and by onReceive.
     */
    ProductData.ProductInfo productInfo = null;
    /**
     * Product row decoded from the info extra; only mode 2 reads it.
     */
    ProductData.ProductResult.ProductList productList = null;
    /**
     * Product status as a string. "1" labels the button as stop and makes a toggle send "2"; any
     * other value labels it as enable and makes a toggle send "1".
     */
    String status;
    /**
     * Read from the productId extra; used for the detail fetch and copied into productInfo when
     * the detail arrives.
     */
    int ProductId;
    /**
     * Form mode: 1 add, 2 edit, 3 detail. It is also the value initLayout and saveCategory branch
     * on, and the right text switches it to 2.
     */
    int type = 0;
    /**
     * When 1, the detail mode is view-only, and both the modify action and the status button are
     * hidden.
     */
    int show = 0;
    /**
     * Option lists for the three picker rows, loaded from SharedPreferences in initData.
     */
    OptionPickerData usage_type_json = new OptionPickerData();
    OptionPickerData meter_type_json = new OptionPickerData();
    OptionPickerData unit_json = new OptionPickerData();
    List<OptionPickerData.CommonData> is_Sell = new ArrayList<>();
    /**
     * True when the right text should save rather than switch the form into edit mode.
     */
    boolean isEidt = false;
    ColorDialog dialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        // Content layout comes from the storage module's resources.
        return com.seltevo.storage.R.layout.storage_add_product_category;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.ll_barMenu).setVisibility(View.GONE); // the shared layout's other bar is another screen's
        context = this;
        // getExtras() must be non-null. A missing parentType reads as 0, which falls into the
        // detail branch.
        type = getIntent().getExtras().getInt("parentType");
        show = getIntent().getExtras().getInt("show", 0);
        // Decoded in every mode, though only mode 2 copies from it.
        productList = ComCheckhelper.getJsonToObject(getIntent().getExtras().getString("info", ""), ProductData.ProductResult.ProductList.class);
        ProductId = getIntent().getExtras().getInt("productId");
        try {

            // Two fixed sell choices, code "0" and code "1".
            OptionPickerData.CommonData is_no = new OptionPickerData.CommonData();
            is_no.num = "0";
            is_no.name = "不是";
            is_Sell.add(is_no);
            OptionPickerData.CommonData is_yes = new OptionPickerData.CommonData();
            is_yes.num = "1";
            is_yes.name = "是";
            is_Sell.add(is_yes);
            // Picker options are JSON strings cached in SharedPreferences and decoded into
            // OptionPickerData.
            usage_type_json = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_USAGE_TYPE), OptionPickerData.class);
            OptionPickerData.CommonData removeDate = null;
            // The break stops at the first entry with num "2", so at most one such entry is
            // dropped. Removal happens after the loop so the list is not modified while being
            // iterated.
            for (OptionPickerData.CommonData data : usage_type_json.commonData) {
                if (data.num.equals("2")) {
                    removeDate = data;
                    break;
                }
            }
            // 去掉编号为2的货品用途
            if (removeDate != null) {
                usage_type_json.commonData.remove(removeDate);
            }
            meter_type_json = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_METER_TYPE), OptionPickerData.class);
            unit_json = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT), OptionPickerData.class);
        } catch (Exception e) {
            e.getMessage();
        }
        // Add mode: a fresh productInfo carrying only company, user and the default sell flag "0",
        // with isEidt already true so the right text saves.
        if (type == 1) { //新增
            ll_barMenu.setMidText("添加货品");
            isEidt = true;
            productInfo = new ProductData.ProductInfo();
            productInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            productInfo.userId = CommDateGlobal.getLoginResultInfo(context).id;
            productInfo.isSell = "0";
            initLayout();
        } else if (type == 2) {
            ll_barMenu.setMidText("修改货品");
            productInfo = new ProductData.ProductInfo();
            productInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            productInfo.userId = CommDateGlobal.getLoginResultInfo(context).id;
            productInfo.name = productList.productName;
            productInfo.typeId = productList.typeId + "";
            productInfo.shortName = productList.shortName;
            productInfo.costPrice = productList.cost_price;
            productInfo.usageType = productList.usageType;
            productInfo.meterType = productList.meterType;
            productInfo.unit = productList.unit;
            productInfo.typeName = productList.typeName;
            productInfo.isSell = productList.isSell;
            productInfo.productId = productList.productId;
            productInfo.specification = productList.specification;
            productInfo.explains = productList.explains;
            ll_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.VISIBLE);
            status = productList.status + "";
            // Example: a row with status 1 shows the stop label, and confirming the dialog then
            // sends "2".
            if ("1".equals(status)) {
                submit_btn.setText("停用货品");
            } else {
                submit_btn.setText("启用货品");
            }
            initLayout();
        } else {
            // show equal to 1 hides the modify action and the status button; otherwise the status
            // button is shown for the detail view.
            if (show == 1) {
                ll_barMenu.getRightText().setVisibility(View.GONE);
                ll_btn.setVisibility(View.GONE);
                submit_btn.setVisibility(View.GONE);
            } else {
                ll_btn.setVisibility(View.VISIBLE);
                submit_btn.setVisibility(View.VISIBLE);
            }
            ll_barMenu.setMidText("货品详情");
            // The form is not built here; it is built when the product arrives in handleMessage
            // case 3.
            getProductView();
        }

    }

    @Override
    public void initListener() {
        // NoDoubleClickListener guards against repeated taps closing twice.
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        // A plain listener, so repeated taps are not filtered here.
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When editing, the tap saves. Otherwise it switches to mode 2 and rebuilds the
                // form editable with productInfo's current values, and the next tap saves.
                if (isEidt == true) {
                    saveCategory();
                } else {
                    type = 2;
                    isEidt = true;
                    initLayout();
                }
            }
        });
        // Asks for confirmation before flipping the product's status.
        submit_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定修改货品状态吗？");
                dialog.setColor("#65a031");
                // The positive listener carries the cancel label and only dismisses. The negative
                // listener carries the confirm label and does the flip.
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                })
                        .setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // Example: status "1" sends "2", then sets status to "2" and the
                                // enable label. The local state and label change right after the
                                // request is sent, without waiting for a reply.
                                if ("1".equals(status)) {
                                    statusProduct(productInfo.productId, "2");
                                    status = "2";
                                    submit_btn.setText("启用货品");
                                } else {
                                    statusProduct(productInfo.productId, "1");
                                    status = "1";
                                    submit_btn.setText("停用货品");
                                }
                                dialog.dismiss();
                            }
                        }).show();
            }
        });

    }

    /**
     * Checks required fields in screen order: name, short name, cost, usage, meter type, unit,
     * specification and category. The first empty or null one is highlighted, a toast names it,
     * and the method returns without sending. The notes field is not required. "".equals(x) is
     * evaluated first and tolerates null, so the null check after it still catches null.
     */
    private void saveCategory() {
        if ("".equals(productInfo.name) || productInfo.name == null) {
            editView1.HintText();
            AlertHelper.getInstance(context).showToast("请输入货品名称！");
            return;
        }
        if ("".equals(productInfo.shortName) || productInfo.shortName == null) {
            editView2.HintText();
            AlertHelper.getInstance(context).showToast("请输入货品简称！");
            return;
        }
        if ("".equals(productInfo.costPrice) || productInfo.costPrice == null) {
            cost_editView.HintText();
            AlertHelper.getInstance(context).showToast("请输入货品成本价！");
            return;
        }
        if ("".equals(productInfo.usageType) || productInfo.usageType == null) {
            selectItemView1.HintText();
            AlertHelper.getInstance(context).showToast("请选择货品用途！");
            return;
        }
        if ("".equals(productInfo.meterType) || productInfo.meterType == null) {
            selectItemView2.HintText();
            AlertHelper.getInstance(context).showToast("请选择计量类型！");
            return;
        }
        if ("".equals(productInfo.unit) || productInfo.unit == null) {
            selectItemView3.HintText();
            AlertHelper.getInstance(context).showToast("请选择单位！");
            return;
        }
        if ("".equals(productInfo.specification) || productInfo.specification == null) {
            special_editView.HintText();
            AlertHelper.getInstance(context).showToast("请输入规格说明！");
            return;
        }
        // The category row has no HintText, so its value text is replaced with the required marker
        // in red instead.
        if ("".equals(productInfo.typeId) || productInfo.typeId == null) {
            tv_name.setText("必选");
            tv_name.setTextColor(getResources().getColor(android.xdzs.com.customview.R.color.red));
            AlertHelper.getInstance(context).showToast("请选择分类！");
            return;
        }
        // The loading dialog shown here is closed by hideLoading or showMessage.
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
        // Mode 1 adds. Any other mode, in practice 2 after editing or after switching from detail,
        // updates the existing productId.
        if (type == 1) {
            mPresenter.AddProductInfo(context, Message.obtain(this), productInfo);
        } else {
            mPresenter.UpdateProductInfo(context, Message.obtain(this), productInfo);
        }

    }


    @Override
    public ProductPresenter obtainPresenter() {
        // Presenter built from the application component found through this activity.
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Left empty; saveCategory shows its own loading dialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * Only closes the loading dialog; the message text is not displayed.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Code 1 notifies PRODUCT_CHANGE_MENU subscribers with what 1005 and closes the
            // screen, without a toast.
            case 1:
                android.os.Message messages = new android.os.Message();
                messages.what = 1005;
                EventBus.getDefault().post(messages, "PRODUCT_CHANGE_MENU");
                finish();
                break;
            // Code 4 does the same as code 1, after a toast saying the change succeeded.
            case 4:
                AlertHelper.getInstance(context).showToast("修改成功！");
                android.os.Message messages2 = new android.os.Message();
                messages2.what = 1005;
                EventBus.getDefault().post(messages2, "PRODUCT_CHANGE_MENU");
                finish();
                break;
            // Code 3 carries the product detail. productInfo is rebuilt from it, with productId
            // taken from the intent rather than from the reply, and then the form is built. Since
            // this is the last case, it needs no break.
            case 3:
                ProductData.ProductView info = (ProductData.ProductView) message.obj;
                productInfo = new ProductData.ProductInfo();
                productInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
                productInfo.userId = CommDateGlobal.getLoginResultInfo(context).id;
                productInfo.name = info.name;
                productInfo.typeId = info.typeId + "";
                productInfo.shortName = info.shortName;
                productInfo.costPrice = info.costPrice;
                productInfo.usageType = info.usageType;
                productInfo.meterType = info.meterType;
                productInfo.unit = info.unit;
                productInfo.specification = info.specification;
                productInfo.typeName = info.typeName;
                productInfo.isSell = info.isSell;
                productInfo.productId = ProductId;
                productInfo.explains = info.explains;
                // Drives both the button label and which status the next toggle sends.
                status = info.status + "";
                if ("1".equals(status)) {
                    submit_btn.setText("停用货品");
                } else {
                    submit_btn.setText("启用货品");
                }
                initLayout();
        }
    }

    /**
     * Delivered on the main thread because it updates views. Only what 1006 is handled; other
     * codes are ignored.
     */
    @Subscriber(tag = "PRODUCT_ADD_CATEGORY_TYPE", mode = ThreadMode.MAIN)
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1006:
                ProductData.Product_Check_Box product_check_box = (ProductData.Product_Check_Box) message.obj;
                // Stores the picked category id as a string, shows its name and reveals the clear
                // icon. productInfo must already exist when this arrives.
                productInfo.typeId = product_check_box.id + "";
                productInfo.typeName = product_check_box.name;
                tv_name.setText(product_check_box.name);
                imageView2.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Sends the product id and its target status ("1" or "2") with the login's company and user.
     */
    void statusProduct(Integer Id, String status) {
        ProductData.DeleteInfo info = new ProductData.DeleteInfo();
        info.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        info.userId = CommDateGlobal.getLoginResultInfo(context).id;
        info.id = Id;
        info.status = status;
        mPresenter.statusProduct(context, Message.obtain(this), info);
    }

    /**
     * Requests one product by ProductId; the reply is consumed in handleMessage case 3.
     */
    void getProductView() {
        ProductData.ProductCategoryView search = new ProductData.ProductCategoryView();
        search.productId = ProductId;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getProductView(context, Message.obtain(this), search);
    }

    /**
     * Rebuilds every row in a fixed order: name, short name, cost, usage, meter type, unit,
     * specification, category and notes. removeAllViews runs first so repeated calls replace the
     * rows instead of appending. Mode 2 prefills from productInfo, mode 1 starts blank and mode 3
     * is read-only. Any other type leaves a row unconfigured but still adds it.
     */
    public void initLayout() {
        if (isEidt) {
            // The right text label follows isEidt: save when editing, modify otherwise.
            ll_barMenu.getRightText().setText("保存");
        } else {
            ll_barMenu.getRightText().setText("修改");
        }
        ll_main_layout.removeAllViews();
        editView1 = new EditCommonView(context, new EditCommonView.ICallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String s) {
                // Each edit row pushes its text into productInfo through this callback, which is
                // what saveCategory later validates.
                productInfo.name = s;
            }
        });
        if (type == 2) {
            editView1.setTextValue("货品名称", "请输入", 25, true, productInfo.name);
        } else if (type == 1) {
            editView1.setTextValue("货品名称", "请输入", 25, true);
        } else if (type == 3) { //查看详情
            editView1.setOnlyShow("货品名称", productInfo.name);
        }
        ll_main_layout.addView(editView1);

        editView2 = new EditCommonView(context, new EditCommonView.ICallBack() {
            @Override
            public void onFocusChange(boolean falg) {
            }

            @Override
            public void onClickItem(String s) {
                productInfo.shortName = s;
            }
        });
        if (type == 2) {
            editView2.setTextValue("简称", "请输入", 25, true, productInfo.shortName);
        } else if (type == 1) {
            editView2.setTextValue("简称", "请输入", 25, true);
        } else if (type == 3) {
            editView2.setOnlyShow("简称", productInfo.shortName);
        }
        ll_main_layout.addView(editView2);

        cost_editView = new EditCommonView(context, new EditCommonView.ICallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String s) {
                productInfo.costPrice = s;
            }
        });
        cost_editView.setInputType(4);
        if (type == 2) {
            cost_editView.setTextValue("成本价", "请输入", 25, true, productInfo.costPrice);
        } else if (type == 1) {
            cost_editView.setTextValue("成本价", "请输入", 25, true);
        } else if (type == 3) {
            cost_editView.setOnlyShow("成本价", productInfo.costPrice);
        }
        ll_main_layout.addView(cost_editView);
        // Picker rows return the selected option's code, not its name, and the code is what gets
        // stored.
        selectItemView1 = new SelectItemView(context, new SelectItemView.ICallBack() {
            @Override
            public void CodeBack(String code) {
                productInfo.usageType = code;
            }
        });

        if (type == 2) {
            selectItemView1.setTextValue("货品用途:", "请选择", usage_type_json.commonData, true, productInfo.usageType);
        } else if (type == 1) {
            selectItemView1.setTextValue("货品用途:", "请选择", usage_type_json.commonData, true);
        } else if (type == 3) { //查看详情
            selectItemView1.setOnlyShow("货品用途:", usage_type_json.commonData, productInfo.usageType);
        }
        ll_main_layout.addView(selectItemView1);

        selectItemView2 = new SelectItemView(context, new SelectItemView.ICallBack() {
            @Override
            public void CodeBack(String code) {
                productInfo.meterType = code;
            }
        });

        if (type == 2) {
            selectItemView2.setTextValue("计量类型:", "请选择", meter_type_json.commonData, true, productInfo.meterType);
        } else if (type == 1) {
            selectItemView2.setTextValue("计量类型:", "请选择", meter_type_json.commonData, true);
        } else if (type == 3) { //查看详情
            selectItemView2.setOnlyShow("计量类型:", meter_type_json.commonData, productInfo.meterType);
        }
        ll_main_layout.addView(selectItemView2);

        selectItemView3 = new SelectItemView(context, new SelectItemView.ICallBack() {
            @Override
            public void CodeBack(String code) {
                productInfo.unit = code;
            }
        });

        if (type == 2) {
            selectItemView3.setTextValue("计量单位:", "请选择", unit_json.commonData, true, productInfo.unit);
        } else if (type == 1) {
            selectItemView3.setTextValue("计量单位:", "请选择", unit_json.commonData, true);
        } else if (type == 3) { //查看详情
            selectItemView3.setOnlyShow("计量单位:", unit_json.commonData, productInfo.unit);
        }
        ll_main_layout.addView(selectItemView3);

        special_editView = new EditCommonView(context, new EditCommonView.ICallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String s) {
                productInfo.specification = s;
            }

        });
        if (type == 2) {
            special_editView.setTextValue("规格说明", "请输入", 25, true, productInfo.specification);
        } else if (type == 1) {
            special_editView.setTextValue("规格说明", "请输入", 25, true);
        } else if (type == 3) {
            special_editView.setOnlyShow("规格说明", productInfo.specification);
        }
        ll_main_layout.addView(special_editView);
        // Inflated with a null parent, so the root's own layout attributes are dropped; the
        // explicit MATCH_PARENT/WRAP_CONTENT params set below restore its sizing.
        View v = LayoutInflater.from(context).inflate(android.xdzs.com.customview.R.layout.cr_layout_tab_select, null, false);
        nametext = v.findViewById(android.xdzs.com.customview.R.id.titletext);
        tv_name = v.findViewById(android.xdzs.com.customview.R.id.tv_name);
        ll_click = v.findViewById(android.xdzs.com.customview.R.id.ll_click);
        tv_userName_line = v.findViewById(android.xdzs.com.customview.R.id.tv_userName_line);
        tv_userName_line.setVisibility(View.VISIBLE);
        tv_userName_line.setTextColor(getResources().getColor(android.xdzs.com.customview.R.color.et_line));
        imageView = v.findViewById(android.xdzs.com.customview.R.id.imageView1);
        imageView2 = v.findViewById(android.xdzs.com.customview.R.id.imageView2);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nametext.setText("货品类型");
        tv_name.setHint("请选择...");
        // Clearing sets typeId to null, so a later save stops at the category check.
        imageView2.setOnClickListener(new com.seltevo.networklib.utils.NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                tv_name.setText("");
                imageView2.setVisibility(View.GONE);
                productInfo.typeId = null;
            }
        });
        // The icon and the whole row both open the category picker with the current typeId. The
        // choice comes back through onReceive.
        imageView.setOnClickListener(new com.seltevo.networklib.utils.NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, AddProductCategoryActivity.class);
                intent.putExtra("typeId", productInfo.typeId);
                ArtUtils.startActivity(intent);
            }
        });
        ll_click.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, AddProductCategoryActivity.class);
                intent.putExtra("typeId", productInfo.typeId);
                ArtUtils.startActivity(intent);
            }
        });
        // Edit mode shows the current category name with the clear icon; add mode starts with no
        // clear icon.
        if (type == 2) {
            tv_name.setText(productInfo.typeName);
            imageView2.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            imageView2.setVisibility(View.GONE);
        } else if (type == 3) { //查看详情
            // Read-only: both icons are hidden and the row is made unclickable. This must come
            // after setOnClickListener, because setting a click listener makes a view clickable
            // again.
            imageView2.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            ll_click.setClickable(false);
            tv_name.setText(productInfo.typeName);
        }
        ll_main_layout.addView(v);

        // The notes field feeds productInfo.explains and is not validated on save.
        editMulView = new EditMulView(context, new EditMulView.ICallBack() {
            @Override
            public void onClickItem(String s) {
                productInfo.explains = s;
            }
        });
        if (type == 2) {
            // Unlike the other rows, modes 1 and 2 use the same call here, so the notes row is
            // configured identically for add and edit.
            editMulView.setTextValue("备注说明", "请输入", 125, false, ComCheckhelper.isNullOrEmptyToStr(productInfo.explains));
        } else if (type == 1) {
            editMulView.setTextValue("备注说明", "请输入", 125, false, ComCheckhelper.isNullOrEmptyToStr(productInfo.explains));
        } else if (type == 3) {
            editMulView.setOnlyShow("备注说明", ComCheckhelper.isNullOrEmptyToStr(productInfo.explains));
        }
        ll_main_layout.addView(editMulView);

    }
}
