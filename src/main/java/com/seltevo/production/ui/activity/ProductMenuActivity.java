/*
 * Shows a second-level menu page built from the menu list cached as JSON in shared preferences. It
 * picks the cached entries whose url matches this page's own route, uses the entry's name as the
 * bar title and lays its children out in a two-column grid. Tapping a grid item routes to that
 * child's url. When there is no cache or no children, a hint view replaces the grid, and tapping
 * it asks the presenter for the menu. A reply with what 1 and the expected arg1 flag rebuilds the
 * grid from the cache.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.seltevo.aac.R;
import com.seltevo.component.adapter.FunctionPointTowAdapter;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The route registered here is the same string getMenuList matches in the cache, so the entry that
 * opens this page is the one whose children it lists.
 */
@RouterAnno(
        desc = "二级菜单页面",
        hostAndPath = "production/productmenu/main"
)
public class ProductMenuActivity extends BaseActivity<UserPresenter> implements IView {


    /**
     * The navigator bar, grid and hint come from the shared resource class, while the two top
     * layouts use this module's R.
     */
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.production.R.id.ll_top_content)
    LinearLayout ll_top_content;
    @BindView(com.seltevo.production.R.id.ll_top_main)
    LinearLayout ll_top_main;
    @BindView(R.id.mRvMenu)
    RecyclerView mRvMenu;
    @BindView(R.id.tv_not_menu)
    TextView tv_not_menu;
    /**
     * Assigned only when the empty-state view is built inside the LoadSir transport.
     */
    TextView mTvEmpty;

    /**
     * Null until the first list with children is shown, which is why getMenuList checks it before
     * notifying; each such call replaces it.
     */
    private FunctionPointTowAdapter mMainHomeMenuAdapter;
    Context context;

    private LoadService loadOrderService;

    /**
     * This list object is passed to the adapter and refilled in place, so the click handler reads
     * the current items by position.
     */
    private List<MenuData.MenuAuth> mMenuDatas=new ArrayList<>();


    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_productmenu_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // context must be set before getMenuList, which passes it to shared preferences, the
        // adapter and the router.
        context=this;
        // The grid is filled before the load-state wrapper is registered around the top content.
        getMenuList();
        initNotDatea();
    }

    /**
     * Registers ll_top_content with LoadSir only on the first call, with a reload listener that
     * does nothing and an empty view whose text is set when that view is built. Later calls reuse
     * the service, and both paths end by showing the normal content.
     */
    void initNotDatea() {
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(ll_top_content, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                }
            }).setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    mTvEmpty = (TextView) view.findViewById(com.seltevo.production.R.id.tv_empty);
                    mTvEmpty.setText("暂无信息！");
                }
            });

        } else {
            loadOrderService.showSuccess();
        }
        loadOrderService.showSuccess();
    }

    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The hint doubles as a retry button: it asks the server for the menu instead of rereading
        // the cache.
        tv_not_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getServiceMenuList();
            }
        });
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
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

    /**
     * Only what 1 with arg1 equal to the checked flag reacts, by rebuilding the grid from the
     * cache; every other message is ignored.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                int flag = message.arg1;
                if (10101010 == flag) {
                    getMenuList();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * 获取服务菜单权限数据
     */
    public void getServiceMenuList() {
        // The request carries the logged-in user's id and company number, both read from the
        // stored login result, plus a fixed menu type.
        MenuData.MenuParam search = new MenuData.MenuParam();
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.menuType = "d63g79iu";
        mPresenter.getMenuList(context, Message.obtain(this), search);
    }

    /**
     * Clears the list and notifies any old adapter first, so stale items disappear even when the
     * method returns early. For example, a cache with two entries, one whose url is this page's
     * route and that has three children, yields three items in two rows, titled with that entry's
     * name.
     */
    void getMenuList() {
        if (mMenuDatas != null) {
            mMenuDatas.clear();
        }
        if (mMainHomeMenuAdapter != null) {
            mMainHomeMenuAdapter.notifyDataSetChanged();
        }
        String menuData = SharedPreHelper.getStringSF(context, Constant.SGY_SELECT_MENU_FLAG);

        // A missing or empty cache skips parsing; the grid is hidden and the hint is shown.
        if (ComCheckhelper.isNullOrEmpty(menuData)) {
            tv_not_menu.setVisibility(View.VISIBLE);
            mRvMenu.setVisibility(View.GONE);
            return;
        }
        tv_not_menu.setVisibility(View.GONE);
        mRvMenu.setVisibility(View.VISIBLE);

        // TypeToken keeps the generic element type, so Gson builds MenuAuth objects rather than
        // maps.
        Type type = new TypeToken<List<MenuData.MenuAuth>>() {
        }.getType();
        List<MenuData.MenuAuth> list = new Gson().fromJson(menuData, type);
        if (list != null && list.size() > 0) {
            for (MenuData.MenuAuth menuAuth : list) {
                // Every matching entry contributes: with two matches, their children are appended
                // in order and the title ends as the second match's name.
                if ("production/productmenu/main".equals(menuAuth.url)) {
                    ll_barMenu.setMidText(menuAuth.name);
                    mMenuDatas.addAll(menuAuth.children);
                }
            }
        }

        // The list is created at declaration, so the size test is what catches a cache where
        // nothing matched.
        if (mMenuDatas == null || mMenuDatas.size() == 0) {
            tv_not_menu.setVisibility(View.VISIBLE);
            mRvMenu.setVisibility(View.GONE);
            return;
        }
        tv_not_menu.setVisibility(View.GONE);
        mRvMenu.setVisibility(View.VISIBLE);

        // A new adapter and layout manager are set on each successful call.
        mMainHomeMenuAdapter = new FunctionPointTowAdapter(context, mMenuDatas);
        mRvMenu.setLayoutManager(new GridLayoutManager(context, 2));
        mRvMenu.setAdapter(mMainHomeMenuAdapter);
        mMainHomeMenuAdapter.setOnItemClickLitener(new FunctionPointTowAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

                // A url is routed only when it is non-empty and at least five characters long;
                // otherwise a toast is shown.
                if (!ComCheckhelper.isNullOrEmpty(mMenuDatas.get(position).url) && mMenuDatas.get(position).url.length() >= 5) {
                    LogHelper.e("curry==mMenuDatas.get(position).url=", mMenuDatas.get(position).url);
                    // The child's url is used directly as the router host and path, and the
                    // callback adds only error logging to CallbackAdapter.
                    Router.with(context)
                            .hostAndPath(mMenuDatas.get(position).url)
                            .navigate(new CallbackAdapter() {
                                @Override
                                public void onSuccess(@NonNull RouterResult result) {
                                    super.onSuccess(result);
                                }

                                @Override
                                public void onError(RouterErrorResult errorResult) {
                                    super.onError(errorResult);
                                    Log.i("123", "onError: ", errorResult.getError());
                                }

                                @Override
                                public void onCancel(@NonNull RouterRequest originalRequest) {
                                    super.onCancel(originalRequest);
                                }
                            });
                } else {
                    AlertHelper.getInstance(context).showCenterToast("没有配置跳转！");
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
