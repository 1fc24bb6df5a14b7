package com.seltevo.aac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.seltevo.aac.ui.activity.MainActivity;
import com.seltevo.aac.ui.activity.MainSelfMenuListActivity;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.user.ui.activity.LoginActivity;
import com.seltevo.user.ui.activity.UserScreens;
import com.seltevo.weatherbureaucomponent.ui.activity.WeatherMainActivity;
import com.xiaojinzi.component.impl.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;

/**
 * The app shell after a login: its main page connects IM and hands on to the weather main page;
 * the home menu is edited from the server's menu list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }

    public static <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no page started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static JsonObject menu(String name, String url) {
        JsonObject m = new JsonObject();
        m.addProperty("name", name);
        m.addProperty("url", url);
        m.addProperty("code", "c_" + name);
        m.addProperty("ismenu", 1);
        m.addProperty("menuType", "kx0yfvih");
        return m;
    }

    /**
     * J9: the app's main page connects IM with the stored rytoken and opens the weather main page.
     * Nothing in the app opens it (its route is its only way in), so the test opens it by the route.
     */
    @Test
    public void mainPageConnectsImAndOpensWeatherMainPage() {
        Application app = RuntimeEnvironment.getApplication();
        LoginData.LoginResultInfo login = TestBackend.loginAs(app, "2");
        Router.with(app).hostAndPath("app/main").navigate();
        open(MainActivity.class);

        assertEquals(login.rytoken, RongIM.getInstance().getConnectedToken());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WeatherMainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * J10: on the main page (the app started with the remembered login) the home menu's "更多"
     * opens the menu editing, whose function points are the server's menus; one tapped into the
     * home menu and saved is stored (with "更多" after the choice) and the main page's menu grid
     * shows it.
     */
    @Test
    public void chosenMenuIsSavedAsTheHomeMenu() {
        Application app = RuntimeEnvironment.getApplication();
        String wanted = "溯源" + System.nanoTime() % 100000;
        TestBackend.start().add("menu", menu(wanted, "production/trace/main"));
        TestBackend.loginAs(app, "2");
        // the home menu the user saved before: 农事日历 and 更多
        MenuData.MenuAuth calendar = new MenuData.MenuAuth();
        calendar.name = "农事日历";
        calendar.ismenu = 1;
        MenuData.MenuAuth more = new MenuData.MenuAuth();
        more.name = "更多";
        more.url = "app/menu/edit";
        more.ismenu = 1;
        SharedPreHelper.setStringSF(app, Constant.SGY_ISADD_WEATHER_MENU_FLAG, new Gson().toJson(java.util.Arrays.asList(calendar, more)));

        WeatherMainActivity main = AppStart.launch(CommDateGlobal.getLoginInfo(app));
        RecyclerView home = main.findViewById(R.id.mRvMenu);
        TestBackend.waitFor(() -> home.getAdapter() != null && !SharedPreHelper.getStringSF(app, Constant.SGY_SELECT_MENU_FLAG).isEmpty(), 10);
        assertEquals(java.util.Arrays.asList("农事日历", "更多"), names(home));
        AppStart.tapMenu(main, "更多");

        MainSelfMenuListActivity edit = open(MainSelfMenuListActivity.class);
        RecyclerView chosen = edit.findViewById(R.id.mRvMenuList);
        RecyclerView all = edit.findViewById(R.id.mRvAddMenuList);
        assertEquals(java.util.Arrays.asList("农事日历"), names(chosen));
        List<String> offered = names(all);
        assertTrue(offered.contains(wanted) && !offered.contains("农事日历"));
        Touch.tapRow(all, offered.indexOf(wanted), wanted);
        assertEquals(java.util.Arrays.asList("农事日历", wanted), names(chosen));
        assertEquals(offered.size() - 1, all.getAdapter().getItemCount());
        Touch.tap(edit.findViewById(R.id.ll_barMenu), "保存");

        assertTrue(edit.isFinishing());
        List<MenuData.MenuAuth> saved = new Gson().fromJson(SharedPreHelper.getStringSF(app, Constant.SGY_ISADD_WEATHER_MENU_FLAG),
                new TypeToken<List<MenuData.MenuAuth>>() { }.getType());
        assertEquals(3, saved.size());
        assertEquals(wanted, saved.get(1).name);
        assertEquals("更多", saved.get(2).name);
        TestBackend.waitFor(() -> home.getAdapter().getItemCount() == 3, 5);
        assertEquals(java.util.Arrays.asList("农事日历", wanted, "更多"), names(home));
    }

    /**
     * The menu editing is behind the login check (J10 above opens it for a user's own account): the
     * trial account "109" that taps the main page's "更多" is sent to the login instead.
     */
    @Test
    public void menuEditingIsClosedToAccount109() {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.start().add("menu", menu("农事日历", "production/farmcalendar/main"));
        JsonObject trial = UserScreens.addTrialAccount();
        LoginData.LoginInfo remembered = new LoginData.LoginInfo();
        remembered.userName = trial.get("account").getAsString();
        remembered.passWord = trial.get("password").getAsString();

        WeatherMainActivity main = AppStart.launch(remembered);
        assertEquals("109", CommDateGlobal.getLoginResultInfo(app).id);
        AppStart.tapMenu(main, "更多");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next == null || !MainSelfMenuListActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** At most 14 menus can be chosen; "更多" saved after them is not offered again. */
    @Test
    public void menuChoiceStopsAtFourteen() {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.start();
        List<MenuData.MenuAuth> chosen = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            TestBackend.SERVER.add("menu", menu("菜单" + i, "production/farmcalendar/main"));
            MenuData.MenuAuth m = new MenuData.MenuAuth();
            m.name = "菜单" + i;
            m.ismenu = 1;
            if (i < 14) {
                chosen.add(m);
            }
        }
        TestBackend.loginAs(app, "2");
        MenuData.MenuAuth more = new MenuData.MenuAuth();
        more.name = "更多";
        more.url = "app/menu/edit";
        more.ismenu = 1;
        chosen.add(more);
        SharedPreHelper.setStringSF(app, Constant.SGY_ISADD_WEATHER_MENU_FLAG, new Gson().toJson(chosen));

        AppStart.tapMenu(AppStart.launch(CommDateGlobal.getLoginInfo(app)), "更多");
        MainSelfMenuListActivity edit = open(MainSelfMenuListActivity.class);
        RecyclerView chosenGrid = edit.findViewById(R.id.mRvMenuList);
        RecyclerView allGrid = edit.findViewById(R.id.mRvAddMenuList);
        assertEquals(14, chosenGrid.getAdapter().getItemCount());
        assertEquals(2, allGrid.getAdapter().getItemCount());
        assertFalse(names(chosenGrid).contains("更多"));

        Touch.tapRow(allGrid, 0, "菜单14");
        assertEquals("最多选择14个菜单", ShadowToast.getTextOfLatestToast());
        assertEquals(14, chosenGrid.getAdapter().getItemCount());
    }

    /** The list's item at that position, as the list shows it. */
    @SuppressWarnings("unchecked")
    public static RecyclerView.ViewHolder item(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((TextView) item(grid, i).itemView.findViewById(R.id.name)).getText().toString());
        }
        return names;
    }
}
