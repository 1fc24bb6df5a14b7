/*
 * Hooks that run alongside each Fragment callback from onAttach to onDetach, including view
 * creation and destruction. As a Parcelable, a delegate can travel in a Bundle; FRAGMENT_DELEGATE
 * is a string key.
 */
package com.seltevo.networklib.base.delegate;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

/**
 * ================================================
 * 在 {@link android.app.Fragment} 的各个生命周期中加入一些操作
 *
 */
public interface FragmentDelegate extends Parcelable {


    String FRAGMENT_DELEGATE = "fragment_delegate";
    /**
     * Reports whether the fragment is currently added.
     */
    boolean isAdded();

    //生命周期
    void onAttach(Context context);

    void onCreate(Bundle savedInstanceState);

    void onActivityCreate(Bundle savedInstanceState);

    void onCreateView(View view, Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroyView();

    void onDestroy();

    void onDetach();

}
