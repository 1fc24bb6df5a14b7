/*
 * Integer codes for horizontal popup placement, relative to another view or aligned with its left
 * or right edge.
 */
package com.seltevo.component.widget.popup;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention: the annotation exists only for source checks and is absent from compiled
 * classes.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalGravity {
    int CENTER = 0;
    int LEFT = 1;
    int RIGHT = 2;
    int ALIGN_LEFT = 3;
    int ALIGN_RIGHT = 4;
}
