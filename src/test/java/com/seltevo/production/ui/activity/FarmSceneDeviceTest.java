/*
 * Drives the scene, sensor and control screens against records put straight into the test server.
 * Before each test a base is created with two scenes, one in status 1 and one in status 3; their
 * names end with the base's id, so rows from other tests' bases can't match them. rowWith,
 * tapRowWith and page find list rows by their text and pager pages by position, waiting for lists
 * that load asynchronously. The camera test expects the login to the given camera address to fail,
 * and the control test reads the switched channel back from the server's farmcontrol rows.
 */
package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.Producer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.widget.SegmentControl;
import com.seltevo.production.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * J28: the scenes of a base and their state, a scene's details with its cameras (which can't be
 * reached). J29: a scene's sensors and their records, and a control channel switched.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmSceneDeviceTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }
    /**
     * Server ids of this test's base and of its status 1 scene; sensors, cameras and controls are
     * attached to that scene.
     */
    int farm;
    int greenhouse;
    /**
     * Scene names of the status 1 and status 3 scenes, including the base id.
     */
    String working;
    String offline;

    @Before
    public void farmWithScenes() {
        LoginData.LoginResultInfo me = login();
        farm = add("farm", "{\"name\":\"东岗基地\",\"companyNo\":\"" + me.user.companyNo + "\"}");
        working = "一号大棚" + farm;
        offline = "二号大棚" + farm;
        // Status 1 puts this scene on the first state page; status 3 puts the other scene on the
        // 设备离线 page only.
        greenhouse = add("farmscrene", "{\"name\":\"" + working + "\",\"farmId\":" + farm + ",\"status\":1,\"productContent\":\"番茄\",\"address\":\"东岗路8号\",\"imgUrl\":\"scene.png\"}");
        add("farmscrene", "{\"name\":\"" + offline + "\",\"farmId\":" + farm + ",\"status\":3,\"imgUrl\":\"scene.png\"}");
    }

    /** The row of the list whose text with that id is the given one. */
    static View rowWith(RecyclerView list, int id, String text) {
        await(() -> texts(list, id).contains(text));
        // The index found by text is the row's adapter position, which row() then resolves to its
        // view.
        return row(list, texts(list, id).indexOf(text));
    }

    /** Taps the row of the list that shows the text. */
    static void tapRowWith(RecyclerView list, int id, String text) {
        await(() -> texts(list, id).contains(text));
        Touch.tapRow(list, texts(list, id).indexOf(text), text);
    }

    static View page(ViewPager pager, int position) {
        // Takes the view of the fragment that the adapter returns for the position; the view is
        // null until that page has been created.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void j28_scenesByStateAndASceneWithItsCameras() {
        add("farmvideo", "{\"name\":\"大棚摄像头\",\"farmId\":" + farm + ",\"sceneId\":" + greenhouse
                + ",\"linkIp\":\"10.0.0.8\",\"devicePort\":8000,\"loginUser\":\"admin\",\"loginPwd\":\"pw\",\"channelNo\":1,\"deviceType\":\"1\"}");
        MainActivity home = home();
        // the home page shows the working scenes; 查看全部 opens the scenes by state
        RecyclerView homeScenes = home.findViewById(R.id.mRvList);
        tapRowWith(homeScenes, R.id.tv_title, working);
        started(HouseDetailActivity.class);
        Touch.tap(home.findViewById(R.id.rl_view_all), "查看全部");
        FarmSceneStatusManagerActivity states = started(FarmSceneStatusManagerActivity.class);
        TabLayout tabs = states.findViewById(R.id.tab_layout);
        ViewPager pager = states.findViewById(R.id.m_stateScenePaper);
        // The state screen has five pages, one per scene state; the first is 正常 and the third
        // 设备离线.
        assertEquals(5, pager.getAdapter().getCount());
        RecyclerView normal = page(pager, 0).findViewById(R.id.mRvList);
        rowWith(normal, R.id.tv_title, working);
        assertTrue(!texts(normal, R.id.tv_title).contains(offline));
        Touch.tap(tabs, "设备离线");
        assertEquals("设备离线", tabs.getTabAt(2).getText().toString());
        RecyclerView offlineList = page(pager, 2).findViewById(R.id.mRvList);
        rowWith(offlineList, R.id.tv_title, offline);
        assertTrue(!texts(offlineList, R.id.tv_title).contains(working));

        // the list of scenes
        FarmSceneListActivity sceneList = route("production/scenelist/main", FarmSceneListActivity.class);
        tapRowWith(sceneList.findViewById(R.id.rl_head_top), R.id.tv_title, working);
        started(HouseDetailActivity.class);

        // a scene's details and cameras; its camera can't be reached
        Touch.tap(tabs, "正常");
        tapRowWith(normal, R.id.tv_title, working);
        HouseDetailActivity scene = started(HouseDetailActivity.class);
        // The scene's name, address and camera list load asynchronously; the one camera added
        // above must be listed before the details are opened.
        await(() -> scene.tv_scene_name != null && ("场景名称：" + working).equals(scene.tv_scene_name.getText().toString())
                && scene.rv_layout != null && count(scene.rv_layout) == 1);
        Touch.tap(scene.findViewById(R.id.ll_barMenu), "详情");
        assertTrue(scene.tv_scene_name.isShown());
        assertEquals("场景地址：东岗路8号", scene.tv_address.getText().toString());
        // 确定 closes the details dialog, which hides the name shown in it.
        Touch.tap(scene.tv_scene_name.getRootView(), "确定");
        assertTrue(!scene.tv_scene_name.isShown());
        Touch.tap(scene.findViewById(R.id.ll_select_video), "切换视频");
        Touch.tapRow(scene.rv_layout, 0, "大棚摄像头");
        // The camera at the configured address can't be logged into, so the toast reports the
        // failure, while the chosen camera's name and the play button stay shown.
        await(() -> "登录失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("大棚摄像头", ((TextView) scene.findViewById(R.id.tv_voide_name)).getText().toString());
        assertEquals(View.VISIBLE, scene.findViewById(R.id.iv_play_btn).getVisibility());
    }

    @Test
    public void j29_sensorValuesRecordsAndASwitchedChannel() {
        add("farmsensor", "{\"farmId\":" + farm + ",\"sceneId\":" + greenhouse + ",\"groupName\":\"一号采集器\",\"sensorCategory\":1,"
                + "\"sensorCategoryName\":\"空气温度\",\"sensorCategoryUnit\":\"℃\",\"name\":\"温度一\",\"guid\":\"S-1\",\"measure\":\"01\","
                + "\"categoryMinRange\":0,\"categoryMaxRange\":50,\"status\":1,\"updateTime\":\"2026-05-01 08:00:00\"}");
        add("farmsensor", "{\"farmId\":" + farm + ",\"sceneId\":" + greenhouse + ",\"groupName\":\"一号采集器\",\"sensorCategory\":2,"
                + "\"sensorCategoryName\":\"土壤湿度\",\"sensorCategoryUnit\":\"%\",\"name\":\"湿度一\",\"guid\":\"S-2\",\"measure\":\"02\","
                + "\"categoryMinRange\":0,\"categoryMaxRange\":100,\"status\":3,\"updateTime\":\"2026-05-01 08:00:00\"}");
        // Two records belong to sensor S-1 and one to S-2; only S-1's two should appear in its
        // record list, oldest first.
        add("farmsensorrecord", "{\"guid\":\"S-1\",\"name\":\"温度一\",\"value\":21.5,\"sensorCategoryUnit\":\"℃\",\"createTime\":\"2026-05-01 08:00:00\"}");
        add("farmsensorrecord", "{\"guid\":\"S-1\",\"name\":\"温度一\",\"value\":23.0,\"sensorCategoryUnit\":\"℃\",\"createTime\":\"2026-05-01 09:00:00\"}");
        add("farmsensorrecord", "{\"guid\":\"S-2\",\"name\":\"湿度一\",\"value\":40,\"sensorCategoryUnit\":\"%\",\"createTime\":\"2026-05-01 09:00:00\"}");
        // Two channels of one group 灌溉泵: 开 is currently off (0) and 关 on (1); switching the group
        // on is expected to set 开 to 1.
        int on = add("farmcontrol", "{\"farmId\":" + farm + ",\"sceneId\":" + greenhouse + ",\"controlCategory\":1,\"controlCategoryName\":\"水泵\","
                + "\"groupName\":\"灌溉泵\",\"name\":\"开\",\"switchStatus\":0,\"status\":1}");
        int off = add("farmcontrol", "{\"farmId\":" + farm + ",\"sceneId\":" + greenhouse + ",\"controlCategory\":1,\"controlCategoryName\":\"水泵\","
                + "\"groupName\":\"灌溉泵\",\"name\":\"关\",\"switchStatus\":1,\"status\":1}");

        // sensors of the first scene, by collector and kind; an offline one says so
        FarmSensorActivity sensors = route("production/farmsensor/main", FarmSensorActivity.class);
        RecyclerView groups = sensors.findViewById(R.id.mChildRv);
        // the first scene's sensors come first; then the greenhouse is chosen, and its sensors replace them
        await(() -> count(groups) == 1);
        RecyclerView.Adapter<?> first = groups.getAdapter();
        tapRowWith(sensors.findViewById(R.id.mRvList), R.id.tv_title, working);
        await(() -> groups.getAdapter() != first && count(groups) == 1 && "一号采集器".equals(((TextView) row(groups, 0).findViewById(R.id.tv_title)).getText().toString()));
        // Rows nest three deep: collector group, then sensor kind, then sensors; humidity is the
        // second kind and temperature the first.
        RecyclerView kinds = row(groups, 0).findViewById(R.id.mChildRv);
        assertEquals(2, count(kinds));
        RecyclerView humidity = row(kinds, 1).findViewById(R.id.mChildRv);
        assertEquals("离线", ((TextView) row(humidity, 0).findViewById(R.id.tv_state)).getText().toString());
        RecyclerView temperature = row(kinds, 0).findViewById(R.id.mChildRv);
        // A working sensor shows its range with its unit, from categoryMinRange and
        // categoryMaxRange.
        assertEquals("0~50 ℃", ((TextView) row(temperature, 0).findViewById(R.id.tv_val)).getText().toString());

        // a sensor's records
        Touch.tapRow(temperature, 0, "温度一");
        FarmSensorRecordListActivity records = started(FarmSensorRecordListActivity.class);
        RecyclerView values = records.findViewById(R.id.rl_head_top);
        await(() -> count(values) == 2);
        assertEquals(java.util.Arrays.asList("21.5", "23.0"), texts(values, R.id.tv_value));

        // the pump's group switched on: the server records the 开 channel on
        FarmControlActivity controls = route("production/farmcontrol/main", FarmControlActivity.class);
        // the first scene's controls come first; then the greenhouse is chosen
        await(() -> controls.mTablayout.getVisibility() == View.GONE || controls.mMyproductPaper.getAdapter() != null);
        tapRowWith(controls.findViewById(R.id.mRvControlList), R.id.tv_title, working);
        ViewPager kindsOfControl = controls.findViewById(R.id.m_myHouseTypePaper);
        // the page shown (a scene's page stays the fragment first made for it)
        await(() -> kindsOfControl.getAdapter() != null && kindsOfControl.getAdapter().getCount() == 1 && kindsOfControl.getChildCount() == 1
                && count(kindsOfControl.getChildAt(0).findViewById(R.id.ll_data_node)) == 1
                && "灌溉泵".equals(((TextView) row(kindsOfControl.getChildAt(0).findViewById(R.id.ll_data_node), 0).findViewById(R.id.tv_name)).getText().toString()));
        RecyclerView pumps = kindsOfControl.getChildAt(0).findViewById(R.id.ll_data_node);
        assertEquals("灌溉泵", ((TextView) row(pumps, 0).findViewById(R.id.tv_name)).getText().toString());
        SegmentControl onOff = row(pumps, 0).findViewById(R.id.switch_button4);
        assertEquals(0, onOff.getSelectedIndex());
        // The control must have a size before a touch can map to a segment; an up event at x 150
        // of 200 falls in its right half, the on segment.
        onOff.layout(0, 0, 200, 50);
        onOff.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, 10, 0));
        // The server row of the 开 channel, found by its id, must now have switchStatus 1.
        await(() -> TestBackend.SERVER.rows("farmcontrol").stream().anyMatch(c -> c.get("id").getAsInt() == on && c.get("switchStatus").getAsInt() == 1));
        await(() -> "发送指令成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(off > 0);
        // a scene without controls: the pump's page goes
        tapRowWith(controls.findViewById(R.id.mRvControlList), R.id.tv_title, offline);
        // A scene with no controls hides the tabs and leaves the control pager with no pages.
        await(() -> controls.mTablayout.getVisibility() == View.GONE && kindsOfControl.getAdapter().getCount() == 0);
    }
}
