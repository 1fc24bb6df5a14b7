/*
 * Contract for a view that can be scrolled vertically from code and report its offset to any
 * number of ObservableScrollViewCallbacks listeners.
 */
package com.seltevo.component.widget;

import android.view.ViewGroup;

public interface Scrollable {

    public void scrollVerticallyTo(int y);

    public int getCurrentScrollY();

    /**
     * Deprecated single-listener setter; the add, remove and clear methods below manage several
     * listeners.
     */
    @Deprecated
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener);
    
    public void addScrollViewCallbacks(ObservableScrollViewCallbacks listener);
    public void removeScrollViewCallbacks(ObservableScrollViewCallbacks listener);
    public void clearScrollViewCallbacks();

    public void setTouchInterceptionViewGroup(ViewGroup viewGroup);
}
