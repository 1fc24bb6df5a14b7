/*
 * Draws the image clipped to a shape: a rounded rectangle of the view's size when the roundRadius
 * attribute is above zero, otherwise the largest circle centred in the view. The path and
 * rectangle are rebuilt on each draw, so a size change is followed.
 */
package com.seltevo.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.seltevo.component.R;

/**
 * An ImageView cut to a circle (head pictures), or to a rounded rectangle when roundRadius is set.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clip = new Path();
    private final RectF rect = new RectF();
    /**
     * Read once in the constructor; 0, the value when the attribute is unset, selects the circle.
     */
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = a.getDimension(R.styleable.RoundImageView_roundRadius, 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        rect.set(0, 0, getWidth(), getHeight());
        if (radius > 0) {
            clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        } else {
            // Example: a 200 by 120 view gets a circle of radius 60 at (100, 60), cutting off the
            // sides of the wider dimension.
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
        // Saving and restoring the canvas confines the clip to the image drawing.
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
