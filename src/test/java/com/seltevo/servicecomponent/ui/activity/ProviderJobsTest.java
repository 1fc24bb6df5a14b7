package com.seltevo.servicecomponent.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.seltevo.aac.TestBackend;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.widget.sliderlibrary.SliderLayout;
import com.seltevo.servicecomponent.R;
import com.seltevo.user.ui.activity.WebActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/**
 * The service provider's jobs, each started where the app starts it, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderJobsTest {
    /** A user type that LoginActivity does not single out (it sends every type to weather/mainPage). */
    static final String PROVIDER = "3";

    Application app;
    LoginData.LoginResultInfo me;

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        TestBackend.start();
        me = TestBackend.loginAs(app, PROVIDER);
    }

    static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /** The activity the app started last, created and shown. */
    static <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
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

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    ServersMainActivity openHome() {
        Router.with(app).hostAndPath("servers/mainPage/home").navigate();
        return started(ServersMainActivity.class);
    }

    @Test
    public void j21_providerHomeHasItsTabsMenuAdvertAndVersionCheck() {
        TestBackend.SERVER.add("menu", json("{\"name\":\"保险服务\",\"url\":\"servers/serverinsurance/main/8\",\"ismenu\":1,\"menuType\":\"f7910ejq\"}"));
        TestBackend.SERVER.add("adv", json("{\"title\":\"春耕\",\"url\":\"http://127.0.0.1/pages/spring.html\",\"isClick\":\"1\",\"imgType\":\"4\",\"menuType\":\"f7910ejq\"}"));
        TestBackend.SERVER.add("apkparser", json("{\"versionCode\":99,\"filePath\":\"http://127.0.0.1/files/app.apk\",\"content\":\"修复\\\\n改进\"}"));
        ServersMainActivity home = openHome();
        RecyclerView menu = home.findViewById(R.id.mRvMenu);
        await(() -> texts(menu, com.seltevo.aac.R.id.name).contains("保险服务") && ShadowAlertDialog.getLatestAlertDialog() != null);

        // the version check: a newer version offers its download
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复\n改进", shadowOf(update).getMessage().toString());

        // one bottom item per page; choosing one shows its page
        BottomNavigationViewEx bar = home.findViewById(R.id.mServersBnve);
        ViewPager pages = home.findViewById(R.id.mServersPaper);
        assertEquals(4, bar.getMenu().size());
        assertEquals(4, pages.getAdapter().getCount());
        bar.setSelectedItemId(bar.getMenu().getItem(2).getItemId());
        assertEquals(2, pages.getCurrentItem());
        bar.setSelectedItemId(bar.getMenu().getItem(3).getItemId());
        assertEquals(3, pages.getCurrentItem());
        // mine: the reservations and quotes entry
        home.findViewById(R.id.ll_reserve_offer).performClick();
        assertEquals(ReserveOfferActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // home: an advert marked clickable opens its page
        bar.setSelectedItemId(bar.getMenu().getItem(0).getItemId());
        SliderLayout slider = home.findViewById(R.id.home_slider);
        ViewPager slides = (ViewPager) slider.getChildAt(0);
        slides.setCurrentItem(TestBackend.SERVER.rows("adv").size() - 1, false);
        await(() -> slides.getChildCount() > 0);
        for (int i = 0; i < slides.getChildCount(); i++) {
            slides.getChildAt(i).performClick();
        }
        boolean opened = false;
        for (Intent web; (web = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            opened |= "http://127.0.0.1/pages/spring.html".equals(web.getStringExtra("url")) && "春耕".equals(web.getStringExtra("title"));
        }
        assertTrue(opened);
    }

    @Test
    public void j22_insuranceCategoriesItemsAddAndDetails() {
        TestBackend.SERVER.add("menu", json("{\"name\":\"保险服务\",\"url\":\"servers/serverinsurance/main/8\",\"ismenu\":1,\"menuType\":\"f7910ejq\"}"));
        JsonObject cat = TestBackend.SERVER.add("insurancecat", json("{\"name\":\"农业保险\",\"type\":8}"));
        TestBackend.SERVER.add("insurancecat", json("{\"name\":\"旅游险\",\"type\":5}"));
        TestBackend.SERVER.add("insurance", json("{\"name\":\"水稻险\",\"price\":\"30\",\"brief\":\"每亩\",\"type\":\"8\",\"catId\":" + cat.get("id") + ",\"content\":\"<p>保障</p>\"}"));

        // from the provider home's menu
        ServersMainActivity home = openHome();
        RecyclerView menu = home.findViewById(R.id.mRvMenu);
        await(() -> count(menu) > 0);
        row(menu, count(menu) - 1).findViewById(com.seltevo.aac.R.id.cardV).performClick();
        InsuranceMainActivity insurance = started(InsuranceMainActivity.class);
        TabLayout tabs = insurance.findViewById(R.id.server_tabs_layout);
        await(() -> tabs.getTabCount() == 1 && "农业保险".equals(String.valueOf(tabs.getTabAt(0).getText())));
        RecyclerView items = insurance.findViewById(R.id.info_vps).findViewById(R.id.mRvmySellInsureList);
        await(() -> count(items) == 1);

        // add an item to the chosen category
        insurance.mLlBarMenu.getRightImage().performClick();
        InsuranceItemActivity add = started(InsuranceItemActivity.class);
        ((EditText) add.editNameView.findViewById(R.id.edittext)).setText("玉米险");
        ((EditText) add.editPriceView.findViewById(R.id.edittext)).setText("25");
        add.mTvIssue.performClick();
        await(() -> add.isFinishing() && count(items) == 2);
        List<JsonObject> rows = TestBackend.SERVER.rows("insurance");
        JsonObject added = rows.get(rows.size() - 1);
        assertEquals("玉米险", added.get("name").getAsString());
        assertEquals(cat.get("id").getAsInt(), added.get("catId").getAsInt());
        assertEquals("8", added.get("type").getAsString());
        assertEquals(me.user.companyNo, added.get("companyNo").getAsString());

        // its details
        row(items, 1).findViewById(R.id.item_layout).performClick();
        InsuranceInfoActivity info = started(InsuranceInfoActivity.class);
        await(() -> "玉米险".equals(info.tvName.getText().toString()));
        assertEquals("25", info.tvPrice.getText().toString());
    }

    /** A reservation (a producer's) or a quote (a provider's) made on the chat-order screen as a chat opens it. */
    MessageChatOrderActivity chatOrder(boolean reserve, String to, String item, String priceOrNull, String remark) {
        Router.with(app).hostAndPath("servers/messagechatorder/home").putString("toName", to)
                .putString("company", "服务公司").putString("name", to).putString("isReserve", reserve ? "true" : null).navigate();
        MessageChatOrderActivity order = started(MessageChatOrderActivity.class);
        ViewGroup rows = order.mLlContent;
        ((EditText) rows.getChildAt(0).findViewById(R.id.edittext)).setText(to);
        ((EditText) rows.getChildAt(1).findViewById(R.id.edittext)).setText(item);
        if (reserve) {
            // the time row's picker, confirmed as shown
            ((ViewGroup) rows.getChildAt(2)).getChildAt(0).performClick();
            org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        } else {
            ((EditText) rows.getChildAt(2).findViewById(R.id.edittext)).setText(priceOrNull);
        }
        ((EditText) rows.getChildAt(3).findViewById(R.id.edittext)).setText(remark);
        (reserve ? order.mTvReserve : order.mTvOffer).performClick();
        await(order::isFinishing);
        return order;
    }

    /** The rows' texts of one view id, every row laid out in turn. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < count(list); i++) out.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        return out;
    }

    @Test
    public void j23_producersReservationAndProvidersQuoteListedAndOpened() {
        LoginData.LoginResultInfo producer = TestBackend.loginAs(app, "1");
        chatOrder(true, me.user.name, "土壤检测", null, "上午到");
        TestBackend.loginAs(app, PROVIDER);
        chatOrder(false, producer.user.name, "土壤检测报价", "120", "含运费");
        JsonObject quote = TestBackend.SERVER.rows("chatorder").get(TestBackend.SERVER.rows("chatorder").size() - 1);
        assertEquals("120", quote.get("chatOrderPrice").getAsString());
        assertEquals(2, quote.get("isPub").getAsInt());

        Router.with(app).hostAndPath("servers/reserveoffer/home").navigate();
        ReserveOfferActivity offers = started(ReserveOfferActivity.class);
        // the reservations' first tab: to be kept
        RecyclerView reserved = offers.findViewById(R.id.info_viewpager).findViewById(R.id.rl_select_all);
        await(() -> texts(reserved, R.id.tv_name).contains("土壤检测"));
        int at = texts(reserved, R.id.tv_name).indexOf("土壤检测");
        assertEquals("待赴约", ((TextView) row(reserved, at).findViewById(R.id.tv_status)).getText().toString());
        assertEquals(me.user.name, ((TextView) row(reserved, at).findViewById(R.id.tv_company)).getText().toString());
        row(reserved, at).findViewById(R.id.item_layout).performClick();
        ReserveOfferInfoActivity reservation = started(ReserveOfferInfoActivity.class);
        await(() -> "土壤检测".equals(reservation.tv_name.getText().toString()));
        assertEquals("待赴约", reservation.tv_status.getText().toString());

        // the quotes' page
        offers.switch_button.setSelectedIndex(1);
        offers.mTablayout.getTabAt(1).select();
        RecyclerView quoted = offers.mBettingPaper.findViewById(R.id.mRvmySellInsureList);
        await(() -> texts(quoted, R.id.tv_name).contains("土壤检测报价"));
        at = texts(quoted, R.id.tv_name).indexOf("土壤检测报价");
        assertEquals("120", ((TextView) row(quoted, at).findViewById(R.id.tv_price)).getText().toString());
        row(quoted, at).findViewById(R.id.item_layout).performClick();
        ReserveOfferInfoActivity offer = started(ReserveOfferInfoActivity.class);
        await(() -> "土壤检测报价".equals(offer.tv_name.getText().toString()));
        assertEquals("120", offer.tv_price.getText().toString());
        assertEquals(View.VISIBLE, offer.ll_price.getVisibility());
        assertEquals(View.GONE, offer.ll_status.getVisibility());
    }

    @Test
    public void j24_chatOrderCreatedListedWithItsMessage() {
        // the provider's chat tabs: messages and left messages
        ServersMainActivity home = openHome();
        BottomNavigationViewEx bar = home.findViewById(R.id.mServersBnve);
        bar.setSelectedItemId(bar.getMenu().getItem(1).getItemId());
        ViewPager pages = home.findViewById(R.id.mServersPaper);
        assertEquals(1, pages.getCurrentItem());
        TabLayout chatTabs = home.findViewById(R.id.server_tabs_layout);
        await(() -> "留言".equals(String.valueOf(chatTabs.getTabAt(1).getText())));
        assertEquals("消息", String.valueOf(chatTabs.getTabAt(0).getText()));

        // a producer orders from a chat, leaving a message with it
        TestBackend.loginAs(app, "1");
        chatOrder(true, me.user.name, "病虫害诊断", null, "请带上检测仪");
        List<JsonObject> orders = TestBackend.SERVER.rows("chatorder");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("病虫害诊断", order.get("name").getAsString());
        assertEquals("请带上检测仪", order.get("remarks").getAsString());
        assertEquals(1, order.get("isPub").getAsInt());

        // listed among the producer's reservations, opened with its message
        Router.with(app).hostAndPath("servers/prodreserveoffer/home").navigate();
        ProdResOfferActivity mine = started(ProdResOfferActivity.class);
        RecyclerView reserved = mine.mMPmPaper.findViewById(R.id.ll_time_node);
        await(() -> count(reserved) == orders.stream().filter(o -> o.get("isPub").getAsInt() == 1).count());
        row(reserved, count(reserved) - 1).findViewById(R.id.item_layout).performClick();
        ReserveOfferInfoActivity info = started(ReserveOfferInfoActivity.class);
        await(() -> "病虫害诊断".equals(info.tv_name.getText().toString()));
        assertEquals("请带上检测仪", info.tv_remark.getText().toString());
    }

    @Test
    public void j25_serviceProjectOpenedWithAPictureThenListed() throws Exception {
        TestBackend.SERVER.add("menu", json("{\"name\":\"金融服务\",\"url\":\"servers/serverinsurance/main/9\",\"ismenu\":1,\"menuType\":\"f7910ejq\"}"));
        TestBackend.SERVER.add("insurancecat", json("{\"id\":4,\"name\":\"贷款\",\"type\":9}"));
        ServersMainActivity home = openHome();
        RecyclerView menu = home.findViewById(R.id.mRvMenu);
        await(() -> texts(menu, com.seltevo.aac.R.id.name).contains("金融服务"));
        row(menu, texts(menu, com.seltevo.aac.R.id.name).lastIndexOf("金融服务")).findViewById(com.seltevo.aac.R.id.cardV).performClick();
        InsuranceMainActivity projects = started(InsuranceMainActivity.class);
        await(() -> projects.tab_catId == 4);
        projects.mLlBarMenu.getRightImage().performClick();
        InsuranceItemActivity add = started(InsuranceItemActivity.class);
        ((EditText) add.editNameView.findViewById(R.id.edittext)).setText("助农贷");
        ((EditText) add.editPriceView.findViewById(R.id.edittext)).setText("0");
        java.io.File picture = new java.io.File(app.getCacheDir(), "cover.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        add.onActivityResult(10086, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        add.mTvIssue.performClick();
        await(add::isFinishing);
        List<JsonObject> rows = TestBackend.SERVER.rows("insurance");
        JsonObject project = rows.get(rows.size() - 1);
        assertEquals("助农贷", project.get("name").getAsString());
        assertEquals("9", project.get("type").getAsString());
        assertNotNull(TestBackend.SERVER.file(project.get("cover").getAsString()));

        // listed on the value-added services page, under its kind
        Router.with(app).hostAndPath("servers/openservice/main").navigate();
        OpenServiceProActivity services = started(OpenServiceProActivity.class);
        services.mTablayout.getTabAt(1).select();
        await(() -> services.mBettingPaper.getCurrentItem() == 1 && "金融服务".equals(String.valueOf(services.mTablayout.getTabAt(1).getText())));
        RecyclerView listed = services.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + services.mBettingPaper.getId() + ":1").getView().findViewById(R.id.rl_select_all);
        await(() -> texts(listed, R.id.tv_title).contains("助农贷"));
    }
}
