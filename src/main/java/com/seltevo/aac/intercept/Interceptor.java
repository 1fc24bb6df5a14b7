/*
 * Route interceptor named "user.isLogin" that reads the stored login id and either redirects to
 * the user/login route or lets navigation continue.
 */
package com.seltevo.aac.intercept;

import android.content.Context;

import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.ComCheckhelper;
import com.xiaojinzi.component.anno.InterceptorAnno;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterInterceptor;

@InterceptorAnno("user.isLogin")
public class Interceptor implements RouterInterceptor {
    String userId;
    Context context;
    public Interceptor(Context context) {
        this.context=context;
    }

    @Override
    public void intercept(Chain chain) throws Exception {
        userId= CommDateGlobal.getLoginResultInfo(context).id;
        // A non-empty id equal to "109" redirects and skips chain.proceed, so the requested route
        // never opens.
        if (!ComCheckhelper.isNullOrEmpty(userId)&&"109".equals(userId)){
            Router.with(context).host("user").path("/login").navigate();
        }else {
            chain.proceed(chain.request());
        }
    }
}
