/*
 * Registers the page routes of the "weather" host. initMap fills the inherited routerBeanMap with
 * one RouterBean per path, each holding a description and a target activity class. Only the web
 * page route also carries an interceptor name.
 */
package com.xiaojinzi.component.impl;

import com.seltevo.weatherbureaucomponent.ui.activity.WeatherMainActivity;
import com.seltevo.weatherbureaucomponent.ui.activity.WeatherSelectBaseActivity;
import com.seltevo.weatherbureaucomponent.ui.activity.WeatherSelectScreneActivity;
import com.seltevo.weatherbureaucomponent.ui.activity.WebActivity;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes of the "weather" host, written from the pages' @RouterAnno (path, desc, target,
 * interceptor names).
 */
final class WeatherRouterGenerated extends ModuleRouterImpl{

    @Override
    public String getHost() {
        // Every path key put in initMap starts with this host string followed by a slash.
        return "weather";
    }

    @Override
    public void initMap() {
        // The parent's map setup runs first, so the four puts below come after whatever it adds.
        super.initMap();
        {
            // com.seltevo.weatherbureaucomponent.ui.activity.WeatherMainActivity
            String path = "weather/mainPage";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("管理者首页");
            routerBean.setTargetClass(WeatherMainActivity.class);
            // The key is the full path with the host included, so a lookup for "weather/mainPage"
            // returns this bean.
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.weatherbureaucomponent.ui.activity.WeatherSelectBaseActivity
            String path = "weather/select/base/page";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("选择基地");
            routerBean.setTargetClass(WeatherSelectBaseActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.weatherbureaucomponent.ui.activity.WeatherSelectScreneActivity
            String path = "weather/select/scrence/page";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("选择基地场景");
            routerBean.setTargetClass(WeatherSelectScreneActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.weatherbureaucomponent.ui.activity.WebActivity
            String path = "weather/webview/page";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("webview页面");
            routerBean.setTargetClass(WebActivity.class);
            {
                // Only this route of the four sets interceptor names, and the capacity of one fits
                // its single name.
                List<String> list = new ArrayList<>(1);
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            // The put comes after the interceptor list is set, so the bean is complete when it is
            // registered.
            routerBeanMap.put(path, routerBean);
        }
    }

}
