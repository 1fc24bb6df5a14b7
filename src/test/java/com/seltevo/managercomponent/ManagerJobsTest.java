package com.seltevo.managercomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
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
import com.seltevo.networklib.di.module.GlobalConfigModule;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.supertextlayout.SuperTextView;
import com.xiaojinzi.component.impl.Router;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

/**
 * The manager's jobs as the app runs them for a manager (user type "9"): pages reached through the
 * Router and the screens' own entries, requests through the real presenters to the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerJobsTest {

    Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        TestBackend.loginAs(app, "9");
        seed();
    }

    /** What the back office has stored: dictionaries, categories, areas, statistics, menus, adverts. */
    static void seed() {
        JsonObject level = row("name", "预警等级");
        level.add("childList", children("一般", "1", "较重", "2", "严重", "3", "特别严重", "4"));
        TestBackend.SERVER.add("dict", level);
        JsonObject type = row("name", "灾害预警类型");
        type.add("childList", children("干旱", "1", "洪涝", "2"));
        TestBackend.SERVER.add("dict", type);
        TestBackend.SERVER.add("viewdata", row("name", "水稻", "month", "1", "outputCount", "100", "saleCount", "60", "saleMoney", "300"));
        TestBackend.SERVER.add("viewdata", row("name", "水稻", "month", "2", "outputCount", "120", "saleCount", "80", "saleMoney", "400"));
        TestBackend.SERVER.add("viewdata", row("name", "玉米", "month", "1", "outputCount", "50", "saleCount", "20", "saleMoney", "90"));
        TestBackend.SERVER.add("areavillage", row("name", "东城区", "levelType", "3"));
        TestBackend.SERVER.add("areavillage", row("name", "西城区", "levelType", "3"));
        TestBackend.SERVER.add("menu", row("name", "灾情预警", "url", "manager/disaster/warning/page", "ismenu", "1", "menuType", "c77piz6n"));
        TestBackend.SERVER.add("menu", row("name", "生产信息", "url", "shengchanxinxi", "ismenu", "1", "menuType", "c77piz6n"));
    }

    static JsonObject row(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static JsonArray children(String... nameNum) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < nameNum.length; i += 2) a.add(row("name", nameNum[i], "num", nameNum[i + 1]));
        return a;
    }

    /** Lets the main looper run its messages and a few frames (layout passes). */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The page the last navigation or startActivity started, created and shown. */
    <T extends Activity> T started(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no page started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        frames();
        return activity;
    }


    /** The first view of a class below root (depth first), or null. */
    static <V extends View> V find(View root, Class<V> cls) {
        if (cls.isInstance(root) && root.getVisibility() == View.VISIBLE) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Types into the form row's text field. */
    static void type(View row, String text) {
        find(row, EditText.class).setText(text);
    }

    /** Opens a form row's option picker, turns its wheel to the entry and confirms. */
    static void pick(View opener, int index) {
        // the options come with a request: wait until its loading dialog is gone
        TestBackend.waitFor(() -> {
            frames();
            Dialog loading = ShadowDialog.getLatestDialog();
            return loading == null || !loading.isShowing();
        }, 10);
        opener.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(index);
        dialog.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
    }

    /** Opens a form row's date picker and confirms the date it shows (today). */
    static void pickDate(View opener) {
        opener.performClick();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
    }

    /** A tap on a list row, as a finger gives it (for lists that read touches, not clicks). */
    static void tap(RecyclerView list, int position) {
        View row = item(list, position).itemView;
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames();
    }

    /** A picture file on the device, as the gallery hands it back. */
    Intent picture(String name) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4});
        }
        return new Intent().setData(Uri.fromFile(file));
    }

    /** Hands a started page's result back to the page that asked for it. */
    static void answer(Activity asker, Intent request, Activity answerer) {
        shadowOf(asker).receiveResult(request, shadowOf(answerer).getResultCode(), shadowOf(answerer).getResultIntent());
        frames();
    }

    /** The page a route opens from the given page. */
    <T extends Activity> T go(Activity from, String route, Class<T> cls) {
        Router.with(from).hostAndPath(route).putString("from", "manager").navigate();
        return started(cls);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page's title bar. */
    static CustomNavigatorBar bar(Activity page) {
        return page.findViewById(R.id.ll_barMenu);
    }

    static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    /** Selects the tab with this title. */
    static void selectTab(TabLayout tabs, String title) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
                frames();
                return;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    MainManagerActivity home() {
        Router.with(app).hostAndPath("manager/mainPage/home").navigate();
        return started(MainManagerActivity.class);
    }

    static RecyclerView.ViewHolder item(RecyclerView list, int position) {
        frames();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder;
    }

    @Test
    public void managerHomeShowsTheServersFiguresAndOpensItsPages() {
        MainManagerActivity home = home();
        BottomNavigationViewEx bar = home.findViewById(R.id.mManagerBnve);
        ViewPager pages = home.findViewById(R.id.mManagerPaper);
        assertEquals(5, bar.getMenu().size());
        assertEquals(5, pages.getAdapter().getCount());

        // statistics: one tab per product, the server adding up its months; each month a column
        TabLayout products = home.findViewById(R.id.char_layout);
        TestBackend.waitFor(() -> products.getTabCount() == 2, 10);
        frames();
        assertEquals("水稻", String.valueOf(products.getTabAt(0).getText()));
        assertEquals("玉米", String.valueOf(products.getTabAt(1).getText()));
        ColumnChartView chart = home.findViewById(R.id.cc_statistics);
        TestBackend.waitFor(() -> chart.getColumnChartData().getColumns().size() == 2, 10);
        List<Column> months = chart.getColumnChartData().getColumns();
        assertEquals(100f, months.get(0).getValues().get(0).getValue(), 0);
        assertEquals(60f, months.get(0).getValues().get(1).getValue(), 0);
        assertEquals(120f, months.get(1).getValues().get(0).getValue(), 0);

        // the menu from the server opens its page
        RecyclerView menu = home.findViewById(R.id.mRvMenu);
        TestBackend.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() >= 1, 10);
        item(menu, 0).itemView.performClick();
        DisasterWarningActivity warnings = started(DisasterWarningActivity.class);
        assertEquals("manager", warnings.getIntent().getStringExtra("from"));

        // message tab: its entries open the common page; mine tab: who is logged in
        bar.setSelectedItemId(bar.getMenu().getItem(3).getItemId());
        assertEquals(3, pages.getCurrentItem());
        ((SuperTextView) home.findViewById(R.id.ll_sysmsg)).performClick();
        CommonActivity common = started(CommonActivity.class);
        assertEquals(1, common.getIntent().getIntExtra("type", 0));
        bar.setSelectedItemId(bar.getMenu().getItem(4).getItemId());
        assertEquals(4, pages.getCurrentItem());
        assertEquals(CommDateGlobal.getLoginResultInfo(app).name, text(home, R.id.tvUserName));
    }

    @Test
    public void addDisasterWarningWithAPictureThenListItByLevelAndOpenIt() throws IOException {
        MainManagerActivity home = home();
        TestBackend.waitFor(() -> !SharedPreHelper.getStringSF(app, Constant.SGY_GLOBAL_UNIT_STRATRGY_YJDJ).isEmpty(), 10);
        TestBackend.SERVER.add("disasterwarning", row("title", "大风蓝色预警", "disasterLeavel", "1", "disasterType", "1", "content", "风力6级", "status", "1"));
        Router.with(home).hostAndPath("manager/disaster/warning/page").putString("from", "manager").navigate();
        DisasterWarningActivity warnings = started(DisasterWarningActivity.class);
        RecyclerView list = warnings.findViewById(R.id.mRvmyProductList);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() >= 1, 10);

        bar(warnings).getRightImage().performClick();
        AddDisasterWarningActivity add = started(AddDisasterWarningActivity.class);
        ViewGroup form = add.findViewById(R.id.ll_main_layout);
        type(form.getChildAt(0), "暴雨橙色预警");
        ((ViewGroup) form.getChildAt(1)).getChildAt(0).performClick();
        Intent askArea = shadowOf(app).getNextStartedActivity();
        SelectAreaActivity areas = Robolectric.buildActivity(SelectAreaActivity.class, askArea).setup().get();
        RecyclerView areaList = areas.findViewById(R.id.mRvareaList);
        TestBackend.waitFor(() -> areaList.getAdapter().getItemCount() >= 2, 10);
        item(areaList, 0).itemView.performClick();
        item(areaList, 1).itemView.performClick();
        areas.findViewById(R.id.btn_commit).performClick();
        shadowOf(app).getNextStartedActivity();
        answer(add, askArea, areas);
        pick(((ViewGroup) form.getChildAt(2)).getChildAt(0), 1);
        pick(((ViewGroup) form.getChildAt(3)).getChildAt(0), 2);
        pickDate(((ViewGroup) form.getChildAt(4)).getChildAt(0));
        pickDate(((ViewGroup) form.getChildAt(5)).getChildAt(0));
        type(form.getChildAt(7), "未来24小时有暴雨");
        tap(find(form.getChildAt(8), RecyclerView.class), 0);
        Intent gallery = shadowOf(app).getNextStartedActivity();
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, picture("rain.jpg"));
        frames();
        add.findViewById(R.id.submit_btn).performClick();
        TestBackend.waitFor(add::isFinishing, 10);

        JsonObject stored = TestBackend.SERVER.rows("disasterwarning").stream()
                .filter(r -> r.get("title").getAsString().equals("暴雨橙色预警")).findFirst().get();
        assertEquals("3", stored.get("disasterLeavel").getAsString());
        assertEquals("2", stored.get("disasterType").getAsString());
        assertEquals("东城区,西城区", stored.get("areaName").getAsString());
        String picture = stored.get("fileUrl").getAsString();
        assertNotNull(TestBackend.SERVER.file(picture));

        // the list, refreshed by the add, then chosen by level: only the 严重 warnings
        pick(warnings.findViewById(R.id.ll_select_level), 2);
        TestBackend.waitFor(() -> {
            frames();
            return list.getAdapter().getItemCount() == 1 && "暴雨橙色预警".equals(text(item(list, 0).itemView, R.id.tv_news_title));
        }, 10);
        View row = item(list, 0).itemView;
        assertEquals("暴雨橙色预警", text(row, R.id.tv_news_title));
        assertEquals("严重", text(row, R.id.tv_level_text));
        assertEquals("未提交", text(row, R.id.tv_type_text));

        // its details, published from there
        row.performClick();
        DisasterDetailActivity detail = started(DisasterDetailActivity.class);
        TestBackend.waitFor(() -> "暴雨橙色预警".equals(text(detail, R.id.tv_news_title)), 10);
        assertEquals("洪涝", text(detail, R.id.tv_type_text));
        assertEquals("东城区,西城区", text(detail, R.id.tv_happen_place));
        CustomNavigatorBar bar = detail.findViewById(R.id.ll_barMenu);
        assertEquals("发布", bar.getRightText().getText().toString());
        bar.getRightText().performClick();
        TestBackend.waitFor(detail::isFinishing, 10);
        assertEquals(1, TestBackend.SERVER.rows("disasterwarning").stream()
                .filter(r -> r.get("title").getAsString().equals("暴雨橙色预警")).findFirst().get().get("status").getAsInt());
    }

    static long ofType(String companyType) {
        return TestBackend.SERVER.rows("company").stream().filter(r -> companyType.equals(r.get("companyType").getAsString())).count();
    }

    /** The backend's pages as the web views load them: from the server of the backend setting. */
    static String pages() {
        return System.getProperty(GlobalConfigModule.BACKEND_SETTING) + "pages/";
    }

    @Test
    public void companiesTotalsCountsAndList() {
        for (String[] cat : new String[][]{{"1", "农业"}, {"2", "林业"}, {"3", "牧业"}, {"4", "渔业"}})
            TestBackend.SERVER.add("companycat", row("id", cat[0], "name", cat[1]));
        TestBackend.SERVER.add("company", row("name", "绿源农业合作社", "companyType", "1", "address", "东城区", "linkName", "张三"));
        TestBackend.SERVER.add("company", row("name", "青山农场", "companyType", "1", "address", "西城区", "linkName", "李四"));
        JsonObject forest = TestBackend.SERVER.add("company", row("name", "林海林场", "companyType", "2", "address", "东城区", "linkName", "王五"));
        AgriculturalManagerActivity page = go(home(), "manager/agricultural/company/page", AgriculturalManagerActivity.class);
        TabLayout tabs = page.findViewById(R.id.order_tab_layout);
        assertEquals("农企统计", String.valueOf(tabs.getTabAt(0).getText()));
        assertEquals("农企列表", String.valueOf(tabs.getTabAt(1).getText()));
        X5WebView totals = page.findViewById(R.id.disatotal_webview);
        assertTrue(totals.getUrl(), totals.getUrl().startsWith(pages() + "qytj.html?userId="));

        // the counts per company type, as the stored companies give them
        long farming = ofType("1"), forestry = ofType("2");
        TextView farms = page.findViewById(R.id.tv_agriculture_num);
        TestBackend.waitFor(() -> String.valueOf(farming).equals(farms.getText().toString()), 10);
        assertEquals("农业(个)", text(page, R.id.tv_agriculture_text));
        assertEquals(String.valueOf(forestry), text(page, R.id.tv_forestry_num));
        RecyclerView list = page.findViewById(R.id.rv_agriculture);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == farming, 10);
        page.findViewById(R.id.ll_forestry).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == forestry, 10);
        View row = item(list, 0).itemView;
        assertEquals("林海林场", text(row, R.id.tv_company_name));
        assertEquals("林", text(row, R.id.tv_company_type));

        row.performClick();
        WebActivity web = started(WebActivity.class);
        assertEquals("企业详情", bar(web).getMidText().getText().toString());
        String url = ((X5WebView) web.findViewById(R.id.webview)).getUrl();
        assertTrue(url, url.startsWith(pages() + "qyxq.html?id=" + forest.get("id").getAsString() + "&userId="));
    }

    /** The list among the pager's pages whose first row has this title, or null. */
    static RecyclerView listShowing(ViewPager pages, String title) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            RecyclerView list = find(pages.getChildAt(i), RecyclerView.class);
            if (list != null && list.getAdapter().getItemCount() == 1 && title.equals(text(item(list, 0).itemView, R.id.tv_news_title))) return list;
        }
        return null;
    }

    @Test
    public void disasterPreventionTotalsAndReportLists() {
        JsonObject flood = TestBackend.SERVER.add("reportcat", row("name", "洪涝灾情"));
        TestBackend.SERVER.add("reportcat", row("name", "病虫害"));
        TestBackend.SERVER.add("report", row("name", "水稻倒伏", "catId", flood.get("id").getAsString(), "address", "东城区",
                "content", "大风致倒伏", "ptime", "2024-06-01", "createUserName", "李四"));
        ManagerDisasterInfoActivity page = go(home(), "manager/disaterinfo/main/page", ManagerDisasterInfoActivity.class);
        CustomNavigatorBar bar = page.findViewById(R.id.ll_barMenu);
        assertEquals("灾情防控", bar.getMidText().getText().toString());
        assertEquals(View.VISIBLE, bar.getLeftImageView().getVisibility());
        X5WebView totals = page.findViewById(R.id.disatotal_webview);
        assertTrue(totals.getUrl(), totals.getUrl().startsWith(pages() + "zqtj.html?userId="));

        ViewGroup reports = (ViewGroup) ((ViewPager) page.findViewById(R.id.disaster_viewpager)).getChildAt(1);
        TabLayout categories = reports.findViewById(R.id.disaster_tab_layout);
        TestBackend.waitFor(() -> categories.getTabCount() >= 2, 10);
        frames();
        selectTab(categories, "洪涝灾情");
        ViewPager lists = reports.findViewById(R.id.disaster_viewpager);
        RecyclerView[] shown = new RecyclerView[1];
        TestBackend.waitFor(() -> (shown[0] = listShowing(lists, "水稻倒伏")) != null, 10);
        View row = item(shown[0], 0).itemView;
        assertEquals("水稻倒伏", text(row, R.id.tv_news_title));
        assertEquals("已审核", text(row, R.id.tv_state_text));
        assertEquals("2024-06-01", text(row, R.id.tv_publish_time));

        row.performClick();
        DisasterDetailActivity detail = started(DisasterDetailActivity.class);
        TestBackend.waitFor(() -> "水稻倒伏".equals(text(detail, R.id.tv_news_title)), 10);
        assertEquals("洪涝灾情", text(detail, R.id.tv_type_text));
        assertEquals("东城区", text(detail, R.id.tv_happen_place));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_duration).getVisibility());
    }

    @Test
    public void productionInfoPagesAndSaleFigures() {
        MainManagerActivity home = home();
        RecyclerView menu = home.findViewById(R.id.mRvMenu);
        TestBackend.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() >= 2, 10);
        item(menu, 1).itemView.performClick();
        frames();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.mManagerPaper)).getCurrentItem());

        ManagerProductInfoActivity page = go(home, "manager/production/main/page", ManagerProductInfoActivity.class);
        assertEquals("生产信息", bar(page).getMidText().getText().toString());
        TabLayout tabs = page.findViewById(R.id.disaster_tab_layout);
        assertEquals("图表统计", String.valueOf(tabs.getTabAt(0).getText()));
        String map = ((X5WebView) page.findViewById(R.id.production_webview)).getUrl();
        String chart = ((X5WebView) page.findViewById(R.id.webview)).getUrl();
        assertTrue(map, map.startsWith(pages() + "scxx.html?userId="));
        assertTrue(chart, chart.startsWith(pages() + "xxlb.html?userId="));

        // the sale figures of the home page: sales money per month, without the legend
        home.findViewById(R.id.tv_scale).performClick();
        frames();
        View fl = home.findViewById(R.id.fl);
        ColumnChartView[] sale = new ColumnChartView[1];
        TestBackend.waitFor(() -> {
            ViewGroup pages = (ViewGroup) fl;
            for (int i = 0; i < pages.getChildCount(); i++)
                if (pages.getChildAt(i).getVisibility() == View.VISIBLE) sale[0] = find(pages.getChildAt(i), ColumnChartView.class);
            return sale[0] != null && sale[0].getColumnChartData().getColumns().size() == 2;
        }, 10);
        assertEquals(300f, sale[0].getColumnChartData().getColumns().get(0).getValues().get(0).getValue(), 0);
        assertEquals(1, sale[0].getColumnChartData().getColumns().get(0).getValues().size());
        assertEquals("销售额/元", sale[0].getColumnChartData().getAxisXBottom().getName());
    }

    @Test
    public void publishPolicyWithAttachmentThenListAndDetails() throws IOException {
        TestBackend.SERVER.add("policycat", row("name", "农业农村局"));
        TestBackend.SERVER.add("keycat", row("name", "种粮补贴"));
        File doc = new File(Environment.getExternalStorageDirectory(), "Download/补贴办法.pdf");
        doc.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(doc)) {
            out.write("%PDF-1.4 补贴".getBytes("UTF-8"));
        }
        PolicyActivity policies = go(home(), "manager/policy/home", PolicyActivity.class);
        TabLayout tabs = policies.findViewById(R.id.policy_tab_layout);
        assertEquals("待发布", String.valueOf(tabs.getTabAt(1).getText()));
        bar(policies).getRightText().performClick();
        PublishPolicyActivity publish = started(PublishPolicyActivity.class);
        ViewGroup form = publish.findViewById(R.id.ll_main_layout);
        type(form.getChildAt(0), "2024年种粮补贴政策");
        frames();
        pick(((ViewGroup) form.getChildAt(1)).getChildAt(0), 0);
        pick(((ViewGroup) form.getChildAt(2)).getChildAt(0), 0);
        type(form.getChildAt(3), "每亩补贴100元");

        // the attachment's button opens the file picker; the file tapped by its name comes back
        View upload = publish.findViewById(R.id.tv_upload_file);
        upload.requestRectangleOnScreen(new Rect(0, 0, upload.getWidth(), upload.getHeight()), true);
        Touch.tap(upload);
        Intent askFile = shadowOf(app).getNextStartedActivity();
        FolderActivity folder = Robolectric.buildActivity(FolderActivity.class, askFile).setup().get();
        RecyclerView docs = find(folder.findViewById(R.id.vp_file), RecyclerView.class);
        TestBackend.waitFor(() -> docs.getAdapter().getItemCount() >= 1, 10);
        int at = 0;
        for (int i = 0; i < docs.getAdapter().getItemCount(); i++)
            if ("补贴办法.pdf".equals(text(Touch.row(docs, i), R.id.tv_content))) at = i;
        Touch.tapRow(docs, at, "补贴办法.pdf");
        answer(publish, askFile, folder);
        RecyclerView files = publish.findViewById(R.id.rv_upload_file);
        assertEquals(1, files.getAdapter().getItemCount());
        assertEquals("补贴办法.pdf", text(item(files, 0).itemView, R.id.tv_content));

        tap(find(form.getChildAt(4), RecyclerView.class), 0);
        shadowOf(publish).receiveResult(shadowOf(app).getNextStartedActivity(), Activity.RESULT_OK, picture("field.jpg"));
        frames();
        publish.findViewById(R.id.submit_btn).performClick();
        TestBackend.waitFor(publish::isFinishing, 10);

        JsonObject stored = TestBackend.SERVER.rows("policy").stream()
                .filter(r -> r.get("name").getAsString().equals("2024年种粮补贴政策")).findFirst().get();
        assertEquals(0, stored.get("status").getAsInt());
        assertEquals("每亩补贴100元", stored.get("content").getAsString());
        assertTrue(stored.get("cover").getAsString().endsWith(".pdf"));
        assertEquals("%PDF-1.4 补贴", new String(TestBackend.SERVER.file(stored.get("cover").getAsString()), "UTF-8"));
        assertNotNull(TestBackend.SERVER.file(stored.get("img").getAsString()));

        // listed among those waiting; its details publish it
        selectTab(tabs, "待发布");
        ViewPager pages = policies.findViewById(R.id.policy_vp);
        RecyclerView waiting = find(pages.getChildAt(1), RecyclerView.class);
        TestBackend.waitFor(() -> waiting.getAdapter().getItemCount() >= 1, 10);
        View row = null;
        for (int i = 0; i < waiting.getAdapter().getItemCount(); i++)
            if ("2024年种粮补贴政策".equals(text(item(waiting, i).itemView, R.id.tv_news_title))) row = item(waiting, i).itemView;
        assertNotNull(row);
        assertEquals("待发布", text(row, R.id.tv_state_text));
        assertEquals("农业农村局", text(row, R.id.tv_type_text));
        row.performClick();
        PolicyDetailActivity detail = started(PolicyDetailActivity.class);
        TestBackend.waitFor(() -> "2024年种粮补贴政策".equals(text(detail, R.id.tv_news_title)), 10);
        assertEquals("种粮补贴", text(detail, R.id.tv_apply_name));
        assertEquals("每亩补贴100元", text(detail, R.id.tv_content));
        TextView publishNow = bar(detail).getRightText();
        assertEquals("发布", publishNow.getText().toString());
        publishNow.performClick();
        TestBackend.waitFor(() -> publishNow.getVisibility() == View.GONE, 10);
        assertEquals(1, TestBackend.SERVER.rows("policy").stream().filter(r -> r.get("id").equals(stored.get("id")))
                .findFirst().get().get("status").getAsInt());
    }

    @Test
    public void areaChoiceCommonPagesAndTheWebPage() {
        JsonObject east = TestBackend.SERVER.add("areavillage", row("name", "朝阳区", "levelType", "3"));
        TestBackend.SERVER.add("company", row("name", "朝阳果蔬合作社", "companyType", "1", "districtId", east.get("id").getAsString()));
        MainManagerActivity home = home();
        AgriculturalManagerActivity page = go(home, "manager/agricultural/company/page", AgriculturalManagerActivity.class);
        page.findViewById(R.id.ll_select_area).performClick();
        Intent askArea = shadowOf(app).getNextStartedActivity();
        assertEquals(2, askArea.getIntExtra("isSingle", 0));
        SelectAreaActivity areas = Robolectric.buildActivity(SelectAreaActivity.class, askArea).setup().get();
        RecyclerView areaList = areas.findViewById(R.id.mRvareaList);
        TestBackend.waitFor(() -> areaList.getAdapter().getItemCount() >= 3, 10);
        int at = -1;
        for (int i = 0; i < areaList.getAdapter().getItemCount(); i++)
            if ("朝阳区".equals(text(item(areaList, i).itemView, R.id.id_area_name))) at = i;
        item(areaList, at == 0 ? 1 : 0).itemView.performClick();
        item(areaList, at).itemView.performClick();
        // one area at a time here: the second choice replaces the first
        assertEquals("已选择1个区域", text(areas, R.id.tv_select_num));
        areas.findViewById(R.id.btn_commit).performClick();
        answer(page, askArea, areas);
        assertEquals("朝阳区", text(page, R.id.tv_area_name));
        RecyclerView list = page.findViewById(R.id.rv_agriculture);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1
                && "朝阳果蔬合作社".equals(text(item(list, 0).itemView, R.id.tv_company_name)), 10);

        // the message tab's entries: the common pages by type, the warnings published so far
        String[] titles = {"系统消息", "服务消息", null, "设备告警", "农业社区"};
        int[] entries = {R.id.ll_sysmsg, R.id.ll_buss, R.id.ll_advice, R.id.ll_device, R.id.ll_agricmsg};
        for (int type = 1; type <= 5; type++) {
            if (type == 3) continue;
            home.findViewById(entries[type - 1]).performClick();
            CommonActivity common = started(CommonActivity.class);
            assertEquals(titles[type - 1], bar(common).getMidText().getText().toString());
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
        JsonObject published = TestBackend.SERVER.add("disasterwarning", row("title", "霜冻黄色预警", "disasterLeavel", "2", "disasterType", "1", "content", "气温骤降", "status", "1"));
        TestBackend.SERVER.add("disasterwarning", row("title", "冰雹草稿", "disasterLeavel", "2", "disasterType", "1", "content", "待核实"));
        home.findViewById(R.id.ll_advice).performClick();
        DisasterWarningActivity warnings = started(DisasterWarningActivity.class);
        assertEquals(3, warnings.getIntent().getIntExtra("type", 0));
        assertEquals(View.GONE, bar(warnings).getRightImage().getVisibility());
        RecyclerView list = warnings.findViewById(R.id.mRvmyProductList);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() >= 1, 10);
        boolean draftShown = false, publishedShown = false;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i).itemView;
            draftShown |= "冰雹草稿".equals(text(row, R.id.tv_news_title));
            publishedShown |= "霜冻黄色预警".equals(text(row, R.id.tv_news_title));
            assertEquals(View.GONE, row.findViewById(R.id.tv_type_text).getVisibility());
        }
        assertTrue(publishedShown);
        assertTrue(!draftShown);

        // opened from the manager's own list, a published warning is withdrawn from its details
        Router.with(home).hostAndPath("production/warningdetail/page").putString("id", published.get("id").getAsString())
                .putString("type", "warning").putString("isShowState", "").navigate();
        DisasterDetailActivity detail = started(DisasterDetailActivity.class);
        TextView action = bar(detail).getRightText();
        TestBackend.waitFor(() -> "撤回".equals(action.getText().toString()), 10);
        assertEquals("较重", text(detail, R.id.tv_level_text));
        action.performClick();
        TestBackend.waitFor(detail::isFinishing, 10);
        assertEquals(0, TestBackend.SERVER.rows("disasterwarning").stream().filter(r -> r.get("id").equals(published.get("id")))
                .findFirst().get().get("status").getAsInt());
    }

    @Test
    public void advertsOpenTheirPageOnlyWhenClickable() {
        TestBackend.SERVER.add("adv", row("title", "农技课堂", "url", "http://203.0.113.10:8005/pages/njkt.html", "isClick", "1", "menuType", "c77piz6n"));
        TestBackend.SERVER.add("adv", row("title", "通知公告", "url", "http://203.0.113.10:8005/pages/tzgg.html", "isClick", "0", "menuType", "c77piz6n"));
        MainManagerActivity home = home();
        ViewPager slides = find(home.findViewById(R.id.home_slider), ViewPager.class);
        TestBackend.waitFor(() -> slides.getAdapter().getCount() >= 2, 10);
        ShadowLog.clear();
        slides.setCurrentItem(1, false);
        frames();
        clickSlide(slides);
        assertTrue(routerLogs("tzgg").isEmpty() && routerLogs("production/webview/main").isEmpty());
        slides.setCurrentItem(0, false);
        frames();
        clickSlide(slides);
        assertEquals(1, routerLogs("production/webview/main").size());
    }

    static void clickSlide(ViewPager slides) {
        for (int i = 0; i < slides.getChildCount(); i++) {
            View page = slides.getChildAt(i);
            if (page.getLeft() - slides.getScrollX() == 0) {
                page.performClick();
                return;
            }
        }
        throw new AssertionError("no slide shown");
    }

    static List<ShadowLog.LogItem> routerLogs(String text) {
        List<ShadowLog.LogItem> out = new java.util.ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Router"))
            if (item.msg.contains(text)) out.add(item);
        return out;
    }

    @Test
    public void formsStopAtTheFirstMissingFieldAndFailuresAreShown() {
        MainManagerActivity home = home();
        TestBackend.waitFor(() -> !SharedPreHelper.getStringSF(app, Constant.SGY_GLOBAL_UNIT_STRATRGY_YJDJ).isEmpty(), 10);
        int before = TestBackend.SERVER.rows("disasterwarning").size();
        Router.with(home).hostAndPath("manager/disaster/warning/page").putString("from", "manager").navigate();
        DisasterWarningActivity warnings = started(DisasterWarningActivity.class);
        bar(warnings).getRightImage().performClick();
        AddDisasterWarningActivity add = started(AddDisasterWarningActivity.class);
        type(((ViewGroup) add.findViewById(R.id.ll_main_layout)).getChildAt(0), "缺区域的预警");
        add.findViewById(R.id.submit_btn).performClick();
        frames();
        assertEquals("请选择发布区域", ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestBackend.SERVER.rows("disasterwarning").size());

        // a policy the server does not have: its message, and the page closes
        PolicyDetailActivity missing = Robolectric.buildActivity(PolicyDetailActivity.class,
                new Intent(app, PolicyDetailActivity.class).putExtra("policyId", "987654")).setup().get();
        TestBackend.waitFor(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertTrue(!missing.isFinishing());
    }
}
