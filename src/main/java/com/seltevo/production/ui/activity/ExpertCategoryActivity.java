/*
 * Shows a company's expert categories as a tree of nested vertical lists and lets the user add,
 * edit, enable or disable, and delete categories. initData sets up the loading overlay and the
 * top-level adapter, then asks UserPresenter for the list. Replies come back through
 * handleMessage: the list result fills the shared mDatas list, and each row binds its children by
 * recursively creating nested adapters in initChildTypeAdpater. Each row's add button opens a
 * bottom sheet built by show. Delete and status changes go through the presenter, and their
 * success codes trigger a fresh fetch. Pull-to-refresh and a tagged event-bus message also refetch
 * the list.
 */
package com.seltevo.production.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.seltevo.aac.R;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.StatusColorHelper;
import com.seltevo.component.icon.EcIcons;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.user.entity.ExpertCategoryData;
import com.seltevo.component.user.entity.ExpertUserData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@RouterAnno(
        desc = "专家分类管理页面",
        hostAndPath = "storage_goods/expertcategory/main"
)
@SuppressWarnings("ALL")
public class ExpertCategoryActivity extends BaseActivity<UserPresenter> implements IView {
    /**
     * Set to the activity itself in initData. It is used as the Context for adapters, dialogs,
     * login lookups and presenter calls, so nothing here may use it before initData runs.
     */
    Context context;
    /**
     * mHouseControlAdapter renders the top-level rows from mDatas; serviceProductSuccess calls
     * notifyDataSetChanged on it, so it must exist before any list reply arrives.
     */
    CommonAdapter mHouseControlAdapter, mChildAdapter, mChildTypeAdapter;
    /**
     * Holds the bottom sheet most recently built by show. The sheet's listeners dismiss through
     * this field, so they act on whichever sheet was created last.
     */
    Dialog Sys_dialog;

    @BindView(R.id.ll_data_node)
    RecyclerView mRvHouseList;
    @BindView(R.id.ll_sysmsg)
    SmartRefreshLayout refreshLayout;
    TextView mTvEmpty;
    ColorDialog dialog;
    @BindView(R.id.ui_router_demos)
    CustomNavigatorBar ll_barMenu;
    private NiftyDialogBuilder dialogBuilder;

    /**
     * Backing list handed to mHouseControlAdapter by reference. It is refilled in place with clear
     * and addAll rather than replaced, so the adapter keeps seeing the same list object.
     */
    private List<ExpertCategoryData.CatgoryInfo> mDatas = new ArrayList<>();
    /**
     * Request object reused by both deleteCategory and updateTypeCategory; each call replaces it
     * with a new instance before sending.
     */
    ProductData.UpdateCategoryInfo deleteCategoryInfo = null;

    /**
     * LoadSir wrapper around refreshLayout. It is created once in initShowLading and switches that
     * area between loading, empty and normal content.
     */
    private LoadService loadOrderService;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout resource taken from the production module's R class rather than the imported one,
        // so the view ids bound above must exist in that layout.
        return com.seltevo.production.R.layout.production_product_category;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        context = this;
        ll_barMenu.setMidText("专家分类");
        // The loading overlay must be registered before the first fetch, because
        // serviceProductSuccess only switches overlay states when loadOrderService is non-null.
        initShowLading();

        // Creates mHouseControlAdapter ahead of the request so that the reply's
        // notifyDataSetChanged has an adapter to act on.
        initAdpater();

