/*
 * Shows one purchase order, lets the user edit its name, type, remark and product rows, and drives
 * the save, submit and warehouse-entry actions. initData reads purchaseId and status from the
 * intent, then getPurchaseDetails asks ProductPresenter for the order. The reply arrives in
 * handleMessage, which stores detailsInfo and calls initEdit, which sets bar text and button
 * visibility from isEdit and status, and initLayout, which rebuilds the header rows and product
 * list. savePurchase validates the rows and sends savePurchaseInfo. Picked products return through
 * onActivityResult with request code 1000, and the warehouse screen with 1005.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.MyPageEditView;
import android.xdzs.com.customview.MyPageItemView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.storage_goods.entity.PurchaseData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.presenter.ProductPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 采购单详情
 */
public class PurchaseInfoActivity extends BaseActivity<ProductPresenter> implements IView {

    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;
    @BindView(com.seltevo.aac.R.id.mRvProduct)
    RecyclerView mRvProduct;//采购产品列表
    @BindView(com.seltevo.aac.R.id.ll_btn)
    LinearLayout ll_btn;//按钮容器
    @BindView(com.seltevo.aac.R.id.iv_add)
    ImageView iv_add;//新增产品
    @BindView(com.seltevo.aac.R.id.submit_btn)
    Button submit_btn;//提交审核
    @BindView(R.id.intowarehouse_btn)
    Button intowarehouse_btn;//采购入仓
    @BindView(com.seltevo.aac.R.id.tv_not_product)
    TextView tv_not_product;//暂无产品信息

    /**
     * Request body for updatePurchase: company and user are set once in initData,
     * id/name/remark/type are copied from detailsInfo on entering edit mode, the edit views'
     * callbacks overwrite name, remark and purchaseType, and childList is rebuilt on every save.
     */
    PurchaseData.SavePurchaseInfo savePurchaseInfo = null;//保存实体
    /**
     * Once details load, this points at detailsInfo.childList itself, so removed rows, added
     * products and typed counts or prices change that list in place.
     */
    private List<PurchaseData.SelectProductInfo> mProductDatas = new ArrayList<>();//选择的采购列表
    CommonAdapter mProductListAdapter;
    int purchaseId = 0;//采购id
    boolean isEdit = false;//当前编辑状态 true:编辑 false:不能编辑
    /**
     * Read by initEdit: 0 shows the submit button and the edit action, 1 shows only the warehouse
     * button, and any other value hides every action.
     */
    int status;//采购单状态
    PurchaseData.PurchaseDetailsInfo detailsInfo = null;//采购详情

    /**
     * Each num string is parsed back into purchaseType by the type selector's callback, so the
     * values must stay integer text.
     */
    List<OptionPickerData.CommonData> showTypeList = new ArrayList<>();//类型 1育种采购 2易耗品采购

