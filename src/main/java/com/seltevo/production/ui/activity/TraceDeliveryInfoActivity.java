/*
 * Shows a purchase receipt's details and its product rows, lets the user edit each row's quantity,
 * price and warehouse, then submits the receipt for stock-in. initData checks the purchaseId
 * extra, prepares the save request and asks the presenter for the warehouse list and the purchase
 * details. Both answers come back through handleMessage, which fills warehouseList or detailsInfo
 * and redraws the page through initLayout. The row adapter writes edits straight into the
 * SelectProductInfo objects in mProductDatas, and addInWarehousePurchase validates those objects
 * and copies them into the request. The two responses can arrive in either order, because a
 * warehouse result only refreshes the adapter if one already exists.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.xdzs.com.customview.MyPageItemView;
import com.seltevo.networklib.utils.NoDoubleClickListener;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.storage_goods.entity.PurchaseData;
import com.seltevo.component.storage_goods.entity.WarehouseDate;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.presenter.ProductPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class TraceDeliveryInfoActivity extends BaseActivity<ProductPresenter> implements IView{
    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;  //导航栏
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;
    @BindView(R.id.mRvProduct)
    RecyclerView mRvProduct;

    @BindView(R.id.tv_not_product)
    TextView tv_not_product;
    @BindView(R.id.intowarehouse_btn)
    Button intowarehouse_btn;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;

    /**
     * Request body for the stock-in call: initData sets company and user, initLayout sets the
     * header fields, and addInWarehousePurchase sets id and childList right before submitting.
     */
    PurchaseData.SavePurchaseInfo savePurchaseInfo = null;

    CommonAdapter mProductListAdapter;
    /**
     * Rows bound to the adapter, which holds this same list, so edits made in the rows change
     * these objects in place; initLayout replaces it with detailsInfo.childList, which may be
     * null.
     */
    private List<PurchaseData.SelectProductInfo> mProductDatas = new ArrayList<>();

    /**
     * Read from the intent; 0 means the extra was absent and the screen closes.
     */
    int purchaseId = 0;

    /**
     * Null until the details response arrives; while it is null, initLayout draws nothing and
     * submission is refused.
     */
    PurchaseData.PurchaseDetailsInfo detailsInfo = null;
    WarehouseDate.WarehouseParam search = null;
    private PopupWindow typeSelectPopup;
    private ListView mTypeLv;
    /**
     * Filled by serviceWarehouseSuccess and read by each row's warehouse click handler.
     */
    private List<WarehouseDate.WarehouseInfo> warehouseList = new ArrayList<>();
    private ArrayAdapter<String> testDataAdapter;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_delivery_info; //如果你不需要框架帮你设置 setContentView(id) 需要自行设置,请返回 0
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;

        ll_barMenu.setMidText("收货详情");
        ll_barMenu.getRightText().setVisibility(View.GONE);

        // getInt falls back to 0 when the key is absent, so a missing extra ends in the error
        // branch below.
        purchaseId = getIntent().getExtras().getInt("purchaseId", 0);
        if (purchaseId == 0) {
            AlertHelper.getInstance(context).showToast("参数错误！");
            finish();
            return;
        }

        savePurchaseInfo = new PurchaseData.SavePurchaseInfo();
        savePurchaseInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        savePurchaseInfo.userId = CommDateGlobal.getLoginResultInfo(context).id;

        // detailsInfo is still null here, so this call changes nothing; the page is drawn when the
        // details response reaches handleMessage.
        initLayout();

        // Both requests go out at once, and handleMessage tells their answers apart.
        getWarehouseList();

        getPurchaseDetails();
    }


    private void getPurchaseDetails() {

        ProductData.PurchaseInfoParam search = new ProductData.PurchaseInfoParam();
        search.id = purchaseId;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getPurchaseDetails(context, Message.obtain(this), search);
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                TraceDeliveryInfoActivity.this.finish();
            }
        });
        intowarehouse_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addInWarehousePurchase();
            }
        });
    }

    /**
     * Checks every row before building anything, so one bad row stops the whole submission with a
     * toast naming that product. Example: count 5 with price 0 passes because price only has to be
     * non-negative, while count 0, a null price or warehouseId 0 is rejected.
     */
    void addInWarehousePurchase() {
        if (detailsInfo == null) {
            AlertHelper.getInstance(context).showToast("参数错误！");
            finish();
        } else {
            savePurchaseInfo.id = detailsInfo.id;

            if (mProductDatas == null || mProductDatas.size() == 0) {
                AlertHelper.getInstance(context).showToast("没有入库产品");
            } else {
                for (PurchaseData.SelectProductInfo selectProductInfo:mProductDatas
                     ) {
                    if(selectProductInfo.count == null || selectProductInfo.count.doubleValue() <= 0 ||selectProductInfo.price == null || selectProductInfo.price.doubleValue() < 0) {
                        AlertHelper.getInstance(context).showToast(selectProductInfo.productName + "采购数量或价格有误！");
                        return;
                    }
                    if(selectProductInfo.warehouseId <= 0){
                        AlertHelper.getInstance(context).showToast(selectProductInfo.productName + "选择仓库！");
                        return;
                    }
                }

                // Each row becomes one request item: meterType 1 puts the entered number in count,
                // and any other meterType puts it in weight. amount is always price times the
                // entered number, so price 2.5 and count 4 give amount 10.
                List<PurchaseData.ProductInfo> list = new ArrayList<>();
                for (PurchaseData.SelectProductInfo selectedInfo : mProductDatas) {
                    PurchaseData.ProductInfo info = new PurchaseData.ProductInfo();
                    info.name = selectedInfo.productName;
                    info.meterType = selectedInfo.meterType;
                    info.id = selectedInfo.productId;
                    info.price = selectedInfo.price;
                    info.suplierId = selectedInfo.suplierId;
                    info.suplierName = selectedInfo.suplierName;
                    if (selectedInfo.meterType == 1) {
                        info.count = selectedInfo.count;
                    } else {
                        info.weight = selectedInfo.count;
                    }
                    info.amount = info.price.multiply(selectedInfo.count);
                    info.warehouseId = selectedInfo.warehouseId;
                    list.add(info);
                }
                savePurchaseInfo.childList = list;

                if (savePurchaseInfo.childList == null || savePurchaseInfo.childList.size() == 0) {

                    AlertHelper.getInstance(context).showToast("请选择采购产品");
                } else {
                    // showLoading is empty, so the loading dialog is opened here, and hideLoading
                    // or showMessage closes it.
                    AlertHelper.getInstance(context).showLoading(this, "提交入库信息...");
                    mPresenter.addInWarehousePurchase(context, Message.obtain(this), savePurchaseInfo);
                }
            }
        }
    }

    @Override
    public ProductPresenter obtainPresenter() {
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Rebuilds the header rows from scratch so that repeat calls don't stack duplicates, then
     * binds the product list and copies the header fields into savePurchaseInfo. Status 2 hides
     * the submit bar.
     */
    public void initLayout() {
        if (detailsInfo != null) {
            if (detailsInfo.status == 2) {
                ll_btn.setVisibility(View.GONE);
            } else {
                ll_btn.setVisibility(View.VISIBLE);
            }

            ll_main_layout.removeAllViews();
            MyPageItemView itemView0 = new MyPageItemView(context);
            itemView0.setTextValue("采购名称：", detailsInfo.name);
            ll_main_layout.addView(itemView0);

            MyPageItemView itemView1 = new MyPageItemView(context);
            itemView1.setTextValue("采购类型", "" + detailsInfo.typeName);
            ll_main_layout.addView(itemView1);

            MyPageItemView itemView2 = new MyPageItemView(context);
            itemView2.setTextValue("总金额", "" + detailsInfo.amount + "  元");
            ll_main_layout.addView(itemView2);

            MyPageItemView itemView3 = new MyPageItemView(context);
            itemView3.setTextValue("创建人", detailsInfo.createUserName);
            ll_main_layout.addView(itemView3);

            MyPageItemView itemView4 = new MyPageItemView(context);
            itemView4.setTextValue("创建时间", detailsInfo.createTime);
            ll_main_layout.addView(itemView4);

            MyPageItemView itemView5 = new MyPageItemView(context);
            itemView5.setTextValue("备注", detailsInfo.remark);
            ll_main_layout.addView(itemView5);

            // The list reference is swapped for the server's childList, and initAdpater below
            // builds a new adapter over this new list.
            mProductDatas = detailsInfo.childList;
            if(mProductDatas!= null && mProductDatas.size() >0){
                tv_not_product.setVisibility(View.GONE);
            }else {
                tv_not_product.setVisibility(View.VISIBLE);
            }
            initAdpater();

            savePurchaseInfo.id = detailsInfo.id;
            savePurchaseInfo.name = detailsInfo.name;

            savePurchaseInfo.remark = detailsInfo.remark;
            savePurchaseInfo.purchaseType = detailsInfo.purchaseType;
            savePurchaseInfo.typeName = detailsInfo.typeName;
        }
    }

    /**
     * Asks only for page 1 with a page size of 100; no further pages are requested.
     */
    void getWarehouseList() {
        search = new WarehouseDate.WarehouseParam();
        search.pageNo = 1;
        search.pageSize = 100;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getWarehouseList(context, Message.obtain(this), search);
    }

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
    public void showMessage(@NonNull String message) {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * Every handled answer arrives with what 1, and arg1/arg2 choose the branch. arg1 1000 with
     * arg2 10000 is taken as the warehouse list, arg1 1004 as a finished submission, and anything
     * else is cast to the purchase details.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 1:
                if (message.arg1 == 1000 && message.arg2 == 10000) {
                    // 仓库列表
                    serviceWarehouseSuccess(message.obj);
                } else if (message.arg1 == 1004) {
                    AlertHelper.getInstance(context).showToast("提交成功!");
                    // Result code 1005 goes back to the screen that opened this one.
                    setResult(1005);
                    finish();
                } else {
                    // 单据明细
                    mProductDatas.clear();
                    // The old rows were cleared just above; detailsInfo is then replaced, and
                    // initLayout points mProductDatas at the new childList.
                    detailsInfo = (PurchaseData.PurchaseDetailsInfo) message.obj;
                    initLayout();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null or empty result leaves the current warehouses untouched. Otherwise the list is
     * replaced and any existing adapter is refreshed.
     */
    public void serviceWarehouseSuccess(Object obj) {
        WarehouseDate.WarehouseListResult result = (WarehouseDate.WarehouseListResult) obj;
        if (result != null) {
            if (result.list != null && result.list.size() > 0) {
                warehouseList.clear();
                warehouseList.addAll(result.list);

                if (mProductListAdapter != null)
                    mProductListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a new adapter over the current mProductDatas on every call. The divider is added only
     * while no adapter exists yet, so repeat calls don't stack decorations.
     */
    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mProductListAdapter == null) {
            mRvProduct.addItemDecoration(new RecycleViewDivider(
                    this, LinearLayoutManager.HORIZONTAL, 30, getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        }
        mRvProduct.setItemAnimator(new DefaultItemAnimator());
        mRvProduct.setLayoutManager(mLayoutManager);
        mRvProduct.setNestedScrollingEnabled(false);
        mProductListAdapter = new CommonAdapter<PurchaseData.SelectProductInfo>(this, com.seltevo.storage.R.layout.storage_list_deliveryinfo_item, mProductDatas) {
            @Override
            protected void convert(ViewHolder holder, final PurchaseData.SelectProductInfo info, int position) {
                // Keeps holders out of recycling, so the TextWatchers added below stay tied to the
                // item they were created for and are not reused for another row.
                holder.setIsRecyclable(false);
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(info.productName));
                holder.setText(com.seltevo.storage.R.id.tv_company, ComCheckhelper.isNullOrEmptyToStr(info.suplierName));
                holder.setText(com.seltevo.storage.R.id.et_count_unit, ComCheckhelper.isNullOrEmptyToStr(info.unitName));

                EditText editCount = (EditText) holder.getView(com.seltevo.storage.R.id.et_count);
                EditText editPrice = (EditText) holder.getView(com.seltevo.storage.R.id.et_price);
                TextView tv_house = (TextView) holder.getView(com.seltevo.storage.R.id.tv_house);


                // With no warehouses it opens the add screen. With exactly one warehouse and none
                // chosen yet, that warehouse is assigned without a popup. Otherwise, when there
                // are several or one is already chosen, it shows a pick list built in
                // warehouseList order.
                tv_house.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (warehouseList.size() == 0) {
                            AlertHelper.getInstance(context).showToast("还没有仓库，去添加吧！");
                            ArtUtils.startActivity(AddWarehouseActivity.class);
                        } else if (warehouseList.size() == 1 && info.warehouseId == 0) {
                            info.warehouseId = warehouseList.get(0).id;
                            tv_house.setText(warehouseList.get(0).name);
                        } else {
                            List<String> textData = new ArrayList<>();
                            for (WarehouseDate.WarehouseInfo item : warehouseList) {
                                textData.add(item.name);
                            }

                            initSelectPopup(tv_house, textData,info,position);
                            if (typeSelectPopup != null && !typeSelectPopup.isShowing()) {
                                typeSelectPopup.showAsDropDown(tv_house, 0, 10);
                            }
                        }
                    }
                });
                // meterType 1 rows accept whole numbers only. Other rows allow decimals and have
                // count recomputed from weight through getWeightKg each time the row is bound.
                if (info.meterType == 1) {
                    editCount.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    info.count = ComCheckhelper.getWeightKg(info.weight);
                    editCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                holder.setTag(com.seltevo.storage.R.id.et_count, info.productId + "'");
                // The current value is shown only as a hint, so the field text stays empty until
                // the user types and an untouched row keeps its original count.
                if (info.count != null && info.count.doubleValue() > 0) {
                    editCount.setHint(info.count + "");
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
                        // Empty input sets count to 0, which the check in addInWarehousePurchase
                        // then rejects.
                        if (!ComCheckhelper.isNullOrEmpty(s.toString()) && s.length() > 0) {
                            info.count = ComCheckhelper.getDecimal(s.toString());
                        } else {
                            info.count = new BigDecimal(0);
                        }
                    }
                });
                if (info.price != null && info.price.doubleValue() > 0) {
                    editPrice.setHint(info.price + "");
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
                        // Empty input sets price to 0, which still passes the check because price
                        // only has to be non-negative.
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

    /**
     * Handles only request and result code 1000. The selectProduct extra is a JSON array that Gson
     * turns into SelectProductInfo objects through a TypeToken; they are appended to the current
     * rows and the adapter is rebuilt.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000 && resultCode == 1000) {
            String json = data.getExtras().getString("selectProduct");
            if (!ComCheckhelper.isNullOrEmpty(json)) {
                Gson gson = new Gson();
                List<PurchaseData.SelectProductInfo> newList = gson.fromJson(json, new TypeToken<List<PurchaseData.SelectProductInfo>>() {
                }.getType());
                mProductDatas.addAll(newList);
                initAdpater();
            }
            if(mProductDatas!= null && mProductDatas.size() >0){
                tv_not_product.setVisibility(View.GONE);
            }else {
                tv_not_product.setVisibility(View.VISIBLE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a new list, adapter and popup each time a warehouse field is tapped, with the popup
     * as wide as the tapped field. AdapterPosition is the row whose item receives the chosen
     * warehouse.
     */
    private void initSelectPopup(TextView textView, List<String> testData,PurchaseData.SelectProductInfo info,int AdapterPosition) {
        // 初始化1 填充列表
        mTypeLv = new ListView(context);

        // 初始化2 填充数据
        testDataAdapter = new ArrayAdapter<>(context, com.seltevo.storage.R.layout.storage_popup_text_item, testData);
        mTypeLv.setAdapter(testDataAdapter);

        // 点击选择仓库
        mTypeLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes warehouseList directly because the names were added in the same
                // order.
                info.warehouseId = warehouseList.get(position).id;
                // info is the item shown in that row, so this stores the same object back at its
                // position.
                mProductDatas.set(AdapterPosition, info);
                textView.setText(warehouseList.get(position).name);
                typeSelectPopup.dismiss();
            }
        });

        // 初始化3 填充popup
        typeSelectPopup = new PopupWindow(mTypeLv, textView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Drawable drawable = ContextCompat.getDrawable(context, com.seltevo.storage.R.drawable.common_border_gray_shape);
        typeSelectPopup.setBackgroundDrawable(drawable);

        //设置点击popup外部可关闭popup
        typeSelectPopup.setFocusable(true);
        typeSelectPopup.setOutsideTouchable(true);
        typeSelectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                typeSelectPopup.dismiss();
            }
        });
    }
}
