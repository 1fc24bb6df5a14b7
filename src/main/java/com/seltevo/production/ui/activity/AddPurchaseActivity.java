/*
 * Builds a purchase record from a form and a list of products, then submits it through
 * ProductPresenter. initData fills a SavePurchaseInfo with the logged-in user's company and id and
 * then builds the name, type and remark inputs, whose callbacks write straight into that object.
 * The add button opens SelectCompanyProductActivity with the current product list as JSON. The
 * returned list replaces mProductDatas and is bound to the RecyclerView, whose rows write edited
 * counts and prices back into the list items. savePurchase validates those items, converts them
 * into ProductInfo children and hands the whole object to the presenter.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.MyPageEditMulView;
import android.xdzs.com.customview.MyPageEditView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.storage_goods.entity.PurchaseData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.presenter.ProductPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AddPurchaseActivity extends BaseActivity<ProductPresenter> implements IView {


    @BindView(com.seltevo.production.R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @BindView(com.seltevo.production.R.id.ll_main_layout)
    LinearLayout ll_main_layout;

    @BindView(R.id.ll_main_layout_two)
    LinearLayout ll_main_layout_two;

    Context context;
    @BindView(R.id.mRvProduct)
    RecyclerView mRvProduct;
    @BindView(R.id.iv_add)
    ImageView iv_add;

    CommonAdapter mProductListAdapter;
    @BindView(R.id.tv_not_product)
    TextView tv_not_product;

    /**
     * Collects every form value. It is created in initData before initLayout because the input
     * callbacks, the add button and savePurchase all read or write it.
     */
    PurchaseData.SavePurchaseInfo savePurchaseInfo = null;
    SelectItemView selectItemView = null;
    /**
     * Product rows to purchase. The adapter is bound to this exact list and its row watchers edit
     * the elements in place, so savePurchase sees typed values without reading any views.
     */
    private List<PurchaseData.SelectProductInfo> mProductDatas = new ArrayList<>();

    /**
     * Options for the purchase-type picker. initData replaces this with the commonData of the
     * option JSON kept in shared preferences.
     */
    List<OptionPickerData.CommonData> showTypeList = new ArrayList<>();
    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_add_purchase;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        ll_barMenu.setMidText("添加采购");
        // The type options are stored as JSON under Constant.SGY_GLOBAL_USAGE_TYPE. They must be
        // loaded before initLayout, which hands showTypeList to the type picker.
        OptionPickerData optionPickerData = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_USAGE_TYPE), OptionPickerData.class);
        showTypeList = optionPickerData.commonData;

        savePurchaseInfo = new PurchaseData.SavePurchaseInfo();
        // Company number and user id come from the stored login result and are set only here. The
        // form adds the name, type, remark and children.
        savePurchaseInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        savePurchaseInfo.userId = CommDateGlobal.getLoginResultInfo(context).id;

        // Runs last because the views it creates write into savePurchaseInfo from their callbacks.
        initLayout();
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savePurchase();
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Product selection depends on the chosen type, so the selection screen stays
                // closed until the type picker has set purchaseType to a nonzero value.
                if (savePurchaseInfo == null || savePurchaseInfo.purchaseType == 0){
                    AlertHelper.getInstance(context).showToast("请先选择采购类型");
                }else {
                    Intent intent=new Intent(AddPurchaseActivity.this, SelectCompanyProductActivity.class);
                    // Sends the current list so the selection screen can start from it, together
                    // with the type. The reply comes back in onActivityResult under request code
                    // 1000.
                    intent.putExtra("selectProduct", ComCheckhelper.getObjectToJson(mProductDatas));
                    intent.putExtra("usageType",savePurchaseInfo.purchaseType);
                    ArtUtils.startActivityResult(AddPurchaseActivity.this,intent,1000);
                }
            }
        });
    }

    /**
     * Checks run in order: name, non-empty list, then each row. The first failure shows a toast
     * and returns without sending anything.
     */
    private void savePurchase() {
        if (ComCheckhelper.isNullOrEmpty(savePurchaseInfo.name)){
            AlertHelper.getInstance(context).showToast("请填写采购名称");
            return;
        }

        if (mProductDatas == null || mProductDatas.size() == 0) {
            AlertHelper.getInstance(context).showToast("请选择采购产品");
            return;
        }


        for (PurchaseData.SelectProductInfo productInfo : mProductDatas) {
            // A row passes only with a count above zero and a price of zero or more. An emptied
            // count field becomes 0 through the row watcher and is rejected here, while an item
            // priced 0 is allowed. The toast names the first bad product.
            if (productInfo.count == null || productInfo.count.doubleValue() <= 0|| productInfo.price == null || productInfo.price.doubleValue() < 0) {
                AlertHelper.getInstance(context).showToast(productInfo.productName + "采购数量或价格有误！");
                return;
            }
        }

        List<PurchaseData.ProductInfo> list = new ArrayList<>();

        for (PurchaseData.SelectProductInfo selectProductInfo : mProductDatas) {
            PurchaseData.ProductInfo productInfo = new PurchaseData.ProductInfo();
            productInfo.name = selectProductInfo.productName;
            productInfo.meterType=selectProductInfo.meterType;
            productInfo.id=selectProductInfo.productId;
            productInfo.price=selectProductInfo.price;
            productInfo.suplierId=selectProductInfo.suplierId;
            productInfo.suplierName=selectProductInfo.suplierName;
            // A meterType of 1 puts the typed quantity in count. Any other meterType sends the
            // same number as weight instead.
            if (selectProductInfo.meterType.intValue()==1){
                productInfo.count=selectProductInfo.count;
            }else {
                productInfo.weight=selectProductInfo.count;
            }
            // amount is price times the typed quantity, whichever field that quantity went to. For
            // example, price 2.5 and quantity 4 give 10.0. Both values are non-null because the
            // row check above passed.
            productInfo.amount=productInfo.price.multiply(selectProductInfo.count);
            list.add(productInfo);
        }
        savePurchaseInfo.childList = list;

        if (savePurchaseInfo.childList == null || savePurchaseInfo.childList.size() == 0){
            AlertHelper.getInstance(context).showToast("请选择采购产品");
            return;
        }
        // The dialog opened here is closed by hideLoading or showMessage. handleMessage treats
        // what 1 as a successful save.
        AlertHelper.getInstance(context).showLoading(this,"保存中...");
        mPresenter.savePurchase(context, Message.obtain(this), savePurchaseInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 1000, since the selection screen answers with result code 1000 rather
        // than RESULT_OK. A non-empty reply replaces the whole list and builds a new adapter over
        // it; an empty reply leaves the list as it was.
        if (requestCode == 1000 && resultCode == 1000) {
            String jsonLst = data.getExtras().getString("selectProduct");
            if (!ComCheckhelper.isNullOrEmpty(jsonLst)) {
                mProductDatas = new Gson().fromJson(jsonLst, new TypeToken<List<PurchaseData.SelectProductInfo>>() {
                }.getType());
                initAdpater();
            }
            // The placeholder text is shown only when the list is still empty after the reply.
            if (mProductDatas != null && mProductDatas.size() > 0) {
                tv_not_product.setVisibility(View.GONE);
            } else {
                tv_not_product.setVisibility(View.VISIBLE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public ProductPresenter obtainPresenter() {
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * A message only closes the loading dialog; its text is not displayed.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * Only what 1 is handled, as a successful save: a toast, then the screen closes. Other codes
     * are ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                AlertHelper.getInstance(context).showToast("添加成功！");
                finish();
                break;
        }
    }

    public void initLayout() {
        MyPageEditView myPageEditView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {
            }

            @Override
            public void onClickItem(String str) {
                // Each value reported here overwrites savePurchaseInfo.name, which savePurchase
                // requires to be non-empty.
                savePurchaseInfo.name = str;
            }
        });
        myPageEditView.setTextValue("采购名称", "", 40, "请输入");
        ll_main_layout.addView(myPageEditView);

        //用途
        selectItemView = new SelectItemView(context, new SelectItemView.ICallBack() {
            @Override
            public void CodeBack(String code) {
                // The picker reports the option code as a string. It is parsed into purchaseType,
                // and the visible label is kept as typeName.
                savePurchaseInfo.purchaseType = Integer.parseInt(code);
                savePurchaseInfo.typeName = selectItemView.getShowText();
            }
        });
        selectItemView.setTextValue("采购类型", "请选择", showTypeList, true);
        ll_main_layout.addView(selectItemView);

        MyPageEditMulView myEditMulText = new MyPageEditMulView(context, new MyPageEditMulView.ICoallBack() {
            @Override
            public void onClickItem(String str) {
                savePurchaseInfo.remark = str;
            }
        });
        // The remark input goes into the second container, below the product list area.
        myEditMulText.setTextValue("备注", "", true, 1, 250, "请输入...");
        ll_main_layout_two.addView(myEditMulText);

        ComCheckhelper.closeKeyboard(this);
    }

    /**
     * Called after each accepted selection reply. It builds a new adapter every time, because the
     * reply swaps in a new list object.
     */
    void initAdpater() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider is added only while no adapter exists yet, that is on the first call, so
        // repeated calls do not stack extra dividers.
        if (mProductListAdapter == null) {
            mRvProduct.addItemDecoration(new RecycleViewDivider(
                    this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        }
        mRvProduct.setItemAnimator(new DefaultItemAnimator());
        mRvProduct.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the list scrolls with its parent layout instead of on
        // its own.
        mRvProduct.setNestedScrollingEnabled(false);
        mProductListAdapter = new CommonAdapter<PurchaseData.SelectProductInfo>(this, com.seltevo.storage.R.layout.storage_list_addproduct_item, mProductDatas) {
            @Override
            protected void convert(final ViewHolder holder, final PurchaseData.SelectProductInfo o, int position) {
                // Rows are kept out of the recycle pool. The watchers added below capture this
                // row's item o, so they are never left on an EditText shown for another item.
                holder.setIsRecyclable(false);
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(o.productName));
                holder.setText(com.seltevo.storage.R.id.tv_company, ComCheckhelper.isNullOrEmptyToStr(o.suplierName));
                holder.setText(com.seltevo.storage.R.id.et_count_unit,ComCheckhelper.isNullOrEmptyToStr(o.unitName));
                final EditText et_count = holder.getView(com.seltevo.storage.R.id.et_count);
                holder.setTag(com.seltevo.storage.R.id.et_count,o.productId+"");
                // Count-based products accept whole numbers only. For any other meterType, count
                // is first set from the item's weight through getWeightKg and decimals are
                // allowed.
                if (o.meterType.intValue() == 1) {
                    et_count.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    o.count=ComCheckhelper.getWeightKg(o.weight);
                    et_count.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                // Text is set before the watcher is attached, so filling the field does not itself
                // write back into o. A missing or zero value shows only a hint and leaves the
                // field empty.
                if (o.count != null && o.count.doubleValue() > 0){
                    et_count.setText(o.count +"");
                }else{
                    et_count.setHint("0");
                }

                et_count.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // An empty field stores 0, so clearing a count makes savePurchase reject
                        // the row. Otherwise the text is parsed by getDecimal.
                        if (ComCheckhelper.isNullOrEmpty(s.toString()) || s.length() <= 0) {
                            o.count = (new BigDecimal(0));
                        }else {
                            o.count = ComCheckhelper.getDecimal(s.toString());
                        }
                    }
                });

                final EditText et_price = holder.getView(com.seltevo.storage.R.id.et_price);
                et_price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                // Price follows the same pattern as count. An emptied price also becomes 0, but
                // savePurchase accepts a price of 0.
                if (o.price != null && o.price.doubleValue() > 0){
                    et_price.setText(o.price +"");
                }else{
                    et_price.setHint("0");
                }

                et_price.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (ComCheckhelper.isNullOrEmpty(s.toString()) || s.length() <= 0) {
                            o.price = (new BigDecimal(0));
                        }else {
                            o.price = ComCheckhelper.getDecimal(s.toString());
                        }
                    }
                });

            }
        };
        mRvProduct.setAdapter(mProductListAdapter);
    }
}
