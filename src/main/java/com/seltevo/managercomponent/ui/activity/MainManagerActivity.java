/*
 * Runs the manager home screen: a bottom navigation bar linked to a pager of five tab fragments,
 * plus startup requests sent through UserPresenter. initData sends requests for the menu, adverts,
 * latest version and units. Each request is built from the stored login info and passed with a
 * Message bound to this view. Results come back in handleMessage, keyed by what and arg1. They
 * refresh the main tab, update the stored avatar or start an update download, and the fragments
 * are reached by their index in managerFragmentList. onReceive switches tabs on tagged EventBus
 * events, and onActivityResult turns a picked photo into an upload request.
 */
package com.seltevo.managercomponent.ui.activity;

import android.app.Activity;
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
import com.seltevo.component.user.entity.AdvData;
import com.seltevo.component.user.entity.ApkParser;
import com.seltevo.component.user.entity.MenuData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.managercomponent.ui.fragment.ManagerDisasterFragment;
import com.seltevo.managercomponent.ui.fragment.ManagerMainFragment;
import com.seltevo.managercomponent.ui.fragment.ManagerMineFragment;
import com.seltevo.managercomponent.ui.fragment.ManagerMsgFragment;
import com.seltevo.managercomponent.ui.fragment.ManagerProductFragment;
import com.seltevo.networklib.base.App;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.ConfigSystemBarUtils;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 主页
 */
