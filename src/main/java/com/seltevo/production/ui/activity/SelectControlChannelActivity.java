/*
 * Shows a paged list of a scene's control devices and returns the user's choice to the calling
 * screen. initData checks the launch extras, builds the shared query object, sets up the
 * empty/loading overlay and the list adapter, and then requests the first page.
 * getSceneControlList passes the query to the presenter, whose reply reaches handleMessage and is
 * merged into mDatas by serviceSuccess, which also advances pageNo. With type 0, tapping a row
 * returns it as JSON under result code 10002. With type 1, rows toggle in selectMap and the right
 * bar text returns joined ids and names under result code 10003.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.aac.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.entity.SceneControlData;
import com.seltevo.production.presenter.DevicePresenter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectControlChannelActivity extends BaseActivity<DevicePresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @BindView(R.id.mRvList)
    SwipeMenuRecyclerView mRvList;

    @BindView(com.seltevo.production.R.id.ll_top_main)
    LinearLayout ll_top_main;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * LoadSir overlay wrapped around refreshLayout; created once in initNotDatea and switched
     * between loading, empty and success states by the reply handlers.
     */
    private LoadService loadOrderService;
    TextView mTvEmpty;

    Context context;
    /**
     * Next page to request; refresh and reload reset it to 1, and serviceSuccess raises it after
     * each non-null reply except an empty first page.
     */
    int pageNo = 1;
    /**
     * Backing list handed directly to the adapter, so every change must be followed by a notify
     * call; it is cleared only when a first page arrives.
     */
    public List<SceneControlData.SceneControlInfo> mDatas = new ArrayList<>();
    SceneControlData.SceneControlListParam search = null;
    CommonAdapter jyCardListAdapter;
    /**
     * 0 means single pick that returns at once on tap; any other value uses the multi-select path
     * with the right bar text as confirm.
     */
    int type = 0;
    /**
     * Selected rows keyed by guid, so each guid is held once; it drives both the check icons and
     * the strings returned on confirm.
     */
    HashMap<String, SceneControlData.SceneControlInfo> selectMap = new HashMap<>();
    String companyNo;
    /**
     * 场景id
     */
    String sceneId;
    String farmId;
    String sourceType;
    String sourceId;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_select_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ll_barMenu.getRightText().setVisibility(View.GONE);
        context = this;
        ll_barMenu.setMidText("选择控制设备");
        Bundle bundle = getIntent().getExtras();
        // sceneId, sourceType and sourceId are required; if any is missing the screen closes, and
        // the return keeps the rest of setup and the request from running.
        if (bundle == null || !bundle.containsKey("sceneId") || !bundle.containsKey("sourceType") || !bundle.containsKey("sourceId")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }

        // String concatenation turns a null value into the text "null" instead of leaving sceneId
        // null.
        sceneId = "" + bundle.getString("sceneId");
        farmId = bundle.getString("farmId");
        LogHelper.e("curry==", "farmId===" + farmId);
        companyNo = bundle.getString("companyNo");
        // getInt yields 0 when "type" is absent, so the screen falls back to single pick.
        type = bundle.getInt("type");
        sourceId = bundle.getString("sourceId");

        sourceType = bundle.getString("sourceType");
        // farmId is not among the keys checked above, so an absent or empty value is caught here
        // instead.
        if (ComCheckhelper.isNullOrEmpty(farmId)) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        search = new SceneControlData.SceneControlListParam();
        search.companyNo = companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.sceneId = sceneId;
        search.farmId = "" + farmId;
        // The right bar text was hidden at the start of initData and is shown again only for
        // multi-select.
        if (type == 1) {
            ll_barMenu.getRightText().setVisibility(View.VISIBLE);
            ll_barMenu.setRightText("确定");
        }
        // The overlay and adapter must exist before the request, because the reply handlers use
        // loadOrderService and jyCardListAdapter.
        initNotDatea();
        initAdpater();
        getSceneControlList();
    }

    /**
     * The first call registers the overlay, whose reload shows loading and restarts from page 1
     * and whose empty view gets custom text; later calls only show the success state.
     */
    void initNotDatea() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getSceneControlList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(com.seltevo.production.R.id.tv_empty);
                    mTvEmpty.setText("没有控制器信息！");
                }
            });
        } else {
            loadOrderService.showSuccess();
        }
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In single-pick mode the button stays hidden and a click does nothing.
                if (type == 1) {
                    if (selectMap == null || selectMap.size() == 0) {
                        AlertHelper.getInstance(context).showToast("请选择至少一条数据！");
                        return;
                    }
                    StringBuffer names = new StringBuffer();
                    StringBuffer ids = new StringBuffer();
                    StringBuffer aioGuid = new StringBuffer();
                    // Entries come in HashMap order, which is unspecified. ids and names are built
                    // in the same loop, so they stay aligned. aioGuid is taken only from the entry
                    // handled while ids is still empty. Example: guids a and b give ids "a;b" and
                    // names "g1-n1;g2-n2", with aioGuid from a only.
                    for (Map.Entry<String, SceneControlData.SceneControlInfo> entry : selectMap.entrySet()) {
                        if (ComCheckhelper.isNullOrEmpty(ids.toString())) {
                            ids = ids.append(entry.getKey().toString());
                            names = names.append(entry.getValue().groupName + "-" + entry.getValue().name);
                            aioGuid = aioGuid.append(entry.getValue().aioGuid);
                        } else {
                            ids = ids.append(";").append(entry.getKey().toString());
                            names = names.append(";").append(entry.getValue().groupName + "-" + entry.getValue().name);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("ids", ids.toString());
                    intent.putExtra("names", names.toString());
                    intent.putExtra("aioGuid", aioGuid.toString());
                    setResult(10003, intent);
                    finish();
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getSceneControlList();
            }
        });

        // Load-more sends the current pageNo, which serviceSuccess has already moved past the last
        // page it stored.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getSceneControlList();
            }
        });
    }


    /**
     * Builds a vertical list with a divider whose adapter reads mDatas directly.
     */
    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 2, context.getResources().getColor(com.seltevo.production.R.color.app_line_bg)));
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setNestedScrollingEnabled(false);
        jyCardListAdapter = new CommonAdapter<SceneControlData.SceneControlInfo>(context, com.seltevo.production.R.layout.production_layout_select_control_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, SceneControlData.SceneControlInfo info, int position) {
                ImageView view = holder.getView(com.seltevo.production.R.id.iv_check);
                // The icon is recomputed on every bind, so a recycled row shows the selection
                // state of its new item rather than its previous one.
                if (type == 0) {
                    holder.setImageResource(com.seltevo.production.R.id.iv_check, com.seltevo.production.R.drawable.ic_right);
                } else if (selectMap.containsKey(info.guid)) {
                    holder.setImageResource(com.seltevo.production.R.id.iv_check, com.seltevo.production.R.drawable.iv_p_select);
                } else {
                    holder.setImageResource(com.seltevo.production.R.id.iv_check, com.seltevo.production.R.drawable.iv_p_unselect);
                }
                holder.setText(com.seltevo.production.R.id.tv_group_name, ComCheckhelper.isNullOrEmptyToStr(info.groupName));
                holder.setText(com.seltevo.production.R.id.tv_name, "控制器名称：" + ComCheckhelper.isNullOrEmptyToStr(info.name));
                holder.setText(com.seltevo.production.R.id.tv_type, "控制类别：" + ComCheckhelper.isNullOrEmptyToStr(info.controlCategoryName));
                holder.getView(com.seltevo.production.R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        if (type == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                            setResult(10002, intent);
                            finish();
                        } else {
                            // A toggle updates only this holder's icon without notifying the
                            // adapter; later binds restore the state from selectMap.
                            if (selectMap.containsKey(info.guid)) {
                                selectMap.remove(info.guid);
                                holder.setImageResource(com.seltevo.production.R.id.iv_check, com.seltevo.production.R.drawable.iv_p_unselect);
                            } else {
                                selectMap.put(info.guid, info);
                                holder.setImageResource(com.seltevo.production.R.id.iv_check, com.seltevo.production.R.drawable.iv_p_select);
                            }
                        }
                    }
                });
            }
        };
        mRvList.setAdapter(jyCardListAdapter);
    }


    @Override
    public DevicePresenter obtainPresenter() {
        return new DevicePresenter(ArtUtils.obtainAppComponentFromContext(getApplicationContext()));
    }

    /**
     * Left empty; loading is shown through the LoadSir overlay instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Stops both refresh indicators, then shows the empty overlay only if no rows are loaded yet,
     * so a failed later page keeps the rows already shown.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (loadOrderService != null) {
            if (mDatas.isEmpty()) {
                loadOrderService.showCallback(EmptyCallback.class);
            } else {
                loadOrderService.showSuccess();
            }
        }
    }

    @Override
    public void handleMessage(Message message) {
        // what 1 carries the list reply; what 3 only shows a deletion toast and redraws the list.
        switch (message.what) {
            case 1:
                serviceSuccess(message.obj);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                break;
            case 3:
                AlertHelper.getInstance(context).showToast("删除成功！");
                jyCardListAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * The cast to a list is unchecked. Example: page 1 with 10 items clears, adds, fully redraws
     * and moves pageNo to 2. Page 2 with 3 items then inserts rows 10 to 12 and moves pageNo to 3.
     * An empty page 1 shows the empty overlay and leaves pageNo at 1.
     */
    public void serviceSuccess(Object obj) {
        List<SceneControlData.SceneControlInfo> info = (List<SceneControlData.SceneControlInfo>) obj;
        if (info == null) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else if (pageNo == 1 && (info == null || info.size() == 0)) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else if (info != null) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(info);
            if (pageNo == 1) {
                jyCardListAdapter.notifyDataSetChanged();
            } else {
                jyCardListAdapter.notifyItemRangeInserted(preEndIndex, info.size());
            }
            pageNo++;
        }
    }

    /**
     * Rewrites the paging and filter fields on the shared search object on each call, with the
     * page size fixed at 10. Message.obtain(this) routes the reply to handleMessage.
     */
    void getSceneControlList() {
        search.pageNo = pageNo;
        search.pageSize = 10;
        search.sourceType = sourceType;
        search.sourceId = sourceId;
        search.farmId = farmId;
        search.sceneId = sceneId;
        mPresenter.getSceneControlList(context, Message.obtain(this), search);
    }
}
