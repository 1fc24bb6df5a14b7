/* Stand-in for the BottomNavigationViewEx library (com.ittianyu.bottomnavigationviewex), not
 * served by any registry: the design library's BottomNavigationView with the extra calls the app
 * makes: animation and shifting switches, icon and text sizes, selecting an item by position, and
 * keeping the selected item and a ViewPager's page in step. */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationViewEx extends BottomNavigationView {
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageListener;
    /** set while an item selection moves the pager, so the page change doesn't select again */
    private boolean fromItem;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** false: the selected label keeps the size of the others instead of growing. */
    public void enableAnimation(boolean enable) {
        if (!enable) {
            for (BottomNavigationItemView item : itemViews()) {
                TextView small = item.findViewById(android.support.design.R.id.smallLabel);
                TextView large = item.findViewById(android.support.design.R.id.largeLabel);
                if (small != null && large != null) {
                    large.setTextSize(TypedValue.COMPLEX_UNIT_PX, small.getTextSize());
                }
            }
        }
    }

    /** false: every item shows its label (no shifting of the selected one). */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /** false: the items don't move sideways when one is selected. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    /** Icon size in dp (the icons are square, the larger side is taken). */
    public void setIconSize(float width, float height) {
        setItemIconSize(Math.round(Math.max(width, height) * getResources().getDisplayMetrics().density));
    }

    /** Label size in sp, for selected and unselected labels alike. */
    public void setTextSize(float sp) {
        for (BottomNavigationItemView item : itemViews()) {
            for (int id : new int[]{android.support.design.R.id.smallLabel, android.support.design.R.id.largeLabel}) {
                TextView label = item.findViewById(id);
                if (label != null) {
                    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
                }
            }
        }
    }

    /** Selects the item at that position (and, once set up, shows the pager's page). */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    /** Selecting an item shows the page at its position, and a page change selects its item. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Menu menu = getMenu();
                if (!fromItem && position < menu.size() && getSelectedItemId() != menu.getItem(position).getItemId()) {
                    setSelectedItemId(menu.getItem(position).getItemId());
                }
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
        setOnNavigationItemSelectedListener(new OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Menu menu = getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    if (menu.getItem(i) == item) {
                        fromItem = true;
                        viewPager.setCurrentItem(i, false);
                        fromItem = false;
                        break;
                    }
                }
                return true;
            }
        });
    }

    private List<BottomNavigationItemView> itemViews() {
        List<BottomNavigationItemView> items = new ArrayList<>();
        View menuView = getChildAt(0);
        if (menuView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) menuView;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof BottomNavigationItemView) {
                    items.add((BottomNavigationItemView) group.getChildAt(i));
                }
            }
        }
        return items;
    }
}
