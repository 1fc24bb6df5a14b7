/*
 * Builds and shows a PopupWindow through chained setters that only store values, so they must come
 * before createPopup, which builds the window from the stored content, size, animation and focus
 * setting. showAtAnchorView measures the content and turns a vertical and horizontal gravity into
 * the offset that showAsDropDown expects. Both show methods first dim the activity window behind
 * the popup, and the dismiss listener removes the dim again. The dim is a black drawable on the
 * root view's overlay, held in the dim field so it can be removed later.
 */
package com.seltevo.component.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * A PopupWindow built in steps: the content layout (and its size), the animation, whether a tap
 * outside closes it, whether the screen behind is dimmed and how much. It shows next to an
 * anchor view by VerticalGravity / HorizontalGravity, or at a place in the window.
 */
public class EasyPopup implements PopupWindow.OnDismissListener {

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    /**
     * A negative value such as WRAP_CONTENT is measured without a limit; see spec.
     */
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 0 keeps the PopupWindow's default animation.
     */
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    /**
     * Fraction of black laid over the window, from 0 to 1; 0.7 gives alpha (int) 178.5 = 178.
     */
    private float dimValue = 0.7f;
    private ColorDrawable dim;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        // Inflated without a parent, so the size comes from the width and height fields rather
        // than the layout's root parameters.
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setContentView(int layoutId, int width, int height) {
        this.width = width;
        this.height = height;
        return setContentView(layoutId);
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        backgroundDimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public EasyPopup createPopup() {
        // contentView must already be set; setter calls made after this take effect only when
        // createPopup runs again.
        popupWindow = new PopupWindow(contentView, width, height);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(this);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return contentView == null ? null : (T) contentView.findViewById(viewId);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity) {
        showAtAnchorView(anchor, vertGravity, horizGravity, 0, 0);
    }

    /** Places the popup against anchor: vertGravity is a VerticalGravity, horizGravity a HorizontalGravity, x and y move it further. */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        // Measuring before showing gives the popup's size, which the offsets below need.
        contentView.measure(spec(width), spec(height));
        int w = contentView.getMeasuredWidth();
        int h = contentView.getMeasuredHeight();
        // showAsDropDown puts the popup's top left at the anchor's bottom left
        switch (vertGravity) {
            case VerticalGravity.CENTER:
                // Example: an anchor 100 high and a popup 40 high move up (100 + 40) / 2 = 70, so
                // the popup's top is at 30 and its middle at 50, the anchor's middle (measured
                // from the anchor's top).
                y -= (anchor.getHeight() + h) / 2;
                break;
            case VerticalGravity.ABOVE:
                // The popup's bottom lands on the anchor's top.
                y -= anchor.getHeight() + h;
                break;
            case VerticalGravity.ALIGN_TOP:
                // The popup's top lines up with the anchor's top.
                y -= anchor.getHeight();
                break;
            case VerticalGravity.ALIGN_BOTTOM:
                // The popup's bottom lines up with the anchor's bottom.
                y -= h;
                break;
            default: // BELOW
        }
        switch (horizGravity) {
            case HorizontalGravity.CENTER:
                // Example: a 200-wide anchor and an 80-wide popup move 60 right, leaving 60 on
                // each side.
                x += (anchor.getWidth() - w) / 2;
                break;
            case HorizontalGravity.LEFT:
                // The popup's right edge lands on the anchor's left edge.
                x -= w;
                break;
            case HorizontalGravity.RIGHT:
                // The popup's left edge lands on the anchor's right edge.
                x += anchor.getWidth();
                break;
            case HorizontalGravity.ALIGN_RIGHT:
                x += anchor.getWidth() - w;
                break;
            default: // ALIGN_LEFT
        }
        // Dims first, so the popup appears over the dimmed window.
        dimBehind(true);
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        dimBehind(true);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    private static int spec(int size) {
        // A size of zero or more is measured exactly; any negative constant is measured without a
        // limit, which gives the content's natural size.
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /** Closes the popup (and is told when it has closed). */
    @Override
    public void onDismiss() {
        // Also used as a request to close: while the popup is showing, dismiss() leads back here,
        // and on that second call the dim is removed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss(); // comes back here through the dismiss listener
            return;
        }
        dimBehind(false);
    }

    private void dimBehind(boolean on) {
        // Only an Activity context has a window to dim; with any other context, or with dimming
        // off, this does nothing.
        if (!backgroundDimEnable || !(context instanceof Activity)) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        ViewGroupOverlay overlay = root.getOverlay();
        // Removing any earlier dim first keeps at most one dim drawable on the overlay, even if
        // the popup is shown twice.
        if (dim != null) {
            overlay.remove(dim);
            dim = null;
        }
        if (on) {
            dim = new ColorDrawable(Color.BLACK);
            dim.setBounds(0, 0, root.getWidth(), root.getHeight());
            dim.setAlpha((int) (255 * dimValue));
            overlay.add(dim);
        }
    }
}
