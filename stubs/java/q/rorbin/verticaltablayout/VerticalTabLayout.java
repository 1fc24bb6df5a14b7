/* Stand-in for the VerticalTabLayout library (q.rorbin.verticaltablayout), not served by any
 * registry: a vertically scrolling strip of TabViews made from a TabAdapter; a tap selects a tab,
 * marks it with an indicator bar on its left and tells the OnTabSelectedListeners. Its attributes
 * are read through the first commit's q.rorbin.verticaltablayout.R. */
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.TabView;

public class VerticalTabLayout extends ScrollView {
    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorWidth;
    private final int tabHeight;
    private final int tabMargin;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int selected = -1;

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerticalTabLayout);
        indicatorPaint.setColor(a.getColor(R.styleable.VerticalTabLayout_indicator_color, 0xFFFF4081));
        indicatorWidth = a.getDimensionPixelSize(R.styleable.VerticalTabLayout_indicator_width, Math.round(3 * density));
        tabHeight = a.getDimensionPixelSize(R.styleable.VerticalTabLayout_tab_height, Math.round(50 * density));
        tabMargin = a.getDimensionPixelSize(R.styleable.VerticalTabLayout_tab_margin, 0);
        a.recycle();
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Replaces the tabs with the adapter's, the first one selected (without telling listeners). */
    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabView tab = new TabView(getContext());
            // Each tab takes only its title and background from the adapter, and getIcon and
            // getBadge are never called here, whereas the library's tabs also show the icon and
            // badge the adapter gives.
            tab.setTitle(adapter.getTitle(i));
            if (adapter.getBackground(i) != 0) {
                tab.setBackgroundResource(adapter.getBackground(i));
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, tabHeight);
            params.topMargin = i == 0 ? 0 : tabMargin;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabStrip.addView(tab, params);
        }
        if (adapter.getCount() > 0) {
            select(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Selects the tab at position and tells the listeners (reselected when it already was). */
    public void setTabSelected(int position) {
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        boolean reselected = position == selected;
        select(position);
        TabView tab = (TabView) tabStrip.getChildAt(position);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        final View tab = tabStrip.getChildAt(position);
        post(new Runnable() {
            @Override
            public void run() {
                int top = tabStrip.getTop() + tab.getTop();
                if (top < getScrollY() || top + tab.getHeight() > getScrollY() + getHeight()) {
                    smoothScrollTo(0, top);
                }
            }
        });
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected >= 0 && selected < tabStrip.getChildCount()) {
            View tab = tabStrip.getChildAt(selected);
            int top = tabStrip.getTop() + tab.getTop();
            // The indicator bar is always drawn against the left edge, since this stub reads no
            // indicator gravity, unlike the library, whose indicator_gravity attribute can put it
            // on the right or fill the tab.
            canvas.drawRect(0, top, indicatorWidth, top + tab.getHeight(), indicatorPaint);
        }
    }
}
