/*
 * Route table for the "manager" host. initMap first runs the inherited initMap, then puts ten
 * entries into routerBeanMap, each keyed by a path string. Each entry is a RouterBean holding a
 * Chinese description and a manager-side activity class. Three of them (the warning, policy and
 * common pages) also attach the interceptor name "user.isLogin". Entries are stored with put, so a
 * repeated key would replace the earlier bean.
 */
package com.xiaojinzi.component.impl;

/**
 * 描述： 此类是由注解处理器自动生成，请勿修改
 */
final class ManagerRouterGenerated extends ModuleRouterImpl {

    @Override
    public String getHost() {
        return "manager";
    }

    @Override
    public void initMap() {
        // The inherited initMap runs first, and the puts below add to whatever it leaves in
        // routerBeanMap.
        super.initMap();
        // Beans and interceptor lists share one running counter for their variable suffixes, which
        // is why the bean numbers skip (1, 3, 5, then 6 to 10, 12, 13).
        com.xiaojinzi.component.bean.RouterBean routerBean1 = new com.xiaojinzi.component.bean.RouterBean();
        routerBean1.setDesc("灾情预警");
        routerBean1.setTargetClass(com.seltevo.managercomponent.ui.activity.DisasterWarningActivity.class);
        // A capacity of 1 fits the single interceptor name this route needs.
        java.util.List<String> interceptorNameList2 = new java.util.ArrayList<>(1);
        interceptorNameList2.add("user.isLogin");
        routerBean1.setInterceptorNames(interceptorNameList2);
        routerBeanMap.put("manager/disaster/warning/page", routerBean1);
        com.xiaojinzi.component.bean.RouterBean routerBean3 = new com.xiaojinzi.component.bean.RouterBean();
        routerBean3.setDesc("政策页面");
        routerBean3.setTargetClass(com.seltevo.managercomponent.ui.activity.PolicyActivity.class);
        java.util.List<String> interceptorNameList4 = new java.util.ArrayList<>(1);
        interceptorNameList4.add("user.isLogin");
        routerBean3.setInterceptorNames(interceptorNameList4);
        routerBeanMap.put("manager/policy/home", routerBean3);
        com.xiaojinzi.component.bean.RouterBean routerBean5 = new com.xiaojinzi.component.bean.RouterBean();
        routerBean5.setDesc("农企信息");
        routerBean5.setTargetClass(com.seltevo.managercomponent.ui.activity.AgriculturalManagerActivity.class);
        // Routes that never call setInterceptorNames get no interceptor list on their bean, unlike
        // the warning and policy pages above.
        routerBeanMap.put("manager/agricultural/company/page", routerBean5);
        com.xiaojinzi.component.bean.RouterBean routerBean6 = new com.xiaojinzi.component.bean.RouterBean();
        routerBean6.setDesc("灾情防控");
        routerBean6.setTargetClass(com.seltevo.managercomponent.ui.activity.ManagerDisasterInfoActivity.class);
        routerBeanMap.put("manager/disaterinfo/main/page", routerBean6);
        com.xiaojinzi.component.bean.RouterBean routerBean7 = new com.xiaojinzi.component.bean.RouterBean();
        routerBean7.setDesc("发布政策");
        routerBean7.setTargetClass(com.seltevo.managercomponent.ui.activity.PublishPolicyActivity.class);
        routerBeanMap.put("manager/publish/policy/add", routerBean7);
        com.xiaojinzi.component.bean.RouterBean routerBean8 = new com.xiaojinzi.component.bean.RouterBean();
        routerBean8.setDesc("管理者首页");
        routerBean8.setTargetClass(com.seltevo.managercomponent.ui.activity.MainManagerActivity.class);
        routerBeanMap.put("manager/mainPage/home", routerBean8);
        com.xiaojinzi.component.bean.RouterBean routerBean9 = new com.xiaojinzi.component.bean.RouterBean();
        routerBean9.setDesc("选择区域");
        routerBean9.setTargetClass(com.seltevo.managercomponent.ui.activity.SelectAreaActivity.class);
        routerBeanMap.put("manager/selectarea/page", routerBean9);
        com.xiaojinzi.component.bean.RouterBean routerBean10 = new com.xiaojinzi.component.bean.RouterBean();
        routerBean10.setDesc("公共页面");
        routerBean10.setTargetClass(com.seltevo.managercomponent.ui.activity.CommonActivity.class);
        java.util.List<String> interceptorNameList11 = new java.util.ArrayList<>(1);
        interceptorNameList11.add("user.isLogin");
        routerBean10.setInterceptorNames(interceptorNameList11);
        // The common page is the third and last manager route given the "user.isLogin" interceptor
        // name.
        routerBeanMap.put("manager/common/home", routerBean10);
        com.xiaojinzi.component.bean.RouterBean routerBean12 = new com.xiaojinzi.component.bean.RouterBean();
        routerBean12.setDesc("生产信息");
        routerBean12.setTargetClass(com.seltevo.managercomponent.ui.activity.ManagerProductInfoActivity.class);
        routerBeanMap.put("manager/production/main/page", routerBean12);
        com.xiaojinzi.component.bean.RouterBean routerBean13 = new com.xiaojinzi.component.bean.RouterBean();
        routerBean13.setDesc("预警详情");
        routerBean13.setTargetClass(com.seltevo.managercomponent.ui.activity.DisasterDetailActivity.class);
        // Keys are stored exactly as written, so this one begins with "production" and lookups
        // must use that full string.
        routerBeanMap.put("production/warningdetail/page", routerBean13);
    }
}
