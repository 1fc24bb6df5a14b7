/*
 * Shows one outbound warehouse order loaded through the presenter and lets a draft order be
 * confirmed. initData reads outId, status, batchNo and sourceId from the intent extras, sets the
 * button state with initEdit and requests the details. handleMessage receives the presenter's
 * replies, stores the details, takes status and id from them, and rebuilds the header rows and the
 * product list through initLayout and initAdpater. Confirming sends status 1 for the current outId
 * and, on the success reply, reloads the details. outId, status and detailsInfo are shared across
 * these steps and are overwritten each time details arrive.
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
 * Uses WarehousePresenter for requests and acts as the IView whose handleMessage receives that
 * presenter's replies.
 */
public class WarehouseOutInfoActivity extends BaseActivity<WarehousePresenter> implements IView {

    Context context;


    WarehouseDate.SaveWarehouseInfoParam savePurchaseInfo = null;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;
    @BindView(com.seltevo.aac.R.id.ll_main_layout_two)
    LinearLayout ll_main_layout_two;
    @BindView(com.seltevo.aac.R.id.ll_more)
    LinearLayout ll_more;
    @BindView(com.seltevo.aac.R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(com.seltevo.aac.R.id.submit_btn)
    Button submit_btn;

    @BindView(com.seltevo.aac.R.id.tv_not_product)
    TextView tv_not_product;
    @BindView(com.seltevo.aac.R.id.mRvProduct)
    RecyclerView mRvProduct;
    /**
     * Replaced on every initAdpater call; it is null only before the first list is shown, and
     * initAdpater relies on that to add the divider just once.
     */
    CommonAdapter mProductListAdapter;

    /**
     * 0 means no order id, and with intoType 0 initData closes the screen on 0. The server's id
     * replaces it once details arrive, so confirmation targets the loaded order.
     */
    int outId = 0;
    /**
     * 0 (draft) shows the confirm button and 1 hides it; any other value leaves the button's
     * visibility and text as they were.
     */
    int status;
    String batchNo = "";
    /**
     * Sent with the detail request, and stays null when the extra is absent.
     */
    String sourceId;

    /**
     * 0 (the default) requires outId in the extras; any other value skips reading outId and
     * status, so the detail request carries outId 0 and whatever sourceId was passed.
     */
    int intoType = 0;


    /**
     * Null until the first detail reply; initLayout draws nothing while it is null, as on the call
     * made from initData.
     */
    WarehouseDate.WarehouseOutDetailsInfo detailsInfo = null;
    /**
     * Replaced by the details' childList in initLayout, so it can become null; the adapter is
     * handed whatever list it holds.
     */
    private List<WarehouseDate.WarehouseOutItem> mProductDatas = new ArrayList<>();


    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_warehouseout_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        this.context = this;
        ll_barMenu.setMidText("出库详情");
        // A missing bundle closes the screen, and the return keeps the lookups below from running
        // on null.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            AlertHelper.getInstance(context).showToast("bundle参数不能为空！");
            finish();
            return;
        }
        intoType = bundle.getInt("intoType", 0);

        if (intoType == 0) {
            outId = bundle.getInt("outId", 0);
            status = bundle.getInt("status", 0);
            // With intoType 0, a zero outId, whether missing or passed explicitly, is an error and
            // closes the screen.
            if(outId == 0){
                AlertHelper.getInstance(context).showToast("参数错误！");
                finish();
                return;
            }

        }
        // Without the key check, getString would return null and overwrite the empty default.
        if(bundle.containsKey("batchNo")){
            batchNo = bundle.getString("batchNo");
        }
        if(bundle.containsKey("sourceId")){
            sourceId = bundle.getString("sourceId");
        }



