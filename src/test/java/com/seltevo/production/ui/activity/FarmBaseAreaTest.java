/*
 * Drives the base and area screens as a user would, with AMap's device location and place search
 * fed fixed data, and checks the rows the server stores. pickOnMap is shared by both forms: it
 * opens the map picker for the form's result, optionally narrows the places through the text
 * search, and saves the chosen address back into the form. The test counts the server's farm and
 * farmarea rows first, so it can find the new records by index even when earlier records exist.
 */
package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.Producer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * J27: bases and areas (route production/farmarea/main): a base added with its address found on
 * the map by search, an area added at the device's place, both listed, the area edited.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmBaseAreaTest {

    /**
     * Clears the fixed device location and search places after each test, so the next test starts
     * without them.
     */
    @After
    public void forgetPlaces() {
        AMapLocationClient.setDeviceLocation(null);
        PoiSearch.setPlaces(null);
    }

    static PoiItem place(String title, String address, double lat, double lon) {
        // The POI id and title are the same string; area and city codes are fixed for every place.
        PoiItem item = new PoiItem(title, new LatLonPoint(lat, lon), title, address);
        item.setAdCode("230110");
        item.setCityCode("0451");
        return item;
    }

    /** Picks the map's address (searching for the words when given) and hands it to the form. */
    static void pickOnMap(android.app.Activity form, String words) {
        MapBasicActivity map = startedForResult(form, MapBasicActivity.class);
        RecyclerView places = map.findViewById(R.id.mRvAddress);
        // The map lists the search places around the device; both fixed places must be in its list
        // before going on.
        await(() -> count(places) >= 2);
        if (words != null) {
            Touch.tap(map.findViewById(R.id.iv_search));
            SeaechTextAddressActivity search = startedForResult(map, SeaechTextAddressActivity.class);
            type(search.findViewById(R.id.mEtContent), words);
            RecyclerView found = search.findViewById(R.id.mRvSearchText);
            // Only one of the two fixed places matches the words, so exactly one result row is
            // expected, and its title is the words plus 农场.
            await(() -> count(found) == 1);
            Touch.tapRow(found, 0, words + "农场");
            returnResult(search, map);
            // After the search returns, the map's first row must become the place that was found,
            // since saving takes that address.
            await(() -> count(places) >= 1 && allTexts(row(places, 0)).contains(words + "农场"));
        }
        // Without words the map's first place is saved; for the area that is 香坊农场, which is why
        // its address is 香福路1号.
        Touch.tap(map.findViewById(R.id.ll_save_layout), "保存");
        returnResult(map, form);
    }

    @Test
    public void j27_addBaseAndAreaFromTheMapListAndEditThem() {
        login();
        home();
        AMapLocation device = new AMapLocation("gps");
        device.setLatitude(45.7500);
        device.setLongitude(126.6300);
        device.setCity("哈尔滨市");
        device.setStreet("香福路");
        device.setAdCode("230110");
        AMapLocationClient.setDeviceLocation(device);
        PoiSearch.setPlaces(Arrays.asList(place("香坊农场", "哈尔滨市香坊区香福路1号", 45.7501, 126.6301),
                place("东岗农场", "哈尔滨市香坊区东岗路8号", 45.7600, 126.6500)));
        // Location permission is granted before the screens open, so the map can read the device's
        // place without asking.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        int bases = TestBackend.SERVER.rows("farm").size();
        int areas = TestBackend.SERVER.rows("farmarea").size();
        FarmAreaManagerActivity manager = route("production/farmarea/main", FarmAreaManagerActivity.class);
        CustomNavigatorBar bar = manager.findViewById(R.id.ll_barMenu);
        TabLayout tabs = manager.findViewById(R.id.tab_question_layout);
        assertEquals("基地", tabs.getTabAt(0).getText().toString());

        // a base: its name and the address searched on the map
        Touch.tap(bar.getRightText());
        AddFarmBaseActivity addBase = started(AddFarmBaseActivity.class);
        LinearLayout fields = addBase.findViewById(R.id.ll_main_layout);
        type(fields.getChildAt(0), "香坊东岗基地");
        // Field 0 is the base's name and field 3 its plant area.
        type(fields.getChildAt(3), "300");
        tapField(fields, "基地地址");
        pickOnMap(addBase, "东岗");
        Touch.tap(addBase.findViewById(R.id.ll_btn), "保  存");
        await(() -> TestBackend.SERVER.rows("farm").size() == bases + 1);
        // The new base is the row at the old count, as the server appends at the end.
        JsonObject base = TestBackend.SERVER.rows("farm").get(bases);
        assertEquals("香坊东岗基地", base.get("name").getAsString());
        assertEquals("哈尔滨市香坊区东岗路8号", base.get("address").getAsString());
        // Longitude comes before latitude: 东岗农场 at 45.7600, 126.6500 is stored as "126.65,45.76".
        assertEquals("126.65,45.76", base.get("longAndlat").getAsString());
        assertEquals("300", base.get("plantArea").getAsString());
        RecyclerView baseList = manager.findViewById(R.id.rl_head_top);
        await(() -> texts(baseList, R.id.tv_company_name).contains("香坊东岗基地"));
        // the base's row opens the base
        Touch.tapRow(baseList, texts(baseList, R.id.tv_company_name).indexOf("香坊东岗基地"), "香坊东岗基地");
        AddFarmBaseActivity opened = started(AddFarmBaseActivity.class);
        assertTrue(allTexts(opened.findViewById(R.id.ll_main_layout)).contains("香坊东岗基地"));

        // an area at the device's place
        Touch.tap(tabs, "区域地块");
        Touch.tap(bar.getRightText());
        AddFarmAreaActivity addArea = started(AddFarmAreaActivity.class);
        LinearLayout areaFields = addArea.findViewById(R.id.ll_main_layout);
        // For an area, field 1 is the name and field 3 the land size; the unit is not typed and
        // stays 亩.
        type(areaFields.getChildAt(1), "一号地块");
        type(areaFields.getChildAt(3), "12");
        tapField(areaFields, "区域位置");
        pickOnMap(addArea, null);
        Touch.tap(((CustomNavigatorBar) addArea.findViewById(R.id.ll_barMenu)).getRightText());
        await(() -> TestBackend.SERVER.rows("farmarea").size() == areas + 1);
        JsonObject area = TestBackend.SERVER.rows("farmarea").get(areas);
        assertEquals("哈尔滨市香坊区香福路1号", area.get("address").getAsString());
        assertEquals("12", area.get("landSize").getAsString());
        assertEquals("亩", area.get("landSizeUnit").getAsString());

        // the areas' list; an area opens for viewing, then editing
        RecyclerView areaList = ((android.support.v4.app.FragmentPagerAdapter) ((android.support.v4.view.ViewPager)
                manager.findViewById(R.id.m_questionPaper)).getAdapter()).getItem(1).getView().findViewById(R.id.rl_head_top);
        await(() -> texts(areaList, R.id.tv_company_name).contains("一号地块"));
        Touch.tapRow(areaList, texts(areaList, R.id.tv_company_name).indexOf("一号地块"), "一号地块");
        AddFarmAreaActivity view = started(AddFarmAreaActivity.class);
        CustomNavigatorBar viewBar = view.findViewById(R.id.ll_barMenu);
        assertTrue(allTexts(view.findViewById(R.id.ll_main_layout)).contains("一号地块"));
        // The bar's right text first switches the opened area from viewing to editing; the second
        // tap below saves it.
        Touch.tap(viewBar.getRightText());
        type(((LinearLayout) view.findViewById(R.id.ll_main_layout)).getChildAt(1), "一号东地块");
        Touch.tap(viewBar.getRightText());
        // The edit changes the existing record, at the same index, rather than adding a new one.
        await(() -> "一号东地块".equals(TestBackend.SERVER.rows("farmarea").get(areas).get("name").getAsString()));
        await(() -> texts(areaList, R.id.tv_company_name).contains("一号东地块"));
    }
}
