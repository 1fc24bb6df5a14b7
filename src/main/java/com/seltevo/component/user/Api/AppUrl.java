/*
 * Declares navigation targets. Each method is tied by @HostAndPathAnno to one host/path string and
 * returns the NavigationDisposable of the started navigation.
 */
package com.seltevo.component.user.Api;

import android.content.Context;

import com.xiaojinzi.component.anno.router.HostAndPathAnno;
import com.xiaojinzi.component.anno.router.RouterApiAnno;
import com.xiaojinzi.component.support.NavigationDisposable;

/**
 * AppUrlRouterApiGenerated implements this interface by passing each annotation's path string to
 * Router.
 */
@RouterApiAnno
public interface AppUrl {

    @HostAndPathAnno("user/welcome")
    NavigationDisposable toWelcomeView(Context context);

    @HostAndPathAnno("user/login")
    NavigationDisposable toLoginView(Context context);

    @HostAndPathAnno("app/mainpage/home")
    NavigationDisposable toMainView(Context context);

    @HostAndPathAnno("manager/mainPage/home")
    NavigationDisposable toManagerMainView(Context context);

    @HostAndPathAnno("weather/mainPage")
    NavigationDisposable toWeatherMainView(Context context);

}
