/*
 * Draws a row of equal-width segments itself, without child views. The constructor reads the
 * labels and the colour once, and onMeasure asks for 64dp per segment by 32dp. onDraw splits the
 * actual width evenly, and onTouchEvent maps a lifted finger's x onto the same split, so drawing
 * and hit-testing agree. selectedIndex is the only state that changes, through a tap or
 * setSelectedIndex, and both redraw.
 */
package com.seltevo.networklib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.seltevo.component.R;

/**
 * A row of segments (labels from the texts attribute, "关|停|开"), one of them selected: it is
 * filled with the colour and its label drawn white, the others are outlined. A tap on a segment
 * selects it and tells the OnSegmentControlClickListener its index.
 */
public class SegmentControl extends View {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int color;
    private String[] texts = new String[0];
    private int selectedIndex;
    private OnSegmentControlClickListener listener;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControl);
        String labels = a.getString(R.styleable.SegmentControl_texts);
        color = a.getColor(R.styleable.SegmentControl_segmentColor,
                ContextCompat.getColor(context, R.color.networklib_widget_accent));
        a.recycle();
        if (labels != null) {
            // split takes a regex, so the bar must be escaped. "A|B|C" gives three labels, and
            // trailing empty pieces are dropped.
            texts = labels.split("\\|");
        }
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        linePaint.setColor(color);
        fillPaint.setColor(color);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    /**
     * The index is not range-checked and the listener is not called. An index outside the labels
     * leaves every segment outlined.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && texts.length > 0 && isEnabled()) {
            // Example: a width of 300 with three labels gives 100 per segment, so x 250 selects 2.
            // The clamp turns x 350, from a finger lifted past the right edge, into 2.
            int index = (int) (event.getX() / (getWidth() / (float) texts.length));
            index = Math.max(0, Math.min(texts.length - 1, index));
            setSelectedIndex(index);
            if (listener != null) {
                listener.onSegmentControlClick(index);
            }
            performClick();
            return true;
        }
        // Claiming ACTION_DOWN ensures the later ACTION_UP is delivered to this view.
        return super.onTouchEvent(event) || event.getAction() == MotionEvent.ACTION_DOWN;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // For example, three labels at density 2 ask for 384 by 64 pixels. resolveSize keeps an
        // exact size from the parent and caps the request at an at-most size.
        int w = (int) (texts.length * 64 * density);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.length == 0) {
            return;
        }
        // Rects are inset by half the stroke width so the outline is not clipped at the view's
        // edges.
        float half = linePaint.getStrokeWidth() / 2;
        float segment = (getWidth() - 2 * half) / texts.length;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative, so this baseline puts the vertical middle of the text on the view's
        // centre line.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < texts.length; i++) {
            rect.set(half + i * segment, half, half + (i + 1) * segment, getHeight() - half);
            canvas.drawRect(rect, i == selectedIndex ? fillPaint : linePaint);
            // The same textPaint is recoloured for each segment: white on the filled one, the
            // segment colour on the rest.
            textPaint.setColor(i == selectedIndex ? 0xFFFFFFFF : color);
            canvas.drawText(texts[i], rect.centerX(), baseline, textPaint);
        }
    }
}