    /**
     * Returns the layout id that the base activity inflates before initData runs.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_add_purchase;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ll_barMenu.setMidText("采购详情");
        OptionPickerData.CommonData commonData = new OptionPickerData.CommonData();
        commonData.name = "育种采购";
        commonData.num = "1";
        showTypeList.add(commonData);
        OptionPickerData.CommonData commonData1 = new OptionPickerData.CommonData();
        commonData1.name = "易耗品采购";
        commonData1.num = "2";
        showTypeList.add(commonData1);

        // A purchaseId of 0, which is also the default when the extra is absent, counts as
        // invalid: the screen toasts and closes before any request is sent.
        purchaseId = getIntent().getExtras().getInt("purchaseId", 0);
        status = getIntent().getExtras().getInt("status", 0);

        if (purchaseId == 0) {
            AlertHelper.getInstance(context).showToast("参数错误！");
            finish();
            return;
        }
        // initEdit repeats this same status-0 setup and also hides the warehouse button.
        if (status == 0) {
            ll_barMenu.setRightText("修改");
            ll_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.VISIBLE);
        }

        savePurchaseInfo = new PurchaseData.SavePurchaseInfo();
        // Login company and user id are copied once here and reused unchanged by every later save.
        savePurchaseInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        savePurchaseInfo.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // detailsInfo is still null at this point, so initLayout returns immediately; the real
        // layout is built when the details reply reaches handleMessage.
        initLayout();
        initEdit();
        getPurchaseDetails();//获取采购详情
    }
    /**
     * 根据当前是否可修改，布置页面布局
     */
    void initEdit() {

        //不可修改状态下
        if (!isEdit) {
            // View mode hides the add-product icon and the left text, so back navigation goes only
            // through the left image.
            iv_add.setVisibility(View.GONE);
            ll_barMenu.getLeftText().setVisibility(View.GONE);
            ll_barMenu.setLeftText("");
            ll_barMenu.setMidText("采购详情");
            ll_barMenu.setRightText("修改");
        } else {//可修改状态下
            iv_add.setVisibility(View.VISIBLE);
            ll_barMenu.setRightText("保存修改");
            ll_barMenu.setMidText("修改采购");
            ll_barMenu.getLeftText().setVisibility(View.VISIBLE);
            ll_barMenu.setLeftText("返回");
        }

        // This status check runs after the edit-mode branch, so for status 0 the right text is set
        // back to 修改 whatever isEdit is; for status 1 and other values the right text is hidden,
        // so edit mode cannot be entered.
        if (status == 0) {
            ll_barMenu.setRightText("修改");
            ll_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.VISIBLE);
            intowarehouse_btn.setVisibility(View.GONE);
        } else if (status == 1) {
            ll_barMenu.getRightText().setVisibility(View.GONE);
            ll_btn.setVisibility(View.VISIBLE);
            intowarehouse_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.GONE);
        } else {
            ll_barMenu.getRightText().setVisibility(View.GONE);
            ll_btn.setVisibility(View.GONE);
            intowarehouse_btn.setVisibility(View.GONE);
            submit_btn.setVisibility(View.GONE);
        }


    }
    //获取采购详情
    private void getPurchaseDetails() {
        // The request is asynchronous; its reply is handled by the default branch of
        // handleMessage, which replaces detailsInfo and redraws the screen.
        ProductData.PurchaseInfoParam search = new ProductData.PurchaseInfoParam();
        search.id = purchaseId;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getPurchaseDetails(context, Message.obtain(this), search);
    }

    /**
     * 点击按钮事件
     */
    @Override
    public void initListener() {

        // In edit mode this leaves edit mode without saving and rebuilds the view from
        // detailsInfo; otherwise it closes the screen. Because mProductDatas aliases
        // detailsInfo.childList, row changes made while editing are still present after leaving.
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!isEdit||detailsInfo==null) {
                    finish();
                } else {
                    isEdit =false;
                    initEdit();
                    initLayout();
                }
            }

        });
        // Same logic as the left image so both back targets behave identically.
        ll_barMenu.getLeftText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!isEdit||detailsInfo==null) {
                    finish();
                } else {
                    isEdit =false;
                    initEdit();
                    initLayout();
                }
            }

        });
        // Saves when already editing, or when details never loaded; otherwise switches to edit
        // mode and rebuilds the header as editable views.
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit||detailsInfo==null) {
                    savePurchase();//提交更改信息
                } else {
                    isEdit = true;
                    initEdit();
                    initLayout();
                }
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PurchaseInfoActivity.this, SelectCompanyProductActivity.class);
                // The current rows go along as JSON under selectProduct; the chosen products come
                // back in onActivityResult with codes 1000/1000.
                intent.putExtra("selectProduct", ComCheckhelper.getObjectToJson(mProductDatas));
                ArtUtils.startActivityResult(PurchaseInfoActivity.this, intent, 1000);
            }


        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the server to move this order to status 1; the reply is handled in
                // handleMessage, which reloads the details.
                updateStatusParam();
            }
        });
        intowarehouse_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PurchaseInfoActivity.this, TraceDeliveryInfoActivity.class);
                intent.putExtra("purchaseId", purchaseId);
                // Request code 1005 makes onActivityResult leave edit mode and reload the order
                // when that screen returns result 1005.
                ArtUtils.startActivityResult(PurchaseInfoActivity.this, intent, 1005);
            }
        });

    }
    /**
     * 更新状态
     */
    void updateStatusParam() {
        PurchaseData.UpdateStatusParam search = new PurchaseData.UpdateStatusParam();
        search.id = purchaseId;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // Always requests status 1 for this purchase id, with the same company and user as the
        // other requests.
        search.status = 1;
        mPresenter.updatePurchaseStatus(context, Message.obtain(this), search);
    }
    /**
     * 保存信息
     */
    private void savePurchase() {

        // Checks run in order and stop at the first failure with a toast: name, non-empty product
        // list, then every row's count and price.
        if (ComCheckhelper.isNullOrEmpty(savePurchaseInfo.name)) {
            AlertHelper.getInstance(context).showToast("请填写采购名称");
            return;
        }
        if (mProductDatas == null || mProductDatas.size() == 0) {
            AlertHelper.getInstance(context).showToast("请选择采购产品");
            return;
        }
        for (PurchaseData.SelectProductInfo p:mProductDatas){
            // Each row needs count > 0 and price >= 0; a cleared count field is set to 0 by its
            // watcher and blocks the save, while a price of 0 is accepted.
            if(p.count==null || p.count.doubleValue()<=0 || p.price==null ||p.price.doubleValue()<0)
            {
                AlertHelper.getInstance(context).showToast(p.productName+"采购数量或价格有误！");
                return;
            }
        }

        //将选中的产品列表转换成产品实体类
        List<PurchaseData.ProductInfo> productlist = new ArrayList<>();
        for (PurchaseData.SelectProductInfo productInfo : mProductDatas) {
            PurchaseData.ProductInfo n = new PurchaseData.ProductInfo();
            n.name = productInfo.productName;
            n.meterType = productInfo.meterType;
            n.id = productInfo.productId;
            n.price = productInfo.price;
            n.suplierId = productInfo.suplierId;
            n.suplierName = productInfo.suplierName;
            // Rows with meterType 1 send the entered quantity as count; all other rows send the
            // same value as weight.
            if (productInfo.meterType == 1) {
                n.count = productInfo.count;
            } else {
                n.weight = productInfo.count;
            }
            // Example: price 2.5 and count 4 give amount 10.0; BigDecimal multiply keeps the
            // product exact, and this is a per-row amount, not an order total.
            n.amount = n.price.multiply(productInfo.count);//总金额=单价*数量
            productlist.add(n);
        }
        savePurchaseInfo.childList = productlist;
        if (savePurchaseInfo.childList == null || savePurchaseInfo.childList.size() == 0) {
            AlertHelper.getInstance(context).showToast("请选择采购产品");
            return;
        }
        // The loading dialog opened here is closed by hideLoading or showMessage when the
        // presenter reports back.
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
        mPresenter.updatePurchase(context, Message.obtain(this), savePurchaseInfo);

    }

    @Override
    public ProductPresenter obtainPresenter() {
        // Builds the presenter from the application component found through this activity.
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 针对不同状态进行页面布局
     */
    public void initLayout() {
        // Returns until details have loaded; both branches clear the header container first, so
        // repeated calls replace rather than append rows.
        if (detailsInfo==null) {
            return;
        } else if (!isEdit) {
            ll_main_layout.removeAllViews();
            MyPageItemView jyQyMyPageItemView = new MyPageItemView(context);
            jyQyMyPageItemView.setTextValue("采购名称：", detailsInfo.name);
            ll_main_layout.addView(jyQyMyPageItemView);

            MyPageItemView sceneMyPageItemView = new MyPageItemView(context);
            sceneMyPageItemView.setTextValue("采购类型", "" + detailsInfo.typeName);
            ll_main_layout.addView(sceneMyPageItemView);

            MyPageItemView plantingSizeMyPageItemView = new MyPageItemView(context);
            plantingSizeMyPageItemView.setTextValue("总金额", detailsInfo.amount + "  元");
            ll_main_layout.addView(plantingSizeMyPageItemView);

            MyPageItemView sourceMyPageItemView = new MyPageItemView(context);
            sourceMyPageItemView.setTextValue("创建人", detailsInfo.createUserName);
            ll_main_layout.addView(sourceMyPageItemView);

            MyPageItemView supperMyPageItemView = new MyPageItemView(context);
            supperMyPageItemView.setTextValue("创建时间", detailsInfo.createTime);
            ll_main_layout.addView(supperMyPageItemView);

            MyPageItemView remarkMyPageItemView = new MyPageItemView(context);
            remarkMyPageItemView.setTextValue("备注", detailsInfo.remark);
            ll_main_layout.addView(remarkMyPageItemView);

            // Reassigns the list field to the server's child list, so the adapter built next shows
            // and edits that list directly.
            mProductDatas = detailsInfo.childList;
            if (mProductDatas != null && mProductDatas.size() > 0) {
                tv_not_product.setVisibility(View.GONE);
            } else {
                tv_not_product.setVisibility(View.VISIBLE);
            }
            initAdpater();
        } else {
            ll_main_layout.removeAllViews();
            // Copies the loaded fields into the save body so that fields the user leaves untouched
            // are still sent unchanged.
            savePurchaseInfo.id=detailsInfo.id;
            savePurchaseInfo.name=detailsInfo.name;
            savePurchaseInfo.remark=detailsInfo.remark;
            savePurchaseInfo.purchaseType=detailsInfo.purchaseType;
            savePurchaseInfo.typeName=detailsInfo.typeName;


            MyPageEditView jyQyMyPageItemView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {

                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String code) {
                    // Whatever value the edit view reports is stored straight into the save body;
                    // no validation happens until savePurchase.
                    savePurchaseInfo.name = code;
                }

            });
            jyQyMyPageItemView.setTextValue("采购名称", "", 40, ComCheckhelper.isNullOrEmptyToStr(savePurchaseInfo.name));

            ll_main_layout.addView(jyQyMyPageItemView);

            SelectItemView sceneMyPageItemView = new SelectItemView(context, new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String code) {
                    // The code is the num of the chosen option, "1" or "2", parsed into the save
                    // body's purchaseType.
                    savePurchaseInfo.purchaseType = Integer.parseInt(code);
                }
            });
            // Preselects the option matching the order's current purchaseType, passed as a string
            // to match the num values.
            sceneMyPageItemView.setTextValue("采购类型", "请选择", showTypeList, true, "" + detailsInfo.purchaseType);
            ll_main_layout.addView(sceneMyPageItemView);

            MyPageEditView remarkMyPageItemView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {

                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String code) {
                    savePurchaseInfo.remark = code;
                }

            });
            remarkMyPageItemView.setTextValue("备注", "", 250, ComCheckhelper.isNullOrEmptyToStr(savePurchaseInfo.remark));
            ll_main_layout.addView(remarkMyPageItemView);

            mProductDatas = detailsInfo.childList;
            if (mProductDatas != null && mProductDatas.size() > 0) {
                tv_not_product.setVisibility(View.GONE);
            } else {
                tv_not_product.setVisibility(View.VISIBLE);
            }
            initAdpater();
            // 删除产品
            mProductListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Long-press deletes a row only while editing; returning true consumes the
                    // gesture. The removal also changes detailsInfo.childList through the shared
                    // reference.
                    if (isEdit) {
                        mProductDatas.remove(position);
                        mProductListAdapter.notifyDataSetChanged();

                        return true;
                    }
                    return false;
                }
            });
        }
        // Closes any open soft keyboard after every redraw of the header.
        ComCheckhelper.closeKeyboard(this);
    }

    /**
     * Left empty; the loading dialog is shown only by savePurchase.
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
        // The message text is not shown; this only dismisses the loading dialog.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 is handled; arg1 tells which request answered, and any arg1 other than
        // 1002, 1003 or 1004 is treated as the details reply.
        switch (message.what) {
            case 1:
                if (message.arg1 == 1002) {
                    // After a save, edit mode ends and the bar is reset before the fresh details
                    // are requested.
                    isEdit = false;
                    initEdit();
                    AlertHelper.getInstance(context).showToast("修改成功!");
                    getPurchaseDetails();
                } else if (message.arg1 == 1003) {
                    isEdit = false;
                    AlertHelper.getInstance(context).showToast("提交成功!");
                    getPurchaseDetails();
                } else if (message.arg1 == 1004) {
                    isEdit = false;
                    AlertHelper.getInstance(context).showToast("提交成功!");
                    getPurchaseDetails();
                } else {
                    // Clearing before the swap empties the list the adapter currently holds, which
                    // is the previous detailsInfo.childList or the initial empty list.
                    mProductDatas.clear();
                    detailsInfo = (PurchaseData.PurchaseDetailsInfo) message.obj;
                    // Status comes from the server, so the bar and buttons set by initEdit match
                    // the order's current state.
                    status = detailsInfo.status;
                    initEdit();
                    initLayout();
                }
                break;
        }

    }
    /**
     * 产品列表初始化
     */
    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider is added only on the first call, while the adapter is still null, so
        // repeated calls do not stack dividers.
        if (mProductListAdapter == null) {
            mRvProduct.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        }
        mRvProduct.setItemAnimator(new DefaultItemAnimator());
        mRvProduct.setLayoutManager(mLayoutManager);
        mRvProduct.setNestedScrollingEnabled(false);
        // A new adapter is built on every call over whatever list mProductDatas points to at that
        // moment.
        mProductListAdapter = new CommonAdapter<PurchaseData.SelectProductInfo>(this, com.seltevo.storage.R.layout.storage_list_addproduct_item, mProductDatas) {
            @Override
            protected void convert(ViewHolder holder, PurchaseData.SelectProductInfo info, int position) {
                // convert attaches new TextWatchers on every bind; keeping holders out of
                // recycling stops one row's watchers from writing into another row's data.
                holder.setIsRecyclable(false);
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(info.productName));
                holder.setText(com.seltevo.storage.R.id.tv_company, ComCheckhelper.isNullOrEmptyToStr(info.suplierName));
                holder.setText(com.seltevo.storage.R.id.et_count_unit, ComCheckhelper.isNullOrEmptyToStr(info.unitName));
                final EditText editCount = (EditText) holder.getView(com.seltevo.storage.R.id.et_count);
                final EditText editPrice = (EditText) holder.getView(com.seltevo.storage.R.id.et_price);
                // Outside edit mode both fields are made non-focusable and non-clickable, so the
                // watchers below receive no user input.
                if(!isEdit){
                    editPrice.setFocusable(false);
                    editPrice.setClickable(false);
                    editCount.setFocusable(false);
                    editCount.setClickable(false);
                }else{
                    editPrice.setFocusable(true);
                    editPrice.setClickable(true);
                    editCount.setFocusable(true);
                    editCount.setClickable(true);
                }
                if (info.meterType == 1) {//计数
                    editCount.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    // For non-count rows the count is recomputed from weight on every bind; the
                    // watcher writes only count, so a typed value for such a row is replaced if
                    // the row is bound again.
                    info.count = ComCheckhelper.getWeightKg(info.weight);
                    editCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                holder.setTag(com.seltevo.storage.R.id.et_count, info.productId + "\'");
                // The stored value appears as a hint, not as text, so an untouched field never
                // fires its watcher and the row keeps its loaded value.
                if (info.count != null && info.count.doubleValue() > 0) {
                    editCount.setHint("" + info.count);
                } else {
                    editCount.setHint("0");
                }

                editCount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Non-empty text is parsed into count; emptied text sets count to 0, which
                        // savePurchase later rejects.
                        if (!ComCheckhelper.isNullOrEmpty(s.toString()) && s.length() > 0) {
                            info.count = ComCheckhelper.getDecimal(s.toString());
                        } else {
                            info.count = new BigDecimal(0);
                        }
                    }


                });
                // Price uses the same hint rule as count: a null or non-positive price shows the
                // hint 0.
                if (info.price != null && info.price.doubleValue() > 0) {
                    editPrice.setHint("" + info.price);
                } else {
                    editPrice.setHint("0");
                }
                editPrice.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Non-empty text is parsed into price; emptied text sets price to 0, which
                        // savePurchase accepts.
                        if (!ComCheckhelper.isNullOrEmpty(s.toString()) && s.length() > 0) {
                            info.price = ComCheckhelper.getDecimal(s.toString());
                        } else {
                            info.price = new BigDecimal(0);
                        }
                    }


                });

            }
        };
        mRvProduct.setAdapter(mProductListAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Both the request and the result code must be 1000; the returned JSON list is parsed with
        // Gson into product rows.
        if (requestCode == 1000 && resultCode == 1000) {

            String selectProduct = data.getExtras().getString("selectProduct");
            if (!ComCheckhelper.isNullOrEmpty(selectProduct)) {
                Gson gson = new Gson();
                List<PurchaseData.SelectProductInfo> newList = gson.fromJson(selectProduct,
                        new TypeToken<List<PurchaseData.SelectProductInfo>>() {
                        }.getType());
                // New rows are appended as they are, without merging against rows already in the
                // list, and the adapter is rebuilt to show them.
                mProductDatas.addAll(newList);
                initAdpater();

            }
            if (mProductDatas != null && mProductDatas.size() > 0) {
                tv_not_product.setVisibility(View.GONE);
            } else {
                tv_not_product.setVisibility(View.VISIBLE);
            }
        }
        else if(requestCode == 1005 && resultCode == 1005){
            // Coming back from the warehouse screen with result 1005 leaves edit mode and reloads
            // the order so status and buttons refresh.
            isEdit = false;
            initEdit();
            getPurchaseDetails();
        }
        super.onActivityResult(requestCode, resultCode, data);


    }

}
