/*
 * Shows a paged, filterable list of demand records fetched through the presenter, and opens a
 * detail route for a tapped entry. Each fetch is built from shared filter state (search text, area
 * id, category id, demand type, public flag) plus the page counter, and results come back through
 * handleMessage, which replaces or appends rows in mDatas. Refresh, search-text changes, filter
 * changes and reload all reset pageNo to 1 before fetching; load-more increments it, and
 * serviceDemandSuccess steps it back when a later page comes back empty. The area picker is built
 * from address rows loaded on a background thread in initData, and the category filter arrives as
 * an event-bus message.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import com.seltevo.component.helper.ComCheckhelper;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.aac.R;
import com.seltevo.component.adapter.CommonMarketAdapter;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.db.SysAddress;
import com.seltevo.component.db.SysAddressHelper;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.production.entity.DemandData;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.percentsupport.PercentRelativeLayout;
import com.seltevo.production.presenter.DemandPresenter;
import com.seltevo.production.ui.activity.SelectCategotyListActivity;
import com.xiaojinzi.component.impl.Router;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class DemandFragment extends BaseFragment<DemandPresenter> implements IView {
    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;
    @BindView(com.seltevo.production.R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.iv_city_cancel)
    ImageView mIvCityCancel;
    @BindView(R.id.ll_city)
    LinearLayout mLlCity;
    @BindView(com.seltevo.production.R.id.tv_pinlei)
    TextView mTvPinlei;
    @BindView(com.seltevo.production.R.id.iv_pinlei_cancel)
    ImageView mIvPinleiCancel;
    @BindView(com.seltevo.production.R.id.ll_pinlei)
    LinearLayout mLlPinlei;
    @BindView(R.id.mRvMemberList)
    SwipeMenuRecyclerView mMRvMemberList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(com.seltevo.production.R.id.ll_supplier_item)
    PercentLinearLayout mLlSupplierItem;


    View view;
    Context context;
    CommonMarketAdapter adapter;
    /**
     * 1-based page index sent with every request; each filter change resets it to 1 so the next
     * result replaces the list instead of appending to it.
     */
    int pageNo = 1;
    public String customId = "";
    /**
     * Holds the decimal string of the int given to getInstance and is sent unchanged as the
     * isPublic request parameter.
     */
    String intoType;
    TextView tvSelectProduct;
    private String searchText = "";
    /**
     * categoryId is null until a category event arrives, then becomes the empty string when the
     * cancel icon clears it; either value is sent as is.
     */
    private String categoryName, categoryId;
    /**
     * Address rows for levels 1 to 3 are written from a background thread in initData and read
     * when the area picker is built, so they stay null until that load finishes.
     */
    List<SysAddress> listTypeLeaveOne = null;
    List<SysAddress> listTypeLeaveTwo = null;
    List<SysAddress> listTypeLeaveThree = null;
    /**
     * Level-4 children of the last picked area, fetched after each pick.
     */
    List<SysAddress> listTypeLeaveFour = null;
    private String skusn, skuname;
    private OptionsPickerView pvCustomOptions, pvQuoteOptions;
    /**
     * Id of the entry picked in the third picker column, as a string; reset to the empty string by
     * the cancel icon.
     */
    private String areaId;
    private String areaName;
    String demandType;

    private LoadService loadOrderService;
    /**
     * Picker columns must stay index-aligned: options2Items.get(i) holds the level-2 list under
     * options1Items.get(i), and options3Items.get(i).get(j) holds the level-3 list under that
     * level-2 entry.
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();
    /**
     * Backing list given to the adapter; it is changed in place so the adapter's notify calls
     * describe the same list it draws from.
     */
    private List<DemandData.DemandInfo> mDatas = new ArrayList<>();

    /**
     * Stores both arguments in the fragment's Bundle; intoType is stored as a string, so 2 becomes
     * "2", which initData reads back with getString.
     */
    public static DemandFragment getInstance(String demandType, int intoType) {
        DemandFragment sf = new DemandFragment();
        Bundle b = new Bundle();
        b.putString("demandType", demandType);
        b.putString("intoType", "" + intoType);
        sf.setArguments(b);
        return sf;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A view left over from an earlier call is detached from its old parent before a new
            // one is inflated into the field.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // attachToRoot is false, so the caller adds the returned view to container.
            view = LayoutInflater.from(getActivity()).inflate(com.seltevo.production.R.layout.production_fragment_market, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = getActivity();
        // Precondition: the fragment was created through getInstance, which supplies both argument
        // keys.
        demandType = getArguments().getString("demandType");
        intoType = getArguments().getString("intoType");
        mTvCity.setSelected(true);
        mTvPinlei.setSelected(true);
        // initLoading runs before the first fetch so that an empty first page can switch to
        // EmptyCallback instead of being passed over by the null check in serviceDemandSuccess.
        initLoading();
        getSuperMarketList();
        initAdpater();
        ComCheckhelper.SearchViewUI(mMainProductSearch, context);
        // load the three address levels off the main thread
        Observable.just(0).observeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(@NonNull Integer integer) throws Exception {
                listTypeLeaveOne = SysAddressHelper.getAddressList("1");
                listTypeLeaveTwo = SysAddressHelper.getAddressList("2");
                listTypeLeaveThree = SysAddressHelper.getAddressList("3");
            }
        });


    }

    @Override
    public void initListener() {
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1, so the result clears mDatas.
                pageNo = 1;
                getSuperMarketList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // Load-more asks for the next page; if that page comes back empty,
                // serviceDemandSuccess undoes this increment.
                pageNo++;
                getSuperMarketList();
            }
        });
        mLlCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initShowCity();
            }
        });
        mLlPinlei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category screen is opened with mark 1001; a chosen category id and name are
                // applied to the filter in onReceive.
                Intent intent = new Intent(context, SelectCategotyListActivity.class);
                intent.putExtra("mark", 1001);
                ArtUtils.startActivity(getActivity(), intent);
            }
        });
        mIvCityCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts only while an area filter is set: it restores the down-arrow icon and
                // default label, clears the area and refetches page 1. With no area set the tap
                // does nothing and no request is sent.
                if (!ComCheckhelper.isNullOrEmpty(areaId)) {
                    mIvCityCancel.setBackgroundResource(com.seltevo.production.R.drawable.select_down);
                    mIvCityCancel.setScaleX(0.4f);
                    mIvCityCancel.setScaleY(0.2f);
                    mTvCity.setText("区域");
                    areaId = "";
                    areaName = "";
                    pageNo = 1;
                    getSuperMarketList();
                }
            }
        });
        mIvPinleiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset as the area cancel icon, applied to the category filter; with no
                // category set the tap sends no request.
                if (!ComCheckhelper.isNullOrEmpty(categoryId)) {
                    mIvPinleiCancel.setBackgroundResource(com.seltevo.production.R.drawable.select_down);
                    mIvPinleiCancel.setScaleX(0.4f);
                    mIvPinleiCancel.setScaleY(0.2f);
                    categoryId = "";
                    categoryName = "";
                    mTvPinlei.setText("品类");
                    pageNo = 1;
                    getSuperMarketList();
                }
            }
        });
    }

    /**
     * Wires the vertical list to mDatas through CommonMarketAdapter; the swipe callbacks receive
     * positions that index straight into mDatas.
     */
    void initAdpater() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvMemberList.setLayoutManager(manager);
        mMRvMemberList.setItemAnimator(new DefaultItemAnimator());
        adapter = new CommonMarketAdapter(context, mDatas, true);
        adapter.setOnDelListener(new CommonMarketAdapter.onSwipeListener() {
            @Override
            public void onQuote(int pos) {
                DemandData.DemandInfo classBean = mDatas.get(pos);
                skuname = null;
                skusn = null;
                pvQuoteOptions.show();
            }

            @Override
            public void onFocus(int pos) {

            }

            @Override
            public void onChat(int pos) {
                if (RongIM.getInstance() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", ComCheckhelper.getObjectToJson(mDatas.get(pos)));
                    bundle.putInt("type", 1);
                }
            }

            @Override
            public void onDetail(int pos) {
                // Serializes the tapped record to JSON and passes it as the "info" string to the
                // details route.
                Router.with(context).hostAndPath("production/demand/home/details")
                        .putString("info", ComCheckhelper.getObjectToJson(mDatas.get(pos)))
                        .navigate();
            }
        });
        mMRvMemberList.setAdapter(adapter);

    }

    /**
     * Reads the filter fields and pageNo at call time, so callers must update them first; the page
     * size is fixed at 10. It assumes a logged-in user, since companyNo and userId come from the
     * stored login result. The reply comes back to this view's handleMessage.
     */
    private void getSuperMarketList() {
        DemandData.DemandListParma parma = new DemandData.DemandListParma();
        parma.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parma.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parma.name = searchText;
        parma.categoryId = categoryId;
        parma.areaId = areaId;
        parma.demandType = demandType;
        parma.pageNo = pageNo;
        parma.isPublic = intoType;
        parma.pageSize = 10;
        mPresenter.getDemandList(context, Message.obtain(this), parma);

    }

    /**
     * Registers mRefreshLayout with LoadSir only once; the null check keeps a repeated call from
     * wrapping it again. Reload shows the loading state and refetches page 1, and the Transport
     * sets the empty-state text whenever EmptyCallback is shown.
     */
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo = 1;
                    getSuperMarketList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = (TextView) view.findViewById(com.seltevo.production.R.id.tv_empty);

                    CharSequence charSequence;
                    String str = "没有 <font color='#ff8a00'>需求</font> 信息!";
                    // Html.fromHtml(String) is deprecated from API 24, so the flag overload is
                    // used there and the one-argument form on older devices.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
        }
    }


    @Override
    public DemandPresenter obtainPresenter() {
        return new DemandPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void showLoading() {
    }

    /**
     * Ends both the refresh and load-more animations, whichever one started the request; the null
     * check covers a call after the views are unbound.
     */
    @Override
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }

    }

    @Override
    public void showMessage(@NonNull String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Code 1 carries a page of results; 5 shows an unfollow-succeeded toast and 3 or 4 a
     * follow-succeeded toast, each followed by a refetch with the current filters and page. Other
     * codes are ignored.
     */
    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 1:
                serviceDemandSuccess(message.obj);
                break;
            case 5:
                AlertHelper.getInstance(getActivity()).showCenterToast("取消关注成功！");
                getSuperMarketList();
                break;
            case 3:
            case 4:
                AlertHelper.getInstance(getActivity()).showCenterToast("关注成功！");
                getSuperMarketList();
                break;
            default:
                break;
        }
    }

    /**
     * On page 1 the list is replaced and fully redrawn; on a later page rows are appended and only
     * the new range is announced. For example, 10 rows held and 10 returned gives
     * notifyItemRangeInserted(10, 10). A null or empty result on page 1 shows EmptyCallback; on a
     * later page it only lowers pageNo.
     */
    public void serviceDemandSuccess(Object objs) {
        List<DemandData.DemandInfo> memberList = (List<DemandData.DemandInfo>) objs;
        if (memberList != null && memberList.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            if (pageNo == 1) {
                mDatas.clear();
            }
            // Taken after the page-1 clear and before addAll, so it is the index of the first new
            // row.
            int preEndIndex = mDatas.size();
            mDatas.addAll(memberList);
            if (pageNo == 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(preEndIndex, memberList.size());
            }
        } else {
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else {
                // nothing more to load: step back to the last filled page
                if (pageNo > 1) {
                    pageNo--;
                }
            }

        }

    }

    /**
     * Filters on every keystroke: each text change, including clearing the field to an empty
     * string, refetches page 1. Submit returns true so the search view does nothing more, since
     * the text was already applied.
     */
    private class MySearchViewListener implements android.widget.SearchView.OnQueryTextListener {

        @Override
        public boolean onQueryTextSubmit(String query) {
            return true;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            searchText = newText;
            pageNo = 1;
            getSuperMarketList();
            return true;
        }
    }

    /**
     * Builds a new three-column area picker each time the area bar is tapped. On selection the
     * label joins the three names with hyphens, e.g. "A-B-C", and the area id comes from the third
     * column.
     */
    void initShowCity() {
        initAddressdata();

        //条件选择器
        pvCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = options1Items.get(options1).getPickerViewText()
                        + "-" + options2Items.get(options1).get(options2)
                        .getPickerViewText()
                        + "-"
                        + options3Items.get(options1).get(options2).get(options3).getPickerViewText();
                areaName = tx;
                // Appending "" turns the numeric id into the string the request carries.
                areaId = options3Items.get(options1).get(options2).get(options3).getAreaid() + "";
                // Level-4 children of the chosen area are looked up synchronously inside the
                // selection callback.
                listTypeLeaveFour = SysAddressHelper.getChildAddressList("" + areaId, "4");
                // The label change and refetch are posted to the view's main-thread queue, so they
                // run after the picker callback returns.
                mTvCity.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvCity.setText(areaName);
                        mIvCityCancel.setBackgroundResource(com.seltevo.production.R.drawable.ic_check_off);
                        mIvCityCancel.setScaleX(0.5f);
                        mIvCityCancel.setScaleY(0.4f);
                        pageNo = 1;
                        getSuperMarketList();
                        LogHelper.e("选择的区域地址", areaName);
                    }
                });


            }
        }).setLayoutRes(com.seltevo.production.R.layout.common_select_pop, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // Hides the search header of the shared pop layout. The finish button calls
                // returnData, which reports the current positions to onOptionsSelect, before
                // dismissing; cancel only dismisses.
                TextView tvSubmit = (TextView) v.findViewById(com.seltevo.production.R.id.tv_finish);
                PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(com.seltevo.production.R.id.rl_search_header);
                TextView ivCancel = (TextView) v.findViewById(com.seltevo.production.R.id.iv_cancel);
                rl_search_header.setVisibility(View.GONE);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                .setLineSpacingMultiplier(2f)
                .setSelectOptions(0)
                .build();

        pvCustomOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvCustomOptions.show();
    }

    /**
     * Builds the nested column lists from the flat level lists by matching each child's pid to a
     * parent's areaid. A parent with no children gets one placeholder copying its id and name with
     * the level raised, so a level-1 area with id 7 and no level-2 rows gets a level-2 entry with
     * id 7 and pid 7, and picking it still yields areaId "7".
     */
    void initAddressdata() {
        // This returns without building anything until the background load has produced level-1
        // and level-2 rows and the level-3 list. The picker is then shown with whatever the option
        // lists already hold.
        if (listTypeLeaveOne == null || listTypeLeaveOne.size() == 0 || listTypeLeaveTwo == null
                || listTypeLeaveTwo.size() == 0 || listTypeLeaveThree == null) {
            return;
        }
        options1Items = listTypeLeaveOne;
        for (SysAddress fType : listTypeLeaveOne) {
            List<SysAddress> newTwoList = new ArrayList<>();
            for (SysAddress typeChildBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeChildBean.getPid()) {
                    newTwoList.add(typeChildBean);
                }
            }
            // no child areas: repeat the parent so the picker column is not empty
            if (newTwoList.size() <= 0) {
                SysAddress address = new SysAddress();
                address.setAreaid(fType.getAreaid());
                address.setName(fType.getName());
                address.setPid(fType.getAreaid());
                address.setLevel(fType.getLevel() + 1);
                newTwoList.add(address);
            }
            options2Items.add(newTwoList);
        }

        // A second pass over level 1 in the same order, so options3Items.get(i) lines up with
        // options2Items.get(i).
        for (SysAddress fType : listTypeLeaveOne) {

            List<List<SysAddress>>
                    threeList = new ArrayList<>();

            // Uses the same level-2 match as the first pass, so threeList.get(j) belongs to
            // options2Items.get(i).get(j).
            for (SysAddress typeBean : listTypeLeaveTwo) {
                if (fType.getAreaid() == typeBean.getPid()) {
                    List<SysAddress> newthreeList = new ArrayList<>();
                    for (SysAddress playChildBean : listTypeLeaveThree) {
                        if (typeBean.getAreaid() == playChildBean.getPid()) {
                            newthreeList.add(playChildBean);
                        }
                    }
                    if (newthreeList.size() <= 0) {
                        SysAddress address = new SysAddress();
                        address.setAreaid(typeBean.getAreaid());
                        address.setName(typeBean.getName());
                        address.setPid(typeBean.getAreaid());
                        address.setLevel(typeBean.getLevel() + 1);
                        newthreeList.add(address);
                    }
                    threeList.add(newthreeList);
                }
            }
            // no child areas: repeat the parent so the group matches the level-2 placeholder
            if (threeList.size() <= 0) {
                List<SysAddress> newthreeList = new ArrayList<>();
                SysAddress address = new SysAddress();
                address.setAreaid(fType.getAreaid());
                address.setName(fType.getName());
                address.setPid(fType.getAreaid());
                // The level is raised by 2 because this placeholder fills the third column
                // directly under a level-1 row.
                address.setLevel(fType.getLevel() + 2);
                newthreeList.add(address);
                threeList.add(newthreeList);
            }
            options3Items.add(threeList);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only results where both the request code and the result code are 800, then reads
        // the sn and name extras into skusn and skuname.
        if (requestCode == 800 && resultCode == 800) {
            skusn = data.getExtras().getString("sn");
            skuname = data.getExtras().getString("name");
            tvSelectProduct.setText(skuname);
        }
    }

    /**
     * Runs on the main thread for REFRESH_PRODUCT_CATEGORY events. For what 1005, obj is a list
     * whose first item is the category id and second the name; other codes are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(android.os.Message msg) {
        switch (msg.what) {
            case 1005:
                List<String> objects = (List<String>) msg.obj;
                categoryId = objects.get(0);
                categoryName = objects.get(1);
                // The label change and the page-1 refetch are posted to the label's queue, after
                // the new id and name are already stored.
                mTvPinlei.post(new Runnable() {
                    @Override
                    public void run() {
                        mTvPinlei.setText(categoryName);
                        mIvPinleiCancel.setBackgroundResource(com.seltevo.production.R.drawable.ic_check_off);
                        mIvPinleiCancel.setScaleX(0.5f);
                        mIvPinleiCancel.setScaleY(0.4f);
                        pageNo = 1;

                        getSuperMarketList();

                    }
                });

                break;
        }
    }
}
