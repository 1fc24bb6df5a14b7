/*
 * Runs the manager side of the app end to end under Robolectric against the TestBackend stub
 * server. Each test seeds the server's rows, logs in through home() to reach MainManagerActivity,
 * then moves through the home's menu, bottom bar and page entries by tapping shown text through
 * Touch. Afterwards it checks the shown views and the rows and files the server stored. setUp
 * starts the backend, registers the account and seeds the shared rows before any test body runs,
 * and finishRequests runs after each test. A page reached by navigation is built by started(),
 * which pops the next started intent, so started() must follow the tap that starts the page. Other
 * helpers walk the shown view tree, work picker dialogs and hand results between pages.
 */
package com.seltevo.managercomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.widget.X5WebView;
import com.seltevo.managercomponent.ui.activity.AddDisasterWarningActivity;
import com.seltevo.managercomponent.ui.activity.AgriculturalManagerActivity;
import com.seltevo.managercomponent.ui.activity.CommonActivity;
import com.seltevo.managercomponent.ui.activity.DisasterDetailActivity;
import com.seltevo.managercomponent.ui.activity.DisasterWarningActivity;
import com.seltevo.managercomponent.ui.activity.FolderActivity;
import com.seltevo.managercomponent.ui.activity.MainManagerActivity;
import com.seltevo.managercomponent.ui.activity.ManagerDisasterInfoActivity;
import com.seltevo.managercomponent.ui.activity.ManagerProductInfoActivity;
import com.seltevo.managercomponent.ui.activity.PolicyActivity;
import com.seltevo.managercomponent.ui.activity.PolicyDetailActivity;
import com.seltevo.managercomponent.ui.activity.PublishPolicyActivity;
import com.seltevo.managercomponent.ui.activity.SelectAreaActivity;
import com.seltevo.managercomponent.ui.activity.WebActivity;
import com.seltevo.managercomponent.ui.fragment.ManagerMainFragment;
import com.seltevo.managercomponent.ui.fragment.ManagerMsgFragment;
import com.seltevo.networklib.di.module.GlobalConfigModule;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.user.ui.activity.LoginActivity;
import com.seltevo.weatherbureaucomponent.ui.activity.WeatherMainActivity;
import com.xiaojinzi.component.impl.Router;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The manager's jobs as the app runs them for a manager (user type "9"), from the login page: pages
 * reached through the home's menu, bottom bar and the screens' own entries, each tapped through Touch
 * by its word or row text; requests through the real presenters to the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        // JUnit runs this after every test, failed ones included, so no request left over from one
        // test reaches the next.
        TestBackend.finishRequests();
    }

    /** The manager's account, as the back office registered it. */
    static final String MANAGER = "manager1", PASSWORD = "pw123456";

    /**
     * The Robolectric application for the current test, set in setUp. Its shadow supplies the
     * queue of started intents and the granted permissions.
     */
    Application app;

    @Before
    public void setUp() {
        // The backend starts before anything else here, because the account and the seed rows
        // below are written to TestBackend.SERVER.
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // home() logs in with these same two constants, so the login's answer is this account's.
        TestBackend.SERVER.addAccount(MANAGER, PASSWORD, "9");
        // the permissions the login page asks for, allowed
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CHANGE_WIFI_STATE);
        // The seed runs before every test, so each test's own rows sit on top of the two
        // dictionaries, three statistics rows, two areas and six menus added here.
        seed();
    }

    /** What the back office has stored: dictionaries, categories, areas, statistics, menus, adverts. */
    static void seed() {
        // Each dictionary is a named row whose childList pairs a shown name with a stored num. The
        // add-warning test picks 严重 on the level wheel and expects disasterLeavel "3" to be
        // stored. It picks 洪涝 on the type wheel and expects disasterType "2".
        JsonObject level = row("name", "预警等级");
        level.add("childList", children("一般", "1", "较重", "2", "严重", "3", "特别严重", "4"));
        TestBackend.SERVER.add("dict", level);
        JsonObject type = row("name", "灾害预警类型");
        type.add("childList", children("干旱", "1", "洪涝", "2"));
        TestBackend.SERVER.add("dict", type);
        // These rows feed the home's statistics. The home test expects two product tabs, 水稻 and
        // 玉米, and two month columns for 水稻. Month 1 holds output 100 and sale 60, and month 2
        // holds output 120. The sale chart's first value, 300, is month 1's saleMoney.
        TestBackend.SERVER.add("viewdata", row("name", "水稻", "month", "1", "outputCount", "100", "saleCount", "60", "saleMoney", "300"));
        TestBackend.SERVER.add("viewdata", row("name", "水稻", "month", "2", "outputCount", "120", "saleCount", "80", "saleMoney", "400"));
        TestBackend.SERVER.add("viewdata", row("name", "玉米", "month", "1", "outputCount", "50", "saleCount", "20", "saleMoney", "90"));
        // Two level-3 areas listed by SelectAreaActivity. The add-warning test taps both and
        // expects areaName "东城区,西城区".
        TestBackend.SERVER.add("areavillage", row("name", "东城区", "levelType", "3"));
        TestBackend.SERVER.add("areavillage", row("name", "西城区", "levelType", "3"));
        // Each pair is a menu name and its route, and the home lists them in mRvMenu, where
        // tapMenu finds them by name. The production test expects 生产信息 to switch the home's pager
        // to item 1 instead of starting a page. The other five are expected to start their own
        // pages.
        String[][] menus = {{"灾情预警", "manager/disaster/warning/page"}, {"生产信息", "shengchanxinxi"},
                {"产销信息", "manager/production/main/page"}, {"农企信息", "manager/agricultural/company/page"},
                {"灾情信息", "manager/disaterinfo/main/page"}, {"政策管理", "manager/policy/home"}};
        // Every menu row is flagged ismenu "1" and carries the same menuType as the advert rows in
        // the advert test.
        for (String[] menu : menus)
            TestBackend.SERVER.add("menu", row("name", menu[0], "url", menu[1], "ismenu", "1", "menuType", "c77piz6n"));
    }

    /**
     * Turns alternating keys and values into a JsonObject with string properties only. For
     * example, row("name", "a", "num", "1") gives {"name":"a","num":"1"}. An odd number of
     * arguments throws ArrayIndexOutOfBoundsException on the missing value.
     */
    static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    /**
     * Pairs of name and num become an array of rows. For example, children("干旱", "1", "洪涝", "2")
     * gives two rows, each with a name and a num.
     */
    static JsonArray children(String... nameNum) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < nameNum.length; i += 2) a.add(row("name", nameNum[i], "num", nameNum[i + 1]));
        return a;
    }

    /** Lets the main looper run its messages and a few frames (layout passes). */
    static void frames() {
        // Advances the main looper's clock by 200 ms and runs every message due by then. This lets
        // posted adapter updates and layout passes land before the next lookup or assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Each started page's controller, to turn the phone under it. */
    final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** The page the last navigation or startActivity started, created and shown. */
    <T extends Activity> T started(Class<T> cls) {
        // getNextStartedActivity removes the intent from the application's queue, so each call
        // consumes one start. Pages started in a row must be read in the same order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no page started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup() drives the page through create, start, resume and visible. The controller is
        // kept in controllers so that a test can later recreate the page, as the turned-phone
        // check does.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(controller.get(), controller);
        T activity = controller.get();
        frames();
        return activity;
    }

    /** The page's window, where a finger taps. */
    static View screen(Activity page) {
        return page.getWindow().getDecorView();
    }

    /** The shown view of the home's page (a fragment of the given class). */
    static View page(MainManagerActivity home, Class<?> fragment) {
        // Takes the first fragment of the given class among the home's attached fragments. It
        // throws AssertionError when none is attached.
        return home.getSupportFragmentManager().getFragments().stream().filter(fragment::isInstance)
                .findFirst().orElseThrow(AssertionError::new).getView();
    }

    /** The shown views of a class below root, depth first. */
    static <V extends View> List<V> views(View root, Class<V> cls, List<V> into) {
        // A view that is not VISIBLE is skipped together with everything below it. This keeps
        // hidden pages and gone rows out of every lookup built on this method.
        if (root.getVisibility() != View.VISIBLE) return into;
        if (cls.isInstance(root)) into.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            // The walk is depth-first with a parent before its children and children in index
            // order. find() returns the first view in that order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) views(((ViewGroup) root).getChildAt(i), cls, into);
        }
        return into;
    }

    /** The first shown view of a class below root, or null. */
    static <V extends View> V find(View root, Class<V> cls) {
        // Returns null instead of throwing. Callers such as pick() and addPicture() use the result
        // directly.
        List<V> found = views(root, cls, new ArrayList<>());
        return found.isEmpty() ? null : found.get(0);
    }

    /** The text field below root that shows the hint. */
    static EditText field(View root, String hint) {
        // Matches the whole hint exactly, not a part of it, and takes the first match in
        // depth-first order. It fails with the hint in the message when no shown field has it.
        return views(root, EditText.class, new ArrayList<>()).stream().filter(e -> hint.contentEquals(e.getHint()))
                .findFirst().orElseThrow(() -> new AssertionError("no field shows " + hint));
    }

    /** Types into the text field that shows the hint. */
    static void type(View root, String hint, String text) {
        // setText sets the content directly, with no key events, as if the user had typed it.
        field(root, hint).setText(text);
    }

    /** The dialog shown last (a picker), its window. */
    static View dialog() {
        // Robolectric records the most recently created dialog. The assertion also requires it to
        // be on screen, so a dismissed picker fails here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /** Taps the form row or filter that shows the word, turns its picker's wheel to the entry and taps 确定. */
    static void pick(View root, String word, String entry) {
        // the options come with a request: wait until its loading dialog is gone
        TestBackend.waitFor(() -> {
            // Each check first runs the looper for a while and then passes once no dialog was made
            // or the last one, the loading dialog of the options request, is dismissed. waitFor
            // repeats the check until it holds, with 10 as its limit.
            frames();
            Dialog loading = ShadowDialog.getLatestDialog();
            return loading == null || !loading.isShowing();
        }, 10);
        // Scrolls the row into view before tapping, so the tap lands on screen inside a scrolling
        // form.
        Touch.tap(Touch.scrollTo(Touch.text(root, word)));
        NumberPicker wheel = find(dialog(), NumberPicker.class);
        // The index in the displayed values is passed to setValue, so the wheel's values are taken
        // to start at 0. With the level entries 一般, 较重, 严重, 特别严重, the entry 严重 gives index 2 and
        // setValue(2).
        int at = Arrays.asList(wheel.getDisplayedValues()).indexOf(entry);
        assertTrue(entry + " not offered", at >= 0);
        wheel.setValue(at);
        // dialog() is read again after the wheel turns, and 确定 is tapped inside the picker's own
        // window.
        Touch.tap(dialog(), "确定");
    }

    /** Taps the form row that shows the word and confirms the date its picker shows (today). */
    static void pickDate(View root, String word) {
        // The wheel is not touched, so the confirmed date is the one the picker opens with.
        Touch.tap(Touch.scrollTo(Touch.text(root, word)));
        Touch.tap(dialog(), "确定");
    }

    /** Taps the home's menu entry (the back office's menu) that shows the name. */
    static void tapMenu(MainManagerActivity home, String name) {
        // mRvMenu lists the menu rows the server returned, so only seeded menu names can be
        // tapped.
        Touch.tapRow(home.findViewById(R.id.mRvMenu), name);
    }

    /** Taps the entry of the home's bottom bar that shows the word. */
    static void tapBar(MainManagerActivity home, String word) {
        Touch.tap(home.findViewById(R.id.mManagerBnve), word);
    }

    /** A picture file on the device, as the gallery hands it back. */
    Intent picture(String name) throws IOException {
        // The file sits in the app's cache directory, and a second call with the same name
        // overwrites it. Its few bytes are not inspected by the tests, which only check that the
        // server received a file.
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4});
        }
        // Only the data Uri is set, a file Uri as a gallery result carries it.
        return new Intent().setData(Uri.fromFile(file));
    }

    /** Taps the picture form's add button and hands the picture back as the gallery does. */
    void addPicture(Activity form, View pictures, String name) throws IOException {
        // Row 0 of the first shown RecyclerView under pictures is the form's add-picture entry.
        // The tap must start exactly one page, whose intent is then popped as the request being
        // answered with RESULT_OK and the picture.
        Touch.tap(Touch.row(Touch.scrollTo(find(pictures, RecyclerView.class)), 0));
        shadowOf(form).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, picture(name));
        frames();
    }

    /** Hands a started page's result back to the page that asked for it. */
    static void answer(Activity asker, Intent request, Activity answerer) {
        // Passes on the result code and intent the answering page set, as if it had finished. The
        // request must be the intent the asker started, so the asker can match its request code.
        shadowOf(asker).receiveResult(request, shadowOf(answerer).getResultCode(), shadowOf(answerer).getResultIntent());
        frames();
    }

    /**
     * Reads the text of the view with that id below root. An id that is not a TextView throws
     * ClassCastException, and an id that is absent fails with a NullPointerException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page's title bar. */
    static CustomNavigatorBar bar(Activity page) {
        // The generic findViewById infers the CustomNavigatorBar return type, so no cast is
        // written.
        return page.findViewById(R.id.ll_barMenu);
    }

    /**
     * The same reading as above, starting from the page's window.
     */
    static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    /**
     * The manager home as the app reaches it: the login page (where the app sends a user who logged
     * out), the manager's account typed in and 登录 tapped. The login's answer opens the manager home
     * and, over it, the main page; the tests go on in the manager home.
     */
    MainManagerActivity home() {
        // Routes to "user/login" through the router, as the app does, and started() then checks
        // that the login page is what opened.
        Router.with(app).hostAndPath("user/login").navigate();
        LoginActivity login = started(LoginActivity.class);
        type(screen(login), "请输入账号", MANAGER);
        type(screen(login), "请输入密码", PASSWORD);
        Touch.tap(screen(login), "登录");
        // The login page finishes only after the server's answer has been handled, so the
        // following intents exist once this wait passes.
        TestBackend.waitFor(login::isFinishing, 10);
        // The first page started after the login is the weather main page. Its intent is popped
        // without building the page, which leaves the manager home next in the queue for
        // started().
        assertEquals(WeatherMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        return started(MainManagerActivity.class);
    }

    @Test
    public void managerHomeShowsTheServersFiguresAndOpensItsPages() {
        MainManagerActivity home = home();
        BottomNavigationViewEx bar = home.findViewById(R.id.mManagerBnve);
        ViewPager pages = home.findViewById(R.id.mManagerPaper);
        // The bottom bar has five entries and the pager has five pages, one page per entry.
        assertEquals(5, bar.getMenu().size());
        assertEquals(5, pages.getAdapter().getCount());

        // statistics: one tab per product, the server adding up its months; each month a column
        TabLayout products = home.findViewById(R.id.char_layout);
        // The product tabs are filled only after the statistics request answers, so the test waits
        // until there are two of them.
        TestBackend.waitFor(() -> products.getTabCount() == 2, 10);
        assertEquals("水稻", String.valueOf(products.getTabAt(0).getText()));
        assertEquals("玉米", String.valueOf(products.getTabAt(1).getText()));
        ColumnChartView chart = home.findViewById(R.id.cc_statistics);
        TestBackend.waitFor(() -> chart.getColumnChartData().getColumns().size() == 2, 10);
        List<Column> months = chart.getColumnChartData().getColumns();
        // In each month's column, value 0 is the output count and value 1 is the sale count. For
        // 水稻, month 1 gives 100 and 60, and month 2's output is 120.
        assertEquals(100f, months.get(0).getValues().get(0).getValue(), 0);
        assertEquals(60f, months.get(0).getValues().get(1).getValue(), 0);
        assertEquals(120f, months.get(1).getValues().get(0).getValue(), 0);

        // the menu from the server opens its page
        tapMenu(home, "灾情预警");
        DisasterWarningActivity warnings = started(DisasterWarningActivity.class);
        // A page opened from the home's menu carries from "manager".
        assertEquals("manager", warnings.getIntent().getStringExtra("from"));

        // message tab: its entries open the common page; mine tab: who is logged in
        tapBar(home, "消息");
        // 消息 is the fourth bar entry, index 3, and tapping it turns the pager to the same index.
        assertEquals(3, pages.getCurrentItem());
        Touch.tap(page(home, ManagerMsgFragment.class), "系统消息");
        CommonActivity common = started(CommonActivity.class);
        // 系统消息 opens the common page with type 1. The area test goes through the other types and
        // their titles.
        assertEquals(1, common.getIntent().getIntExtra("type", 0));
        tapBar(home, "我的");
        assertEquals(4, pages.getCurrentItem());
        // The 我的 page shows the name from the login result stored on the device, not a fixed
        // string.
        assertEquals(CommDateGlobal.getLoginResultInfo(app).name, text(home, R.id.tvUserName));
    }

    @Test
    public void addDisasterWarningWithAPictureThenListItByLevelAndOpenIt() throws IOException {
        MainManagerActivity home = home();
        // The home saves the warning levels under this shared-preferences key. The test waits
        // until that string is non-empty before it opens the warning pages.
        TestBackend.waitFor(() -> !SharedPreHelper.getStringSF(app, Constant.SGY_GLOBAL_UNIT_STRATRGY_YJDJ).isEmpty(), 10);
        // A published warning (status "1") at level "1", so the list is non-empty when it opens
        // and the 严重 filter later removes it.
        TestBackend.SERVER.add("disasterwarning", row("title", "大风蓝色预警", "disasterLeavel", "1", "disasterType", "1", "content", "风力6级", "status", "1"));
        tapMenu(home, "灾情预警");
        DisasterWarningActivity warnings = started(DisasterWarningActivity.class);
        RecyclerView list = warnings.findViewById(R.id.mRvmyProductList);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() >= 1, 10);

        // The title bar's right image opens the add-warning form.
        Touch.tap(bar(warnings).getRightImage());
        AddDisasterWarningActivity add = started(AddDisasterWarningActivity.class);
        View form = screen(add);
        type(form, "请输入预警名称", "暴雨橙色预警");
        Touch.tap(form, "发布区域");
        // The area page's intent is popped and the page is built directly, without started(), so
        // it is not kept in controllers.
        Intent askArea = shadowOf(app).getNextStartedActivity();
        SelectAreaActivity areas = Robolectric.buildActivity(SelectAreaActivity.class, askArea).setup().get();
        RecyclerView areaList = areas.findViewById(R.id.mRvareaList);
        // Both taps stay selected on this page, because its request allows more than one area. The
        // area test shows the single-choice case.
        Touch.tapRow(areaList, "东城区");
        Touch.tapRow(areaList, "西城区");
        Touch.tap(screen(areas), "确定");
        // The areas go back to the form through its request, as if the area page had finished.
        answer(add, askArea, areas);
        pick(form, "预警类型", "洪涝");
        pick(form, "预警等级", "严重");
        pickDate(form, "开始时间");
        pickDate(form, "结束时间");
        type(form, "请输入预警内容", "未来24小时有暴雨");
        addPicture(add, form, "rain.jpg");
        // The button's text has two spaces between its two characters, and the tap matches that
        // exact text.
        Touch.tap(form, "确  认");
        TestBackend.waitFor(add::isFinishing, 10);

        // get() throws NoSuchElementException if the form never reached the server, which fails
        // the test.
        JsonObject stored = TestBackend.SERVER.rows("disasterwarning").stream()
                .filter(r -> r.get("title").getAsString().equals("暴雨橙色预警")).findFirst().get();
        assertEquals("3", stored.get("disasterLeavel").getAsString());
        assertEquals("2", stored.get("disasterType").getAsString());
        // The two chosen areas are stored joined by a comma.
        assertEquals("东城区,西城区", stored.get("areaName").getAsString());
        String picture = stored.get("fileUrl").getAsString();
        // fileUrl names a file the server received, and the server returns its bytes for that
        // name.
        assertNotNull(TestBackend.SERVER.file(picture));

        // the list, refreshed by the add, then chosen by level: only the 严重 warnings
        pick(screen(warnings), "选择等级", "严重");
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1
                && "暴雨橙色预警".equals(text(Touch.row(list, 0), R.id.tv_news_title)), 10);
        View row = Touch.row(list, 0);
        assertEquals("暴雨橙色预警", text(row, R.id.tv_news_title));
        assertEquals("严重", text(row, R.id.tv_level_text));
        // The new warning shows 未提交. Publishing from its details below sets its stored status to
        // 1.
        assertEquals("未提交", text(row, R.id.tv_type_text));

        // its details, published from there
        Touch.tapRow(list, 0, "暴雨橙色预警");
        DisasterDetailActivity detail = started(DisasterDetailActivity.class);
        TestBackend.waitFor(() -> "暴雨橙色预警".equals(text(detail, R.id.tv_news_title)), 10);
        assertEquals("洪涝", text(detail, R.id.tv_type_text));
        assertEquals("东城区,西城区", text(detail, R.id.tv_happen_place));
        CustomNavigatorBar bar = detail.findViewById(R.id.ll_barMenu);
        // For this warning the details' title bar offers 发布 on its right.
        assertEquals("发布", bar.getRightText().getText().toString());
        Touch.tap(bar, "发布");
        TestBackend.waitFor(detail::isFinishing, 10);
        assertEquals(1, TestBackend.SERVER.rows("disasterwarning").stream()
                .filter(r -> r.get("title").getAsString().equals("暴雨橙色预警")).findFirst().get().get("status").getAsInt());
    }

    /**
     * Counts the stored companies whose companyType equals the given string. The list test
     * compares the page with these counts and not with fixed numbers.
     */
    static long ofType(String companyType) {
        return TestBackend.SERVER.rows("company").stream().filter(r -> companyType.equals(r.get("companyType").getAsString())).count();
    }

    /** The backend's pages as the web views load them: from the server of the backend setting. */
    static String pages() {
        // The web pages come from the base URL in the backend system property, with "pages/"
        // added. A base ending in a slash gives base + "pages/", for example base +
        // "pages/qytj.html".
        return System.getProperty(GlobalConfigModule.BACKEND_SETTING) + "pages/";
    }

    @Test
    public void companiesTotalsCountsAndList() {
        // Four company categories with ids "1" to "4". A company's companyType refers to one of
        // these ids.
        for (String[] cat : new String[][]{{"1", "农业"}, {"2", "林业"}, {"3", "牧业"}, {"4", "渔业"}})
            TestBackend.SERVER.add("companycat", row("id", cat[0], "name", cat[1]));
        TestBackend.SERVER.add("company", row("name", "绿源农业合作社", "companyType", "1", "address", "东城区", "linkName", "张三"));
        TestBackend.SERVER.add("company", row("name", "青山农场", "companyType", "1", "address", "西城区", "linkName", "李四"));
        // add returns the stored row, and its server-given id is read later to check the detail
        // page's URL.
        JsonObject forest = TestBackend.SERVER.add("company", row("name", "林海林场", "companyType", "2", "address", "东城区", "linkName", "王五"));
        tapMenu(home(), "农企信息");
        AgriculturalManagerActivity page = started(AgriculturalManagerActivity.class);
        TabLayout tabs = page.findViewById(R.id.order_tab_layout);
        assertEquals("农企统计", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("农企列表", String.valueOf(tabs.getTabAt(1).getText()));
        X5WebView totals = page.findViewById(R.id.disatotal_webview);
        // The statistics tab loads qytj.html with the user's id as the query.
        assertTrue(totals.getUrl(), totals.getUrl().startsWith(pages() + "qytj.html?userId="));

        // the counts per company type, as the stored companies give them
        Touch.tap(tabs, "农企列表");
        // From the three companies, farming is 2 and forestry is 1.
        long farming = ofType("1"), forestry = ofType("2");
        TextView farms = page.findViewById(R.id.tv_agriculture_num);
        // The farming count shows only after the list's request answers, so the test waits for the
        // text to read 2.
        TestBackend.waitFor(() -> String.valueOf(farming).equals(farms.getText().toString()), 10);
        assertEquals("农业(个)", text(page, R.id.tv_agriculture_text));
        assertEquals(String.valueOf(forestry), text(page, R.id.tv_forestry_num));
        RecyclerView list = page.findViewById(R.id.rv_agriculture);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == farming, 10);
        // Tapping the forestry label switches the list to the single forestry company.
        Touch.tap(screen(page), "林业(个)");
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == forestry, 10);
        View row = Touch.row(list, 0);
        assertEquals("林海林场", text(row, R.id.tv_company_name));
        // The row shows the type as its single character 林.
        assertEquals("林", text(row, R.id.tv_company_type));

        Touch.tapRow(list, 0, "林海林场");
        WebActivity web = started(WebActivity.class);
        assertEquals("企业详情", bar(web).getMidText().getText().toString());
        String url = ((X5WebView) web.findViewById(R.id.webview)).getUrl();
        // The detail page's URL carries the company's id and then the user's id.
        assertTrue(url, url.startsWith(pages() + "qyxq.html?id=" + forest.get("id").getAsString() + "&userId="));
    }

    /** The list among the pager's pages whose first row has this title, or null. */
    static RecyclerView listShowing(ViewPager pages, String title) {
        // A pager holds more than its current page as children, so the right list is found by its
        // content. A page counts only if its first shown RecyclerView has exactly one row with
        // this title.
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView list = find(pages.getChildAt(i), RecyclerView.class);
            if (list != null && list.getAdapter().getItemCount() == 1 && title.equals(text(Touch.row(list, 0), R.id.tv_news_title))) return list;
        }
        return null;
    }

    @Test
    public void disasterPreventionTotalsAndReportLists() {
        // The flood category is kept so its server-given id can be the report's catId.
        JsonObject flood = TestBackend.SERVER.add("reportcat", row("name", "洪涝灾情"));
        TestBackend.SERVER.add("reportcat", row("name", "病虫害"));
        TestBackend.SERVER.add("report", row("name", "水稻倒伏", "catId", flood.get("id").getAsString(), "address", "东城区",
                "content", "大风致倒伏", "ptime", "2024-06-01", "createUserName", "李四"));
        tapMenu(home(), "灾情信息");
        ManagerDisasterInfoActivity page = started(ManagerDisasterInfoActivity.class);
        CustomNavigatorBar bar = page.findViewById(R.id.ll_barMenu);
        assertEquals("灾情防控", bar.getMidText().getText().toString());
        // The title bar reads 灾情防控 and shows its back arrow.
        assertEquals(View.VISIBLE, bar.getLeftImageView().getVisibility());
        X5WebView totals = page.findViewById(R.id.disatotal_webview);
        assertTrue(totals.getUrl(), totals.getUrl().startsWith(pages() + "zqtj.html?userId="));

        Touch.tap(screen(page), "上报列表");
        // Child 1 of the page's pager is taken as the report-list page. It holds its own category
        // tabs and pager with the same ids as the outer page.
        ViewGroup reports = (ViewGroup) ((ViewPager) page.findViewById(R.id.disaster_viewpager)).getChildAt(1);
        TabLayout categories = reports.findViewById(R.id.disaster_tab_layout);
        TestBackend.waitFor(() -> categories.getTabCount() >= 2, 10);
        Touch.tap(categories, "洪涝灾情");
        ViewPager lists = reports.findViewById(R.id.disaster_viewpager);
        RecyclerView[] shown = new RecyclerView[1];
        // A one-element array lets the lambda hand out the list it found.
        TestBackend.waitFor(() -> (shown[0] = listShowing(lists, "水稻倒伏")) != null, 10);
        View row = Touch.row(shown[0], 0);
        assertEquals("水稻倒伏", text(row, R.id.tv_news_title));
        // The report row shows 已审核 and its ptime as the publish time.
        assertEquals("已审核", text(row, R.id.tv_state_text));
        assertEquals("2024-06-01", text(row, R.id.tv_publish_time));

        Touch.tapRow(shown[0], 0, "水稻倒伏");
        DisasterDetailActivity detail = started(DisasterDetailActivity.class);
        TestBackend.waitFor(() -> "水稻倒伏".equals(text(detail, R.id.tv_news_title)), 10);
        assertEquals("洪涝灾情", text(detail, R.id.tv_type_text));
        assertEquals("东城区", text(detail, R.id.tv_happen_place));
        // The duration row stays gone for a report's details.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_duration).getVisibility());
    }

    @Test
    public void productionInfoPagesAndSaleFigures() {
        MainManagerActivity home = home();
        tapMenu(home, "生产信息");
        // 生产信息 turns the home's pager to item 1 and starts no page.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.mManagerPaper)).getCurrentItem());

        // Returns to 首页 so the menu list is again on the shown page before tapping it.
        tapBar(home, "首页");
        tapMenu(home, "产销信息");
        ManagerProductInfoActivity page = started(ManagerProductInfoActivity.class);
        assertEquals("生产信息", bar(page).getMidText().getText().toString());
        TabLayout tabs = page.findViewById(R.id.disaster_tab_layout);
        assertEquals("图表统计", String.valueOf(tabs.getTabAt(0).getText()));
        String map = ((X5WebView) page.findViewById(R.id.production_webview)).getUrl();
        String chart = ((X5WebView) page.findViewById(R.id.webview)).getUrl();
        assertTrue(map, map.startsWith(pages() + "scxx.html?userId="));
        assertTrue(chart, chart.startsWith(pages() + "xxlb.html?userId="));

        // the sale figures of the home page: sales money per month, without the legend
        Touch.tap(Touch.scrollTo(Touch.text(page(home, ManagerMainFragment.class), "销售统计")));
        View fl = home.findViewById(R.id.fl);
        ColumnChartView[] sale = new ColumnChartView[1];
        TestBackend.waitFor(() -> {
            // fl holds one child per figure page, and the chart is read from whichever child is
            // visible.
            ViewGroup pages = (ViewGroup) fl;
            for (int i = 0; i < pages.getChildCount(); i++)
                if (pages.getChildAt(i).getVisibility() == View.VISIBLE) sale[0] = find(pages.getChildAt(i), ColumnChartView.class);
            return sale[0] != null && sale[0].getColumnChartData().getColumns().size() == 2;
        }, 10);
        // The sale chart has one value per month column. Month 1's value for 水稻 is its saleMoney,
        // 300.
        assertEquals(300f, sale[0].getColumnChartData().getColumns().get(0).getValues().get(0).getValue(), 0);
        assertEquals(1, sale[0].getColumnChartData().getColumns().get(0).getValues().size());
        assertEquals("销售额/元", sale[0].getColumnChartData().getAxisXBottom().getName());

        // the phone turned: the page, made again from its saved state with its figures' pages, shows the figures again
        MainManagerActivity turned = (MainManagerActivity) controllers.get(home).recreate().get();
        TestBackend.waitFor(() -> views(turned.findViewById(R.id.fl), ColumnChartView.class, new ArrayList<>()).stream()
                .anyMatch(c -> c.getColumnChartData().getColumns().size() == 2), 10);
    }

    @Test
    public void publishPolicyWithAttachmentThenListAndDetails() throws IOException {
        TestBackend.SERVER.add("policycat", row("name", "农业农村局"));
        TestBackend.SERVER.add("keycat", row("name", "种粮补贴"));
        // Written to external storage's Download folder so the file picker lists it by name.
        File doc = new File(Environment.getExternalStorageDirectory(), "Download/补贴办法.pdf");
        doc.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("%PDF-1.4 补贴".getBytes("UTF-8"));
        }
        tapMenu(home(), "政策管理");
        PolicyActivity policies = started(PolicyActivity.class);
        TabLayout tabs = policies.findViewById(R.id.policy_tab_layout);
        assertEquals("待发布", String.valueOf(tabs.getTabAt(1).getText()));
        Touch.tap(bar(policies), "发布");
        PublishPolicyActivity publish = started(PublishPolicyActivity.class);
        View form = screen(publish);
        type(form, "请输入政策标题", "2024年种粮补贴政策");
        // The label's characters are separated by non-breaking spaces, and the match needs them
        // written exactly.
        pick(form, "关\u00a0\u00a0键\u00a0\u00a0词", "种粮补贴"); // a three-letter label shows spaced
        pick(form, "政策部门", "农业农村局");
        type(form, "请输入政策详情", "每亩补贴100元");

        // the attachment's button opens the file picker; the file tapped by its name comes back
        Touch.tap(Touch.scrollTo(publish.findViewById(R.id.tv_upload_file)));
        // The file picker's intent is popped, and the picker page is built directly from it.
        Intent askFile = shadowOf(app).getNextStartedActivity();
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class, askFile).setup().get();
        // The file list is the first shown RecyclerView inside vp_file, and the file row is tapped
        // by its name.
        Touch.tapRow(find(folder.findViewById(R.id.vp_file), RecyclerView.class), "补贴办法.pdf");
        answer(publish, askFile, folder);
        RecyclerView files = publish.findViewById(R.id.rv_upload_file);
        // The form lists the one file that came back.
        assertEquals(1, files.getAdapter().getItemCount());
        assertEquals("补贴办法.pdf", text(Touch.row(files, 0), R.id.tv_content));

        addPicture(publish, form, "field.jpg");
        Touch.tap(form, "确认");
        TestBackend.waitFor(publish::isFinishing, 10);

        JsonObject stored = TestBackend.SERVER.rows("policy").stream()
                .filter(r -> r.get("name").getAsString().equals("2024年种粮补贴政策")).findFirst().get();
        // A new policy is stored with status 0, shown as 待发布.
        assertEquals(0, stored.get("status").getAsInt());
        assertEquals("每亩补贴100元", stored.get("content").getAsString());
        // cover names the attachment's stored file, which keeps its .pdf ending and exactly the
        // bytes written above. img names the added picture.
        assertTrue(stored.get("cover").getAsString().endsWith(".pdf"));
        assertEquals("%PDF-1.4 补贴", new String(TestBackend.SERVER.file(stored.get("cover").getAsString()), "UTF-8"));
        assertNotNull(TestBackend.SERVER.file(stored.get("img").getAsString()));

        // listed among those waiting; its details publish it
        Touch.tap(tabs, "待发布");
        ViewPager pages = policies.findViewById(R.id.policy_vp);
        // The second page of the policy pager is taken as the waiting list.
        RecyclerView waiting = find(pages.getChildAt(1), RecyclerView.class);
        // rowShowing gives the index of the row with this title, so the row is found however many
        // policies are waiting.
        View row = Touch.row(waiting, Touch.rowShowing(waiting, "2024年种粮补贴政策"));
        assertEquals("待发布", text(row, R.id.tv_state_text));
        assertEquals("农业农村局", text(row, R.id.tv_type_text));
        Touch.tapRow(waiting, "2024年种粮补贴政策");
        PolicyDetailActivity detail = started(PolicyDetailActivity.class);
        TestBackend.waitFor(() -> "2024年种粮补贴政策".equals(text(detail, R.id.tv_news_title)), 10);
        assertEquals("种粮补贴", text(detail, R.id.tv_apply_name));
        assertEquals("每亩补贴100元", text(detail, R.id.tv_content));
        TextView publishNow = bar(detail).getRightText();
        assertEquals("发布", publishNow.getText().toString());
        Touch.tap(bar(detail), "发布");
        // The publish button hides once publishing has succeeded, and the stored status becomes 1.
        TestBackend.waitFor(() -> publishNow.getVisibility() == View.GONE, 10);
        assertEquals(1, TestBackend.SERVER.rows("policy").stream().filter(r -> r.get("id").equals(stored.get("id")))
                .findFirst().get().get("status").getAsInt());
    }

    @Test
    public void areaChoiceCommonPagesAndTheWebPage() {
        // A third area and a company whose districtId is that area's id. Choosing the area should
        // list that company alone.
        JsonObject east = TestBackend.SERVER.add("areavillage", row("name", "朝阳区", "levelType", "3"));
        TestBackend.SERVER.add("company", row("name", "朝阳果蔬合作社", "companyType", "1", "districtId", east.get("id").getAsString()));
        MainManagerActivity home = home();
        tapMenu(home, "农企信息");
        AgriculturalManagerActivity page = started(AgriculturalManagerActivity.class);
        Touch.tap(page.findViewById(R.id.order_tab_layout), "农企列表");
        Touch.tap(screen(page), "选择区域");
        Intent askArea = shadowOf(app).getNextStartedActivity();
        // The list's area request carries isSingle 2. With it the area page keeps one choice, as
        // the count below shows.
        assertEquals(2, askArea.getIntExtra("isSingle", 0));
        SelectAreaActivity areas = Robolectric.buildActivity(SelectAreaActivity.class, askArea).setup().get();
        RecyclerView areaList = areas.findViewById(R.id.mRvareaList);
        Touch.tapRow(areaList, "东城区");
        Touch.tapRow(areaList, "朝阳区");
        // one area at a time here: the second choice replaces the first
        assertEquals("已选择1个区域", text(areas, R.id.tv_select_num));
        Touch.tap(screen(areas), "确定");
        answer(page, askArea, areas);
        // The chosen area's name shows on the list page, and the list reloads for it.
        assertEquals("朝阳区", text(page, R.id.tv_area_name));
        RecyclerView list = page.findViewById(R.id.rv_agriculture);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1
                && "朝阳果蔬合作社".equals(text(Touch.row(list, 0), R.id.tv_company_name)), 10);

        // the message tab's entries: the common pages by type, the warnings published so far
        tapBar(home, "消息");
        // entries and titles are indexed by type - 1. Type 3 has no common page, since its entry,
        // 预测预警, opens the warnings page, as the next test shows.
        String[] entries = {"系统消息", "业务消息", null, "设备告警", "农事消息"};
        String[] titles = {"系统消息", "服务消息", null, "设备告警", "农业社区"};
        for (int type = 1; type <= 5; type++) {
            if (type == 3) continue;
            Touch.tap(page(home, ManagerMsgFragment.class), entries[type - 1]);
            CommonActivity common = started(CommonActivity.class);
            assertEquals(titles[type - 1], bar(common).getMidText().getText().toString());
            // With no messages stored, each common page shows the empty text.
            assertEquals("暂无数据！", text(common, R.id.tv_empty));
        }

        // the manager web page wants the page it is to show
        Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class)).setup();
        assertEquals("路径错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void warningsFromMessagesArePublishedOnesAndCanBeWithdrawn() {
        MainManagerActivity home = home();
        TestBackend.waitFor(() -> !SharedPreHelper.getStringSF(app, Constant.SGY_GLOBAL_UNIT_STRATRGY_YJDJ).isEmpty(), 10);
        // One published warning (status "1") and one draft with no status. Only the published one
        // is expected in the message tab's list.
        TestBackend.SERVER.add("disasterwarning", row("title", "霜冻黄色预警", "disasterLeavel", "2", "disasterType", "1", "content", "气温骤降", "status", "1"));
        TestBackend.SERVER.add("disasterwarning", row("title", "冰雹草稿", "disasterLeavel", "2", "disasterType", "1", "content", "待核实"));
        tapBar(home, "消息");
        Touch.tap(page(home, ManagerMsgFragment.class), "预测预警");
        DisasterWarningActivity warnings = started(DisasterWarningActivity.class);
        // The message tab opens the warnings page with type 3, and there the add button is hidden.
        assertEquals(3, warnings.getIntent().getIntExtra("type", 0));
        assertEquals(View.GONE, bar(warnings).getRightImage().getVisibility());
        RecyclerView list = warnings.findViewById(R.id.mRvmyProductList);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() >= 1, 10);
        boolean draftShown = false, publishedShown = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = Touch.row(list, i);
            draftShown |= "冰雹草稿".equals(text(row, R.id.tv_news_title));
            publishedShown |= "霜冻黄色预警".equals(text(row, R.id.tv_news_title));
            // Every row in this list hides its state text.
            assertEquals(View.GONE, row.findViewById(R.id.tv_type_text).getVisibility());
        }
        assertTrue(publishedShown);
        assertTrue(!draftShown);

        // opened from the manager's own list (the home's menu), a published warning is withdrawn from its details
        tapBar(home, "首页");
        tapMenu(home, "灾情预警");
        DisasterWarningActivity own = started(DisasterWarningActivity.class);
        // The same published warning is opened from the manager's own list this time.
        Touch.tapRow(own.findViewById(R.id.mRvmyProductList), "霜冻黄色预警");
        DisasterDetailActivity detail = started(DisasterDetailActivity.class);
        TextView action = bar(detail).getRightText();
        // 撤回 shows only after the details have loaded, so the test waits for it.
        TestBackend.waitFor(() -> "撤回".equals(action.getText().toString()), 10);
        // Level "2" is shown as 较重, through the dictionary seeded at setUp.
        assertEquals("较重", text(detail, R.id.tv_level_text));
        Touch.tap(bar(detail), "撤回");
        TestBackend.waitFor(detail::isFinishing, 10);
        JsonObject published = TestBackend.SERVER.rows("disasterwarning").stream()
                .filter(r -> r.get("title").getAsString().equals("霜冻黄色预警")).findFirst().get();
        // Withdrawing sets the stored status back to 0.
        assertEquals(0, published.get("status").getAsInt());
    }

    @Test
    public void advertsOpenTheirPageOnlyWhenClickable() {
        // The first advert has isClick "1" and opens its page when tapped. The second has isClick
        // "0" and opens nothing.
        TestBackend.SERVER.add("adv", row("title", "农技课堂", "url", "http://203.0.113.10:8005/pages/njkt.html", "isClick", "1", "menuType", "c77piz6n"));
        TestBackend.SERVER.add("adv", row("title", "通知公告", "url", "http://203.0.113.10:8005/pages/tzgg.html", "isClick", "0", "menuType", "c77piz6n"));
        MainManagerActivity home = home();
        ViewPager slides = find(home.findViewById(R.id.home_slider), ViewPager.class);
        TestBackend.waitFor(() -> slides.getAdapter().getCount() >= 2, 10);
        // Clearing the log leaves only the taps below in the Router log, so the counts are theirs
        // alone.
        ShadowLog.clear();
        // A swipe to the left moves to slide 1, the advert with isClick "0".
        swipeLeft(slides);
        assertEquals(1, slides.getCurrentItem());
        Touch.tap(slides);
        // Tapping that slide logs no Router entry for its page or for the web page's route.
        assertTrue(routerLogs("tzgg").isEmpty() && routerLogs("production/webview/main").isEmpty());
        swipeRight(slides);
        assertEquals(0, slides.getCurrentItem());
        Touch.tap(slides);
        // Tapping the clickable slide logs exactly one Router entry with the web page's route.
        assertEquals(1, routerLogs("production/webview/main").size());
    }

    /** A finger drawn across the view, from one fraction of its width to the other, at its middle height. */
    static void drag(View view, float from, float to) {
        // The view is scrolled on screen first, so its location in the window is where the finger
        // lands.
        Touch.scrollTo(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The events go to the root view, which passes them down as a real touch would. The down
        // lands at the from fraction of the width and at half the height.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() * from, y, 0));
        // Ten moves, 20 ms apart, step across evenly. For a view at x 0 and 1000 wide, going from
        // 0.9 to 0.1 gives x values 820, 740 and so on down to 100.
        for (int step = 1; step <= 10; step++) {
            float x = at[0] + view.getWidth() * (from + (to - from) * step / 10f);
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up comes at 220 ms, 20 ms after the last move, at the to fraction.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, at[0] + view.getWidth() * to, y, 0));
        Touch.scrollTo(view);
    }

    /** Swipes the slides on to the next one. */
    static void swipeLeft(View slides) {
        // Drawn from 0.9 to 0.1 of the width, so the finger moves left.
        drag(slides, 0.9f, 0.1f);
    }

    /** Swipes the slides back to the one before. */
    static void swipeRight(View slides) {
        // Drawn from 0.1 to 0.9 of the width, so the finger moves right.
        drag(slides, 0.1f, 0.9f);
    }

    /**
     * Collects the Router-tagged log entries whose message contains the text, in logged order.
     */
    static List<ShadowLog.LogItem> routerLogs(String text) {
        List<ShadowLog.LogItem> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router"))
            if (item.msg.contains(text)) out.add(item);
        return out;
    }

    @Test
    public void formsStopAtTheFirstMissingFieldAndFailuresAreShown() {
        MainManagerActivity home = home();
        TestBackend.waitFor(() -> !SharedPreHelper.getStringSF(app, Constant.SGY_GLOBAL_UNIT_STRATRGY_YJDJ).isEmpty(), 10);
        // The row count before the form, to show that the failed submit stored nothing.
        int before = TestBackend.SERVER.rows("disasterwarning").size();
        tapMenu(home, "灾情预警");
        DisasterWarningActivity warnings = started(DisasterWarningActivity.class);
        Touch.tap(bar(warnings).getRightImage());
        AddDisasterWarningActivity add = started(AddDisasterWarningActivity.class);
        type(screen(add), "请输入预警名称", "缺区域的预警");
        // Only the title is filled, so the first missing field, the area, stops the submit with
        // its own toast and sends no request.
        Touch.tap(screen(add), "确  认");
        assertEquals("请选择发布区域", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestBackend.SERVER.rows("disasterwarning").size());

        // a policy the server does not have: its message, and the page closes
        PolicyDetailActivity missing = Robolectric.buildActivity(PolicyDetailActivity.class,
                new Intent(app, PolicyDetailActivity.class).putExtra("policyId", "987654")).setup().get();
        // The server's answer arrives as the toast 记录不存在, and the test waits for it.
        TestBackend.waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertTrue(!missing.isFinishing());
    }
}
