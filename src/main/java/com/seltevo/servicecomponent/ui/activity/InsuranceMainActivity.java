/*
 * Screen showing one kind of insurance service as tabs, one tab per category the server returns.
 * initData reads the title and numeric type from the extras and asks the presenter for the
 * categories. handleMessage what 1 passes the result to initTable, which builds a fragment per
 * category, links the pager to the tabs and labels each tab. tab_catId tracks the selected tab's
 * category id, and the add button opens InsuranceItemActivity for that category and type.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.serverscomponent.entity.ServerItemData;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.servicecomponent.persenter.InsurancePresenter;
import com.seltevo.servicecomponent.ui.fragment.ServersInsuranceFragment;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

//商家保险
@RouterAnno(
        desc = "保险服务",
        hostAndPath = "servers/serverinsurance/main"
)
public class InsuranceMainActivity extends BaseActivity<InsurancePresenter> implements IView {
    Context context;
    @BindView(com.seltevo.servicecomponent.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.server_tabs_layout)
    TabLayout mServerTabsLayout;
    @BindView(R.id.view_lines)
    View mViewLines;
    @BindView(R.id.info_vps)
    CustomViewPaper mInfoVps;

    //接口参数
    ServerItemData.InsuranceCat insuranceCat = null;

    private List<Fragment> mDataFragment = new ArrayList<>();
    /**
     * Id of the selected category. It is 0 until the tab labels are set and stays 0 when the list
     * is empty, which is then the catId the add page receives.
     */
    public int tab_catId = 0;
    public  int type = 0;


    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.servicecomponent.R.layout.servers_activity_insurance_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // Extras are required here: title and type are read without a null check, and type must be
        // a numeric string or Integer.parseInt throws NumberFormatException.
        Bundle bundle = getIntent().getExtras();
        mLlBarMenu.setMidText(bundle.getString("title"));
        ConfigSystemBarUtils.StatusBarLightMode(this);
        insuranceCat = new ServerItemData.InsuranceCat();
        insuranceCat.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        insuranceCat.userId = CommDateGlobal.getLoginResultInfo(context).id;

        insuranceCat.type = Integer.parseInt(bundle.getString("type"));
        // type is kept as an int but is passed on as a string, both to each fragment and to the
        // add page.
        type = insuranceCat.type ;

        mPresenter.getInsuranceCatList(context, Message.obtain(this), insuranceCat);

    }

    @Override
    public void initListener() {
        //返回
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //添加页面
        mLlBarMenu.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add form for the selected category; type goes as a string because
                // InsuranceItemActivity reads it with getString.
                Intent intent = new Intent(InsuranceMainActivity.this, InsuranceItemActivity.class);
                intent.putExtra("catId", tab_catId);
                intent.putExtra("type",""+type);
                ArtUtils.startActivity(intent);
            }
        });

    }

    @Override
    public InsurancePresenter obtainPresenter() {
        return new InsurancePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                ServerItemData.InsuranceCatResult result = (ServerItemData.InsuranceCatResult) message.obj;
                initTable(result);
                break;
        }
    }

    /**
     * Fragments are built in list order with their position, so fragment i and tab i refer to the
     * same category; each call appends to mDataFragment without clearing it.
     */
    void initTable(final ServerItemData.InsuranceCatResult result){
        int position = 0;
        for (ServerItemData.InsuranceCatList val:result.list){
            ServersInsuranceFragment serversInsuranceFragment = ServersInsuranceFragment.getInstance(""+val.id, type+"", position);
            mDataFragment.add(serversInsuranceFragment);
            position++;
        }
        mInfoVps.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));
        mInfoVps.setOffscreenPageLimit(1);
        mServerTabsLayout.setupWithViewPager(mInfoVps);
        mServerTabsLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reads the id stored as the tab's tag by the runnable below; the cast expects an
                // Integer tag.
                tab_catId = (int) tab.getTag();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Labels are applied in a posted runnable after setupWithViewPager has created the tabs;
        // tab i gets the name and id of list entry i, so the tab count is expected to match the
        // list size.
        mServerTabsLayout.post(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                for (ServerItemData.InsuranceCatList val:result.list){
                    mServerTabsLayout.getTabAt(i).setText(val.name).setTag(val.id);
                    i++;
                }
                // The listener was added after the tabs existed, so the first tab's id is copied
                // in explicitly; with no tabs tab_catId keeps its previous value.
                if (mServerTabsLayout.getTabCount() > 0) {
                    tab_catId = (int) mServerTabsLayout.getTabAt(0).getTag();
                }
            }
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // The message text is not shown; this only closes the loading dialog.
        AlertHelper.getInstance(context).hideLoading();
    }
}
