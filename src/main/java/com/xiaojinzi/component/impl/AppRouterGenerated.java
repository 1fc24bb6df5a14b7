/*
 * Route table for the "app" host. Each initMap call adds to the inherited routerBeanMap, mapping a
 * path key to a RouterBean that holds a description, a target activity class and, optionally,
 * interceptor names.
 */
package com.xiaojinzi.component.impl;

/**
 * 描述： 此类是由注解处理器自动生成，请勿修改
 */
final class AppRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        return "app";
    }

    @Override
    public void initMap() {
        // The inherited initMap runs before this host's entries are put.
        super.initMap();
        com.xiaojinzi.component.bean.RouterBean routerBean1 = new com.xiaojinzi.component.bean.RouterBean();
        routerBean1.setDesc("首页");
        routerBean1.setTargetClass(com.seltevo.aac.ui.activity.MainActivity.class);
        routerBeanMap.put("app/main", routerBean1);
        com.xiaojinzi.component.bean.RouterBean routerBean2 = new com.xiaojinzi.component.bean.RouterBean();
        routerBean2.setDesc("首页");
        routerBean2.setTargetClass(com.seltevo.aac.ui.activity.MainSelfMenuListActivity.class);
        // Only the menu-edit route carries an interceptor name, so its list is sized for that
        // single entry.
        java.util.List<String> interceptorNameList3 = new java.util.ArrayList<>(1);
        interceptorNameList3.add("user.isLogin");
        routerBean2.setInterceptorNames(interceptorNameList3);
        routerBeanMap.put("app/menu/edit", routerBean2);
    }
}
