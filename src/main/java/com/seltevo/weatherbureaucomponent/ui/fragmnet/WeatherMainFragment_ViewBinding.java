/*
 * Binds the 25 view fields WeatherMainFragment uses to views in its inflated layout: a weather
 * header, two lists, notice and warning texts, info panels, a map view, a timeout panel and a
 * scroll container. The constructor finds each id in the source view and casts it to the field's
 * type, and Utils throws if a required view is absent or of another type. A layout change that
 * drops or retypes one of these ids therefore fails at bind time. unbind sets every one of those
 * fields back to null and may run only once.
 */
package com.seltevo.weatherbureaucomponent.ui.fragmnet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.percentsupport.PercentRelativeLayout;
import com.seltevo.weatherbureaucomponent.R;

public class WeatherMainFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    private WeatherMainFragment target;

    @UiThread
    public WeatherMainFragment_ViewBinding(WeatherMainFragment target, View source) {
        this.target = target;

        // The header views, mIvWeather through mIvArea, are looked up first; each lookup stands
        // alone, and the first missing id stops the constructor with an exception.
        target.mIvWeather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'mIvWeather'", ImageView.class);
        target.mTvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'mTvTemperature'", TextView.class);
        target.mTvTemperatureUnit = Utils.findRequiredViewAsType(source, R.id.tv_temperature_unit, "field 'mTvTemperatureUnit'", TextView.class);
        target.mTvFestival = Utils.findRequiredViewAsType(source, R.id.tv_festival, "field 'mTvFestival'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.mTvOldDay = Utils.findRequiredViewAsType(source, R.id.tv_old_day, "field 'mTvOldDay'", TextView.class);
        target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
        target.mIvArea = Utils.findRequiredViewAsType(source, R.id.iv_area, "field 'mIvArea'", ImageView.class);
        target.mLlTopWeather = Utils.findRequiredViewAsType(source, R.id.ll_top_weather, "field 'mLlTopWeather'", PercentRelativeLayout.class);
        // Two RecyclerViews, the weather list and the menu list, are bound here, with mTvNotMenu
        // as a separate text view next to them.
        target.mRvWeather = Utils.findRequiredViewAsType(source, R.id.rv_weather, "field 'mRvWeather'", RecyclerView.class);
        target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.mRvMenu, "field 'mRvMenu'", RecyclerView.class);
        target.mTvNotMenu = Utils.findRequiredViewAsType(source, R.id.tv_not_menu, "field 'mTvNotMenu'", TextView.class);
        // Notice, weather and warning title and content views are bound as plain TextView fields.
        target.mTvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'", TextView.class);
        target.mTvWeatherTitle = Utils.findRequiredViewAsType(source, R.id.tv_weather_title, "field 'mTvWeatherTitle'", TextView.class);
        target.mTvWeatherContet = Utils.findRequiredViewAsType(source, R.id.tv_weather_content, "field 'mTvWeatherContet'", TextView.class);
        target.mTvWarningTitle = Utils.findRequiredViewAsType(source, R.id.tv_warning_title, "field 'mTvWarningTitle'", TextView.class);
        target.mTvWarningContent = Utils.findRequiredViewAsType(source, R.id.tv_warning_content, "field 'mTvWarningContent'", TextView.class);
        // These views must actually be PercentLinearLayout in the layout file, because the lookup
        // casts to that exact class.
        target.mRlTaskTitle = Utils.findRequiredViewAsType(source, R.id.rl_task_title, "field 'mRlTaskTitle'", PercentLinearLayout.class);
        target.mLlInfoTop = Utils.findRequiredViewAsType(source, R.id.ll_info_top, "field 'mLlInfoTop'", PercentLinearLayout.class);
        target.mLlInfoBottom = Utils.findRequiredViewAsType(source, R.id.ll_info_bottom, "field 'mLlInfoBottom'", PercentLinearLayout.class);
        // The map view is bound like any other view; this binding only assigns the field and does
        // nothing with the map's lifecycle.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.mTvBottomText = Utils.findRequiredViewAsType(source, R.id.tv_bottom_text, "field 'mTvBottomText'", TextView.class);
        target.mLlTimeout = Utils.findRequiredViewAsType(source, R.id.ll_timeout, "field 'mLlTimeout'", RelativeLayout.class);
        // mScroll is typed as NestedScrollView, so the scroll container in the layout must be that
        // class or a subclass of it.
        target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", NestedScrollView.class);
        target.mLlArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'mLlArea'", PercentLinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Captures and clears target before nulling the fields, so any call after the first
        // throws.
        WeatherMainFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls the same 25 fields bound in the constructor, dropping the fragment's references to
        // the old view tree.
        target.mIvWeather = null;
        target.mTvTemperature = null;
        target.mTvTemperatureUnit = null;
        target.mTvFestival = null;
        target.mTvDate = null;
        target.mTvOldDay = null;
        target.mTvArea = null;
        target.mIvArea = null;
        target.mLlTopWeather = null;
        target.mRvWeather = null;
        target.mRvMenu = null;
        target.mTvNotMenu = null;
        target.mTvNoticeTitle = null;
        target.mTvWeatherTitle = null;
        target.mTvWeatherContet = null;
        target.mTvWarningTitle = null;
        target.mTvWarningContent = null;
        target.mRlTaskTitle = null;
        target.mLlInfoTop = null;
        target.mLlInfoBottom = null;
        target.mMapView = null;
        target.mTvBottomText = null;
        target.mLlTimeout = null;
        target.mScroll = null;
        target.mLlArea = null;
    }
}
