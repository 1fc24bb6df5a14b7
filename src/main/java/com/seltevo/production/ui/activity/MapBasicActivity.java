/*
 * Lets the user pick an address on an AMap map and return it to the calling screen. The map opens
 * on the lat/lon passed in the intent, or on the device's first location fix when none is given.
 * Each time the camera stops moving, the map centre is stored in mFinalChoosePosition. When the
 * user dragged the map, the centre is reverse-geocoded into a top entry, and then a nearby POI
 * search rebuilds the address list in mDatas. A tap on a list entry or a result from the
 * text-search screen moves the camera with isHandDrag cleared, so the camera callback refreshes
 * the list or re-runs the search instead of reverse-geocoding. Save returns the chosen entry as
 * Gson JSON.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.seltevo.aac.R;
import com.seltevo.component.adapter.AddressSearchTextAdapter;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.production.entity.AddressSearchTextInfo;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图控件
 */

public class MapBasicActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapClickListener, LocationSource, AMapLocationListener,
        PoiSearch.OnPoiSearchListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.map)
    MapView mapview;
    @BindView(com.seltevo.production.R.id.map)
    RecyclerView mRvAddress;//搜索条目集合
    @BindView(R.id.iv_search)
    ImageView iv_search;//搜索地点
    @BindView(R.id.ll_save_layout)
    LinearLayout ll_save_layout;//保存并返回
    @BindView(R.id.menu_topll_left1)
    LinearLayout menu_topll_left1;

    //获得布局
    @Override
    public int initView(final Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_basicmap;
    }

    private static final int OPEN_SEARCH = 1;//打开搜索界面的请求码

    /**
     * Start position built from the "lat"/"lon" extras; (0,0) means no position was passed and
     * makes init fall back to device location. Keyword searches are centred here, while the nearby
     * search follows mFinalChoosePosition.
     */
    private LatLonPoint lp;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private LocationSource.OnLocationChangedListener mListener = null;
    private Marker locationMarker;
    /**
     * AMap是地图对象
     */
    private AMap mAMap;
    /**
     * Only the first successful fix moves the camera and shows the blue dot; the client keeps
     * reporting afterwards, but later fixes are ignored.
     */
    private boolean isFirstLoc = true; // 是否首次定位
    private PoiResult poiResult; // poi返回的结果
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private String keyWord = "";// 要输入的poi搜索关键字
    private List<PoiItem> poiItems;// poi数据
    private AddressSearchTextAdapter mRvAddressAdapter;//文字搜索地址Adapter
    /**
     * Rows shown by the address list, passed to the adapter when it is built; each change made
     * here is followed by notifyDataSetChanged.
     */
    private ArrayList<AddressSearchTextInfo> mDatas = new ArrayList<>();//滑动地址集合
    /**
     * Entry placed at index 0 when the POI list is rebuilt: the reverse-geocoded centre after a
     * drag, or the entry returned by the search screen; null leaves only POIs.
     */
    private AddressSearchTextInfo mAddressEntityFirst = null;//滑动地点-搜索地址
    private String addressName;//滑动地点-地址名称
    private GeocodeSearch geocoderSearch;
    private String city;
    /**
     * These three flags decide what onCameraChangeFinish does, and it resets all of them at its
     * end, so each value set before a camera move lasts for exactly one move.
     */
    private boolean isHandDrag = true;//构造变量，默认为手动拖动
    private boolean isFirstLoadList = true;//是否首次加载地址列表
    private boolean isBackFromSearchChoose = false;//是否从文字搜索页面回来

    //获得数据
    @Override
    public void initData(final Bundle savedInstanceState) {
        mapview.onCreate(savedInstanceState);
        ConfigSystemBarUtils.initSystemBar(this);
        if (mAMap == null) {
            mAMap = mapview.getMap();
        }

        Intent intent = getIntent();
        // Missing extras default to 0, so an intent with no "lat"/"lon" gives lp = (0,0), which
        // init treats as "locate the device".
        double lon = intent.getDoubleExtra("lon", 0);
        double lat = intent.getDoubleExtra("lat", 0);
        city = intent.getStringExtra("cityCode");
        lp = new LatLonPoint(lat, lon);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直排列
        mRvAddress.setLayoutManager(layoutManager);
        mRvAddressAdapter = new AddressSearchTextAdapter(this, mDatas);

        mRvAddress.setAdapter(mRvAddressAdapter);

        mRvAddressAdapter.setOnItemClickLitener(new AddressSearchTextAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(int position) {
                //构造变量，用于判断当前的这个地址，是否由于手动拖动而来，如果是，则无需重新调这个，直接用当前地址方法，如果不是，
                //则由于用户选择列表中地址dismiss了地址集合，需要移动位置与地址保持一致，所以此处需要重新调用
                mFinalChoosePosition = convertToLatLng(mDatas.get(position).getLatLonPoint());
                //重新选择一次，则只有被选中的为选中状态，其他皆取消
                for (int i = 0; i < mDatas.size(); i++) {
                    // Clearing every entry before setting the tapped one keeps at most one entry
                    // chosen, which the save handler relies on.
                    mDatas.get(i).setChoose(false);
                }
                mDatas.get(position).setChoose(true);//选中状态改变
                mRvAddressAdapter.notifyDataSetChanged();//通知Adapter改变
                Log.d("mapdev==", "点击后的最终经纬度：纬度" + mFinalChoosePosition.latitude + " 经度 " + mFinalChoosePosition.longitude);

                //改变地图当前中心点位置
                isHandDrag = false;//设置为非手动拖动
                // isHandDrag is cleared just above so that the onCameraChangeFinish fired by this
                // move only refreshes the adapter and does not reverse-geocode and replace the
                // list the user just picked from.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new com.amap.api.maps.model.LatLng(mFinalChoosePosition.latitude, mFinalChoosePosition.longitude), 17));
            }

        });

        // init needs mAMap, the intent position lp and the adapter, so it must run after them.
        init();
    }

    /**
     * Registers the click, camera and geocode listeners first, then places the start marker and
     * moves the camera, so the camera-finish callback for that first move already finds
     * geocoderSearch and its listener set.
     */
    private void init() {

        mAMap.getUiSettings().setMyLocationButtonEnabled(true);
        mAMap.setOnMapClickListener(this);
        mAMap.setOnCameraChangeListener(this);
        iv_search.setOnClickListener(this);
        ll_save_layout.setOnClickListener(this);

        //逆地理编码搜索
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);

        //用于显示地图，将获取的经度，纬度，放入，latlng对象，
        //起始站位置
        locationMarker = mAMap.addMarker(
                new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.
                        decodeResource(getResources(), com.seltevo.production.R.drawable.point))).position(
                        new LatLng(lp.getLatitude(), lp.getLongitude())));

        // Seeds the chosen position with the start marker, so the search button and the nearby
        // search have a point before any camera move ends.
        mFinalChoosePosition = locationMarker.getPosition();

        // Both coordinates are 0 only when no position was passed; initLoc then moves the camera
        // on the first fix instead.
        if (lp.getLatitude() == 0 && lp.getLongitude() == 0) {
            initLoc();
        } else {
            //将地图移动到传入的位置
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(lp.getLatitude(), lp.getLongitude()), 17));
        }
        //地图加载回调
        //      当地图加载完成后，才能获取地图在屏幕上的可视区域，比如在做绘制扇形区域时需要中心点屏幕坐标等。
        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The centre marker is placed only here, because a screen projection needs the map
                // to be loaded.
                addMarkersToMap();
            }
        });

    }

    /**
     * 在屏幕中央添加marker
     */
    private void addMarkersToMap() {
        addMarkerInScreenCenter();
        startJumpAnimation();

    }

    /**
     * 在屏幕中心添加一个Marker
     */
    private void addMarkerInScreenCenter() {
        // Converts the current camera target to screen pixels so the new marker starts exactly at
        // the map centre.
        LatLng latLng = mAMap.getCameraPosition().target;
        Point screenPosition = mAMap.getProjection().toScreenLocation(latLng);
        screenMarker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(com.seltevo.production.R.drawable.poi_marker_pressed)));
        //设置Marker在屏幕上,不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    @Override
    public void initListener() {

        menu_topll_left1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    /**
     * 初始化定位
     */
    private void initLoc() {
        // Runs only when no start position was passed, so mLocationClient stays null otherwise,
        // and onDestroy checks for that.
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(false);// 设置是否只定位一次
        mLocationOption.setWifiActiveScan(true); // 设置是否强制刷新WIFI
        mLocationOption.setMockEnable(false); // 设置是否允许模拟位置
        // With setOnceLocation(false), the client keeps reporting every 2000 ms for the life of
        // the activity.
        mLocationOption.setInterval(2000);// 设置定位间隔,单位毫秒
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(this);
        // Registering this activity as the LocationSource makes the map call activate with the
        // listener that draws the my-location dot.
        mAMap.setLocationSource(this);
        mAMap.setMyLocationEnabled(true);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // 定位成功回调信息
                amapLocation.getAdCode();
                // On the first fix the camera zooms to level 17 and then centres on the fix, which
                // ends in onCameraChangeFinish and the first load of the address list.
                if (isFirstLoc) {
                    //第一次默认放大到17级
                    mAMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                    mAMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                    // 显示系统小蓝点
                    mListener.onLocationChanged(amapLocation);

                    StringBuffer buffer = new StringBuffer();
                    buffer.append(amapLocation.getCountry() + amapLocation.getProvince() +
                            amapLocation.getCity() + amapLocation.getProvince() + amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum() +
                            amapLocation.getAdCode());
                    LogHelper.e("mapdev==", "高德地址==" + buffer.toString());
                    isFirstLoc = false;
                }

            } else {
                // 显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError",
                        "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" +
                                amapLocation.getErrorInfo());
                Toast.makeText(getApplicationContext(), "定位失败", Toast.LENGTH_LONG).show();
            }


        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Stores the map's listener; onLocationChanged forwards the first fix to it, and
        // deactivate clears it.
        mListener = listener;
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Searches with an empty keyword, so every POI type within 5000 m of the chosen position,
        // limited to city and to 20 results on page 0.
        currentPage = 0;
        query = new PoiSearch.Query("", "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        //当前map中心点的精度值
        LatLonPoint lpTemp = convertToLatLonPoint(mFinalChoosePosition);
        if (lpTemp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lpTemp点为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(lpTemp, 5000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }


    }

    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is the success code; any other code is dropped without a message and leaves the
        // list as it was.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result is used only if it answers the latest query, so a late reply from an
                // earlier search cannot overwrite the list of a newer one.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    // 取得第一页的poiitem数据，页数从数字0开始
                    poiItems = poiResult.getPois();
                    poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字相关的城市信息

                    // The list is rebuilt with mAddressEntityFirst, when set, at index 0, followed by the
                    // POIs, which all start unchosen.
                    mDatas.clear();
                    if (mAddressEntityFirst != null) mDatas.add(mAddressEntityFirst);

                    for (PoiItem poiItem : poiItems) {

                        Log.d("mapdev==", "得到的数据 poiItem " + poiItem.getSnippet() + "===poiItem.getAdCode()==" + poiItem.getAdCode());

                        AddressSearchTextInfo addressEntity = new AddressSearchTextInfo(poiItem.getTitle(), poiItem.getSnippet(), false, poiItem.getLatLonPoint(), poiItem.getAdCode(), poiItem.getCityCode());

                        mDatas.add(addressEntity);
                    }
                    // After a drag, index 0 is the reverse-geocoded centre, or the first POI if
                    // geocoding failed; either way one entry starts chosen for the save button.
                    if (isHandDrag == true && !mDatas.isEmpty()) {//如果此时为手动拖动，则需要将第一项设置为选中，如果不是手动拖动，则需要把选中状态改为当前选中的item标记
                        mDatas.get(0).setChoose(true);
                    }

                    mRvAddressAdapter.notifyDataSetChanged();//通知Adapter改变

                }
            } else {
                // A null result or query under code 1000 gets a toast.
                AlertHelper.getInstance(this).showCenterToast("对不起，没有搜索到相关数据！");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiitem, int rcode) {

    }

    /**
     * 开始进行poi搜索(关键字)
     */
    protected void doSearchQueryWithKeyWord(String key) {
        // Unlike doSearchQuery, this centres the 5000 m bound on the start position lp, not on the
        // current map centre, and filters by key.
        currentPage = 0;
        query = new PoiSearch.Query(key, "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        if (lp != null) {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // 设置搜索区域为以lp点为圆心，其周围5000米范围
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
            poiSearch.searchPOIAsyn();// 异步搜索
        }


    }

    //直接获取地址
    public void getAddress(com.amap.api.maps.model.LatLng latLonPoint) {
        // Looks for an address within 200 m of the point, in AMap coordinates; the answer arrives
        // asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(convertToLatLonPoint(latLonPoint), 200, GeocodeSearch.AMAP);

        geocoderSearch.getFromLocationAsyn(query);
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is success; 27 and 32 get their own network and key messages, and any other code is
        // shown after a generic message.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                addressName = result.getRegeocodeAddress().getFormatAddress();
                Log.e("mapdev==", "逆地理编码回调  得到的地址：" + addressName);
                // The top entry is created already chosen and uses the formatted address as both
                // title and snippet.
                mAddressEntityFirst = new AddressSearchTextInfo(addressName, addressName, true, convertToLatLonPoint(mFinalChoosePosition));//顶部完整地址也算入
            } else {
                AlertHelper.getInstance(this).showCenterToast(com.seltevo.production.R.string.production_no_result);
            }
        } else if (rCode == 27) {
            AlertHelper.getInstance(this).showCenterToast(com.seltevo.production.R.string.production_error_network);
        } else if (rCode == 32) {
            AlertHelper.getInstance(this).showCenterToast(com.seltevo.production.R.string.production_error_key);
        } else {
            AlertHelper.getInstance(this).showCenterToast(getString(com.seltevo.production.R.string.production_error_other)
                    + rCode);
        }
        //逆地理编码完成后再搜索周边，保证顶部地址在列表首位
        doSearchQuery();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    /**
     * Used for list entries, whose positions are search-service LatLonPoints, before they are
     * handed to the map camera.
     */
    public LatLng convertToLatLng(LatLonPoint latLonPoint) {
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * Turns a map LatLng into the LatLonPoint type that the geocode and POI search APIs take.
     */
    public static LatLonPoint convertToLatLonPoint(com.amap.api.maps.model.LatLng latlon) {
        return new LatLonPoint(latlon.latitude, latlon.longitude);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapview.onResume();
        whetherToShowDetailInfo(false);
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapview.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocationClient exists only when initLoc ran, so the location client is stopped and
        // released only in that case.
        if (mapview != null) mapview.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The search button opens the text-search screen around the current centre; its answer
        // comes back in onActivityResult under OPEN_SEARCH.
        if (i == com.seltevo.production.R.id.iv_search) {
            Intent intent = new Intent(this, SeaechTextAddressActivity.class);
            intent.putExtra("city", city);
            intent.putExtra("point", mFinalChoosePosition);
            startActivityForResult(intent, OPEN_SEARCH);

            isBackFromSearchChoose = false;//设置为非来自搜索选择地址界面

        } else if (i == com.seltevo.production.R.id.ll_save_layout) {//保存并返回页面

            AddressSearchTextInfo finalChooseEntity = null;
            // Takes the last chosen entry if several are chosen; if none is chosen, the user gets
            // a toast and the activity stays open.
            for (AddressSearchTextInfo searchTextEntity : mDatas) {
                if (searchTextEntity.isChoose()) {
                    finalChooseEntity = searchTextEntity;
                }
            }

            if (finalChooseEntity != null) {
                Log.e("mapdev==", "最终点击发送到要上一页的数据：\n "
                        + "经度" + finalChooseEntity.getLatLonPoint().getLongitude() + "\n 纬度" + finalChooseEntity.getLatLonPoint().getLatitude() + "\n 地址" + finalChooseEntity
                        .getSnippet() + "\n 行政编码" + finalChooseEntity.getAdCode() + "==" + finalChooseEntity.getCityCode());
                //Gson解析
                String resultStr = new Gson().toJson(finalChooseEntity);
                Intent intentResult = new Intent();
                intentResult.putExtra("backEntity", resultStr);
                //放值完成，转向第一个页面
                setResult(1000, intentResult);
                finish();
            } else {
                AlertHelper.getInstance(this).showCenterToast("亲，必须要选择一个地址返回哟！！");

            }

        }

    }

    //是否显示详细地址信息
    private void whetherToShowDetailInfo(boolean isToShow) {


    }

    @Override
    public void onMapClick(com.amap.api.maps.model.LatLng latLng) {
        // Tapping the map only shows the tapped coordinates and does not change the selection.
        AlertHelper.getInstance(this).showCenterToast("点击地图结果：  经度：" + latLng.longitude + "   纬度： " + latLng.latitude);

    }

    /**
     * //---------------------------------------------------------城市，行政区---------------------------------------------
     */
    //推荐城市查询
    private void showSuggestCity(List<SuggestionCity> cities) {
        // Builds one toast text with one line per city, giving its name, area code and adcode.
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:" + cities.get(i).getAdCode() + "\n";
        }
        AlertHelper.getInstance(this).showCenterToast(infomation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored; the returned entry must be a Parcelable
        // AddressSearchTextInfo under "backEntity".
        if (requestCode == OPEN_SEARCH && resultCode == RESULT_OK) {
            //接受发回来的值，改变地图移动
            final AddressSearchTextInfo backEntity = (AddressSearchTextInfo) data.getParcelableExtra("backEntity");

            // The returned entry becomes the chosen top row. Moving the camera then reaches the
            // isBackFromSearchChoose branch of onCameraChangeFinish, which re-runs the nearby
            // search around the new point.
            mAddressEntityFirst = backEntity;
            mAddressEntityFirst.setChoose(true);

            isBackFromSearchChoose = true;//设置为来自搜索地址界面

            isHandDrag = false;//设置为非手动拖动
            mRvAddressAdapter.notifyDataSetChanged();

            //将地图移动到选中的位置
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(backEntity.getLatLonPoint().getLatitude(), backEntity.getLatLonPoint().getLongitude()), 17));

        }
    }


    //----------------------------------地图滑动结束监听----------------------------------------------

    @Override
    public void onCameraChange(com.amap.api.maps.model.CameraPosition cameraPosition) {

    }

    /**
     * The point that the nearby search, the search screen and the top geocoded entry all use; it
     * is updated by list taps and by every finished camera move.
     */
    private LatLng mFinalChoosePosition;//最终选中的位置

    @Override
    public void onCameraChangeFinish(com.amap.api.maps.model.CameraPosition cameraPosition) {//地图移动结束

        // The camera target is the map centre, where the fixed screen marker sits, so the address
        // chosen is the one under that marker.
        mFinalChoosePosition = cameraPosition.target;
        Log.d("mapdev==", "拖动地图 Finish changeCenterMarker" + " 经度" + mFinalChoosePosition.longitude + "   纬度：" + mFinalChoosePosition.latitude);

        startJumpAnimation();

        //修改下方显示项
        if (isHandDrag || isFirstLoadList) {//是手动拖动地图而引发的调用，则需要逆地理编码处理   或是第一次加载
            // The old top entry is cleared first, so if geocoding fails the rebuilt list holds
            // only POIs. onRegeocodeSearched then calls doSearchQuery, so the list is rebuilt once
            // the address is known.
            mAddressEntityFirst = null;
            getAddress(cameraPosition.target);
        } else {//地址是在顶部选择后， UI 重新加载， 设置对应位置
            // A result from the search screen needs new neighbouring POIs around its point, while
            // a list tap only needs the chosen marks redrawn.
            if (isBackFromSearchChoose) {
                doSearchQuery();
            } else {
                mRvAddressAdapter.notifyDataSetChanged();
            }
        }

        // The flags are reset before the asynchronous geocode and search callbacks arrive, so
        // onPoiSearched treats the rebuild as a drag and marks index 0 as chosen.
        isHandDrag = true;//回调完毕，重置构造变量为手动拖动
        isFirstLoadList = false;//完成首次加载地址
        isBackFromSearchChoose = false;

    }


    //-----------------------------------中间屏幕Marker-----------------------------------------------
    Marker screenMarker = null;

    /**
     * 计算屏幕中心marker上方的目标点
     */
    public void startJumpAnimation() {
        // Projects the screen marker to pixels, moves the point 125 dp up and converts it back to
        // a map position.
        if (screenMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            LatLng latLng = screenMarker.getPosition();
            Point point = mAMap.getProjection().toScreenLocation(latLng);
            point.y -= dip2px(this, 125);
            mAMap.getProjection().fromScreenLocation(point);

        } else {
            Log.e("amap", "screenMarker is null");
        }
    }

    /**
     * Rounds to the nearest pixel: with density 3.0, 125 dp gives 125 × 3 + 0.5 = 375.5, which
     * truncates to 375 px.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
