/*
 * Runs a five-page home screen with a bottom navigation bar and handles the presenter's replies to
 * the requests it sends. initData sets up the status bar and stores this activity as context, then
 * requests the menu list, builds the pages, requests the unit dictionary and checks for a newer
 * version. Each request passes Message.obtain(this), so its answer comes back to handleMessage,
 * which branches on what and arg1. The page list is shared state: handleMessage and onReceive pick
 * pages by fixed index, so the order set in initFragment must hold. A picture chosen on the mine
 * page comes back through onActivityResult and is uploaded; an arg1 of 1000 passes the upload
 * result to updateUserImg, and an arg1 of 1001 writes the returned file path into the saved login
 * info.
 */
package com.seltevo.weatherbureaucomponent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.LinearLayout;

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
import com.seltevo.weatherbureaucomponent.ui.fragmnet.MainMsgManagerFragment;
import com.seltevo.weatherbureaucomponent.ui.fragmnet.WeatherIOTFragment;
import com.seltevo.weatherbureaucomponent.ui.fragmnet.WeatherMainFragment;
import com.seltevo.weatherbureaucomponent.ui.fragmnet.WeatherMineFragment;
import com.seltevo.weatherbureaucomponent.ui.fragmnet.WeatherVideoFragment;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;


/**
 * Registers the screen with the router under "weather/mainPage", so other modules can open it by
 * host and path.
 */
@RouterAnno(
        desc = "管理者首页",
        hostAndPath = "weather/mainPage"
)
public class WeatherMainActivity extends BaseActivity<UserPresenter> implements IView {

    /**
     * Set to this activity in initData; AlertHelper lookups and every presenter request read it,
     * so they depend on initData having run.
     */
    Context context;
    /**
     * This field and the two below are filled by WeatherMainActivity_ViewBinding from the layout
     * ids.
     */
    @BindView(R.id.mManagerPaper)
    CustomViewPaper mManagerPaper;
    @BindView(R.id.mManagerBnve)
    BottomNavigationViewEx mManagerBnve;
    @BindView(R.id.ll_main_layout)
    LinearLayout mLlMainLayout;
    AppComponent mAppComponent;
    FragmentManager fragmentManager;
    /**
     * Page order is fixed by initFragment: 0 main, 1 IoT, 2 video, 3 messages, 4 mine; casts in
     * handleMessage rely on it.
     */
    private List<Fragment> managerFragmentList;
    MainPagerAdapter mainPagerAdapter;


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Branches first on what, then on arg1, which names the request being answered; for
        // example, 10000 is the version reply that getVersion asks for.
        switch (message.what) {
            case 1:

                if (message.arg1 == 1000) {
                    // A cast failure is caught and shown as a toast, so a reply of the wrong type
                    // does not crash the screen.
                    try {
                        UpLoadResult result = (UpLoadResult) message.obj;
                        updateUserImg(result);
                    } catch (Exception e) {
                        AlertHelper.getInstance(context).showToast("onActivityResult 转换异常！");
                    }
                } else if (message.arg1 == 1001) {
                    try {
                        UpLoadResult result = (UpLoadResult) message.obj;
                        // The avatar is written into the login info, and that info is then passed
                        // to setLoginResultInfo to be stored.
                        CommDateGlobal.getLoginResultInfo(context).avatar = result.filePath;
                        CommDateGlobal.setLoginResultInfo(context, CommDateGlobal.getLoginResultInfo(context));
                        WeatherMineFragment mainHomeFragment = (WeatherMineFragment) managerFragmentList.get(4);
                    } catch (Exception e) {
                        AlertHelper.getInstance(context).showToast("onActivityResult 转换异常！");
                    }
                } else if (message.arg1 == 10000) {
                    ApkParser versionDate = (ApkParser) message.obj;
                    if (versionDate != null) {
                        // The installed version code is parsed from a string. A prompt appears
                        // only when the server's code is strictly greater: a server code of 12
                        // against an installed 11 prompts, while 11 against 11 does not.
                        int currVersionCode = Integer.parseInt(PhoneConfigHelper.getVersionCode(context));
                        try {
                            if (versionDate.versionCode > currVersionCode) {
                                // Download-only dialog: the title comes from resources, a null
                                // content becomes empty, and literal backslash-n pairs in the
                                // content become real line breaks.
                                AllenVersionChecker
                                        .getInstance()
                                        .downloadOnly(UIData.create()
                                                .setDownloadUrl(versionDate.filePath)
                                                .setTitle(getString(com.seltevo.weatherbureaucomponent.R.string.common_update_title))
                                                .setContent(versionDate.content == null ? "" : versionDate.content.replace("\\n", "\n")))
                                        .excuteMission(context);
                            }
                        } catch (Exception e) {
                            // Failures while building or starting the download are only logged;
                            // the user sees nothing.
                            LogHelper.e("main==", "下载异常！");
                        }
                    }

                } else if (10101010 == message.arg1) {
                    // The cast depends on index 0 holding WeatherMainFragment; freshMenu reloads
                    // that page's menu.
                    WeatherMainFragment mainHomeFragment = (WeatherMainFragment) managerFragmentList.get(0);
                    mainHomeFragment.freshMenu();

                } else if (100 == message.arg1) {
                    WeatherMainFragment mainHomeFragment = (WeatherMainFragment) managerFragmentList.get(0);
                }

                break;


            case 2:

                // Under what 2, the same 10101010 code fetches the menu list again rather than
                // refreshing the page.
                if (10101010 == message.arg1) {
                    getMenuList();
                } else if (100 == message.arg1) {

                }

                break;

            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Fully qualified because the imported R belongs to another module; the layout lives in
        // this module's resources.
        return com.seltevo.weatherbureaucomponent.R.layout.weather_activity_main;
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        // 状态栏全透明
        ConfigSystemBarUtils.setStatusBarFullTransparent(this);
        // 设置Android状态栏的字色：状态栏亮色且黑色字体
        ConfigSystemBarUtils.StatusBarLightMode(this);
        // Must come before the four calls below, because each reads the login info through
        // context.
        context = this;
        mAppComponent = ((App) getApplicationContext()).getAppComponent();
        getMenuList();//获取登录权限列表
        initFragment();//初始化主页
        getUnit();//获取单位系统
        getVersion();//检测最新版本

    }

