/*
 * Shows the input-product categories of the logged-in user's company as a nested tree and lets the
 * user add, edit, enable, disable or delete them. initData registers the LoadSir states, builds
 * the top-level adapter over mDatas and requests the list. The presenter answers through
 * handleMessage: what 1 refills mDatas, and 2 or 3 trigger another fetch. Each row nests its
 * childList in its own RecyclerView through initChildTypeAdpater, which calls itself once per
 * level. A row's add view opens the bottom sheet from show, whose actions either start
 * AddCategoryActivity or call the presenter. Pull-to-refresh, the reload view and the bus event
 * tagged PRODUCT_CATEGORY_CHANGE_MENU all re-run getProductCategoryList.
 */
package com.seltevo.production.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.joanzapata.iconify.IconDrawable;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.icon.EcIcons;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.helper.StatusColorHelper;
import com.seltevo.production.presenter.ProductPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Registered with the router under storage_goods/productcategory/main, so other modules open this
 * screen by that path rather than by class.
 */
@RouterAnno(desc = "投入品分类管理页面", hostAndPath = "storage_goods/productcategory/main")
public class ProductCategoryActivity extends BaseActivity<ProductPresenter>  implements IView {
    /**
     * Assigned in initData and used by every adapter, dialog and request built afterwards; it is
     * null before initData runs.
     */
    Context context ;
    @BindView(R.id.search_edit_frame)
    CustomNavigatorBar ll_barMenu ;
    @BindView(R.id.btn_search)
    SmartRefreshLayout refreshLayout;
    @BindView(com.seltevo.aac.R.id.ll_house_top)
    RecyclerView mRvHouseList;

