/*
 * Collects a picking form (name, picking user, remark, and stock products with counts) and sends
 * it through ProductPresenter. It saves either a new picking or, when opened with a pickingId
 * extra, a loaded one that can also be submitted or booked out. The form views' callbacks and the
 * event bus subscriber write straight into addPickParam and mProductDatas, which savePicking later
 * checks and turns into the request. Presenter replies arrive in handleMessage; for an opened
 * picking each save, submit or stock-out is followed by a reload of the details, and showDetails
 * then resets the status and the bar's actions.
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
import android.xdzs.com.customview.common.CrPage.SelectItemCommonView;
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
import com.seltevo.component.storage_goods.entity.PickingData;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.storage_goods.entity.WarehouseDate;
import com.seltevo.component.user.entity.UserData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.presenter.ProductPresenter;
import com.xiaojinzi.component.impl.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class AddPickingActivity extends BaseActivity<ProductPresenter> implements IView {

    @BindView(com.seltevo.production.R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.production.R.id.ll_main_layout)
    LinearLayout ll_main_layout;
    @BindView(R.id.ll_main_layout_two)
    LinearLayout ll_main_layout_two;//备注
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.mRvProduct)
    RecyclerView mRvProduct;//产品集合
    @BindView(R.id.tv_not_product)
    TextView tv_not_product;

  /**
   * Null until initData assigns it; the helper and presenter calls in this class take it as their
   * context.
   */
  Context context;
    /**
     * Request body of the form: companyNo and userId come from the login in initData, name,
     * pickingUserId and remark are written by the form callbacks and onReceive, and childList is
     * rebuilt by savePicking on each save.
     */
    PickingData.AddPickParam addPickParam = null;  //添加领用单


    SelectItemCommonView selectTypeItem = null;  //选择领用人

    SelectItemView selectItemView = null;

    MyPageEditView editView;//领用名称
    MyPageEditMulView editMulView;//备注
    int pickingId, status;//从列表行打开的领用单id与状态（无id时为新领用单）
    /**
     * Stays null until the details reply reaches showDetails; savePicking refuses to save an
     * opened picking before then because the update copies its purchaseType.
     */
    PickingData.PickingDetailsInfo detailsInfo = null;//领用单详情

    /**
     * The one list behind the product rows: initAdpater hands it to every adapter it builds,
     * onReceive and showDetails replace its contents, and the row watchers write each typed count
     * into its items.
     */
    private List<WarehouseDate.WarehouseDetailsList.ProductDetailsInfo> mProductDatas = new ArrayList<>();


    CommonAdapter mProductListAdapter;

    List<OptionPickerData.CommonData> showTypeList = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_add_picking;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ll_barMenu.setMidText("添加领用单");
        // With no pickingId extra the default 0 marks a new picking, and status then also stays 0.
        pickingId = getIntent().getIntExtra("pickingId", 0);
        status = getIntent().getIntExtra("status", 0);

        // The usage types are kept as JSON in shared preferences and parsed here into
        // showTypeList.
        OptionPickerData optionPickerData = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_USAGE_TYPE), OptionPickerData.class);
        showTypeList = optionPickerData.commonData;

        addPickParam = new PickingData.AddPickParam();

        // Company and user are fixed from the login once, and pickingParam later copies them into
        // each request about an opened picking.
        addPickParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        addPickParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
        initLayout();
        // initLayout has to run before this, because showDetails, reached from the details reply,
        // writes into the views it creates.
        if (pickingId != 0) {
            initStatus();
            getPickingDetails();
        }
    }

    /**
     * An opened picking offers what its status allows, as the purchase details do: a draft (0) is
     * saved (保存) and submitted (提交), a submitted one (1) booked out of its warehouses (出库),
     * later ones nothing.
     */
    void initStatus() {
        ll_barMenu.setMidText("领用详情");
        ll_barMenu.setRightText(status == 0 ? "保存" : status == 1 ? "出库" : "");
        ll_barMenu.setLeftText(status == 0 ? "提交" : "");
        // For a new picking initStatus is not called, so iv_add keeps the visibility the layout
        // gives it.
        iv_add.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A request about the opened picking, of the type the call takes: its id, with the company
     * and user of the form.
     */
    <T> T pickingParam(Class<T> type) {
        PickingData.UpdateStatusParam param = new PickingData.UpdateStatusParam();
        param.id = pickingId;
        param.companyNo = addPickParam.companyNo;
        param.userId = addPickParam.userId;
        // Serializing to JSON and parsing into the requested type carries over only the fields
        // whose names match, so one UpdateStatusParam serves as a details query, a status change
        // or a stock-out request.
        return ComCheckhelper.getJsonToObject(ComCheckhelper.getObjectToJson(param), type);
    }

    //获取领用单详情
    void getPickingDetails() {
        mPresenter.getPickingDetails(context, Message.obtain(this), pickingParam(ProductData.PurchaseInfoParam.class));
    }

    //提交：草稿(0)变为已提交(1)
    void submitPicking() {
        PickingData.UpdateStatusParam search = pickingParam(PickingData.UpdateStatusParam.class);
        // Only the status is added to the id, company and user that pickingParam fills.
        search.status = 1;
        mPresenter.updatePickingStatus(context, Message.obtain(this), search);
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        //右侧保存
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a submitted opened picking (status 1) books out; a new picking, a draft and
                // any later status fall through to savePicking.
                if (pickingId != 0 && status == 1) {
                    // 出库：领用的产品从仓库出库（出库单待确认）
                    mPresenter.addInWarehousePicking(context, Message.obtain(AddPickingActivity.this), pickingParam(PickingData.SavePickingInfo.class));
                } else {
                    savePicking();
                }
            }
        });
        ll_barMenu.getLeftText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Attached whatever the status; initStatus changes only the text, which is empty
                // except for a draft.
                submitPicking();
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the stock product picker with type 0 under request code 1000.
                Intent intent = new Intent(AddPickingActivity.this, SelectStockProductActivity.class);
                intent.putExtra("type", 0);
                ArtUtils.startActivityResult(AddPickingActivity.this, intent, 1000);
            }
        });
    }


    private void savePicking() {
        // An opened picking can only be saved once its details are loaded; until then the tap does
        // nothing and shows no toast.
        if (pickingId != 0 && detailsInfo == null) {
            return;
        }
        // name is filled only through the name view's callback, so a new form whose name was never
        // typed stops here.
        if (ComCheckhelper.isNullOrEmpty(addPickParam.name)) {
            AlertHelper.getInstance(context).showToast("请填写领用名称");
            return;
        }
        if (mProductDatas == null || mProductDatas.size() == 0) {
            AlertHelper.getInstance(context).showToast("请选择领用产品");
            return;

        } else {

            for (WarehouseDate.WarehouseDetailsList.ProductDetailsInfo selectProductInfo : mProductDatas) {
                // Every row must hold a positive count before anything is built; a cleared field
                // holds 0 and an unedited row may hold null, and either stops the save with that
                // product's name.
                if (selectProductInfo.count == null || selectProductInfo.count.doubleValue() <= 0) {
                    AlertHelper.getInstance(context).showToast(selectProductInfo.productName + "领用数量有误！");
                    return;
                }
            }

            List<PickingData.AddPickParam.ChildListBean> list = new ArrayList<>();

            for (WarehouseDate.WarehouseDetailsList.ProductDetailsInfo selectProductInfo : mProductDatas) {
                PickingData.AddPickParam.ChildListBean info = new PickingData.AddPickParam.ChildListBean();
                info.name = selectProductInfo.productName;
                info.meterType = selectProductInfo.meterType;
                info.id = selectProductInfo.productId;
                // Price is always sent as 0 for a picking.
                info.price = new BigDecimal(0);
                //对应的产品信息建立添加信息
                if (selectProductInfo.meterType == 1) {
                    info.count = selectProductInfo.count;
                } else {
                    info.weight = selectProductInfo.count;
                }
                list.add(info);
            }

            addPickParam.childList = list;

            if (addPickParam.childList == null || addPickParam.childList.size() == 0) {
                AlertHelper.getInstance(context).showToast("请选择领用产品");
                return;
            }
            // hideLoading and showMessage are the methods in this class that close this dialog.
            AlertHelper.getInstance(context).showLoading(this, "保存中...");
            if (pickingId == 0) {
                mPresenter.addPicking(context, Message.obtain(this), addPickParam);
            } else {
                // The opened picking keeps its id and type; the form's name, remark and goods
                // replace the stored ones.
                PickingData.SavePickingInfo info = ComCheckhelper.getJsonToObject(ComCheckhelper.getObjectToJson(addPickParam), PickingData.SavePickingInfo.class);
                info.id = pickingId;
                info.purchaseType = detailsInfo.purchaseType;
                mPresenter.updatePicking(context, Message.obtain(this), info);
            }
        }
    }

    @Override
    public ProductPresenter obtainPresenter() {
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    public void initLayout() {

        //领用名称
        editView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String s) {
                addPickParam.name = s;
            }
        });
        editView.setTextValue("领用名称", "", 40, "请输入");
        ll_main_layout.addView(editView);

        //领用人
        selectTypeItem = new SelectItemCommonView(context, new SelectItemCommonView.ICallBack() {

            @Override
            public void clickBack() {
                // Opens the user list with pick set to "1"; per onReceive, the chosen user comes
                // back as message 10111, which sets pickingUserId and the shown name.
                Router.with(context)
                        .hostAndPath("production/selectuser/home")
                        .putString("pick", "1")
                        .navigate();
            }

            @Override
            public void BackContent(String code) {
                addPickParam.pickingUserId = code;
            }


        });
        selectTypeItem.setTextValue("领用人", "", "请选择领用人");
        ll_main_layout.addView(selectTypeItem);

        //备注
        editMulView = new MyPageEditMulView(context, new MyPageEditMulView.ICoallBack() {

            @Override
            public void onClickItem(String s) {
                addPickParam.remark = s;
            }
        });
        editMulView.setTextValue("备注", "", true, 1, 250, "请输入...");
        ll_main_layout_two.addView(editMulView);
        ComCheckhelper.closeKeyboard(this);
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
        // Only closes the loading dialog; the message text itself is not shown by this screen.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // what 1 means the picking was added; the screen closes after the toast. An opened
            // picking gets its details (arg1 0), or was saved (1002), submitted (1003) or booked
            // out (1004), after which its details are read again for the new status.
            case 1:
                if (pickingId == 0) {
                    AlertHelper.getInstance(context).showToast("添加成功！");
                    finish();
                } else if (message.arg1 == 0) {
                    showDetails((PickingData.PickingDetailsInfo) message.obj);
                } else {
                    // Any arg1 besides 1002 and 1003 shows the stock-out toast. The reload goes
                    // through showDetails, which takes the new status: after a draft is submitted
                    // and the reply carries status 1, the bar shows 出库 on the right and no left
                    // text.
                    AlertHelper.getInstance(context).showToast(message.arg1 == 1002 ? "修改成功!" : message.arg1 == 1003 ? "提交成功!" : "出库成功!");
                    getPickingDetails();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Called again on every product selection; each call builds a new adapter over the same
     * mProductDatas list; the divider is added only on the first call.
     */
    void initAdpater() {


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);

        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mProductListAdapter == null) {
            mRvProduct.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(com.seltevo.storage.R.color.app_line_bg)));
        }
        mRvProduct.setItemAnimator(new DefaultItemAnimator());
        mRvProduct.setLayoutManager(mLayoutManager);
        mRvProduct.setNestedScrollingEnabled(false);


        mProductListAdapter = new CommonAdapter<WarehouseDate.WarehouseDetailsList.ProductDetailsInfo>(this, com.seltevo.storage.R.layout.storage_list_packingaddproduct_item, mProductDatas) {
            @Override
            protected void convert(final ViewHolder holder, final WarehouseDate.WarehouseDetailsList.ProductDetailsInfo info, final int position) {
                // Rows are not recycled because each bind adds one more TextWatcher to the row's
                // EditText; a reused row would keep writing counts into the product it first
                // showed.
                holder.setIsRecyclable(false);
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(info.productName));
                //单位
                holder.setText(com.seltevo.storage.R.id.et_count_unit, ComCheckhelper.isNullOrEmptyToStr(info.unitName));
                holder.setText(com.seltevo.storage.R.id.et_price_unit, ComCheckhelper.isNullOrEmptyToStr(info.unitName));
                holder.setText(com.seltevo.storage.R.id.tv_count, ComCheckhelper.isNullOrEmptyToStr(info.unitName));

                EditText editCount = holder.getView(com.seltevo.storage.R.id.et_count);

                holder.setTag(com.seltevo.storage.R.id.et_count, "" + info.productId);
                // meterType 1 takes whole numbers only; other types also accept a decimal point.
                if (info.meterType == 1) {
                    editCount.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {
                    // For weight products the shown count is seeded from info.weight only while
                    // no count has been entered, so a typed value survives a new bind.
                    if (info.count == null || info.count.signum() == 0) {
                        info.count = ComCheckhelper.getWeightKg(info.weight);
                    }
                    editCount.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                }

                // A zero or missing count leaves the field empty with hint 0 rather than showing
                // 0.
                if (info.count != null && info.count.doubleValue() > 0) {
                    editCount.setText(info.count + "");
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
                        // Each edit replaces info.count at once: typing 2.5 sets it from
                        // ComCheckhelper.getDecimal("2.5"), and clearing the field sets 0, which
                        // savePicking then rejects for that product.
                        if (!ComCheckhelper.isNullOrEmpty(s.toString()) && s.length() > 0) {
                            info.count = ComCheckhelper.getDecimal(s.toString());
                        } else {
                            info.count = new BigDecimal(0);
                        }
                    }
                });

            }


        };
        mRvProduct.setAdapter(mProductListAdapter);

    }

    void showProducts() {
        initAdpater();
        if (mProductDatas != null && mProductDatas.size() > 0) {
            tv_not_product.setVisibility(View.GONE);
        } else {
            tv_not_product.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The opened picking in the form's own views: its name and remark (their watchers copy them
     * into addPickParam, so unchanged fields are saved as loaded), its goods with their counts,
     * and the actions of its status.
     */
    void showDetails(PickingData.PickingDetailsInfo details) {
        // status is taken from the loaded details, so the bar actions follow the loaded state
        // rather than the extra the screen was opened with.
        detailsInfo = details;
        status = details.status;
        editView.setTextInitVal(details.name);
        editMulView.setTextValue("备注", details.remark, true, 1, 250, "请输入...");
        mProductDatas.clear();
        Gson gson = new Gson();
        // The child list is copied through JSON into ProductDetailsInfo rows, matching fields by
        // name; the list was cleared first, so a reload replaces the rows instead of adding to
        // them.
        mProductDatas.addAll(gson.fromJson(gson.toJson(details.childList), new TypeToken<List<WarehouseDate.WarehouseDetailsList.ProductDetailsInfo>>() {
        }.getType()));
        showProducts();
        initStatus();
    }

    /**
     * 接收已选择的产品（2222）和已选择的领用人（10111）
     */

    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_MAINMMENU_MESSAGE")
    public void onReceive(android.os.Message message) {
        // Delivered on the main thread (ThreadMode.MAIN), so both cases update views directly; any
        // other what is ignored.
        switch (message.what) {
            case 2222:
                // A new selection replaces the whole list rather than appending, so the rows shown
                // are exactly the map's values in its iteration order.
                Map<String, WarehouseDate.WarehouseDetailsList.ProductDetailsInfo> selectMap = (Map<String, WarehouseDate.WarehouseDetailsList.ProductDetailsInfo>) message.obj;
                mProductDatas.clear();
                for (Map.Entry<String, WarehouseDate.WarehouseDetailsList.ProductDetailsInfo> entry : selectMap.entrySet()) {
                    mProductDatas.add(entry.getValue());
                }
                showProducts();
                break;

            case 10111: {
                // message.obj is read through toString as JSON for a UserInfo; the id is stored as
                // text for the request and the name is shown in the picker row.
                UserData.UserInfo userInfo = ComCheckhelper.getJsonToObject(message.obj.toString(), UserData.UserInfo.class);
                addPickParam.pickingUserId = userInfo.id + "";
                selectTypeItem.setTextValue(userInfo.name + "");
                break;
            }
        }
    }
}
