/*
 * Paired one-to-one with an activity by the framework's lifecycle callbacks, which call onCreate
 * when the activity is created and onDestroy when it is destroyed. Only those two steps do
 * anything: they register the activity with the default EventBus and later unregister it, each
 * time only when its useEventBus returns true.
 */
package com.seltevo.networklib.base.delegate;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;

import org.simple.eventbus.EventBus;

/**
 * Runs with an {@link IActivity}'s lifecycle: registers it with EventBus while it lives, when it
 * uses EventBus.
 */
public class ActivityDelegateImpl implements ActivityDelegate {

    private Activity mActivity;
    private IActivity<?> iActivity;

    public ActivityDelegateImpl(Activity activity) {
        this.mActivity = activity;
        // The cast throws ClassCastException unless the activity implements IActivity; AppDelegate
        // creates this delegate only after an instanceof check.
        this.iActivity = (IActivity<?>) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (iActivity.useEventBus()) {
            EventBus.getDefault().register(mActivity);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        if (iActivity.useEventBus()) {
            EventBus.getDefault().unregister(mActivity);
        }
        this.mActivity = null;
        this.iActivity = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