@RouterAnno(
        hostAndPath = "manager/mainPage/home",
        desc = "管理者首页"
)
public class MainManagerActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.ll_main_layout)
    LinearLayout mLlMainLayout;
    @BindView(com.seltevo.managercomponent.R.id.mManagerBnve)
    BottomNavigationViewEx mManagerBnve;
    @BindView(com.seltevo.managercomponent.R.id.mManagerPaper)
    CustomViewPaper mManagerPaper;
    /**
     * The five tab fragments in tab order. handleMessage casts entries 0 and 4 by position, so the
     * add order in initFragment must stay in step with those casts.
     */
    private List<Fragment> managerFragmentList;
    AppComponent mAppComponent;
    FragmentManager fragmentManager;
    MainPagerAdapter mainPagerAdapter;
    Context context;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.managercomponent.R.layout.manager_activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTheme(com.seltevo.managercomponent.R.style.commonAppTheme);
        ConfigSystemBarUtils.StatusBarLightMode(this);
        context = this;
        // The cast requires the application object to be an App; otherwise it throws
        // ClassCastException.
        this.mAppComponent = ((App)getApplicationContext()).getAppComponent();
        // These calls only hand parameters to the presenter. Their results arrive later in
        // handleMessage, where the menu and advert branches read managerFragmentList, so the list
        // has to be filled by then.
        getMenuList();
        getAdvList();
        initFragment();
        getVersion();
        // initFragment empties and rebuilds the list, pager and adapter on each call, so after
        // this call the pager holds the five fragments created here.
        initFragment();
        getUnit();
    }

    @Override
    public void initListener() {
    }

    /**
     * 初始化Fragment
     */
    private void initFragment(){
        mManagerPaper.setNoScroll(true);
        fragmentManager = getSupportFragmentManager();
        // On a repeat call, this drops the earlier tab fragments from the list returned by the
        // fragment manager and empties the old list before a new one replaces it. The null checks
        // cover the first call, when managerFragmentList is still null.
        if(fragmentManager != null && fragmentManager.getFragments() != null && managerFragmentList != null){
            fragmentManager.getFragments().removeAll(managerFragmentList);
        }
        if(managerFragmentList != null){
            managerFragmentList.clear();
        }
        if(mManagerPaper != null){
            mManagerPaper.removeAllViews();
        }
        managerFragmentList = new ArrayList<>();

        // BottomNavigationViewEx配置
        mManagerBnve.enableAnimation(false);
        mManagerBnve.enableShiftingMode(false);
        mManagerBnve.enableItemShiftingMode(false);
        mManagerBnve.setIconSize(22,22);
        mManagerBnve.setTextSize(13);
        // Links the bottom bar to the pager, so setCurrentItem on the bar, as used in onReceive,
        // also moves the pager.
        mManagerBnve.setupWithViewPager(mManagerPaper);

        ManagerMainFragment mainFragment = new ManagerMainFragment();
        ManagerProductFragment productFragment = new ManagerProductFragment();
        ManagerDisasterFragment disasterFragment = new ManagerDisasterFragment();
        ManagerMsgFragment managerMsgFragment = new ManagerMsgFragment();
        ManagerMineFragment mineFragment = new ManagerMineFragment();

        // The add order fixes the tab indexes: 0 main, 1 product, 2 disaster, 3 messages, 4 mine.
        managerFragmentList.add(mainFragment);
        managerFragmentList.add(productFragment);
        managerFragmentList.add(disasterFragment);
        managerFragmentList.add(managerMsgFragment);
        managerFragmentList.add(mineFragment);

        mainPagerAdapter = new MainPagerAdapter(fragmentManager, managerFragmentList);
        // With 5 pages and a limit of 5, every other page lies within the limit from any current
        // page, so switching tabs does not destroy any tab's view.
        mManagerPaper.setOffscreenPageLimit(managerFragmentList.size());
        mManagerPaper.setAdapter(mainPagerAdapter);
        mManagerBnve.setCurrentItem(0);
    }
    /**
     * 获取菜单
     */
    public void getMenuList(){
        // The user id and company number come from the stored login info on each call. menuType is
        // the same literal sent by getAdvList.
        MenuData.MenuParam search = new MenuData.MenuParam();
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.menuType = "c77piz6n";
        mPresenter.getMenuList(context, Message.obtain(this),search);
    }
    /**
     * 获取广告图片信息
     */
    void getAdvList(){
        AdvData.AdvParam baseSearch = new AdvData.AdvParam();
        baseSearch.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        baseSearch.userId = CommDateGlobal.getLoginResultInfo(context).id;
        baseSearch.menuType = "c77piz6n";
        baseSearch.imgType = "4";
        mPresenter.getAdvList(context, Message.obtain(this),baseSearch);
    }

    /**
     * 获取所有单位
     */
    void getUnit(){
        FarmScreneData.FarmDictionary baseSearch = new FarmScreneData.FarmDictionary();
        baseSearch.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        baseSearch.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // Requests the dictionaries listed in ApiConfig.unitArr in one call.
        baseSearch.dictNames = ApiConfig.unitArr;
        mPresenter.getArrUnit(context, Message.obtain(this),baseSearch);
    }

    /**
     * 获得最新版本号
     */
    void getVersion(){
        BaseSearch baseSearch = new BaseSearch();
        baseSearch.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        baseSearch.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getLastVersion(context, Message.obtain(this),baseSearch);
    }

    /**
     * Receives only events posted with this tag, delivered on the main thread, and only while
     * registered. what 10101 selects tab 1 and 10102 selects tab 2; any other value is ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_MAINMMENU_MESSAGE")
    public void onReceive(android.os.Message msg) {
        switch (msg.what){
            case  10101://跳到生产信息页面
                mManagerBnve.setCurrentItem(1);
                break;
            case  10102://跳到灾情预警
                mManagerBnve.setCurrentItem(2);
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

    @Override
    public void handleMessage(Message message) {

        // what 1 carries results, and arg1 picks the kind. With 1000, the upload result goes to
        // updateUserImg. With 1001, the returned file path is stored as the avatar. 10000 compares
        // versions, 10101010 refreshes the main tab's menu and 100 refreshes its adverts. what 2
        // with 10101010 or 100 sends getMenuList or getAdvList again. Any other combination does
        // nothing.
        switch (message.what) {
            case 1:
                if (message.arg1 == 1000) {
                    // A failed cast, such as obj not being an UpLoadResult, is caught and shown as
                    // a toast instead of crashing.
                    try {
                        UpLoadResult uploadPhotos = (UpLoadResult) message.obj;
                        updateUserImg(uploadPhotos);
                    } catch (Exception e) {
                        AlertHelper.getInstance(context).showToast("onActivityResult 转换异常！");
                    }
                } else if (message.arg1 == 1001) {
                    try {
                        UpLoadResult uploadPhotos = (UpLoadResult) message.obj;
                        CommDateGlobal.getLoginResultInfo(context).avatar = uploadPhotos.filePath;
                        // The same login-info object, now holding the new avatar path, is written
                        // back so that later reads see the change.
                        CommDateGlobal.setLoginResultInfo(context, CommDateGlobal.getLoginResultInfo(context));
                        ManagerMineFragment fragment = (ManagerMineFragment)managerFragmentList.get(4);
                    } catch (Exception e) {
                        AlertHelper.getInstance(context).showToast("onActivityResult 转换异常！");
                    }
                }else if (message.arg1 == 10000) {//获取最新版本号
                    ApkParser versionDate = (ApkParser) message.obj;
                    if (versionDate != null) {
                        // The installed version code is read as a string and parsed. For example,
                        // installed 12 against a server versionCode of 13 starts the download
                        // dialog, while 12 or lower does nothing.
                        int currVersionCode = Integer.parseInt(PhoneConfigHelper.getVersionCode(context));
                        try{
                            if (versionDate.versionCode > currVersionCode) {
                                // 需要升级
                                AllenVersionChecker
                                        .getInstance()
                                        .downloadOnly(
                                                UIData.create().setDownloadUrl(versionDate.filePath).setTitle(getString(com.seltevo.managercomponent.R.string.common_update_title)).setContent(versionDate.content == null ? "" : versionDate.content.replace("\\n", "\n")))
                                        .excuteMission(context);
                            }
                        }catch (Exception e){
                            LogHelper.e("curry==","下载异常！");
                        }
                    }
                }else if(10101010 == message.arg1){
                    // Entry 0 is the main tab fragment because of the add order in initFragment.
                    ManagerMainFragment mainHomeFragment=(ManagerMainFragment)managerFragmentList.get(0);
                    mainHomeFragment.freshMenu();
                } else if(100 == message.arg1){
                    ManagerMainFragment mainHomeFragment=(ManagerMainFragment)managerFragmentList.get(0);
                    mainHomeFragment.freshAdv();
                }
                break;
            case 2:
                // These arg1 values repeat the matching request, so the response comes back under
                // what 1 and refreshes the main tab.
                if( 10101010 == message.arg1){
                        getMenuList();
                } else if(100 == message.arg1){
                    getAdvList();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; request code RESULT_CODE is the picture selection.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ManagerMineFragment.RESULT_CODE: {
                    // 图片选择结果回调
                    List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath(); 为裁剪后path，需判断media.isCut();切勿直接使用
                    // 3.media.getCompressPath(); 为压缩后path，需判断media.isCompressed();切勿直接使用
                    // 如果没有裁剪并压缩了，根据media.isCompressed()去判断；
                    String photoName = "";
                    // Only the first selected item is used. A cut path wins over a compressed
                    // path, which wins over the original path.
                    if (media.get(0).isCut()) {
                        // 裁剪过
                        photoName = media.get(0).getCutPath();
                    } else if (media.get(0).isCompressed()) {
                        // 压缩过
                        photoName = media.get(0).getCompressPath();
                    } else {
                        // 原图地址
                        photoName = media.get(0).getPath();
                    }
                    // Sends the chosen local path for upload; the presenter's reply arrives in
                    // handleMessage.
                    uploadMultiFile(photoName);//上传
                }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传头像
     * @param filePath
     */
    private void uploadMultiFile(String filePath){
        UpLoadFile upLoad = new UpLoadFile();
        upLoad.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        upLoad.userId = CommDateGlobal.getLoginResultInfo(context).id;
        upLoad.file = filePath;
        // Uploads always go to the fixed "user" folder along with the user's company number and
        // id.
        upLoad.folder = "user";
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    /**
     * 修改个人头像信息
     * @param result
     */
    private void updateUserImg(  UpLoadResult result){
        // The upload result is passed on unchanged; the presenter's reply comes back through
        // handleMessage.
        mPresenter.updateUserImg(context, Message.obtain(this), result);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is what lets onReceive get the tagged events; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key defers to AppExit2Back.exitApp and returns its result as handled or not;
        // other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK ?   AppExit2Back.exitApp(this) : super.onKeyDown(keyCode, event);
    }

}
