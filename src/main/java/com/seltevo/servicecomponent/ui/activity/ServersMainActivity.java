/*
 * Main screen for the service side: four fragments sit in a pager driven by the bottom navigation.
 * Startup sends four presenter requests, for the menu, the home adverts, the latest app version
 * and the unit dictionaries. Every request carries Message.obtain(this), and handleMessage routes
 * what 1 replies by their arg1 code to the home fragment, the mine fragment or the update dialog,
 * while what 2 sends the menu or advert request again. Changing the avatar is a chain: an OK
 * picker result with request 1000 uploads the chosen file, an arg1 1000 reply sends updateUserImg,
 * and an arg1 1001 reply stores the new path and refreshes the mine header.
 */
package com.seltevo.servicecomponent.ui.activity;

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
import com.seltevo.servicecomponent.R;
import com.seltevo.servicecomponent.ui.fragment.ServersConversationFragment;
import com.seltevo.servicecomponent.ui.fragment.ServersHomeFragment;
import com.seltevo.servicecomponent.ui.fragment.ServersMessageFragment;
import com.seltevo.servicecomponent.ui.fragment.ServersMineFragment;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

@RouterAnno(desc = "服务者首页", hostAndPath = "servers/mainPage/home")
public class ServersMainActivity extends BaseActivity<UserPresenter> implements IView {
    /**
     * Positions are fixed by initFragment: 0 home, 1 conversation, 2 message, 3 mine.
     * handleMessage casts entries by these positions, so reordering the list breaks those casts.
     */
    private List<Fragment> serversFragmentList;
    MainPagerAdapter mainPagerAdapter;
    FragmentManager fragmentManager;
    AppComponent mAppComponent;
    Context context;

    @BindView(R.id.mServersPaper)
    CustomViewPaper mMServersPaper;

    @BindView(R.id.mServersBnve)
    BottomNavigationViewEx mMServersBnve;

    @BindView(R.id.ll_main_layout)
    LinearLayout mLlMainLayout;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.servers_activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        this.setTheme(R.style.commonAppTheme);//设置主题
        ConfigSystemBarUtils.setStatusBarFullTransparent(this);
        ConfigSystemBarUtils.StatusBarLightMode(this);

