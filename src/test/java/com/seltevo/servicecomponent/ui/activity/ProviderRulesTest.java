/*
 * Checks three rules of the provider's screens against the stub server. An insurance item form
 * refuses to open without a category or an item, and refuses to save without a name. A cancelled
 * reservation moves to the cancelled tab, and an advert not marked clickable opens nothing. Each
 * test logs in as the provider type and seeds the back office through the shared helpers of
 * ProviderJobsTest, then drives the screens by tapping their words.
 */
package com.seltevo.servicecomponent.ui.activity;

import static com.seltevo.servicecomponent.ui.activity.ProviderJobsTest.await;
import static com.seltevo.servicecomponent.ui.activity.ProviderJobsTest.insurancePage;
import static com.seltevo.servicecomponent.ui.activity.ProviderJobsTest.json;
import static com.seltevo.servicecomponent.ui.activity.ProviderJobsTest.openHome;
import static com.seltevo.servicecomponent.ui.activity.ProviderJobsTest.reservationsAndQuotes;
import static com.seltevo.servicecomponent.ui.activity.ProviderJobsTest.shows;
import static com.seltevo.servicecomponent.ui.activity.ProviderJobsTest.started;
import static com.seltevo.servicecomponent.ui.activity.ProviderJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.servicecomponent.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the provider's jobs rest on: what an insurance item needs before it is sent, how a
 * reservation is cancelled, which adverts open a page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderRulesTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }
    /**
     * Set before each test: the application, and the provider's remembered login that openHome and
     * reservationsAndQuotes launch the app with.
     */
    Application app;
    LoginData.LoginInfo myLogin;

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        // getLoginInfo reads back what loginAs stored, so the login must come first.
        TestBackend.loginAs(app, ProviderJobsTest.PROVIDER);
        myLogin = CommDateGlobal.getLoginInfo(app);
        // Seeds the menu entries and units the provider pages expect, including the 服务商 entry that
        // openHome taps.
        ProviderJobsTest.backOffice();
    }

    @Test
    public void insuranceItemNeedsItsCategoryAndAName() {
        // opened with neither a category nor an item to edit: told and closed
        InsuranceItemActivity lost = Robolectric.buildActivity(InsuranceItemActivity.class,
                new Intent(app, InsuranceItemActivity.class).putExtra("type", "8")).setup().get();
        // Only a type is passed, with no category id and no item, so the form refuses the intent
        // while it is being created. The toast and the finish are checked right after setup, with
        // no waiting.
        assertEquals("Tab参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(lost.isFinishing());

        // added to a category but without a name: nothing is sent
        TestBackend.SERVER.add("menu", json("{\"name\":\"保险服务\",\"url\":\"servers/serverinsurance/main/8\",\"ismenu\":1,\"menuType\":\"f7910ejq\"}"));
        TestBackend.SERVER.add("insurancecat", json("{\"name\":\"农业保险\",\"type\":8}"));
        InsuranceMainActivity insurance = insurancePage(openHome(myLogin), "保险服务");
        // Waits until the page has chosen a category, so the add button opens the form with a
        // category id rather than the refused case above.
        await(() -> insurance.tab_catId != 0);
        // Counting first lets the last check prove that no insurance row was posted, whatever rows
        // already exist.
        int before = TestBackend.SERVER.rows("insurance").size();
        Touch.tap(insurance.mLlBarMenu.getRightImage());
        InsuranceItemActivity add = started(InsuranceItemActivity.class);
        ((EditText) add.editPriceView.findViewById(R.id.edittext)).setText("10");
        tap(add, "保存");
        // No waiting is needed: the refusal comes on the tap itself, and the form stays open for
        // correcting.
        assertEquals("请填写项目名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(before, TestBackend.SERVER.rows("insurance").size());
    }

    @Test
    public void reservationCancelledMovesToItsTab() {
        // Seeded with status 1 and isPub 1, the values the to-keep list shows, and with a future
        // time so the countdown tip appears. The returned row carries the id the server gave it.
        JsonObject kept = TestBackend.SERVER.add("chatorder", json("{\"name\":\"测土配方\",\"status\":1,\"isPub\":1,"
                + "\"chatOrderTime\":\"2030-01-01 08:00:00\",\"toCompanyUserName\":\"张三\"}"));
        ReserveOfferActivity offers = reservationsAndQuotes(myLogin);
        ViewPager statuses = offers.findViewById(R.id.info_viewpager);
        // findViewById on the pager returns the first matching list in its tree, which is the
        // to-keep page's list.
        RecyclerView toKeep = statuses.findViewById(R.id.rl_select_all);
        int at = Touch.rowShowing(toKeep, "测土配方");
        TextView tips = Touch.row(toKeep, at).findViewById(R.id.tv_tips);
        assertTrue(tips.isShown() && tips.getText().toString().startsWith("距离服务还有"));
        Touch.tap(Touch.row(toKeep, at), "取消");
        // Matching by id keeps other chatorder rows from satisfying the wait for status 3.
        await(() -> TestBackend.SERVER.rows("chatorder").stream()
                .anyMatch(o -> o.get("id").equals(kept.get("id")) && "3".equals(o.get("status").getAsString())));

        // the cancelled tab lists it now
        Touch.tap(offers.findViewById(R.id.info_tab_layout), "已取消");
        // The cancelled list sits two pagers deep. The outer pager's page 0 holds a child pager,
        // and that pager's page at position 2 is the cancelled tab. Both are found by the
        // android:switcher:<pager id>:<position> tags that FragmentPagerAdapter gives its
        // fragments.
        android.support.v4.app.Fragment cancelled = offers.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + offers.mBettingPaper.getId() + ":0").getChildFragmentManager().findFragmentByTag("android:switcher:" + statuses.getId() + ":2");
        RecyclerView list = cancelled.getView().findViewById(R.id.rl_select_all);
        assertTrue(shows(Touch.row(list, Touch.rowShowing(list, "测土配方")), "已取消"));
    }

    @Test
    public void onlyAdvertsMarkedClickableOpenAPage() {
        // isClick "0" marks this advert for display only, unlike the clickable one in
        // ProviderJobsTest.
        TestBackend.SERVER.add("adv", json("{\"title\":\"仅展示\",\"url\":\"http://127.0.0.1/pages/show.html\",\"isClick\":\"0\",\"imgType\":\"4\",\"menuType\":\"f7910ejq\"}"));
        ServersMainActivity home = openHome(myLogin);
        // Each poll pops one started intent, so this drains whatever the home started on opening
        // before the tap.
        await(() -> shadowOf(app).getNextStartedActivity() == null);
        Touch.tap(home.findViewById(R.id.home_slider));
        // The tap on the slider started nothing.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