    /**
     * 加载frament
     */
    private void initFragment() {
        mManagerPaper.setNoScroll(true);
        fragmentManager = getSupportFragmentManager();
        //注销Fragment
        if (fragmentManager != null && null != fragmentManager.getFragments() && null != managerFragmentList) {
            fragmentManager.getFragments().removeAll(managerFragmentList);
        }
        if (null != managerFragmentList) {
            managerFragmentList.clear();
        }
        if (mManagerPaper != null) {
            mManagerPaper.removeAllViews();
        }

        managerFragmentList = new ArrayList<>();
        mManagerBnve.enableAnimation(false);
        mManagerBnve.enableShiftingMode(false);
        mManagerBnve.enableItemShiftingMode(false);
        mManagerBnve.setIconSize(22f, 22f);
        mManagerBnve.setTextSize(13f);
        // Ties bar item selection to pager pages, so the bar's items line up with the pages added
        // below, by position.
        mManagerBnve.setupWithViewPager(mManagerPaper);

        WeatherMainFragment mainFragment = new WeatherMainFragment();
        WeatherIOTFragment iotFragment = new WeatherIOTFragment();
        WeatherVideoFragment videoFragment = new WeatherVideoFragment();

        MainMsgManagerFragment msgFragment = new MainMsgManagerFragment();
        WeatherMineFragment mineFragment = new WeatherMineFragment();

        // This order sets the indexes used elsewhere: 0 in handleMessage, 1 in onReceive and 4 for
        // the mine page.
        managerFragmentList.add(mainFragment);
        managerFragmentList.add(iotFragment);
        managerFragmentList.add(videoFragment);
        managerFragmentList.add(msgFragment);
        managerFragmentList.add(mineFragment);

        mainPagerAdapter = new MainPagerAdapter(fragmentManager, managerFragmentList);
        // The limit equals the page count (5), so every page is kept alive once loaded, and the
        // fragment objects held in the list stay in use.
        mManagerPaper.setOffscreenPageLimit(managerFragmentList.size());
        mManagerPaper.setAdapter(mainPagerAdapter);
        mManagerBnve.setCurrentItem(0);

    }

    @Override
    public void initListener() {

    }


    @Override
    public UserPresenter obtainPresenter() {
        // The presenter gets its dependencies from the app component reached through this
        // activity.
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * Sends the logged-in user's id and company number with a fixed menu type; the answer returns
     * to handleMessage.
     */
    public void getMenuList() {
        MenuData.MenuParam mSearchBean = new MenuData.MenuParam();
        mSearchBean.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mSearchBean.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mSearchBean.menuType = "kx0yfvih";
        mPresenter.getMenuList(context, Message.obtain(this), mSearchBean);

    }


    /**
     * Asks for the dictionary entries named in ApiConfig.unitArr for the user's company.
     */
    void getUnit() {
        FarmScreneData.FarmDictionary params = new FarmScreneData.FarmDictionary();
        params.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        params.userId = CommDateGlobal.getLoginResultInfo(context).id;
        params.dictNames = ApiConfig.unitArr;
        mPresenter.getArrUnit(context, Message.obtain(this), params);
    }

    /**
     * 获取版本信息: the reply comes back as arg1 10000.
     */
    void getVersion() {
        // Built from the same company number and user id as the other requests.
        BaseSearch baseSearch = new BaseSearch();
        baseSearch.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        baseSearch.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getLastVersion(context, Message.obtain(this), baseSearch);
    }

    /**
     * Uploads to folder "user" on behalf of the logged-in user and company; the result returns to
     * handleMessage.
     */
    private void uploadMultiFile(String filePath) {
        UpLoadFile params = new UpLoadFile();
        params.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        params.userId = CommDateGlobal.getLoginResultInfo(context).id;
        params.file = filePath;
        params.folder = "user";
        mPresenter.uploadMultiFile(context, Message.obtain(this), params);
    }

    /**
     * Sends the upload result back to the presenter, and the answer again goes to handleMessage.
     */
    private void updateUserImg(UpLoadResult result) {
        mPresenter.updateUserImg(context, Message.obtain(this), result);
    }

    /**
     * The mine page's picture selector answers here (request code 1000): the first picture is
     * uploaded, cropped path first, then compressed, then the original.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == WeatherMineFragment.RESULT_CODE) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used; any further selections are ignored.
            LocalMedia media = selectList.get(0);
            if (media.isCut()) {
                uploadMultiFile(media.getCutPath());
            } else if (media.isCompressed()) {
                uploadMultiFile(media.getCompressPath());
            } else {
                uploadMultiFile(media.getPath());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to AppExit2Back, whose result decides whether the event is consumed;
        // other keys get default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return AppExit2Back.exitApp(this);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives, on the main thread, only events posted with this tag. A what of 1342 switches to
     * tab 1, the IoT page; other values are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_DATA_CHANGE_MESSAGE")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 1342:
                mManagerBnve.setCurrentItem(1);
                break;
        }
    }


}
