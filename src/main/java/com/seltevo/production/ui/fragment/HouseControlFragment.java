/*
 * Shows a farm scene's sensors as a three-level nested list: groups, the sensor categories in each
 * group, and the sensors in each category. initData reads the farm and scene ids from the
 * arguments, wraps the refresh layout in a LoadSir service, attaches the outer adapter over mDatas
 * and sends the request through the presenter. Pull-to-refresh and the LoadSir reload send the
 * same request again. Replies arrive in handleMessage with what == 1 and either refill mDatas and
 * redraw or switch to the empty view. Collapsed groups are kept in a set, so a rebound row shows
 * its group's own state.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.aac.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.component.production.entity.FarmSensorData;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.production.presenter.FarmPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The base class builds the presenter through obtainPresenter, and presenter replies come back
 * through the IView callbacks below.
 */
public class HouseControlFragment extends BaseFragment<FarmPresenter> implements IView {
    /**
     * Outer list of group rows, set up in initAdpater with nested scrolling turned off.
     */
    @BindView(R.id.ll_data_node)
    RecyclerView mRvHouseList;

    /**
     * Also the view LoadSir registers, so its loading and empty views take this layout's place.
     */
    @BindView(R.id.ll_sysmsg)
    SmartRefreshLayout refreshLayout;


    /**
     * Holds mDatas by reference, so clearing and refilling that list and then calling
     * notifyDataSetChanged redraws the groups.
     */
    CommonAdapter mHouseControlAdapter;

    /**
     * Holds only the most recently created category adapter, because each group bind builds a new
     * one.
     */
    CommonAdapter mChildTypeAdapter;

    /**
     * Holds only the most recently created sensor adapter, because each category bind builds a new
     * one.
     */
    CommonAdapter mChildAdapter;

    /**
     * Backing list of the outer adapter; it is never reassigned, only cleared and refilled.
     */
    private List<FarmSensorData.FarmSensorResult.GroupInfo> mDatas = new ArrayList<>();

    /**
     * Groups whose child area is hidden. A group not in the set is shown expanded, and header
     * clicks add or remove it.
     */
    private Set<FarmSensorData.FarmSensorResult.GroupInfo> mCollapsedGroups = new HashSet<>();


    Context context;

    /**
     * Assigned when the empty callback's view is set up.
     */
    TextView mTvEmpty;
    private LoadService loadOrderService;
    /**
     * Cached inflated view, returned again on later initView calls.
     */
    View view;

