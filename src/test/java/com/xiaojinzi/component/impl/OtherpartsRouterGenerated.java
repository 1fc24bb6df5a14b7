package com.xiaojinzi.component.impl;

import android.app.Activity;

import com.xiaojinzi.component.bean.RouterBean;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * For tests: the page a route starts. A route of a part that is not joined in this build (its
 * route table still left out of compilation) gets a stand-in page, so that a test can still see
 * the app go there; once the part is joined, its own page is the answer.
 */
public final class OtherpartsRouterGenerated extends ModuleRouterImpl {

    /** Stands for a page of a part not in this build. */
    public static final class PageOfOtherPart extends Activity {
    }

    private static final Set<String> ROUTES = new LinkedHashSet<>();

    @Override
    public String getHost() {
        return "otherparts";
    }

    @Override
    public void initMap() {
        for (String route : ROUTES) {
            RouterBean bean = new RouterBean();
            bean.setDesc("page of a part not in this build");
            bean.setTargetClass(PageOfOtherPart.class);
            routerBeanMap.put(route, bean);
        }
    }

    /** The class name of the page that the route starts. */
    public static synchronized String page(String hostAndPath) {
        RouterBean bean = Router.findRoute(hostAndPath);
        if (bean == null) {
            ROUTES.add(hostAndPath);
            Router.register("otherparts");
            bean = Router.findRoute(hostAndPath);
        }
        return bean.getTargetClass().getName();
    }
}