        getProductCategoryList();
    }

    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHouseList.setItemAnimator(new DefaultItemAnimator());
        mRvHouseList.setLayoutManager(mLayoutManager);
        // Nested scrolling is turned off here and on every child list, so the nested RecyclerViews
        // inside rows do not scroll on their own.
        mRvHouseList.setNestedScrollingEnabled(false);

        // Each top-level row reuses the same item layout as child rows. The layout's ll_child
        // container holds another RecyclerView for that category's childList.
        mHouseControlAdapter = new CommonAdapter<ExpertCategoryData.CatgoryInfo>(context, com.seltevo.production.R.layout.production_category_list_item, mDatas) {

            @Override
            protected void convert(ViewHolder holder, final ExpertCategoryData.CatgoryInfo catgoryInfo, int position) {

                final RelativeLayout childRl = holder.getView(com.seltevo.production.R.id.ll_child);
                // Every bind forces the children open, so a row collapsed by a click opens again
                // whenever it is rebound, for example after notifyDataSetChanged.
                childRl.setVisibility(View.VISIBLE);
                RecyclerView view = holder.getView(com.seltevo.production.R.id.mChildRv);
                // Builds a fresh child adapter for this row's childList on every bind. Nesting to
                // any depth comes from initChildTypeAdpater calling itself for each child.
                initChildTypeAdpater(view, catgoryInfo.childList, mChildAdapter);
                final ImageView iv_select = holder.getView(com.seltevo.production.R.id.iv_select);
                // Top-level rows hide the expand arrow, although the click handler below still
                // sets its icon.
                iv_select.setVisibility(View.GONE);
                holder.setText(com.seltevo.production.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(catgoryInfo.typeName));

                ImageView statusColor = holder.getView(com.seltevo.production.R.id.iv_supplier_status);
                statusColor.setVisibility(View.GONE);
                TextView tv_supplier_status = holder.getView(com.seltevo.production.R.id.tv_supplier_status);
                StatusColorHelper statusColorHelper = new StatusColorHelper(context, statusColor, tv_supplier_status);
                // Status mapping: 1 shows the normal label in green, 0 shows the not-enabled label
                // in the medium color, and any other value, such as 2, shows the disabled label in
                // red.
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

                // Rows at depth 3 or more hide the add button with INVISIBLE, so it keeps its
                // space and the row layout stays aligned. For example, depth 2 shows it and depth
                // 3 hides it. Child rows built in initChildTypeAdpater do not apply this check.
                if (catgoryInfo.depth >= 3) {
                    holder.getView(com.seltevo.production.R.id.tv_add).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(com.seltevo.production.R.id.tv_add).setVisibility(View.VISIBLE);
                    holder.getView(com.seltevo.production.R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            show(catgoryInfo);
                        }
                    });
                }

                holder.getView(com.seltevo.production.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click expands the row only if it is collapsed and has at least one
                        // child. Any other click, including on an open row or a row with no
                        // children, collapses it, so a childless row just hides its empty
                        // container.
                        if (childRl.getVisibility() == View.GONE && catgoryInfo.childList != null && catgoryInfo.childList.size() > 0) {
                            childRl.setVisibility(View.VISIBLE);
                            IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_right).
                                    colorRes(com.seltevo.production.R.color.app_menu_text_color).actionBarSize();
                            iv_select.setImageDrawable(iconDrawable);
                        } else {
                            childRl.setVisibility(View.GONE);
                            IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_down).
                                    colorRes(com.seltevo.production.R.color.app_menu_text_color).actionBarSize();
                            iv_select.setImageDrawable(iconDrawable);
                        }
                    }
                });
            }

        };
        mRvHouseList.setAdapter(mHouseControlAdapter);
    }

    /**
     * Sets up one nested list and binds its items. convert calls this method again for each item's
     * childList, so the recursion stops only where the tree ends. The adapter parameter is not
     * used; a new adapter is always created and attached.
     */
    void initChildTypeAdpater(RecyclerView childRv, List<ExpertCategoryData.CatgoryInfo> list, CommonAdapter adapter) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        childRv.setItemAnimator(new DefaultItemAnimator());
        childRv.setLayoutManager(mLayoutManager);
        childRv.setNestedScrollingEnabled(false);

        CommonAdapter adapter1 = new CommonAdapter<ExpertCategoryData.CatgoryInfo>(context, com.seltevo.production.R.layout.production_category_list_item, list) {

            @Override
            protected void convert(ViewHolder holder, final ExpertCategoryData.CatgoryInfo catgoryInfo, int position) {

                final RelativeLayout childRl = holder.getView(com.seltevo.production.R.id.ll_child);
                // As in the top-level rows, each bind opens the child container again, which
                // discards any earlier collapse.
                childRl.setVisibility(View.VISIBLE);
                RecyclerView childRv = holder.getView(com.seltevo.production.R.id.mChildRv);
                final ImageView iv_select = holder.getView(com.seltevo.production.R.id.iv_select);
                // Child rows start with the right-pointing icon. Clicks then switch between the
                // right icon, when expanded, and the down icon, when collapsed.
                IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_right).
                        colorRes(com.seltevo.production.R.color.app_menu_text_color).actionBarSize();
                iv_select.setImageDrawable(iconDrawable);
                holder.setText(com.seltevo.production.R.id.tv_title, ComCheckhelper.isNullOrEmptyToStr(catgoryInfo.typeName));

                ImageView statusColor = holder.getView(com.seltevo.production.R.id.iv_supplier_status);
                statusColor.setVisibility(View.GONE);
                TextView tv_supplier_status = holder.getView(com.seltevo.production.R.id.tv_supplier_status);
                StatusColorHelper statusColorHelper = new StatusColorHelper(context, statusColor, tv_supplier_status);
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

                // Unlike top-level rows, child rows always show the add button and the arrow,
                // whatever their depth.
                holder.getView(com.seltevo.production.R.id.tv_add).setVisibility(View.VISIBLE);
                iv_select.setVisibility(View.VISIBLE);
                holder.getView(com.seltevo.production.R.id.tv_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show(catgoryInfo);
                    }
                });

                // indent the arrow according to the category depth
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv_select.getLayoutParams();
                // Margins are in pixels. For example, a category with depth 2 gets a left margin
                // of 70, and depth 3 gets 105.
                linearParams.leftMargin = catgoryInfo.depth * 35;
                iv_select.setLayoutParams(linearParams);

                // Both branches make the same call, so a child with an empty or null childList
                // still gets a nested list set up.
                if (catgoryInfo.childList != null && catgoryInfo.childList.size() > 0) {
                    initChildTypeAdpater(childRv, catgoryInfo.childList, mChildAdapter);
                } else {
                    initChildTypeAdpater(childRv, catgoryInfo.childList, mChildAdapter);
                }

                holder.getView(com.seltevo.production.R.id.item_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (childRl.getVisibility() == View.GONE && catgoryInfo.childList != null && catgoryInfo.childList.size() > 0) {
                            childRl.setVisibility(View.VISIBLE);
                            IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_right).
                                    colorRes(com.seltevo.production.R.color.app_menu_text_color).actionBarSize();
                            iv_select.setImageDrawable(iconDrawable);
                        } else {
                            childRl.setVisibility(View.GONE);
                            IconDrawable iconDrawable = new IconDrawable(context, EcIcons.icon_down).
                                    colorRes(com.seltevo.production.R.color.app_menu_text_color).actionBarSize();
                            iv_select.setImageDrawable(iconDrawable);
                        }
                    }
                });
            }
        };
        // Replacing the nested RecyclerView's adapter on each bind makes sure a recycled row never
        // shows children from the category it showed before.
        childRv.setAdapter(adapter1);
    }

    @Override
    public void initListener() {
        // A pull-to-refresh only starts a fetch. The spinner stops in handleMessage on a list
        // reply, or in showMessage when the presenter reports a message.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getProductCategoryList();
            }
        });

        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The toolbar's right text opens the add screen with parentId 0 and an empty parent name,
        // while the row sheet passes the selected category's id. parentType is 1 on both add paths
        // and 2 on the edit path.
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddExpertCategoryActivity.class);
                intent.putExtra("parentId", 0);
                intent.putExtra("parentName", "");
                intent.putExtra("parentType", 1);
                ArtUtils.startActivity(intent);
            }
        });
    }


    // 专家分类列表
    void getProductCategoryList() {
        // Asks for page 1 with a page size of 100; no later pages are requested here. Company and
        // user ids come from the stored login result, which must already be present.
        ExpertUserData.ExpertInfoParam search = new ExpertUserData.ExpertInfoParam();
        search.pageNo = 1;
        search.pageSize = 100;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.selectCompanyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // The reply arrives asynchronously in handleMessage through the Message bound to this
        // activity.
        mPresenter.getExpertSelfCategoryList(context, Message.obtain(this), search);
    }


    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * The null check makes registration happen once. Registering the refresh layout moves it under
     * LoadSir's control, so the loading and empty screens cover the list area.
     */
    void initShowLading() {
        // loading
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // On reload the loading screen is shown first, then the list is fetched again;
                    // serviceProductSuccess later replaces the loading screen with success or
                    // empty.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getProductCategoryList();
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    // The empty callback's text view is reached through LoadSir's Transport, which
                    // hands over the callback's inflated view so this screen can set its own
                    // message.
                    mTvEmpty = view.findViewById(com.seltevo.production.R.id.tv_empty);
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
    public void showMessage(@NonNull String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
        // Stops the refresh spinner here too, so a presenter message such as an error does not
        // leave the pull-to-refresh spinning.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 这个 {tag} 和发布者的 {tag} 对应才能接收到 event
     * 如果 {@link ThreadMode} 设置为 PostThread (默认), 将会在发送 event 的线程中执行
     */
    @Subscriber(tag = "PRODUCT_CATEGORY_CHANGE_MENU", mode = ThreadMode.MAIN)
    public void onReceive(android.os.Message message) {
        // Only events with what equal to 1005 trigger a refetch; any other value under this tag is
        // ignored.
        switch (message.what) {
            case 1005:
                getProductCategoryList();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            // 10102 carries the list result in obj. The spinner is stopped after the data is
            // applied, whether or not the list is empty.
            case 10102:
                serviceProductSuccess(message.obj);
                refreshLayout.finishRefresh();
                break;
            // Codes 2 and 3 follow a delete and a status update respectively. Each shows a toast
            // and then refetches, because the tree is not edited locally.
            case 2:
                AlertHelper.getInstance(context).showToast("删除成功");
                getProductCategoryList();
                break;
            case 3:
                AlertHelper.getInstance(context).showToast("修改成功");
                getProductCategoryList();
                break;
            default:
                break;
        }
    }

    public void serviceProductSuccess(Object obj) {
        // The cast assumes the presenter sends an ExpertCategoryResult for this code. A null
        // result is treated like an empty list.
        ExpertCategoryData.ExpertCategoryResult result = (ExpertCategoryData.ExpertCategoryResult) obj;

        if (result != null && result.list != null && result.list.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            mDatas.clear();
            mDatas.addAll(result.list);
        } else {
            if (loadOrderService != null) {
                loadOrderService.showCallback(EmptyCallback.class);
            }
        }

        // Called on both paths, so the adapter rebinds even when only the overlay changed.
        mHouseControlAdapter.notifyDataSetChanged();
    }


    private void deleteCategory(int typeId) {
        deleteCategoryInfo = new ProductData.UpdateCategoryInfo();
        deleteCategoryInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        deleteCategoryInfo.userId = CommDateGlobal.getLoginResultInfo(context).id;
        deleteCategoryInfo.typeId = typeId;
        mPresenter.deleteCategoryInfo(context, Message.obtain(this), deleteCategoryInfo);
    }

    /**
     * Sends the chosen status for typeId. The caller decides the value from the category's current
     * status, not from the switch position.
     */
    private void updateTypeCategory(int typeId, int status) {
        deleteCategoryInfo = new ProductData.UpdateCategoryInfo();
        deleteCategoryInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        deleteCategoryInfo.userId = CommDateGlobal.getLoginResultInfo(context).id;
        deleteCategoryInfo.typeId = typeId;
        deleteCategoryInfo.status = status;
        mPresenter.updateTypeCategory(context, Message.obtain(this), deleteCategoryInfo);
    }

    /**
     * 底部弹出
     */
    public void show(final ExpertCategoryData.CatgoryInfo info) {
        // A new Dialog and a newly inflated view are built on every call; nothing from an earlier
        // sheet is reused.
        Sys_dialog = new Dialog(context, android.xdzs.com.customview.R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(
                com.seltevo.production.R.layout.production_categroy_expert_dialog, null);
        TextView tv_title = (TextView) inflate.findViewById(com.seltevo.production.R.id.tv_title);
        TextView tv_remark = (TextView) inflate.findViewById(com.seltevo.production.R.id.tv_remark);
        TextView tv_cancel = (TextView) inflate.findViewById(com.seltevo.production.R.id.tv_cancel);
        LinearLayout ll_add = (LinearLayout) inflate.findViewById(com.seltevo.production.R.id.ll_add);
        LinearLayout ll_update = (LinearLayout) inflate.findViewById(com.seltevo.production.R.id.ll_update);
        LinearLayout ll_delete = (LinearLayout) inflate.findViewById(com.seltevo.production.R.id.ll_delete);

        SwitchButton state_check = (SwitchButton) inflate.findViewById(com.seltevo.production.R.id.state_check);
        // The switch reflects only status 1 as on; 0 and any other value show off. The listener is
        // attached further down, so setting the starting position here sends no update.
        if (info.status == 1) {
            state_check.setCheckedImmediatelyNoEvent(true);
        } else {
            state_check.setCheckedImmediatelyNoEvent(false);
        }

        // 设置显示内容
        tv_title.setText(info.typeName);
        tv_remark.setText(info.remark);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sys_dialog.dismiss();
            }
        });

        state_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch position is ignored. A category with status 0 or 2 is set to 1, and
                // any other status, such as 1, is set to 2. For example, a category with status 1
                // sends status 2.
                if (info.status == 0 || info.status == 2) {
                    updateTypeCategory(info.typeId, 1);
                } else {
                    updateTypeCategory(info.typeId, 2);
                }
            }
        });

        ll_add.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, AddExpertCategoryActivity.class);
                intent.putExtra("parentId", info.typeId);
                intent.putExtra("parentName", info.typeName);
                intent.putExtra("parentType", 1);
                ArtUtils.startActivity(intent);
                // The sheet is dismissed after the add screen is started. This list refreshes
                // later only through the event bus, a pull-to-refresh or a reload.
                Sys_dialog.dismiss();
            }
        });

        ll_update.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, AddExpertCategoryActivity.class);
                intent.putExtra("parentId", info.typeId);
                intent.putExtra("parentName", info.typeName);
                intent.putExtra("parentRemark", ComCheckhelper.isNullOrEmptyToStr(info.remark));
                // Edit passes the category's own id as parentId, plus its remark converted by
                // isNullOrEmptyToStr, and parentType 2.
                intent.putExtra("parentType", 2);
                ArtUtils.startActivity(intent);
                Sys_dialog.dismiss();
            }
        });

        ll_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定删除该分类吗？");
                dialog.setColor("#65a031");
                // The positive button carries the cancel label and only closes the confirmation;
                // the negative button carries the confirm label and performs the delete.
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                            @Override
                            public void onClick(ColorDialog dialog) {
                                // Closes the bottom sheet before sending the delete, so both
                                // dialogs are gone when the success toast and refetch arrive
                                // through handleMessage code 2.
                                Sys_dialog.dismiss();
                                deleteCategory(info.typeId);
                                dialog.dismiss();
                            }
                        }).show();
            }
        });

        Sys_dialog.setContentView(inflate);
        // The sheet is sized and shown only when the dialog has a window. If getWindow returns
        // null, the sheet is built but never shown.
        Window dialogWindow = Sys_dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            // The width is set to the full display width in pixels so the sheet spans the screen,
            // and the height wraps the inflated content.
            lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度

            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
            lp.y = 0;
            dialogWindow.setAttributes(lp);
            Sys_dialog.show();// 显示对话框
        }
    }
}
