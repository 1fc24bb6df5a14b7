/*
 * Shows the user's demand records as a paged, searchable list. Pull-to-refresh, load-more,
 * search-text changes and the empty-state reload all feed the same request builder, which reads
 * the shared fields pageNo, searchText, categoryId, areaId, demandType and intoType. The presenter
 * answers through handleMessage, and each list result is merged into mDatas, the list the adapter
 * holds by reference. initData must read the getInstance arguments and register the load service
 * before the first request. Address rows for three levels are loaded on an io thread, and
 * initAddressdata turns them into nested picker option lists.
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
import android.widget.SearchView;
import android.widget.TextView;
import com.seltevo.component.helper.ComCheckhelper;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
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
import com.seltevo.component.production.entity.DemandData;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.presenter.DemandPresenter;
import com.xiaojinzi.component.impl.Router;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的需求
 */

public class MyDemandFragment extends BaseFragment<DemandPresenter> implements IView {
    /**
     * Both hold the getInstance arguments as strings; intoType is sent as the request's isPublic
     * field.
     */
    String demandType, intoType;
    Context context;
    /**
     * Page of the next request: reset to 1 by refresh, search and reload, raised by load-more, and
     * stepped back when a later page comes back empty.
     */
    int pageNo = 1;
    public String customId = "";

    @BindView(R.id.ll_line_top)
    PercentLinearLayout mLlLineTop;

    TextView tvSelectProduct;
    @BindView(R.id.mRvMemberList)
    SwipeMenuRecyclerView mMRvMemberList;//列表

    @BindView(com.seltevo.production.R.id.main_product_search)
    SearchView mMainProductSearch;//搜索框

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(com.seltevo.production.R.id.ll_supplier_item)
    PercentLinearLayout mLlSupplierItem;

    private String searchText = "";
    private LoadService loadOrderService;
    CommonMarketAdapter adapter;
    private String categoryId;
    private String areaId;

    /**
     * Filled on an io thread in initData from SysAddressHelper, one list per level;
     * initAddressdata reads the first three.
     */
    List<SysAddress> listTypeLeaveOne = null;//1 层
    List<SysAddress> listTypeLeaveTwo = null;//2 层
    List<SysAddress> listTypeLeaveThree = null;//3 层
    List<SysAddress> listTypeLeaveFour = null;//4 层
    private OptionsPickerView pvQuoteOptions;
    private String skusn;
    private String skuname;
    private String categoryName;
    private String areaName;
    private OptionsPickerView pvCustomOptions;
    /**
     * Built by initAddressdata: one entry per level-1 area, then per level-1 index its level-2
     * children, then per level-1 index a list of level-3 lists for those children.
     */
    private List<SysAddress> options1Items = new ArrayList<>();
    private List<List<SysAddress>> options2Items = new ArrayList<>();
    private List<List<List<SysAddress>>> options3Items = new ArrayList<>();

    View view;
    /**
     * Shared with the adapter by reference, so it is changed in place with clear and addAll and
     * never reassigned.
     */
    private List<DemandData.DemandInfo> mDatas=new ArrayList<>();

