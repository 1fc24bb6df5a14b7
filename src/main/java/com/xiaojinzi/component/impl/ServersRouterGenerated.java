/*
 * Builds the route table for the "servers" host. getHost supplies the host name, and initMap fills
 * the inherited routerBeanMap with seven path-to-activity entries, each holding a description and
 * a target activity class. Only the producer quote route lists an interceptor, "user.isLogin".
 * initMap calls the parent's initMap before adding any entries.
 */
package com.xiaojinzi.component.impl;

import com.seltevo.servicecomponent.ui.activity.InsuranceItemActivity;
import com.seltevo.servicecomponent.ui.activity.InsuranceMainActivity;
import com.seltevo.servicecomponent.ui.activity.MessageChatOrderActivity;
import com.seltevo.servicecomponent.ui.activity.OpenServiceProActivity;
import com.seltevo.servicecomponent.ui.activity.ProdResOfferActivity;
import com.seltevo.servicecomponent.ui.activity.ReserveOfferActivity;
import com.seltevo.servicecomponent.ui.activity.ServersMainActivity;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类是生成的,不需要你主动创建
 */
final class ServersRouterGenerated extends ModuleRouterImpl {

    /**
     * The returned host is the first segment of every path key that initMap registers.
     */
    @Override
    public String getHost() {
        return "servers";
    }

    @Override
    public void initMap() {
        // The parent's setup runs first, so this class's entries are added after it.
        super.initMap();

        RouterBean routerBean_1 = new RouterBean();
        routerBean_1.setDesc("增值服务单页面");
        routerBean_1.setTargetClass(OpenServiceProActivity.class);
        // Each key is the full "host/path" string, and each RouterBean is stored under one key.
        routerBeanMap.put("servers/openservice/main", routerBean_1);
        
        RouterBean routerBean_2 = new RouterBean();
        routerBean_2.setDesc("服务者报价");
        routerBean_2.setTargetClass(ReserveOfferActivity.class);
        routerBeanMap.put("servers/reserveoffer/home", routerBean_2);
        
        RouterBean routerBean_3 = new RouterBean();
        routerBean_3.setDesc("生产者报价");
        routerBean_3.setTargetClass(ProdResOfferActivity.class);
        // The list is sized for its one interceptor name; the interceptor is referenced by name,
        // not by class.
        List<String> routerBean_3_interceptorsList = new ArrayList<>(1);
        routerBean_3_interceptorsList.add("user.isLogin");
        routerBean_3.setInterceptorNames(routerBean_3_interceptorsList);
        // Apart from the interceptor list, this entry is built the same way as the others.
        routerBeanMap.put("servers/prodreserveoffer/home", routerBean_3);
        
        RouterBean routerBean_4 = new RouterBean();
        routerBean_4.setDesc("添加项目");
        routerBean_4.setTargetClass(InsuranceItemActivity.class);
        routerBeanMap.put("servers/insuranceItem/add", routerBean_4);
        
        RouterBean routerBean_5 = new RouterBean();
        routerBean_5.setDesc("服务者首页");
        routerBean_5.setTargetClass(ServersMainActivity.class);
        routerBeanMap.put("servers/mainPage/home", routerBean_5);
        
        RouterBean routerBean_6 = new RouterBean();
        routerBean_6.setDesc("预约报价");
        routerBean_6.setTargetClass(MessageChatOrderActivity.class);
        routerBeanMap.put("servers/messagechatorder/home", routerBean_6);
        
        RouterBean routerBean_7 = new RouterBean();
        routerBean_7.setDesc("保险服务");
        routerBean_7.setTargetClass(InsuranceMainActivity.class);
        routerBeanMap.put("servers/serverinsurance/main", routerBean_7);
        
    }

}
