/*
 * Shows one farm scene: a live camera view on top, two tabbed fragments below, and popups for
 * scene details, video selection and pan/tilt/zoom control. The scene arrives as JSON in the
 * launching Intent. The presenter then fetches the scene's video device list and its details, and
 * the replies come back through handleMessage. Camera work is sequenced through the internal
 * MyHandler: message 1 builds popups and tabs, 2 starts both requests, 3 logs into a device on a
 * worker thread, and 6 starts the preview; onResume and onStop post 5 and 7 to set up and tear
 * down the SDK. Raw stream packets from HCNetSDK are fed to the PlayM4 Player on port m_iPort,
 * which draws onto the SurfaceView, while the login thread, the stream callback and the UI thread
 * share the handles kept in the fields.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hcnetsdk.jna.HCNetSDKJNAInstance;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_PREVIEWINFO;
import com.hikvision.netsdk.RealPlayCallBack;
import com.seltevo.aac.R;
import com.seltevo.component.adapter.MainPagerAdapter;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.NotNull;
import com.seltevo.component.hk.CameraDevice;
import com.seltevo.component.hk.HKCameraManager;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.production.entity.FarmVideoData;
import com.seltevo.component.user.entity.UserData;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.component.widget.popup.EasyPopup;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.presenter.FarmPresenter;
import com.seltevo.production.ui.fragment.HouseControlFragment;
import com.seltevo.production.ui.fragment.HouseSwitchFragment;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.MediaPlayer.PlayM4.Player;

/**
 * 场景详情
 */
@RouterAnno(
        desc = "场景详情页面",
        hostAndPath = "production/houseDetail/main",
        interceptorNames = "user.isLogin"
)
public class HouseDetailActivity extends BaseActivity<FarmPresenter> implements IView, SurfaceHolder.Callback, View.OnTouchListener {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    Context context;

    @BindView(com.seltevo.production.R.id.m_myProductPaper)
    CustomViewPaper mMyproductPaper;

    @BindView(R.id.house_tab_layout)
    TabLayout mTablayout;

     /**
      * Scene parsed from the "info" extra in initData. If it is null, initData finishes before any
      * handler message is queued, so later code reads its fields without checks.
      */
     FarmScreneData.FarmScreneResult.FarmScreneInfo info = null;

    @BindView(R.id.ll_homeme_main)
    RelativeLayout ll_homeme_main;

    /**
     * 视频背景;
     */
    @BindView(R.id.iv_play_bg)
    ImageView iv_play_bg;

    /**
     * 播放按钮;
     */
    @BindView(R.id.iv_play_btn)
    ImageView iv_play_btn;

    @BindView(R.id.ll_play)
    FrameLayout ll_play;

    /**
     * 操作按钮;
     */
    @BindView(R.id.ll_paly_control)
    LinearLayout ll_paly_control;

    /**
     * 播放按视频切换
     */
    @BindView(com.seltevo.production.R.id.ll_select)
    RelativeLayout ll_select;

    @BindView(R.id.ll_select_video)
    LinearLayout ll_select_video;

    /**
     * 播放按视频名称
     */
    @BindView(R.id.tv_voide_name)
    TextView tv_voide_name;

    @BindView(R.id.Sur_Player)
    SurfaceView m_osurfaceView;

    HouseSwitchFragment mHouseSwitchFragment;

    HouseControlFragment mHouseControlFeagment;

    /**
     * Created by handler message 1, or by message 5 if still null; onDestroy sets it back to null.
     */
    private HKCameraManager hkCameraManager;

    private final String TAG="HouseDetailActivity-HK";

    private EasyPopup mDaySelectPop;

    private EasyPopup mShowPop;

    private EasyPopup mShowDetailsPop;

    /**
     * Gate for devicePlay's delayed start. It is true while no preview runs, set false once
     * NET_DVR_RealPlay_V40 succeeds, and reset to true by stopDevice and logoutDevice, so a
     * repeated play message cannot open a second preview over a live one.
     */
    private boolean isShow=true;

    /**
     * RecyclerView inside the video selection popup, taken in initPop and filled by initAdpater.
     */
    RecyclerView rv_layout;

    /**
     * Login handle copied from hkCameraManager after a successful login and passed to RealPlay and
     * to the PTZ calls in onTouch; -1 means not logged in.
     */
    private int m_iLogID = -1;
    private int m_iPlayID = -1; // return by NET_DVR_RealPlay_V40
    /**
     * A value of 0 or more blocks startSinglePreview and enables the input retry loop in
     * processRealData; stopDevice and logoutDevice reset it to -1.
     */
    private int m_iPlaybackID = -1;
    /**
     * Obtained on the first system header packet and -1 when none is open. The surface callbacks
     * rebind the window only when it is set, Cleanup frees it, and it is kept across saved
     * instance state.
     */
    private int m_iPort = -1; // play port
    /**
     * When false, processRealData ignores every packet.
     */
    private boolean m_bNeedDecode = true;


    /**
     * While true, the retry loop in processRealData stops retrying a rejected packet.
     */
    private boolean m_bStopPlayback = false;

    /**
     * Read from the "index" extra, 0 when absent.
     */
    private int curryIndex;