    /**
     * intoType is stored as a string (2 becomes "2") because initData reads it back with
     * getString.
     */
    public static MyDemandFragment getInstance(String demandType,int intoType){
        MyDemandFragment fragment=new MyDemandFragment();
        Bundle bundle=new Bundle();
        bundle.putString("demandType",demandType);
        bundle.putString("intoType",""+intoType);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View initView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        try{
            // A view kept from an earlier call is detached from its old parent before a new root
            // is inflated.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
            }
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            view = LayoutInflater.from(getActivity()).inflate(com.seltevo.production.R.layout.production_fragment_mydemand, container, false);
            context=getActivity();
        }catch (InflateException e){
        }
        return view;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        context=getActivity();
        // Reads the two strings that getInstance put into the arguments bundle.
        demandType=getArguments().getString("demandType");
        intoType=getArguments().getString("intoType");
        // The load service must exist before the first request so that serviceDemandSuccess can
        // switch it to success or empty.
        initLoading();
        getSuperMarketList();
        initAdpater();
        ComCheckhelper.SearchViewUI(mMainProductSearch, context);
        // Runs the three database reads on an io thread; nothing is posted back, the fields are
        // simply assigned when each read finishes.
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
           public void onRefresh(RefreshLayout refreshLayout) {
               // Page 1 makes serviceDemandSuccess clear the list and replace it.
               pageNo=1;
               getSuperMarketList();
           }
       });
       mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
           @Override
           public void onLoadmore(RefreshLayout refreshLayout) {
               // If this page comes back empty, serviceDemandSuccess steps pageNo back, so the
               // next load-more asks for the same page again.
               pageNo++;
               getSuperMarketList();
           }
       });
    }
    void initAdpater() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvMemberList.setLayoutManager(manager);
        mMRvMemberList.setItemAnimator(new DefaultItemAnimator());
        // false is passed as the adapter's third constructor argument.
        adapter = new CommonMarketAdapter(context, mDatas, false);
        adapter.setOnDelListener(new CommonMarketAdapter.onSwipeListener() {
            @Override
            public void onQuote(int pos) {
                DemandData.DemandInfo info=mDatas.get(pos);
                // The previous product choice is cleared before the picker opens; a new choice
                // arrives through onActivityResult.
                skuname=null;
                skusn=null;
                pvQuoteOptions.show();
            }
            @Override
            public void onFocus(int pos) {

            }

            @Override
            public void onChat(int pos) {
                if (RongIM.getInstance() != null){
                    Bundle bundle=new Bundle();
                    bundle.putString("info", ComCheckhelper.getObjectToJson(mDatas.get(pos)));
                    bundle.putInt("type", 1);
                }
            }
            @Override
            public void onDetail(int pos) {
                // Opens the add route in mode 2 with the item's demandType parsed as an int, which
                // throws NumberFormatException when it is not numeric, and with the item passed as
                // JSON.
                Router.with(context).hostAndPath("production/demand/add")
                        .putInt("type",2)
                        .putInt("demandType",Integer.parseInt(mDatas.get(pos).demandType))
                        .putString("info",ComCheckhelper.getObjectToJson(mDatas.get(pos))).navigate();
            }
        });
        mMRvMemberList.setAdapter(adapter);
    }
    /**
     * Builds the request from the current filter state plus the logged-in company and user id, at
     * a fixed page size of 10, and hands it to the presenter; the reply comes back through
     * handleMessage.
     */
    private void getSuperMarketList() {
        DemandData.DemandListParma parma=new DemandData.DemandListParma();
        parma.companyNo=CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parma.userId=CommDateGlobal.getLoginResultInfo(context).id;
        parma.name=searchText;
        parma.categoryId=categoryId;
        parma.areaId=areaId;
        parma.demandType=demandType;
        parma.pageNo=pageNo;
        parma.isPublic=intoType;
        parma.pageSize=10;

        mPresenter.getDemandList(context, Message.obtain(this),parma);
    }
    void initLoading() {
        // Registers only once, so repeated calls keep the first service and its listener.
        if (loadOrderService == null)
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Shows the loading state and restarts from page 1.
                    loadOrderService.showCallback(LoadingCallback.class);
                    pageNo=1;
                    getSuperMarketList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView mTvEmpty = view.findViewById(com.seltevo.production.R.id.tv_empty);
                    // One word is coloured with a font tag; the flags overload of Html.fromHtml is
                    // used from API 24 onward and the one-argument form before that.
                    String str = "没有 <font color='#ff8a00'>需求</font> 信息!";
                    CharSequence charSequence;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(str);
                    }
                    mTvEmpty.setText(charSequence);
                }
            });
    }
    @Override
    public void showLoading() {

    }
    @Override
    public void hideLoading() {
        // Both indicators are finished because either a refresh or a load-more may have started
        // the request; the null check covers a call after the views are unbound.
        if (mRefreshLayout!=null){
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
        // A result code of 1 carries the list; 3, 4 and 5 show a toast and request the current
        // page again without resetting pageNo.
        switch (message.what){
            case 1:
                serviceDemandSuccess(message.obj);
                break;
            case 3:
            case 4://关注成功
                AlertHelper.getInstance(getActivity()).showCenterToast("关注成功！");
                getSuperMarketList();
                break;
            case 5://取消关注成功
                AlertHelper.getInstance(getActivity()).showCenterToast("取消关注成功！");
                getSuperMarketList();
                break;
        }
    }
    public void serviceDemandSuccess(Object obj) {
        // The cast is unchecked: obj must be a list of DemandInfo or null.
        List<DemandData.DemandInfo> list=(List<DemandData.DemandInfo>) obj;
        if (list!=null&&list.size()>0){
            if (loadOrderService!=null){
                loadOrderService.showSuccess();
            }
            // Page 1 replaces the list and redraws all of it; a later page appends and notifies
            // only the new range. For example, with 10 items shown and 4 returned for page 2, the
            // call is notifyItemRangeInserted(10, 4).
            if (pageNo==1){
                mDatas.clear();
            }
            int preEndIndex = mDatas.size();
            mDatas.addAll(list);
            if (pageNo==1){
                adapter.notifyDataSetChanged();
            }else{
                adapter.notifyItemRangeInserted(preEndIndex,list.size());
            }

        }else{
            // An empty first page shows the empty view. An empty later page undoes the increment,
            // so a load-more to page 3 that returns nothing leaves pageNo at 2.
            if (pageNo==1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            }else{
                if (pageNo>1){
                    pageNo--;
                }
            }
        }
    }
    @Override
    public DemandPresenter obtainPresenter() {
        // The presenter gets the app component taken from the hosting activity's context.
        return new DemandPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }
    @Override
    public void setData(Object data) {

    }

    void initShowCity() {}


    private class MySearchViewListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String s) {
            // Submitting does nothing extra, because the search already runs on every text change.
            return true;
        }
        @Override
        public boolean onQueryTextChange(String s) {
            // Each keystroke restarts from page 1 so the results replace the list.
            searchText = s;
            pageNo = 1;
            getSuperMarketList();
            return true;
        }
    }



    void initAddressdata() {
        // Runs only when the level-1 and level-2 lists are both non-empty.
        if (listTypeLeaveOne != null && listTypeLeaveOne.size() != 0 && listTypeLeaveTwo.size() != 0) {
            options1Items = listTypeLeaveOne;
            for (SysAddress fType : listTypeLeaveOne) {
                List<SysAddress> newTwoList = new ArrayList<>();
                for (SysAddress typeChildBean : listTypeLeaveTwo) {
                    // A level-2 row belongs to a level-1 area when its pid equals that area's
                    // areaid.
                    if (fType.getAreaid() == typeChildBean.getPid()) newTwoList.add(typeChildBean);
                }
                // An area with no level-2 child gets one placeholder that copies its id and name
                // one level down. For example, a level-1 area with areaid 7 gets an entry with
                // areaid 7, pid 7 and level 2.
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
            // This second pass walks the level-1 list in the same order, so index i of
            // options3Items belongs to the same area as index i of options2Items.
            for (SysAddress fType : listTypeLeaveOne) {
                List<List<SysAddress>> threeList = new ArrayList<>();
                for (SysAddress typeBean : listTypeLeaveTwo) {
                    if (fType.getAreaid() == typeBean.getPid()) {
                        List<SysAddress> newthreeList = new ArrayList<>();
                        for (SysAddress playChildBean : listTypeLeaveThree) {
                            if (typeBean.getAreaid() == playChildBean.getPid()) newthreeList.add(playChildBean);
                        }
                        // Same placeholder rule one level down, applied to a level-2 area with no
                        // level-3 child.
                        if (newthreeList.size() <= 0) {
                            SysAddress address = new SysAddress();
                            address.setAreaid(typeBean.getAreaid());
                            address.setName(typeBean.getName());
                            address.setPid(typeBean.getAreaid());
                            address.setLevel(typeBean.getLevel()+1);
                            newthreeList.add(address);//无下级时用自身占位
                        }
                        threeList.add(newthreeList);
                    }
                }
                options3Items.add(threeList);
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepted only when the request code and the result code are both 800; the sn and name
        // extras become the selected product.
        if (requestCode == 800 && resultCode == 800) {
            skusn = data.getExtras().getString("sn");
            skuname = data.getExtras().getString("name");
            tvSelectProduct.setText(skuname);
        }
    }
}
