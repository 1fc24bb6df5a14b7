package com.seltevo.servicecomponent.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltevo.aac.AppStart;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.managercomponent.ui.activity.CommonActivity;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.ui.activity.ConversationActivity;
import com.seltevo.servicecomponent.R;
import com.seltevo.servicecomponent.ui.fragment.ServersMessageFragment;
import com.seltevo.servicecomponent.ui.fragment.ServersMineFragment;
import com.seltevo.user.ui.activity.SettingActivity;
import com.seltevo.user.ui.activity.WebActivity;
import com.seltevo.weatherbureaucomponent.ui.activity.WeatherMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * The service provider's jobs as a user does them: the app started from its launcher with the
 * login it remembers, the provider home opened by the main page's menu entry, and each row and
 * button tapped where it shows, by its words, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderJobsTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }
    /** A user type that LoginActivity does not single out (it sends every type to weather/mainPage). */
    static final String PROVIDER = "3";

    Application app;
    LoginData.LoginResultInfo me;
    /** The provider's login, as the login screen remembered it. */
    LoginData.LoginInfo myLogin;

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        TestBackend.start();
        me = TestBackend.loginAs(app, PROVIDER);
        myLogin = CommDateGlobal.getLoginInfo(app);
        backOffice();
    }

    /** What the back office holds: the main page's menu entries to the provider's pages, the units. */
    static void backOffice() {
        TestBackend.SERVER.add("dict", json("{\"name\":\"计量单位\",\"childList\":[{\"name\":\"千克\",\"num\":\"1\"}]}"));
        TestBackend.SERVER.add("menu", json("{\"name\":\"服务商\",\"url\":\"servers/mainPage/home\",\"ismenu\":1,\"menuType\":\"kx0yfvih\"}"));
        TestBackend.SERVER.add("menu", json("{\"name\":\"增值服务\",\"url\":\"servers/openservice/main\",\"ismenu\":1,\"menuType\":\"kx0yfvih\"}"));
    }

    static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /** The activity the app started last (an intent the app's own screen answers), created and shown. */
    static <T extends Activity> T started(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(type.getName(), name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits as the app would run: the main looper's due work, and its frames as the clock moves on. */
    static void await(java.util.function.BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, 10);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static boolean shows(View root, String text) {
        try {
            Touch.text(root, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Taps the view that shows the text on the screen, scrolled into sight as a user swipes to it. */
    static void tap(Activity screen, String text) {
        TextView shown = Touch.text(screen.getWindow().getDecorView(), text);
        shown.requestRectangleOnScreen(new Rect(0, 0, shown.getWidth(), shown.getHeight()), true);
        Touch.tap(shown);
    }

    /** The view of the screen's fragment of the type. */
    static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The provider's home, as the main page's menu entry opens it. */
    static ServersMainActivity openHome(LoginData.LoginInfo login) {
        AppStart.tapMenu(AppStart.launch(login), "服务商");
        return started(ServersMainActivity.class);
    }

    /** A page of the provider home, by the bottom bar's word. */
    static void tab(ServersMainActivity home, String word) {
        Touch.tap(home.findViewById(R.id.mServersBnve), word);
    }

    /** The insurance page of the provider home's menu entry. */
    static InsuranceMainActivity insurancePage(ServersMainActivity home, String entry) {
        Touch.tapRow(home.findViewById(R.id.mRvMenu), entry);
        return started(InsuranceMainActivity.class);
    }

    @Test
    public void j21_providerHomeMenuEntriesAndItsMessageAndMineRowsOpenTheirPages() {
        TestBackend.SERVER.add("insurancecat", json("{\"name\":\"农业保险\",\"type\":8}"));
        TestBackend.SERVER.add("menu", json("{\"name\":\"保险服务\",\"url\":\"servers/serverinsurance/main/8\",\"ismenu\":1,\"menuType\":\"f7910ejq\"}"));
        TestBackend.SERVER.add("adv", json("{\"title\":\"春耕\",\"url\":\"http://127.0.0.1/pages/spring.html\",\"isClick\":\"1\",\"imgType\":\"4\",\"menuType\":\"f7910ejq\"}"));
        TestBackend.SERVER.add("apkparser", json("{\"versionCode\":99,\"filePath\":\"http://127.0.0.1/files/app.apk\",\"content\":\"修复\\\\n改进\"}"));
        ServersMainActivity home = openHome(myLogin);

        // the version check: a newer version offers its download
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复\n改进", shadowOf(update).getMessage().toString());
        update.dismiss();

        // the menu's entry opens its page, titled by the entry
        InsuranceMainActivity insurance = insurancePage(home, "保险服务");
        assertEquals("保险服务", insurance.mLlBarMenu.getMidText().getText().toString());

        // an advert marked clickable opens its page
        Touch.tap(home.findViewById(R.id.home_slider));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/pages/spring.html", web.getStringExtra("url"));
        assertEquals("春耕", web.getStringExtra("title"));

        // the message rows, each opening its messages
        tab(home, "消息");
        View messages = page(home, ServersMessageFragment.class);
        Touch.tap(messages, "系统消息");
        CommonActivity system = started(CommonActivity.class);
        assertEquals("系统消息", ((CustomNavigatorBar) system.findViewById(R.id.ll_barMenu)).getMidText().getText().toString());
        Touch.tap(messages, "设备告警");
        assertEquals(4, started(CommonActivity.class).getIntent().getIntExtra("type", 0));

        // the mine rows
        tab(home, "我的");
        View mine = page(home, ServersMineFragment.class);
        Touch.tap(mine, "预约报价");
        started(ReserveOfferActivity.class);
        Touch.tap(mine, "设置");
        started(SettingActivity.class);
    }

    @Test
    public void j22_insuranceItemAddedListedOpenedAndChanged() {
        TestBackend.SERVER.add("menu", json("{\"name\":\"保险服务\",\"url\":\"servers/serverinsurance/main/8\",\"ismenu\":1,\"menuType\":\"f7910ejq\"}"));
        JsonObject cat = TestBackend.SERVER.add("insurancecat", json("{\"name\":\"农业保险\",\"type\":8}"));
        TestBackend.SERVER.add("insurancecat", json("{\"name\":\"旅游险\",\"type\":5}"));
        TestBackend.SERVER.add("insurance", json("{\"name\":\"水稻险\",\"price\":\"30\",\"brief\":\"每亩\",\"type\":\"8\",\"catId\":" + cat.get("id") + ",\"content\":\"<p>保障</p>\"}"));

        InsuranceMainActivity insurance = insurancePage(openHome(myLogin), "保险服务");
        TabLayout tabs = insurance.findViewById(R.id.server_tabs_layout);
        await(() -> tabs.getTabCount() == 1 && "农业保险".equals(String.valueOf(tabs.getTabAt(0).getText())));
        RecyclerView items = insurance.findViewById(R.id.info_vps).findViewById(R.id.mRvmySellInsureList);
        Touch.rowShowing(items, "水稻险");
        // the list has the page below the tabs
        assertTrue(items.getHeight() > insurance.findViewById(R.id.info_vps).getHeight() * 3 / 4);

        // added to the chosen category with the bar's add button
        Touch.tap(insurance.mLlBarMenu.getRightImage());
        InsuranceItemActivity add = started(InsuranceItemActivity.class);
        ((EditText) add.editNameView.findViewById(R.id.edittext)).setText("玉米险");
        ((EditText) add.editPriceView.findViewById(R.id.edittext)).setText("25");
        tap(add, "保存");
        await(add::isFinishing);
        List<JsonObject> rows = TestBackend.SERVER.rows("insurance");
        JsonObject added = rows.get(rows.size() - 1);
        assertEquals("玉米险", added.get("name").getAsString());
        assertEquals(cat.get("id").getAsInt(), added.get("catId").getAsInt());
        assertEquals("8", added.get("type").getAsString());
        assertEquals(me.user.companyNo, added.get("companyNo").getAsString());

        // listed, opened by its row
        Touch.tapRow(items, "玉米险");
        InsuranceInfoActivity info = started(InsuranceInfoActivity.class);
        await(() -> "玉米险".equals(info.tvName.getText().toString()));
        assertEquals("25", info.tvPrice.getText().toString());

        // changed with the bar's edit button
        tap(info, "编辑");
        InsuranceItemActivity edit = started(InsuranceItemActivity.class);
        assertEquals("玉米险", ((EditText) edit.editNameView.findViewById(R.id.edittext)).getText().toString());
        ((EditText) edit.editPriceView.findViewById(R.id.edittext)).setText("28");
        tap(edit, "保存");
        await(() -> "28".equals(TestBackend.SERVER.rows("insurance").stream()
                .filter(r -> r.get("id").equals(added.get("id"))).findFirst().get().get("price").getAsString()));
    }

    /** A chat the IM server lists for this user (one the other side opened). */
    static void chatListed(String targetId, String title) {
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), Conversation.ConversationType.PRIVATE, targetId, title);
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The chat with the title, opened from the main page's message tab and its chat list. */
    static ConversationActivity openChat(WeatherMainActivity main, String title) {
        Touch.tap(main.findViewById(R.id.mManagerBnve), "消息");
        tap(main, "聊天记录");
        tap(main, title);
        return started(ConversationActivity.class);
    }

    /** A reservation (a producer's) or a quote (a provider's) filled in where the chat-order screen takes input, and sent. */
    static void order(MessageChatOrderActivity order, String priceOrNull, String remark) {
        ViewGroup rows = order.mLlContent;
        if (priceOrNull == null) {
            // the time row's picker, confirmed as shown
            Touch.tap(rows.getChildAt(2), "请选择");
            Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        } else {
            ((EditText) rows.getChildAt(2).findViewById(R.id.edittext)).setText(priceOrNull);
        }
        ((EditText) rows.getChildAt(3).findViewById(R.id.edittext)).setText(remark);
        tap(order, priceOrNull == null ? "提交预约" : "提交报价");
        await(order::isFinishing);
    }

    /** The provider's reservations and quotes, from the mine page's row. */
    static ReserveOfferActivity reservationsAndQuotes(LoginData.LoginInfo login) {
        ServersMainActivity home = openHome(login);
        tab(home, "我的");
        Touch.tap(page(home, ServersMineFragment.class), "预约报价");
        return started(ReserveOfferActivity.class);
    }

    @Test
    public void j23_reservationAndQuoteMadeFromAChatListedOpenedAndConfirmed() {
        // a producer reserves from the chat with the provider
        TestBackend.loginAs(app, "1");
        LoginData.LoginInfo producerLogin = CommDateGlobal.getLoginInfo(app);
        LoginData.LoginResultInfo producer = CommDateGlobal.getLoginResultInfo(app);
        chatListed(me.id, me.user.name);
        ConversationActivity chat = openChat(AppStart.launch(producerLogin), me.user.name);
        tap(chat, "预约");
        order(started(MessageChatOrderActivity.class), null, "上午到");

        // the provider quotes from the chat with the producer
        chatListed(producer.id, producer.user.name);
        chat = openChat(AppStart.launch(myLogin), producer.user.name);
        tap(chat, "报价");
        MessageChatOrderActivity quoteForm = started(MessageChatOrderActivity.class);
        // 报价对象: the chat partner
        assertEquals(producer.user.name, ((EditText) quoteForm.mLlContent.getChildAt(0).findViewById(R.id.edittext)).getText().toString());
        order(quoteForm, "120", "含运费");
        JsonObject quote = TestBackend.SERVER.rows("chatorder").get(TestBackend.SERVER.rows("chatorder").size() - 1);
        assertEquals("120", quote.get("chatOrderPrice").getAsString());
        assertEquals(2, quote.get("isPub").getAsInt());

        // the reservation, listed to be kept, opened by its row and confirmed
        ReserveOfferActivity offers = reservationsAndQuotes(myLogin);
        RecyclerView reserved = offers.findViewById(R.id.info_viewpager).findViewById(R.id.rl_select_all);
        // listed under the item that the form showed
        View row = Touch.row(reserved, Touch.rowShowing(reserved, "服务公司"));
        assertTrue(shows(row, "待赴约"));
        Touch.tap(row, "服务公司");
        ReserveOfferInfoActivity reservation = started(ReserveOfferInfoActivity.class);
        await(() -> "服务公司".equals(reservation.tv_name.getText().toString()));
        assertEquals("待赴约", reservation.tv_status.getText().toString());
        Touch.tap(Touch.row(reserved, Touch.rowShowing(reserved, "服务公司")), "确认");
        await(() -> TestBackend.SERVER.rows("chatorder").stream()
                .anyMatch(o -> o.get("isPub").getAsInt() == 1 && "2".equals(o.get("status").getAsString())));

        // the quotes' page, by the switch's word
        Touch.tap(offers.switch_button, 0.75f);
        RecyclerView quoted = offers.mBettingPaper.findViewById(R.id.mRvmySellInsureList);
        Touch.tapRow(quoted, "服务公司");
        ReserveOfferInfoActivity offer = started(ReserveOfferInfoActivity.class);
        await(() -> "服务公司".equals(offer.tv_name.getText().toString()));
        assertEquals("120", offer.tv_price.getText().toString());
        // 报价对象: the chat partner the form showed
        assertEquals(producer.user.name, offer.tv_to_company.getText().toString());
        assertTrue(offer.tv_price.isShown());
        // a quote shows no appointment status
        assertFalse(offer.tv_status.isShown());
    }

    @Test
    public void j24_producersReservationListedWithItsMessageAndTheProvidersChatTabs() {
        // the provider's chat tabs: messages and left messages
        ServersMainActivity home = openHome(myLogin);
        tab(home, "沟通");
        TabLayout chatTabs = home.findViewById(R.id.server_tabs_layout);
        await(() -> "留言".equals(String.valueOf(chatTabs.getTabAt(1).getText())));
        assertEquals("消息", String.valueOf(chatTabs.getTabAt(0).getText()));

        // a producer reserves from a chat, leaving a message with it
        TestBackend.loginAs(app, "1");
        LoginData.LoginInfo producerLogin = CommDateGlobal.getLoginInfo(app);
        chatListed(me.id, me.user.name);
        WeatherMainActivity main = AppStart.launch(producerLogin);
        ConversationActivity chat = openChat(main, me.user.name);
        tap(chat, "预约");
        order(started(MessageChatOrderActivity.class), null, "请带上检测仪");
        List<JsonObject> orders = TestBackend.SERVER.rows("chatorder");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("服务公司", order.get("name").getAsString());
        assertEquals(1, order.get("isPub").getAsInt());

        // listed among the producer's reservations (the main page's mine row), opened with its message
        Touch.tap(main.findViewById(R.id.mManagerBnve), "我的");
        tap(main, "预约报价");
        ProdResOfferActivity mine = started(ProdResOfferActivity.class);
        RecyclerView reserved = mine.mMPmPaper.findViewById(R.id.ll_time_node);
        await(() -> count(reserved) == orders.stream().filter(o -> o.get("isPub").getAsInt() == 1).count());
        Touch.tapRow(reserved, count(reserved) - 1, "预约详情");
        ReserveOfferInfoActivity info = started(ReserveOfferInfoActivity.class);
        await(() -> "服务公司".equals(info.tv_name.getText().toString()));
        assertEquals("请带上检测仪", info.tv_remark.getText().toString());

        // the producer's quotes, by the switch's word: none, and the page says so
        Touch.tap(mine.mSwitchButton, 0.75f);
        await(() -> shows(mine.mMPmPaper, "没有 报价 信息!"));
    }

    @Test
    public void j25_serviceProjectAddedWithAPictureListedAndOpenedByItsRow() throws Exception {
        TestBackend.SERVER.add("menu", json("{\"name\":\"金融服务\",\"url\":\"servers/serverinsurance/main/9\",\"ismenu\":1,\"menuType\":\"f7910ejq\"}"));
        TestBackend.SERVER.add("insurancecat", json("{\"id\":4,\"name\":\"贷款\",\"type\":9}"));
        InsuranceMainActivity projects = insurancePage(openHome(myLogin), "金融服务");
        await(() -> projects.tab_catId == 4);
        Touch.tap(projects.mLlBarMenu.getRightImage());
        InsuranceItemActivity add = started(InsuranceItemActivity.class);
        ((EditText) add.editNameView.findViewById(R.id.edittext)).setText("助农贷");
        ((EditText) add.editPriceView.findViewById(R.id.edittext)).setText("0");
        // the cover from the gallery, below the other rows
        add.mScrollView.fullScroll(View.FOCUS_DOWN);
        Touch.tap(Touch.row(add.inputImgView.findViewById(R.id.rcv_img), 0));
        java.io.File picture = new java.io.File(app.getCacheDir(), "cover.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(picture)));
        tap(add, "保存");
        await(add::isFinishing);
        List<JsonObject> rows = TestBackend.SERVER.rows("insurance");
        JsonObject project = rows.get(rows.size() - 1);
        assertEquals("助农贷", project.get("name").getAsString());
        assertEquals("9", project.get("type").getAsString());
        assertNotNull(TestBackend.SERVER.file(project.get("cover").getAsString()));

        // listed on the value-added services page (the main page's menu entry) under its kind, opened by its row
        AppStart.tapMenu(AppStart.launch(myLogin), "增值服务");
        OpenServiceProActivity services = started(OpenServiceProActivity.class);
        Touch.tap(services.mTablayout, "金融服务");
        View financial = services.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + services.mBettingPaper.getId() + ":1").getView();
        RecyclerView listed = financial.findViewById(R.id.rl_select_all);
        // pulling up asks for the next page, which holds nothing more: the project stays listed once
        await(() -> count(listed) == 1);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) financial.findViewById(R.id.fm_addFragment)).autoLoadmore();
        TestBackend.finishRequests();
        assertEquals(1, count(listed));
        Touch.tapRow(listed, "助农贷");
        InsuranceInfoActivity info = started(InsuranceInfoActivity.class);
        await(() -> "助农贷".equals(info.tvName.getText().toString()));

        // the bar's button: the provider's own demands
        Touch.tap(services.mLlBarMenu.getRightImage());
        assertEquals("com.seltevo.production.ui.activity.MyDemandListActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
