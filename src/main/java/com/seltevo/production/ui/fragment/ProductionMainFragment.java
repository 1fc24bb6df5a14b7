/*
 * Shows the production home screen: today's date with the lunar day and solar term, a horizontal
 * list of farm scenes fetched through FarmPresenter, a five-column grid of menu entries read from
 * shared preferences, and an image slider of adverts. initView inflates or reuses the layout.
 * initData then fills the date labels, wraps refreshLayout with LoadSir, builds the scene adapter
 * and requests the scene list. The presenter answers through handleMessage, whose code 1 hands the
 * result to serviceScreneSuccess; that method fills mDatas and advances pageNo. The menu and
 * adverts are rebuilt only when freshMenu or freshAdv is called, and each call re-reads its stored
 * JSON.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.seltevo.aac.R;
import com.seltevo.component.adapter.FunctionPointAdapter;
import com.seltevo.component.callback.EmptyCallback;
import com.seltevo.component.callback.LoadingCallback;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.component.helper._24SolarTerms;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.user.entity.AdvData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.sliderlibrary.SliderLayout;
import com.seltevo.networklib.widget.sliderlibrary.SliderTypes.BaseSliderView;
import com.seltevo.networklib.widget.sliderlibrary.SliderTypes.TextSliderView;
import com.seltevo.production.presenter.FarmPresenter;
import com.seltevo.production.ui.activity.HouseDetailActivity;
import com.seltevo.production.ui.activity.MainActivity;
import com.seltevo.production.ui.activity.WebActivity;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;
import com.xiaojinzi.component.support.CallbackAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.annotations.NonNull;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ProductionMainFragment extends BaseFragment<FarmPresenter> implements IView {


    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    /**
     * Set to the hosting activity in initView and used for presenter calls, Glide, routing and
     * toasts, so every other method assumes initView has already run.
     */
    Context context;

    /**
     * Kept between calls so that a later initView returns the same inflated hierarchy instead of
     * inflating again.
     */
    View view;

    @BindView(R.id.home_slider)
    SliderLayout mDemoSlider;

    //今日、农历、节气
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_old_day)
    TextView tv_old_day;
    @BindView(R.id.tv_festival)
    TextView tv_festival;

    @BindView(R.id.rl_view_all)
    RelativeLayout rl_view_all;
    @BindView(R.id.refreshLayout)
    LinearLayout refreshLayout;
    @BindView(R.id.tv_not_menu)
    TextView tv_not_menu;

    @BindView(com.seltevo.production.R.id.top_line)
    LinearLayout top_line;


    /**
     * Created once in initData; it wraps refreshLayout and switches it between the loading, empty
     * and content states of the scene list.
     */
    private LoadService loadOrderService;

    private FunctionPointAdapter mMainHomeMenuAdapter;

    @BindView(R.id.mRvMenu)
    RecyclerView mRvMenu;

    @BindView(R.id.mRvList)
    RecyclerView mRvList;

    @BindView(com.seltevo.production.R.id.rl_calendar)
    RelativeLayout rl_calendar;
    private CommonAdapter mMySceneListAdapter;


    /**
     * Read by serviceScreneSuccess: while it is 1, a result replaces the list; once it is higher,
     * results are appended. It rises by one after each non-empty result.
     */
    int pageNo = 1;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // A retained view can still be attached to the container of an earlier creation, and
            // Android refuses to add a view that already has a parent, so it is detached here
            // first.
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                // attachToRoot is false because the fragment machinery adds the returned view to
                // the container itself.
                view = LayoutInflater.from(getActivity()).inflate(com.seltevo.production.R.layout.production_fragment_main, container, false);
            }
            context = getActivity();

        } catch (InflateException e) {

        }
        return view;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        //设置日期、农历和节气
        tv_day.setText(TimeHelper.getMonthAndDay());

        tv_old_day.setText("农历" + TimeHelper.getLunarMonth() + TimeHelper.getLunarDay());
        // The solar term for today is looked up from the year, parsed to an int, and from a
        // month-day string.
        String solarName = _24SolarTerms.getSolatName(Integer.parseInt(TimeHelper.getDateYYYY()), TimeHelper.getMonthAndDay2());
        tv_festival.setText(ComCheckhelper.isNullOrEmptyToStr(solarName));

        // The guard keeps a repeated initData on the same fragment from registering refreshLayout
        // with LoadSir a second time.
        if (loadOrderService == null) {
            loadOrderService = LoadSir.getDefault().register(refreshLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Tapping the reload area shows the loading state and sends the same scene
                    // request again.
                    loadOrderService.showCallback(LoadingCallback.class);
                    getFarmScreneList();
                }
            });
            // Runs whenever the empty state is shown and replaces its text with a message saying
            // there is no scene information.
            loadOrderService.setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView textView = (TextView) view.findViewById(com.seltevo.production.R.id.tv_empty);
                    textView.setText("没有场景信息！");
                }
            });
        }
        // The adapter must exist before the request is sent, because serviceScreneSuccess notifies
        // mMySceneListAdapter.
        initAdpater();
        getFarmScreneList();
    }

    void getFarmScreneList() {
        // Always asks for page 1 with ten rows for the logged-in user's company; the fragment's
        // pageNo field is not copied into the request.
        FarmScreneData.FarmScreneParam search = new FarmScreneData.FarmScreneParam();
        search.pageNo = 1;
        search.pageSize = 10;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.isLoadingCache = true;
        search.status = 1;
        // Message.obtain(this) sends the presenter's reply back to this fragment's handleMessage.
        mPresenter.getFarmScreneList(context, Message.obtain(this), search);
    }

    void initAdpater() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mLayoutManager.setAutoMeasureEnabled(true);
        //将线性布局给RecycleView
        mRvList.setLayoutManager(mLayoutManager);
        mRvList.setHasFixedSize(true);//使RecyclerView保持固定的大小
        // With nested scrolling and focus turned off, the horizontal list neither joins nested
        // scrolling nor takes focus when the page is shown.
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setFocusable(false);

        mMySceneListAdapter = new CommonAdapter<FarmScreneData.FarmScreneResult.FarmScreneInfo>(getActivity(), com.seltevo.production.R.layout.production_fragment_screne_list_item, mDatas) {
            @Override
            protected void convert( ViewHolder holder, FarmScreneData.FarmScreneResult.FarmScreneInfo info, int position) {

                TextView tv= (TextView)holder.getView(com.seltevo.production.R.id.ll_state_btn1);
                // Every scene gets the same status label, whatever the info object holds.
                tv.setText("正常");
                ImageView screnImg = (ImageView) holder.getView(com.seltevo.production.R.id.iv_name);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(com.seltevo.production.R.drawable.sys_default);
                requestOptions.error(com.seltevo.production.R.drawable.sys_default);
                //将url中的"\/"替换为"/"
                String path = info.imgUrl.replace("\\/", "/");
                // Both the placeholder and the error image are sys_default. The path has escaped
                // slashes undone first, so "a\/b.png" becomes "a/b.png".
                Glide.with(context).setDefaultRequestOptions(requestOptions).load(path).into(screnImg);
                // Concatenating with an empty string prints "null" for a missing name instead of
                // throwing.
                holder.setText(com.seltevo.production.R.id.tv_title, "" + info.name);
                holder.getView(com.seltevo.production.R.id.ll_house_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, HouseDetailActivity.class);
                        // The whole scene is serialized to JSON for HouseDetailActivity, and index
                        // 2 is passed with it.
                        intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                        intent.putExtra("index", 2);
                        ArtUtils.startActivity(intent);
                    }
                });

            }

        };
        mRvList.setAdapter(mMySceneListAdapter);


    }

    @Override
    public void initListener() {
        rl_view_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.with(context).hostAndPath("production/scenemanager/main").navigate();
            }

        });
        tv_not_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertHelper.getInstance(context).showLoading(getActivity(), "获取菜单...");
                // The cast assumes the host activity is MainActivity; any other host would throw
                // ClassCastException on this tap.
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.getMenuList();
            }

        });

    }

    @Override
    public FarmPresenter obtainPresenter() {
        // The presenter is built from the application's component, so the Application must be an
        // App.
        return new FarmPresenter(((App) getActivity().getApplication()).getAppComponent());
    }


    @Override
    public void setData(Object data) {
    }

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

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resizes the top_line strip: to zero height below API 19, and otherwise to
        // the height of the system status bar.
        top_line.setFitsSystemWindows(true);
        top_line.setClipToPadding(true);
        if (Build.VERSION.SDK_INT < 19) {
            //不显示装饰栏
            top_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        } else {
            //设置装饰栏高度
            top_line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(getActivity())));
        }
    }

    private static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, and
        // getDimensionPixelSize would then throw Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


    public static final String REFRESH_DATA_CHANGE_MESSAGE = "REFRESH_DATA_CHANGE_MESSAGE";

    /**
     * EventBus delivers android.os.Message posts with this tag to this method on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = ProductionMainFragment.REFRESH_DATA_CHANGE_MESSAGE)
    public void onReceive(android.os.Message messages) {
        int value = messages.what;
    }

    FarmScreneData.FarmScreneResult farmScreneResult;

    @Override
    public void handleMessage(@NonNull Message message) {
        // Only code 1, the scene list result, is handled; any other code is ignored.
        switch (message.what) {
            case 1:
                serviceScreneSuccess(message.obj);
                break;
        }
    }

    private List<FarmScreneData.FarmScreneResult.FarmScreneInfo> mDatas = new ArrayList<>();

    public void serviceScreneSuccess(Object obj) {
        // The cast throws ClassCastException if obj is of some other type; a null obj passes the
        // cast and is treated as an empty result.
        farmScreneResult = (FarmScreneData.FarmScreneResult) obj;
        if (farmScreneResult != null && farmScreneResult.list != null && farmScreneResult.list.size() > 0) {
            if (loadOrderService != null) {
                loadOrderService.showSuccess();
            }
            // Example: with pageNo 1 and ten scenes, the list is cleared, refilled with ten rows,
            // fully redrawn, and pageNo becomes 2.
            if (pageNo == 1) {
                mDatas.clear();
            }
            // preEndIndex is the index where the new rows begin: with 10 rows shown and 10 more
            // arriving, rows 10 to 19 are reported as inserted.
            int preEndIndex = mDatas.size();
            mDatas.addAll(farmScreneResult.list);
            if (pageNo == 1) {
                mMySceneListAdapter.notifyDataSetChanged();
            } else {
                mMySceneListAdapter.notifyItemRangeInserted(preEndIndex, farmScreneResult.list.size());
            }
            pageNo++;

        } else {
            // Only the first page shows the empty state; an empty result on a later page leaves
            // the current rows visible and pageNo unchanged.
            if (pageNo == 1) {
                if (loadOrderService != null) {
                    loadOrderService.showCallback(EmptyCallback.class);
                }
            }
        }

    }


    private List<MenuData.MenuAuth> mMenuDatas = new ArrayList<>();

    void getMenuList() {
        // The old entries are cleared and the old adapter notified first, so the grid shows
        // nothing stale if the stored JSON is now empty.
        if (mMenuDatas != null) {
            mMenuDatas.clear();
        }
        if (mMainHomeMenuAdapter != null) {
            mMainHomeMenuAdapter.notifyDataSetChanged();
        }

        String menuJosn = SharedPreHelper.getStringSF(context, Constant.SGY_SELECT_MENU_FLAG);
        LogHelper.e("curry===", "menuJosn==" + menuJosn);
        // With no stored menu, a hint text replaces the grid; tapping that hint asks MainActivity
        // to fetch the menu again.
        if (ComCheckhelper.isNullOrEmpty(menuJosn)) {
            tv_not_menu.setVisibility(View.VISIBLE);
            mRvMenu.setVisibility(View.GONE);
        } else {
            tv_not_menu.setVisibility(View.GONE);
            mRvMenu.setVisibility(View.VISIBLE);
            Type listType = new TypeToken<List<MenuData.MenuAuth>>() {
            }.getType();
            // Gson throws JsonSyntaxException if the stored text is not a valid JSON list.
            List<MenuData.MenuAuth> menuResult = new Gson().fromJson(menuJosn, listType);


            if (menuResult != null) {
                if (menuResult != null) {
                    for (MenuData.MenuAuth info : menuResult) {
                        // Only entries whose ismenu equals 1 reach the grid; for example, three
                        // stored entries flagged 1, 0 and 1 give a two-item grid.
                        if (info.ismenu == 1) {
                            mMenuDatas.add(info);
                        }
                    }
                }
            }
            if (mMenuDatas != null && mMenuDatas.size() != 0) {
                tv_not_menu.setVisibility(View.GONE);
                mRvMenu.setVisibility(View.VISIBLE);
                // A new adapter and a new five-column grid are built on every call, so 12 entries
                // lay out as rows of 5, 5 and 2.
                mMainHomeMenuAdapter = new FunctionPointAdapter(context, mMenuDatas);
                mRvMenu.setLayoutManager(new GridLayoutManager(context, 5));
                mRvMenu.setAdapter(mMainHomeMenuAdapter);
                //点击
                mMainHomeMenuAdapter.setOnItemClickLitener(new FunctionPointAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (!ComCheckhelper.isNullOrEmpty(mMenuDatas.get(position).url) && mMenuDatas.get(position).url.length() >= 5) {
                            // The test uses contains rather than a prefix check, so a scheme
                            // anywhere in the url sends it to WebActivity.
                            if (mMenuDatas.get(position).url.contains("http://") || mMenuDatas.get(position).url.contains("https://")) {
                                Intent intent = new Intent(context, WebActivity.class);
                                intent.putExtra("url", mMenuDatas.get(position).url);
                                intent.putExtra("titleName", mMenuDatas.get(position).name);
                                ArtUtils.startActivity(intent);
                            } else {
                                if (mMenuDatas.get(position).url.equals("shengchanpaicheng")) {
                                    // Posts what 10102 under the tag REFRESH_MAINMMENU_MESSAGE so
                                    // that subscribers elsewhere can react.
                                    android.os.Message messages = new android.os.Message();
                                    messages.what = 10102;
                                    //发布
                                    EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");

                                } else if (mMenuDatas.get(position).url.equals("shishijiankong")) {
                                    //实时监控不做处理

                                } else if (mMenuDatas.get(position).url.equals("shichangxinxi")) {
                                    android.os.Message messages = new android.os.Message();
                                    messages.what = 10103;
                                    //发布
                                    EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
                                } else if (mMenuDatas.get(position).url.equals("shichangxinxi")) {
                                    android.os.Message messages = new android.os.Message();
                                    messages.what = 10103;
                                    //发布
                                    EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
                                }
                                else{
                                    LogHelper.e("curry==", "mMenuDatas.get(position).url==" + mMenuDatas.get(position).url);

                                    // Any other url is used as a router host and path, with "from"
                                    // set to "production" for the target page.
                                    Router.with(context).hostAndPath(mMenuDatas.get(position).url).putString("from", "production").navigate(new CallbackAdapter() {
                                        @Override
                                        public void onSuccess(@NonNull RouterResult result) {
                                            super.onSuccess(result);
                                        }

                                        @Override
                                        public void onError(RouterErrorResult errorResult) {
                                            super.onError(errorResult);
                                            // Routing failures are only logged, so an unknown path
                                            // leaves the user on this screen.
                                            Log.i("123", "onError: ", errorResult.getError());
                                        }

                                        @Override
                                        public void onCancel(@NonNull RouterRequest originalRequest) {
                                            super.onCancel(originalRequest);
                                        }
                                    });
                                }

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

    void getAdvList() {
        List<AdvData.AdvInfo> advtisList = new ArrayList<>();

        // flag chooses which field feeds each slide: 1 uses icon from the stored JSON, and 0 uses
        // the local drawable icon1.
        int flag = 0;
        //flag=1网络数据，flag=0本地数据
        String AdvisJosn = SharedPreHelper.getStringSF(context, Constant.SGY_SELECT_ADV_FLAG);
        if (ComCheckhelper.isNullOrEmpty(AdvisJosn)) {
            // With no stored adverts, a single local slide is shown.
            AdvData.AdvInfo info1 = new AdvData.AdvInfo();
            info1.icon1 = com.seltevo.production.R.drawable.fl_bc01;
            advtisList.add(info1);
        } else {
            Type listType = new TypeToken<List<AdvData.AdvInfo>>() {
            }.getType();
            List<AdvData.AdvInfo> AdvResult = new Gson().fromJson(AdvisJosn, listType);
            // Stored JSON of "[]" parses to an empty list and also falls back to the single local
            // slide.
            if (AdvResult.size() > 0) {
                flag = 1;
                advtisList = AdvResult;
            } else {
                AdvData.AdvInfo info1 = new AdvData.AdvInfo();
                info1.icon1 = com.seltevo.production.R.drawable.fl_bc01;
                advtisList.add(info1);
            }

        }
        //清除切换图片
        if (mDemoSlider != null) {
            // Existing slides are removed first so that repeated freshAdv calls do not pile up
            // duplicates.
            mDemoSlider.removeAllSliders();
        }
        for (int i = 0; i < advtisList.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(getActivity());
            textSliderView
                    .description("")
                    .image(flag == 1 ? advtisList.get(i).icon : "" + advtisList.get(i).icon1)
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            // Only slides whose isClick is exactly "1" open WebActivity; a null or
                            // any other value makes the tap do nothing.
                            if ("1".equals(slider.getBundle().getString("isClick"))) {
                                Intent intent = new Intent(getActivity(), WebActivity.class);
                                String url = slider.getBundle().getString("url");
                                String title = slider.getBundle().getString("title");
                                intent.putExtra("url", url);
                                intent.putExtra("titleName", title);
                                startActivity(intent);
                            }
                        }
                    });
            //附加跳转信息
            Bundle bundle = new Bundle();
            // The bundle travels with the slide and is read back in the click listener above.
            bundle.putString("url", advtisList.get(i).url);
            bundle.putString("title", advtisList.get(i).title);
            bundle.putString("isClick", advtisList.get(i).isClick);

            textSliderView.bundle(bundle);
            if (mDemoSlider != null) {
                mDemoSlider.addSlider(textSliderView);
            }
        }
    }

    /**
     * 刷新菜单信息
     */
    public void freshMenu() {
        // Public entry point that rebuilds the menu grid from whatever JSON is stored at the
        // moment of the call.
        getMenuList();
    }

    /**
     * 刷新广告信息
     */
    public void freshAdv() {
        // Public entry point that rebuilds the slider from the currently stored advert JSON.
        getAdvList();
    }


}
