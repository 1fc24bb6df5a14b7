/*
 * Serves as the producer home screen: five fragments sit in a pager, and a bottom navigation view
 * bound to that pager switches between them. On startup initData sends presenter requests for
 * menus, ads, the latest version and units. Each request is built from the stored login info's
 * company number and user id, and each hands the presenter a Message that targets this activity.
 * Replies come back through handleMessage, where what and arg1 choose the action: refresh the home
 * fragment, send a request again, or offer a download. An image picked in onActivityResult is
 * uploaded, and later replies update the stored avatar and the mine fragment's header.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.comm.ApiConfig;
import com.seltevo.component.comm.BaseSearch;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.AppExit2Back;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.PhoneConfigHelper;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.user.entity.AdvData;
import com.seltevo.component.user.entity.ApkParser;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.seltevo.production.ui.fragment.MainMarketFragment;
import com.seltevo.production.ui.fragment.MainProductionPlanFragment;
import com.seltevo.production.ui.fragment.ProductionMainFragment;
import com.seltevo.production.ui.fragment.ProductionMineFragment;
import com.seltevo.production.ui.fragment.ProductionMsgFragment;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Registers the screen with the component router under host production and path /main.
 */
@RouterAnno(
        host = "production",
        path = "/main",
        desc = "生产者页面"
)
public class MainActivity extends BaseActivity<UserPresenter> implements IView {
    /**
     * Bottom navigation bar whose items follow the pages of mMainPaper in order once initFragment
     * links them with setupWithViewPager.
     */
    @BindView(R.id.right_icon)
    BottomNavigationViewEx mMainBnve;
    /**
     * Pager that holds the five tab fragments; initFragment calls setNoScroll(true) on it before
     * filling it.
     */
    @BindView(com.seltevo.production.R.id.notification_background)
    CustomViewPaper mMainPaper;
    Context context;
    FragmentManager fragmentManager;
    AppComponent mAppComponent;
    MainPagerAdapter mainPagerAdapter;
    /**
     * Fragments in tab order: home, plan, market, message, mine. handleMessage casts index 0 to
     * the home fragment and index 4 to the mine fragment, so changing the order in initFragment
     * would break those casts.
     */
    private List<Fragment> fragmentList;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTheme(com.seltevo.production.R.style.commonAppTheme);

        //状态栏亮色的模式
        ConfigSystemBarUtils.StatusBarLightMode(this);

        // context must be set before the request helpers below run, because each one reads the
        // login info and builds its Message with it.
        context = this;
        mAppComponent = ((App) getApplicationContext()).getAppComponent();

        // Replies that refresh the home fragment index into fragmentList, which initFragment fills
        // right after these two requests are sent.
        getMenuList();
        getAdvList();
        initFragment();
        getVersion();

