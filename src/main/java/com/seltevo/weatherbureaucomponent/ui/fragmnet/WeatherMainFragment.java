/*
 * Builds a weather home screen that shows the date, the lunar date and solar term, an hourly
 * strip, the warning notices, a configurable menu grid and a Baidu map with district and camera
 * overlays. initData fills the header, starts the camera and warning requests through the
 * presenter, and starts the district boundary search. Presenter replies come back through
 * handleMessage, and the district search reply comes back through onGetDistrictResult. Camera
 * markers are kept in the options list and drawn only once the boundary has been drawn and the map
 * has been fitted to it. The map click, marker click and info window handlers share cameraInfo,
 * cameraName and isShowWindow, and they read the popup views that initMapPop creates.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.district.DistrictResult;
import com.baidu.mapapi.search.district.DistrictSearch;
import com.baidu.mapapi.search.district.DistrictSearchOption;
import com.baidu.mapapi.search.district.OnGetDistricSearchResultListener;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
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
import com.seltevo.component.user.entity.CardBean;
import com.seltevo.component.user.entity.DisasterData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.component.user.entity.UserData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.percentsupport.PercentRelativeLayout;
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
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * As an IView it receives presenter results in handleMessage. As a district search listener it
 * receives boundary results in onGetDistrictResult.
 */
public class WeatherMainFragment extends BaseFragment<UserPresenter> implements IView, OnGetDistricSearchResultListener {
    @BindView(R.id.mRvMenu)
    RecyclerView mRvMenu;
    @BindView(R.id.rv_weather)
    RecyclerView mRvWeather;
    /**
     * Shows one hourly cell for each entry of mDatas. It is built in initAdpater.
     */
    CommonAdapter WeatherAdapter;
    @BindView(R.id.ll_area)
    PercentLinearLayout mLlArea;
    @BindView(R.id.ll_info_top)
    PercentLinearLayout mLlInfoTop;
    @BindView(R.id.ll_info_bottom)
    PercentLinearLayout mLlInfoBottom;
    @BindView(R.id.rl_task_title)
    PercentLinearLayout mRlTaskTitle;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(com.seltevo.weatherbureaucomponent.R.id.ll_timeout)
    RelativeLayout mLlTimeout;
    @BindView(com.seltevo.weatherbureaucomponent.R.id.ll_top_weather)
    PercentRelativeLayout mLlTopWeather;

    @BindView(R.id.tv_notice_title)
    TextView mTvNoticeTitle;
    @BindView(com.seltevo.weatherbureaucomponent.R.id.tv_bottom_text)
    TextView mTvBottomText;

