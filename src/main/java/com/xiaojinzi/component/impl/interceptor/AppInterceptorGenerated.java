/*
 * Registers the interceptor names this "app" component contributes, on top of what the parent
 * class sets up, and reports no global interceptors.
 */
package com.xiaojinzi.component.impl.interceptor;

import android.support.annotation.NonNull;

import com.seltevo.aac.intercept.Interceptor;

import java.util.Collections;
import java.util.List;

/**
 * description: 这是自动生成的类,请不要修改,请不要修改.
 */
final class AppInterceptorGenerated extends MuduleInterceptorImpl {

    @Override
    protected void initInterceptorMap() {
        // Parent entries go in first, so a later put with the same key replaces them.
        super.initInterceptorMap();
                interceptorMap.put("user.isLogin",Interceptor.class);
                    }

        /**
        * 当前这个组件的 host
        */
        @Override
        public String getHost() {
            return "app";
        }

            @Override
    @NonNull
    public List<InterceptorBean> globalInterceptorList() {
        return Collections.emptyList();
    }
    
}
