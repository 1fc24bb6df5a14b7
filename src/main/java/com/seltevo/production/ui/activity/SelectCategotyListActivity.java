/*
 * Lets the user pick product categories from a category tree that the presenter loads, and hands
 * the chosen set back to the caller. The left list shows the top-level categories. Picking one
 * resets the breadcrumb row to that node and fills the three-column grid with its children, and
 * tapping a child that has children drills one level deeper. Selection lives in slelectMap keyed
 * by id, and setCategoryCheck applies a check or uncheck to a whole subtree; after each change,
 * the bottom strip and slelectSaveMap are rebuilt by walking the tree and keeping only the topmost
 * selected node of each branch. The starting selection comes from
 * ProjectConfig.tempSelectCategoryMap, and confirming writes both maps back there before posting
 * an EventBus message or setting a result code.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.R;
import com.seltevo.production.comm.ProjectConfig;
import com.seltevo.production.entity.ProductData;
import com.seltevo.production.presenter.FarmPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * Acts as the presenter's IView, so the category request started in getCategory is answered
 * through handleMessage.
 */
public class SelectCategotyListActivity extends BaseActivity<FarmPresenter> implements IView {
    /**
     * Breadcrumb row backed by slelecttitleMapList: the path from the chosen top-level category
     * down to curryTitleCategory.
     */
    @BindView(R.id.mRvSelectTitleList)
    RecyclerView mRvSelectTitleList;
    /**
     * Grid backed by mDatas, showing the children of curryTitleCategory.
     */
    @BindView(R.id.mRvmyProductList)
    RecyclerView mRvmyProductList;
    /**
     * Top-level category list backed by mCategoryDatas; its adapter is created only once the
     * categories arrive.
     */
    @BindView(R.id.lv_menu)
    RecyclerView mLvMenu;
    /**
     * Bottom strip backed by slelectMapList; each entry has an icon that removes it from the
     * selection.
     */
    @BindView(R.id.mRvSelectProductList)
    RecyclerView mRvSelectProductList;

    /**
     * Checked state is recomputed from slelectMap by getRightMenuList; the user toggles it through
     * mRlSelectAll.
     */
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;

    @BindView(R.id.ll_content_view)
    PercentLinearLayout mLlContentView;


    @BindView(R.id.ll_supplier_item)
    PercentLinearLayout mLlSupplierItem;

