package com.seltevo.weatherbureaucomponent;

import static com.seltevo.aac.AppShellTest.item;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.google.gson.JsonObject;
import com.seltevo.aac.AppShellTest;
import com.seltevo.aac.AppStart;
import com.seltevo.aac.R;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.component.helper._24SolarTerms;
import com.seltevo.component.user.entity.UserData;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.seltevo.weatherbureaucomponent.ui.activity.WeatherMainActivity;
import com.seltevo.weatherbureaucomponent.ui.activity.WeatherSelectBaseActivity;
import com.seltevo.weatherbureaucomponent.ui.activity.WeatherSelectScreneActivity;
import com.seltevo.weatherbureaucomponent.ui.activity.WebActivity;
import com.seltevo.weatherbureaucomponent.ui.fragmnet.MainMsgManagerFragment;
import com.seltevo.weatherbureaucomponent.ui.fragmnet.RongyunMsgInfoFragment;
import com.seltevo.weatherbureaucomponent.ui.fragmnet.WeatherIOTFragment;
import com.seltevo.weatherbureaucomponent.ui.fragmnet.WeatherMainFragment;
import com.seltevo.weatherbureaucomponent.ui.fragmnet.WeatherMineFragment;
import com.seltevo.weatherbureaucomponent.ui.fragmnet.WeatherSceneChildFragment;
import com.seltevo.weatherbureaucomponent.ui.fragmnet.WeatherVideoFragment;
import com.xiaojinzi.component.impl.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * The main page after a login (weather/mainPage): its tabs with the server's farms, scenes,
 * cameras and menus, the version check, the base and scene choice, the messages and the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherMainPageTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }

    static final AtomicInteger SEQ = new AtomicInteger();

    static String unique(String name) {
        return name + SEQ.incrementAndGet() + "_" + System.nanoTime() % 100000;
    }

    static JsonObject record(String... keyValues) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            r.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return r;
    }

    /** The main page as the app opens it: started from the launcher with the login it remembers. */
    static WeatherMainActivity openMainPage() {
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "2");
        return AppStart.launch(CommDateGlobal.getLoginInfo(RuntimeEnvironment.getApplication()));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(((TextView) item(list, i).itemView.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Taps the bottom bar's entry that shows the word; its page (the entry's place in the bar) shows. */
    static void showTab(WeatherMainActivity main, String word) {
        CustomViewPaper pager = main.findViewById(R.id.mManagerPaper);
        android.support.design.widget.BottomNavigationView bar = main.findViewById(R.id.mManagerBnve);
        Touch.tap(bar, word);
        int index = 0;
        while (!word.contentEquals(bar.getMenu().getItem(index).getTitle())) {
            index++;
        }
        assertEquals(index, pager.getCurrentItem());
    }

    /**
     * J11: the main tab shows the farms of farm/list on the map once the district boundary (涪陵 of
     * 重庆, as the map's district search knows it) is drawn, today's date and solar term and the home menus; the other tabs show the scenes of
     * the IoT states, the cameras, the messages and the mine rows; a newer version is offered.
     */
    @Test
    public void mainPageShowsItsTabsFromTheServer() {
        String farm = unique("青石农场");
        String scene = unique("一号大棚");
        String camera = unique("大棚摄像头");
        TestBackend.start().add("farm", record("name", farm, "longAndlat", "107.39,29.70", "siteType", "0", "chargePerson", "李四"));
        TestBackend.SERVER.add("farmscrene", record("name", scene, "status", "1"));
        TestBackend.SERVER.add("farmvideo", record("name", camera));
        // six entries with 更多: two rows of the five-wide grid
        for (String name : new String[]{"农事日历", "农事一", "农事二", "农事三", "农事四"}) {
            JsonObject menu = record("name", name, "url", "production/farmcalendar/main", "menuType", "kx0yfvih");
            menu.addProperty("ismenu", 1);
            TestBackend.SERVER.add("menu", menu);
        }
        JsonObject version = record("filePath", "http://example.invalid/app.apk", "content", "修复问题");
        version.addProperty("versionCode", 999);
        TestBackend.SERVER.add("apkparser", version);

        WeatherMainActivity main = openMainPage();
        FragmentManager fm = main.getSupportFragmentManager();
        // main tab: the farms become markers one second after the boundary is drawn
        WeatherMainFragment home = fragment(fm, WeatherMainFragment.class);
        BaiduMap map = ((MapView) home.getView().findViewById(R.id.bmapView)).getMap();
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return markerNames(map).contains(farm);
        }, 10);
        assertEquals(1, map.getPolygons().size());
        assertEquals(TimeHelper.getMonthAndDay(), text(home, R.id.tv_date));
        String solar = _24SolarTerms.getSolatName(Integer.parseInt(TimeHelper.getDateYYYY()), TimeHelper.getMonthAndDay2());
        assertEquals(solar == null ? "" : solar, text(home, R.id.tv_festival));
        RecyclerView menus = home.getView().findViewById(R.id.mRvMenu);
        TestBackend.waitFor(() -> menus.getAdapter() != null && texts(menus, R.id.name).contains("农事日历"), 10);
        assertEquals("更多", texts(menus, R.id.name).get(menus.getAdapter().getItemCount() - 1));
        // the grid shows its menus side by side and row under row, each cell as high as its entry
        Touch.settle(menus);
        assertEquals(menus.getAdapter().getItemCount(), menus.getChildCount());
        assertTrue(menus.getChildAt(5).getTop() >= menus.getChildAt(0).getBottom() && menus.getChildAt(5).getBottom() <= menus.getHeight());
        // the version check offers the newer version
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 10);
        assertEquals("修复问题", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // IoT tab: the scenes of the first state (正常)
        showTab(main, "物联网");
        WeatherIOTFragment iot = fragment(fm, WeatherIOTFragment.class);
        TabLayout states = iot.getView().findViewById(R.id.tab_layout);
        assertEquals("正常", states.getTabAt(0).getText().toString());
        WeatherSceneChildFragment normal = (WeatherSceneChildFragment) iot.getChildFragmentManager().getFragments().get(0);
        RecyclerView scenes = normal.getView().findViewById(R.id.iv_back);
        // the first page (10) of the server's scenes in that state
        List<String> normalScenes = new ArrayList<>();
        for (JsonObject r : TestBackend.SERVER.rows("farmscrene")) {
            if ("1".equals(r.get("status").getAsString()) && normalScenes.size() < 10) {
                normalScenes.add(r.get("name").getAsString());
            }
        }
        assertTrue(normalScenes.contains(scene) || normalScenes.size() == 10);
        TestBackend.waitFor(() -> texts(scenes, R.id.tv_title).equals(normalScenes), 10);

        // video tab: the company's cameras
        showTab(main, "视频");
        RecyclerView cameras = fragment(fm, WeatherVideoFragment.class).getView().findViewById(R.id.mRvVideoList);
        // the first page (20) of the server's cameras
        List<String> firstCameras = new ArrayList<>();
        for (JsonObject r : TestBackend.SERVER.rows("farmvideo")) {
            if (firstCameras.size() < 20) {
                firstCameras.add(r.get("name").getAsString());
            }
        }
        assertTrue(firstCameras.contains(camera) || firstCameras.size() == 20);
        TestBackend.waitFor(() -> texts(cameras, R.id.tv_title).equals(firstCameras), 10);

        // message and mine tabs
        showTab(main, "消息");
        TabLayout msgTabs = fragment(fm, MainMsgManagerFragment.class).getView().findViewById(R.id.server_tabs_layout);
        assertEquals(2, msgTabs.getTabCount());
        showTab(main, "我的");
        SuperTextView setting = fragment(fm, WeatherMineFragment.class).getView().findViewById(R.id.ll_setting);
        assertTrue(allText(setting).contains("设置"));
    }

    /**
     * J12: on the video tab, choosing a base and then one of its scenes closes both choice pages
     * and the tab shows that scene and its cameras.
     */
    @Test
    public void chosenBaseAndSceneComeBackToTheVideoTab() {
        String base = unique("白涛基地");
        String farmId = TestBackend.start().add("farm", record("name", base)).get("id").getAsString();
        String scene = unique("育苗棚");
        String sceneId = TestBackend.SERVER.add("farmscrene", record("name", scene, "farmId", farmId, "farmName", base))
                .get("id").getAsString();
        String camera = unique("育苗棚摄像头");
        TestBackend.SERVER.add("farmvideo", record("name", camera, "farmId", farmId, "sceneId", sceneId));
        TestBackend.SERVER.add("farmvideo", record("name", unique("别处摄像头"), "farmId", "999999", "sceneId", "999999"));

        WeatherMainActivity main = openMainPage();
        showTab(main, "视频");
        WeatherVideoFragment video = fragment(main.getSupportFragmentManager(), WeatherVideoFragment.class);
        RecyclerView cameras = video.getView().findViewById(R.id.mRvVideoList);
        TestBackend.waitFor(() -> cameras.getAdapter().getItemCount() > 0, 10);
        Touch.tap(video.getView(), "选择基地");

        WeatherSelectBaseActivity bases = AppShellTest.open(WeatherSelectBaseActivity.class);
        RecyclerView baseList = bases.findViewById(R.id.mRvBaseList);
        TestBackend.waitFor(() -> texts(baseList, R.id.tv_farm_name).contains(base), 10);
        Touch.tapRow(baseList, texts(baseList, R.id.tv_farm_name).indexOf(base), base);

        WeatherSelectScreneActivity scenes = AppShellTest.open(WeatherSelectScreneActivity.class);
        RecyclerView sceneList = scenes.findViewById(R.id.mRvBaseList);
        TestBackend.waitFor(() -> texts(sceneList, R.id.tv_scence_name).equals(Collections.singletonList(scene)), 10);
        Touch.tapRow(sceneList, 0, scene);

        assertTrue(scenes.isFinishing());
        assertTrue(bases.isFinishing());
        assertEquals(base + " " + scene, text(video, R.id.tv_farm_name));
        TestBackend.waitFor(() -> texts(cameras, R.id.tv_title).equals(Collections.singletonList(camera)), 10);
    }

    /**
     * The scene choice needs the base: without it the page says so and closes. The app opens it only
     * from a base's row, which always hands on the base, so this guard is reached by the route.
     */
    @Test
    public void sceneChoiceWithoutBaseCloses() {
        TestBackend.loginAs(RuntimeEnvironment.getApplication(), "2");
        Router.with(RuntimeEnvironment.getApplication()).hostAndPath("weather/select/scrence/page").navigate();
        WeatherSelectScreneActivity scenes = AppShellTest.open(WeatherSelectScreneActivity.class);
        assertTrue(scenes.isFinishing());
        assertEquals("参数错误！", ShadowToast.getTextOfLatestToast());
    }

    /**
     * J13: the message tab lists the message kinds and, as its second page, the chats opened
     * before; a chat opens its conversation.
     */
    @Test
    public void messageTabListsKindsAndChats() {
        Application app = RuntimeEnvironment.getApplication();
        String expert = unique("王专家");
        // as an expert's page opens a chat
        RongIM.getInstance().startConversation(app, Conversation.ConversationType.PRIVATE, "31", expert);
        shadowOf(app).getNextStartedActivity();

        WeatherMainActivity main = openMainPage();
        showTab(main, "消息");
        MainMsgManagerFragment messages = fragment(main.getSupportFragmentManager(), MainMsgManagerFragment.class);
        TabLayout tabs = messages.getView().findViewById(R.id.server_tabs_layout);
        assertEquals("消息", tabs.getTabAt(0).getText().toString());
        assertEquals("聊天记录", tabs.getTabAt(1).getText().toString());
        View kinds = messages.getChildFragmentManager().getFragments().get(0).getView();
        assertTrue(allText(kinds).containsAll(Arrays.asList("系统消息", "服务消息", "预警消息", "设备告警", "农业社区", "政策发布")));

        Touch.tap(tabs, "聊天记录");
        RongyunMsgInfoFragment chats = fragment(messages.getChildFragmentManager(), RongyunMsgInfoFragment.class);
        ListView list = (ListView) chats.getChildFragmentManager().getFragments().get(0).getView();
        assertEquals(expert, list.getAdapter().getItem(0));
        Touch.tap(list, expert);
        // a list's row takes its tap once its pressed state has shown
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(app).peekNextStartedActivity() != null;
        }, 5);
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("rong://com.seltevo.aac/conversation/private?targetId=31&title=" + android.net.Uri.encode(expert),
                chat.getData().toString());
    }

    /**
     * The weather web page loads the page a menu names, with the menu's name as its title. No screen
     * of the app opens this route with a page (the main page's web menus open production's web page),
     * so the test opens it by the route.
     */
    @Test
    public void webPageLoadsTheNamedPage() {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.loginAs(app, "2");
        String page = System.getProperty("seltevo.backend") + "pages/weather/forecast.html";
        Router.with(app).hostAndPath("weather/webview/page").putString("titleName", "天气预报").putString("url", page).navigate();
        WebActivity web = AppShellTest.open(WebActivity.class);

        assertEquals("天气预报", ((TextView) web.findViewById(R.id.mRegulatorBnve)).getText().toString());
        android.webkit.WebView inner = (android.webkit.WebView) ((android.view.ViewGroup) web.findViewById(R.id.tv_policy_type)).getChildAt(0);
        assertEquals(page, shadowOf(inner).getLastLoadedUrl());
    }

    /**
     * A farm's window on the map leads to the IoT tab, its scene list then narrowed to that farm's
     * name.
     */
    @Test
    public void farmWindowOnTheMapOpensItsScenes() {
        String farm = unique("龙潭农场");
        // south of the map's middle: its window, drawn above it, lies on the map
        TestBackend.start().add("farm", record("name", farm, "longAndlat", "107.40,29.60", "siteType", "2"));
        String scene = unique("龙潭一号棚");
        TestBackend.SERVER.add("farmscrene", record("name", scene, "farmName", farm, "status", "1"));
        String elsewhere = unique("别处大棚");
        TestBackend.SERVER.add("farmscrene", record("name", elsewhere, "farmName", unique("别的农场"), "status", "1"));

        WeatherMainActivity main = openMainPage();
        WeatherMainFragment home = fragment(main.getSupportFragmentManager(), WeatherMainFragment.class);
        MapView mapView = home.getView().findViewById(R.id.bmapView);
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return markerNames(mapView.getMap()).contains(farm);
        }, 10);
        Marker marker = mapView.getMap().getMarkers().get(markerNames(mapView.getMap()).indexOf(farm));
        // the map lies below the menus: the page scrolled down to it as a finger does
        Touch.tap(Touch.scrollTo(mapView.findViewWithTag(marker)));
        assertNotNull(mapView.getMap().getInfoWindow());
        // the window's top line, where the base's name shows
        Touch.tap(Touch.scrollTo(mapView.findViewWithTag(mapView.getMap().getInfoWindow())), 0.5f, 0.15f);

        assertEquals(1, ((CustomViewPaper) main.findViewById(R.id.mManagerPaper)).getCurrentItem());
        WeatherIOTFragment iot = fragment(main.getSupportFragmentManager(), WeatherIOTFragment.class);
        for (Fragment page : iot.getChildFragmentManager().getFragments()) {
            assertEquals(farm, text(page, R.id.tv_subsidy_basis_text));
        }
        WeatherSceneChildFragment normal = (WeatherSceneChildFragment) iot.getChildFragmentManager().getFragments().get(0);
        RecyclerView scenes = normal.getView().findViewById(R.id.iv_back);
        TestBackend.waitFor(() -> texts(scenes, R.id.tv_title).equals(scenesOf(farm, null)), 10);
        assertTrue(scenesOf(farm, null).contains(scene) && !scenesOf(farm, null).contains(elsewhere));
    }

    /**
     * The mine tab's picture becomes the user's avatar: the picked file is uploaded, the upload is
     * set as the avatar on the server and kept in the stored login.
     */
    @Test
    public void pickedPictureBecomesTheAvatar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WeatherMainActivity main = openMainPage();
        showTab(main, "我的");
        Touch.tap(fragment(main.getSupportFragmentManager(), WeatherMineFragment.class).getView().findViewById(R.id.iv_headimg));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        java.io.File picture = new java.io.File(app.getCacheDir(), "head.jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        String userId = CommDateGlobal.getLoginResultInfo(app).id;
        TestBackend.waitFor(() -> CommDateGlobal.getLoginResultInfo(app).avatar != null, 10);

        String stored = null;
        for (JsonObject u : TestBackend.SERVER.rows("user")) {
            if (u.get("id").getAsString().equals(userId)) {
                stored = u.get("avatar").getAsString();
            }
        }
        assertTrue(stored.endsWith("_head.jpg"));
        assertArrayEquals(new byte[]{1, 2, 3}, TestBackend.SERVER.file(stored));
        assertTrue(CommDateGlobal.getLoginResultInfo(app).avatar.endsWith("files/" + stored));
        // the saved avatar is handed to the mine page without a conversion error
        assertFalse(ShadowToast.showedToast("onActivityResult 转换异常！"));
    }

    /**
     * An IoT state page's farm filter: the farm picked (after "全部") narrows its scenes to that farm;
     * "全部" again (sent with no farm id) lists every farm's scenes.
     */
    @Test
    public void pickedFarmNarrowsTheScenesAndAllListsEveryFarms() {
        String farm = unique("马武农场");
        String farmId = TestBackend.start().add("farm", record("name", farm)).get("id").getAsString();
        String scene = unique("马武二号棚");
        TestBackend.SERVER.add("farmscrene", record("name", scene, "farmId", farmId, "farmName", farm, "status", "1"));
        String other = unique("别的农场");
        String otherId = TestBackend.SERVER.add("farm", record("name", other)).get("id").getAsString();
        String elsewhere = unique("别处温室");
        TestBackend.SERVER.add("farmscrene", record("name", elsewhere, "farmId", otherId, "farmName", other, "status", "1"));

        WeatherMainActivity main = openMainPage();
        showTab(main, "物联网");
        WeatherIOTFragment iot = fragment(main.getSupportFragmentManager(), WeatherIOTFragment.class);
        WeatherSceneChildFragment normal = (WeatherSceneChildFragment) iot.getChildFragmentManager().getFragments().get(0);
        RecyclerView scenes = normal.getView().findViewById(R.id.iv_back);
        TestBackend.waitFor(() -> scenes.getAdapter().getItemCount() > 0, 10);
        assertEquals("全部", pickFarm(normal, farm).get(0));
        assertEquals(farm, text(normal, R.id.tv_subsidy_basis_text));
        TestBackend.waitFor(() -> texts(scenes, R.id.tv_title).equals(scenesOf(farm, farmId)), 10);
        assertTrue(scenesOf(farm, farmId).contains(scene) && !scenesOf(farm, farmId).contains(elsewhere));

        pickFarm(normal, "全部");
        assertEquals("全部", text(normal, R.id.tv_subsidy_basis_text));
        TestBackend.waitFor(() -> texts(scenes, R.id.tv_title).equals(Arrays.asList(scene, elsewhere)), 10);
    }

    /**
     * Taps the farm filter until its picker shows (the first tap fetches the farms), turns the wheel
     * to the farm and taps the picker's confirm; gives the farms the picker offered.
     */
    static List<String> pickFarm(WeatherSceneChildFragment page, String farm) {
        TestBackend.waitFor(() -> {
            Touch.tap(page.getView().findViewById(R.id.tv_subsidy_basis));
            return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                    && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
        }, 10);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker wheel = findWheel(picker.getWindow().getDecorView());
        List<String> farms = Arrays.asList(wheel.getDisplayedValues());
        wheel.setValue(farms.indexOf(farm));
        Touch.tap(picker.getWindow().getDecorView(), "确定");
        return farms;
    }

    /**
     * The first page (10) of the server's scenes in the first state (正常) that a farm filter lets
     * through: a scene without the farm's name or id is not held back.
     */
    static List<String> scenesOf(String farmName, String farmId) {
        List<String> out = new ArrayList<>();
        for (JsonObject r : TestBackend.SERVER.rows("farmscrene")) {
            if ("1".equals(r.get("status").getAsString()) && out.size() < 10
                    && (farmId == null || !r.has("farmId") || r.get("farmId").getAsString().equals(farmId))
                    && (!r.has("farmName") || r.get("farmName").getAsString().contains(farmName))) {
                out.add(r.get("name").getAsString());
            }
        }
        return out;
    }

    static android.widget.NumberPicker findWheel(View view) {
        if (view instanceof android.widget.NumberPicker && view.getVisibility() == View.VISIBLE) {
            return (android.widget.NumberPicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.NumberPicker found = findWheel(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown in the view and its children. */
    static List<String> allText(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(allText(group.getChildAt(i)));
            }
        }
        return out;
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static List<String> markerNames(BaiduMap map) {
        List<String> names = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            names.add(((UserData.CameraLatResult.ListBean) m.getExtraInfo().getSerializable("cameraInfo")).name);
        }
        return names;
    }
}
