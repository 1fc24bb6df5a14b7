/*
 * Hosts a ViewPager whose pages come from the sliders list, in list order, through an inner
 * adapter that asks each slider for its view when the pager creates that page. A built-in
 * indicator sits at the bottom centre. When the layout is attached, the first PagerIndicator among
 * its parent's children takes over and the built-in one is hidden. addSlider and removeAllSliders
 * change the list, notify the adapter and redraw whichever indicator is active, so the dot count
 * follows the list.
 */
package com.seltevo.networklib.widget.sliderlibrary;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seltevo.networklib.widget.sliderlibrary.Indicators.PagerIndicator;
import com.seltevo.networklib.widget.sliderlibrary.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * An advert slider: a pager of BaseSliderView pages, turned by swiping. Its dots are its own
 * PagerIndicator, or a PagerIndicator that the layout places beside it.
 */
public class SliderLayout extends FrameLayout {

    private final ViewPager pager;
    private final PagerIndicator ownIndicator;
    private PagerIndicator indicator;
    private final List<BaseSliderView> sliders = new ArrayList<>();

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            View page = sliders.get(position).getView();
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-create each live page,
            // so a changed list is never shown through old views.
            return POSITION_NONE;
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Gives the pager a view id, which Android's view state saving is keyed on.
        pager.setId(View.generateViewId());
        pager.setAdapter(adapter);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ownIndicator = new PagerIndicator(context);
        addView(ownIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Sets a non-null indicator up front, since addSlider and removeAllSliders call
        // indicator.redraw without a null check.
        useIndicator(ownIndicator);
    }

    private void useIndicator(PagerIndicator pagerIndicator) {
        // Detaches the previous indicator so only one follows the pager; passing the current
        // indicator again skips the detach.
        if (indicator != null && indicator != pagerIndicator) {
            indicator.setViewPager(null);
        }
        indicator = pagerIndicator;
        // The built-in indicator is visible only while it is the active one.
        ownIndicator.setVisibility(pagerIndicator == ownIndicator ? VISIBLE : GONE);
        pagerIndicator.setViewPager(pager);
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        adapter.notifyDataSetChanged();
        indicator.redraw();
    }

    public void removeAllSliders() {
        sliders.clear();
        adapter.notifyDataSetChanged();
        // Jumps back to the first page without animation after the list is emptied.
        pager.setCurrentItem(0, false);
        indicator.redraw();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Looks only at the parent's direct children; the first PagerIndicator wins, and if none
        // is found the current indicator stays. The search repeats on each attach.
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof PagerIndicator) {
                    useIndicator((PagerIndicator) parent.getChildAt(i));
                    break;
                }
            }
        }
    }
}