        // 添加基础信息
        savePurchaseInfo = new WarehouseDate.SaveWarehouseInfoParam();
        // Both values come from the stored login result, and the same pair is attached to every
        // request this screen sends.
        savePurchaseInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        savePurchaseInfo.userId = CommDateGlobal.getLoginResultInfo(context).id;
        initLayout();
        // 根据状态初始化页面
        initEdit();
        // The reply is handled in handleMessage, which fills the layout and resets the buttons.
        getWarehouseOutDetails();
    }

    void initEdit() {
        // The right-hand title text is hidden on every call, including each one after a detail
        // reply.
        ll_barMenu.getRightText().setVisibility(View.GONE);

        // This runs again after each detail reply, so the button follows the latest status from
        // the server.
        if (status == 0) {
            submit_btn.setText("确认出库");

            ll_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.VISIBLE);


        } else if(status == 1){
            ll_btn.setVisibility(View.GONE);
            submit_btn.setVisibility(View.GONE);
        }

    }

    /**
     * 获取出库单详细信息
     */
    private void getWarehouseOutDetails() {
        WarehouseDate.WarehouseOutDetailsInfoParam search = new WarehouseDate.WarehouseOutDetailsInfoParam();
        // outId is sent as text, so an unset id goes out as "0".
        search.outId =outId + "";
        search.sourceId = sourceId;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getWarehouseOutDetails(context, com.seltevo.networklib.mvp.Message.obtain(this), search);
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
            }
        });

        // 出库操作
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap sends a new confirm request; the button stays visible until reloaded
                // details report status 1.
                updateStatusParam();

            }
        });
    }

    /**
     * 确认出库
     */
    void updateStatusParam(){
        WarehouseDate.SureWarehouseOutParam search = new WarehouseDate.SureWarehouseOutParam();
        // This is the id from the latest detail reply, which may differ from the one passed in the
        // extras.
        search.outId = outId;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.status = 1;// 状态0草稿，1确认
        // handleMessage does not close this dialog; hideLoading and showMessage do.
        AlertHelper.getInstance(context).showLoading(this, "确认出库中...");
        mPresenter.updateWarehouseOutStatus(context, Message.obtain(this),search);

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
        // Only dismisses the loading dialog; the message text is not displayed.
        AlertHelper.getInstance(context).hideLoading();
    }


    /**
     * 业务消息
     *
     * @param message
     */
    @Override
    public void handleMessage(com.seltevo.networklib.mvp.Message message) {
        // Only what 1 is handled; arg1 and arg2 choose the branch.
        switch (message.what) {
            case 1:
                if (message.arg1 == 1000 && message.arg2 == 10000) {
                    // 该结果无需处理
                } else if (message.arg1 == 1002) {
                    // Posts a plain android.os.Message with what 1005 to the EventBus under the
                    // tag WAREHOUSE_OUTPUT, then closes this screen.
                    android.os.Message messages =new android.os.Message();
                    messages.what = 1005;
                    EventBus.getDefault().post(messages, "WAREHOUSE_OUTPUT");
                    finish();
                }else if (message.arg1 == 1005) {
                    AlertHelper.getInstance(context).showToast("确认出库成功!");
                    // Reloading brings status, outId and the list back from the server, and
                    // initEdit then hides the confirm button once status is 1.
                    getWarehouseOutDetails();
                }else {
                    // Any other arg1 is treated as a detail reply, so obj must be a
                    // WarehouseOutDetailsInfo; a null obj would throw at the status read below.
                    detailsInfo = (WarehouseDate.WarehouseOutDetailsInfo) message.obj;
                    // The server's status and id replace the bundle values so the buttons match the
                    // stored order and confirm names it, also when it was found by sourceId.
                    status = detailsInfo.status;
                    outId = detailsInfo.id;
                    // Both run again on every detail reply so the buttons and rows match the
                    // newest data.
                    initEdit();
                    initLayout();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public WarehousePresenter obtainPresenter() {

        // The presenter is built from the app component obtained through this activity.
        return new WarehousePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }



    public void initLayout() {
        // Each call clears both containers first, so repeated detail replies replace the rows
        // instead of appending duplicates.
        if (detailsInfo != null) {
            // 先清空ll_main_layout控件
            ll_main_layout.removeAllViews();
            ll_main_layout_two.removeAllViews();
            // The source type name is followed by a green "[ 点击查看 ]" marker written as HTML font
            // markup.
            String item1 = ComCheckhelper.isNullOrEmptyToStr(detailsInfo.sourceTypeName) + "   <font color='#65a031'>[ 点击查看 ]</font> ";
            CharSequence siftSpan = null;
            // From API 24 (N) the fromHtml overload that takes a flag is used; older versions have
            // only the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                siftSpan = Html.fromHtml(item1, Html.FROM_HTML_MODE_LEGACY);
            } else {
                siftSpan = Html.fromHtml(item1);
            }
            MyPageItemView itemView = new MyPageItemView(context);
            itemView.setTextValue("出库来源", siftSpan);


            ll_main_layout.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            itemView = new MyPageItemView(context);
            // Shown as "count | weight", for example "3 | " followed by whatever getWeightKg
            // returns for the weight.
            itemView.setTextValue("出库量", detailsInfo.count + " | " + ComCheckhelper.getWeightKg(detailsInfo.weight));
            ll_main_layout.addView(itemView);

            itemView = new MyPageItemView(context);
            itemView.setTextValue("状态", detailsInfo.statusName);
            ll_main_layout.addView(itemView);


            // The toggle listener is set again on each pass. It flips the second container between
            // visible and gone, so the rows added below keep whatever visibility that container
            // already had.
            ll_more.setVisibility(View.VISIBLE);
            ll_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ll_main_layout_two.getVisibility() ==  View.VISIBLE){
                        ll_main_layout_two.setVisibility(View.GONE);

                    }else {
                        ll_main_layout_two.setVisibility(View.VISIBLE);
                    }
                }
            });

            itemView = new MyPageItemView(context);
            // A null or empty outDate is shown as 无.
            itemView.setTextValue("出库时间", ComCheckhelper.isNullOrEmpty(detailsInfo.outDate) ? "无" : detailsInfo.outDate);
            ll_main_layout_two.addView(itemView);

            itemView = new MyPageItemView(context);
            itemView.setTextValue("创建人", detailsInfo.createUserName);
            ll_main_layout_two.addView(itemView);

            itemView = new MyPageItemView(context);
            itemView.setTextValue("创建时间", detailsInfo.createTime);
            ll_main_layout_two.addView(itemView);

            itemView = new MyPageItemView(context);
            itemView.setTextValue("备注", detailsInfo.remark);
            ll_main_layout_two.addView(itemView);



            // The list is the server's childList object itself, and an empty or null list shows
            // the no-products text instead.
            mProductDatas = detailsInfo.childList;
            if (mProductDatas != null && mProductDatas.size() > 0) {
                tv_not_product.setVisibility(View.GONE);
            } else {
                tv_not_product.setVisibility(View.VISIBLE);
            }
            // The adapter is recreated on every call, so the rows are rebound from the new list.
            initAdpater();
            ComCheckhelper.closeKeyboard(this);
        }
    }

    /**
     * 初始化产品列表适配器
     */
    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 设置布局管理器
        if (mProductListAdapter == null) {
            mRvProduct.addItemDecoration(
                    new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, this.getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        }
        mRvProduct.setItemAnimator(new DefaultItemAnimator());
        mRvProduct.setLayoutManager(mLayoutManager);
        mRvProduct.setNestedScrollingEnabled(false);
        mProductListAdapter = new CommonAdapter<WarehouseDate.WarehouseOutItem>(this, com.seltevo.storage.R.layout.storage_list_warehouseout_product_item, mProductDatas) {
            @Override
            protected void convert(ViewHolder holder, WarehouseDate.WarehouseOutItem info, int position) {
                // Rows are not recycled, so each row's EditText keeps only the TextWatcher added
                // for its own item instead of gathering watchers from other positions.
                holder.setIsRecyclable(false);
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(info.productName));
                holder.setText(com.seltevo.storage.R.id.tv_company, ComCheckhelper.isNullOrEmptyToStr(info.meterType + ""));
                holder.setText(com.seltevo.storage.R.id.et_count_unit, ComCheckhelper.isNullOrEmptyToStr(info.unitName));

                EditText editCount = holder.getView(com.seltevo.storage.R.id.et_count);
                EditText editPrice = holder.getView(com.seltevo.storage.R.id.et_price);
                TextView tv_view = holder.getView(com.seltevo.storage.R.id.tv_view);

                // The et_price field displays the item's batch number.
                editPrice.setText(ComCheckhelper.isNullOrEmptyToStr(info.batchNo));
                // The count field is neither focusable nor clickable, so the user can't type into
                // it, and the input types below only matter if that changes.
                editCount.setFocusable(false);//获取焦点 改变
                editCount.setClickable(false);// 响应点击 改变

                // meterType 1 takes whole numbers. Any other type first overwrites count with
                // getWeightKg(weight), so the hint below shows the weight.
                if (info.meterType == 1) {
                    editCount.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    //计算单位重量
                    info.count = ComCheckhelper.getWeightKg(info.weight);
                    editCount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
                holder.setTag(com.seltevo.storage.R.id.et_count, info.productId + "'");

                // A null, zero or negative count shows the hint "0"; otherwise the count's text is
                // used, so a count of 12.5 gives the hint "12.5".
                if (info.count != null && info.count.doubleValue() > 0) {
                    editCount.setHint(info.count + "");
                } else {
                    editCount.setHint("0");
                }

                // The watcher writes straight into the item object, which is also in
                // detailsInfo.childList, so edits change that shared list.
                editCount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty text stores 0, and so does text that does not parse as a
                        // decimal, such as a lone ".".
                        if (ComCheckhelper.isNullOrEmpty(s.toString()) || s.length() <= 0) {
                            info.count = new BigDecimal(0);
                        } else {
                            info.count = ComCheckhelper.getDecimal(s.toString());
                        }
                    }
                });


                // 查看该批次的入库信息
                tv_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // intoType 1 is a value for which this screen skips its own outId check;
                        // batchNo is passed under the same key this screen reads.
                        Intent intent = new Intent(context, WarehouseInInfoActivity.class);
                        intent.putExtra("batchNo", info.batchNo);
                        intent.putExtra("intoType", 1);
                        ArtUtils.startActivity(intent);

                    }
                });

            }
        };
        // Setting the new adapter rebinds every row from the current mProductDatas.
        mRvProduct.setAdapter(mProductListAdapter);
    }


}
