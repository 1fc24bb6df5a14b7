/*
 * Builds a manager home screen showing today's date, lunar date and solar term, a banner slider, a
 * grid of menu entries, and a child area that switches between two fragments. initView inflates
 * one layout or reuses the cached one. initData fills the date labels and shows tab 0.
 * initListener wires the two tab buttons and the empty-menu label. Menu and banner content come
 * from JSON saved in SharedPreferences and are loaded by getMenuList and getAdvList, which
 * freshMenu and freshAdv trigger. A menu tap opens a web view with login values appended, posts an
 * EventBus message, or routes to an in-app path.
 */
package com.seltevo.managercomponent.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevo.aac.R;
import com.seltevo.component.adapter.FunctionPointAdapter;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.component.helper._24SolarTerms;
import com.seltevo.component.user.entity.AdvData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.managercomponent.ui.activity.MainManagerActivity;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.sliderlibrary.Indicators.PagerIndicator;
import com.seltevo.networklib.widget.sliderlibrary.SliderLayout;
import com.seltevo.networklib.widget.sliderlibrary.SliderTypes.BaseSliderView;
import com.seltevo.networklib.widget.sliderlibrary.SliderTypes.TextSliderView;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ManagerMainFragment extends BaseFragment<UserPresenter> implements IView {

    /**
     * Cached root view. It is kept across initView calls, so the same inflated layout is returned
     * again instead of being inflated a second time.
     */
    View view;
    /**
     * EventBus tag that onReceive subscribes to.
     */
    public static final String REFRESH_DATA_CHANGE_MESSAGE = "REFRESH_DATA_CHANGE_MESSAGE";
    @BindView(R.id.home_slider)
    SliderLayout mDemoSlider;
    @BindView(R.id.custom_indicator)
    PagerIndicator custom_indicator;
    @BindView(R.id.mRvMenu)
    RecyclerView mRvMenu;//菜单代码
    @BindView(com.seltevo.managercomponent.R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(com.seltevo.managercomponent.R.id.top_line)
    LinearLayout top_line;
    @BindView(R.id.rl_calendar)
    RelativeLayout rl_calendar;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_old_day)
    TextView tv_old_day;
    @BindView(R.id.tv_not_menu)
    TextView tv_not_menu;
    @BindView(R.id.tv_prod_and_market)
    TextView tv_prod_and_market;
    @BindView(R.id.tv_scale)
    TextView tv_scale;
    @BindView(R.id.tv_festival)
    TextView tv_festival;

    @BindView(com.seltevo.managercomponent.R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_time_selcet)
    ImageView iv_time_selcet;

    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;


    /**
     * Assigned from getActivity() in initView. The dialogs, toasts, preference reads and routes
     * below all use it, so they depend on initView having run first.
     */
    Context context;

    /**
     * Created the first time tab 0 is selected. After that it is only hidden or shown, never
     * replaced.
     */
    private ManagerCharFragment charFragment;

    /**
     * Created the first time tab 1 is selected. After that it is hidden or shown in the same way.
     */
    private ManagerSaleFragment saleFragment;
    /**
     * Child fragment manager, assigned in initData. setTabSelection begins a transaction on it, so
     * that method must not run before initData.
     */
    FragmentManager fm;

    /**
     * Replaced by a new adapter on each load that yields a non-empty menu. It stays null until the
     * first such load.
     */
    private FunctionPointAdapter mMainHomeMenuAdapter;
    /**
     * Backing list passed to the adapter. getMenuList clears and refills it in place, so the
     * adapter and the item click handler both read this one list by position.
     */
    private List<MenuData.MenuAuth> mMenuDatas = new ArrayList<>();


    public ManagerMainFragment() {

    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        try {

            // A view can have only one parent. A cached view is therefore detached from its old
            // container before it is returned to be attached again.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                // Inflates only when nothing is cached. attachToRoot is false, so adding the view
                // to container is left to the caller.
                view = LayoutInflater.from(getActivity()).
                        inflate(com.seltevo.managercomponent.R.layout.manager_fragment_main, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {

        }
        // If inflation throws InflateException, view keeps its previous value, which may be null,
        // and that value is returned.
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        tv_day.setText(TimeHelper.getMonthAndDay());
        // The lunar month and day from TimeHelper are joined after the 农历 prefix.
        tv_old_day.setText("农历" + TimeHelper.getLunarMonth() + TimeHelper.getLunarDay());
        // The four-digit year string is parsed to int, and Integer.parseInt throws
        // NumberFormatException on non-digit text. The solar-term lookup also takes the month and
        // day.
        String solar = _24SolarTerms.getSolatName(Integer.parseInt(TimeHelper.getDateYYYY()), TimeHelper.getMonthAndDay2());
        tv_festival.setText(ComCheckhelper.isNullOrEmptyToStr(solar));
        // fm must be assigned before the setTabSelection call on the next line.
        fm = getChildFragmentManager();
        // Opens on the ManagerCharFragment tab.
        setTabSelection(0);
    }

    @Override
    public void initListener() {
        // Each tab button gives itself the blue outline and blue text and gives the other button
        // the gray background and gray text. It then switches the child fragment, so exactly one
        // button looks selected.
        tv_prod_and_market.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                tv_scale.setBackgroundResource(com.seltevo.managercomponent.R.drawable.common_gray_shape);
                tv_prod_and_market.setBackgroundResource(com.seltevo.managercomponent.R.drawable.common_blue_empty_shape);
                tv_prod_and_market.setTextColor(getResources().getColor(com.seltevo.managercomponent.R.color.common_blue_light));
                tv_scale.setTextColor(getResources().getColor(com.seltevo.managercomponent.R.color.common_c666666));
                setTabSelection(0);
            }
        });
        tv_scale.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                tv_scale.setBackgroundResource(com.seltevo.managercomponent.R.drawable.common_blue_empty_shape);
                tv_prod_and_market.setBackgroundResource(com.seltevo.managercomponent.R.drawable.common_gray_shape);
                tv_scale.setTextColor(getResources().getColor(com.seltevo.managercomponent.R.color.common_blue_light));
                tv_prod_and_market.setTextColor(getResources().getColor(com.seltevo.managercomponent.R.color.common_c666666));
                setTabSelection(1);
            }
        });

        // This label is shown when no menu is available. Tapping it shows a loading dialog and
        // asks the host activity to fetch the menu again. The cast throws ClassCastException if
        // the host is not a MainManagerActivity.
        tv_not_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertHelper.getInstance(context).showLoading(getActivity(), "获取菜单...");
                // 在这处理菜单点击事件
                MainManagerActivity mainActivity = (MainManagerActivity) getActivity();
                mainActivity.getMenuList();
            }
        });
    }

    @Override
    public UserPresenter obtainPresenter() {
        // Requires the Application object to be an App, whose component is used to build the
        // presenter.
        return new UserPresenter(((App) getActivity().getApplication()).getAppComponent());
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Closes the loading dialog opened by a tap on the empty-menu label.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // top_line acts as a spacer for the status bar. Below KitKat its height is set to 0; from
        // KitKat on it is set to the system status bar height.
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            top_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
        }
    }

    /**
     * Looks up the platform dimen named status_bar_height and returns its size in pixels.
     */
    private static int getStatusBarHeight(Context context) {

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Runs on the main thread for messages posted with the REFRESH_DATA_CHANGE_MESSAGE tag. The
     * switch has only a default case, so every what value falls through to it.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = REFRESH_DATA_CHANGE_MESSAGE)
    public void onReceive(Message message) {
        switch (message.what) {
            default:
                break;
        }
    }


    @Override
    public void handleMessage(com.seltevo.networklib.mvp.Message message) {
        switch (message.what) {

            default:
                break;
        }
    }

    /**
     * Clears the shared list and refreshes the old adapter first. Stale entries then disappear
     * even when the new JSON turns out to be empty.
     */
    void getMenuList() {
        if (mMenuDatas != null) {
            mMenuDatas.clear();
        }
        if (mMainHomeMenuAdapter != null) {
            mMainHomeMenuAdapter.notifyDataSetChanged();
        }

        // The menu is stored as a JSON array of MenuAuth under SGY_SELECT_MENU_FLAG. A null or
        // empty value shows the tv_not_menu prompt instead of the grid.
        String json = SharedPreHelper.getStringSF(context, Constant.SGY_SELECT_MENU_FLAG);
        LogHelper.e("curry===", "menuJosn==" + json);
        if (ComCheckhelper.isNullOrEmpty(json)) {
            tv_not_menu.setVisibility(View.VISIBLE);
            mRvMenu.setVisibility(View.GONE);
        } else {
            tv_not_menu.setVisibility(View.GONE);
            mRvMenu.setVisibility(View.VISIBLE);
            Type type = new TypeToken<List<MenuData.MenuAuth>>() {
            }.getType();
            List<MenuData.MenuAuth> menuList = new Gson().fromJson(json, type);
            if (menuList != null) {

                if (menuList != null) {
                    for (MenuData.MenuAuth item : menuList) {
                        // Only entries with ismenu == 1 are kept. For example, parsed entries with
                        // ismenu 1, 0, 1 give two grid cells.
                        if (item.ismenu == 1) {//只添加再菜单里面的
                            mMenuDatas.add(item);
                        }
                    }
                }
            }
            // Filtering can leave nothing. In that case the else branch hides the grid again and
            // shows the prompt, even though the JSON itself was present.
            if (mMenuDatas != null && mMenuDatas.size() != 0) {
                tv_not_menu.setVisibility(View.GONE);
                mRvMenu.setVisibility(View.VISIBLE);
                mMainHomeMenuAdapter = new FunctionPointAdapter(context, mMenuDatas);
                // The grid has five columns, so seven entries lay out as rows of 5 and 2.
                mRvMenu.setLayoutManager(new GridLayoutManager(context, 5));
                mRvMenu.setAdapter(mMainHomeMenuAdapter);
                mMainHomeMenuAdapter.setOnItemClickLitener(new FunctionPointAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // An empty url or one shorter than 5 characters only shows a 暂未开通 toast.
                        // For example, "abcd" has length 4 and gets the toast.
                        if (ComCheckhelper.isNullOrEmpty(mMenuDatas.get(position).url) ||
                                mMenuDatas.get(position).url.length() < 5) {
                            AlertHelper.getInstance(context).showCenterToast("暂未开通！");
                        } else {
                            if (mMenuDatas.get(position).url.contains("http://") || mMenuDatas.get(position).url.contains("https://")) {//判断是web页面
                                Router.with(context)
                                        .hostAndPath("production/webview/main")
                                        .putString("titleName", mMenuDatas.get(position).name)
                                        .putString("url", mMenuDatas.get(position).url +
                                                "?userId=" +//传递到web端的参数
                                                CommDateGlobal.getLoginResultInfo(context).user.id +
                                                "&companyNo=" +
                                                CommDateGlobal.getLoginResultInfo(context).user.companyNo +
                                                "&Authorization=Bearer_" +
                                                CommDateGlobal.getLoginResultInfo(context).token
                                        )
                                        .navigate();
                            } else if (mMenuDatas.get(position).url.equals("shengchanxinxi")) {
                                //如果点击生产信息，处理跳界面事宜
                                Message messages = new Message();
                                // The two fixed url keys do not navigate here. They post what
                                // codes 10101 and 10102 on the REFRESH_MAINMMENU_MESSAGE tag, and
                                // subscribers of that tag react to them.
                                messages.what = 10101;
                                EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
                            } else if (mMenuDatas.get(position).url.equals("zaiqingfangkong")) {
                                //如果点击灾情防控，处理跳界面事宜
                                Message messages = new Message();
                                messages.what = 10102;
                                EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
                            } else {
                                // Any other url is used directly as the router host and path, with
                                // from set to manager. Route errors are only logged.
                                Router.with(context)
                                        .hostAndPath(mMenuDatas.get(position).url)
                                        .putString("from", "manager")//传递参数
                                        .navigate(new CallbackAdapter() {
                                            @Override
                                            public void onSuccess(@io.reactivex.annotations.NonNull RouterResult result) {
                                                super.onSuccess(result);
                                            }

                                            @Override
                                            public void onError(RouterErrorResult errorResult) {
                                                super.onError(errorResult);
                                                Log.i("123", "onError: ", errorResult.getError());

                                            }

                                            @Override
                                            public void onCancel(@io.reactivex.annotations.NonNull RouterRequest originalRequest) {
                                                super.onCancel(originalRequest);
                                            }
                                        });
                            }
                        }
                    }
                });
            } else {
                tv_not_menu.setVisibility(View.VISIBLE);
                mRvMenu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the banner from JSON under SGY_SELECT_ADV_FLAG. intotype 1 means slides use each
     * parsed entry's icon. intotype 0 means a single placeholder slide is built from the bundled
     * fl_bc01 drawable.
     */
    void getAdvList() {
        List<AdvData.AdvInfo> list = new ArrayList<>();
        String json = SharedPreHelper.getStringSF(context, Constant.SGY_SELECT_ADV_FLAG);
        int intotype = 0;
        if (ComCheckhelper.isNullOrEmpty(json)) {
            AdvData.AdvInfo advInfo = new AdvData.AdvInfo();
            advInfo.icon1 = com.seltevo.managercomponent.R.drawable.fl_bc01;
            list.add(advInfo);
        } else {
            Type type = new TypeToken<List<AdvData.AdvInfo>>() {
            }.getType();
            List<AdvData.AdvInfo> menuList = new Gson().fromJson(json, type);
            // An empty parsed array falls back to the same single placeholder slide as missing
            // JSON.
            if (menuList.size() > 0) {
                list = menuList;
                intotype = 1;
            } else {
                intotype = 0;
                AdvData.AdvInfo advInfo = new AdvData.AdvInfo();
                advInfo.icon1 = com.seltevo.managercomponent.R.drawable.fl_bc01;
                list.add(advInfo);
            }
        }
        // Existing slides are removed first, so repeated calls replace the banner instead of
        // adding to it.
        if (mDemoSlider != null) {
            mDemoSlider.removeAllSliders();
        }
        for (int i = 0; i < list.size(); i++) {

            TextSliderView textSliderView = new TextSliderView(getActivity());
            // 网络图片用icon，本地默认图用资源id icon1
            textSliderView
                    .description("")
                    .image(intotype == 1 ? list.get(i).icon : "" + list.get(i).icon1)
                    .setScaleType(BaseSliderView.ScaleType.Fit);
            // A slide opens the web view only when its bundle holds isClick equal to "1". Any
            // other value, including null, ignores the tap.
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    if ("1".equals(slider.getBundle().getString("isClick"))) {
                        Router.with(context).hostAndPath("production/webview/main").putString("titleName", slider.getBundle().getString("title"))
                                .putString("url", slider.getBundle().getString("url")).navigate();
                    }
                }
            });
            // add your extra information
            Bundle bundle = new Bundle();
            // The bundle carries each entry's url, title and isClick to the click listener above,
            // which reads them back through slider.getBundle().
            bundle.putString("url", list.get(i).url);
            bundle.putString("title", list.get(i).title);
            bundle.putString("isClick", list.get(i).isClick);
            textSliderView.bundle(bundle);
            if (mDemoSlider != null) {
                mDemoSlider.addSlider(textSliderView);
            }
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示图表，1表示销售。
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction ft = fm.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragment(ft);
        // The index decides which child fragment is created or revealed. An index other than 0 or
        // 1 only hides both and commits.
        switch (index) {
            case 0:
                if (charFragment == null) {
                    // 如果charFragment为空，则创建一个并添加到界面上
                    charFragment = new ManagerCharFragment(getActivity(), "1");
                    // Both children are added to the same container id. Hiding the other child in
                    // hideFragment is what keeps only one of them visible.
                    ft.add(com.seltevo.managercomponent.R.id.fl, charFragment);
                } else {
                    // 如果charFragment不为空，则直接将它显示出来
                    ft.show(charFragment);
                }
                break;
            case 1:
                if (saleFragment == null) {
                    // 如果saleFragment为空，则创建一个并添加到界面上
                    saleFragment = new ManagerSaleFragment(getActivity(), "2");
                    ft.add(com.seltevo.managercomponent.R.id.fl, saleFragment);
                }
                // This runs after a first add as well as on later selections. The just-added
                // fragment has not been hidden, so show leaves it visible.
                ft.show(saleFragment);
                break;

            default:
                break;
        }
        // commit applies the change on a later pass of the main thread. With the support library,
        // committing after the host's state has been saved throws IllegalStateException.
        ft.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param ft 用于对Fragment执行操作的事务
     */
    private void hideFragment(FragmentTransaction ft) {
        // Hides only children that already exist, so a tab that was never opened has nothing to
        // hide.
        if (charFragment != null) {
            ft.hide(charFragment);
        }
        if (saleFragment != null) {
            ft.hide(saleFragment);
        }


    }

    /**
     * Public entry point that reloads the menu grid from the stored JSON by running the
     * package-private getMenuList.
     */
    public void freshMenu() {
        getMenuList();

    }

    /**
     * Public entry point that rebuilds the banner from the stored JSON by running getAdvList.
     */
    public void freshAdv() {
        getAdvList();
    }

}