        // The application object must be an App, or this cast throws.
        mAppComponent = ((App) this.getApplicationContext()).getAppComponent();
        // The menu and advert requests go out before initFragment builds the pages, but the reply
        // handlers read serversFragmentList. The list must exist by the time any reply is handled.
        getMenuList();
        getAdvList();
        initFragment();
        getVersion();
        getUnit();//获取单位列表
    }

    @Override
    public void initListener() {
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Fragment初始化
     */
    private void initFragment() {
        mMServersPaper.setNoScroll (true);
        fragmentManager=getSupportFragmentManager();
        // Guards for a repeat call: the old fragments are dropped from the manager's list, the old
        // list is emptied and the pager's child views are removed. On the first call the list is
        // still null, so only the pager views are cleared.
        if(fragmentManager!=null&&fragmentManager.getFragments()!=null&&serversFragmentList!=null)
            fragmentManager.getFragments().removeAll(serversFragmentList);
        if(serversFragmentList!=null)
            serversFragmentList.clear();
        if(mMServersPaper!=null)
            mMServersPaper.removeAllViews ();
        serversFragmentList = new ArrayList<>();
        mMServersBnve.enableAnimation(false);
        mMServersBnve.enableShiftingMode(false);
        mMServersBnve.enableItemShiftingMode(false);

        mMServersBnve.setIconSize(22, 22);
        mMServersBnve.setTextSize(13);

        // Navigation items and pager pages are paired by position, so the menu order has to match
        // the fragment order below.
        mMServersBnve.setupWithViewPager(mMServersPaper);

        ServersHomeFragment serversHomeFragment = new ServersHomeFragment();
        ServersConversationFragment conversationFragment = new ServersConversationFragment();
        ServersMessageFragment chatFragment = new ServersMessageFragment();
        ServersMineFragment serversMineFragment = new ServersMineFragment();

        serversFragmentList.add(serversHomeFragment);
        serversFragmentList.add(conversationFragment);
        serversFragmentList.add(chatFragment);
        serversFragmentList.add(serversMineFragment);
        mainPagerAdapter = new MainPagerAdapter(fragmentManager, serversFragmentList);
        // A limit equal to the page count, 4, keeps every page created instead of only the
        // neighbours of the current one.
        mMServersPaper.setOffscreenPageLimit(serversFragmentList.size());
        mMServersPaper.setAdapter(mainPagerAdapter);

        // Opens on the home page at index 0.
        mMServersBnve.setCurrentItem(0);
    }

    /* 获取菜单 */
    public void getMenuList() {

        MenuData.MenuParam search = new MenuData.MenuParam();
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        // getAdvList sends the same menuType literal.
        search.menuType = "f7910ejq";

        // handleMessage treats what 1 with arg1 10101010 as the menu being ready and calls
        // freshMenu on the home page. For what 2 with the same arg1 it calls this method again.
        mPresenter.getMenuList(context, Message.obtain(this), search);
    }

    /**
     * 首页广告
     */
    void getAdvList() {
        AdvData.AdvParam baseSearch = new AdvData.AdvParam();
        baseSearch.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        baseSearch.userId = CommDateGlobal.getLoginResultInfo(context).id;
        baseSearch.menuType = "f7910ejq";
        baseSearch.imgType = "4";
        // An arg1 of 100 is the matching code for adverts: what 1 refreshes the home adverts, and
        // what 2 repeats this request.
        mPresenter.getAdvList(context, Message.obtain(this), baseSearch);
    }


    /**
     * 获取单位列表
     */
    void getUnit() {
        FarmScreneData.FarmDictionary baseSearch = new FarmScreneData.FarmDictionary();
        baseSearch.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        baseSearch.userId = CommDateGlobal.getLoginResultInfo(context).id;
        baseSearch.dictNames = ApiConfig.unitArr;
        mPresenter.getArrUnit(context, Message.obtain(this), baseSearch);
    }

    /**
     * 获取版本信息
     */
    void getVersion() {
        BaseSearch baseSearch = new BaseSearch();
        baseSearch.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        baseSearch.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // The version reply is expected with arg1 10000 and an ApkParser in obj.
        mPresenter.getLastVersion(context, Message.obtain(this), baseSearch);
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
        switch (message.what) {
            case 1:
                if (message.arg1 == 1000) {//本地图片上传成功
                    try {
                        // The upload has finished, so the returned result is passed to
                        // updateUserImg, which sends a second request. A failed cast only shows a
                        // toast.
                        UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                        updateUserImg(upLoadResult);
                    } catch (Exception e) {
                        AlertHelper.getInstance(context).showToast("onActivityResult 转换异常！");
                    }
                } else if (message.arg1 == 1001) {//本地图片上传成功
                    try {
                        UpLoadResult upLoadResult = (UpLoadResult) message.obj;
                        // Writes the new avatar path into the cached login info and saves it back,
                        // then shows it on the mine page at index 3. Failures are only logged.
                        CommDateGlobal.getLoginResultInfo(context).avatar=upLoadResult.filePath;
                        CommDateGlobal.setLoginResultInfo (context,CommDateGlobal.getLoginResultInfo (context));
                        ServersMineFragment serversMineFragment = (ServersMineFragment) serversFragmentList.get(3);
                        serversMineFragment.setHeader(upLoadResult.filePath );
                    } catch (Exception e) {
                        LogHelper.e("curry==", "onActivityResult 转换异常！");
                    }
                }else if (message.arg1 == 10000) {//更新返回值
                    ApkParser apkParser = (ApkParser) message.obj;
                    if (apkParser != null) {
                        int versionLocal = Integer.parseInt(PhoneConfigHelper.getVersionCode(context));
                        try {
                            // Only a strictly newer server build starts a download: server 12
                            // against local 11 downloads, while 11 against 11 does nothing.
                            if (apkParser.versionCode > versionLocal) {
                                AllenVersionChecker.getInstance().downloadOnly(
                                        UIData.create()
                                                .setDownloadUrl(apkParser.filePath)
                                                .setTitle(getString(R.string.common_update_title))
                                                .setContent(apkParser.content == null ? "" : apkParser.content.replace("\\n", "\n"))
                                ).excuteMission(context);
                            }
                        } catch (Exception e) {
                            LogHelper.e("curry==", "下载异常！");
                        }
                    }
                }else if (10101010 == message.arg1) {//菜单刷新完成
                    // The home page is index 0 of serversFragmentList.
                    ServersHomeFragment serversHomeFragment = (ServersHomeFragment) serversFragmentList.get(0);
                    serversHomeFragment.freshMenu();
                } else if (100 == message.arg1) {//广告刷新完成
                    ServersHomeFragment serversHomeFragment = (ServersHomeFragment) serversFragmentList.get(0);
                    serversHomeFragment.freshAdv();
                }
                break;
            case 2:
                // what 2 asks for the same data again instead of refreshing the view.
                if (10101010 == message.arg1) {//获取菜单
                    getMenuList();
                } else if (100 == message.arg1) {//获取广告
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
        // Cancelled or failed picker results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // This request code is unrelated to the arg1 1000 upload reply in handleMessage;
                // the two arrive by different paths.
                case 1000:// 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    String imgPath = "";
                    // Only the first selected item is used, so an empty selection throws here. The
                    // cropped path wins, then the compressed path, then the original.
                    LocalMedia media = selectList.get(0);
                    if (media.isCut()) {
                        imgPath = media.getCutPath();
                    } else if (media.isCompressed() || media.isCut()) {
                        imgPath = media.getCompressPath();
                    } else {
                        imgPath = media.getPath();
                    }

                    // The upload reply arrives with arg1 1000 and continues the avatar chain in
                    // handleMessage.
                    uploadMultiFile(imgPath);
                    break;
            }
        }
    }

    /**
     * 上传图片
     *
     * @param filePath 本地图片路径
     */
    private void uploadMultiFile(String filePath) {
        UpLoadFile upLoadFile = new UpLoadFile();
        upLoadFile.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        upLoadFile.userId = CommDateGlobal.getLoginResultInfo(context).id;
        upLoadFile.file = filePath;
        // The folder field is sent as user.
        upLoadFile.folder = "user";
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoadFile);

    }

    private void updateUserImg(UpLoadResult upLoadResult) {
        mPresenter.updateUserImg(context, Message.obtain(this), upLoadResult);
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

    /**
     * 连续点返回键退出应用程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handed to AppExit2Back.exitApp, whose return value becomes the result;
        // other keys get the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK ? AppExit2Back.exitApp(this) : super.onKeyDown(keyCode, event);
    }

    private void forceUpdate() {
        ArtUtils.killAll();
    }
}
