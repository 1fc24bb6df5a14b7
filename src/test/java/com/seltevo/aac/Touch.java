package com.seltevo.aac;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A finger on the screen: a tap lands where a view shows, in its window, and reaches whatever view
 * there takes it (as on a phone), so a row or button with no size, hidden or under another view
 * takes none.
 */
public final class Touch {

    private Touch() {
    }

    /** Taps the middle of the view where it shows on the screen, a moment after the last tap (the screens ignore double taps). */
    public static void tap(View view) {
        tap(view, 0.5f);
    }

    /** Taps the view where it shows, at the given fraction of its width (a segment of a switch that draws its words). */
    public static void tap(View view, float across) {
        tap(view, across, 0.5f);
    }

    /** Taps the view where it shows, at the given fractions of its width and height (a wheel's entry above or below its middle). */
    public static void tap(View view, float across, float down) {
        settle(view);
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x = at[0] + view.getWidth() * across, y = at[1] + view.getHeight() * down;
        assertTrue(view + " lies off the screen", x < window.getWidth() && y < window.getHeight());
        Rect shown = new Rect();
        assertTrue(view + " is cut off by the views around it where it is tapped", view.getGlobalVisibleRect(shown) && shown.contains((int) x, (int) y));
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestBackend.waitFor(() -> true, 1);
    }

    /** A finger drawn across the view from right to left (to the next page of a pager), and the page let settle. */
    public static void swipeLeft(View view) {
        settle(view);
        assertTrue(view + " is not shown", view.isShown());
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float x = at[0] + view.getWidth() * (0.9f - 0.08f * step);
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * step, action, x, y, 0));
        }
        settle(view);
    }

    /** Taps the view under root that shows the text. */
    public static void tap(View root, String text) {
        tap(text(root, text));
    }

    /** Scrolls the page, as a finger would, until the view is in sight, and gives it back. */
    public static <V extends View> V scrollTo(V view) {
        settle(view);
        return bringIntoSight(view);
    }

    /** Scrolls the page around a laid-out view until it is in sight. */
    private static <V extends View> V bringIntoSight(V view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** Taps the text in the list's row at the position, the list scrolled to show it. */
    public static void tapRow(RecyclerView list, int position, String text) {
        tap(row(list, position), text);
    }

    /** Taps the text in the list's row that shows it, once a row shows it. */
    public static void tapRow(RecyclerView list, String text) {
        tapRow(list, rowShowing(list, text), text);
    }

    /** The position of the list's row that shows the text (the list scrolled through), waiting for the list to hold it. */
    public static int rowShowing(RecyclerView list, String text) {
        int[] at = {-1};
        TestBackend.waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                try {
                    text(row(list, i), text);
                    at[0] = i;
                    return true;
                } catch (AssertionError notThisRow) {
                    // the next row
                }
            }
            return false;
        }, 10);
        return at[0];
    }

    /** The list's row at the position, the list and the page around it scrolled to where it shows. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " is not shown", holder != null);
        // the page around the list scrolled too, as a finger brings the row into sight
        return bringIntoSight(holder.itemView);
    }

    /** The shown view under root whose text is the given one. */
    public static TextView text(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, found);
        for (TextView t : found) {
            if (text.contentEquals(t.getText())) {
                return t;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    private static void collect(View v, List<TextView> into) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            into.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** Lets the screen lay itself out and finish its scrolls (the frames a phone would draw). */
    public static void settle(View view) {
        TestBackend.finishRequests(); // as a user waits for the screen to load
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        for (int frame = 0; frame < 2; frame++) {
            scroll(view.getRootView());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** What drawing a frame does to scrolling views (the host draws none): each takes its scroller's place. */
    private static void scroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                scroll(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
