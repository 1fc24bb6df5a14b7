/*
 * Integer codes for vertical popup placement, relative to another view or aligned with its top or
 * bottom edge.
 */
package com.seltevo.component.widget.popup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention, so only the int constants remain after compilation.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VerticalGravity {
    int CENTER = 0;
    int ABOVE = 1;
    int BELOW = 2;
    int ALIGN_TOP = 3;
    int ALIGN_BOTTOM = 4;
}
