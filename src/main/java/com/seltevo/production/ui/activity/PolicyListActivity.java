/*
 * Shows a paged, filterable list of policy records. getPolicyList builds a request from pageNo,
 * catId, keyId and searchText and hands it to the presenter, and handleMessage takes the replies
 * by message.what: 1 for a list page, 2 for category options and 3 for keyword options. A
 * first-page result replaces the rows, a later page appends to them, and an empty later page rolls
 * pageNo back. Category and keyword choices go through one option picker that fills cardItem,
 * writes catId or keyId and reloads from page 1. A LoadSir service wrapped around the refresh
 * layout switches between the content, loading and empty views.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import com.seltevo.component.helper.ComCheckhelper;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.seltevo.component.user.entity.CardBean;
import com.seltevo.component.widget.RoundImageView;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.percentsupport.PercentRelativeLayout;
import com.seltevo.production.R;
import com.seltevo.production.entity.PolicyData;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the router at the given path, with the user.isLogin interceptor attached.
 * getPolicyList and getPolicyType dereference the login info from CommDateGlobal without a null
 * check, so this screen needs that info to be present.
 */
@RouterAnno(
        hostAndPath = "production/policy/add",
        desc = "政策列表"
        , interceptorNames = {"user.isLogin"}
)
public class PolicyListActivity extends BaseActivity<FarmPresenter> implements IView {

