/*
 * An EditText that shows a clear mark in its right compound-drawable slot only while it has focus
 * and text. The constructor picks the mark once. updateClear, called on every text change and
 * every focus change, adds or removes the mark. onTouchEvent treats a finger lifted over the
 * mark's column as a request to clear.
 */
package com.seltevo.networklib.widget.searchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.seltevo.component.R;

/**
 * A search box with a clear mark at its right end while it holds text and has the focus; a tap
 * on the mark empties it.
 */
public class ClearEditText extends AppCompatEditText {

    private final Drawable clear;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the compound drawables is the right one, so a right drawable set in the
        // layout becomes the mark in place of the default.
        Drawable right = getCompoundDrawables()[2];
        clear = right != null ? right : ContextCompat.getDrawable(context, R.drawable.networklib_ic_clear);
        // Bounds are set once here because setCompoundDrawables draws each drawable at the bounds
        // it already has.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        updateClear();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    private void updateClear() {
        if (clear == null) {
            return; // still in the super constructor
        }
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawables();
        // The other three drawables are passed back unchanged, so only the right slot changes.
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight() && event.getX() <= getWidth() - getPaddingRight()) {
            // Emptying the text fires onTextChanged, which then hides the mark.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