    /**
     * Hour of the day (0 to 23) read from date in initData. The hourly strip counts forward from
     * it.
     */
    int hour = 0;
    @BindView(com.seltevo.weatherbureaucomponent.R.id.scroll)
    NestedScrollView mScroll;
    @BindView(R.id.tv_not_menu)
    TextView mTvNotMenu;
    @BindView(R.id.tv_old_day)
    TextView mTvOldDay;
    @BindView(R.id.tv_festival)
    TextView mTvFestival;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_area)
    ImageView mIvArea;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_temperature_unit)
    TextView mTvTemperatureUnit;
    @BindView(R.id.tv_temperature)
    TextView mTvTemperature;
    @BindView(R.id.tv_weather_title)
    TextView mTvWeatherTitle;
    @BindView(R.id.tv_weather_content)
    TextView mTvWeatherContet;
    @BindView(R.id.tv_warning_content)
    TextView mTvWarningContent;
    @BindView(R.id.tv_warning_title)
    TextView mTvWarningTitle;

    @BindView(R.id.iv_weather)
    ImageView mIvWeather;


    /**
     * Stays null until getMenuList finds at least one menu entry. After that, each reload creates
     * a new adapter.
     */
    private FunctionPointAdapter mMainHomeMenuAdapter;
    View view;
    public LocationClient mLocationClient;

    public BDLocationListener myListener = new MyLocationListener();
    Context context;
    private LatLng latLng;
    private final int color_2 = 0xAA00FF00;
    /**
     * True while the camera info window is open. Together with cameraName, it lets a second tap on
     * the same marker close the window.
     */
    private boolean isShowWindow = false;
    /**
     * Placeholder items whose only role is to set the number of hourly cells. initData adds ten of
     * them, and convert never reads their values.
     */
    private List<String> mDatas = new ArrayList<>();
    /**
     * Backing list for the area picker. It is cleared and given a single entry each time the area
     * row is tapped.
     */
    private ArrayList<CardBean> cardItem = new ArrayList<>();
    private List<MenuData.MenuAuth> mMenuDatas = new ArrayList<>();
    /**
     * Default city name passed to the district boundary search in drawCover. The picker callback
     * does not change this field or district.
     */
    String city = "重庆";
    String district = "涪陵";
    private OptionsPickerView pvCustomOptions;
    View cameraView;
    TextView MtvSkipDetail,mtvName,mTvPhone,mTvcontact,mTvMarket;
    private MarkerOnInfoWindowClickListener markerListener;
    /**
     * Name of the camera whose info window was opened last. It is compared on the next marker tap
     * to decide whether to close the window.
     */
    String cameraName = "";
    /**
     * Camera bound to the last tapped marker. The marker click handler sets it, and
     * MarkerOnInfoWindowClickListener reads it.
     */
    UserData.CameraLatResult.ListBean cameraInfo;
    /**
     * Last warning list result. The two notice rows use items 0 and 1 of its list to choose which
     * warning to open.
     */
    DisasterData.DisasterWarningResult warningInfo ;
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
        }
    }
    Date date = new Date();
    /**
     * Detaches any previously created root from its parent and then always inflates a fresh
     * layout, with attachToRoot set to false so the caller does the attaching. context is also
     * captured here, before initData runs.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                //如果view有父组件，将view从父组件中移除，再添加给容器父组件
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            // The previous view reference is replaced here, so the detach step above only affects
            // the old instance.
            view = LayoutInflater.from(getActivity()).inflate(com.seltevo.weatherbureaucomponent.R.layout.weather_fragment_main, container, false);
            context = getActivity();
        } catch (InflateException e) {
        }
        return view;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Routes presenter replies by their what code. Code 1 carries the warning list. Code 3 carries
     * the camera list, which is turned into marker options.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                serviceDisasterListSuccess(message.obj);
                break;
            // Inflates one marker template and reuses it for every camera. Each marker gets its
            // own bitmap snapshot after the icon is set.
            case 3:
                UserData.CameraLatResult info = (UserData.CameraLatResult) message.obj;
                if (info != null && info.list != null) {
                    try {
                        // The template is detached from any earlier parent before a new one is
                        // inflated, so no old parent keeps holding it.
                        if (marketView != null) {
                            ViewGroup parent = (ViewGroup) marketView.getParent();
                            //如果view有父组件，将view从父组件中移除，再添加给容器父组件
                            if (parent != null) {
                                parent.removeView(marketView);
                            }
                        }
                        marketView = LayoutInflater.from(getActivity()).inflate(com.seltevo.weatherbureaucomponent.R.layout.weather_layout_market_view, null);
                    } catch (InflateException e) {
                    }

                    // Cameras with an empty longAndlat string are skipped and get no marker.
                    for (UserData.CameraLatResult.ListBean camera : info.list) {
                        if (!ComCheckhelper.isNullOrEmpty(camera.longAndlat)) {
                            // The string is expected as longitude first, then latitude. For
                            // example, "106.5,29.7" gives lon 106.5 and lat 29.7.
                            String temp[] = camera.longAndlat.split(",");//经度,纬度
                            String lon = temp[0];
                            String lat = temp[1];
                            // LatLng takes latitude first, so the two parts are passed in the
                            // opposite order from the string.
                            LatLng point1 = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
                            ImageView imageView = marketView.findViewById(com.seltevo.weatherbureaucomponent.R.id.iv_market);
                            // siteType "0" to "3" picks the icon. Any other value leaves the icon
                            // set for the previous camera, because the template view is shared.
                            if ("0".equals(camera.siteType)) {
                                imageView.setImageResource(com.seltevo.weatherbureaucomponent.R.drawable.ic_normal);
                            } else if ("1".equals(camera.siteType)) {
                                imageView.setImageResource(com.seltevo.weatherbureaucomponent.R.drawable.ic_example);
                            } else if ("2".equals(camera.siteType)) {
                                imageView.setImageResource(com.seltevo.weatherbureaucomponent.R.drawable.ic_weather);
                            } else if ("3".equals(camera.siteType)) {
                                imageView.setImageResource(com.seltevo.weatherbureaucomponent.R.drawable.ic_gradient);
                            }
                            // Renders the template as it looks right now. This is why the icon
                            // must be set before this call.
                            bitmap = BitmapDescriptorFactory
                                    .fromView(marketView);
                            // The camera travels inside the marker under the key "cameraInfo", and
                            // onMarkerClick reads it back under that same key.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("cameraInfo", camera);
                            // The anchor (0.5, 1.0) puts the bottom centre of the icon on the
                            // point, so the pin tip marks the location.
                            overlayOptions = new MarkerOptions()
                                    .position(point1)
                                    .zIndex(1)//marker覆盖顺序
                                    .alpha(0.8f)//透明度
                                    .flat(false) //是否是平贴地图模式 (方向根地图转动，还是固定)
                                    .icon(bitmap)
                                    .draggable(false) //是否可拖动
                                    .extraInfo(bundle) //覆盖信息
                                    .anchor(0.5f, 1.0f);
                            // Each option is always kept, so the marker can be re-added after
                            // onGetDistrictResult clears the map.
                            options.add(overlayOptions);
                            // Before the boundary is drawn, markers are only stored. The delayed
                            // task in onGetDistrictResult adds the whole list later.
                            if (isOverlaysShown) {
                                mBaiduMap.addOverlay(overlayOptions);
                            }
                        }
                    }
                }
                break;
            default:
                break;

        }
    }

    OverlayOptions overlayOptions;
    /**
     * Fills the header and starts the camera and warning requests, then sets up the map. mBaiduMap
     * is assigned here, and initListener registers its map listeners on it, so those listeners
     * depend on initData having run first.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        context = getActivity();
        // Month, day and lunar date come from TimeHelper. The solar term name is looked up from
        // the current year and month-day, and a null or empty name is turned into display text.
        mTvDate.setText(TimeHelper.getMonthAndDay());
        mTvOldDay.setText("农历" + TimeHelper.getLunarMonth() + TimeHelper.getLunarDay());
        String solar = _24SolarTerms.getSolatName(Integer.parseInt(TimeHelper.getDateYYYY()), TimeHelper.getMonthAndDay2());
        mTvFestival.setText(ComCheckhelper.isNullOrEmptyToStr(solar));
        // Both requests are asynchronous. Their results touch mBaiduMap only after isOverlaysShown
        // becomes true, and that happens only after the boundary has been drawn.
        getCamreaLat();
        getWarningList();
        // Ten items give ten hourly cells: "now" plus the next nine hours.
        for (int i = 0; i < 10; i++) {
            mDatas.add("" + i);
        }
        hour = date.getHours();
        mMapView.showZoomControls(false);
        // mBaiduMap must be set before initMap and before drawCover, which both use the map.
        mBaiduMap = mMapView.getMap();
        initAdpater();
        initMap();
        // Creates cameraView and its text fields. The marker click handler fills them and renders
        // them into the info window.
        initMapPop();
        // Starts the district boundary search. Its reply arrives in onGetDistrictResult.
        new Thread(new Runnable() {
            @Override
            public void run() {
                drawCover();
            }
        }).start();
    }

    /**
     * Wires the empty-menu link, the area picker, the map marker and map click handlers, and the
     * two warning rows.
     */
    @Override
    public void initListener() {
        mTvNotMenu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Router.with(context)
                        .host("app")
                        .path("/menu/edit")
                        .putString("from", "weather")
                        .navigate();
            }
        });
        mLlArea.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Resets the picker to its single area entry and rebuilds the picker on every tap,
                // so it always matches cardItem.
                cardItem.clear();
                cardItem.add(new CardBean(0, "涪陵"));
                initTypeOptionPicker();
                pvCustomOptions.show();
            }
        });
        // Returning true from the handler marks the tap as handled by this listener.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {//覆盖物点击事件
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Relies on the Bundle set in handleMessage. Markers added without that extra info
                // would have no bundle here.
                cameraInfo = (UserData.CameraLatResult.ListBean) marker.getExtraInfo().get("cameraInfo");
                // A tap on the marker that is already open closes its window. A tap on a different
                // marker refreshes the text fields and reopens the window at that marker.
                if (isShowWindow && cameraName.equals(cameraInfo.name)) {
                    isShowWindow = false;
                    mBaiduMap.hideInfoWindow();
                } else {
                    cameraName = cameraInfo.name;
                    mtvName.setText(ComCheckhelper.isNullOrEmptyToStr(cameraInfo.name));
                    mTvPhone.setText(ComCheckhelper.isNullOrEmptyToStr(cameraInfo.chargePerson));
                    mTvMarket.setText(ComCheckhelper.isNullOrEmptyToStr(cameraInfo.chargePersonTel));
                    mTvcontact.setText(ComCheckhelper.isNullOrEmptyToStr(cameraInfo.productContent));
                    markerListener = new MarkerOnInfoWindowClickListener();
                    LatLng ll = marker.getPosition();
                    // The popup view is rendered as a bitmap at the moment of the tap, so the text
                    // must be set before this line. -47 is the vertical offset given to
                    // InfoWindow.
                    InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(cameraView), ll, -47, markerListener);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                    isShowWindow = true;
                }
                return true;
            }
        });

        // Any tap on empty map area hides the popup view and the info window.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {//获取经纬度
                cameraView.setVisibility(View.GONE);
                mBaiduMap.hideInfoWindow();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                //获取地理位置点击回调

            }
        });
        // Opens the detail page for the first warning. The size check ensures item 0 exists.
        mLlInfoTop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (warningInfo != null && !warningInfo.list.isEmpty() && warningInfo.list.size() > 0) {
                    Router.with(context)
                            .hostAndPath("production/warningdetail/page")
                            .putString("id", warningInfo.list.get(0).id)
                            .putString("type", "warning")
                            .putString("isShowState", "1")
                            .navigate();
                }
            }
        });
        // Opens the detail page for the second warning, but only when the list holds at least two
        // items.
        mLlInfoBottom.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (warningInfo != null && !warningInfo.list.isEmpty() && warningInfo.list.size() > 1) {
                    Router.with(context)
                            .hostAndPath("production/warningdetail/page")
                            .putString("id", warningInfo.list.get(1).id)
                            .putString("type", "warning")
                            .putString("isShowState", "1")
                            .navigate();
                }
            }
        });
    }


    /**
     * Builds the picker over cardItem with a custom layout. Its search header is hidden, and its
     * finish button re-runs the boundary search before it reports the selection.
     */
    private void initTypeOptionPicker() {//条件选择器初始化
        pvCustomOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cardItem.get(options1).getPickerViewText();
                mTvArea.setText(tx);
            }
        }).setLayoutRes(com.seltevo.weatherbureaucomponent.R.layout.common_select_pop, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final TextView tvSubmit = (TextView) v.findViewById(com.seltevo.weatherbureaucomponent.R.id.tv_finish);
                PercentRelativeLayout rl_search_header = v.findViewById(com.seltevo.weatherbureaucomponent.R.id.rl_search_header);
                TextView ivCancel = v.findViewById(com.seltevo.weatherbureaucomponent.R.id.iv_cancel);
                rl_search_header.setVisibility(View.GONE);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // drawCover runs before returnData, so the search starts before
                        // onOptionsSelect updates mTvArea. The search still uses the city and
                        // district fields.
                        drawCover();
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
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
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(0)
                .build();
        // The picker only shows cardItem as it is when this line runs, which is why the click
        // handler fills cardItem first.
        pvCustomOptions.setPicker(cardItem);//条件选择器
    }

    /**
     * Lays the hourly strip out horizontally. Nested scrolling is turned off so that the enclosing
     * NestedScrollView does the scrolling.
     */
    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvWeather.setItemAnimator(new DefaultItemAnimator());
        mRvWeather.setLayoutManager(mLayoutManager);
        mRvWeather.setNestedScrollingEnabled(false);
        WeatherAdapter = new CommonAdapter<String>(getActivity(), com.seltevo.weatherbureaucomponent.R.layout.weather_layout_time_item, mDatas) {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            protected void convert(ViewHolder holder, String info, int position) {
                // Position 0 shows a fixed "now" label. Each later cell shows hour plus position,
                // wrapped past midnight.
                if (position == 0) {
                    holder.setText(com.seltevo.weatherbureaucomponent.R.id.tv_time, "现在");
                } else {
                    // For example, hour 22 at position 5 gives 27. That falls into the over-24
                    // branch, which shows "03" with the hour suffix.
                    int time = hour + position;
                    // Exactly 24 is shown as midnight, "00".
                    if (time == 24) {
                        holder.setText(com.seltevo.weatherbureaucomponent.R.id.tv_time, "00时");
                    } else if (time > 24) {
                        // The hour after wrapping is padded to two digits when it is 9 or less.
                        if (time - 24 > 9) {
                            holder.setText(com.seltevo.weatherbureaucomponent.R.id.tv_time, (time - 24) + "时");
                        } else {
                            holder.setText(com.seltevo.weatherbureaucomponent.R.id.tv_time, "0" + (time - 24) + "时");
                        }
                    } else {
                        holder.setText(com.seltevo.weatherbureaucomponent.R.id.tv_time, time + "时");
                    }
                }
                // The temperature text is (int)(16 + random × 15), which is a whole number from 16
                // to 30. It is drawn again on every bind.
                holder.setText(com.seltevo.weatherbureaucomponent.R.id.tv_weather_temp, (int) (16 + Math.random() * (15)) + "℃");

            }
        };
        mRvWeather.setAdapter(WeatherAdapter);
    }

    private BaiduMap mBaiduMap;

    /**
     * Sets the normal map type and the my-location layer. It also creates the location client that
     * initLocation configures.
     */
    private void initMap() {
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        // The application context is used so the client is not tied to the activity.
        mLocationClient = new LocationClient(getActivity().getApplicationContext());
    }

    /**
     * Inflates the camera popup once and keeps references to its text fields, so marker taps can
     * refresh them without inflating again.
     */
    private void initMapPop() {
        cameraView = View.inflate(getActivity(), com.seltevo.weatherbureaucomponent.R.layout.weather_layout_camera_info, null);
        mtvName = (TextView) cameraView.findViewById(com.seltevo.weatherbureaucomponent.R.id.tv_name);
        mTvPhone = (TextView) cameraView.findViewById(com.seltevo.weatherbureaucomponent.R.id.tv_phone);
        mTvMarket = (TextView) cameraView.findViewById(com.seltevo.weatherbureaucomponent.R.id.tv_market);
        mTvcontact = (TextView) cameraView.findViewById(com.seltevo.weatherbureaucomponent.R.id.tv_contact);
        MtvSkipDetail = (TextView) cameraView.findViewById(com.seltevo.weatherbureaucomponent.R.id.tv_skip_detail);

    }

    /**
     * Builds a high-accuracy, repeating request for bd09ll coordinates with address, description
     * and POI details. It needs mLocationClient from initMap to exist first.
     */
    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；
        option.setCoorType("bd09ll");//可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息
        option.setOpenGps(true);//可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        option.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果
        option.setIgnoreKillProcess(false);//定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setOpenGps(true);//可选，默认false,设置是否开启Gps定位
        option.SetIgnoreCacheException(false);//可选，设置是否忽略缓存异常
        option.setEnableSimulateGps(false);//可选，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }


    /**
     * Runs on the main thread for events with this tag. what 1001 reloads the menu grid, and other
     * codes are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_REFRESH_MAINMMENU_MESSAGE")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1001:
                getMenuList();
                break;
        }
    }

    /**
     * Clears every overlay and lowers isOverlaysShown before anything else, so camera results that
     * arrive during this step are only stored. On an error or with no polylines it returns early,
     * and the flag stays false.
     */
    @Override
    public void onGetDistrictResult(DistrictResult districtResult) {
        mBaiduMap.clear();
        isOverlaysShown = false;

        //获取行政区域边界坐标点
        if (districtResult == null || districtResult.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        }
        // One district can have several polylines. Each one is drawn as its own filled polygon.
        List<List<LatLng>> polyLines = districtResult.getPolylines();
        if (polyLines == null) {
            return;
        }
        OverlayOptions ooPolygon;
        // The bounds collect every boundary point, so the map zooms to fit the whole district.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (List<LatLng> polyline : polyLines) {
            ooPolygon = new PolygonOptions().points(polyline)
                    .stroke(new Stroke(2, getResources().getColor(com.seltevo.weatherbureaucomponent.R.color.accent))).fillColor(0x39178229);
            mBaiduMap.addOverlay(ooPolygon);
            for (LatLng latLng : polyline) {
                builder.include(latLng);
            }
        }
        // Moves the camera to the district before the markers are shown.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        // After one second the stored markers are added and the flag is raised. From then on, new
        // camera results in handleMessage are drawn right away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isOverlaysShown = true;
                mBaiduMap.addOverlays(options);
            }
        }, 1000);

    }

    //获取行政区域边界信息
    private void drawCover() {
        // The search object is created once and reused. onDestroy releases it.
        if (mDistrictSearch == null) {
            mDistrictSearch = DistrictSearch.newInstance();
            mDistrictSearch.setOnDistrictSearchListener(this);
        }


        //根据城市名称和区县名称拉取对应的边界坐标点
        DistrictSearchOption districtSearchOption = new DistrictSearchOption()
                .cityName(city)
                .districtName(district);
        // The result arrives asynchronously in onGetDistrictResult through the listener registered
        // above.
        mDistrictSearch.searchDistrict(districtSearchOption);
    }

    BitmapDescriptor bitmap;

    View marketView;

    /**
     * Builds the presenter from the application component of the host activity.
     */
    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }


    /**
     * Rebuilds the menu grid from the JSON saved in shared preferences and keeps only the entries
     * with ismenu equal to 1. It is called from onReceive and freshMenu. initData does not call
     * it.
     */
    void getMenuList() {
        if (mMenuDatas != null) {
            mMenuDatas.clear();
        }
        if (mMainHomeMenuAdapter != null) {
            mMainHomeMenuAdapter.notifyDataSetChanged();
        }
        // An empty or missing value shows the empty-menu link and hides the grid.
        String json = SharedPreHelper.getStringSF(context, Constant.SGY_ISADD_WEATHER_MENU_FLAG);
        LogHelper.e("curry===", "menuJosn==" + json);
        if (ComCheckhelper.isNullOrEmpty(json)) {
            mTvNotMenu.setVisibility(View.VISIBLE);
            mRvMenu.setVisibility(View.GONE);
        } else {
            mTvNotMenu.setVisibility(View.GONE);
            mRvMenu.setVisibility(View.VISIBLE);
            Type type = new TypeToken<List<MenuData.MenuAuth>>() {
            }.getType();
            // Gson parses the JSON into a list of MenuAuth entries, using the TypeToken to keep
            // the generic type.
            List<MenuData.MenuAuth> menuList = new Gson().fromJson(json, type);
            if (menuList != null && menuList != null) {
                for (MenuData.MenuAuth menuAuth : menuList) {
                    // Entries with any other ismenu value are dropped.
                    if (menuAuth.ismenu == 1) {
                        mMenuDatas.add(menuAuth);
                    }
                }
            }
            // When parsing leaves no visible entries, the empty-menu link is shown instead of the
            // grid.
            if (mMenuDatas != null && mMenuDatas.size() != 0) {
                mTvNotMenu.setVisibility(View.GONE);
                mRvMenu.setVisibility(View.VISIBLE);
                mMainHomeMenuAdapter = new FunctionPointAdapter(context, mMenuDatas);
                // The grid shows five entries per row.
                mRvMenu.setLayoutManager(new GridLayoutManager(context, 5));
                mRvMenu.setAdapter(mMainHomeMenuAdapter);

                mMainHomeMenuAdapter.setOnItemClickLitener(new FunctionPointAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // An empty url or one shorter than five characters shows a
                        // not-yet-available toast.
                        if (ComCheckhelper.isNullOrEmpty(mMenuDatas.get(position).url) || mMenuDatas.get(position).url.length() < 5) {
                            AlertHelper.getInstance(context).showCenterToast("暂未开通！");

                        } else {
                            // A url containing a scheme opens in the web view. userId, companyNo
                            // and a bearer token from the login info are appended as a query
                            // string.
                            if (mMenuDatas.get(position).url.contains("http://") || mMenuDatas.get(position).url.contains("https://")) {//webview
                                Router.with(context)
                                        .hostAndPath("production/webview/main")
                                        .putString("titleName", mMenuDatas.get(position).name)
                                        .putString("url", mMenuDatas.get(position).url + "?userId=" + CommDateGlobal.getLoginResultInfo(context).user.id + "&companyNo="
                                                + CommDateGlobal.getLoginResultInfo(context).user.companyNo + "&Authorization=Bearer_"
                                                + CommDateGlobal.getLoginResultInfo(context).token)
                                        .navigate();
                            } else if (mMenuDatas.get(position).url.equals("shengchanxinxi")) {//生产信息
                                // Two fixed url keys do not navigate. They post an EventBus
                                // message on the REFRESH_MAINMMENU_MESSAGE tag with a distinct
                                // what code for each key.
                                android.os.Message messages = new android.os.Message();
                                messages.what = 10101;
                                EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
                            } else if (mMenuDatas.get(position).url.equals("zaiqingfangkong")) {
                                android.os.Message messages = new android.os.Message();
                                messages.what = 10102;
                                EventBus.getDefault().post(messages, "REFRESH_MAINMMENU_MESSAGE");
                            } else {
                                // Any other url is treated as a router host and path. A failed
                                // route shows a toast and logs the error.
                                Router.with(context)
                                        .hostAndPath(mMenuDatas.get(position).url)
                                        .putString("from", "weather")
                                        .navigate(new CallbackAdapter() {
                                            @Override
                                            public void onSuccess(@NonNull RouterResult result) {
                                                super.onSuccess(result);
                                            }

                                            @Override
                                            public void onError(RouterErrorResult errorResult) {
                                                super.onError(errorResult);
                                                AlertHelper.getInstance(context).showCenterToast("跳转失败");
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
                });

            } else {
                mTvNotMenu.setVisibility(View.VISIBLE);
                mRvMenu.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Public entry point for other components to reload the menu grid from shared preferences.
     */
    public void freshMenu() {
        getMenuList();
    }

    /**
     * Forwards the lifecycle to the MapView. The null check covers the case where the view has not
     * been bound yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        //必须在初始化地图控件后调用
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        //必须在初始化地图控件后调用
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    private DistrictSearch mDistrictSearch;
    List<OverlayOptions> options = new ArrayList<>();
    private boolean isOverlaysShown = false;

    /**
     * Forwards destroy to the MapView and releases the district search. mDistrictSearch stays null
     * if drawCover never ran.
     */
    @Override
    public void onDestroy() {
        //必须在初始化地图控件后调用
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mDistrictSearch != null) {
            //销毁行政区域检索对象
            mDistrictSearch.destroy();
        }
    }

    /**
     * Handles taps on the open info window. It posts the selected camera's name on the
     * REFRESH_DATA_CHANGE_MESSAGE tag with what 1342 for subscribers of that tag.
     */
    private final class MarkerOnInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

        @Override
        public void onInfoWindowClick() {
            // If cameraInfo is missing or has an empty name, a toast is shown and nothing is
            // posted.
            if (cameraInfo != null && !cameraInfo.name.isEmpty()) {
                android.os.Message message = new android.os.Message();
                message.what = 1342;
                message.obj = cameraInfo.name;
                EventBus.getDefault().post(message, "REFRESH_DATA_CHANGE_MESSAGE");
            }else{
                AlertHelper.getInstance(context).showCenterToast("错误的场景信息！");
            }

        }
    }

    /**
     * Requests page 1 of camera locations for the logged-in user and company. handleMessage reads
     * what 3 as this camera list.
     */
    void getCamreaLat() {
        UserData.VideoCareamParma parma = new UserData.VideoCareamParma();
        parma.pageNo = 1;
        // With a page size of 500 and only page 1 requested, one call yields at most 500 markers.
        parma.pageSize = 500;
        parma.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parma.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getCamreaLat(context, Message.obtain(this), parma);
    }

    /**
     * Requests active warnings (status "1") for the user and company. handleMessage passes what 1
     * to serviceDisasterListSuccess.
     */
    private void getWarningList() {
        DisasterData.DisasterWarningParm parm = new DisasterData.DisasterWarningParm();
        parm.pageNo = 1;
        parm.status = "1";
        // Up to ten warnings are fetched, but only the first two are shown.
        parm.pageSize = 10;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getWarningList(context, Message.obtain(this), parm);
    }

    /**
     * Stores the result for the row click handlers. Item 0 fills the first notice and item 1, if
     * present, fills the second. Any slot without data is hidden.
     */
    private void serviceDisasterListSuccess(Object obj) {
        warningInfo = (DisasterData.DisasterWarningResult) obj;
        // isEmpty and size > 0 check the same thing. Together they ensure item 0 exists before it
        // is read.
        if (warningInfo != null && !warningInfo.list.isEmpty() && warningInfo.list.size() > 0) {
            mTvWeatherTitle.setText("【"+ComCheckhelper.isNullOrEmptyToStr(warningInfo.list.get(0).disasterTypeName)+"】");
            mTvWeatherContet.setText(ComCheckhelper.isNullOrEmptyToStr(warningInfo.list.get(0).content));
            // With exactly one warning, the second notice is hidden and its row click does
            // nothing.
            if (warningInfo.list.size() > 1) {
                mTvWarningTitle.setText("【"+ComCheckhelper.isNullOrEmptyToStr(warningInfo.list.get(1).disasterTypeName)+"】");
                mTvWarningContent.setText(ComCheckhelper.isNullOrEmptyToStr(warningInfo.list.get(1).content));
            } else {
                mTvWarningTitle.setVisibility(View.GONE);
                mTvWarningContent.setVisibility(View.GONE);
            }
        } else {
            // With no warnings, all four notice texts are hidden. The warningInfo reference is
            // still kept for the click checks.
            mTvWeatherTitle.setVisibility(View.GONE);
            mTvWeatherContet.setVisibility(View.GONE);
            mTvWarningTitle.setVisibility(View.GONE);
            mTvWarningContent.setVisibility(View.GONE);
        }
    }
}
