/*
 * Shows farm scenes in one list and the sensors of the selected scene in a nested list below it.
 * initData builds both lists and asks the presenter for scenes. Replies come back through
 * handleMessage: with what 1, an arg1 of 11000 marks a sensor reply and any other arg1 a scene
 * reply. A scene reply fills mDatas, selects the first scene and requests its sensors, and tapping
 * a scene does the same for that scene. A sensor reply replaces mGroupDatas and rebuilds three
 * nested levels (groups, then categories, then sensors), and tapping a sensor routes to a record
 * screen with its guid.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.core.LoadService;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.production.entity.FarmSensorData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 环境监测
 *
 */
@RouterAnno(
        hostAndPath = "production/farmsensor/main",
        desc = "环境监测"
)

public class FarmSensorActivity extends BaseActivity<FarmPresenter> implements IView {

    // 标题导航栏
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @BindView(com.seltevo.production.R.id.ll_top_main)
    LinearLayout ll_top_main;
    @BindView(com.seltevo.production.R.id.ll_top_content)
    LinearLayout ll_top_content;

    /**
     * Set to this activity in initData before any adapter is built. The adapters, the presenter
     * requests, the login lookups and Glide all read it.
     */
    Context context;
    /**
     * Adapter for the scene list. It reads mDatas directly, so changes to that list show only
     * after a notify call.
     */
    private CommonAdapter mMyHouseListAdapter;
    @BindView(R.id.mRvList)
    RecyclerView mRvList;
    @BindView(R.id.mChildRv)
    RecyclerView mChildRv;
    TextView mTvEmpty;
    private LoadService loadOrderService;

