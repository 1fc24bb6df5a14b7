/*
 * Runs one Robolectric test that walks the producer's home against the stub server. It seeds menus
 * and a farm base through Producer's helpers and opens the home. It then visits, in order, the
 * main menu with its web entry and a routed web page, the message page, the mine page with its
 * list of bases, and each second-level menu page with its one child. Every step taps through Touch
 * and takes the new screen with Producer.started, which checks the class of the next started
 * intent, so the taps must come in the order the screens are expected.
 */
package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.Producer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.seltevo.aac.Touch;
import com.seltevo.aac.TestBackend;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.production.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J26: the producer's home (route production/main) with its main, message and mine pages, and the
 * second-level menu pages the home menu leads to (products, services, monitoring); a menu naming a
 * web page opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProducerHomeTest {

    @Test
    public void j26_homeMenusMessagesMineAndMenuPages() {
        // login seeds the dictionaries before logging in; the returned user supplies the company
        // number for the farm and the name checked on the mine page.
        LoginData.LoginResultInfo me = login();
        // The web menu's URL is built on this backend setting, so the URL the web view loads can
        // be compared with it exactly at the web page.
        String base = System.getProperty(com.seltevo.networklib.di.module.GlobalConfigModule.BACKEND_SETTING);
        add("menu", "{\"name\":\"农事资讯\",\"url\":\"" + base + "pages/news.html\",\"ismenu\":1,\"menuType\":\"d63g79iu\"}");
        // The children array is what the second-level page lists; each of the three menus added
        // here has exactly one child, so each of their pages is expected to show one row.
        add("menu", "{\"name\":\"生产管理\",\"url\":\"production/productmenu/main\",\"ismenu\":1,\"menuType\":\"d63g79iu\","
                + "\"children\":[{\"name\":\"环境监测\",\"url\":\"production/farmsensor/main\",\"ismenu\":1}]}");
        add("menu", "{\"name\":\"增值服务\",\"url\":\"production/services/main\",\"ismenu\":1,\"menuType\":\"d63g79iu\","
                + "\"children\":[{\"name\":\"策略管理\",\"url\":\"production/strategymanager/home\",\"ismenu\":1}]}");
        add("menu", "{\"name\":\"实时监控\",\"url\":\"production/realtimecontrol/main\",\"ismenu\":1,\"menuType\":\"d63g79iu\","
                + "\"children\":[{\"name\":\"生产监测控制\",\"url\":\"production/farmcontrol/main\",\"ismenu\":1}]}");
        // The farm carries the logged-in producer's company number; the mine page later waits for
        // a base count of "1", this single farm.
        add("farm", "{\"name\":\"东岗基地\",\"companyNo\":\"" + me.user.companyNo + "\"}");

        MainActivity home = home();
        BottomNavigationViewEx bar = home.findViewById(R.id.right_icon);
        ViewPager pages = home.findViewById(R.id.notification_background);
        // The bar and the pager both hold five entries; the later reads of pages 3 and 4 by
        // position rely on this order.
        assertEquals(5, bar.getMenu().size());
        assertEquals(5, pages.getAdapter().getCount());

        // main: the menu the server gives; a web entry opens its page in the web view
        RecyclerView menu = home.findViewById(R.id.mRvMenu);
        // The menu comes from the server after the home shows, so the check waits for a known
        // entry before the rows are counted.
        await(() -> texts(menu, com.seltevo.aac.R.id.name).contains("生产管理"));
        assertEquals(4, count(menu));
        Touch.tapRow(menu, 0, "农事资讯");
        WebActivity web = started(WebActivity.class);
        // The web view is read as the first child of the container with this id; its shadow
        // reports the last URL it was asked to load.
        assertEquals(base + "pages/news.html", shadowOf((android.webkit.WebView) ((android.view.ViewGroup) web.findViewById(R.id.ll_tv_select_type)).getChildAt(0)).getLastLoadedUrl());
        assertEquals("农事资讯", ((TextView) web.findViewById(R.id.tv_PlayPause)).getText().toString());
        // the bar's back picture closes the page
        android.widget.ImageView back = web.findViewById(R.id.map);
        assertTrue(back.getDrawable() != null);
        Touch.tap(back);
        assertTrue(web.isFinishing());

        // the same page by its route, as the main page's menus open it
        com.xiaojinzi.component.impl.Router.with(app()).hostAndPath("production/webview/main")
                .putString("titleName", "价格行情").putString("url", base + "pages/price.html").navigate();
        // This start goes through the router with the title and URL as extras instead of a menu
        // row, and the page must still load the URL from the extra.
        WebActivity routed = started(WebActivity.class);
        assertEquals(base + "pages/price.html", shadowOf((android.webkit.WebView) ((android.view.ViewGroup) routed.findViewById(R.id.ll_tv_select_type)).getChildAt(0)).getLastLoadedUrl());

        // messages: its entries
        Touch.tap(bar, "消息");
        assertEquals(3, pages.getCurrentItem());
        // The page's view is read from the fragment the adapter returns for position 3, the page
        // the 消息 tab selected.
        android.view.View msgs = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(3).getView();
        assertTrue(allTexts(msgs.findViewById(R.id.ll_sysmsg)).contains("系统消息"));

        // mine: who is logged in and how many bases; the count opens the bases
        Touch.tap(bar, "我的");
        assertEquals(4, pages.getCurrentItem());
        android.view.View mine = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(4).getView();
        TextView bases = mine.findViewById(R.id.tv_start_num);
        // The base count arrives from the server after the page shows, so it is awaited rather
        // than read at once.
        await(() -> "1".equals(bases.getText().toString()));
        assertEquals(me.name, ((TextView) mine.findViewById(R.id.tvUserName)).getText().toString());
        Touch.tap(mine, "基地");
        FarmBaseListActivity baseList = started(FarmBaseListActivity.class);
        RecyclerView list = baseList.findViewById(R.id.mRvList);
        await(() -> texts(list, R.id.tv_company_name).contains("东岗基地"));
        // a base's row opens the base
        Touch.tapRow(list, texts(list, R.id.tv_company_name).indexOf("东岗基地"), "东岗基地");
        AddFarmBaseActivity opened = started(AddFarmBaseActivity.class);
        assertTrue(allTexts(opened.findViewById(R.id.ll_main_layout)).contains("东岗基地"));

        // the second-level menu pages list their menu's children, which open their pages
        Touch.tap(bar, "首页");
        // The menu list from the first visit is reused; each entry's position is looked up by name
        // before its row is tapped.
        Touch.tapRow(menu, texts(menu, com.seltevo.aac.R.id.name).indexOf("生产管理"), "生产管理");
        ProductMenuActivity productMenu = started(ProductMenuActivity.class);
        RecyclerView children = productMenu.findViewById(R.id.mRvMenu);
        // One row: the single child given in the 生产管理 menu record.
        assertEquals(1, count(children));
        Touch.tapRow(children, 0, "环境监测");
        started(FarmSensorActivity.class);
        // The earlier pages stay open; the home's menu is tapped again and started takes the
        // newest start, so each check follows straight after its tap.
        Touch.tapRow(menu, texts(menu, com.seltevo.aac.R.id.name).indexOf("增值服务"), "增值服务");
        ServicesMenuActivity services = started(ServicesMenuActivity.class);
        RecyclerView serviceItems = services.findViewById(R.id.mRvMenu);
        assertEquals(1, count(serviceItems));
        Touch.tapRow(serviceItems, 0, "策略管理");
        started(StrategyManagerActivity.class);
        Touch.tapRow(menu, texts(menu, com.seltevo.aac.R.id.name).indexOf("实时监控"), "实时监控");
        RealTimeControlMenuActivity monitoring = started(RealTimeControlMenuActivity.class);
        RecyclerView monitors = monitoring.findViewById(R.id.mRvMenu);
        assertEquals(1, count(monitors));
        Touch.tapRow(monitors, 0, "生产监测控制");
        started(FarmControlActivity.class);
    }
}
