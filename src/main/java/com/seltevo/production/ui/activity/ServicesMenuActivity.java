/*
 * Shows a two-column grid of service menu entries and opens each entry through the router by its
 * url. The entries come from a menu list saved as JSON in shared preferences. initData stores the
 * context and calls getMenuList, which rebuilds mMenuDatas, the adapter and the visibility of
 * tv_not_menu versus mRvMenu on every call. Tapping tv_not_menu asks UserPresenter for the menu
 * list through getServiceMenuList. handleMessage runs getMenuList again when a message with what 1
 * and arg1 10101010 arrives.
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
import com.kingja.loadsir.callback.Callback;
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

@RouterAnno(
        desc = "增值服务单页面",
        hostAndPath = "production/services/main"
)
public class ServicesMenuActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    /**
     * Set to this activity in initData; getMenuList, getServiceMenuList and the click handlers
     * read it, so they depend on initData having run first.
     */
    Context context;


    /**
     * Built anew by each getMenuList call that finds entries, and null until the first such call.
     */
    private FunctionPointTowAdapter mMainHomeMenuAdapter;
    /**
     * Shared with the adapter by reference, so clearing or filling this list changes what the
     * current adapter shows once it is notified.
     */
    private List<MenuData.MenuAuth> mMenuDatas = new ArrayList<>();

    @BindView(com.seltevo.production.R.id.ll_top_content)
    LinearLayout ll_top_content;
    @BindView(com.seltevo.production.R.id.ll_top_main)
    LinearLayout ll_top_main;
    /**
     * Found in the empty-state view when LoadSir applies EmptyCallback, and null until then.
     */
    TextView mTvEmpty;
    /**
     * Created once by initNotDatea; later calls reuse it instead of registering again.
     */
    private LoadService loadOrderService;


    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_productmenu_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        getMenuList();
        initNotDatea();
    }

    void initNotDatea() {
        if (loadOrderService == null) {
            // Wraps ll_top_content in a LoadSir load layout, and the Transport writes the empty
            // text into the empty-state view whenever EmptyCallback is applied.
            loadOrderService = LoadSir.getDefault().register(ll_top_content, new Callback.OnReloadListener() {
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

        // Runs on both branches, so the real content is shown rather than any callback right after
        // setup.
        loadOrderService.showSuccess();

    }


    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A tap on the "no menu" text asks UserPresenter for the menu list instead of rereading
        // shared preferences.
        tv_not_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getServiceMenuList();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(@NonNull Message message) {
        switch (message.what) {
            case 1:
                // Only this exact arg1 value triggers a reload; other messages with what 1 are
                // ignored.
                if (10101010 == message.arg1) {
                    getMenuList();
                }
                break;
        }
    }

    @BindView(R.id.tv_not_menu)
    TextView tv_not_menu;
    @BindView(R.id.mRvMenu)
    RecyclerView mRvMenu;

    /**
     * Builds the request from the logged-in user's id and company number plus a fixed menu type
     * string, and passes a Message obtained for this view to the presenter.
     */
    public void getServiceMenuList() {
        MenuData.MenuParam search = new MenuData.MenuParam();
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.menuType = "d63g79iu";
        mPresenter.getMenuList(context, Message.obtain(this), search);
    }




    /**
     * Rebuilds the grid from the JSON stored under Constant.SGY_SELECT_MENU_FLAG. For example, a
     * stored list with one entry whose url is "production/services/main", whose name is "A" and
     * which has three children sets the bar title to "A" and shows three cells over two rows. A
     * stored list with no such entry leaves mMenuDatas empty and shows tv_not_menu.
     */
    void getMenuList() {
        // Clearing the list first and notifying the old adapter keeps it from showing stale rows
        // while the list is rebuilt.
        if (mMenuDatas != null) {
            mMenuDatas.clear();
        }
        if (mMainHomeMenuAdapter != null) {
            mMainHomeMenuAdapter.notifyDataSetChanged();
        }
        String menuString = SharedPreHelper.getStringSF(context, Constant.SGY_SELECT_MENU_FLAG);
        // An empty or missing stored string shows the "no menu" text and returns before any
        // parsing.
        if (ComCheckhelper.isNullOrEmpty(menuString)) {
            tv_not_menu.setVisibility(View.VISIBLE);
            mRvMenu.setVisibility(View.GONE);
            return;
        } else {
            tv_not_menu.setVisibility(View.GONE);
            mRvMenu.setVisibility(View.VISIBLE);
            Type type = new TypeToken<List<MenuData.MenuAuth>>() {
            }.getType();
            // Gson parses into a typed list through the TypeToken; an empty JSON array gives an
            // empty list and falls through to the empty check below.
            List<MenuData.MenuAuth> menuList = new Gson().fromJson(menuString, type);
            if (menuList != null && menuList.size() > 0) {
                for (MenuData.MenuAuth item : menuList) {
                    // Only entries whose url matches this activity's own route contribute. If
                    // several match, their children are appended in order and the title ends as
                    // the last match's name.
                    if ("production/services/main".equals(item.url)) {
                        ll_barMenu.setMidText(item.name);
                        mMenuDatas.addAll(item.children);
                    }
                }
            }

        }
        // Covers both a parsed list with no matching entry and a matching entry with no children.
        if (mMenuDatas == null || mMenuDatas.size() == 0) {
            tv_not_menu.setVisibility(View.VISIBLE);
            mRvMenu.setVisibility(View.GONE);
            return;
        } else {
            tv_not_menu.setVisibility(View.GONE);
            mRvMenu.setVisibility(View.VISIBLE);
        }
        // A fresh adapter and layout manager are attached on each rebuild, replacing any earlier
        // ones.
        mMainHomeMenuAdapter = new FunctionPointTowAdapter(context, mMenuDatas);
        mRvMenu.setLayoutManager(new GridLayoutManager(context, 2));
        mRvMenu.setAdapter(mMainHomeMenuAdapter);
        mMainHomeMenuAdapter.setOnItemClickLitener(new FunctionPointTowAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Routes only when the url is non-empty and at least five characters long; a url
                // of "abc", for example, gives the toast instead.
                if(!ComCheckhelper.isNullOrEmpty(mMenuDatas.get(position).url)&& mMenuDatas.get(position).url.length()>=5) {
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
                                    // Route failures are only logged, with tag "123" and the
                                    // error's stack trace; the user is shown nothing.
                                    Log.i("123", "onError: ", errorResult.getError());
                                }

                                @Override
                                public void onCancel(@NonNull RouterRequest originalRequest) {
                                    super.onCancel(originalRequest);
                                }
                            });
                }else{
                    AlertHelper.getInstance(context).showCenterToast("没有配置跳转！");
                }

            }

        });
    }
}