    // Set to this in initData. Toasts, Glide loads and presenter calls use it, so it is null until
    // initData has run.
    Context context;
    @BindView(com.seltevo.aac.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.tv_policy_type)
    TextView mTvPolicyType;
    @BindView(R.id.iv_policy_type)
    ImageView mIvPolicyType;
    @BindView(R.id.iv_policy_dept)
    ImageView mIvPolicyDept;
    @BindView(R.id.ll_policy_type)
    LinearLayout mLlPolicyType;
    @BindView(R.id.tv_policy_dept)
    TextView mTvPolicyDept;
    @BindView(R.id.ll_policy_dept)
    LinearLayout mLlPolicyDept;
    @BindView(R.id.main_product_search)
    SearchView mMainProductSearch;
    @BindView(R.id.ll_top_search)
    PercentLinearLayout mLlTopSearch;
    @BindView(R.id.mRvmyProductList)
    RecyclerView mMRvmyProductList;
    @BindView(R.id.ll_info_layout)
    RelativeLayout mLlInfoLayout;
    @BindView(com.seltevo.aac.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(com.seltevo.aac.R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;
    // Created once in initLoading over mRefreshLayout. It stays null if a message arrives before
    // initData, which is why handleMessage checks it.
    private LoadService loadOrderService;
    // One-based page number sent as parm.page. Refresh, search and filter changes reset it to 1
    // and load-more increments it. When a later page comes back empty it is decremented, so an
    // empty result from that path never takes it below 1.
    int pageNo = 1;
    // Renders mDatas directly, so any change to mDatas must be followed by a notify call on this
    // adapter.
    CommonAdapter mPolicyAdapter;
    TextView mTvEmpty;
    private OptionsPickerView pvCustomOptions;
    // Options for whichever picker is being built. Cases 2 and 3 both clear and refill it, so it
    // holds only the most recently loaded list, and the picker's select listener indexes into it
    // by position.
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    private List<PolicyData.PolicyResult.ListBean> mDatas = new ArrayList<>();
    // Filter values sent with every list request. The clear icons reset catId and keyId to the
    // empty string, and the search listener overwrites searchText on each change.
    private String searchText = "";
    private String catId = "";
    private String keyId = "";

    @Override
    public void showLoading() {

    }

    // Stops both the pull-to-refresh and the load-more animations. The null check covers calls
    // made after the bound views have been cleared.
    @Override
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    // Replies from the presenter, dispatched on message.what.
    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 1: {
                PolicyData.PolicyResult info = (PolicyData.PolicyResult) message.obj;
                // A non-empty page shows the content view. Page 1 replaces all rows and calls
                // notifyDataSetChanged; a later page appends and announces only the new range. For
                // example, with 10 rows present and page 2 returning 4 rows, preEndIndex is 10 and
                // notifyItemRangeInserted(10, 4) covers rows 10 to 13.
                if (info != null && !info.list.isEmpty() && info.list.size() > 0) {
                    if (loadOrderService != null) {
                        loadOrderService.showSuccess();
                    }
                    if (pageNo == 1) {
                        mDatas.clear();
                    }
                    int preEndIndex = mDatas.size();
                    mDatas.addAll(info.list);
                    if (pageNo == 1)
                        mPolicyAdapter.notifyDataSetChanged();
                    else
                        mPolicyAdapter.notifyItemRangeInserted(preEndIndex, info.list.size());
                } else {
                    // An empty page 1 shows the empty view. An empty later page undoes the
                    // load-more increment, so if page 3 is empty pageNo returns to 2 and the next
                    // load-more asks for page 3 again.
                    if (pageNo == 1) {
                        if (loadOrderService != null) {
                            loadOrderService.showCallback(EmptyCallback.class);
                        }
                    } else if (pageNo > 1) {
                        pageNo--;
                    }

                }
                // Both animations stop whichever branch ran, so a spinner never stays up after a
                // reply.
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadmore();
                }
                break;
            }

            // Ids must parse as integers, or Integer.valueOf throws NumberFormatException. When
            // the list is empty only the toast is shown and the picker does not open.
            case 2: {
                PolicyData.PolicyTypeResult policyTypeResult = (PolicyData.PolicyTypeResult) message.obj;
                if (policyTypeResult != null && !policyTypeResult.list.isEmpty()) {
                    cardItem.clear();
                    for (int i = 0; i < policyTypeResult.list.size(); i++)
                        cardItem.add(new CardBean(Integer.valueOf(policyTypeResult.list.get(i).id), policyTypeResult.list.get(i).name));
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂时无数据");
                    break;
                }
                // "1" tells initPolicyTypePicker to route the selection into catId and the
                // category label.
                String type = "1";
                initPolicyTypePicker(type);
                pvCustomOptions.show();
                break;
            }

            // Keyword options work like case 2, with the same integer parsing of ids and the same
            // early exit on an empty list. Type "2" routes the selection into keyId and the
            // keyword label.
            case 3: {
                PolicyData.KeywordResult keywordResult = (PolicyData.KeywordResult) message.obj;
                if (keywordResult != null && !keywordResult.list.isEmpty()) {
                    cardItem.clear();
                    for (int i = 0; i < keywordResult.list.size(); i++)
                        cardItem.add(new CardBean(Integer.valueOf(keywordResult.list.get(i).id), keywordResult.list.get(i).name));
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂时无数据");
                    break;
                }
                String type = "2";
                initPolicyTypePicker(type);
                pvCustomOptions.show();
                break;
            }
        }
    }

    // Layout resource id for this screen.
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_policy_list;
    }

    // context is set first because SearchViewUI, the adapter and getPolicyList all use it.
    // initLoading registers the LoadSir wrapper before the first request so that the reply can
    // switch its views. The category clear icon starts disabled and is only enabled after a
    // category is confirmed in the picker.
    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        ComCheckhelper.SearchViewUI(mMainProductSearch, context);
        mIvPolicyType.setEnabled(false);
        mIvPolicyType.setClickable(false);
        initLoading();
        initAdpater();
        getPolicyList();
    }

    @Override
    public void initListener() {
        // The navigator bar's left icon closes the screen.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        mMainProductSearch.setOnQueryTextListener(new MySearchViewListener());
        // Pull-to-refresh starts over at page 1, and load-more requests the next page.
        // handleMessage's case 1 then decides whether the reply replaces or extends the list.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getPolicyList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNo++;
                getPolicyList();
            }
        });
        // Tapping the category label fetches the category options, and the reply in case 2 opens
        // the picker.
        mTvPolicyType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getPolicyType();
            }
        });
        // The clear icon only acts when the label differs from its default text. It restores the
        // default label and arrow icon, drops catId and reloads from page 1.
        mIvPolicyType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!mTvPolicyType.getText().toString().equals("政策分类")) {
                    mTvPolicyType.setText("政策分类");
                    mIvPolicyType.setImageResource(R.drawable.ic_bottom);
                    catId = "";
                    pageNo = 1;
                    getPolicyList();
                }
            }
        });

        // Keyword label and clear icon mirror the category pair, using getKeywordList, keyId and
        // the keyword default label.
        mTvPolicyDept.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getKeywordList();
            }
        });
        mIvPolicyDept.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!mTvPolicyDept.getText().toString().equals("关键词")) {
                    mTvPolicyDept.setText("关键词");
                    mIvPolicyDept.setImageResource(R.drawable.ic_bottom);
                    keyId = "";
                    pageNo = 1;
                    getPolicyList();
                }
            }
        });

    }

    // Vertical list bound to mDatas through a CommonAdapter that uses the disaster item layout for
    // each policy row.
    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mMRvmyProductList.setLayoutManager(mLayoutManager);
        mMRvmyProductList.setNestedScrollingEnabled(false);
        mPolicyAdapter = new CommonAdapter<PolicyData.PolicyResult.ListBean>(this, R.layout.production_disaster_item, mDatas) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            protected void convert(ViewHolder holder, PolicyData.PolicyResult.ListBean info, int position) {
                // Binds one row. The middle block of the item layout is hidden, and the title,
                // category name and creation date fill the remaining text views.
                RoundImageView iv_header = holder.getView(R.id.iv_header);
                holder.getView(R.id.ll_middle).setVisibility(View.GONE);
                holder.setText(R.id.tv_news_title, info.name);
                holder.setText(R.id.tv_state_text, info.catName);
                holder.setText(R.id.tv_publish_time, info.createDate);
                holder.setText(R.id.tv_time_text, "发布时间");

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(R.drawable.sys_default_loading);
                requestOptions.error(R.drawable.sys_default_loading);
                // img may hold several comma-separated paths, and only the first one is loaded,
                // prefixed with servicePath. For example, img "a.jpg,b.jpg" with servicePath
                // "/srv/" loads "/srv/a.jpg". When img is null or empty, no load is started for
                // the row.
                if (info.img != null && !info.img.isEmpty()) {
                    String[] temp = info.img.split(",");
                    Glide.with(context)
                            .setDefaultRequestOptions(requestOptions)
                            .load(info.servicePath + temp[0])
                            .into(iv_header);

                }
                // Opens the detail screen, passing the row's id as the "policyId" extra.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        final Intent intent = new Intent(context, PolicyDetailActivity.class);

                        intent.putExtra("policyId", info.id);
                        ArtUtils.startActivity(intent);
                    }
                });
            }
        };
        mMRvmyProductList.setAdapter(mPolicyAdapter);

    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    // Registers the LoadSir service only once. A reload tap shows the loading view and refetches
    // using the current pageNo and filters. The empty-view transport writes HTML-coloured text
    // into tv_empty, using FROM_HTML_MODE_LEGACY on API 24 and above and the single-argument
    // fromHtml below that.
    void initLoading() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(mRefreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    //重新加载逻辑
                    loadOrderService.showCallback(LoadingCallback.class);
                    getPolicyList();
                }
            })
                    .setCallBack(EmptyCallback.class, new Transport() {
                        @Override
                        public void order(Context context, View view) {
                            mTvEmpty = (TextView) view.findViewById(R.id.tv_empty);
                            String str = "没有 <font color='#ff8a00'>新闻政策</font> 信息!";
                            Spanned spanned;

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                spanned = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY);
                            else
                                spanned = Html.fromHtml(str);

                            mTvEmpty.setText(spanned);
                        }
                    });
        }
    }

    // List request with status "1", a page size of 10, the current filters, and the logged-in
    // user's id and company number. handleMessage's case 1 reads the reply as a PolicyResult.
    void getPolicyList() {
        PolicyData.PolicyParm parm = new PolicyData.PolicyParm();
        parm.status = "1";
        parm.page = pageNo;
        parm.catId = catId;
        parm.keyId = keyId;
        parm.name = searchText;
        parm.pageSize = 10;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getPolicyList(context, Message.obtain(this), parm);
    }

    // Category request for page 1 with a page size of 10, scoped to the logged-in user and
    // company. Only that first page is requested, so the picker offers at most what it returns.
    void getPolicyType() {
        PolicyData.PolicyTypeParm parm = new PolicyData.PolicyTypeParm();
        parm.page = 1;
        parm.pageSize = 10;
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.status = "1";
        mPresenter.getPolicyType(context, Message.obtain(this), parm);
    }

    // Keyword request for page 1 with a page size of 50. Unlike the category request, it sends no
    // user or company fields.
    void getKeywordList() {
        PolicyData.PolicyTypeParm parm = new PolicyData.PolicyTypeParm();
        parm.status = "1";
        parm.page = 1;
        parm.pageSize = 50;
        mPresenter.getKeywordList(context, Message.obtain(this), parm);
    }

    // Rebuilt on every options reply so that the listeners capture the current type. The select
    // listener writes the chosen id as a string into catId or keyId, sets the label and swaps the
    // arrow for the clear icon. For example, choosing a CardBean with id 7 sets catId to "7".
    private void initPolicyTypePicker(final String type) {

        //条件选择器初始化，自定义布局
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = cardItem.get(options1).getPickerViewText();
                if (type != null && type.equals("1")) {
                    catId = cardItem.get(options1).getId() + "";
                    mTvPolicyType.setText(tx);
                    mIvPolicyType.setImageResource(R.drawable.clear_text);
                } else if (type != null && type.equals("2")) {
                    keyId = cardItem.get(options1).getId() + "";
                    mTvPolicyDept.setText(tx);
                    mIvPolicyDept.setImageResource(R.drawable.clear_text);
                }
            }
        })
                .setLayoutRes(R.layout.production_common_pop, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        rl_search_header.setVisibility(View.GONE);//隐藏搜索框
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData reports the current selection to the select listener
                                // before the request is built. This order ensures getPolicyList
                                // already sends the new catId or keyId, and the reload starts
                                // again at page 1.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                                pageNo = 1;
                                getPolicyList();
                                // Only the clear icon matching the confirmed picker is enabled.
                                // Cancel just dismisses the picker and leaves the filters and
                                // icons unchanged.
                                if (type != null && type.equals("1")) {
                                    mIvPolicyType.setEnabled(true);
                                    mIvPolicyType.setClickable(true);
                                } else if (type != null && type.equals("2")) {
                                    mIvPolicyDept.setEnabled(true);
                                    mIvPolicyDept.setClickable(true);
                                }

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
        // The picker reads cardItem as its data source, so it shows whichever list case 2 or case
        // 3 loaded last.
        pvCustomOptions.setPicker(cardItem);//添加数据源

    }

    // Every submit and every text change resets to page 1 and reloads, so each keystroke sends a
    // list request. Returning false leaves the SearchView's default handling in place.
    private class MySearchViewListener implements SearchView.OnQueryTextListener {
        @Override
        public boolean onQueryTextSubmit(String query) {
            searchText = query;
            pageNo = 1;
            getPolicyList();
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Emptied text toggles the soft keyboard off with HIDE_NOT_ALWAYS before the
            // unfiltered list is reloaded.
            if (newText == "" || newText == null || newText.equals("")) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            searchText = newText; // 这个字符串是输入的最新字符
            pageNo = 1;
            getPolicyList();
            return false;
        }

    }
}