        getUnit();
    }

    @Override
    public void initListener() {

    }

    /**
     * Rebuilds the tab set from scratch. Earlier fragments are removed from the manager's list,
     * the old list and the pager's child views are cleared, and then five new fragments are added
     * and handed to MainPagerAdapter.
     */
    void initFragment() {
        mMainPaper.setNoScroll(true);
        fragmentManager = getSupportFragmentManager();
        // On the first call fragmentList is still null, so these checks skip the cleanup.
        if (fragmentManager != null && fragmentManager.getFragments() != null && fragmentList != null) {
            fragmentManager.getFragments().removeAll(fragmentList);
        }
        if (fragmentList != null) {
            fragmentList.clear();
        }
        if (mMainPaper != null) {
            mMainPaper.removeAllViews();
        }
        fragmentList = new ArrayList<>();

        mMainBnve.enableAnimation(false);
        mMainBnve.enableShiftingMode(false);
        mMainBnve.enableItemShiftingMode(false);
        mMainBnve.setIconSize(22, 22);
        mMainBnve.setTextSize(13);
        // After this link, calling setCurrentItem on the bar, as onReceive does, also changes the
        // pager's page.
        mMainBnve.setupWithViewPager(mMainPaper);
        mMainBnve.setVisibility(View.VISIBLE);
        mMainPaper.setVisibility(View.VISIBLE);

        ProductionMainFragment mainHomeFragment = new ProductionMainFragment();
        MainProductionPlanFragment productFragment = new MainProductionPlanFragment();
        MainMarketFragment mainSuperMarketFragment = new MainMarketFragment();
        ProductionMsgFragment msgFragment = new ProductionMsgFragment();
        ProductionMineFragment mainMeFragment = new ProductionMineFragment();
        fragmentList.add(mainHomeFragment);
        fragmentList.add(productFragment);
        fragmentList.add(mainSuperMarketFragment);

        fragmentList.add(msgFragment);
        fragmentList.add(mainMeFragment);

        mainPagerAdapter = new MainPagerAdapter(fragmentManager, fragmentList);
        // The list size, 5, is used as the off-screen limit so that every tab's page can be kept
        // instead of recreated when the user moves between tabs.
        mMainPaper.setOffscreenPageLimit(fragmentList.size());
        mMainPaper.setAdapter(mainPagerAdapter);
        mMainBnve.setCurrentItem(0);
    }

    /**
     * Builds the menu request from the login info's user id and company number plus a fixed menu
     * type. handleMessage calls this again when a what 2 reply carries arg1 10101010.
     */
    public void getMenuList() {
        MenuData.MenuParam search = new MenuData.MenuParam();
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.menuType = "d63g79iu";
        mPresenter.getMenuList(context, Message.obtain(this), search);
    }

    /**
     * Uses the same login fields and menu type as getMenuList, with image type 4 for advertising
     * images. A what 2 reply with arg1 100 sends it again.
     */
    void getAdvList() {
        AdvData.AdvParam baseSearch = new AdvData.AdvParam();
        baseSearch.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        baseSearch.userId = CommDateGlobal.getLoginResultInfo(context).id;
        baseSearch.menuType = "d63g79iu";
        baseSearch.imgType = "4";//广告图片
        mPresenter.getAdvList(context, Message.obtain(this), baseSearch);
    }

    /**
     * Asks for the latest published version; handleMessage compares a reply with arg1 10000
     * against the installed version code.
     */
    void getVersion() {
        BaseSearch baseSearch = new BaseSearch();
        baseSearch.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        baseSearch.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getLastVersion(context, Message.obtain(this), baseSearch);
    }

    /**
     * Runs on the main thread for event bus posts tagged REFRESH_MAINMMENU_MESSAGE. what 10102,
     * 10103 and 10104 select tabs 1, 2 and 3 (plan, market, message), and any other value is
     * ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_MAINMMENU_MESSAGE")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 10102:
                mMainBnve.setCurrentItem(1);
                break;
            case 10103:
                mMainBnve.setCurrentItem(2);
                break;
            case 10104:
                mMainBnve.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        ArtUtils.snackbarText(message);
    }

    /**
     * what 1 carries a result to act on, and what 2 asks for a menu or ad request to be sent
     * again. The casts of msg.obj and of the fragmentList entries depend on the arg1 code.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // arg1 1000 treats the object as an upload result and passes it to updateUserImg,
                // which sends a further request with this activity as the target. A failed cast
                // shows a toast instead.
                if (msg.arg1 == 1000) {
                    try {
                        UpLoadResult fileResult = (UpLoadResult) msg.obj;
                        updateUserImg(fileResult);
                    } catch (Exception e) {
                        AlertHelper.getInstance(context).showToast("onActivityResult 转换异常！");
                    }
                } else if (msg.arg1 == 1001) {
                    try {
                        UpLoadResult fileResult = (UpLoadResult) msg.obj;
                        CommDateGlobal.getLoginResultInfo(context).avatar = fileResult.filePath;
                        CommDateGlobal.setLoginResultInfo(context,CommDateGlobal.getLoginResultInfo(context));

                        ProductionMineFragment mainMeFragment = (ProductionMineFragment) fragmentList.get(4);
                        mainMeFragment.setHeader(fileResult.filePath);
                    } catch (Exception e) {
                        LogHelper.e("curry==", "onActivityResult 转换异常！");
                    }
                } else if (msg.arg1 == 10000) { //更新
                    // arg1 10000 compares the server's versionCode with the installed one. For
                    // example, server 12 against installed 11 starts a download, while 11 or lower
                    // does nothing.
                    ApkParser version = (ApkParser) msg.obj;
                    if (version != null) {
                        int currVersionCode = Integer.parseInt(PhoneConfigHelper.getVersionCode(context));
                        try {
                            if (version.versionCode > currVersionCode) {
                                // Literal backslash-n pairs in the release notes become real line
                                // breaks, and null notes are shown as empty text.
                                AllenVersionChecker
                                        .getInstance()
                                        .downloadOnly(
                                                UIData.create().setDownloadUrl(version.filePath)
                                                        .setTitle(getString(com.seltevo.production.R.string.common_update_title))
                                                        .setContent(version.content == null ? "" : version.content.replace("\\n", "\n"))
                                        )
                                        .excuteMission(context);
                            }
                        } catch (Exception e) {
                            LogHelper.e("curry==", "下载异常！");
                        }
                    }
                } else if (10101010 == msg.arg1) {
                    // arg1 10101010 refreshes the menu and arg1 100 refreshes the ads on the home
                    // fragment. Under what 2, the same codes send the request again instead.
                    ProductionMainFragment mainHomeFragment = (ProductionMainFragment) fragmentList.get(0);
                    mainHomeFragment.freshMenu();
                } else if (100 == msg.arg1) {
                    ProductionMainFragment mainHomeFragment = (ProductionMainFragment) fragmentList.get(0);
                    mainHomeFragment.freshAdv();
                }
                break;
            case 2:
                //重新请求菜单或广告
                if (10101010 == msg.arg1) {
                    getMenuList();
                } else if (100 == msg.arg1) {
                    getAdvList();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results for the mine fragment's picker request code. The first
        // selected item supplies the path: its cut path if it was cut, otherwise its compressed
        // path if it was compressed, otherwise its original path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ProductionMineFragment.RESULT_CODE:
                    List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                    String mPath = "";
                    if (mSelectList.get(0).isCut()) {
                        mPath = mSelectList.get(0).getCutPath();
                    } else if (mSelectList.get(0).isCompressed() || mSelectList.get(0).isCut()) {
                        mPath = mSelectList.get(0).getCompressPath();
                    } else {
                        mPath = mSelectList.get(0).getPath();
                    }
                    uploadMultiFile(mPath);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Requests the dictionary entries named in ApiConfig.unitArr, using the same login fields as
     * the other requests.
     */
    void getUnit() {
        FarmScreneData.FarmDictionary baseSearch = new FarmScreneData.FarmDictionary();
        baseSearch.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        baseSearch.userId = CommDateGlobal.getLoginResultInfo(context).id;
        baseSearch.dictNames = ApiConfig.unitArr;
        mPresenter.getArrUnit(context, Message.obtain(this), baseSearch);
    }

    /**
     * Sends the chosen image to be uploaded into the user folder; the reply is handled in
     * handleMessage.
     */
    private void uploadMultiFile(String mPath) {
        UpLoadFile upLoadFile = new UpLoadFile();
        upLoadFile.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        upLoadFile.userId = CommDateGlobal.getLoginResultInfo(context).id;
        upLoadFile.file = mPath;
        upLoadFile.folder = "user";

        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoadFile);
    }

    private void updateUserImg(UpLoadResult result) {
        mPresenter.updateUserImg(context, Message.obtain(this), result);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This registration lets onReceive get the tab-switch events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to AppExit2Back.exitApp, and its return value decides whether the key
        // is consumed; all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return AppExit2Back.exitApp(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 强制更新
     */
    private void forceUpdate() {
        ArtUtils.killAll();
    }
}
