/*
 * Shows the user's demand lists as two tabbed pages, each a MyDemandFragment. The route is guarded
 * by the "user.isLogin" interceptor. initData builds the pages and links the tab bar to the pager,
 * and initTable's posted task then sets the tab labels. The right image of the navigator bar opens
 * the add-demand route, passing a demand type taken from the selected tab, so currIndex connects
 * the tab listener to that click handler.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.ui.fragment.MyDemandFragment;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

/**我的需求
 */
@RouterAnno(
        hostAndPath = "production/demand/mylist",
        desc = "我的需求列表页面",
        interceptorNames = "user.isLogin"
)
public class MyDemandListActivity extends BaseActivity<IPresenter>  implements IView {
    /**
     * Filled by MyDemandListActivity_ViewBinding along with the other three bound fields.
     */
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(com.seltevo.production.R.id.order_tab_layout)
    TabLayout mTablayout;
    @BindView(com.seltevo.production.R.id.view_line)
    View mViewLine;
    @BindView(R.id.markerVp)
    CustomViewPaper mBettingPaper;

    View view;
    Context context;
    /**
     * Pages in tab order; the adapter reads this list.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * Selected tab position, read by the right image handler to pick a demand type.
     */
    int currIndex = 0;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_fragment_marker;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        this.mLlBarMenu.setMidText("我的需求列表");
        this.mLlBarMenu.getLeftImageView().setVisibility(View.VISIBLE);
        // Posts the labelling task, which runs after setupWithViewPager below has created the
        // tabs.
        initTable();

        int i=0;
        // Two pages result: MyDemandFragment.getInstance("1", 0) for tab 0 and getInstance("0", 0)
        // for tab 1. The second argument is 0 in both.
        for (String title: titlesVal)
        {
            if(i==0)
            {
                MyDemandFragment infoReportFragment = MyDemandFragment.getInstance(title, 0);
                mDataFragment.add(infoReportFragment);
            }
            else if(i==1){
                MyDemandFragment disasterFragment =  MyDemandFragment.getInstance(title, 0);
                mDataFragment.add(disasterFragment);
            }
            i++;
        }
        this.mBettingPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        // A limit of 2 keeps both list pages alive while switching.
        this.mBettingPaper.setOffscreenPageLimit(2);
        this.mTablayout.setupWithViewPager(this.mBettingPaper);

        this.mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The only place currIndex changes.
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
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens "production/demand/add" with type 1 and demandType parsed from
        // titlesVal[currIndex]. On tab 0 the value "1" gives 1, and on tab 1 the value "0" gives
        // 0.
        mLlBarMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.with(context).hostAndPath("production/demand/add")
                        .putInt("type",1)
                        .putInt("demandType", Integer.parseInt(titlesVal[currIndex]))
                        .navigate();
            }
        });

    }
    /**
     * Labels for tabs 0 and 1, in the same order as titlesVal.
     */
    public  static  String[] titles ={"供应列表","求购列表"};
    /**
     * Must stay parseable as integers, since Integer.parseInt turns the selected one into
     * demandType.
     */
    public  static  String[] titlesVal ={"1","0"};

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used here.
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
    public void handleMessage(Message msgInfo) {

    }

    /**
     * Renames tabs 0 and 1 from titles when the TabLayout has fewer than two direct child views.
     * Two pages guarantee that both getTabAt calls find a tab.
     */
    void initTable(){
        this.mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if ( MyDemandListActivity.this.mTablayout.getChildCount() < 2) {
                    MyDemandListActivity.this.mTablayout.getTabAt(0).setText(MyDemandListActivity.titles[0]);
                    MyDemandListActivity.this.mTablayout.getTabAt(1).setText(MyDemandListActivity.titles[1]);
                }
            }
        });
    }
}
