/*
 * Shows the child entries of the realtime-control menu as a one-column list, reached at
 * production/realtimecontrol/main behind user.isLogin. getMenuList reads a cached JSON menu list
 * from shared preferences and keeps the children of every entry whose url equals this screen's own
 * route. It then shows either mRvMenu or tv_not_menu. Tapping tv_not_menu calls
 * getServiceMenuList, which asks the presenter for the menu. A message reaching handleMessage with
 * what 1 and the matching arg1 rebuilds the list from preferences again. The LoadSir service wraps
 * ll_top_content with an empty-state callback.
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

@RouterAnno(desc = "实时监控二级菜单页面",
        hostAndPath = "production/realtimecontrol/main",
        interceptorNames = {"user.isLogin"})
public class RealTimeControlMenuActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    // Assigned at the start of initData; getMenuList, the router calls and the toasts all depend
    // on it.
    Context context;
    @BindView(R.id.mRvMenu)
    RecyclerView mRvMenu;
    @BindView(R.id.tv_not_menu)
    TextView tv_not_menu;
    // The adapter is given this same list instance, so clear and addAll here become visible once
    // the adapter is notified.
    private List<MenuData.MenuAuth> mMenuDatas = new ArrayList<>();
    private FunctionPointTowAdapter mMainHomeMenuAdapter;
    @BindView(com.seltevo.production.R.id.ll_top_content)
    LinearLayout ll_top_content;
    @BindView(com.seltevo.production.R.id.ll_top_main)
    LinearLayout ll_top_main;
    // Registered once on ll_top_content; later calls only switch it back to the success state.
    private LoadService loadOrderService;
    TextView mTvEmpty;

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
            // On the first call, registers the wrapper. The Transport sets the empty-state text
            // whenever EmptyCallback's view is shown, and the reload listener does nothing.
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
        // Both branches end in the success state, so the wrapped content stays visible.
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
        // Retry path when no menu could be shown: it fetches the menu from the server.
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

    // Requests the menu list for the logged-in user from the server
    public void getServiceMenuList() {
        MenuData.MenuParam search = new MenuData.MenuParam();
        // Reads the login record twice, for the user id and the company number; both must be
        // present.
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.menuType = "d63g79iu";
        mPresenter.getMenuList(context, Message.obtain(this), search);

    }

    void getMenuList() {
        if (mMenuDatas != null) {
            // Clearing first keeps repeated calls, such as the one from handleMessage, from
            // appending the same children twice.
            mMenuDatas.clear();
        }
        if (mMainHomeMenuAdapter != null) {
            mMainHomeMenuAdapter.notifyDataSetChanged();
        }

        // Expected to be a JSON array of MenuAuth; a null or empty value shows the no-menu text
        // instead of the list.
        String loginst = SharedPreHelper.getStringSF(context, Constant.SGY_SELECT_MENU_FLAG);
        if (ComCheckhelper.isNullOrEmpty(loginst)) {
            tv_not_menu.setVisibility(View.VISIBLE);
            mRvMenu.setVisibility(View.GONE);
        } else {
            tv_not_menu.setVisibility(View.GONE);
            mRvMenu.setVisibility(View.VISIBLE);
            // A TypeToken is needed so that Gson can build a List of MenuAuth rather than a raw
            // list.
            Type listType = new TypeToken<List<MenuData.MenuAuth>>() {
            }.getType();
            Gson gson = new Gson();

            // A string that is not a JSON array makes fromJson throw, and nothing here catches it.
            List<MenuData.MenuAuth> menuDataCommBack = gson.fromJson(loginst, listType);
            if (menuDataCommBack != null && menuDataCommBack.size() > 0) {
                for (MenuData.MenuAuth menuAuth : menuDataCommBack) {
                    // Every matching entry contributes its children, and the title comes from the
                    // last match. For example, two matches with 2 and 3 children give 5 rows,
                    // titled with the second entry's name.
                    if ("production/realtimecontrol/main".equals(menuAuth.url)) {
                        ll_barMenu.setMidText(menuAuth.name);
                        mMenuDatas.addAll(menuAuth.children);
                    }
                }
            }

            if (mMenuDatas == null || mMenuDatas.size() == 0) {
                tv_not_menu.setVisibility(View.VISIBLE);
                mRvMenu.setVisibility(View.GONE);
            } else {
                tv_not_menu.setVisibility(View.GONE);
                mRvMenu.setVisibility(View.VISIBLE);
                // Built anew on each call; a grid with a span count of 1 lays the items out as a
                // single column.
                mMainHomeMenuAdapter = new FunctionPointTowAdapter(context, mMenuDatas);
                mRvMenu.setLayoutManager(new GridLayoutManager(context, 1));
                mRvMenu.setAdapter(mMainHomeMenuAdapter);
                mMainHomeMenuAdapter.setOnItemClickLitener(new FunctionPointTowAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //先看看有url，有url直接跳转
                        if (!ComCheckhelper.isNullOrEmpty(mMenuDatas.get(position).url) && mMenuDatas.get(position).url.length() >= 5) {
                            // A url of at least 5 characters is treated as a route. For example,
                            // "a/bc" has 4 characters and falls through to the toast below.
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
                                            // A routing failure is only logged; the user sees no
                                            // message.
                                            Log.i("123", "onError: ", errorResult.getError());
                                        }

                                        @Override
                                        public void onCancel(@NonNull RouterRequest originalRequest) {
                                            super.onCancel(originalRequest);
                                        }
                                    });
                        } else {
                            // Shown when an item's url is empty or shorter than 5 characters.
                            AlertHelper.getInstance(context).showCenterToast("没有配置跳转！");
                        }
                    }
                });
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Only this exact arg1 under what 1 rebuilds the list from the cached preferences;
                // every other message is ignored.
                if (10101010 == message.arg1) {
                    getMenuList();
                }
                break;
            default:
                break;
        }
    }
}
