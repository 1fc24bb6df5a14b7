/*
 * Shows a two-column grid of scene entries fetched page by page through a presenter, filtered by a
 * status from the fragment arguments and by an optional farm chosen in a picker or sent over the
 * event bus. initData parses the status, registers the load-state wrapper, builds the adapter,
 * then asks for both the first scene page and the farm list. Both responses come back through
 * handleMessage, which routes by arg1. pageNo, farmId and farmName are shared state read by every
 * scene request: refresh resets pageNo to 1, load-more raises it, and an empty later page lowers
 * it again.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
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
import com.seltevo.aac.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentRelativeLayout;
import com.seltevo.weatherbureaucomponent.persenter.WeatherPresenter;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class WeatherSceneChildFragment extends BaseFragment<WeatherPresenter> implements IView {



    @BindView(R.id.iv_back)
    RecyclerView mRvList;
    @BindView(R.id.mSceneRvList)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_subsidy_basis)//筛选
    LinearLayout ll_search;
    @BindView(R.id.tv_subsidy_basis_text)//筛选
    TextView tv_farm_name;
    Context context;
    View view;
    /**
     * 1-based page index sent with every scene request; the farm-list request also sends its
     * current value.
     */
    int pageNo = 1;
    private CommonAdapter mMyHouseListAdapter;
    private LoadService loadOrderService;
    /**
     * Backing list handed to the adapter by reference, so it is changed in place and then the
     * adapter is notified.
     */
    private List<FarmScreneData.FarmScreneResult.FarmScreneInfo> mDatas = new ArrayList<>();
    String farmName="";
    private OptionsPickerView pvCustomOptions;
    /**
     * Picker options; once loaded, index 0 is always the added "全部" entry with id -1, and the
     * server farms follow it.
     */
    private List<FarmData.FarmResult.FarmInfo> mFarmDatas = new ArrayList<>();
    /**
     * Stays 0 until a farm is picked; only values above 0 are sent as the scene filter, so 0 and
     * the -1 of "全部" both send no farm id.
     */
    int farmId;
    /**
     * Holds -1 until initData parses the "state" argument.
     */
    int state=-1;
    /**
     * The status travels as a String and is parsed with Integer.parseInt in initData, so it must
     * be a decimal integer text or initData throws NumberFormatException.
     */
    public static WeatherSceneChildFragment getInstance(String state) {
        WeatherSceneChildFragment fragment= new WeatherSceneChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        fragment.setArguments(bundle);
        return fragment;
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
        switch (message.what) {
            case 1:
                // Both presenter replies arrive with what == 1; arg1 10001 marks the farm list,
                // and any other value is treated as a scene page.
                if(message.arg1==10001){
                    serviceFarmSuccess(message.obj);
                }else {
                    serviceFarmScrenSuccess(message.obj);

                    // Stops the refresh and load-more indicators, whichever one started the
                    // request.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                }

                break;

        }
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {
            // A view kept from an earlier pass is reused; it must first be detached from its old
            // parent, because a View that already has a parent cannot be added to a new container.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.weatherbureaucomponent.R.layout.weather_fragment_scene_child, container, false);
            }
            context = getActivity();

        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initLoading must run before initAdpater, because initAdpater calls showSuccess on
        // loadOrderService and would fail while it is still null.
        state= Integer.parseInt(getArguments().getString("state"));
        initLoading();
        initAdpater();
        // Both requests go out together with pageNo 1 and farmId 0; their replies may come back in
        // either order, and handleMessage sorts them by arg1.
        getFarmScreneList();
        getFarmList();
    }
    /**
     * Resetting pageNo to 1 makes serviceFarmScrenSuccess clear the list and replace it instead of
     * appending.
     */
    public void initPurchaseOrderList() {
        pageNo = 1;
        getFarmScreneList();
    }
    void  initAdpater() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRvList.setItemAnimator(new DefaultItemAnimator());
        mRvList.setLayoutManager(mLayoutManager);
        // With nested scrolling off, the list does not pass its scroll to nested-scrolling
        // parents.
        mRvList.setNestedScrollingEnabled(false);

        mMyHouseListAdapter = new CommonAdapter<FarmScreneData.FarmScreneResult.FarmScreneInfo>(
                getActivity(), com.seltevo.weatherbureaucomponent.R.layout.weather_fragment_scene_list_item, mDatas) {

            @Override
            protected void convert(ViewHolder holder, final FarmScreneData.FarmScreneResult.FarmScreneInfo info, int position) {
                final Button btn1=  holder.getView(com.seltevo.weatherbureaucomponent.R.id.ll_state_btn1);
                // Every row gets the same fixed label; no field of the item is read for it.
                btn1.setText("正常");

                ImageView iv_sceme =  holder.getView(com.seltevo.weatherbureaucomponent.R.id.iv_name);
                //场景图片
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.fitCenter();
                requestOptions.placeholder(com.seltevo.weatherbureaucomponent.R.drawable.sys_default);
                requestOptions.error(com.seltevo.weatherbureaucomponent.R.drawable.sys_default);
                // Glide shows the default drawable while loading and again if loading fails, with
                // the image fitted to the center.
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.imgUrl).into(iv_sceme);
                // Appending "" turns a null name into the text "null" instead of passing null.
                holder.setText(com.seltevo.weatherbureaucomponent.R.id.tv_title,info.name+"");
                holder.getView(com.seltevo.weatherbureaucomponent.R.id.ll_house_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a card opens the detail route with the item serialized to JSON
                        // under "info" and a fixed index of 2.
                        Router.with(context)
                                .hostAndPath("production/houseDetail/main")
                                .putString("info",ComCheckhelper.getObjectToJson(info))
                                .putInt("index",2)
                                .navigate(new CallbackAdapter(){
                                    @Override
                                    public void onSuccess(@NonNull RouterResult result) {
                                        super.onSuccess(result);
                                    }

                                    @Override
                                    public void onError(RouterErrorResult errorResult) {
                                        super.onError(errorResult);
                                        Log.i("curry==","onError: ",errorResult.getError());
                                    }

                                    @Override
                                    public void onCancel(@NonNull RouterRequest originalRequest) {
                                        super.onCancel(originalRequest);
                                    }
                                });
                    }
                });

            }
        };

        mRvList.setAdapter(mMyHouseListAdapter);
        // Marks the load state as successful at once, so the empty grid is visible until the first
        // page arrives.
        loadOrderService.showSuccess();
    }



    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts again from page 1, so the handler replaces the rows.
                pageNo=1;
                getFarmScreneList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page; if that page comes back empty,
                // serviceFarmScrenSuccess lowers pageNo again.
                pageNo++;
                getFarmScreneList();
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // If the farm options are not loaded yet, this tap only requests them;
               // serviceFarmSuccess does not open the picker, so the user must tap again.
               if(mFarmDatas!=null&&mFarmDatas.size()>0){
                   initPop();
               }else {
                   getFarmList();
               }
            }
        });

    }
    /**
     * A new picker is built on every call from the current mFarmDatas, so the options shown match
     * the latest farm list.
     */
    void initPop() {
        pvCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mFarmDatas.get(options1).name;
                // Picking the first entry sets farmName to "全部" and farmId to -1;
                // getFarmScreneList then sends an empty farm id.
                farmName= ComCheckhelper.isNullOrEmptyToStr(tx);
                farmId=mFarmDatas.get(options1).id;
                tv_farm_name.setText(mFarmDatas.get(options1).name);
                getFarmScreneList();

            }
        })
                .setLayoutRes(com.seltevo.weatherbureaucomponent.R.layout.common_select_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(com.seltevo.weatherbureaucomponent.R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(com.seltevo.weatherbureaucomponent.R.id.rl_search_header);
                        TextView ivCancel = (TextView) v.findViewById(com.seltevo.weatherbureaucomponent.R.id.iv_cancel);
                        CustomNavigatorBar mLlBarMenu = (CustomNavigatorBar) v.findViewById(com.seltevo.weatherbureaucomponent.R.id.ll_barMenu);
                        // The custom layout hides the search header and shows the navigator bar in
                        // its place.
                        rl_search_header.setVisibility(View.GONE);
                        mLlBarMenu.setVisibility(View.VISIBLE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the current wheel positions to
                                // onOptionsSelect; dismiss then closes the picker.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2)
                .setSelectOptions(0)
                .build();
        // The picker shows each FarmInfo using the picker library's own way of getting a label
        // from an object.
        pvCustomOptions.setPicker(mFarmDatas);
        pvCustomOptions.show();
    }
    @Override
    public WeatherPresenter obtainPresenter() {
        return new WeatherPresenter(((App) getActivity().getApplication()).getAppComponent());
    }


    @Override
    public void setData(Object data) {

    }
    /**
     * Builds the scene query from the shared fields with a fixed page size of 10; the reply
     * arrives later in handleMessage.
     */
    void  getFarmScreneList() {
        FarmScreneData.FarmScreneParam search = new FarmScreneData.FarmScreneParam();
        search.status=state;
        search.pageNo=pageNo;
        search.pageSize=10;
        search.farmName=ComCheckhelper.isNullOrEmptyToStr(farmName);
        // Worked example: farmId 5 is sent as "5", while 0 or -1 is sent as "".
        search.farmId=farmId>0?farmId+"":"";
        // Reads the stored login record for both the user id and the company number; a missing
        // record would fail here.
        search.userId= CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo=CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getFarmScreneList(context, Message.obtain(this),search);
    }
    /**
     * Requests up to 20 farms for the picker, using the same pageNo and farmId as the scene list.
     */
    void  getFarmList() {
        FarmData.FarmInfoParam search = new FarmData.FarmInfoParam();
        search.farmId=farmId;
        search.pageNo=pageNo;
        search.pageSize=20;
        search.userId= CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo=CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getFarmList(context, Message.obtain(this),search);
    }
    public void serviceFarmScrenSuccess(Object obj) {
        FarmScreneData.FarmScreneResult farmScreneResult=(FarmScreneData.FarmScreneResult) obj;
        // Only a non-null, non-empty list counts as data; a null result or a null or empty list
        // takes the else branch.
        if (farmScreneResult != null && farmScreneResult.list != null && !farmScreneResult.list.isEmpty() && farmScreneResult.list.size()>0) {
            if (loadOrderService != null) loadOrderService.showSuccess();
            // Clearing on page 1 makes preEndIndex 0. For example, on page 2 with 10 rows already
            // shown and 10 new ones, rows 10 to 19 are reported as inserted.
            if (pageNo == 1) mDatas.clear();
            int preEndIndex = mDatas.size();
            mDatas.addAll(farmScreneResult.list);
            if (pageNo == 1) {
                mMyHouseListAdapter.notifyDataSetChanged();
            } else {
                mMyHouseListAdapter.notifyItemRangeInserted(preEndIndex, farmScreneResult.list.size());
            }
        }  else {
            // An empty first page shows the empty screen; an empty later page lowers pageNo, so
            // from 3 it goes back to 2 and the next load-more asks for page 3 again.
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else if (pageNo > 1){
                pageNo--;
            }
        }
        // Stops both indicators whether the page had data or not.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }
    public void serviceFarmSuccess(Object obj) {
        FarmData.FarmResult farmResult=(FarmData.FarmResult) obj;
        // The picker options are replaced only when the server returns at least one farm;
        // otherwise the earlier list is kept.
        if (farmResult != null && farmResult.list!=null&&farmResult.list.size()>0) {

            mFarmDatas.clear();
            // A synthetic "全部" entry with id -1 goes first, so picking it clears the farm-id
            // filter.
            FarmData.FarmResult.FarmInfo  farmInfo =new FarmData.FarmResult.FarmInfo();
            farmInfo.name="全部";
            farmInfo.id=-1;
            mFarmDatas.add(farmInfo);
            mFarmDatas.addAll(farmResult.list);

        }

    }
    void initLoading() {
        // Registered only once; LoadSir wraps refreshLayout so the loading and empty screens cover
        // the list area.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // A reload shows the loading screen and then asks again for the current page
                    // with the current filters.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getFarmScreneList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = (TextView) view.findViewById(com.seltevo.weatherbureaucomponent.R.id.tv_empty);
                    String str = "没有 <font color='#ff8a00'>数据</font> 信息!";
                    CharSequence charSequence;
                    // From API 24 on, Html.fromHtml needs a mode flag, and FROM_HTML_MODE_LEGACY
                    // matches what the older single-argument call does.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }
    /**
     * Runs on the main thread for events tagged "REFRESH_DATA_CHANGE_MESSAGE"; only what == 1342
     * is handled, and other codes are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_DATA_CHANGE_MESSAGE")
    public void onReceive(android.os.Message message) {

        switch (message.what) {

            case 1342:
                // The event object must be a String farm name; farmId and pageNo stay as they are
                // for the query that follows.
                farmName=(String)message.obj;
                tv_farm_name.setText(farmName);
                getFarmScreneList();
                break;
        }
    }
}
