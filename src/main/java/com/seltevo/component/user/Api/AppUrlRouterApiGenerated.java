/*
 * Implements AppUrl by building a Router request from the given Context, setting the same
 * host/path string as the matching annotation, and navigating at once. The strings are repeated
 * literally here, so any path change in AppUrl must be copied here too.
 */
package com.seltevo.component.user.Api;

import android.content.Context;

import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.support.NavigationDisposable;

public final class AppUrlRouterApiGenerated implements AppUrl {
    @Override
    public NavigationDisposable toWelcomeView(Context context) {
        return Router.with(context).hostAndPath("user/welcome").navigate();
    }
    @Override
    public NavigationDisposable toLoginView(Context context) {
        return Router.with(context).hostAndPath("user/login").navigate();
    }
    @Override
    public NavigationDisposable toMainView(Context context) {
        return Router.with(context).hostAndPath("app/mainpage/home").navigate();
    }
    @Override
    public NavigationDisposable toManagerMainView(Context context) {
        // Paths are copied exactly, including case, so "mainPage" here differs from "mainpage" in
        // toMainView.
        return Router.with(context).hostAndPath("manager/mainPage/home").navigate();
    }
    @Override
    public NavigationDisposable toWeatherMainView(Context context) {
        return Router.with(context).hostAndPath("weather/mainPage").navigate();
    }
}
