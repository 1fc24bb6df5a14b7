/*
 * Shows the details of one supplier. initData reads the supplier id and a menu-permission JSON
 * from the intent extras, asks the presenter for the detail, and sets up a LoadSir state view over
 * the refresh layout. The response comes back through handleMessage with what 1 and goes to
 * servicePurchaseOrderSuccess, which either shows the empty state or stores the record in mData
 * and fills the views in initDataView. The edit button passes mData as JSON to
 * AddSupplierActivity, and an event tagged SUPPLIER_UPDATE_MENU with what 1006 fetches the detail
 * again.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import android.xdzs.com.customview.helper.StringHelper;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.storage_goods.entity.SupplierData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.presenter.SupplierPresenter;
import com.seltevo.storage.R;
import com.seltevo.storage.R2;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 供应商详情
 */

public class SupplierDetailActivity extends BaseActivity<SupplierPresenter> implements IView {
    @BindView(R2.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    //当前供应商
    public SupplierData.SupplierListInfo mData = new SupplierData.SupplierListInfo();
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Context context;
    @BindView(R2.id.iv_header)
    ImageView iv_header;
    @BindView(R2.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R2.id.tv_supplier_status)
    TextView tv_supplier_status;
    @BindView(R2.id.iv_supplier_status)
    ImageView iv_supplier_status;
    @BindView(R2.id.tv_link_name)
    TextView tv_link_name;
    @BindView(R2.id.tv_mobil_tel)
    TextView tv_mobil_tel;
    @BindView(R2.id.tv_address)
    TextView tv_address;
    @BindView(R2.id.tv_industrial)
    TextView tv_industrial;
    @BindView(R2.id.tv_clock)
    TextView tv_clock;
    @BindView(R2.id.title_link_name)
    TextView title_link_name;
    @BindView(R2.id.title_mobil_tel)
    TextView title_mobil_tel;
    @BindView(R2.id.title_address)
    TextView title_address;
    @BindView(R2.id.title_industrial)
    TextView title_industrial;
    /**
     * Created once in initNotDatea and wrapped around refreshLayout; it switches that area between
     * the loading, empty and loaded states.
     */
    private LoadService loadOrderService;
    TextView mTvEmpty;
    TextView scope_title;
    TextView scope_text;
    TextView mark_title;
    TextView mark_text;
    LinearLayout mark;
    /**
     * Read from the id extra and sent with every detail request; Bundle.getInt gives 0 when the
     * extra is missing.
     */
    int supplierId;
    private Map<String, String> PermissionMap = new HashMap<>();
    private MenuData.MenuAuth mMenuDatas = null;
    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource id for this screen; every view bound with @BindView and both includes
        // must exist in it.
        return R.layout.storage_common_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // Both includes use the same child ids titletext and tv_text, so each lookup starts from
        // its own include view to get the right pair.
        scope_title = findViewById(R.id.include_scope).findViewById(R.id.titletext);
        scope_text = findViewById(R.id.include_scope).findViewById(R.id.tv_text);
        mark_title = findViewById(R.id.include_mark).findViewById(R.id.titletext);
        mark_text = findViewById(R.id.include_mark).findViewById(R.id.tv_text);
        mark= findViewById(R.id.include_mark);
        ll_barMenu.setMidText("供应商详情");
        ll_barMenu.getRightText().setText("修改");

        scope_title.setText("经营范围");
        mark_title.setText("备注");
        // getExtras() returns null when the intent carries no extras, so this line throws unless
        // the caller supplied them; the permission entry is a JSON string turned into a MenuAuth.
        mMenuDatas = ComCheckhelper.getJsonToObject(getIntent().getExtras().getString("gongyingshangguanli"), MenuData.MenuAuth.class);
        supplierId=getIntent().getExtras().getInt("id");
         // The request goes out before the LoadSir wrapper exists; servicePurchaseOrderSuccess
         // tolerates loadOrderService being null.
         getSupplierDetail();
        initNotDatea();
        permission();
    }

