/*
 * Mirrors ActivityDelegateImpl for support fragments. The framework's fragment lifecycle callbacks
 * create one delegate per IFragment when the fragment is created and call onDestroy when it is
 * destroyed. Only those two steps act: they register the fragment with the default EventBus and
 * unregister it, each time when its useEventBus returns true.
 */
package com.seltevo.networklib.base.delegate;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.view.View;

import org.simple.eventbus.EventBus;

/**
 * Runs with an {@link IFragment}'s lifecycle: registers it with EventBus while it lives, when it
 * uses EventBus.
 */
public class FragmentDelegateImpl implements FragmentDelegate {

    private Fragment mFragment;
    private IFragment<?> iFragment;

    public FragmentDelegateImpl(Fragment fragment) {
        this.mFragment = fragment;
        // Throws ClassCastException for a fragment that does not implement IFragment; the
        // lifecycle callbacks check instanceof before constructing this.
        this.iFragment = (IFragment<?>) fragment;
    }

    @Override
    public boolean isAdded() {
        // Returns false once onDestroy has cleared the reference, so the check stays usable after
        // release.
        return mFragment != null && mFragment.isAdded();
    }

    @Override
    public void onAttach(Context context) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (iFragment.useEventBus()) {
            EventBus.getDefault().register(mFragment);
        }
    }

    @Override
    public void onActivityCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onCreateView(View view, Bundle savedInstanceState) {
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
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
        if (iFragment.useEventBus()) {
            EventBus.getDefault().unregister(mFragment);
        }
        // Dropping both references lets the fragment be collected even if the delegate object is
        // still reachable.
        this.mFragment = null;
        this.iFragment = null;
    }

    @Override
    public void onDetach() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
