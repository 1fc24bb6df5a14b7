/*
 * Registers six screen routes under the host "user" by putting one RouterBean per path into the
 * inherited routerBeanMap after the parent's initMap has run. Each bean holds a description and
 * the Activity class to open. Only the route "user/updatepwd/home" also carries a list of
 * interceptor names.
 */
package com.xiaojinzi.component.impl;

import com.seltevo.user.ui.activity.ForgetPasswordActivity;
import com.seltevo.user.ui.activity.LoginActivity;
import com.seltevo.user.ui.activity.RegisterActivity;
import com.seltevo.user.ui.activity.SettingActivity;
import com.seltevo.user.ui.activity.UpdatePwdActivity;
import com.seltevo.user.ui.activity.WelcomeActivity;
import com.xiaojinzi.component.bean.RouterBean;

import java.util.ArrayList;
import java.util.List;

final class UserRouterGenerated extends ModuleRouterImpl{

    @Override
    public String getHost() {
        return "user";
    }

    @Override
    public void initMap() {
        // Runs the parent's setup first, so the six puts below add to routerBeanMap rather than
        // come before it.
        super.initMap();
        {
            // com.seltevo.user.ui.activity.LoginActivity
            String path = "user/login";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("登录页面");
            routerBean.setTargetClass(LoginActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.user.ui.activity.RegisterActivity
            String path = "user/register/page";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("用户注册");
            routerBean.setTargetClass(RegisterActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.user.ui.activity.SettingActivity
            String path = "user/setting/page";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("常规设置界面");
            routerBean.setTargetClass(SettingActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.user.ui.activity.WelcomeActivity
            String path = "user/welcome";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("启动页面");
            routerBean.setTargetClass(WelcomeActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.user.ui.activity.ForgetPasswordActivity
            String path = "user/forget/password/page";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("忘记密码页面");
            routerBean.setTargetClass(ForgetPasswordActivity.class);
            routerBeanMap.put(path, routerBean);
        }
        {
            // com.seltevo.user.ui.activity.UpdatePwdActivity
            String path = "user/updatepwd/home";
            RouterBean routerBean = new RouterBean();
            routerBean.setDesc("修改密码页面");
            routerBean.setTargetClass(UpdatePwdActivity.class);
            {
                // Capacity 1 fits the single interceptor name added next.
                List<String> list = new ArrayList<>(1);
                // The name "user.isLogin" is stored in the bean as a plain string; nothing in this
                // class turns it into an interceptor.
                list.add("user.isLogin");
                routerBean.setInterceptorNames(list);
            }
            // The put comes after setInterceptorNames, so the bean is fully set up before it
            // enters the map.
            routerBeanMap.put(path, routerBean);
        }
    }

}
