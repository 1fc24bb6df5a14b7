/*
 * Builds the title bar in code from five child views, all created and placed in the constructor
 * from styled attributes. The side images sit against the parent's edges and the side texts sit
 * inward of them. The title spans the whole width underneath them. onMeasure fixes the height when
 * the parent doesn't, and the side-text setters also switch visibility.
 */
package com.seltevo.networklib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltevo.component.R;

/**
 * The title bar of the screens: a back image and an optional text on the left, the title in the
 * middle, an optional text and an optional image on the right. The screens reach the parts
 * through the getters to set their clicks and visibility. A side text shows while it has text.
 */
public class CustomNavigatorBar extends RelativeLayout {

    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView midText;
    private final TextView rightText;
    private final ImageView rightImage;

    public CustomNavigatorBar(Context context) {
        this(context, null);
    }

    public CustomNavigatorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray stays open until the three text setters at the end have read from it;
        // recycle must come last, because a recycled array must not be read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomNavigatorBar);
        int textColor = a.getColor(R.styleable.CustomNavigatorBar_barTextColor,
                ContextCompat.getColor(context, R.color.networklib_bar_text));
        int pad = dp(12);
        // The super constructor has already applied any background from XML, so the default colour
        // is set only when none was given.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.networklib_bar_bg));
        }

        // Each view that another view is placed against needs an id before a RIGHT_OF or LEFT_OF
        // rule can refer to it.
        leftImage = new ImageView(context);
        leftImage.setId(View.generateViewId());
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        leftImage.setPadding(pad, 0, pad / 2, 0);
        Drawable back = a.getDrawable(R.styleable.CustomNavigatorBar_leftImage);
        leftImage.setImageDrawable(back != null ? back : ContextCompat.getDrawable(context, R.drawable.networklib_nav_back));
        // leftImageVisible defaults to true, so the back image shows unless the layout turns it
        // off.
        leftImage.setVisibility(a.getBoolean(R.styleable.CustomNavigatorBar_leftImageVisible, true) ? VISIBLE : GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(leftImage, lp);

        leftText = text(context, textColor, 15);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RIGHT_OF, leftImage.getId());
        addView(leftText, lp);

        rightImage = new ImageView(context);
        rightImage.setId(View.generateViewId());
        rightImage.setScaleType(ImageView.ScaleType.CENTER);
        rightImage.setPadding(pad / 2, 0, pad, 0);
        Drawable right = a.getDrawable(R.styleable.CustomNavigatorBar_rightImage);
        rightImage.setImageDrawable(right);
        // The right image has no default drawable, so it stays GONE unless the layout supplies
        // one.
        rightImage.setVisibility(right != null ? VISIBLE : GONE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightImage, lp);

        rightText = text(context, textColor, 15);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(LEFT_OF, rightImage.getId());
        // With alignWithParent, when the right image is GONE the right text is placed against the
        // parent's right edge instead.
        lp.alignWithParent = true;
        addView(rightText, lp);

        midText = text(context, textColor, 18);
        // The 80dp on each side keeps the title clear of the side views. Its full-width, centred
        // box keeps it centred on the whole bar rather than between the side views, and a long
        // title ends in an ellipsis.
        midText.setPadding(dp(80), 0, dp(80), 0);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        // Index 0 makes the title the first child, so it is drawn beneath the side views, and the
        // side views receive touches first where they overlap it.
        addView(midText, 0, lp);

        setLeftText(a.getString(R.styleable.CustomNavigatorBar_leftText));
        setMidText(a.getString(R.styleable.CustomNavigatorBar_midText));
        setRightText(a.getString(R.styleable.CustomNavigatorBar_rightText));
        a.recycle();
    }

    /** Without a fixed height the bar is 48dp high (plus its padding). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(48) + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TextView text(Context context, int color, int sp) {
        TextView tv = new TextView(context);
        tv.setId(View.generateViewId());
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setPadding(dp(6), 0, dp(12), 0);
        return tv;
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 6dp at density 2.625 is 15.75, plus 0.5 gives 16.25, which
        // truncates to 16.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void show(TextView view, CharSequence text) {
        view.setText(text);
        // TextUtils.isEmpty treats null and "" alike, so either value hides the side text and
        // frees its space in the layout.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public ImageView getLeftImageView() {
        return leftImage;
    }

    public void setLeftImageOnClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }

    public TextView getLeftText() {
        return leftText;
    }

    public void setLeftText(CharSequence text) {
        show(leftText, text);
    }

    public TextView getMidText() {
        return midText;
    }

    public void setMidText(CharSequence text) {
        // Unlike the side texts, the title keeps its visibility for any text, including null.
        midText.setText(text);
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setRightText(CharSequence text) {
        show(rightText, text);
    }

    public ImageView getRightImage() {
        return rightImage;
    }
}