    /**
     * 填充详情
     */
    void initDataView() {
        // The remark block is hidden whenever ComCheckhelper judges the remark null or empty, and
        // shown otherwise.
        if(ComCheckhelper.isNullOrEmpty(mData.remark)){
            mark.setVisibility(View.GONE);
        } else {
            mark.setVisibility(View.VISIBLE);
        }
        title_link_name.setText(StringHelper.updateTextWidth("联系人"));
        title_mobil_tel.setText(StringHelper.updateTextWidth("联系电话"));
        title_address.setText(StringHelper.updateTextWidth("地址"));
        title_industrial.setText(StringHelper.updateTextWidth("工商代码"));

        scope_text.setTextColor(context.getResources().getColor(R.color.c666666));
        scope_title.setTextSize(16f);
        scope_title.setTextColor(context.getResources().getColor(R.color.c333333));
        scope_text.setTextColor(context.getResources().getColor(R.color.c666666));

        mark_title.setTextSize(16f);
        mark_title.setTextColor(context.getResources().getColor(R.color.c333333));

        tv_company_name.setText(ComCheckhelper.isNullOrEmptyToStr(mData.name));
        // Status 1 shows the normal label with the green dot, 0 shows the not-enabled label with
        // red, and any other value, for example 2 or -1, falls to the stopped label, also red.
        if(mData.status==1){
            tv_supplier_status.setText("正常");
            iv_supplier_status.setBackgroundResource(R.drawable.green);
        }else if(mData.status==0){
            tv_supplier_status.setText("未启用");
            iv_supplier_status.setBackgroundResource(R.drawable.red);
        }else{
            tv_supplier_status.setText("已停用");
            iv_supplier_status.setBackgroundResource(R.drawable.red);
        }
        tv_link_name.setText(ComCheckhelper.isNullOrEmptyToStr(mData.linkName));
        tv_mobil_tel.setText(ComCheckhelper.isNullOrEmptyToStr(mData.tel));
        tv_address.setText(ComCheckhelper.isNullOrEmptyToStr(mData.address));
        tv_industrial.setText(ComCheckhelper.isNullOrEmptyToStr(mData.suplierCode));
        scope_text.setText(ComCheckhelper.isNullOrEmptyToStr(mData.bussScope));
        mark_text.setText(ComCheckhelper.isNullOrEmptyToStr(mData.remark));
        tv_clock.setText(ComCheckhelper.isNullOrEmptyToStr(mData.createTime));

        RequestOptions options = new RequestOptions(); //加载失败时显示默认图
        options.error(R.drawable.sys_default);
        Glide.with(context).setDefaultRequestOptions(options).load(mData.logo).into(iv_header);
    }


    void permission() {

    }

    /**
     * Registers refreshLayout with LoadSir on the first call and shows success on later calls;
     * either way it then switches to the empty state, which stays until
     * servicePurchaseOrderSuccess calls showSuccess.
     */
    void initNotDatea() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Tapping the state view shows the loading callback and repeats the detail
                    // request.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getSupplierDetail();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // The Transport runs against the empty callback's view to set its message
                    // text.
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    mTvEmpty.setText("没有供应商信息！");
                }
            });
        } else {
            loadOrderService.showSuccess();
        }
        if (loadOrderService != null) {
            loadOrderService.showCallback(EmptyCallback.class);
        }
    }


    @Override
    public void initListener() {
        /***点击返回***/
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener(){
            @Override
            protected void onNoDoubleClick(View v) {
                // If tapped before the detail arrives, mData is still the blank instance created
                // at field initialisation, so that is what gets serialised.
                Intent intent = new Intent(context, AddSupplierActivity.class);
                intent.putExtra("parentType", 2);//供应商修改
                intent.putExtra("info", ComCheckhelper.getObjectToJson(mData));
                ArtUtils.startActivity(intent);
            }
        });
    }

    @Override
    public SupplierPresenter obtainPresenter() {
        // Builds the presenter from the app component found through this activity;
        // getSupplierDetail calls it as mPresenter.
        return new SupplierPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // The refresh and load-more indicators are stopped here too, so an error message does not
        // leave them spinning.
        AlertHelper.getInstance(context).showCenterToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1, the detail response, is handled; the refresh indicators are stopped after
        // the views are filled.
        switch (message.what) {
            case 1:
                servicePurchaseOrderSuccess(message.obj);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            default:
                break;
        }
    }

    public void servicePurchaseOrderSuccess(Object obj) {
        // The cast throws ClassCastException if the message carries anything other than a
        // SupplierListInfo; a null object leads to the empty state.
        SupplierData.SupplierListInfo data = (SupplierData.SupplierListInfo) obj;
        if (data == null) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else if (data != null) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            // mData is replaced only on a non-null response, so a null response keeps the previous
            // record for the edit button.
            mData= data;
            initDataView();
        }
    }

    /**
     * 获取供应商详情
     */
    void getSupplierDetail() {
        // Each request carries the supplier id plus the company number and user id taken from the
        // saved login result.
        SupplierData.SupplierList mSupplierList = new SupplierData.SupplierList();
        mSupplierList.id=supplierId;
        mSupplierList.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mSupplierList.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getSupplierDetail(context, Message.obtain(this), mSupplierList);
    }

    /**
     * 供应商更新后，刷新详情
     *
     * @param message
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "SUPPLIER_UPDATE_MENU")
    public void onReceive(android.os.Message message) {
        // Only what 1006 triggers a refetch; the subscriber runs on the main thread, so the
        // request starts from the UI thread.
        switch (message.what) {
            case 1006:
                getSupplierDetail();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
