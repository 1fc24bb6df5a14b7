/*
 * Builds one GradientDrawable from the SuperButton attributes and sets it as the background. The
 * corner radius defaults to 4dp, the fill to the accent colour, and a stroke is added only when
 * its width is above zero. setBackgroundColor recolours that same shape instead of replacing it
 * with a plain colour.
 */
package com.seltevo.networklib.widget.supertextlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.seltevo.component.R;

/**
 * A button whose background is a rounded shape, filled with sSolidColor and edged with
 * sStrokeColor; setBackgroundColor changes the fill and keeps the shape.
 */
public class SuperButton extends AppCompatButton {

    private final GradientDrawable shape = new GradientDrawable();

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperButton);
        float density = getResources().getDisplayMetrics().density;
        // getDimension returns pixels; the 4dp default is 12px at density 3.
        shape.setCornerRadius(a.getDimension(R.styleable.SuperButton_sCornersRadius, 4 * density));
        shape.setColor(a.getColor(R.styleable.SuperButton_sSolidColor,
                ContextCompat.getColor(context, R.color.networklib_widget_accent)));
        int strokeWidth = a.getDimensionPixelSize(R.styleable.SuperButton_sStrokeWidth, 0);
        // With no stroke width, or a width of 0, no edge is drawn at all. The stroke colour
        // defaults to 0, which is fully transparent.
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, a.getColor(R.styleable.SuperButton_sStrokeColor, 0));
        }
        a.recycle();
        setBackground(shape);
    }

    @Override
    public void setBackgroundColor(int color) {
        shape.setColor(color);
        // Sets the shape again so it is the background even if another drawable replaced it in the
        // meantime.
        setBackground(shape);
    }
}
