/*
 * Shows a paged list of areas fetched through the presenter, lets the user tick one or several of
 * them, and returns the ticked rows to the caller as a result. initData reads the "isSingle"
 * extra, registers the LoadSir loading wrapper and requests page 1. The presenter's reply arrives
 * in handleMessage as what 1. It then replaces or extends the shared mDatas list, which the inner
 * adapter also reads. Pull-to-refresh resets pageNo to 1 and load-more raises it, and
 * serviceAreaListSuccess uses pageNo to choose between replacing and appending. The commit button
 * sends the adapter's ticked rows under "selectData" with result code 11005.
 */
package com.seltevo.managercomponent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.BindView;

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
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.managercomponent.R;
import com.seltevo.managercomponent.entity.DisasterData;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;

/**
 * 选择区域
 */
@RouterAnno(
        hostAndPath = "manager/selectarea/page",
        desc = "选择区域"
)
public class SelectAreaActivity extends BaseActivity<ManagerPresenter> implements IView {

    @BindView(R.id.tv_select_num)
    TextView mTvSelectNun;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.mRvareaList)
    RecyclerView mMRvareaList;
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;
    @BindView(R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    @BindView(R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Set only when the LoadSir empty layout is shown, by the Transport in initLoading; null until
     * then.
     */
    TextView mTvEmpty;
    /**
     * Page to request next; 1 means reload from scratch, and serviceAreaListSuccess steps it back
     * when a later page comes back empty.
     */
    int pageNo = 1;

    LinearLayoutManager layoutManager;
    SelectAdapter mAdapter;
    Context context;
    /**
     * The same list instance is handed to the adapter, so rows added here are seen by it directly
     * and only notify calls are needed.
     */
    private ArrayList<DisasterData.AreaResult.ListBean> mDatas = new ArrayList<>();
    /**
     * Selection mode from the caller: 2 gives single choice in the adapter's click handlers, and
     * any other value gives multiple choice.
     */
    int isSingle = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.manager_activity_select_area;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        Bundle mBundleByAction = getIntent().getExtras();

        // The caller must pass an int "isSingle" extra; without it a toast is shown and the screen
        // is closed.
        if (mBundleByAction != null && mBundleByAction.containsKey("isSingle")) {
            isSingle = mBundleByAction.getInt("isSingle");
        } else {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            this.finish();
        }

        // initLoading runs before the first request so loadOrderService exists when the reply
        // calls showSuccess or shows the empty callback.
        initLoading();
        getAreaList();

        layoutManager = new LinearLayoutManager(this);
        mMRvareaList.setLayoutManager(layoutManager);

        // The adapter gets mDatas itself; later pages are appended to that list and announced with
        // notifyItemRangeInserted.
        mAdapter = new SelectAdapter(mDatas);
        mMRvareaList.setAdapter(mAdapter);
        setItemDecoration();
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });


        mBtnCommit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // getSelectedItem rebuilds its list by scanning every row, so here it runs twice,
                // once to check and once to send.
                if (mAdapter.getSelectedItem().isEmpty()) {
                    AlertHelper.getInstance(context).showCenterToast("请选择至少一个区域");
                    return;
                }

                Bundle isSingleBundle = new Bundle();
                Intent intent = new Intent();
                // The ticked rows go out as one Serializable ArrayList under "selectData",
                // together with result code 11005.
                isSingleBundle.putSerializable("selectData", mAdapter.getSelectedItem());
                intent.putExtras(isSingleBundle);
                setResult(11005, intent);
                finish();

            }
        });


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over from page 1, which makes the reply clear mDatas and reset
                // the selection.
                pageNo = 1;
                getAreaList();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // pageNo is raised before the request; if that page comes back empty,
                // serviceAreaListSuccess lowers it again so the next load-more asks for the same
                // page.
                pageNo++;
                getAreaList();
            }
        });
    }

    @Override
    public ManagerPresenter obtainPresenter() {
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and the load-more animation, since either may have started the
        // request; the null check covers calls after the views are unbound.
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
        // Only what 1, the area-list reply, is handled; any other message is ignored.
        switch (message.what) {
            case 1:
                serviceAreaListSuccess(message.obj);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
        }

    }

    void serviceAreaListSuccess(Object object) {
        // The cast assumes the presenter sends a DisasterData.AreaResult for what 1.
        DisasterData.AreaResult info = (DisasterData.AreaResult) object;

        // A non-null result with a non-empty list counts as data; a null result or an empty list
        // goes to the else branch.
        if (info != null && !info.list.isEmpty() && info.list.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            // Page 1 replaces the list, so rows from earlier pages and their ticks are dropped.
            if (pageNo == 1) {
                mDatas.clear();
            }
            // Example: with 100 rows held and 100 more arriving on page 2, preEndIndex is 100 and
            // rows 100 to 199 are announced as inserted.
            int preEndIndex = mDatas.size();
            mDatas.addAll(info.list);
            if (pageNo == 1) {
                // updateDataSet also clears the ticked positions and resets the count label to
                // zero.
                mAdapter.updateDataSet(mDatas);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
            }

        } else {
            // An empty first page shows the empty layout; an empty later page only undoes the
            // load-more increment, so an empty page 3 puts pageNo back to 2.
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            } else {
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        }
    }


    /**
     * 加载对象句柄
     */
    private LoadService loadOrderService;

    /**
     * 初始化加载界面
     */
    void initLoading() {
        // Registers only once; the wrapper sits around mRefreshLayout, so the list, empty and
        // loading layouts swap in that spot.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Reload shows the loading layout and repeats the request with the current
                    // pageNo.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getAreaList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Runs when the empty callback is shown and fills the empty layout's text with
                    // a message in which one word is coloured.
                    mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                    CharSequence charSequence;
                    String sourceString = "没有 <font color='#ff8a00'>区域</font> 信息!";

                    // Html.fromHtml with a flags argument exists only from API 24 (N); older
                    // devices use the one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        charSequence = Html.fromHtml(sourceString, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        charSequence = Html.fromHtml(sourceString);
                    }

                    mTvEmpty.setText(charSequence);

                }
            });

        }

    }


    /**
     * Ticks are kept by row index, not by item, so they stay correct only while rows keep their
     * positions, which is why updateDataSet clears them.
     */
    public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<DisasterData.AreaResult.ListBean> mList = new ArrayList<>();
        /**
         * Positions never set read as false, so an empty map means nothing is ticked.
         */
        private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
        private boolean mIsSelectable = false;


        public SelectAdapter(ArrayList<DisasterData.AreaResult.ListBean> list) {
            // A null list is rejected at once, since getSelectedItem reads mList without a null
            // check.
            if (list == null) {
                throw new IllegalArgumentException("model Data must not be null");
            }
            mList = list;
        }

        //更新列表
        public void updateDataSet(ArrayList<DisasterData.AreaResult.ListBean> list) {
            // mList becomes the passed list, and a new empty map drops all ticks.
            mList = list;
            mSelectedPositions = new SparseBooleanArray();
            //设置标题
            mTvSelectNun.setText("已选择" + 0 + "个区域");
        }

        //获取已选择的列表
        public ArrayList<DisasterData.AreaResult.ListBean> getSelectedItem() {
            // Walks every row index and keeps the rows whose tick is true, in list order.
            ArrayList<DisasterData.AreaResult.ListBean> selectList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                if (isItemChecked(i)) {
                    selectList.add(mList.get(i));
                }
            }
            return selectList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.
                    from(viewGroup.getContext()).
                    inflate(R.layout.manager_area_item, viewGroup, false);

            ListItemViewHolder viewHolder = new ListItemViewHolder(itemView);

            return viewHolder;

        }

        private void setItemChecked(int position, boolean isChecked) {
            mSelectedPositions.put(position, isChecked);
        }

        private boolean isItemChecked(int position) {
            // SparseBooleanArray.get returns false for positions never set.
            return mSelectedPositions.get(position);
        }

        private boolean isSelectable() {
            return mIsSelectable;
        }

        private void setSelectable(boolean selectable) {
            mIsSelectable = selectable;
        }


        /**
         * Both listeners are set again on each bind and capture the position of this bind.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ListItemViewHolder) holder).mainTitle.setText(mList.get(position).name);
            ((ListItemViewHolder) holder).checkBox.setChecked(isItemChecked(position));

            //多选框切换状态
            ((ListItemViewHolder) holder).checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: ticking a new row first clears and redraws every row, so at
                    // most one stays ticked; tapping the ticked row unticks it and leaves none.
                    if (isSingle == 2) {//单选
                        if (isItemChecked(position)) {
                            setItemChecked(position, false);
                        } else {
                            for (int i = 0; i < mList.size(); i++) {
                                setItemChecked(i, false);
                                notifyItemChanged(i);
                            }

                            setItemChecked(position, true);
                        }
                    } else { //多选
                        if (isItemChecked(position)) {
                            setItemChecked(position, false);
                        } else {
                            setItemChecked(position, true);
                        }
                    }
                    // Redraws the tapped row and recounts the ticks by a full scan for the label.
                    notifyItemChanged(position);
                    mTvSelectNun.setText("已选择" + getSelectedItem().size() + "个区域");
                }
            });

            ((ListItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row click repeats the checkbox logic, so tapping anywhere on the row
                    // toggles it the same way.
                    if (isSingle == 2) {//单选
                        if (isItemChecked(position)) {
                            setItemChecked(position, false);
                        } else {
                            for (int i = 0; i < mList.size(); i++) {
                                setItemChecked(i, false);
                                notifyItemChanged(i);
                            }
                            setItemChecked(position, true);
                        }
                    } else { //多选
                        if (isItemChecked(position)) {
                            setItemChecked(position, false);
                        } else {
                            setItemChecked(position, true);
                        }
                    }

                    notifyItemChanged(position);
                    mTvSelectNun.setText("已选择" + getSelectedItem().size() + "个区域");
                }
            });


        }


        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }


        public class ListItemViewHolder extends RecyclerView.ViewHolder {

            TextView mainTitle;
            CheckBox checkBox;

            ListItemViewHolder(View view) {
                super(view);
                mainTitle = view.findViewById(R.id.id_area_name);
                checkBox = (CheckBox) view.findViewById(R.id.id_group_checkbox);

            }
        }

    }

    /**
     * Adds a vertical divider between rows; it is called once from initData, since each call would
     * add another divider.
     */
    private void setItemDecoration() {
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        //创建添加
        mMRvareaList.addItemDecoration(itemDecoration);
    }


    /**
     * 请求数据
     */
    private void getAreaList() {
        // Each request asks for up to 100 areas of page pageNo; the reply comes back through
        // handleMessage via the Message tied to this view.
        DisasterData.AreaParm parm = new DisasterData.AreaParm();
        parm.page = pageNo;
        parm.pageSize = 100;
        mPresenter.getAreaList(context, Message.obtain(this), parm);
    }

}
