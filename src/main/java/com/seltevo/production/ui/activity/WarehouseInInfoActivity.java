/*
 * Shows one stock-in record and lets the user confirm it. initData reads the extras, fills the
 * request fields from the logged-in user, and asks the presenter for the warehouse list and the
 * record details. Both replies come back through handleMessage, which tells them apart by arg1 and
 * arg2. The details reply stores detailsInfo and status, and then rebuilds the buttons, the info
 * rows and the product list. The confirm button sends status 1; on that reply the screen posts a
 * refresh event and closes. warehouseList is shared between the list reply and the row binder,
 * which uses it as a fallback when an item has no warehouse.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.MyPageItemView;

import butterknife.BindView;

import com.luck.picture.lib.decoration.RecycleViewDivider;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Description: 入库 详情
 */
public class WarehouseInInfoActivity extends BaseActivity<WarehousePresenter>  implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;
    @BindView(com.seltevo.aac.R.id.tv_not_product)
    TextView tv_not_product;
    @BindView(com.seltevo.aac.R.id.ll_more)
    LinearLayout ll_more;
    @BindView(com.seltevo.aac.R.id.ll_main_layout_two)
    LinearLayout ll_main_layout_two;
    /**
     * Only submit_btn and mRvProduct here use the com.seltevo.aac resource class; the layout
     * returned by initView comes from com.seltevo.storage.
     */
    @BindView(com.seltevo.aac.R.id.submit_btn)

    Button submit_btn;
    //采购内容
    @BindView(com.seltevo.aac.R.id.mRvProduct)
    RecyclerView mRvProduct;
    CommonAdapter mProductListAdapter;

    WarehouseDate.SaveWarehouseInfoParam savePurchaseInfo = null;

    int inId = 0;
    String batchNo = "";
    //入库类型
    int intoType = 0;

    //入库状态 0-新建，1-已入库
    int status;

    @BindView(com.seltevo.aac.R.id.ll_btn)
    LinearLayout ll_btn;

    /**
     * Stays null until the details reply arrives, and initLayout draws nothing while it is null.
     */
    WarehouseDate.WarehouseInDetailsInfo detailsInfo = null;

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout comes from the storage module's resources, and the ids in the binding class
        // are looked up in that same R class.
        return com.seltevo.storage.R.layout.storage_warehousein_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context= WarehouseInInfoActivity.this;

        ll_barMenu.setMidText("入库详情");
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            AlertHelper.getInstance(context).showToast("bundle参数不能为空！");
            this.finish();
            return;
        }

        // Only type 0 needs inId and status from the extras. For any other type inId stays 0, so
        // the details request relies on batchNo alone.
        intoType=bundle.getInt("intoType",0);
        if(intoType == 0){
            inId = bundle.getInt("inId", 0);
            status = bundle.getInt("status", 0);
            // A type-0 open without an inId cannot be looked up, so the screen closes right away.
            if (inId == 0) {
                AlertHelper.getInstance(context).showToast("参数错误！");
                finish();
                return;
            }
        }

        if (bundle.containsKey("batchNo")) {
            batchNo = bundle.getString("batchNo");
        }


        savePurchaseInfo = new WarehouseDate.SaveWarehouseInfoParam();
        savePurchaseInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        savePurchaseInfo.userId = CommDateGlobal.getLoginResultInfo(context).id;

        // At this point detailsInfo is still null, so initLayout does nothing yet. initEdit sets
        // the buttons from the status passed in the extras until the server's status replaces it.
        initLayout();
        initEdit();


        //仓库列表
        getPurchaseList();

        // The two requests are sent one after the other, and nothing decides which reply arrives
        // first. The row binder handles both orders, because a later warehouse list calls
        // notifyDataSetChanged and the rows are bound again.
        getWarehouseInDetails();
    }

    /***
     *入库状态 0-新建，1-已入库
     */
    void initEdit(){
        ll_barMenu.getRightText().setVisibility(View.GONE);
        // A status other than 0 or 1 leaves the button bar as the layout declares it.
        if(status==0) {
            submit_btn.setText("确认入库");

            ll_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.VISIBLE);
        }else if(status ==1){
            ll_btn.setVisibility(View.GONE);
            submit_btn.setVisibility(View.GONE);

        }
    }

    private void getWarehouseInDetails() {
        WarehouseDate.WarehouseInDetailsInfoParam search = new WarehouseDate.WarehouseInDetailsInfoParam();
        search.inId=inId;
        search.batchNo=batchNo;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getWarehouseInDetails(context, Message.obtain(this), search);
    }


    //获取仓库列表
    WarehouseDate.WarehouseParam search = null;

    private List<WarehouseDate.WarehouseInfo> warehouseList = new ArrayList<WarehouseDate.WarehouseInfo>();

    void getPurchaseList() {
        search = new WarehouseDate.WarehouseParam();
        search.pageNo = 1;
        // Only the first page of up to 100 warehouses is loaded, so the fallback warehouse is the
        // first entry of that page.
        search.pageSize = 100;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getWarehouseList(context, Message.obtain(this), search);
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
            public void onClick(View v) {

            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateStatusParam();
            }
        });


    }

    //确认入库
    void updateStatusParam() {
        WarehouseDate.SureWarehouseInParam search = new WarehouseDate.SureWarehouseInParam();
        search.inId = inId;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;

        // Per the status field's comment, 1 means stocked-in; the request carries only the id,
        // company and user, not the item edits.
        search.status = 1;
        // The loading dialog shown here is closed by hideLoading or showMessage.
        AlertHelper.getInstance(context).showLoading(this, "确认入库中...");
        mPresenter.updateWarehouseInStatus(context, Message.obtain(this), search);
    }

    @Override
    public WarehousePresenter obtainPresenter() {
        return new WarehousePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // The message text is not displayed; the call only closes any loading dialog, such as the
        // one from confirming.
        AlertHelper.getInstance(context).hideLoading();

    }

    private List<WarehouseDate.WarehouseInItem> mProductDatas=new ArrayList<WarehouseDate.WarehouseInItem>();
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Only what 1 is handled. arg1 1000 together with arg2 10000 is treated as the
                // warehouse list.
                if (message.arg1 == 1000 && message.arg2 == 10000) {
                    serviceWarehouseSuccess(message.obj);
                } else if (message.arg1 == 1002){
                    // Posts a plain Android Message with what 1005 under the tag WAREHOUSE_INPUT,
                    // so subscribers on that tag can react before this screen closes.
                    android.os.Message messages = new android.os.Message();
                    messages.what = 1005;
                    EventBus.getDefault().post(messages, "WAREHOUSE_INPUT");

                    finish();
                }
                else if (message.arg1 == 1003){
                    AlertHelper.getInstance(context).showToast("提交成功!");
                    // The details refresh is requested, but finish runs straight after it, so its
                    // reply reaches a closing screen.
                    getWarehouseInDetails();

                    android.os.Message messages = new android.os.Message();
                    messages.what = 1005;
                    EventBus.getDefault().post(messages, "WAREHOUSE_INPUT");

                    finish();
                }else {
                    // Every other arg1 falls here and is cast to the details type, so any
                    // unexpected object in message.obj throws ClassCastException.
                    detailsInfo = (WarehouseDate.WarehouseInDetailsInfo) message.obj;
                    status=detailsInfo.status;
                    // initEdit runs before initLayout so the buttons match the server's status
                    // before the rows are rebuilt.
                    initEdit();
                    initLayout();
                }
                break;
        }
    }

    public void serviceWarehouseSuccess(Object response) {
        WarehouseDate.WarehouseListResult result = (WarehouseDate.WarehouseListResult) response;
        // A null or empty list leaves the earlier warehouses in place instead of clearing them.
        if (result != null && result.list != null && result.list.size() > 0) {
            warehouseList.clear();
            warehouseList.addAll(result.list);
            if(mProductListAdapter !=null) {
                mProductListAdapter.notifyDataSetChanged();
            }
        }
    }


    public void initLayout() {
        if (detailsInfo != null) {
            // The first container is cleared so that a repeat details reply does not add a second
            // set of rows.
            ll_main_layout.removeAllViews();

            String txt= ComCheckhelper.isNullOrEmptyToStr(detailsInfo.sourceTypeName)+"   <font color='#65a031'>[ 点击查看 ]</font> ";

            CharSequence shenheName;
            // Html.fromHtml needs a mode flag from API 24; older devices use the one-argument
            // form. Either way the green "[ 点击查看 ]" hint is appended after the source name.
            if (Build.VERSION.SDK_INT >= 24) {
                shenheName = Html.fromHtml(txt, Html.FROM_HTML_MODE_LEGACY);
            } else {
                shenheName = Html.fromHtml(txt);
            }

            MyPageItemView plateView = new MyPageItemView(context);
            plateView.setTextValue("入库来源", shenheName);
            ll_main_layout.addView(plateView);
            plateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent0 = new Intent(context, PurchaseInfoActivity.class);
                    // sourceId is a string and must hold an integer, or parseInt throws
                    // NumberFormatException when the row is tapped. Status 2 is passed to the
                    // purchase screen unchanged.
                    intent0.putExtra("purchaseId", Integer.parseInt(detailsInfo.sourceId));
                    intent0.putExtra("status", 2);
                    ArtUtils.startActivity(intent0);
                }
            });



            MyPageItemView ownerView = new MyPageItemView(context);
            // Shows count and weight side by side; for example, 5 items weighing 12.5 kg show as
            // "5 | " followed by the helper's kg text.
            String NumMount=detailsInfo.count+" | "+ComCheckhelper.getWeightKg(detailsInfo.weight);

            ownerView.setTextValue("入库量", NumMount);
            ll_main_layout.addView(ownerView);

            MyPageItemView statusView = new MyPageItemView(context);
            statusView.setTextValue("状态", detailsInfo.statusName);
            ll_main_layout.addView(statusView);


            //  更多
            ll_more.setVisibility(View.VISIBLE);
            ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Each tap on "more" flips the second container between shown and hidden.
                    if (ll_main_layout_two.getVisibility() == View.VISIBLE) {
                         ll_main_layout_two.setVisibility(View.GONE);
                    }else{
                         ll_main_layout_two.setVisibility(View.VISIBLE);
                    }
                }
            });

            //入库时间
            MyPageItemView timeUserView = new MyPageItemView(context);
            // An empty or null inDate shows "无" instead of a blank row.
            timeUserView.setTextValue("入库时间", ComCheckhelper.isNullOrEmpty(detailsInfo.inDate)?"无":detailsInfo.inDate);
            ll_main_layout_two.addView(timeUserView);

            //创建人
            MyPageItemView operaView = new MyPageItemView(context);
            operaView.setTextValue("创建人", detailsInfo.createUserName);
            ll_main_layout_two.addView(operaView);

            //创建时间
            MyPageItemView operaTimeView = new MyPageItemView(context);
            operaTimeView.setTextValue("创建时间", detailsInfo.createTime);
            ll_main_layout_two.addView(operaTimeView);

            MyPageItemView remarkView = new MyPageItemView(context);

            remarkView.setTextValue("备注", detailsInfo.remark);
            ll_main_layout_two.addView(remarkView);


            // The list reference is replaced by the server's childList, which may be null.
            // initAdpater builds a new adapter over whatever this holds.
            mProductDatas = detailsInfo.childList;

            if(mProductDatas!=null && mProductDatas.size()>0){
                tv_not_product.setVisibility(View.GONE);
            }else{
                tv_not_product.setVisibility(View.VISIBLE);
            }
            initAdpater();


            ComCheckhelper.closeKeyboard(this);
        }
    }


    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Each call adds a divider of height 2 in the app_line_bg color.
        mRvProduct.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));


        mRvProduct.setItemAnimator(new DefaultItemAnimator());
        mRvProduct.setLayoutManager(mLayoutManager);
        // Turning off nested scrolling lets the list scroll with its enclosing page instead of on
        // its own.
        mRvProduct.setNestedScrollingEnabled(false);


        mProductListAdapter = new CommonAdapter<WarehouseDate.WarehouseInItem>(this, com.seltevo.storage.R.layout.storage_list_warehousein_product_item, mProductDatas) {
            @Override
            protected void convert(final ViewHolder holder, final WarehouseDate.WarehouseInItem info, final int position) {
                // Rows are never recycled, so each bind gets a fresh EditText. A TextWatcher added
                // below therefore never stays on a reused view.
                holder.setIsRecyclable(false);
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(info.productName));
                holder.setText(com.seltevo.storage.R.id.tv_company, ComCheckhelper.isNullOrEmptyToStr(info.meterType + ""));
                holder.setText(com.seltevo.storage.R.id.et_count_unit, ComCheckhelper.isNullOrEmptyToStr(info.unitName));

                final EditText et_count = holder.getView(com.seltevo.storage.R.id.et_count);
                final EditText et_price = holder.getView(com.seltevo.storage.R.id.et_price);

                // The count field takes no focus or clicks, so it cannot be typed into here; the
                // input type only sets how its hint reads.
                et_count.setFocusable(false);
                et_count.setClickable(false);
                if (info.meterType == 1) {

                    et_count.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    // When meterType is not 1, the item's count is overwritten with its weight in
                    // kg. For example, a weighed item shows its kg value as the hint rather than a
                    // piece count.
                    info.count = ComCheckhelper.getWeightKg(info.weight);
                    et_count.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                }


                // The tag is the product id followed by an apostrophe, so rows stay distinct by
                // product.
                holder.setTag(com.seltevo.storage.R.id.et_count, info.productId + "\'");

                // A zero, negative or null count shows the hint "0".
                if (info.count != null && info.count.doubleValue() > 0) {
                    et_count.setHint("" + info.count);
                } else {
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
                        // Empty text stores zero, and so does text that does not parse as a
                        // decimal, such as a lone ".".
                        if (!ComCheckhelper.isNullOrEmpty(s.toString()) && s.length() > 0) {
                            info.count = ComCheckhelper.getDecimal(s.toString());
                        } else {
                            info.count = new BigDecimal(0);
                        }
                    }
                });

                // Fall back to the first warehouse when the item has none, if the list is loaded
                if ((ComCheckhelper.isNullOrEmpty(info.warehouseName) || info.warehouseId <= 0) && warehouseList.size() > 0) {
                    // The fallback writes the warehouse id into the item itself, so it stays after
                    // the row is rebound.
                    info.warehouseId = warehouseList.get(0).id;
                    et_price.setText(warehouseList.get(0).name);
                } else {

                    et_price.setText(info.warehouseName);
                }


            }
        };
        mRvProduct.setAdapter(mProductListAdapter);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No result codes are handled; the override only calls through to the base class.
        super.onActivityResult(requestCode, resultCode, data);

    }


    /**
     * Assigned at the start of initData and used by every helper call; it is null before that
     * point.
     */
    Context context;

}
