/*
 * Hooks that run alongside an Activity's lifecycle callbacks, from onCreate to onDestroy.
 * Extending Parcelable lets a delegate be stored in a Bundle.
 */
package com.seltevo.networklib.base.delegate;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * ================================================
 * 在 {@link android.app.Activity} 的各个生命周期中加入一些操作
 *
 */
public interface ActivityDelegate extends Parcelable {

    /**
     * Each layout constant matches the simple name of a widget class.
     */
    String LAYOUT_LINEARLAYOUT = "LinearLayout";
    String LAYOUT_FRAMELAYOUT = "FrameLayout";
    String LAYOUT_RELATIVELAYOUT = "RelativeLayout";
    String ACTIVITY_DELEGATE = "activity_delegate";

    //生命周期方法
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

}
