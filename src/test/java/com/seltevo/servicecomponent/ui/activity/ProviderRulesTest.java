package com.seltevo.servicecomponent.ui.activity;

import static com.seltevo.servicecomponent.ui.activity.ProviderJobsTest.await;
import static com.seltevo.servicecomponent.ui.activity.ProviderJobsTest.json;
import static com.seltevo.servicecomponent.ui.activity.ProviderJobsTest.row;
import static com.seltevo.servicecomponent.ui.activity.ProviderJobsTest.started;
import static com.seltevo.servicecomponent.ui.activity.ProviderJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.widget.sliderlibrary.SliderLayout;
import com.seltevo.servicecomponent.R;
import com.xiaojinzi.component.impl.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.support.v4.view.ViewPager;

/**
 * The rules the provider's jobs rest on: what an insurance item needs before it is sent, how a
 * reservation is confirmed or cancelled, which adverts open a page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderRulesTest {
    Application app;
    LoginData.LoginResultInfo me;

    @Before
    public void login() {
        app = RuntimeEnvironment.getApplication();
        me = TestBackend.loginAs(app, ProviderJobsTest.PROVIDER);
    }

    @Test
    public void insuranceItemNeedsItsCategoryAndAName() {
        int before = TestBackend.SERVER.rows("insurance").size();
        // opened with neither a category nor an item to edit: told and closed
        InsuranceItemActivity lost = Robolectric.buildActivity(InsuranceItemActivity.class,
                new Intent(app, InsuranceItemActivity.class).putExtra("type", "8")).setup().get();
        assertEquals("Tab参数错误！", ShadowToast.getTextOfLatestToast());
        assertTrue(lost.isFinishing());

        // a category but no name: nothing is sent
        InsuranceItemActivity add = Robolectric.buildActivity(InsuranceItemActivity.class,
                new Intent(app, InsuranceItemActivity.class).putExtra("catId", 3).putExtra("type", "8")).setup().get();
        ((EditText) add.editPriceView.findViewById(R.id.edittext)).setText("10");
        add.mTvIssue.performClick();
        assertEquals("请填写项目名称", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(before, TestBackend.SERVER.rows("insurance").size());
    }

    @Test
    public void reservationCancelledMovesToItsTab() {
        JsonObject kept = TestBackend.SERVER.add("chatorder", json("{\"name\":\"测土配方\",\"status\":1,\"isPub\":1,"
                + "\"chatOrderTime\":\"2030-01-01 08:00:00\",\"toCompanyUserName\":\"张三\"}"));
        Router.with(app).hostAndPath("servers/reserveoffer/home").navigate();
        ReserveOfferActivity offers = started(ReserveOfferActivity.class);
        ViewPager statuses = offers.findViewById(R.id.info_viewpager);
        RecyclerView toKeep = statuses.findViewById(R.id.rl_select_all);
        await(() -> texts(toKeep, R.id.tv_name).contains("测土配方"));
        int at = texts(toKeep, R.id.tv_name).indexOf("测土配方");
        assertTrue(texts(toKeep, R.id.tv_tips).get(at).startsWith("距离服务还有"));
        row(toKeep, at).findViewById(R.id.btn_cancel).performClick();
        await(() -> TestBackend.SERVER.rows("chatorder").stream()
                .anyMatch(o -> o.get("id").equals(kept.get("id")) && "3".equals(o.get("status").getAsString())));

        // the cancelled tab lists it now
        statuses.setCurrentItem(2);
        await(() -> statuses.getChildCount() >= 3);
        android.support.v4.app.Fragment cancelled = offers.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + offers.mBettingPaper.getId() + ":0").getChildFragmentManager().findFragmentByTag("android:switcher:" + statuses.getId() + ":2");
        RecyclerView list = cancelled.getView().findViewById(R.id.rl_select_all);
        await(() -> texts(list, R.id.tv_name).contains("测土配方"));
        assertEquals("已取消", texts(list, R.id.tv_status).get(texts(list, R.id.tv_name).indexOf("测土配方")));
    }

    @Test
    public void onlyAdvertsMarkedClickableOpenAPage() {
        TestBackend.SERVER.add("adv", json("{\"title\":\"仅展示\",\"url\":\"http://127.0.0.1/pages/show.html\",\"isClick\":\"0\",\"imgType\":\"4\",\"menuType\":\"f7910ejq\"}"));
        Router.with(app).hostAndPath("servers/mainPage/home").navigate();
        ServersMainActivity home = started(ServersMainActivity.class);
        SliderLayout slider = home.findViewById(R.id.home_slider);
        ViewPager slides = (ViewPager) slider.getChildAt(0);
        await(() -> slides.getAdapter().getCount() > 0 && slides.getChildCount() > 0);
        // the advert that only shows
        int last = slides.getAdapter().getCount() - 1;
        slides.setCurrentItem(last, false);
        await(() -> slides.getChildCount() > 0);
        for (int i = 0; i < slides.getChildCount(); i++) {
            slides.getChildAt(i).performClick();
        }
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse("http://127.0.0.1/pages/show.html".equals(next.getStringExtra("url")));
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
