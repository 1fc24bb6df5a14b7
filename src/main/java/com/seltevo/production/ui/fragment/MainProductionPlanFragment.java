/*
 * Shows two tabbed production-planning pages, a plan list and a product page, in a view pager
 * linked to a tab layout. initView inflates the layout only once and reuses that view on later
 * calls. initData builds the pages, attaches them to the pager and labels the tabs. initListener
 * sends the navigation bar's right image to one of two add screens, chosen by the selected tab. No
 * presenter is used, and the view callbacks do nothing.
 */
package com.seltevo.production.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

public class MainProductionPlanFragment extends BaseFragment<IPresenter>  implements IView{

	@BindView(R.id.ll_barMenu)
	CustomNavigatorBar mLlBarMenu;
	@BindView(com.seltevo.production.R.id.view_line)
	View mViewLine;
	@BindView(R.id.markerVp)
	CustomViewPaper mBettingPaper;
	@BindView(com.seltevo.production.R.id.order_tab_layout)
	TabLayout mTablayout;
	private List<Fragment> mDataFragment = new ArrayList<>();
	/**
	 * Tab labels by position: titles[0] goes on tab 0 and titles[1] on tab 1 in initTable.
	 */
	public static String[] titles = {"排程计划", "任务计划"};
	/**
	 * Only the number of entries matters: initData creates one page per entry and picks the page
	 * type by position, not by the string.
	 */
	public static String[] titlesVal = {"0", "1"};
	View view;
	Context context;
	/**
	 * Selected tab index, written by the tab listener and read by the add button; it starts at 0
	 * to match the first page shown.
	 */
	int currIndex = 0;

	@Override
	public View initView(LayoutInflater inflater, ViewGroup container,
						 Bundle savedInstanceState) {
		try {
			// When the cached view is returned again, it must first leave its old parent, because
			// a view can have only one parent and adding it to the new container would throw.
			if (view != null) {
				ViewGroup parent = (ViewGroup) view.getParent();
				if (parent != null) {
					parent.removeView(view);
				}
			}
			if (view == null) {
				view = LayoutInflater.from(getActivity()).inflate(
						com.seltevo.production.R.layout.production_fragment_marker, container, false);
			}
			// Kept for the Router calls in initListener.
			context = getActivity();
		} catch (InflateException e) {
		}
		return view;
	}


	@Override
	public void initData(Bundle savedInstanceState) {
		mLlBarMenu.setMidText("生产排程");
		initTable();
		// Position counter: position 0 gets a ProductPlanListFragment and position 1 gets
		// ProductionProductFragment.getInstance(0); any further entry would add no page.
		int i = 0;
		for (String val : titlesVal) {
			if (i == 0) {
				ProductPlanListFragment productPlanListFragment = new ProductPlanListFragment();
				mDataFragment.add(productPlanListFragment);
			} else if (i == 1) {
				ProductionProductFragment productionProductFragment = ProductionProductFragment.getInstance(0);
				mDataFragment.add(productionProductFragment);
			}
			i++;
		}
		// The child fragment manager makes this fragment the owner of the pages.
		mBettingPaper.setAdapter(new MainPagerAdapter(getChildFragmentManager(), mDataFragment));
		// A limit of 2 keeps both pages alive when the user switches tabs.
		mBettingPaper.setOffscreenPageLimit(2);
		// This creates the tabs from the adapter's pages, so the labels posted by initTable find
		// both tabs when they run.
		mTablayout.setupWithViewPager(mBettingPaper);
		mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				currIndex = tab.getPosition();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}

	@Override
	public void initListener() {
		mLlBarMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tab 0 opens the product add screen with parentType 1; any other tab opens the
				// order add screen with type 1.
				if (currIndex == 0) {
					Router.with(context)
							.hostAndPath("production/product/add")
							.putInt("parentType", 1)
							.navigate();
				} else {
					Router.with(context)
							.hostAndPath("production/order/add")
							.putInt("type", 1)
							.navigate();
				}
			}
		});
	}

	void initTable() {
		// Posting delays the labelling until initData has returned and setupWithViewPager has
		// created the tabs, so getTabAt(0) and getTabAt(1) are not null.
		mTablayout.post(new Runnable() {
			@Override
			public void run() {
				if (mTablayout.getChildCount() < 2) {
					mTablayout.getTabAt(0).setText(titles[0]);
					mTablayout.getTabAt(1).setText(titles[1]);
				}
			}
		});
	}

	@Override
	public IPresenter obtainPresenter() {
		// This screen makes no requests, so it has no presenter.
		return null;
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showMessage(String message) {

	}

	@Override
	public void setData(Object data) {

	}

	@Override
	public void handleMessage(Message message) {

	}
}