    @BindView(com.seltevo.aac.R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Its left text closes the screen and its right text confirms the selection.
     */
    @BindView(com.seltevo.aac.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    /**
     * Hidden when a mark extra is present, so subtree selection is unavailable in that mode.
     */
    @BindView(R.id.rl_select_all)
    RelativeLayout mRlSelectAll;

    TextView mTvEmpty;
    CommonAdapter mRightChildItemAdapter;
    CommonAdapter mSelectProductAdapter;
    CommonAdapter mSelectTitleAdapter;

    Context context;
    View view;

    /**
     * Top-level category highlighted in the left list; set to the first category on load and
     * replaced on each left-list tap.
     */
    ProductData.ProductCategoryResult curryCategory;
    /**
     * Node whose children fill the grid; after getRightMenuList runs it is the last breadcrumb
     * entry.
     */
    ProductData.ProductCategoryResult curryTitleCategory;

    /**
     * Only read by getCategory, which requests up to 100 categories on this page.
     */
    int pageNo = 1;
    //选择的品类（包含子节点）
    Map<String, ProductData.ProductCategoryResult> slelectMap = new HashMap<>();
    /**
     * Rebuilt by getShowSelectCategoryList to hold only the topmost selected node of each branch,
     * keyed by id; stored in ProjectConfig on confirm.
     */
    Map<String, ProductData.ProductCategoryResult> slelectSaveMap = new HashMap<>();
    /**
     * Same nodes as slelectSaveMap in depth-first tree order; backs the bottom strip and supplies
     * the single result posted on confirm.
     */
    List<ProductData.ProductCategoryResult> slelectMapList = new ArrayList<>();

    private CommonAdapter mCategoryListAdapter;
    /**
     * Reassigned, not refilled, when the reply arrives, which is why the left-list adapter is
     * built only after that assignment.
     */
    private List<ProductData.ProductCategoryResult> mCategoryDatas = new ArrayList<>();
    /**
     * Cleared and refilled in place because mRightChildItemAdapter holds this exact list instance.
     */
    private List<ProductData.ProductCategoryResult> mDatas = new ArrayList<>();

    /**
     * Breadcrumb path; its first entry is always curryCategory after getRightTitleMenuList.
     */
    List<ProductData.ProductCategoryResult> slelecttitleMapList = new ArrayList<>();
    /**
     * Read from the customId and mark extras and left at -1 when absent. Any flag above -1 enables
     * single-choice mode, and the values 1001, 1002, 1006 and 1011 select which EventBus message
     * confirm posts.
     */
    int customId = -1, flag = -1;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Only what 3 is handled, carrying the top-level category list.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 3:
                mCategoryDatas = (List<ProductData.ProductCategoryResult>) message.obj;
                // With no categories, the screen shows a toast saying there are no business
                // categories and closes.
                if (mCategoryDatas == null || mCategoryDatas.size() == 0) {
                    AlertHelper.getInstance(context).showCenterToast("没有经营品类");
                    finish();
                } else {
                    // Pre-selecting the first category gives the left list a highlight and the
                    // right side some children to show.
                    curryCategory = mCategoryDatas.get(0);
                    curryCategory.isSelect = true;
                    mCategoryDatas.set(0, curryCategory);
                    // Must run after mCategoryDatas is assigned, so the adapter is bound to the
                    // received list.
                    initCategoryAdpater();
                    getRightTitleMenuList();
                }

                break;

        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_select_categoty;
    }

    /**
     * Order matters: extras and the restored selection are read before any adapter is built, and
     * the adapters are built before getCategory, because the reply path notifies them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;

        // Without extras the screen closes before any adapter exists or any request is sent.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        if (bundle.containsKey("customId")) {
            customId = bundle.getInt("customId", -1);
        }
        if (bundle.containsKey("mark")) {
            flag = bundle.getInt("mark", -1);
        }
        // Takes the static map by reference, so every later change to slelectMap also changes
        // ProjectConfig.tempSelectCategoryMap.
        if (ProjectConfig.tempSelectCategoryMap != null && ProjectConfig.tempSelectCategoryMap.size() > 0) {
            slelectMap = ProjectConfig.tempSelectCategoryMap;
        }
        // A mark selects the product-category title; otherwise customId chooses between the
        // customer and system category titles.
        if (flag > -1) {
            mRlSelectAll.setVisibility(View.GONE);
            mLlBarMenu.setMidText("产品品类选择");
        } else {
            if (customId > -1) {
                mLlBarMenu.setMidText("客户品类选择");
            } else {
                mLlBarMenu.setMidText("系统品类选择");
            }
        }

        // getRightTitleMenuList and getRightMenuList notify these three adapters, so they must
        // exist before the category reply is handled.
        initAdpater();
        initTopTitleItemAdpater();
        initSelectBottomItemAdpater();
        getCategory();

    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLlBarMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection only shows a prompt to pick a category, and the screen stays
                // open.
                if (slelectMap == null || slelectMap.size() == 0) {
                    AlertHelper.getInstance(context).showToast("请选择品类！");
                } else {
                    ProjectConfig.tempSelectCategoryMap = slelectMap;
                    ProjectConfig.tempSaveCategoryMap = slelectSaveMap;
                    // slelectMap is non-empty here, so after this copy get(0) below always has an
                    // entry.
                    if (flag > -1 && slelectMapList.isEmpty()) {
                        slelectMapList.addAll(slelectMap.values());
                        mSelectProductAdapter.notifyDataSetChanged();
                    }
                    // Each of the four mark values posts a different what code with an [id, name]
                    // list under the same tag; for example mark 1002 posts what 1006.
                    if (flag == 1001) {
                        // The limit counts slelectMap, which also holds selected descendants, not
                        // the collapsed bottom strip.
                        if (slelectMap != null && slelectMap.size() > 1) {
                            AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                            return;
                        }
                        android.os.Message messages = new android.os.Message();
                        messages.what = 1005;
                        List<String> list = new ArrayList<>();
                        // slelectMapList is rebuilt by initSelectProducrDate, or filled from
                        // slelectMap above while still empty. It therefore reflects slelectMap,
                        // with selected subtrees collapsed to their top node once rebuilt.
                        list.add(slelectMapList.get(0).id);
                        list.add(slelectMapList.get(0).name);
                        messages.obj = list;
                        EventBus.getDefault().post(messages, "REFRESH_PRODUCT_CATEGORY");
                    } else if (flag == 1002) {
                        if (slelectMap != null && slelectMap.size() > 1) {
                            AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                            return;
                        }
                        android.os.Message messages = new android.os.Message();
                        messages.what = 1006;
                        List<String> list = new ArrayList<>();
                        list.add(slelectMapList.get(0).id);
                        list.add(slelectMapList.get(0).name);
                        messages.obj = list;
                        EventBus.getDefault().post(messages, "REFRESH_PRODUCT_CATEGORY");
                    } else if (flag == 1006) {
                        if (slelectMap != null && slelectMap.size() > 1) {
                            AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                            return;
                        }
                        android.os.Message messages = new android.os.Message();
                        messages.what = 10010;
                        List<String> list = new ArrayList<>();
                        list.add(slelectMapList.get(0).id);
                        list.add(slelectMapList.get(0).name);
                        messages.obj = list;
                        EventBus.getDefault().post(messages, "REFRESH_PRODUCT_CATEGORY");
                    } else if (flag == 1011) {
                        if (slelectMap != null && slelectMap.size() > 1) {
                            AlertHelper.getInstance(context).showToast("只能选择一个品类！");
                            return;
                        }
                        android.os.Message messages = new android.os.Message();
                        messages.what = 10013;
                        List<String> list = new ArrayList<>();
                        list.add(slelectMapList.get(0).id);
                        list.add(slelectMapList.get(0).name);
                        messages.obj = list;
                        EventBus.getDefault().post(messages, "REFRESH_PRODUCT_CATEGORY");
                    } else {
                        // Every other flag, including -1 when no mark was given, only sets result
                        // code 1100; the selection is left in ProjectConfig.
                        setResult(1100);
                    }

                    // The single-choice rejections return before this point, so the screen stays
                    // open for correction.
                    finish();
                }
            }
        });

        // Applies the select-all toggle to the whole subtree of curryTitleCategory, based on the
        // checkbox's current state.
        mRlSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCbSelectAll.isChecked()) {
                    // Unchecking through setCategoryCheck also removes every breadcrumb node from
                    // slelectMap.
                    setCategoryCheck(curryTitleCategory, false);
                    mCbSelectAll.setChecked(false);
                } else {
                    setCategoryCheck(curryTitleCategory, true);
                    mCbSelectAll.setChecked(true);
                }
                // getRightMenuList then recomputes the checkbox from slelectMap, and
                // initSelectProducrDate rebuilds the strip.
                getRightMenuList();
                initSelectProducrDate();
            }
        });

    }

    /**
     * Builds the grid; each cell's checkbox state comes from slelectMap, because recycled views
     * keep whatever was set earlier.
     */
    void initAdpater() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        mRvmyProductList.setLayoutManager(gridLayoutManager);
        mRvmyProductList.setItemAnimator(new DefaultItemAnimator());
        mRvmyProductList.setNestedScrollingEnabled(false);

        mRightChildItemAdapter = new CommonAdapter<ProductData.ProductCategoryResult>(SelectCategotyListActivity.this, R.layout.production_item_home_category, mDatas) {
            @Override
            protected void convert(ViewHolder holder, ProductData.ProductCategoryResult productInfo, int position) {
                holder.setText(R.id.item_home_name, "" + productInfo.name);

                CheckBox cb_select = holder.getView(R.id.cb_select);
                // In single-choice mode, parent nodes have no checkbox, so only leaves can be
                // picked individually.
                if (productInfo.children != null && productInfo.children.size() > 0 && flag > -1) {
                    cb_select.setVisibility(View.GONE);
                } else {
                    cb_select.setVisibility(View.VISIBLE);
                }
                if (slelectMap != null && slelectMap.containsKey(productInfo.id)) {
                    cb_select.setChecked(true);
                } else {
                    cb_select.setChecked(false);
                }
                holder.getView(R.id.ll_category_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A node with children is drilled into: it is appended to the breadcrumb
                        // and its children replace the grid contents.
                        if (productInfo.children != null && productInfo.children.size() > 0) {
                            curryTitleCategory = productInfo;
                            // It becomes both the last breadcrumb entry and curryTitleCategory, so
                            // the trim in getRightMenuList keeps the whole path.
                            slelecttitleMapList.add(productInfo);
                            getRightMenuList();
                        } else {
                            if (slelectMap != null && slelectMap.containsKey(productInfo.id)) {
                                slelectMap.remove(productInfo.id);
                                cb_select.setChecked(false);
                                // Unchecking a leaf also removes its breadcrumb ancestors from
                                // slelectMap, so a fully selected parent does not stay selected.
                                setCategoryCheck(productInfo, false);
                            } else {
                                // In single-choice mode a second entry is refused; the count
                                // includes any selection restored from ProjectConfig.
                                if (flag > -1 && slelectMap != null && slelectMap.size() >= 1) {
                                    AlertHelper.getInstance(context).showToast("只能添加一个品类！");
                                    cb_select.setChecked(false);
                                    return;
                                }
                                cb_select.setChecked(true);
                                // A leaf has no children, so setCategoryCheck only sets isSelect
                                // and puts the same key again.
                                slelectMap.put(productInfo.id, productInfo);
                                setCategoryCheck(productInfo, true);
                            }
                            // Refreshes grid cells and the select-all checkbox, then rebuilds the
                            // bottom strip.
                            getRightMenuList();
                            initSelectProducrDate();
                        }

                    }
                });
                // Same toggle as a leaf-row click, but it also works on visible parent checkboxes,
                // selecting or clearing their whole subtree. The checked state is set explicitly
                // because slelectMap, not the click, decides it.
                cb_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (slelectMap != null && slelectMap.containsKey(productInfo.id)) {
                            slelectMap.remove(productInfo.id);
                            cb_select.setChecked(false);
                            setCategoryCheck(productInfo, false);
                        } else {
                            if (flag > -1 && slelectMap != null && slelectMap.size() >= 1) {
                                AlertHelper.getInstance(context).showToast("只能添加一个品类！");
                                cb_select.setChecked(false);
                                return;
                            }
                            cb_select.setChecked(true);
                            slelectMap.put(productInfo.id, productInfo);
                            setCategoryCheck(productInfo, true);
                        }
                        getRightMenuList();
                        initSelectProducrDate();
                    }
                });


            }
        };
        mRvmyProductList.setAdapter(mRightChildItemAdapter);
    }

    void initTopTitleItemAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSelectTitleList.setItemAnimator(new DefaultItemAnimator());
        mRvSelectTitleList.setLayoutManager(mLayoutManager);
        mRvSelectTitleList.setNestedScrollingEnabled(false);

        mSelectTitleAdapter = new CommonAdapter<ProductData.ProductCategoryResult>(SelectCategotyListActivity.this, R.layout.production_layout_select_sys_category_list_top, slelecttitleMapList) {
            @Override
            protected void convert(ViewHolder holder, ProductData.ProductCategoryResult productInfo, int position) {
                // The trailing " >" separates breadcrumb steps visually.
                holder.setText(R.id.tv_name, productInfo.name + " >");
                holder.getView(R.id.ll_item_View).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the position captured at bind time; getRightMenuList then drops
                        // every entry after the tapped one.
                        curryTitleCategory = slelecttitleMapList.get(position);
                        getRightMenuList();
                    }
                });
            }
        };
        mRvSelectTitleList.setAdapter(mSelectTitleAdapter);
    }

    /**
     * Built only after the categories arrive, so it binds to the list assigned in handleMessage.
     */
    void initCategoryAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mLvMenu.addItemDecoration(new RecyclerView.ItemDecoration() {
        });
        mLvMenu.setItemAnimator(new DefaultItemAnimator());
        mLvMenu.setLayoutManager(mLayoutManager);
        mLvMenu.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mLvMenu.setNestedScrollingEnabled(false);

        mCategoryListAdapter = new CommonAdapter<ProductData.ProductCategoryResult>(context, R.layout.production_activity_select_product_category_item, mCategoryDatas) {
            @Override
            protected void convert(ViewHolder holder, final ProductData.ProductCategoryResult info, int position) {
                final TextView tv = holder.getView(R.id.tv_title);
                tv.setText(info.name);
                // isSelect is also written by setCategoryCheck and getRightMenuList, so selection
                // changes on a top-level node also change its highlight at the next bind.
                if (info.isSelect) {
                    holder.getView(R.id.line_v).setVisibility(View.VISIBLE);
                    tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                } else {
                    holder.getView(R.id.line_v).setVisibility(View.GONE);
                    tv.setTextColor(getResources().getColor(R.color.c666666));
                }
                holder.getView(R.id.ll_house_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag first keeps exactly one top-level entry highlighted.
                        for (ProductData.ProductCategoryResult result : mCategoryDatas) {
                            result.isSelect = false;
                        }
                        info.isSelect = true;
                        curryCategory = info;
                        mCategoryListAdapter.notifyDataSetChanged();
                        // Resets the breadcrumb to this category and shows its children.
                        getRightTitleMenuList();
                    }
                });

            }
        };
        mLvMenu.setAdapter(mCategoryListAdapter);
    }

    void initSelectBottomItemAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSelectProductList.setItemAnimator(new DefaultItemAnimator());
        mRvSelectProductList.setLayoutManager(mLayoutManager);
        mRvSelectProductList.setNestedScrollingEnabled(false);

        mSelectProductAdapter = new CommonAdapter<ProductData.ProductCategoryResult>(SelectCategotyListActivity.this, R.layout.production_layout_select_category_list_bottom, slelectMapList) {
            @Override
            protected void convert(ViewHolder holder, ProductData.ProductCategoryResult productInfo, int position) {
                holder.setText(R.id.tv_name, productInfo.name + "");

                ImageView superTextView = holder.getView(R.id.iv_cal);
                superTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing an entry with children clears its whole subtree and, through
                        // setCategoryCheck, its breadcrumb ancestors.
                        if (productInfo.children != null && productInfo.children.size() > 0) {
                            setCategoryCheck(productInfo, false);
                        }
                        slelectMap.remove(productInfo.id);
                        // The strip is rebuilt first; getRightMenuList then refreshes the grid and
                        // select-all state and, when the current node has children, rebuilds the
                        // strip again.
                        initSelectProducrDate();
                        getRightMenuList();
                    }
                });
            }
        };
        mRvSelectProductList.setAdapter(mSelectProductAdapter);
    }

    /**
     * Recursively sets isSelect and slelectMap membership for a node and all its descendants. For
     * example, selecting A with children B and C, where C has child D, puts A, B, C and D. On
     * deselect, every breadcrumb node is also cleared at each recursion level; repeated removals
     * of the same keys change nothing.
     */
    private void setCategoryCheck(ProductData.ProductCategoryResult caregoryInfo, boolean isSelect) {
        caregoryInfo.isSelect = isSelect;
        if (isSelect) {
            slelectMap.put(caregoryInfo.id, caregoryInfo);
        } else {
            slelectMap.remove(caregoryInfo.id);
            if (curryTitleCategory != null && slelecttitleMapList.size() > 0) {
                for (ProductData.ProductCategoryResult title : slelecttitleMapList) {
                    title.isSelect = false;
                    slelectMap.remove(title.id);
                }
            }
        }
        if (caregoryInfo.children != null && caregoryInfo.children.size() > 0) {
            for (ProductData.ProductCategoryResult result : caregoryInfo.children) {
                setCategoryCheck(result, isSelect);
            }
        }
    }


    /**
     * Requests the category list with an empty status; handleMessage treats what 3 as the result.
     */
    void getCategory() {
        ProductData.getCategoryParam search = new ProductData.getCategoryParam();
        search.pageNo = pageNo;
        search.pageSize = 100;
        search.status = "";
        mPresenter.getCategoryInfo(context, Message.obtain(this), search);
    }

    /**
     * Resets the breadcrumb to curryCategory alone and makes it the current node; curryCategory
     * must already be set.
     */
    void getRightTitleMenuList() {
        slelecttitleMapList.clear();
        slelecttitleMapList.add(curryCategory);

        mSelectTitleAdapter.notifyDataSetChanged();
        curryTitleCategory = curryCategory;
        getRightMenuList();
    }

    /**
     * Trims the breadcrumb to end at curryTitleCategory, matched by id. For example [Fruit, Apple,
     * Fuji] with Apple current becomes [Fruit, Apple]. If no id matches, the whole breadcrumb is
     * kept.
     */
    void getRightMenuList() {
        if (curryTitleCategory != null) {
            List<ProductData.ProductCategoryResult> newlist = new ArrayList<>();
            for (ProductData.ProductCategoryResult info : slelecttitleMapList) {
                newlist.add(info);
                if (info.id.equals(curryTitleCategory.id)) {
                    break;
                }
            }
            slelecttitleMapList.clear();
            slelecttitleMapList.addAll(newlist);
            mSelectTitleAdapter.notifyDataSetChanged();
            if (curryTitleCategory.children != null) {
                mDatas.clear();
                mRvmyProductList.removeAllViews();

                // Starts true, so a node with an empty children list shows select-all checked.
                boolean isAllSelect = true;
                for (ProductData.ProductCategoryResult categoryResult : curryTitleCategory.children) {
                    if (slelectMap != null && !slelectMap.containsKey(categoryResult.id)) {
                        isAllSelect = false;
                    }
                }
                mCbSelectAll.setChecked(isAllSelect);
                // Only the flag is set here; the node is not added to slelectMap.
                if (isAllSelect) {
                    curryTitleCategory.isSelect = true;
                }

                mDatas.addAll(curryTitleCategory.children);
                mRightChildItemAdapter.notifyDataSetChanged();
                // The strip is rebuilt only in this branch; a node with null children leaves it
                // and the select-all checkbox unchanged.
                initSelectProducrDate();
            } else {
                mDatas.clear();
                mRightChildItemAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Rebuilds the bottom strip from slelectMap and redraws it.
     */
    void initSelectProducrDate() {
        if (slelectMapList != null) {
            slelectMapList.clear();
        }
        getShowSelectCategoryList();
        mSelectProductAdapter.notifyDataSetChanged();
    }

    /**
     * Walks every top-level category depth-first, filling slelectMapList and slelectSaveMap from
     * scratch.
     */
    private void getShowSelectCategoryList() {
        slelectSaveMap.clear();
        slelectMapList.clear();
        if (mCategoryDatas != null && mCategoryDatas.size() > 0) {
            for (ProductData.ProductCategoryResult result : mCategoryDatas) {
                setCategorySeelct(result);
            }
        }
    }

    /**
     * Stops descending at the first selected node, so only the topmost node of a selected branch
     * is listed. With A, B, C and D selected, only A appears; with only B and D selected, B is
     * added, C is descended into, and D is added.
     */
    private void setCategorySeelct(ProductData.ProductCategoryResult caregoryInfo) {
        if (slelectMap != null && slelectMap.containsKey(caregoryInfo.id)) {
            slelectMapList.add(caregoryInfo);
            slelectSaveMap.put(caregoryInfo.id, caregoryInfo);
        } else {
            if (caregoryInfo.children != null && caregoryInfo.children.size() > 0) {
                for (ProductData.ProductCategoryResult result : caregoryInfo.children) {
                    setCategorySeelct(result);
                }
            }
        }
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * Both static maps are set to null whenever the screen is destroyed, including after a
     * confirmation, so the next visit starts with no selection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectConfig.tempSelectCategoryMap = null;
        ProjectConfig.tempSaveCategoryMap = null;
    }
}
