/*
 * Builds its children in code, in a fixed left-to-right order: left icon, a column with the left
 * text over a smaller bottom text, centre text, right text, right icon. Attribute values are
 * pushed into them through show and setIcon, which hide any child whose content is empty or 0, so
 * hidden parts take no space. The bottom line is painted in onDraw, which is why drawing is
 * switched on for this layout. The public setters return this so calls can be chained.
 */
package com.seltevo.networklib.widget.supertextlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltevo.component.R;

/**
 * A list row: an icon and a text (with a smaller line under it) on the left, a text in the
 * middle, a text and an icon on the right, and a thin line along the bottom. A part without
 * content is hidden. The whole row reports its clicks to an OnSuperTextViewClickListener.
 */
public class SuperTextView extends LinearLayout {

    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView leftBottomText;
    private final TextView centerText;
    private final TextView rightText;
    private final ImageView rightIcon;
    private final Paint linePaint = new Paint();

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The row is at least 48dp tall even when every text is hidden.
        setMinimumHeight(dp(48));
        setPadding(dp(15), dp(6), dp(15), dp(6));
        // A LinearLayout skips its own onDraw by default; without this the bottom line would never
        // be painted.
        setWillNotDraw(false);
        linePaint.setColor(ContextCompat.getColor(context, R.color.networklib_widget_line));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        int dark = ContextCompat.getColor(context, R.color.networklib_widget_text);
        // Used for the bottom text and as the default colour of the right text.
        int light = ContextCompat.getColor(context, R.color.networklib_widget_text_light);

        leftIcon = new ImageView(context);
        LayoutParams iconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLp.rightMargin = dp(10);
        addView(leftIcon, iconLp);

        LinearLayout leftColumn = new LinearLayout(context);
        leftColumn.setOrientation(VERTICAL);
        leftText = text(context, a.getColor(R.styleable.SuperTextView_sLeftTextColor, dark), 15);
        leftBottomText = text(context, light, 12);
        leftColumn.addView(leftText);
        leftColumn.addView(leftBottomText);
        // Width 0 with weight 1 gives the left column all space left over, pushing the centre and
        // right parts to the end; long left texts are cut with an ellipsis.
        addView(leftColumn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        centerText = text(context, dark, 15);
        addView(centerText);

        rightText = text(context, a.getColor(R.styleable.SuperTextView_sRightTextColor, light), 14);
        addView(rightText);

        rightIcon = new ImageView(context);
        // A new LayoutParams object is needed for the right icon; only the variable is reused.
        iconLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconLp.leftMargin = dp(8);
        addView(rightIcon, iconLp);

        setLeftString(a.getString(R.styleable.SuperTextView_sLeftTextString));
        setLeftBottomString(a.getString(R.styleable.SuperTextView_sLeftBottomTextString));
        // The centre text is set only from the attribute here; there is no public setter for it.
        show(centerText, a.getString(R.styleable.SuperTextView_sCenterTextString));
        setRightString(a.getString(R.styleable.SuperTextView_sRightTextString));
        // A missing attribute yields 0, which hides the icon.
        setIcon(leftIcon, a.getResourceId(R.styleable.SuperTextView_sLeftIconRes, 0));
        setRightIcon(a.getResourceId(R.styleable.SuperTextView_sRightIconRes, 0));
        a.recycle();
    }

    private TextView text(Context context, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 15dp at density 1.5 gives 22.5 + 0.5 = 23px.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        // Null or empty text makes the view GONE, freeing its space in the row; any other text
        // makes it visible again.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    private static void setIcon(ImageView view, int resId) {
        view.setImageResource(resId);
        // Resource id 0 also clears the image through setImageResource.
        view.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public SuperTextView setLeftString(CharSequence text) {
        show(leftText, text);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        show(leftBottomText, text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        show(rightText, text);
        return this;
    }

    public SuperTextView setRightIcon(int resId) {
        setIcon(rightIcon, resId);
        return this;
    }

    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        // Passing null removes the click listener; otherwise the wrapper hands the listener this
        // row, not the View that was clicked.
        setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickListener(SuperTextView.this);
            }
        });
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paints a 1px line at the bottom edge, starting at the left padding and running to the
        // right edge.
        canvas.drawRect(getPaddingLeft(), getHeight() - 1, getWidth(), getHeight(), linePaint);
    }
}
