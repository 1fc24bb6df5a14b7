/*
 * instantiateItem attaches the list's view for a position and returns that same view as the page
 * key, which isViewFromObject matches by identity. destroyItem detaches a page only when cycling
 * is off, so in cycle mode pages stay attached until they are reused.
 */
package com.seltevo.user.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.seltevo.component.comm.Constant;

import java.util.List;

/**
 * 引导页的页面：给定的 View 依次作为各页。Constant.isCycle 时页数不限，位置对页数取余，
 * 所以从第 100 页起也能左右循环滑动。
 */
public class MyPageAdapter extends PagerAdapter {

    private final List<View> pageList;

    public MyPageAdapter(List<View> pageList) {
        this.pageList = pageList;
    }

    @Override
    public int getCount() {
        // In cycle mode the count is Integer.MAX_VALUE. For example, with 3 views, position 100
        // shows view 1 (100 % 3).
        return Constant.isCycle ? Integer.MAX_VALUE : pageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list must not be empty: position % 0 throws ArithmeticException.
        View page = pageList.get(position % pageList.size());
        // 循环时同一个 View 可能还挂在旧的位置上
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The parent check skips a view that a later instantiateItem has already moved elsewhere.
        if (((View) object).getParent() == container && !Constant.isCycle) {
            container.removeView((View) object);
        }
    }
}