    /**
     * Read from the arguments in initData and sent as farmId and sceneId in the request.
     */
    int farmId;
    int farmSceneId;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so a cached view is detached from its old parent before
        // it is returned again. If inflation throws InflateException, the exception is ignored and
        // view keeps its previous value, which may be null.
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                // Inflated with attachToRoot false, so the caller attaches it to the container.
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.production.R.layout.production_fragment_house_control, container, false);
            }
            context = getActivity();

        } catch (InflateException e) {

        }

        return view;
    }

    /**
     * The bundle keys here must match the ones initData reads.
     */
    public static HouseControlFragment getInstance(int farmId, int farmSceneId){
        HouseControlFragment example = new HouseControlFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("farmId",farmId);
        bundle.putInt("farmSceneId",farmSceneId);
        example.setArguments(bundle);
        return example;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();

        // Expects the fragment to come from getInstance. Without arguments, getArguments() returns
        // null and these reads throw.
        farmId = getArguments().getInt("farmId");
        farmSceneId = getArguments().getInt("farmSceneId");

        // The LoadSir service and the adapter are created before the request, so the reply's null
        // checks in serviceProductSuccess find them set.
        initShowLading();
        initAdpater();
        getFarmScreneSensorList();
    }

    void initAdpater(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRvHouseList.setItemAnimator(new DefaultItemAnimator());
        mRvHouseList.setLayoutManager(mLayoutManager);
        mRvHouseList.setNestedScrollingEnabled(false);
        mHouseControlAdapter = new CommonAdapter<FarmSensorData.FarmSensorResult.GroupInfo>(getActivity(), com.seltevo.production.R.layout.production_fragment_hourse_control_list_title, mDatas) {

            @Override
            protected void convert(ViewHolder holder, FarmSensorData.FarmSensorResult.GroupInfo groupInfo, int position) {
                RelativeLayout childRl = (RelativeLayout) holder.getView(com.seltevo.production.R.id.ll_child);
                RecyclerView childRv = (RecyclerView) holder.getView(com.seltevo.production.R.id.mChildRv);
                holder.setText(com.seltevo.production.R.id.tv_title,groupInfo.groupName);

                // Each bind gives this row's inner list a new category adapter over the group's
                // childCategoryList.
                initChildTypeAdpater(childRv,groupInfo.childCategoryList);

                // Visibility and arrow come from the set rather than the holder, so a recycled
                // holder does not keep the previous group's state.
                if (mCollapsedGroups.contains(groupInfo)){
                    childRl.setVisibility(View.GONE);
                    holder.setImageResource(com.seltevo.production.R.id.iv_select,com.seltevo.production.R.drawable.ic_right);
                }else {
                    childRl.setVisibility(View.VISIBLE);
                    holder.setImageResource(com.seltevo.production.R.id.iv_select,com.seltevo.production.R.drawable.ic_down_g);
                }

                holder.getView(com.seltevo.production.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The toggle reads the current visibility and updates the set to match, so
                        // the next bind of this group agrees with what the user chose.
                        if (childRl.getVisibility() == View.GONE){
                            mCollapsedGroups.remove(groupInfo);
                            childRl.setVisibility(View.VISIBLE);
                            holder.setImageResource(com.seltevo.production.R.id.iv_select,com.seltevo.production.R.drawable.ic_down_w);
                        }else {
                            mCollapsedGroups.add(groupInfo);
                            childRl.setVisibility(View.GONE);
                            holder.setImageResource(com.seltevo.production.R.id.iv_select,com.seltevo.production.R.drawable.ic_right);
                        }
                    }
                });
            }
        };
        mRvHouseList.setAdapter(mHouseControlAdapter);
    }

    /**
     * Called from every group bind to fill that group's inner list with its categories.
     */
    void initChildTypeAdpater(RecyclerView childRv,List<FarmSensorData.FarmSensorResult.GroupInfo.SensorCatgoryInfo> list){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        childRv.setItemAnimator(new DefaultItemAnimator());
        childRv.setLayoutManager(mLayoutManager);
        childRv.setNestedScrollingEnabled(false);
        mChildTypeAdapter = new CommonAdapter<FarmSensorData.FarmSensorResult.GroupInfo.SensorCatgoryInfo>(getActivity(), com.seltevo.production.R.layout.production_fragment_control_list_titletype, list) {

            @Override
            protected void convert(ViewHolder holder, FarmSensorData.FarmSensorResult.GroupInfo.SensorCatgoryInfo catgoryInfo, int position) {
                // This is the category row's own nested list; it hides the method parameter of the
                // same name.
                RecyclerView childRv = (RecyclerView) holder.getView(com.seltevo.production.R.id.mChildRv);
                RequestOptions requestOptions = new RequestOptions();
                ImageView imageView = holder.getView(com.seltevo.production.R.id.iv_w);
                // Glide loads the category image into the icon asynchronously, using default
                // request options.
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(catgoryInfo.imgUrl).into(imageView);

                // Joining with "" shows a null name as the text "null".
                holder.setText(com.seltevo.production.R.id.tv_category,""+catgoryInfo.sensorCategoryName);
                // Each category bind builds a new sensor adapter over that category's
                // childItemList.
                initChildAdpater(childRv,catgoryInfo.childItemList);

                RelativeLayout view=(RelativeLayout)holder.getView(com.seltevo.production.R.id.ll_child);

            }
        };
        childRv.setAdapter(mChildTypeAdapter);
    }


    /**
     * Called from every category bind to fill that category's inner list with its sensors.
     */
    void initChildAdpater(RecyclerView childRv,List<FarmSensorData.FarmSensorResult.GroupInfo.SensorCatgoryInfo.FarmSensorInfo> list){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        childRv.setItemAnimator(new DefaultItemAnimator());
        childRv.setLayoutManager(mLayoutManager);
        childRv.setNestedScrollingEnabled(false);
        mChildAdapter = new CommonAdapter<FarmSensorData.FarmSensorResult.GroupInfo.SensorCatgoryInfo.FarmSensorInfo>(getActivity(), com.seltevo.production.R.layout.production_fragment_hourse_control_list_item, list) {

            @Override
            protected void convert(ViewHolder holder, FarmSensorData.FarmSensorResult.GroupInfo.SensorCatgoryInfo.FarmSensorInfo info, int position) {
                holder.setText(com.seltevo.production.R.id.tv_name,""+info.name);
                // The range is min, "~", max, a space and the unit. For example, min 10, max 30
                // and unit "%" give "10~30 %".
                holder.setText(com.seltevo.production.R.id.tv_val,(info.categoryMinRange +"~"+info.categoryMaxRange +" "+info.sensorCategoryUnit));
                holder.setText(com.seltevo.production.R.id.tv_measure,""+info.measure);
                holder.setText(com.seltevo.production.R.id.tv_time,""+ TimeHelper.formatDayDHMByStr(info.updateTime));

                TextView tv_state = holder.getView(com.seltevo.production.R.id.tv_state);
                // Statuses 2, 3, 4 and 5 each get their own label text, and 3 and 5 share a color.
                // Any other status clears the label and makes its color transparent, so a recycled
                // row drops an earlier label.
                if (info.status == 3){
                    tv_state.setTextColor(getResources().getColor(com.seltevo.production.R.color.production_cfd595a));
                    tv_state.setText("离线");
                }else if(info.status == 2){
                    tv_state.setTextColor(getResources().getColor(com.seltevo.production.R.color.production_caaaaaa));
                    tv_state.setText("无数据");
                }else if(info.status == 4){
                    tv_state.setTextColor(getResources().getColor(com.seltevo.production.R.color.production_cffbb24));
                    tv_state.setText("异常");
                }else if (info.status == 5){
                    tv_state.setTextColor(getResources().getColor(com.seltevo.production.R.color.production_cfd595a));
                    tv_state.setText("超时");
                }else {
                    tv_state.setTextColor(getResources().getColor(com.seltevo.production.R.color.transparent));
                    tv_state.setText("");
                }
                holder.getView(com.seltevo.production.R.id.ll_sensor_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                    }
                });
            }
        };
        childRv.setAdapter(mChildAdapter);
    }

    @Override
    public void initListener() {
        // Pull-to-refresh repeats the same request; the spinner is stopped in handleMessage or in
        // showMessage.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getFarmScreneSensorList();
            }
        });
    }

    /**大棚中区域设备*/
    void getFarmScreneSensorList() {
        FarmSensorData.FarmSensorParam search = new FarmSensorData.FarmSensorParam();
        // Only the first page is requested, with at most 100 items, and no later pages are
        // fetched.
        search.pageNo = 1;
        search.pageSize = 100;
        search.farmId = farmId;
        search.sceneId = farmSceneId;
        // Reads the stored login result twice. The request needs a logged-in user: companyNo comes
        // from its user and userId from its id.
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // Message.obtain(this) sends the presenter's reply back to this fragment's handleMessage.
        mPresenter.getFarmScreneSensorList(context, Message.obtain(this), search);
    }


    @Override
    public FarmPresenter obtainPresenter() {
        // The presenter is built from the application component reached through the hosting
        // activity.
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));

    }


    void initShowLading() {
        // The null check means the refresh layout is registered with LoadSir only once, even if
        // initData runs again.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View view) {
                    //在data视图显示loading
                    loadOrderService.showCallback(LoadingCallback.class);
                    getFarmScreneSensorList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(com.seltevo.production.R.id.tv_empty);
                    mTvEmpty.setText("没有设备信息！");
                }
            });
        }
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Shows the message as a centered toast and stops the refresh spinner, so a reported
        // message does not leave a pull-to-refresh running.
        AlertHelper.getInstance(context).showCenterToast(message);
        refreshLayout.finishRefresh();
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 is handled. For any other code the message is ignored and the refresh is
        // not finished here.
        switch (message.what) {
            case 1:
                serviceProductSuccess(message.obj);
                refreshLayout.finishRefresh();
                break;
        }
    }

    public void serviceProductSuccess(Object obj) {
        FarmSensorData.FarmSensorResult result = (FarmSensorData.FarmSensorResult) obj;
        // A null result, a null list and an empty list all show the empty callback. In those cases
        // mDatas is not cleared, so the old rows stay in the adapter underneath.
        if (result != null && result.list != null && result.list.size() >0){
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            // The list is refilled in place because the outer adapter holds this exact list.
            mDatas.clear();
            mDatas.addAll(result.list);
            if (mHouseControlAdapter != null) {
                mHouseControlAdapter.notifyDataSetChanged();
            }
        }else {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        }
    }


}