    private MenuData.MenuAuth mMenuDatas = null;
    private Map<String,String> PermissionMap  = new HashMap<String,String>();
    /**
     * Backing list shared with mHouseControlAdapter. serviceProductSuccess clears and refills this
     * same instance, so the adapter sees the new rows; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private List<ProductData.CatgoryInfo> mDatas = new ArrayList<ProductData.CatgoryInfo>() ;
    CommonAdapter mHouseControlAdapter ;
    CommonAdapter mChildTypeAdapter ;
    CommonAdapter mChildAdapter ;
    /**
     * Wraps refreshLayout to swap between the loading, empty and content states; stays null until
     * initShowLading registers it.
     */
    private LoadService loadOrderService ;
    TextView mTvEmpty ;
    /**
     * Holds the most recently opened action sheet; the listeners built in show dismiss whatever
     * this field refers to at the moment they run.
     */
    Dialog Sys_dialog ;
    ColorDialog dialog ;
    private NiftyDialogBuilder dialogBuilder ;
    @Override
    public int initView(Bundle savedInstanceState) {
        return  com.seltevo.storage.R.layout.storage_product_category ;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this ;
        // Order matters: the load service and adapter must exist before the request, because
        // serviceProductSuccess switches the load state and notifies mHouseControlAdapter when the
        // result arrives.
        initShowLading();
        initAdpater();
        getProductCategoryList();
    }
    void initAdpater(){
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHouseList.setItemAnimator(new DefaultItemAnimator());
        mRvHouseList.setLayoutManager(mLayoutManager);
        mRvHouseList.setNestedScrollingEnabled(false);
        // Top-level adapter: one row per root category, each carrying its own nested RecyclerView
        // for children.
        mHouseControlAdapter = new CommonAdapter<ProductData.CatgoryInfo>(this, com.seltevo.storage.R.layout.storage_category_list_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, final ProductData.CatgoryInfo catgoryInfo, int position) {
                final RelativeLayout childRl = holder.getView(com.seltevo.storage.R.id.ll_child);
                // Every bind resets the child container to visible with the right-arrow icon, so a
                // row's expanded or collapsed state is not kept when the row is recycled or the
                // list reloads.
                childRl.setVisibility(View.VISIBLE);
                final RecyclerView childRv = holder.getView(com.seltevo.storage.R.id.mChildRv);
                final ImageView iv_select = holder.getView(com.seltevo.storage.R.id.iv_select);
                IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_right)
                        .colorRes(com.seltevo.storage.R.color.app_menu_text_color)
                        .actionBarSize();
                iv_select.setImageDrawable(iconDrawable);
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(catgoryInfo.typeName));
                ImageView statusColor = holder.getView(com.seltevo.storage.R.id.iv_supplier_status);
                statusColor.setVisibility(View.GONE);
                TextView tv_supplier_status = holder.getView(com.seltevo.storage.R.id.tv_supplier_status);
                StatusColorHelper statusColorHelper = new StatusColorHelper(context, statusColor, tv_supplier_status);
                // Status mapping: 1 shows 正常 in green, 0 shows 未启用 in the medium colour, and any
                // other value, such as 2, shows 已停用 in red.
                if (catgoryInfo.status == 1) {
                    tv_supplier_status.setText("正常");
                    statusColorHelper.initColorGreen();
                } else if (catgoryInfo.status == 0) {
                    tv_supplier_status.setText("未启用");
                    statusColorHelper.initColorMedio();
                  } else {
                    tv_supplier_status.setText("已停用");
                    statusColorHelper.initColorRed();
                }
                // Root rows at depth 3 or deeper hide the add view with INVISIBLE, keeping its
                // space so the row layout does not shift; shallower rows get a click that opens
                // the action sheet.
                if (catgoryInfo.depth >= 3) {
                    holder.getView(com.seltevo.storage.R.id.tv_add).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(com.seltevo.storage.R.id.tv_add).setVisibility(View.VISIBLE);
                    holder.getView(com.seltevo.storage.R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            show(catgoryInfo);
                        }
                    });
                }
                // Both branches make the same call, so the nested list of every row is rebuilt on
                // each bind whatever its child count.
                if (null != catgoryInfo.childList && catgoryInfo.childList.size() > 0) {
                    initChildTypeAdpater(childRv, catgoryInfo.childList, mChildTypeAdapter);
                } else {
                    initChildTypeAdpater(childRv, catgoryInfo.childList, mChildTypeAdapter);
                }
                holder.getView(com.seltevo.storage.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggle trace: a visible container collapses to GONE with the down icon;
                        // a GONE container reopens with the right icon only when childList is
                        // non-empty, otherwise it stays GONE.
                        if (childRl.getVisibility() == View.GONE && null != catgoryInfo.childList && catgoryInfo.childList.size() > 0) {
                            childRl.setVisibility(View.VISIBLE);
                            IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_right)
                                    .colorRes(com.seltevo.storage.R.color.app_menu_text_color)
                                    .actionBarSize();
                            iv_select.setImageDrawable(iconDrawable);
                        } else {
                            childRl.setVisibility(View.GONE);
                            IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_down)
                                    .colorRes(com.seltevo.storage.R.color.app_menu_text_color)
                                    .actionBarSize();
                            iv_select.setImageDrawable(iconDrawable);
                        }
                    }
                });
            }
        } ;
        mRvHouseList.setAdapter(mHouseControlAdapter);
    }
    /**
     * Builds the adapter for one nesting level over list and attaches it to childRv; each bound
     * row calls this again for its own childList, so the whole tree is built by recursion.
     */
    void initChildTypeAdpater(final RecyclerView childRv,final List<ProductData.CatgoryInfo> list, CommonAdapter adapter )  {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        childRv.setItemAnimator(new DefaultItemAnimator());
        childRv.setLayoutManager(mLayoutManager);
        childRv.setNestedScrollingEnabled(false);
        CommonAdapter adapter1 = new CommonAdapter<ProductData.CatgoryInfo>(this, com.seltevo.storage.R.layout.storage_category_list_item,list ) {
            @Override
            protected void convert(ViewHolder holder, final ProductData.CatgoryInfo catgoryInfo, int position) {
                final RelativeLayout childRl = holder.getView(com.seltevo.storage.R.id.ll_child);
                // Same per-bind reset as at the top level, so nested rows also start expanded
                // after every bind.
                childRl.setVisibility(View.VISIBLE);
                final RecyclerView childRv = holder.getView(com.seltevo.storage.R.id.mChildRv);
                final ImageView iv_select = holder.getView(com.seltevo.storage.R.id.iv_select);
                IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_right)
                        .colorRes(com.seltevo.storage.R.color.app_menu_text_color)
                        .actionBarSize();
                iv_select.setImageDrawable(iconDrawable);
                holder.setText(com.seltevo.storage.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(catgoryInfo.typeName));
                ImageView statusColor = holder.getView(com.seltevo.storage.R.id.iv_supplier_status);
                statusColor.setVisibility(View.GONE);
                TextView tv_supplier_status = holder.getView(com.seltevo.storage.R.id.tv_supplier_status);
                StatusColorHelper statusColorHelper = new StatusColorHelper(context, statusColor, tv_supplier_status);
                // Same status-to-text-and-colour mapping as the top-level rows: 1 green, 0 medium,
                // anything else red.
                if (catgoryInfo.status == 1) {
                    tv_supplier_status.setText("正常");
                    statusColorHelper.initColorGreen();
                } else if (catgoryInfo.status == 0) {
                    tv_supplier_status.setText("未启用");
                    statusColorHelper.initColorMedio();
                } else {
                    tv_supplier_status.setText("已停用");
                    statusColorHelper.initColorRed();
                }
                // Unlike the top-level rows, nested rows always show the add view and arrow, with
                // no depth limit.
                holder.getView(com.seltevo.storage.R.id.tv_add).setVisibility(View.VISIBLE);
                iv_select.setVisibility(View.VISIBLE);
                holder.getView(com.seltevo.storage.R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        show(catgoryInfo);
                    }
                });
                // 按层级缩进图标
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv_select.getLayoutParams();
                // Indents the arrow by depth, for example depth 2 gives a left margin of 2 × 35 =
                // 70 pixels.
                linearParams.leftMargin = catgoryInfo.depth * 35;
                iv_select.setLayoutParams(linearParams);
                // The recursion stops at a leaf because an adapter over an empty childList binds
                // no rows and so makes no further calls.
                if (null != catgoryInfo.childList && catgoryInfo.childList.size() > 0) {
                    initChildTypeAdpater(childRv, catgoryInfo.childList, mChildAdapter);
                } else {
                    initChildTypeAdpater(childRv, catgoryInfo.childList, mChildAdapter);
                }
                holder.getView(com.seltevo.storage.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same expand and collapse toggle as the top-level rows, applied to this
                        // level's child container.
                        if (childRl.getVisibility() == View.GONE && null != catgoryInfo.childList && catgoryInfo.childList.size() > 0) {
                            childRl.setVisibility(View.VISIBLE);
                            IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_right)
                                    .colorRes(com.seltevo.storage.R.color.app_menu_text_color)
                                    .actionBarSize();
                            iv_select.setImageDrawable(iconDrawable);
                        } else {
                            childRl.setVisibility(View.GONE);
                            IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_down)
                                    .colorRes(com.seltevo.storage.R.color.app_menu_text_color)
                                    .actionBarSize();
                            iv_select.setImageDrawable(iconDrawable);
                        }
                    }
                });
            }
        };
        childRv.setAdapter(adapter1);
    }
    @Override
    public void initListener() {
        // Pull-to-refresh re-runs the same request; the spinner is ended in handleMessage case 1
        // or in showMessage.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新
                getProductCategoryList();
            }
        });
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // parentId 0 with an empty parentName and parentType 1 asks AddCategoryActivity to
                // create a root category.
                Intent intent = new Intent(context, AddCategoryActivity.class);
                intent.putExtra("parentId", 0);
                intent.putExtra("parentName", "");
                intent.putExtra("parentType", 1);
                ArtUtils.startActivity(intent);
            }
        });
    }
    void getProductCategoryList(){
        ProductData.ProductCategoryParam search = new ProductData.ProductCategoryParam();
        // Requests a single page of up to 100 categories; nothing here fetches further pages.
        search.pageNo = 1 ;
        search.pageSize = 100;
        // companyNo and userId both come from the stored login result, which must already be
        // present in context when this runs.
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // Message.obtain(this) routes the presenter's answer back to handleMessage on this view.
        mPresenter.getProductCategoryList(context ,Message.obtain(this),search);
    }
    @Override
    public ProductPresenter obtainPresenter() {
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    void initShowLading(){
        // The null check keeps the refresh layout from being registered a second time if this runs
        // again.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // The reload view first switches to the loading state, then refetches;
                    // serviceProductSuccess later shows content or the empty state.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductCategoryList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // Customises the empty-state view with this screen's text each time the empty
                    // callback is shown.
                    mTvEmpty = (TextView) view.findViewById(com.seltevo.storage.R.id.tv_empty);
                    mTvEmpty.setText("没有分类信息！");
                }
            });
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Messages from the presenter also end the pull-to-refresh animation, so a failed request
        // does not leave the spinner running.
        AlertHelper.getInstance(context).showCenterToast(message);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取数据
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "PRODUCT_CATEGORY_CHANGE_MENU")
    public void onReceive(android.os.Message msg){
        // Only what 1005 triggers a reload; any other value posted under this tag is ignored.
        switch (msg.what) {
            case 1005:
                getProductCategoryList() ;
                break;
        }
    }
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // List loaded: rebuild the tree, then stop the refresh spinner.
            case 1:
                serviceProductSuccess(message.obj);
                refreshLayout.finishRefresh();
                break;
            // A successful delete shows a toast and reloads the whole list rather than removing
            // the row locally.
            case 2:
                AlertHelper.getInstance(context).showToast("删除成功");
                getProductCategoryList();
                break;
            // A successful status change is handled the same way, reloading the full tree.
            case 3:
                AlertHelper.getInstance(context).showToast("修改成功");
                getProductCategoryList();
                break;
        }
    }
    public void  serviceProductSuccess(Object obj ){
        // The cast assumes the presenter sends a ProductCategoryResult for what 1.
        ProductData.ProductCategoryResult productCatgoryResult = (ProductData.ProductCategoryResult)obj ;
        // Content is shown only for a non-null result with a non-empty list; a null result, a null
        // list or zero items all take the empty branch.
        if (null!= productCatgoryResult && null != productCatgoryResult.list && productCatgoryResult.list.size() > 0
                ){
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            mDatas.clear();
            mDatas.addAll(productCatgoryResult.list) ;
        }else{
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        }
        // Notifies in both branches, which rebinds every root row and so rebuilds every nested
        // adapter below it.
        mHouseControlAdapter.notifyDataSetChanged();
    }
    /**
     * Shared request object for delete and status update; each call replaces it with a fresh
     * instance before sending.
     */
    ProductData.UpdateCategoryInfo deleteCategoryInfo  = null ;
    /**
     * 删除分类
     * @param typeId
     */
    private void deleteCategory(int typeId) {
        deleteCategoryInfo = new ProductData.UpdateCategoryInfo();
        deleteCategoryInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        deleteCategoryInfo.userId = CommDateGlobal.getLoginResultInfo(context).id ;
        deleteCategoryInfo.typeId = typeId;
        // The presenter's answer comes back through handleMessage, where what 2 shows the delete
        // toast and reloads.
        mPresenter.deleteCategoryInfo(context,Message.obtain(this),deleteCategoryInfo);
    }
    /**
     * 修改分类状态
     * @param typeId
     * @param status 0.未启用 1.正常 2.停用
     */
    private void updateTypeCategory(int typeId,int status) {
        deleteCategoryInfo = new ProductData.UpdateCategoryInfo();
        deleteCategoryInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        deleteCategoryInfo.userId = CommDateGlobal.getLoginResultInfo(context).id ;
        deleteCategoryInfo.typeId = typeId;
        deleteCategoryInfo.status = status ;
        mPresenter.updateTypeCategory(context,Message.obtain(this),deleteCategoryInfo);
    }
    public void show(final ProductData.CatgoryInfo info) {
        // Builds a bottom action sheet for one category; a new Dialog and layout are created on
        // every call.
        Sys_dialog = new Dialog(context, android.xdzs.com.customview.R.style.ActionSheetDialogStyle);
        View inflate =  LayoutInflater.from(context).inflate(com.seltevo.storage.R.layout.storage_categroy_product_dialog, null);
        // 获取自定义Dialog布局中的控件
        TextView tv_title = (TextView) inflate.findViewById(com.seltevo.storage.R.id.tv_title);
        TextView tv_remark = (TextView) inflate.findViewById(com.seltevo.storage.R.id.tv_remark);
        TextView tv_cancel = (TextView) inflate.findViewById(com.seltevo.storage.R.id.tv_cancel);
        LinearLayout ll_add = (LinearLayout) inflate.findViewById(com.seltevo.storage.R.id.ll_add);
        LinearLayout ll_update = (LinearLayout) inflate.findViewById(com.seltevo.storage.R.id.ll_update);
        LinearLayout ll_delete = (LinearLayout) inflate.findViewById(com.seltevo.storage.R.id.ll_delete);
        SwitchButton state_check = (SwitchButton) inflate.findViewById(com.seltevo.storage.R.id.state_check);
        // Sets the switch without firing its listener, so opening the sheet never sends a status
        // update; the listener is attached only afterwards.
        if (info.status == 1) {
            state_check.setCheckedImmediatelyNoEvent(true);
        } else {
            state_check.setCheckedImmediatelyNoEvent(false);
        }

        tv_title.setText(info.typeName);
        tv_remark.setText(info.remark);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sys_dialog.dismiss();
            }
        });

        // The requested status comes from isChecked. Checked asks for 1, and unchecked asks
        // for 2. The result
        // arrives in handleMessage as what 3, which reloads the list.
        state_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    updateTypeCategory(info.typeId, 1);
                } else {
                    updateTypeCategory(info.typeId, 2);
                }
            }
        });

        // Adds a child under this category: the tapped category's id and name become the parent,
        // with parentType 1 as for a root add.
        ll_add.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                    Intent intent = new Intent(context, AddCategoryActivity.class);
                    intent.putExtra("parentId", info.typeId);
                    intent.putExtra("parentName", info.typeName);
                    intent.putExtra("parentType",1);
                    ArtUtils.startActivity(intent);
                    Sys_dialog.dismiss();
            }
        });
        // Edits this category: the same id and name plus its remark, with parentType 2 telling
        // AddCategoryActivity to update instead of create.
        ll_update.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, AddCategoryActivity.class);
                intent.putExtra("parentId", info.typeId);
                intent.putExtra("parentName", info.typeName);
                intent.putExtra("parentRemark",ComCheckhelper.isNullOrEmptyToStr(info.remark));
                intent.putExtra("parentType",2);
                ArtUtils.startActivity(intent);
                Sys_dialog.dismiss();
            }
        });
        ll_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Asks for confirmation before deleting; nothing is sent until the confirm button
                // is pressed.
                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定删除该品类吗？");
                dialog.setColor("#65a031");
                // The positive button is labelled 取消 and only closes the prompt; the negative
                // button labelled 确定 performs the delete.
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog colorDialog) {
                        // Closes the action sheet before sending the delete, then closes the
                        // prompt.
                        Sys_dialog.dismiss();
                        deleteCategory(info.typeId);
                        colorDialog.dismiss();
                    }
                }).show();
            }
        });

        //将布局设置给Dialog
        Sys_dialog.setContentView(inflate);
        Window dialogWindow = Sys_dialog.getWindow();
        // The sheet is sized and shown only when the dialog has a window; otherwise show returns
        // without displaying anything.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Full screen width with content height, anchored at the bottom with a y offset of 0,
            // so the sheet sits flush with the bottom edge.
            lp.width = getResources().getDisplayMetrics().widthPixels;  // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;  // 高度
            lp.y = 0 ; // 新位置Y坐标
            dialogWindow.setAttributes(lp);
            Sys_dialog.show();
        }

    }

}
