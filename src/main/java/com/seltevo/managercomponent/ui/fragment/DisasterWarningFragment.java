/*
 * Shows a paged, filterable list of disaster warnings for the logged-in user's company. The
 * filters are search text, a type code, a level code and a status taken from the fragment
 * arguments, and they live in fields. The search, refresh, load-more, picker and clear listeners
 * each update the relevant fields and pageNo, then call getWarningList, which sends every current
 * filter to the presenter. Results delivered to handleMessage with what 1 go to
 * serviceDisasterListSuccess. That method replaces or appends rows in mDatas and notifies the
 * adapter, or switches the LoadSir overlay to its empty state. initData reads the picker options
 * from SharedPreferences, builds the overlay and adapter, and starts the first load.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import com.seltevo.component.helper.ComCheckhelper;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.managercomponent.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.managercomponent.entity.DisasterData;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.xiaojinzi.component.impl.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DisasterWarningFragment extends BaseFragment<ManagerPresenter> implements IView {

    @BindView(R.id.tv_type_name)
    TextView mTvTypeName;
    @BindView(R.id.iv_type_name)
    ImageView mIvTypeName;
    @BindView(R.id.ll_select_type)
    LinearLayout mLlSelectType;
    @BindView(R.id.tv_level_name)
    TextView mTvLevelName;
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.iv_level_name)
    ImageView mIvLevelName;
    @BindView(R.id.ll_select_level)
    LinearLayout mLlSelectLevel;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    @BindView(R.id.ll_disaster_layout)
    PercentLinearLayout mLlDisasterLayout;
    @BindView(R.id.ll_top_main)
    PercentLinearLayout mLlTopMain;
    @BindView(R.id.refreshLayout)
    com.scwang.smartrefresh.layout.SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    @BindView(R.id.ll_search)
    PercentLinearLayout mLlSearch;

    /**
     * Text view inside the empty-state layout; assigned only when LoadSir builds the EmptyCallback
     * view in initLoading.
     */
    TextView mTvEmpty;
    /**
     * Inflated root kept across initView calls so the same hierarchy is reused when the fragment's
     * view is created again.
     */
    View view;
    Context context;
    /**
     * 1-based page requested next: set to 1 by refresh and by every filter change, raised by
     * load-more, and lowered again by one when a later page comes back empty.
     */
    int pageNo = 1;
    private LoadService loadOrderService;
    /**
     * Adapter over mDatas; created in initAdpater and notified by serviceDisasterListSuccess after
     * each change to mDatas.
     */
    CommonAdapter DisasterAdapter;


    /**
     * Filter codes taken from the picked item's num; an empty string means no type or level has
     * been chosen.
     */
    String typeName = "";
    String levelName = "";
    /**
     * Status filter, set from the "state" argument in setData or through isShowState(); the value
     * "1" also hides each row's status label.
     */
    String isShowState="";
    String searchText="";

    /**
     * Picker option lists; initData replaces these defaults with objects parsed from JSON cached
     * in SharedPreferences.
     */
    OptionPickerData type_json=new OptionPickerData();
    OptionPickerData level_json=new OptionPickerData();

    /**
     * Rows bound by DisasterAdapter; cleared when page 1 arrives and appended to for later pages.
     */
    private List<DisasterData.DisasterWarningResult.ListBean> mDatas = new ArrayList<>(); //数据

    /**
     * Stores state and its display name as arguments; of the two, the shown code reads back only
     * "state", in setData.
     */
    public static DisasterWarningFragment getInstance(String state, String stateName) {
        DisasterWarningFragment frag = new DisasterWarningFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("stateName", stateName);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops both the pull-to-refresh and the load-more animations; the null check covers calls
        // made after unbind has cleared the bound views.
        AlertHelper.getInstance(context).hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Only what == 1 is handled, with its payload treated as a list result; any other code is
        // ignored.
        switch (message.what) {
            case 1:
                // Both refresh animations are stopped after the rows are applied, whether the page
                // was full or empty.
                serviceDisasterListSuccess(message.obj);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A View can have only one parent, so the cached view is detached from its old
            // container before it is returned again.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
            }
            // Inflate only on the first call; later calls hand back the cached view with its
            // current contents.
            if (view == null)
                view= LayoutInflater.from(getActivity()).inflate(R.layout.manager_fragment_disaster_list,container,false);
            context=getActivity();
        } catch (android.view.InflateException e) {
        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        mLlTopMain.setVisibility(View.VISIBLE);
        ComCheckhelper.SearchViewUI(mMainProductSearch, context);

        // The type and level pickers show whatever lists these parsed JSON strings hold.
        type_json = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT_STRATRGY_YJLX), OptionPickerData.class);
        level_json = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT_STRATRGY_YJDJ), OptionPickerData.class);

        // The overlay and adapter are set up before the first request, because the result handling
        // uses both loadOrderService and DisasterAdapter.
        initLoading();
        initAdpater();
        getWarningList();
    }

    @Override
    public void initListener() {
        //查询
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so the result replaces the list instead of extending
                // it.
                pageNo = 1;
                getWarningList();
            }
        });

        //加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page; serviceDisasterListSuccess appends it, or undoes this
                // increment if the page comes back empty.
                pageNo = pageNo + 1;
                getWarningList();
            }
        });

        //选择灾害类型
        mLlSelectType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // A new picker is built on every click; flag "1" routes the chosen item into the
                // type filter.
                initTypeListPicker("1", type_json.commonData);
                pvTypeOptions.show();
            }
        });

        //选择等级
        mLlSelectLevel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same builder with flag "2", which routes the choice into the level filter.
                initTypeListPicker("2", level_json.commonData);
                pvTypeOptions.show();
            }
        });

        //取消选择
        mIvTypeName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Clears the type filter, restores the prompt text and the select_down arrow at
                // 0.4 scale, then reloads from page 1 with the other filters kept.
                mTvTypeName.setText("选择类型");
                typeName = "";
                pageNo = 1;
                mIvTypeName.setScaleX(0.4f);
                mIvTypeName.setScaleY(0.4f);
                mIvTypeName.setImageResource(R.drawable.select_down);
                getWarningList();
            }
        });

        //取消选择
        mIvLevelName.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Same reset for the level filter, again reloading from page 1.
                mTvLevelName.setText("选择等级");
                levelName = "";
                pageNo = 1;
                mIvLevelName.setScaleX(0.4f);
                mIvLevelName.setScaleY(0.4f);
                mIvLevelName.setImageResource(R.drawable.select_down);
                getWarningList();
            }
        });
    }

    /**
     * 获取灾害预警消息
     */
    private void getWarningList() {
        // Each request carries all current filters together, so changing one filter keeps the
        // others; the page size is fixed at 10.
        DisasterData.DisasterWarningParm parm = new DisasterData.DisasterWarningParm();
        parm.pageNo = pageNo;
        parm.title = searchText;
        parm.status = isShowState;
        parm.disasterType = typeName;
        parm.disasterLeavel = levelName;
        parm.pageSize = 10;

        // User id and company number come from the stored login result; context must already be
        // set, which initData does before the first call.
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getWarningList(context, Message.obtain(this), parm);
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);

        DisasterAdapter = new CommonAdapter<DisasterData.DisasterWarningResult.ListBean>(getActivity(), R.layout.manager_disaster_warning_item, mDatas) {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            protected void convert(ViewHolder holder, DisasterData.DisasterWarningResult.ListBean info, int position) {

                // Rows hide their status label when the status filter is "1".
                if (isShowState != null && !isShowState.isEmpty() && isShowState.equals("1")) {
                    holder.getView(R.id.tv_type_text).setVisibility(View.GONE);
                }
                RoundImageView iv_header = holder.getView(R.id.iv_header);
                TextView tv_level_text = holder.getView(R.id.tv_level_text);

                // The background follows the level name: 一般 is deep blue, 较重 yellow, 严重 orange and
                // 特别严重 red; any other name leaves the background as it is.
                if (info.disasterLeavelName.equals("一般")) {
                    tv_level_text.setBackgroundResource(R.drawable.common_deep_blue_shape);
                } else if (info.disasterLeavelName.equals("较重")) {
                    tv_level_text.setBackgroundResource(R.drawable.common_yellow_shape);
                } else if (info.disasterLeavelName.equals("严重")) {
                    tv_level_text.setBackgroundResource(R.drawable.common_orange_shape);
                } else if (info.disasterLeavelName.equals("特别严重")) {
                    tv_level_text.setBackgroundResource(R.drawable.common_red_shape);
                }
                tv_level_text.setText(info.disasterLeavelName);

                // fileUrl may hold several comma-separated files, and only the first is shown,
                // prefixed with servicePath. For example, "a.jpg,b.jpg" loads servicePath +
                // "a.jpg".
                if (info.fileUrl != null && !info.fileUrl.isEmpty()) {
                    String[] temp = info.fileUrl.split(",");

                    // The same loading drawable serves as placeholder and as the error image.
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(R.drawable.sys_default_loading);
                    requestOptions.error(R.drawable.sys_default_loading);

                    Glide.with(context).setDefaultRequestOptions(requestOptions).load(info.servicePath+temp[0]).into(iv_header);
                } else {
                    // With no image, the pending Glide load is cleared and the drawable removed,
                    // so a recycled row does not keep another item's picture.
                    Glide.with(context).clear(iv_header);
                    iv_header.setImageDrawable(null);
                }

                holder.setText(R.id.tv_news_title, info.title);
                holder.setText(R.id.tv_content, info.content);
                holder.setText(R.id.tv_type_text, info.statusName);
                holder.setText(R.id.tv_area_name, info.areaName);
                holder.setText(R.id.tv_start_time, info.startTime);
                holder.setText(R.id.tv_end_time, info.endTime);
                // Opens the detail route with the item's id, the fixed type "warning" and the
                // current status filter.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Router.with(context)
                                .hostAndPath("production/warningdetail/page")
                                .putString("id", info.id)
                                .putString("type", "warning")
                                .putString("isShowState", isShowState)
                                .navigate();
                    }
                });
            }
        };
        mMRvmyProductList.setAdapter(DisasterAdapter);
    }

    /**
     * 灾害预警消息列表获取成功
     *
     * @param obj
     */
    private void serviceDisasterListSuccess(Object obj) {
        // A non-null result with rows counts as a page. Page 1 replaces the rows and redraws
        // everything, while later pages append and announce only the new range.
        DisasterData.DisasterWarningResult info = (DisasterData.DisasterWarningResult) obj;
        if (info != null && !info.list.isEmpty() && info.list.size() > 0) {

            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            // Example: with 10 rows shown and page 2 bringing 10 more, preEndIndex is 10 and rows
            // 10 to 19 are reported as inserted.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.list);

            if (pageNo == 1) {
                DisasterAdapter.notifyDataSetChanged();
            } else {
                DisasterAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
            }
        } else if (pageNo == 1) {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        } else if (pageNo > 1) {
            pageNo--;
        }
    }

    void initLoading() {
        // Registers the overlay only once. Its reload handler shows the loading state and repeats
        // the request with the current filters and page.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mLlDisasterLayout, (Callback.OnReloadListener) v -> {
                loadOrderService.showCallback(LoadingCallback.class);
                getWarningList();
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // The empty view's message is HTML with its middle word in colour.
                    mTvEmpty = view.findViewById(R.id.tv_empty);
                    String strempty = "没有 <font color='#ff8a00'> 数据 </font> 信息!";
                    CharSequence charSequence;
                    // Html.fromHtml with a flags argument exists from API 24 (N); older devices
                    // use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(strempty, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(strempty);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }

    @Override
    public ManagerPresenter obtainPresenter() {
        // The presenter is built from the application component reached through the host activity.
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    /**
     * Event-bus handler run on the main thread for this tag. Only what 11111 triggers a reload,
     * which keeps the current pageNo and filters.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_SELCET_USER_MESSAGE")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 11111:
                getWarningList();
                break;
        }
    }

    @Override
    public void setData(Object data) {
        // The status filter comes from the fragment arguments, with an empty string when "state"
        // is absent.
        isShowState = getArguments().getString("state", "");
    }

    private class MySearchViewListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            searchText=query;
            pageNo = 1;
            getWarningList();
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Every text change, including clearing the field, reloads page 1; when the text is
            // empty, the soft keyboard is also hidden.
            if (newText == "" || newText == null || newText.equals("")) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mMainProductSearch.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            searchText=newText;
            pageNo = 1;
            getWarningList();
            return false;
        }
    }



    /**
     * The latest picker built by initTypeListPicker, shared by the click handlers that show it and
     * by the picker's own buttons.
     */
    private OptionsPickerView pvTypeOptions;
    /**
     * Builds an options picker over commonData; flag "1" writes the choice into the type filter
     * and flag "2" into the level filter.
     */
    private void initTypeListPicker(String flag,List<OptionPickerData.CommonData> commonData) {

        pvTypeOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // options1 indexes commonData. The label shows the item's picker text while the
                // filter stores its num, and the icon changes to ic_check_off at 0.5 scale, where
                // its click handler resets that filter.
                String tx = commonData.get(options1).getPickerViewText();
                if (!flag.isEmpty() && flag.equals("1")) {
                    mTvTypeName.setText(tx);
                    typeName=commonData.get(options1).num;

                    mIvTypeName.setImageResource(R.drawable.ic_check_off);
                    mIvTypeName.setScaleX(0.5f);
                    mIvTypeName.setScaleY(0.5f);
                } else if (!flag.isEmpty() && flag.equals("2")) {
                    mTvLevelName.setText(tx);
                    levelName=commonData.get(options1).num;

                    mIvLevelName.setImageResource(R.drawable.ic_check_off);
                    mIvLevelName.setScaleX(0.5f);
                    mIvLevelName.setScaleY(0.5f);

                }

            }
        })
                .setLayoutRes(R.layout.sy_cr_layout_common_select, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
                        tvTitle.setText("选择类型");

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the current wheel
                                // position, so the filter is set before the reload from page 1.
                                pvTypeOptions.returnData();
                                pvTypeOptions.dismiss();
                                pageNo = 1;
                                getWarningList();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the picker, and the filters stay unchanged.
                                pvTypeOptions.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(0)
                .build();


        // The wheel shows the same list that onOptionsSelect later indexes by options1.
        pvTypeOptions.setPicker(commonData);

    }


    /**
     * Sets the status filter directly; it applies to the next request and to rows bound
     * afterwards.
     */
    public void isShowState(String isShowState) {
        this.isShowState=isShowState;
    }
}
