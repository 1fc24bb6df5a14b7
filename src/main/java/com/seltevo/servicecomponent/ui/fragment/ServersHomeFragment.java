/*
 * Service-module home screen. It shows today's date, the lunar date and the solar term, plus a
 * banner slider and a menu list, both built from JSON cached in SharedPreferences. initView
 * inflates the layout, and initData only fills the date texts. onResume sizes the top strip to the
 * status bar height. The menu and the banner are built only when the public freshMenu and freshAdv
 * are called; each clears its current content and rebuilds it. Menu clicks navigate through Router
 * with the item url split into a path and a type, and banner clicks open WebActivity when the
 * slide is flagged.
 */
package com.seltevo.servicecomponent.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.core.LoadService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.aac.R;
import com.seltevo.component.adapter.FunctionPointThrAdapter;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.component.helper._24SolarTerms;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.user.entity.AdvData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.component.widget.ObservableScrollView;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.percentsupport.PercentRelativeLayout;
import com.seltevo.networklib.widget.sliderlibrary.Indicators.PagerIndicator;
import com.seltevo.networklib.widget.sliderlibrary.SliderLayout;
import com.seltevo.networklib.widget.sliderlibrary.SliderTypes.BaseSliderView;
import com.seltevo.networklib.widget.sliderlibrary.SliderTypes.TextSliderView;
import com.seltevo.servicecomponent.persenter.ServersPresenter;
import com.seltevo.user.ui.activity.WebActivity;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ServersHomeFragment extends BaseFragment<ServersPresenter> implements IView {


    View view;
    @BindView(com.seltevo.servicecomponent.R.id.scroll)
    ObservableScrollView mScroll;
    @BindView(R.id.tv_day)
    TextView mTvDay;
    @BindView(R.id.tv_old_day)
    TextView mTvOldDay;
    @BindView(R.id.tv_festival)
    TextView mTvFestival;
    @BindView(R.id.tv_temperature)
    TextView mTvTemperature;
    @BindView(R.id.tv_temperature_unit)
    TextView mTvTemperatureUnit;
    @BindView(R.id.home_slider)
    SliderLayout mHomeSlider;
    @BindView(R.id.custom_indicator)
    PagerIndicator mCustomIndicator;
    @BindView(R.id.mRvList)
    RecyclerView mMRvList;
    @BindView(R.id.iv_00)
    ImageView mIv00;
    @BindView(R.id.iv_01)
    ImageView mIv01;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_view_all)
    RelativeLayout mRlViewAll;
    @BindView(R.id.iv_task)
    ImageView mIvTask;
    @BindView(com.seltevo.servicecomponent.R.id.iv_task1)
    ImageView mIvTask1;
    @BindView(R.id.tv_not_menu)
    TextView mTvNotMenu;
    @BindView(com.seltevo.servicecomponent.R.id.mRvMenu)
    RecyclerView mMRvMenu;
    @BindView(com.seltevo.servicecomponent.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.top_line)
    PercentLinearLayout mTopLine;
    @BindView(R.id.rl_calendar)
    RelativeLayout mRlCalendar;
    @BindView(R.id.rl_task_title)
    PercentRelativeLayout mRlTaskTitle;
    @BindView(R.id.rl_two_title)
    PercentRelativeLayout mRlTwoTitle;
    @BindView(R.id.rl_task_all)
    RelativeLayout mRlTaskAll;
    @BindView(R.id.ll_homeme_main)
    PercentLinearLayout mLlHomemeMain;

    private List<FarmScreneData.FarmScreneResult.FarmScreneInfo> mDatas = new ArrayList<>();
    private CommonAdapter mMySceneListAdapter;
    /**
     * Holds only entries whose ismenu is 1; the click listener indexes this list by adapter
     * position, so the two must stay in step.
     */
    private List<MenuData.MenuAuth> mMenuDatas = new ArrayList<>();
    private FunctionPointThrAdapter mMainHomeMenuAdapter;
    Context context;
    private LoadService loadOrderService;
    FarmScreneData.FarmScreneResult farmScreneResult;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        // Relies on context having been set in initView.
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // If inflation throws InflateException, the earlier view, or null, is returned.
            view = LayoutInflater.from(getActivity()).inflate(com.seltevo.servicecomponent.R.layout.servers_fragment_home, container, false);
            context = getActivity();
        } catch (InflateException e) {

        }
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvDay.setText(TimeHelper.getMonthAndDay());
        // Lunar month and day are concatenated after a fixed prefix.
        mTvOldDay.setText("农历" + TimeHelper.getLunarMonth() + TimeHelper.getLunarDay());

        // The year string is parsed with Integer.parseInt, which throws NumberFormatException on
        // non-digit text; the month-day string comes from a different TimeHelper format than the
        // one shown in mTvDay.
        String term = _24SolarTerms.getSolatName(Integer.parseInt(TimeHelper.getDateYYYY()), TimeHelper.getMonthAndDay2());
        mTvFestival.setText(ComCheckhelper.isNullOrEmptyToStr(term));
    }

    @Override
    public void initListener() {


    }

    @Override
    public ServersPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void setData(Object o) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // The strip is a spacer under the status bar; its layout params are replaced outright on
        // every resume, so any margins or weight set in XML are lost.
        mTopLine.setFitsSystemWindows(true);
        mTopLine.setClipToPadding(true);
        // Below API 19 the strip collapses to zero height; from 19 on it takes the status bar's
        // pixel height.
        if (Build.VERSION.SDK_INT < 19) {
            mTopLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        } else {
            mTopLine.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
        }

    }

    void getMenuList() {
        // Clearing and notifying first means the old adapter shows nothing if the stored JSON now
        // yields no menu items.
        if (mMenuDatas != null) {
            mMenuDatas.clear();
        }
        if (mMainHomeMenuAdapter != null) {
            mMainHomeMenuAdapter.notifyDataSetChanged();
        }
        String json = SharedPreHelper.getStringSF(context, Constant.SGY_SELECT_MENU_FLAG);
        LogHelper.e("robin===","menuJosn=="+json);
        // No stored JSON shows the placeholder text instead of the list.
        if (ComCheckhelper.isNullOrEmpty(json)) {
            mTvNotMenu.setVisibility(View.VISIBLE);
            mMRvMenu.setVisibility(View.GONE);
        } else {
            mTvNotMenu.setVisibility(View.GONE);
            mMRvMenu.setVisibility(View.VISIBLE);
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds a List of
            // MenuAuth rather than of maps.
            Type type = new TypeToken<List<MenuData.MenuAuth>>() {
            }.getType();
            // Gson throws JsonSyntaxException on malformed JSON, and nothing here catches it.
            List<MenuData.MenuAuth> menuList = new Gson().fromJson(json, type);
            if (menuList != null) {
                if (menuList != null) {
                    for (MenuData.MenuAuth menuForJson : menuList) {
                        if (1 == menuForJson.ismenu) {
                            mMenuDatas.add(menuForJson);
                        }
                    }
                }
            }
            // A non-empty JSON can still leave the list empty when no entry has ismenu 1, so the
            // placeholder check is repeated.
            if (mMenuDatas == null || mMenuDatas.size() == 0) {
                mTvNotMenu.setVisibility(View.VISIBLE);
                mMRvMenu.setVisibility(View.GONE);
            } else {
                mTvNotMenu.setVisibility(View.GONE);
                mMRvMenu.setVisibility(View.VISIBLE);

                // A new adapter is created on each call; a grid with span 1 lays the items out in
                // one column.
                mMainHomeMenuAdapter = new FunctionPointThrAdapter(context, mMenuDatas);
                mMRvMenu.setLayoutManager(new GridLayoutManager(context, 1));
                mMRvMenu.setAdapter(mMainHomeMenuAdapter);

                mMainHomeMenuAdapter.setOnItemClickLitener(new FunctionPointThrAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (!ComCheckhelper.isNullOrEmpty(mMenuDatas.get(position).url) && mMenuDatas.get(position).url.length() >= 5) {
                            if (!mMenuDatas.get(position).url.contains("http://") && !mMenuDatas.get(position).url.contains("https://") && mMenuDatas.get(position).url.contains("/")) {
                                LogHelper.e("robin==","mMenuDatas.get(position).url=="+mMenuDatas.get(position).url);
                                // the last path segment is the page type, the rest is the router path
                                String type = mMenuDatas.get(position).url.substring(mMenuDatas.get(position).url.lastIndexOf("/") + 1);
                                // For example, url "app/list/2" gives type "2" and path
                                // "app/list".
                                String url = mMenuDatas.get(position).url.substring(0, mMenuDatas.get(position).url.lastIndexOf("/"));
                                // The item name is passed as the title extra; only the error
                                // callback does work, logging the router error.
                                Router.with(context)
                                        .hostAndPath(url)
                                        .putString("type", type)
                                        .putString("title", mMenuDatas.get(position).name)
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


                            }

                        }else{
                            AlertHelper.getInstance(context).showCenterToast("没有配置跳转！");
                        }
                    }
                });


            }

        }


    }

    void getAdvList() {
        List<AdvData.AdvInfo> advInfos = new ArrayList<>();
        String json = SharedPreHelper.getStringSF(context, Constant.SGY_SELECT_ADV_FLAG);
        // 0 means the slides use the bundled drawable id in icon1; 1 means they use the parsed
        // icon field.
        int intotype = 0;
        if (ComCheckhelper.isNullOrEmpty(json)) {
            // With no stored JSON, a single fallback slide shows the bundled top image.
            AdvData.AdvInfo addInfo = new AdvData.AdvInfo();
            addInfo.icon1 = com.seltevo.servicecomponent.R.drawable.iv_top_advice;
            advInfos.add(addInfo);
        } else {
            Type type = new TypeToken<List<AdvData.AdvInfo>>() {
            }.getType();
            List<AdvData.AdvInfo> menuList = new Gson().fromJson(json, type);
            // A non-empty parsed list replaces the fallback; an empty one falls back to the single
            // bundled slide.
            if (menuList.size() > 0) {
                advInfos = menuList;
                intotype = 1;
            } else {
                AdvData.AdvInfo addInfo = new AdvData.AdvInfo();
                addInfo.icon1 = com.seltevo.servicecomponent.R.drawable.iv_top_advice;
                advInfos.add(addInfo);
                intotype = 0;
            }
        }
        if (mHomeSlider != null) {
            // Old slides are removed so repeated freshAdv calls do not stack banners.
            mHomeSlider.removeAllSliders();
        }
        for (int i = 0; i < advInfos.size(); i++) {


            TextSliderView textSliderView = new TextSliderView(getActivity());
            // For the fallback slide the drawable id is turned into a string with + ""; the
            // description is always empty.
            textSliderView
                    .description("")
                    .image(!(intotype == 1) ? (advInfos.get(i).icon1 + "") : advInfos.get(i).icon)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            // Only a bundle with isClick "1" opens WebActivity; the whole bundle
                            // is passed on as extras, so the url and title arrive with it.
                            if ("1".equals(slider.getBundle().getString("isClick"))) {
                                startActivity(new Intent(getActivity(), WebActivity.class).putExtras(slider.getBundle()));
                            }
                        }
                    });
            // Each slide carries its own url, title and isClick ("1": opens url in WebActivity) in a bundle.
            Bundle bundle = new Bundle();
            bundle.putString("url", advInfos.get(i).url);
            bundle.putString("title", advInfos.get(i).title);
            bundle.putString("isClick", advInfos.get(i).isClick);
            textSliderView.bundle(bundle);
            if (mHomeSlider != null) {
                mHomeSlider.addSlider(textSliderView);
            }
        }
    }

    /**
     * Public entry point that rebuilds the menu from the stored JSON.
     */
    public void freshMenu() {
        getMenuList();
    }

    /**
     * Public entry point that rebuilds the banner from the stored JSON.
     */
    public void freshAdv() {
        getAdvList();
    }

    /**
     * 获得状态栏的高度
     */
    private static int getStatusBarHeight(Context context) {

        // The height is looked up by name among the framework's "android" dimensions;
        // getIdentifier returns 0 when no such resource exists, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");

        return context.getResources().getDimensionPixelSize(resourceId);
    }

}