    private Button btnUp;
    private Button btnDown;
    private Button btnLeft;
    private Button btnRight;

    private Button btnZoomIn;
    private Button btnZoomOut;

    /**
     * Set by stopDevice. The play paths then call initSDK again before logging in, because
     * stopDevice's Cleanup has released the SDK with NET_DVR_Cleanup.
     */
    boolean isStop=false;

    /**
     * Pages for the ViewPager, appended by initProduct in tab order.
     */
    private List<Fragment> mDataFragment = new ArrayList<>();

    /**
     * Static tab labels, rebuilt by initProduct; initTable reads them on a later UI pass.
     */
    public static String[] titles = null;

    /**
     * Tab kinds parallel to titles: 0 selects the data fragment and 1 the switch fragment.
     */
    public static int[] titlesVal = null;



    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_house_detail;
    }

    TextView tv_scene_name = null;
    TextView tv_product_content = null;

    TextView tv_user = null;
    TextView tv_tel = null;
    TextView tv_address = null;
    TextView tv_create_time = null;

    /**
     * 设备唯一索引;
     */
    int currlChannel = 0;

    /**
     * Checks the Intent before doing anything else. A missing bundle or "info" key, an empty JSON
     * string, or JSON that does not parse each shows a toast, finishes and returns, so no handler
     * work is queued for a scene that does not exist.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
         context=this;

        // Lets surfaceCreated and surfaceDestroyed attach and detach the Player window as the
        // SurfaceView's surface comes and goes.
        m_osurfaceView.getHolder().addCallback(this);
        mMyproductPaper.setNoScroll(true);

        //场景数据特殊
        Bundle bundle = this.getIntent().getExtras();

        if(bundle==null||!bundle.containsKey("info")){
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }
        curryIndex=bundle.getInt("index",0);

        String json=bundle.getString("info");

        if(ComCheckhelper.isNullOrEmpty(json)){
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }

        info = ComCheckhelper.getJsonToObject(json, FarmScreneData.FarmScreneResult.FarmScreneInfo.class);

        if(info==null){
            AlertHelper.getInstance(context).showCenterToast("数据错误！");
            finish();
            return;
        }

        ll_barMenu.setMidText(info.name);

        // Both messages go to the main looper in order. Message 1 therefore creates
        // hkCameraManager, the popups (rv_layout and the detail TextViews) and the tabs before
        // message 2 sends the requests whose replies write into those views.
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(2);
    }

    /**
     * Logs into the selected device off the UI thread, since login blocks. isLoging stays true for
     * the duration, so back navigation is refused. With isPlay true, a successful login posts
     * message 6 to start the preview; a failure restores the play button and shows a toast. The
     * manager, handler and video are captured at the start and used for the rest of the run.
     */
    void deviceLogin(boolean isPlay) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HKCameraManager manager = hkCameraManager;
                final MyHandler loginHandler = handler;
                final FarmVideoData.FarmVideoResult.VideoInfo videoInfo = currVideoInfo;
                // The port string comes from the expression devicePort+1+"" and the last argument
                // is "0"; initCameraDevice passes devicePort and "1" instead.
                CameraDevice ch = new CameraDevice(videoInfo.linkIp,videoInfo.devicePort+1+"",
                        videoInfo.loginUser,videoInfo.loginPwd, "0");
                manager.setCameraDevice(ch);

                isLoging=true;

                // Hides the play button and shows the loading dialog on the UI thread while this
                // thread waits in login.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if(iv_play_btn!=null){
                            iv_play_btn.setVisibility(View.GONE);
                            AlertHelper.getInstance(context).showLoading(HouseDetailActivity.this, "正在登录设备...", true);
                        }
                    }
                });

                boolean isLogin = manager.login();

                if (isLogin) {
                    AlertHelper.getInstance(context).hideLoading();

                    isLoging=false;

                    // The handle is copied so that RealPlay and the PTZ buttons use the same
                    // login.
                    m_iLogID = manager.getM_iLogID();

                    // Maps the manager's channel value and the video's channelNo to the SDK
                    // channel used by preview and PTZ. For channelNo 3: a channel value of 16
                    // gives 16*2+3 = 35, a value of 64 gives 3, and a value of 33 gives 33+3 = 36.
                    if (manager.getChannel()==16) {
                        currlChannel = manager.getChannel() * 2 + videoInfo.channelNo;
                    } else if(manager.getChannel()==64){
                        currlChannel=videoInfo.channelNo;

                    }else {
                        currlChannel = manager.getChannel() + videoInfo.channelNo;

                    }

                    Log.e("curry==","currlChannel==="+currlChannel);

                    // Only the play paths request this, by posting message 3 with obj true.
                    if (isPlay) {
                        loginHandler.sendEmptyMessage((6));
                    }
                } else {
                    isLoging=false;

                    // On failure the button comes back so the user can retry, and the dialog is
                    // closed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(iv_play_btn!=null){
                                iv_play_btn.setVisibility(View.VISIBLE);
                            }
                            AlertHelper.getInstance(context).hideLoading();
                            AlertHelper.getInstance(context).showCenterToast("登录失败!");
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Builds three popups once, from handler message 1: the video list whose RecyclerView is
     * filled later, a full-width PTZ panel half the screen tall, and the scene details card. The
     * detail TextViews are first filled from the Intent's info and are overwritten by initShowView
     * when the details request returns.
     */
    void initPop() {
        mDaySelectPop = new EasyPopup(this)
                .setContentView(com.seltevo.production.R.layout.production_layout_select_video_pop)
                .setAnimationStyle(com.seltevo.production.R.style.common_QQPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true).setDimValue(0.4f)
                .createPopup();

        rv_layout = mDaySelectPop.getView(com.seltevo.production.R.id.rv_layout);

        // Example: on a 1920-pixel-high screen the PTZ panel is (int)(1920*0.5) = 960 pixels tall.
        int popHeight = (int) (ArtUtils.getScreenHeidth(context) * 0.5);

        mShowPop = new EasyPopup(this)
                .setContentView(com.seltevo.production.R.layout.production_layout_pop_video_control, ArtUtils.getScreenWidth(context), popHeight)
                .setAnimationStyle(com.seltevo.production.R.style.picture_default_style)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true).setDimValue(0.2f)
                .createPopup();

        btnZoomOut = mShowPop.getView(com.seltevo.production.R.id.btn_ZoomOut);

        btnZoomIn = mShowPop.getView(com.seltevo.production.R.id.btn_ZoomIn);

        btnRight = mShowPop.getView(com.seltevo.production.R.id.btn_Right);

        /*
         * 左
         */
        btnLeft = mShowPop.getView(com.seltevo.production.R.id.btn_Left);

        /*
         * 下
         */
        btnDown = mShowPop.getView(com.seltevo.production.R.id.btn_Down);

        /*
         * 上
         */
        btnUp = mShowPop.getView(com.seltevo.production.R.id.btn_Up);

        final View iv_cancel = mShowPop.getView(com.seltevo.production.R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPop.onDismiss();
            }
        });

        // The direction and zoom buttons use onTouch rather than click, so pressing starts motion
        // and releasing stops it.
        btnUp.setOnTouchListener(this);
        btnDown.setOnTouchListener(this);
        btnLeft.setOnTouchListener(this);
        btnRight.setOnTouchListener(this);
        btnZoomIn.setOnTouchListener(this);
        btnZoomOut.setOnTouchListener(this);

        int popWidth = (int) (ArtUtils.getScreenWidth(context) * 0.7);

        mShowDetailsPop = new EasyPopup(this)
                .setContentView(com.seltevo.production.R.layout.production_layout_house_details)
                .setAnimationStyle(com.seltevo.production.R.style.picture_default_style)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true).setDimValue(0.4f)
                .createPopup();


        tv_scene_name = mShowDetailsPop.getView(com.seltevo.production.R.id.tv_scene_name);
        tv_product_content = mShowDetailsPop.getView(com.seltevo.production.R.id.tv_product_content);
        tv_user = mShowDetailsPop.getView(com.seltevo.production.R.id.tv_user);
        tv_tel = mShowDetailsPop.getView(com.seltevo.production.R.id.tv_tel);
        tv_address = mShowDetailsPop.getView(com.seltevo.production.R.id.tv_address);
        tv_create_time = mShowDetailsPop.getView(com.seltevo.production.R.id.tv_create_time);

        TextView tv_ok = mShowDetailsPop.getView(com.seltevo.production.R.id.tv_ok);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowDetailsPop.onDismiss();
            }
        });

        tv_scene_name.setText("场景名称："+info.name);
        tv_product_content.setText("场景概括："+info.productContent);
        tv_create_time.setText("创建时间："+info.createTime);
        tv_address.setText("场景地址："+info.address);
        tv_user.setText("负责人："+info.chargePerson);
        tv_tel.setText("负责人电话："+info.chargePersonTel);


    }

    FarmScreneData.FarmSceneDetails details;
    
    /**
     * Requests page 1 with up to 100 videos for this farm and scene, using the logged-in user's id
     * and company. The reply comes back as what 1 in handleMessage and goes to serviceSuccess.
     */
    void getVideoList() {

        FarmVideoData.FarmVideoParam search = new FarmVideoData.FarmVideoParam();
        search.farmId = info.farmId;
        search.sceneId = info.sceneId;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.pageNo = 1;
        search.pageSize = 100;

        mPresenter.getFarmVoideList(context, Message.obtain(this), search);
    }

    /**
     * Requests the scene details by sceneId. The reply is the what 1 message with arg1 10000 and
     * goes to serviceDetailsSuccess.
     */
    void getSceneInfo(){
        FarmScreneData.FarmScreneParam param=new FarmScreneData.FarmScreneParam();
        param.id=info.sceneId+"";

        param.userId = CommDateGlobal.getLoginResultInfo(context).id;
        param.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getFarmSceneDetails(context, Message.obtain(this), param);
    }

    @Override
    public void initListener() {
        /**
         * 返回按钮;
         * */
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is refused while a login thread runs, matching onKeyDown, so the screen is
                // not torn down mid-login.
                if (isLoging) {
                    AlertHelper.getInstance(context).showToast("设备正在连接，请稍后！");
                } else {
                    finish();
                }

            }
        });

        // The bar's right text opens the scene details popup over the main layout.
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowDetailsPop.showAtAnchorView(ll_homeme_main, 0, 0);
            }
        });

        ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A tap on the video area shows the play button for 3 seconds and then hides it
                // again; a tap while it is already visible does nothing.
                if (iv_play_btn.getVisibility()==View.GONE) {
                    iv_play_btn.setVisibility(View.VISIBLE);
                    Observable.timer(3000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(@NonNull Long aLong) throws Exception {
                                    iv_play_btn.setVisibility(View.GONE);

                                }
                            });
                }

            }
        });

        /**
         * 选择视频;
         * */
        ll_select_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no list yet, this tap only requests it again; the popup opens on a later
                // tap, once serviceSuccess has filled mDatas.
                if (mDatas == null || mDatas.size() == 0) {
                    getVideoList();
                } else {
                    mDaySelectPop.showAtAnchorView(ll_select_video, 2, 4, -10, 0);
                }
            }
        });

        ll_paly_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the PTZ panel at the bottom of the window.
                if (mShowPop.getPopupWindow().isShowing()) {
                    mShowPop.onDismiss();
                } else {
                    mShowPop.showAtLocation(ll_select_video, Gravity.BOTTOM, 0, 0);
                }

            }
        });

        ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Works as a toggle. When a preview or playback handle is live it stops and shows the play
        // button. Otherwise it picks currVideoInfo, or the first list entry if that is null, and
        // opens devices of type "6" as a web page in WebActivity with linkIp as the url. For any
        // other type it sets the SDK up again if needed and posts message 3 to log in and play.
        iv_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(hkCameraManager!=null){
                    Log.e("HouseDetailActivity-HK","iv_play_btn===点击啦！"+m_iPlayID+"---"+m_iPlaybackID);

                    if (m_iPlayID > -1 || m_iPlaybackID > -1) {
                        isStop=true;
                        stopDevice(true);
                    } else {
                        // With an empty list it requests the list and stops; the user taps again
                        // once it has arrived.
                        if (mDatas == null || mDatas.size() == 0) {
                            AlertHelper.getInstance(context).showCenterToast("没有获取视频设备");
                            getVideoList();
                        } else {

                            // mDatas is known to be non-empty here, so get(0) succeeds.
                            if (currVideoInfo == null) {
                                if (mDatas.size() > 0) {
                                    currVideoInfo = mDatas.get(0);
                                }
                            }

                            if("6".equals(currVideoInfo.deviceType)){
                                Intent intent=new Intent(context, WebActivity.class);
                                intent.putExtra("url",currVideoInfo.linkIp);
                                intent.putExtra("titleName",currVideoInfo.name);
                                startActivity(intent);
                            }else{
                                tv_voide_name.setText(ComCheckhelper.isNullOrEmptyToStr(currVideoInfo.name));

                                // If initSDK fails the tap is dropped and isStop stays true, so
                                // the next tap tries again.
                                if (isStop) {

                                    boolean isInit = hkCameraManager.initSDK();

                                    if (isInit) {
                                        isStop = false;
                                    } else {
                                        return;
                                    }

                                }

                                // obj true makes deviceLogin post message 6 after a successful
                                // login.
                                android.os.Message msg = android.os.Message.obtain();
                                msg.what = 3;
                                msg.obj=true;

                                handler.sendMessage(msg);
                            }
                        }
                    }

                }

            }
        });

    }

    /**
     * Stops the live view and releases the player and SDK. stopSinglePreview runs before Cleanup
     * because it needs m_iPlayID while the SDK is still set up. The handles are reset to -1 and
     * isShow to true even when hkCameraManager is null, so the next play can start. With
     * isShowView false the button and background are left alone, which the list click relies on
     * while it switches to another video.
     */
    void stopDevice(boolean isShowView) {

        isStop=true;

        if (hkCameraManager != null) {
            hkCameraManager.stopPlay();

            stopSinglePreview();

            Cleanup();

            hkCameraManager.setM_iLogID(-1);
        }

        m_iPlayID = -1;
        m_iPlaybackID = -1;

        isShow=true;

        // The view changes are posted to the UI thread.
        if (isShowView) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iv_play_btn.setBackgroundResource(com.seltevo.production.R.drawable.iv_palying_btn);
                    iv_play_bg.setVisibility(View.VISIBLE);
                    iv_play_btn.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Like stopDevice, but it also logs out and clears currVideoInfo, so the next play falls back
     * to the first list entry.
     */
    void logoutDevice() {
        // Called from onStop through message 7 and from onDestroy. Unlike stopDevice it does not
        // set isStop; the SDK is set up again by the message 5 that onResume sends.
        if (hkCameraManager != null) {

            hkCameraManager.stopPlay();

            stopSinglePreview();

            hkCameraManager.logoutDevice();

            hkCameraManager.setLoginId(-1);

            Cleanup();

        }

        m_iPlayID = -1;
        m_iPlaybackID = -1;

        currVideoInfo = null;

        isShow=true;

        // Restores the idle look on the UI thread, with each view checked for null first.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(iv_play_btn!=null){
                    iv_play_btn.setBackgroundResource(com.seltevo.production.R.drawable.iv_palying_btn);
                    iv_play_btn.setVisibility(View.VISIBLE);

                }

                if(iv_play_bg!=null){
                    iv_play_bg.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * 开始请求视频播放;
     * */
    void devicePlay(){
        // Reached from message 6 after a successful login. It hides the background and button at
        // once and swaps the button drawable, then waits 500 ms before starting the preview.
        // isShow is checked only when the timer fires, so a preview already started by an earlier
        // message is not opened a second time.
        if(currVideoInfo!=null){
            LogHelper.e("HouseDetailActivity-HK","devicePlay进入拉");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    iv_play_bg.setVisibility(View.GONE);
                    iv_play_btn.setVisibility(View.GONE);
                    iv_play_btn.setBackgroundResource(com.seltevo.production.R.drawable.iv_paly_btn);
                }
            });

            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(@NonNull Long aLong) throws Exception {

                            if(isShow){
                                startSinglePreview();
                            }

                        }
                    });

        }




    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        m_osurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        LogHelper.e(TAG,"surfaceCreated"+m_iPort);

        // When the surface is recreated while a Player port is open, this points the decoder's
        // output at the new holder. Before the first system header m_iPort is -1, and the holder
        // is handed over in Player.play instead.
        if ((-1 != m_iPort) && (true == holder.getSurface().isValid())) {
            if (!Player.getInstance().setVideoWindow(m_iPort, 0, holder)) {
                LogHelper.e(TAG, "Player setVideoWindow failed!");
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogHelper.e(TAG,"Player surfaceDestroyed!"+m_iPort);

        // Detaches the Player from the surface that is going away by passing null; the port itself
        // stays open.
        if ((-1 != m_iPort) && (true == holder.getSurface().isValid())) {
            if (!Player.getInstance().setVideoWindow(m_iPort, 0, null)) {
                LogHelper.e(TAG, "Player setVideoWindow failed!");
            }
        }
    }

    /**
     * Keeps the Player port across recreation so surfaceCreated can reattach the window to it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("m_iPort", m_iPort);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        m_iPort = savedInstanceState.getInt("m_iPort");

        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Opens the live stream for currlChannel on the logged-in device and routes its packets to
     * processRealData. On failure m_iPlayID stays negative and isShow stays true, so another play
     * message can retry; SDK error 4 also replaces currlChannel with the manager's channel value
     * for that retry. On success the login id is stored in the manager, and if the Intent has an
     * "INDEX" extra, NET_DVR_PTZPreset is called with 39 and the saved "POINT" value, 0 when
     * unset.
     */
    private void startSinglePreview() {
        if (m_iPlaybackID >= 0) {
            Log.i(TAG, "Please stop palyback first");
            return;
        }
        RealPlayCallBack fRealDataCallBack = getRealPlayerCbf();
        if (fRealDataCallBack == null) {
            Log.e(TAG, "fRealDataCallBack object is failed!");
            return;
        }

        NET_DVR_PREVIEWINFO ClientInfo = new NET_DVR_PREVIEWINFO();
        ClientInfo.lChannel = currlChannel;
        ClientInfo.dwStreamType = 0;  	// 码流类型：0-主码流，1-子码流，2-码流3，3-码流4，以此类推
        ClientInfo.bBlocked = 1;  	// 0- 非阻塞取流，1- 阻塞取流

        m_iPlayID = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(m_iLogID, ClientInfo, fRealDataCallBack);

        if (m_iPlayID < 0) {
            Log.e(TAG, "NET_DVR_RealPlay is failed!Err>>>>>>:" + HCNetSDK.getInstance().NET_DVR_GetLastError());

            if(HCNetSDK.getInstance().NET_DVR_GetLastError()==4){
                currlChannel=hkCameraManager.getChannel();
            }

        } else {
            // Blocks further delayed starts in devicePlay until a stop resets it.
            isShow=false;
            hkCameraManager.setLoginId(m_iLogID);

            Intent intent=getIntent();

            if(NotNull.isNotNull(intent)){

                // -1 is the default when the extra is absent; any other value, including 0,
                // triggers the preset call.
                int index=intent.getIntExtra("INDEX", -1);
                if(index!=-1){
                    int point= SharedPreHelper.getIntergerSF(this, "POINT", 0);
                    HCNetSDK.getInstance().NET_DVR_PTZPreset(m_iPlayID, 39, point);
                }
            }
        }

    }

    /**
     * A new callback is made for each preview; it forwards every packet with stream mode 0.
     */
    private RealPlayCallBack getRealPlayerCbf() {
        RealPlayCallBack cbf = new RealPlayCallBack() {
            @Override
            public void fRealDataCallBack(int iRealHandle, int iDataType, byte[] pDataBuffer, int iDataSize) {
                processRealData( iDataType, pDataBuffer, iDataSize, 0);
            }
        };
        return cbf;
    }

    /**
     * Handles each packet delivered to the callback from getRealPlayerCbf. The system header opens
     * a Player port once: get a port, set the stream mode, open the stream with the header and a
     * buffer of 2*1024*1024 = 2097152 bytes, then play onto the SurfaceView and start sound. A
     * later header returns at once because m_iPort is already set, and a failing step logs and
     * returns.
     */
    public void processRealData(int iDataType, byte[] pDataBuffer, int iDataSize, int iStreamMode) {
        if (m_bNeedDecode) {
            if (HCNetSDK.NET_DVR_SYSHEAD == iDataType) {
                if (m_iPort >= 0) {
                    return;
                }
                m_iPort = Player.getInstance().getPort();
                if (m_iPort == -1) {
                    Log.e(TAG, "getPort is failed with: " + Player.getInstance().getLastError(m_iPort));
                    return;
                }
                Log.i(TAG, "getPort succ with: " + m_iPort);
                // A header with size 0 gets a port but opens no stream.
                if (iDataSize > 0) {
                    if (!Player.getInstance().setStreamOpenMode(m_iPort, iStreamMode)) {  // set stream mode
                        Log.e(TAG, "setStreamOpenMode failed");
                        return;
                    }
                    if (!Player.getInstance().openStream(m_iPort, pDataBuffer, iDataSize, 2 * 1024 * 1024)) { // open stream
                        Log.e(TAG, "openStream failed");
                        return;
                    }
                    if (!Player.getInstance().play(m_iPort, m_osurfaceView.getHolder())) {
                        Log.e(TAG, "play failed");
                        return;
                    }
                    if (!Player.getInstance().playSound(m_iPort)) {
                        Log.e(TAG, "playSound failed with error code:" + Player.getInstance().getLastError(m_iPort));
                        return;
                    }
                }
            } else {
                // Other packets go straight to the Player. If one is rejected, the loop retries
                // every 10 ms up to 4000 times (about 40 seconds) and logs on tries 0, 100, 200
                // and so on. It retries only while a playback handle is held and m_bStopPlayback
                // is false; otherwise the packet is dropped.
                if (!Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize)) {
                    for (int i = 0; i < 4000 && m_iPlaybackID >= 0 && !m_bStopPlayback; i++) {
                        if (Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize)) {
                            break;
                        }
                        if (i % 100 == 0) {
                            Log.e(TAG, "inputData failed with: " + Player.getInstance().getLastError(m_iPort) + ", i:" + i);
                        }
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a preview handle. Sound is closed first, then the preview is stopped.
     * If NET_DVR_StopRealPlay fails, m_iPlayID keeps its value here, and stopDevice and
     * logoutDevice set it to -1 afterwards.
     */
    private void stopSinglePreview() {
        if (m_iPlayID < 0) {
            LogHelper.e(TAG, "m_iPlayID < 0");

            return;
        }

        if(HCNetSDKJNAInstance.getInstance().NET_DVR_CloseSound()){
            LogHelper.e(TAG, "NET_DVR_CloseSound Succ!");
        }

        //net sdk stop preview
        if (!HCNetSDK.getInstance().NET_DVR_StopRealPlay(m_iPlayID)) {
            LogHelper.e(TAG, "StopRealPlay is failed!Err:"
                    + HCNetSDK.getInstance().NET_DVR_GetLastError());
            return;
        }


        m_iPlayID = -1;

        LogHelper.e(TAG, "NET_DVR_StopRealPlay succ");

    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Presenter loading requests show nothing here; the dialog deviceLogin opens is closed by
     * hideLoading or by deviceLogin itself.
     */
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

    /**
     * 1初始化
     * 2获取视频列表和场景详情
     * 3登录设备
     * 5初始化SDK
     * 6播放一个视频
     * 7注销
     */
    private MyHandler handler = new MyHandler(this);//解决handle弱引

    /**
     * Created in a field initializer on the thread that builds the activity, so it uses that
     * thread's looper and every case runs on the UI thread, even when the login thread posts to
     * it.
     */
    private class MyHandler extends Handler {
        private final WeakReference<AppCompatActivity> mActivityReference;

        MyHandler(AppCompatActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
           HouseDetailActivity activity = (HouseDetailActivity) mActivityReference.get();

            switch (msg.what) {
                case 1:
                    hkCameraManager = new HKCameraManager();

                    initPop();

                    initProduct();

                    break;

                case 2:

                    getVideoList();

                    getSceneInfo();

                    break;

                case 3:

                    // obj must be a Boolean; every sender in this class passes true.
                    boolean isPlay = (boolean) msg.obj;

                    deviceLogin(isPlay);

                    break;

                case 5:

                    if (hkCameraManager == null) {
                        hkCameraManager = new HKCameraManager();
                    }

                    // Message 5 comes from each onResume, and the screen closes if the SDK cannot
                    // be set up.
                    boolean isInit = hkCameraManager.initSDK();

                    if(!isInit){
                        finish();
                    }

                    break;

                case 6:

                    devicePlay();

                    break;

                case 7:

                    logoutDevice();

                    break;

                default:
                    break;
            }

        }
    }


    /**
     * Replies from the presenter. what 1 carries both request results, told apart by arg1: 10000
     * means scene details, and any other value means the video list. what 3 carries a company
     * config whose appVdieoImg is loaded into the video background, with a placeholder while
     * loading, a fallback image on error, and disk caching of both source and result.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if(message.arg1==10000)
                    serviceDetailsSuccess(message.obj);
                else
                    serviceSuccess(message.obj);
                break;

            case 2:
                AlertHelper.getInstance(context).showCenterToast("添加成功！");
                break;


            case 3:


                UserData.CompanyConfig companyConfig= (UserData.CompanyConfig) message.obj;
                //加载网络图片
                RequestOptions requestOptions = new RequestOptions();

                requestOptions.placeholder(com.seltevo.production.R.drawable.sys_default);//加载成功之前占位图


                requestOptions.error(com.seltevo.production.R.drawable.iv_void_bg);//加载错误之后的错误图

                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(companyConfig.appVdieoImg)
                        .into(iv_play_bg);
                break;
        }
    }

    /**
     * 获取详情成功
     */
    public void serviceDetailsSuccess(Object obj) {
         // A null result leaves the detail popup with the values taken from the Intent.
         details = (FarmScreneData.FarmSceneDetails) obj;
        if (details != null) {

            initShowView();
        }
    }

    /**
     * The optional fields are written only when non-empty, so the Intent values set in initPop
     * stay otherwise; name and address are always overwritten.
     */
    void initShowView() {
        tv_scene_name.setText("场景名称："+details.name);


        if (!ComCheckhelper.isNullOrEmpty(details.productContent)) {
            tv_product_content.setText("场景概括："+details.productContent);
        }

        if (!ComCheckhelper.isNullOrEmpty(details.createTime)) {
            tv_create_time.setText("创建时间："+details.createTime);
        }

        if (!ComCheckhelper.isNullOrEmpty(details.chargePerson)) {
            tv_user.setText( "负责人："+details.chargePerson);
        }
        if (!ComCheckhelper.isNullOrEmpty(details.chargePersonTel)) {
            tv_tel.setText( "负责人电话："+details.chargePersonTel);
        }

        tv_address.setText("场景地址："+details.address);

    }

    CommonAdapter mMyVideoListAdapter = null;

    /**
     * Device list behind the selection popup, replaced only by a non-empty reply.
     */
    private List<FarmVideoData.FarmVideoResult.VideoInfo> mDatas = new ArrayList<>();

    /**
     * 当前播放视频id与视频设备id一致;
     */
    FarmVideoData.FarmVideoResult.VideoInfo currVideoInfo;

    /**
     * A missing or empty list keeps the previous entries. A non-empty list replaces mDatas,
     * selects its first entry and rebuilds the adapter, so each later reply moves the selection
     * back to the first device.
     */
    public void serviceSuccess(Object obj) {

        FarmVideoData.FarmVideoResult results = (FarmVideoData.FarmVideoResult) obj;
        if (results != null) {
            if (results.list != null && results.list.size() > 0) {
                mDatas.clear();
                mDatas.addAll(results.list);

                currVideoInfo = mDatas.get(0);

                initAdpater();

            }

        }

    }

    /**
     * Binds mDatas to rv_layout. The adapter is given the same list object, so it shows whatever
     * mDatas holds. Each row click switches the player to that device.
     */
    void initAdpater() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_layout.setItemAnimator(new DefaultItemAnimator());
        rv_layout.setLayoutManager(mLayoutManager);
        rv_layout.setNestedScrollingEnabled(false);

        mMyVideoListAdapter = new CommonAdapter<FarmVideoData.FarmVideoResult.VideoInfo>(context, com.seltevo.production.R.layout.production_activity_farmvideo_list_item, mDatas) {
            @Override
            protected void convert(final ViewHolder holder, final FarmVideoData.FarmVideoResult.VideoInfo videoInfo, int position) {

                holder.setText(com.seltevo.production.R.id.tv_title, videoInfo.name + "");

                // Switching device: dismiss the popup, show the name, and stop the current stream
                // without bringing back the play button. Then either open a web page for type "6",
                // or set the SDK up again and post message 3 to log in and play.
                holder.getView(com.seltevo.production.R.id.rl_content_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mDaySelectPop!=null){
                            mDaySelectPop.onDismiss();
                        }

                        tv_voide_name.setText(ComCheckhelper.isNullOrEmptyToStr(videoInfo.name));

                       stopDevice(false);

                        currVideoInfo = videoInfo;


                        if("6".equals(currVideoInfo.deviceType)){
                            Intent intent=new Intent(context, WebActivity.class);
                            intent.putExtra("url",currVideoInfo.linkIp);
                            intent.putExtra("titleName",currVideoInfo.name);
                            startActivity(intent);
                        }else{

                            // stopDevice just set isStop, so initSDK runs on every switch that is
                            // not a web page; if it fails the switch ends with nothing playing.
                            if (isStop) {

                                boolean isInit = hkCameraManager.initSDK();

                                if (isInit) {
                                    isStop = false;
                                } else {
                                    return;
                                }
                            }

                            // Hands the manager a device built from the new selection before
                            // message 3 starts the login.
                            initCameraDevice();

                            android.os.Message msg = android.os.Message.obtain();
                            msg.what = 3;
                            msg.obj=true;

                            handler.sendMessage(msg);
                        }


                    }
                });
            }
        };

        rv_layout.setAdapter(mMyVideoListAdapter);
    }

    void initCameraDevice() {
        CameraDevice ch = new CameraDevice(currVideoInfo.linkIp, currVideoInfo.devicePort + "",
                currVideoInfo.loginUser, currVideoInfo.loginPwd, "1");
        hkCameraManager.setCameraDevice(ch);
    }

    /**
     * Builds the two tabs in titlesVal order, so page index matches title index: value 0 becomes
     * HouseControlFragment under "数据监测" and 1 becomes HouseSwitchFragment under "开关控制", both for
     * this farm and scene.
     */
    void initProduct() {

        titles = new String[]{"数据监测", "开关控制"};

        titlesVal = new int[]{0, 1};

        initTable();

        for (int val : titlesVal) {

            if (val == 0) {

                mHouseControlFeagment = HouseControlFragment.getInstance(info.farmId,info.sceneId);
                mDataFragment.add(mHouseControlFeagment);
            } else if (val ==1) {

                mHouseSwitchFragment = HouseSwitchFragment.getInstance(info.farmId,info.sceneId);
                mDataFragment.add(mHouseSwitchFragment);
            }


        }

        mMyproductPaper.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), mDataFragment));

        // Keeps at most 2 pages off screen; with the 2 tabs here the limit is 2, so both pages
        // stay created while switching.
        if (titlesVal.length>2){
            mMyproductPaper.setOffscreenPageLimit(2);
        }else{
            mMyproductPaper.setOffscreenPageLimit(titlesVal.length);
        }

        mTablayout.setupWithViewPager(mMyproductPaper);

        mMyproductPaper.setCurrentItem(0);
    }


    /**
     * Posted, so it runs after initProduct has called setupWithViewPager and the tabs exist; it
     * then labels tab i with titles[i].
     */
    void initTable() {
        mTablayout.post(new Runnable() {
            @Override
            public void run() {
                if (mTablayout.getChildCount() <= titles.length) {
                    for (int i = 0; i < titles.length; i++) {
                        mTablayout.getTabAt(i).setText(titles[i]);
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
       // Must run before hkCameraManager is nulled below, because logoutDevice calls it.
       logoutDevice();

        if (m_osurfaceView != null) {
            m_osurfaceView = null;
        }
        if (handler != null) {
            handler = null;
        }

        if (hkCameraManager != null) {
            hkCameraManager = null;
        }

        super.onDestroy();
    }

    /**
     * Leaving the screen closes the loading dialog, clears isLoging and posts message 7, so the
     * device is logged out and the player and SDK are released. onResume's message 5 sets the SDK
     * up again, and playback restarts only when the user taps play.
     */
    @Override
    protected void onStop() {
        super.onStop();

        final AlertHelper battleDialog = AlertHelper.getInstance(context);

        battleDialog.hideLoading();

        // The login thread may still be running, but back navigation is allowed again from here
        // on.
        isLoging = false;

        handler.sendEmptyMessage((7));
    }


    @Override
    public void onResume() {

        // Posted before super.onResume, but it runs later, when the looper handles it.
        handler.sendEmptyMessage(5);

        super.onResume();


    }

    /**
     * True from just before login until login ends or onStop clears it; while set, both back paths
     * are refused.
     */
    boolean isLoging = false;

    /**
     * Back is swallowed while isLoging is set; all other keys, and back otherwise, get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLoging) {
                AlertHelper.getInstance(context).showToast("设备正在连接，请稍后！");
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * 释放播放器与SDK资源
     */
    public void Cleanup() {
        // 释放播放器资源
        Player.getInstance().freePort(m_iPort);
        // Resetting the port lets the next system header in processRealData open a new one.
        m_iPort = -1;

        // 释放SDK资源
        HCNetSDK.getInstance().NET_DVR_Cleanup();
    }

    /**
     * Press and release of a PTZ button map to start and stop calls with that button's code: 8 for
     * up, 4 left, 6 right, 2 down, and zoom 1 in and -1 out, all on currlChannel with the current
     * login. Other actions, such as move, are ignored.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (NotNull.isNotNull(hkCameraManager)) {
            int id = v.getId();

            if (id == com.seltevo.production.R.id.btn_Up) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hkCameraManager.startMove(8, m_iLogID, currlChannel);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hkCameraManager.stopMove(8, m_iLogID, currlChannel);

                }

            } else if (id == com.seltevo.production.R.id.btn_Left) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hkCameraManager.startMove(4, m_iLogID, currlChannel);
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hkCameraManager.stopMove(4, m_iLogID, currlChannel);
                }

            } else if (id == com.seltevo.production.R.id.btn_Right) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hkCameraManager.startMove(6, m_iLogID, currlChannel);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hkCameraManager.stopMove(6, m_iLogID, currlChannel);
                }

            } else if (id == com.seltevo.production.R.id.btn_Down) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hkCameraManager.startMove(2, m_iLogID, currlChannel);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hkCameraManager.stopMove(2, m_iLogID, currlChannel);
                }

            } else if (id == com.seltevo.production.R.id.btn_ZoomIn) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hkCameraManager.startZoom(1, m_iLogID, currlChannel);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hkCameraManager.stopZoom(1, m_iLogID, currlChannel);
                }

            } else if (id == com.seltevo.production.R.id.btn_ZoomOut) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hkCameraManager.startZoom(-1, m_iLogID, currlChannel);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hkCameraManager.stopZoom(-1, m_iLogID, currlChannel);
                }

            }

        }

        // Returning false leaves the event to the button's own handling.
        return false;
    }


}
