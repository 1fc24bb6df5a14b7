/*
 * Draws a rounded outline one dp wide around a centred text view. The outline takes the current
 * text colour on every draw, so setting the text colour recolours both text and border.
 */
package com.seltevo.component.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * A small tag: its text inside a rounded border of the same colour.
 */
public class BorderTextView extends AppCompatTextView {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BorderTextView(Context context) {
        this(context, null);
    }

    public BorderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is one dp, for example 3 px at density 3.
        borderPaint.setStrokeWidth(density);
        setGravity(Gravity.CENTER);
        // The 4 dp side and 1 dp vertical padding are applied only when the layout set no left and
        // no top padding.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0) {
            setPadding((int) (4 * density), (int) (1 * density), (int) (4 * density), (int) (1 * density));
        }
    }

    /** Text and border in the colour resource colorRes. */
    public void setContentColorResource(int colorRes) {
        setTextColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The rectangle is inset by half the stroke so the whole line falls inside the view rather
        // than half of it being clipped at the edges.
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        // The colour is read at draw time, so state-dependent text colours also change the border.
        borderPaint.setColor(getCurrentTextColor());
        float radius = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(rect, radius, radius, borderPaint);
    }
}