    /**
     * 是否加载缓存
     */
    boolean isLoadingCache;
    /**
     * These references are reassigned on every rebuild or bind. mChildTypeAdapter and
     * mChildAdapter therefore hold only the adapter made for the row bound most recently.
     */
    CommonAdapter mHouseControlAdapter;
    CommonAdapter mChildTypeAdapter;
    CommonAdapter mChildAdapter;
    /**
     * Backing list of mMyHouseListAdapter. It is only cleared and appended in place, never
     * replaced, so the adapter always sees the same list object.
     */
    private List<FarmScreneData.FarmScreneResult.FarmScreneInfo> mDatas = new ArrayList<>();
    FarmScreneData.FarmScreneResult farmScreneResult;
    /**
     * Next scene page to request, starting at 1. serviceFarmScreneSuccess clears the list only
     * while this is 1, and raises it after each non-empty reply.
     */
    int pageNo =1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_farm_sensor;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: context must be set before the adapters are built, and both lists need
        // adapters before the first request so that a reply has something to notify.
        context = this;
        initAdpater1();
        initAdpater();
        isLoadingCache = false;
        getFarmScreneList();

    }

    @Override
    public void initListener() {
        // The navigator bar's left image closes the screen.
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void handleMessage(Message message) {
        // Only what 1 is handled, and other values are ignored. arg1 11000 sends the object to the
        // sensor handler, and any other arg1 sends it to the scene handler.
        switch (message.what) {
            case 1:
                if (message.arg1 == 11000) {
                    serviceProductSuccess(message.obj);
                } else {
                    serviceFarmScreneSuccess(message.obj);
                }
                break;
        }
    }

    @Override
    public FarmPresenter obtainPresenter() {
        // The presenter gets its dependencies from the app component found through this context.
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     *大棚列表
     */
    void initAdpater1() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRvList.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRvList.setNestedScrollingEnabled(false);
        mMyHouseListAdapter = new CommonAdapter<FarmScreneData.FarmScreneResult.FarmScreneInfo>(context, com.seltevo.production.R.layout.production_activity_farm_scene_item, mDatas) {

            @Override
            protected void convert(ViewHolder holder, FarmScreneData.FarmScreneResult.FarmScreneInfo info, int position) {
                TextView tv = holder.getView(com.seltevo.production.R.id.tv_title);
                // Both branches set the same name; isSelect decides only the colour, yellow for
                // the selected scene and grey for the rest.
                if (info.isSelect) {
                    tv.setText(info.name);
                    tv.setTextColor(getResources().getColor(com.seltevo.production.R.color.app_yellow_color));
                } else {
                    tv.setText(info.name);
                    tv.setTextColor(getResources().getColor(com.seltevo.production.R.color.c666666));
                }
                holder.getView(com.seltevo.production.R.id.ll_house_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag before setting the tapped one leaves exactly one
                        // scene selected. notifyDataSetChanged then recolours all rows, and the
                        // tapped scene's sensors are requested.
                        for (FarmScreneData.FarmScreneResult.FarmScreneInfo info1 : mDatas) {
                            info1.isSelect = false;
                        }
                        info.isSelect = true;
                        notifyDataSetChanged();
                        getFarmScreneSensorList(info);
                    }
                });
            }
        };
        mRvList.setAdapter(mMyHouseListAdapter);
    }


    void getFarmScreneList() {

        // Queries the current page, up to 100 scenes, for the logged-in user's company number and
        // user id.
        FarmScreneData.FarmScreneParam search=new FarmScreneData.FarmScreneParam();
        search.pageNo=pageNo;
        search.pageSize= 100;
        search.isLoadingCache=isLoadingCache;
        search.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId=CommDateGlobal.getLoginResultInfo(context).id;
        // Message.obtain(this) carries this view, so the presenter's reply arrives in
        // handleMessage.
        mPresenter.getFarmScreneList(context, Message.obtain(this),search);
    }
    void getFarmScreneSensorList(FarmScreneData.FarmScreneResult.FarmScreneInfo info) {
        FarmSensorData.FarmSensorParam search=new FarmSensorData.FarmSensorParam();
        // Sensors are always fetched as the first page of 100, for the farmId and sceneId of the
        // given scene.
        search.pageNo=1;
        search.pageSize= 100;
        search.farmId=info.farmId;
        search.sceneId=info.sceneId;
        search.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId=CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getFarmScreneSensorList(context, Message.obtain(this),search);
    }

    /**
     * 返回大棚列表
     * @param obj
     */
    public void serviceFarmScreneSuccess(Object obj){

        // A null obj casts without error and falls into the empty branch. The reference is stored
        // in farmScreneResult even when it holds no rows.
        FarmScreneData.FarmScreneResult result = (FarmScreneData.FarmScreneResult) obj;
        farmScreneResult = result;
        if (result != null && result.list != null && result.list.size() > 0) {
            // On page 1 the rows are replaced and the whole adapter refreshed. On later pages rows
            // are appended and only the new range is announced. For example, with 100 rows held
            // and 40 arriving, preEndIndex is 100 and positions 100 to 139 are inserted.
            if(pageNo==1){
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(result.list);
            if(pageNo==1){
                mMyHouseListAdapter.notifyDataSetChanged();
            }else {
                mMyHouseListAdapter.notifyItemRangeInserted(preEndIndex,result.list.size());
            }
            pageNo++;
            // Marks the first scene as selected and requests its sensors straight away, so the
            // sensor list fills without a tap.
            mDatas.get(0).isSelect=true;
            getFarmScreneSensorList(mDatas.get(0));
        } else {
            // An empty or null reply leaves mDatas and pageNo as they were.
            if(pageNo==1){

            }
        }
    }


    /**
     * Top-level sensor groups shown by mHouseControlAdapter. Each non-empty sensor reply replaces
     * the contents in place.
     */
    private List<FarmSensorData.FarmSensorResult.GroupInfo> mGroupDatas=new ArrayList<>();
    /**
     * Groups the user has folded. HashSet membership goes by GroupInfo's equals and hashCode, so a
     * group stays folded after a new reply only if the new object compares equal to the old one.
     */
    private Set<FarmSensorData.FarmSensorResult.GroupInfo> mCollapsedGroups = new HashSet<>();
    public void serviceProductSuccess(Object obj){
        FarmSensorData.FarmSensorResult result = (FarmSensorData.FarmSensorResult) obj;
        // An empty or null sensor reply keeps the previous groups on screen.
        if (result != null && result.list != null && result.list.size() > 0) {
            mGroupDatas.clear();
            mGroupDatas.addAll(result.list);
            LogHelper.e("curry==",mGroupDatas.size()+"ge");
            // Builds a new adapter instead of notifying, so every row binds again and gets fresh
            // nested adapters.
            initAdpater();
        }
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mChildRv.setItemAnimator(new DefaultItemAnimator());
        mChildRv.setLayoutManager(mLayoutManager);
        mChildRv.setNestedScrollingEnabled(false);
        mHouseControlAdapter = new CommonAdapter<FarmSensorData.FarmSensorResult.GroupInfo>(this, com.seltevo.production.R.layout.production_fragment_hourse_control_list_title, mGroupDatas) {

            @Override
            protected void convert(ViewHolder holder, FarmSensorData.FarmSensorResult.GroupInfo groupInfo, int position) {
                RelativeLayout  childRl = holder.getView(com.seltevo.production.R.id.ll_child);
                RecyclerView  childRv = holder.getView(com.seltevo.production.R.id.mChildRv);
                holder.setText(com.seltevo.production.R.id.tv_title,groupInfo.groupName);
                // Each bind gives the row's inner list a new category adapter, so a recycled row
                // shows the categories of the group now bound to it.
                initChildTypeAdpater(childRv,groupInfo.childCategoryList);
                // Row views are recycled, so the fold state is restored from mCollapsedGroups on
                // every bind: folded rows hide their children and show ic_right, and open rows
                // show ic_down_g.
                if (mCollapsedGroups.contains(groupInfo)){
                    childRl.setVisibility(View.GONE);
                    holder.setImageResource(com.seltevo.production.R.id.iv_select,com.seltevo.production.R.drawable.ic_right);
                }else {
                    childRl.setVisibility(View.VISIBLE);
                    holder.setImageResource(com.seltevo.production.R.id.iv_select,com.seltevo.production.R.drawable.ic_down_g);
                }
                holder.getView(com.seltevo.production.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle reads the current visibility and updates mCollapsedGroups to
                        // match, so a later rebind shows the same state.
                        if(childRl.getVisibility()==View.GONE){
                            mCollapsedGroups.remove(groupInfo);
                            childRl.setVisibility(View.VISIBLE);
                            holder.setImageResource(com.seltevo.production.R.id.iv_select,com.seltevo.production.R.drawable.ic_down_g);
                        }else {
                            mCollapsedGroups.add(groupInfo);
                            childRl.setVisibility(View.GONE);
                            holder.setImageResource(com.seltevo.production.R.id.iv_select,com.seltevo.production.R.drawable.ic_right);
                        }
                    }
                });
            }
        };
        mChildRv.setAdapter(mHouseControlAdapter);
    }

    void initChildTypeAdpater(RecyclerView childRv,List<FarmSensorData.FarmSensorResult.GroupInfo.SensorCatgoryInfo> list) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        childRv.setItemAnimator(new DefaultItemAnimator());
        childRv.setLayoutManager(mLayoutManager);
        childRv.setNestedScrollingEnabled(false);
        // Binds one group's categories. Each category row holds a further list of its sensors.
        mChildTypeAdapter = new CommonAdapter<FarmSensorData.FarmSensorResult.GroupInfo.SensorCatgoryInfo>(this, com.seltevo.production.R.layout.production_fragment_control_listtitle_type, list) {

            @Override
            protected void convert(ViewHolder holder, FarmSensorData.FarmSensorResult.GroupInfo.SensorCatgoryInfo   catgoryInfo, int position) {
                // This local childRv is the sensor list inside one category row, not the method's
                // parameter.
                RecyclerView  childRv = holder.getView(com.seltevo.production.R.id.mChildRv);
                RequestOptions requestOptions = new RequestOptions();
                ImageView imageView = holder.getView(com.seltevo.production.R.id.iv_w);
                // Loads the category image from imgUrl into the icon, using a new, empty
                // RequestOptions as the defaults.
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(catgoryInfo.imgUrl).into(imageView);

                // String concatenation turns a null category name into the text "null".
                holder.setText(com.seltevo.production.R.id.tv_category,""+catgoryInfo.sensorCategoryName);
                // Builds a new sensor adapter on every bind, just as the group level does for
                // categories.
                initChildAdpater(childRv,catgoryInfo.childItemList);
            }
        };
        childRv.setAdapter(mChildTypeAdapter);
    }

    void initChildAdpater(RecyclerView childRv,List<FarmSensorData.FarmSensorResult.GroupInfo.SensorCatgoryInfo.FarmSensorInfo> list) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        childRv.setItemAnimator(new DefaultItemAnimator());
        childRv.setLayoutManager(mLayoutManager);
        childRv.setNestedScrollingEnabled(false);
        mChildAdapter = new CommonAdapter<FarmSensorData.FarmSensorResult.GroupInfo.SensorCatgoryInfo.FarmSensorInfo>(this, com.seltevo.production.R.layout.production_fragment_hourse_control_list_item, list) {

            @Override
            protected void convert(ViewHolder holder, FarmSensorData.FarmSensorResult.GroupInfo.SensorCatgoryInfo.FarmSensorInfo   info, int position) {
                 holder.setText(com.seltevo.production.R.id.tv_name,""+info.name);
                 // Shows the range as min~max followed by the unit. For example, 0, 50 and % give
                 // "0~50 %".
                 holder.setText(com.seltevo.production.R.id.tv_val,info.categoryMinRange+"~"+info.categoryMaxRange+" "+info.sensorCategoryUnit);
                 holder.setText(com.seltevo.production.R.id.tv_measure,""+info.measure );
                 // updateTime is a string, formatted by TimeHelper for display.
                 holder.setText(com.seltevo.production.R.id.tv_time,""+ TimeHelper.formatDayDHMByStr(info.updateTime));
                 TextView tv_state = holder.getView(com.seltevo.production.R.id.tv_state);
                // Statuses 3 and 4 share one colour with different labels, 2 uses grey and 5 its
                // own colour. Any other value gets a transparent colour and empty text, which also
                // clears a label left over from a recycled row.
                if (info.status == 3) {
                    tv_state.setTextColor(getResources().getColor(com.seltevo.production.R.color.production_cffbb24));
                    tv_state.setText("离线");
                } else if (info.status == 2) {
                    tv_state.setTextColor(getResources().getColor(com.seltevo.production.R.color.production_caaaaaa));
                    tv_state.setText("无数据");
                } else if (info.status == 4) {
                    tv_state.setTextColor(getResources().getColor(com.seltevo.production.R.color.production_cffbb24));
                    tv_state.setText("异常");
                } else if (info.status == 5) {
                    tv_state.setTextColor(getResources().getColor(com.seltevo.production.R.color.production_cfd595a));
                    tv_state.setText("超时");
                } else {
                    tv_state.setTextColor(getResources().getColor(com.seltevo.production.R.color.transparent));
                    tv_state.setText("");
                }
                holder.getView(com.seltevo.production.R.id.ll_sensor_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the sensor record screen with the sensor's guid as the "guid"
                        // string extra.
                        Router.with(context)
                                .hostAndPath("production/farmsensorrecord/main")
                                .putString("guid",info.guid)
                                .navigate();
                    }
                });
            }
        };
        childRv.setAdapter(mChildAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
