/*
 * Keeps the checked state in one boolean, changed only through setChecked, which repaints only
 * when the value really changes. performClick toggles before the normal click handling. The box
 * measures 22dp plus padding and draws either an outlined ring or a filled circle with a tick
 * whose points are scaled from the circle's radius. The fill and ring colours come from the
 * SmoothCheckBox attributes, with colour resources as defaults.
 */
package com.seltevo.networklib.widget.smoothcheckbox;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.seltevo.component.R;

/**
 * A round check box: a grey ring when off, a filled circle with a white tick when on. A tap
 * toggles it before the click listener runs.
 */
public class SmoothCheckBox extends View implements Checkable {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One Path object is reused and reset on each checked draw, so no new Path is created per
     * frame.
     */
    private final Path tick = new Path();
    private boolean checked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is read here and recycled right after the two colours are taken from it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmoothCheckBox);
        fillPaint.setColor(a.getColor(R.styleable.SmoothCheckBox_color_checked,
                ContextCompat.getColor(context, R.color.networklib_widget_accent)));
        ringPaint.setColor(a.getColor(R.styleable.SmoothCheckBox_color_unchecked,
                ContextCompat.getColor(context, R.color.networklib_widget_line)));
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1.5f * density);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(2f * density);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setColor(0xFFFFFFFF);
        // Makes the view clickable, so taps reach performClick and toggle the box.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means an OnClickListener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again neither changes anything nor triggers a repaint.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 22dp truncated to pixels: at density 3 that is 66px, plus padding.
        int size = (int) (22 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Subtracts the ring's stroke width so the stroke stays inside the content area: 66px of
        // content and a 4.5px stroke give r = 33 - 4.5 = 28.5. The filled circle uses the same r.
        float r = Math.min(w, h) / 2f - ringPaint.getStrokeWidth();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        if (!checked) {
            canvas.drawCircle(cx, cy, r, ringPaint);
            return;
        }
        canvas.drawCircle(cx, cy, r, fillPaint);
        tick.reset();
        // With r = 28.5 the tick runs from (cx-14.25, cy) down to (cx-2.85, cy+11.4) and then up
        // to (cx+14.25, cy-9.975); canvas y grows downward.
        tick.moveTo(cx - r * 0.5f, cy);
        tick.lineTo(cx - r * 0.1f, cy + r * 0.4f);
        tick.lineTo(cx + r * 0.5f, cy - r * 0.35f);
        canvas.drawPath(tick, tickPaint);
    }
}
