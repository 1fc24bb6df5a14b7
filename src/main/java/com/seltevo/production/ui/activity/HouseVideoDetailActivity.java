/*
 * Plays the live feed of one camera, given as a JSON "info" intent extra, on a SurfaceView, and
 * lets the user pan and zoom it from a popup. Lifecycle callbacks and clicks post numbered
 * messages to a main-thread Handler. The Handler creates the camera manager, starts the SDK, runs
 * login on a worker thread, and starts or tears down playback. Login stores the login id and works
 * out the channel. Preview then opens a real-play session whose data callback feeds the Player
 * decoder through a port shared with the surface callbacks. Teardown frees the port and cleans up
 * the SDK, so the next play must start the SDK again before logging in.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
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
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.NotNull;
import com.seltevo.component.hk.CameraDevice;
import com.seltevo.component.hk.HKCameraManager;
import com.seltevo.component.production.entity.FarmVideoData;
import com.seltevo.component.user.entity.UserData;
import com.seltevo.component.widget.CustomViewPaper;
import com.seltevo.component.widget.popup.EasyPopup;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.MediaPlayer.PlayM4.Player;

/**
 * Registers the activity under a router path and names an interceptor that the router applies
 * before opening it.
 */
@RouterAnno(
        desc = "场景视频详情页面",
        hostAndPath = "production/housevidel/main",
        interceptorNames = "user.isLogin"
)
public class HouseVideoDetailActivity extends BaseActivity<FarmPresenter> implements IView, SurfaceHolder.Callback, View.OnTouchListener {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    @BindView(R.id.tv_voide_name)
    TextView tv_voide_name;
    /**
     * Target surface for decoded video; its holder is handed to Player both when playback starts
     * and when the surface is recreated.
     */
    @BindView(R.id.Sur_Player)
    SurfaceView m_osurfaceView;

    @BindView(R.id.iv_play_bg)
    ImageView iv_play_bg;
    @BindView(R.id.iv_play_btn)
    ImageView iv_play_btn;

    @BindView(R.id.ll_select_video)
    LinearLayout ll_select_video;

    @BindView(R.id.ll_homeme_main)
    RelativeLayout ll_homeme_main;//视频播放界面

    @BindView(R.id.ll_paly_control)
    LinearLayout ll_paly_control;//播放控制界面

    @BindView(R.id.ll_play)
    FrameLayout ll_play;
    @BindView(com.seltevo.production.R.id.ll_select)
    RelativeLayout ll_select;//选择播放设备



    /**
     * Pan/zoom control popup, built in initPop and toggled by the control bar.
     */
    private EasyPopup mShowPop;

    /**
     * Device-selection popup; only its RecyclerView is looked up here.
     */
    private EasyPopup mDaySelectPop;

    @BindView(com.seltevo.production.R.id.m_myProductPaper)
    CustomViewPaper mMyproductPaper;
    @BindView(R.id.house_tab_layout)
    TabLayout mTablayout;

    /**
     * List inside the selection popup, taken from mDaySelectPop once it is built.
     */
    RecyclerView rv_layout;


    private final String TAG = "HouseDetailActivity-HK";
    /**
     * True while no preview is running; devicePlay starts a preview only while it is true, so a
     * second play request does not open a second session.
     */
    private boolean isShow = true;
    Context context;


    /**
     * Login id copied from the manager after a successful login and passed to real play and to
     * every pan/zoom call.
     */
    private int m_iLogID = -1;
    private int m_iPlayID = -1; // return by NET_DVR_RealPlay_V40
    /**
     * Playback id; a value of 0 or more blocks startSinglePreview and enables the retry loop in
     * processRealData.
     */
    private int m_iPlaybackID = -1;
    /**
     * Decoder port, -1 when none; set on the first stream header, read by the surface callbacks
     * and released in Cleanup.
     */
    private int m_iPort = -1; // play port
    /**
     * When false, processRealData ignores all stream data.
     */
    private boolean m_bNeedDecode = true;
    /**
     * Ends the input retry loop in processRealData early when true.
     */
    private boolean m_bStopPlayback = false;

    /**
     * Set whenever playback is stopped; the next play click must then call initSDK again, because
     * stopping ran the SDK cleanup.
     */
    boolean isStop = false;//是否取消播放

    /**
     * Channel number worked out in deviceLogin from the device's channel count and the info's
     * channelNo, and used for preview and pan/zoom.
     */
    int currlChannel = 0;




    /**
     * Camera being shown, parsed from the "info" extra; logoutDevice sets it to null, and the play
     * click parses it again if so.
     */
    FarmVideoData.FarmVideoResult.VideoInfo currVideoInfo;
    /**
     * Read from the "index" extra.
     */
    private int curryIndex;

    /**
     * Wraps SDK start, login, logout and pan/zoom; made by message 1 or 5 and set to null in
     * onDestroy.
     */
    private HKCameraManager hkCameraManager;


    private Button btnUp;
    private Button btnDown;
    private Button btnLeft;
    private Button btnRight;

    private Button btnZoomOut;
    private Button btnZoomIn;


    CommonAdapter mMyVideoListAdapter = null;

    /**
     * Created on the thread that builds the activity, so every message below is handled on the
     * main thread, including those posted from the login thread.
     */
    private MyHandler handler = new MyHandler(this);


    /**
     * Dispatches numbered commands so work requested from callbacks or other threads runs in order
     * on the main thread.
     */
    private class MyHandler extends Handler {
        private final WeakReference<AppCompatActivity> mActivityReference;

        MyHandler(AppCompatActivity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HouseVideoDetailActivity activity = (HouseVideoDetailActivity) mActivityReference.get();
            switch (msg.what) {
                // 1 builds the camera manager and the popups; initData sends it once the info has
                // parsed.
                case 1: //初始化
                    hkCameraManager = new HKCameraManager();
                    initPop();
                    break;
                // 3 carries a Boolean in obj saying whether to start preview after login; the play
                // button sends true.
                case 3: //登录
                    boolean isPlay = (boolean) msg.obj;
                    deviceLogin(isPlay);
                    break;
                // 5 comes from onResume; if the SDK cannot start, the activity closes.
                case 5:
                    if (hkCameraManager == null) {
                        hkCameraManager = new HKCameraManager();
                    }
                    boolean isInit = hkCameraManager.initSDK();
                    if (!isInit) {
                        finish();
                    }
                    break;
                case 6: //播放
                    devicePlay();
                    break;
                case 7: //停止
                    logoutDevice();
                    break;
            }

        }
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_video_play;
    }

    /**
     * Called with the views already bound; it needs the "info" extra and stops early if the extras
     * are missing.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        m_osurfaceView.getHolder().addCallback(this);
        mMyproductPaper.setNoScroll(true);


        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("info")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }

        // Defaults to 0 when the extra is absent.
        curryIndex = bundle.getInt("index", 0);

        String json = bundle.getString("info");
        if (ComCheckhelper.isNullOrEmpty(json)) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
        }
        // Parse failure gives null; the activity then stays open with a toast and no manager is
        // created here.
        currVideoInfo = ComCheckhelper.getJsonToObject(json, FarmVideoData.FarmVideoResult.VideoInfo.class);
        if (currVideoInfo == null) {
            AlertHelper.getInstance(context).showCenterToast("没有获取视频设备");
        } else {
            // Message 1 is queued ahead of anything the play button posts later, so the manager
            // and popups exist first.
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessage(2);
        }


    }


    /**
     * Logs in on a new thread because manager.login blocks; UI changes go through runOnUiThread,
     * and playback is handed back to the main thread through message 6.
     */
    void deviceLogin(final boolean isPlay) {
        //设备登录
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locals hold the manager, info and handler as they are when the thread starts,
                // and the login and channel steps use them.
                final HKCameraManager manager = hkCameraManager;
                final FarmVideoData.FarmVideoResult.VideoInfo info = currVideoInfo;
                final MyHandler loginHandler = handler;
                // The port passed is devicePort plus one, for example 8000 becomes "8001", and the
                // last argument is "0"; initCameraDevice uses the plain port and "1".
                CameraDevice cameraDevice = new CameraDevice(currVideoInfo.linkIp, "" + (currVideoInfo.devicePort + 1),
                        currVideoInfo.loginUser, currVideoInfo.loginPwd, "0");
                hkCameraManager.setCameraDevice(cameraDevice);
                isLoging = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iv_play_btn != null) {
                            iv_play_btn.setVisibility(View.GONE);
                            AlertHelper.getInstance(context).showLoading(HouseVideoDetailActivity.this, "正在登录设备...", true);
                        }
                    }
                });

                //登录
                boolean isLogin = manager.login();
                // On success the login id is copied out before message 6, because
                // startSinglePreview reads m_iLogID.
                if (isLogin) {
                    AlertHelper.getInstance(context).hideLoading();
                    isLoging = false;
                    m_iLogID = manager.getM_iLogID();
                    // With 16 device channels and channelNo 1 the channel is 16*2+1 = 33; with 64
                    // it is channelNo as is; otherwise, for example 4 channels and channelNo 1, it
                    // is 4+1 = 5.
                    if (manager.getChannel() == 16) {
                        currlChannel = (manager.getChannel() * 2) + info.channelNo;
                    } else if (manager.getChannel() == 64) {
                        currlChannel = info.channelNo;
                    } else {
                        currlChannel = manager.getChannel() + info.channelNo;
                    }
                    Log.e("curry==", "currlChannel===" + currlChannel);
                    if (isPlay) {
                        loginHandler.sendEmptyMessage(6);
                    }
                } else {
                    // Clearing the flag lets the back key and the title-bar back icon close the
                    // screen again.
                    isLoging = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iv_play_btn != null) {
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
     * Both popups are built once per manager creation; the control popup's six buttons send their
     * touches to onTouch.
     */
    void initPop() {
        mDaySelectPop = new EasyPopup(this).setContentView(com.seltevo.production.R.layout.production_layout_select_video_pop)
                .setAnimationStyle(com.seltevo.production.R.style.common_QQPopAnim)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //设置是否背景透明
                .setBackgroundDimEnable(true)
                //设置弹窗透明度
                .setDimValue(0.4f)
                .createPopup();
        rv_layout = (RecyclerView) mDaySelectPop.getView(com.seltevo.production.R.id.rv_layout);


        // Control popup is full screen width and half the screen height, for example 1920 px tall
        // gives 960 px.
        int popHeight = (int) (ArtUtils.getScreenHeidth(context) * 0.5);
        mShowPop = new EasyPopup(this).
                setContentView(com.seltevo.production.R.layout.production_layout_pop_video_control, ArtUtils.getScreenWidth(context), popHeight)
                .setAnimationStyle(com.seltevo.production.R.style.picture_default_style)
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true)
                //设置是否背景透明
                .setBackgroundDimEnable(true)
                //设置弹窗透明度
                .setDimValue(0.2f)
                .createPopup();
        btnZoomOut = (Button) mShowPop.getView(com.seltevo.production.R.id.btn_ZoomOut);
        btnZoomIn = (Button) mShowPop.getView(com.seltevo.production.R.id.btn_ZoomIn);
        btnRight = (Button) mShowPop.getView(com.seltevo.production.R.id.btn_Right);
        btnLeft = (Button) mShowPop.getView(com.seltevo.production.R.id.btn_Left);
        btnDown = (Button) mShowPop.getView(com.seltevo.production.R.id.btn_Down);
        btnUp = (Button) mShowPop.getView(com.seltevo.production.R.id.btn_Up);

        // The cancel icon only dismisses the popup; a move that is under way keeps going until the
        // button's ACTION_UP reaches onTouch.
        mShowPop.getView(com.seltevo.production.R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mShowPop.onDismiss();
            }
        });
        btnUp.setOnTouchListener(this);
        btnDown.setOnTouchListener(this);
        btnLeft.setOnTouchListener(this);
        btnRight.setOnTouchListener(this);
        btnZoomIn.setOnTouchListener(this);
        btnZoomOut.setOnTouchListener(this);

        int width = (int) (ArtUtils.getScreenWidth(context) * 0.7);


    }

    /**
     * Wires the back icon, the tap-to-show play button, the control popup toggle and the play/stop
     * button.
     */
    @Override
    public void initListener() {

        // While a login is running the back icon shows a toast instead of closing; onKeyDown does
        // the same for the hardware back key.
        ll_barMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLoging) {
                    AlertHelper.getInstance(context).showToast("设备正在连接，请稍后！");
                } else {
                    finish();
                }

            }
        });


        //控制按钮隐藏显示
        ll_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the video shows the play button, and a 3000 ms timer hides it again on
                // the main thread; taps while it shows do nothing.
                if (iv_play_btn.getVisibility() == View.GONE) {
                    iv_play_btn.setVisibility(View.VISIBLE);
                    //隔3秒后隐藏播放按钮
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
        //显示或隐藏云台控制弹窗
        ll_paly_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same bar both opens the popup at the bottom of ll_select_video and closes
                // it.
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
        //播放
        iv_play_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until message 1 or 5 has created the manager.
                if (hkCameraManager != null) {
                    Log.e(TAG, "iv_play_btn===点击啦！" + m_iPlayID + "---" + m_iPlaybackID);
                    // Either id at 0 or above means a session is open, so the click stops it;
                    // otherwise it starts login and play.
                    if (m_iPlayID > -1 || m_iPlaybackID > -1) {
                        isStop = true;
                        stopDevice(true);
                    } else {
                        // logoutDevice nulls currVideoInfo, so after onStop the info is read again
                        // from the intent extra.
                        if (currVideoInfo == null) {
                            currVideoInfo = ComCheckhelper.getJsonToObject(getIntent().getStringExtra("info"), FarmVideoData.FarmVideoResult.VideoInfo.class);
                        }
                        tv_voide_name.setText(ComCheckhelper.isNullOrEmptyToStr(currVideoInfo.name));
                        // After a stop the SDK was cleaned up, so it is started again; if that
                        // fails, the click does nothing and isStop stays true.
                        if (isStop) {
                            boolean isInit = hkCameraManager.initSDK();
                            if (!isInit) {
                                return;
                            }
                            isStop = false;
                        }
                        // Message 3 with true runs deviceLogin(true), which posts 6 to play once
                        // login succeeds.
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = true;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }


    /**
     * Stops preview and frees the port and SDK but keeps currVideoInfo, so the same camera can be
     * played again; isShowView restores the idle cover and play icon.
     */
    void stopDevice(boolean isShowView) {
        isStop = true;
        if (hkCameraManager != null) {
            hkCameraManager.stopPlay();
            stopSinglePreview();
            Cleanup();
            // Only the manager's login id is reset; m_iLogID keeps its value until the next login
            // overwrites it.
            hkCameraManager.setM_iLogID(-1);
        }
        m_iPlayID = -1;
        m_iPlaybackID = -1;
        isShow = true;
        // runOnUiThread lets this be called off the main thread; it runs at once when already on
        // it.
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
     * Full teardown used by onStop and onDestroy: stop, log out, stop preview and free SDK
     * resources, then show the idle cover again.
     */
    void logoutDevice() {

        if (hkCameraManager != null) {
            hkCameraManager.stopPlay();
            hkCameraManager.logoutDevice();
            hkCameraManager.setLoginId(-1);
            stopSinglePreview();
            Cleanup();
        }
        m_iPlayID = -1;
        m_iPlaybackID = -1;
        // Clearing this makes devicePlay return at once until the info is parsed again.
        currVideoInfo = null;
        isShow = true;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (iv_play_btn != null) {
                    iv_play_btn.setBackgroundResource(com.seltevo.production.R.drawable.iv_palying_btn);
                    iv_play_btn.setVisibility(View.VISIBLE);
                }
                if (iv_play_bg != null) {
                    iv_play_bg.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Hides the cover and play icon, then waits 500 ms before starting preview, for example to let
     * the surface show first.
     */
    void devicePlay() {
        if (currVideoInfo == null) return;
        LogHelper.e(TAG, "devicePlay进入拉");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv_play_bg.setVisibility(View.GONE);
                iv_play_btn.setVisibility(View.GONE);
                iv_play_btn.setBackgroundResource(com.seltevo.production.R.drawable.iv_paly_btn);
            }
        });
        // The check on isShow runs when the timer fires, so a stop during the wait, which sets it
        // back to true, does not block the start.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        if (isShow) {
                            startSinglePreview();
                        }
                    }
                });
    }


    /**
     * When the surface comes back while a decoder port is open, the port is pointed at the new
     * holder so video resumes on it.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        m_osurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
        LogHelper.e(TAG, "surfaceCreated" + m_iPort);
        if (-1 != m_iPort) {
            // An invalid surface skips the rebinding; the port keeps its old window.
            if (true == holder.getSurface().isValid()) {
                if (!Player.getInstance().setVideoWindow(m_iPort, 0, holder)) {
                    LogHelper.e(TAG, "Player setVideoWindow failed!");
                }
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Detaches the decoder from the surface before it goes away so Player does not draw to a dead
     * surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // surface销毁时解除播放窗口绑定
        LogHelper.e(TAG, "Player surfaceDestroyed!" + m_iPort);
        if (-1 != m_iPort) {
            if (true == holder.getSurface().isValid()) {
                if (!Player.getInstance().setVideoWindow(m_iPort, 0, null)) {
                    LogHelper.e(TAG, "Player setVideoWindow failed!");
                }
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The port is freed in onDestroy, so a recreated activity starts without one.
        outState.putInt("m_iPort", -1);
        super.onSaveInstanceState(outState);
    }

    /**
     * Gets -1 here, as onSaveInstanceState always writes -1.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        m_iPort = savedInstanceState.getInt("m_iPort");
        super.onRestoreInstanceState(savedInstanceState);
    }


    /**
     * Opens a real-play session on currlChannel with the login id from deviceLogin; the callback
     * decodes into the surface.
     */
    private void startSinglePreview() {

        // A playback session must be stopped before live preview can open.
        if (m_iPlaybackID >= 0) {
            Log.i(TAG, "Please stop palyback first");
            return;
        }

        // Built fresh on each call; it forwards every block to processRealData with stream mode 0.
        RealPlayCallBack fRealDataCallBack = getRealPlayerCbf();
        if (fRealDataCallBack == null) {
            Log.e(TAG, "fRealDataCallBack object is failed!");
        } else {
            NET_DVR_PREVIEWINFO ClientInfo = new NET_DVR_PREVIEWINFO();
            ClientInfo.lChannel = currlChannel; // channel NO
            ClientInfo.dwStreamType = 0; // main stream
            ClientInfo.bBlocked = 1;
            // Main stream in blocking mode; the return value is the session handle that
            // stopSinglePreview and the preset call use.
            m_iPlayID = HCNetSDK.getInstance().NET_DVR_RealPlay_V40(m_iLogID, ClientInfo, fRealDataCallBack);
            if (m_iPlayID < 0) {
                Log.e(TAG, "NET_DVR_RealPlay is failed!Err>>>>>>:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
                // On error code 4 the channel is reset to the manager's channel count, so the next
                // attempt uses that value; this attempt still returns without playing.
                if (HCNetSDK.getInstance().NET_DVR_GetLastError() == 4) {
                    currlChannel = hkCameraManager.getChannel();
                }
                return;
            } else {

                // isShow false blocks a second preview, and the manager gets the login id for its
                // own stop and logout.
                isShow = false;
                hkCameraManager.setLoginId(m_iLogID);
                //如果打开设备如果带角度的，发送指令调整设备角度 参数：点位对应的索引
                Intent intent = getIntent();
                if (NotNull.isNotNull(intent)) {
                    // Only when the intent carries "INDEX" is the stored "POINT" value, defaulting
                    // to 0, sent as a preset command on the new session.
                    int index = intent.getIntExtra("INDEX", -1);
                    if (index != -1) {
                        int point = SharedPreHelper.getIntergerSF(this, "POINT", 0);
                        HCNetSDK.getInstance().NET_DVR_PTZPreset(m_iPlayID, 39, point);
                    }
                }

            }
        }
    }

    /**
     * The callback is called by the SDK, likely on one of its threads, so processRealData may run
     * off the main thread.
     */
    private RealPlayCallBack getRealPlayerCbf() {
        RealPlayCallBack cbf = new RealPlayCallBack() {
            public void fRealDataCallBack(final int iRealHandle, final int iDataType, final byte[] pDataBuffer, final int iDataSize) {
                HouseVideoDetailActivity.this.processRealData(iDataType, pDataBuffer, iDataSize, 0);
            }
        };
        return cbf;
    }


    /**
     * Feeds real-play data to the Player decoder: the stream header sets up a port and starts
     * rendering, and later blocks are pushed as input.
     */
    public void processRealData(int iDataType, byte[] pDataBuffer, int iDataSize, int iStreamMode) {
        if (m_bNeedDecode) {
            // The header sets up decoding once; a header that arrives while a port is open is
            // ignored.
            if (HCNetSDK.NET_DVR_SYSHEAD == iDataType) {
                if (m_iPort >= 0) {
                    return;
                }
                // Port stays -1 on failure, so a later header tries again; body data sent before a
                // port exists goes to port -1.
                m_iPort = Player.getInstance().getPort();
                if (m_iPort == -1) {
                    Log.e(TAG, "getPort is failed with: " + Player.getInstance().getLastError(m_iPort));
                    return;
                }
                Log.i(TAG, "getPort succ with: " + m_iPort);
                // Each step must succeed before the next; the first failure returns and leaves the
                // port open but not playing.
                if (iDataSize > 0) {
                    if (!Player.getInstance().setStreamOpenMode(m_iPort, iStreamMode))  // set stream mode
                    {
                        Log.e(TAG, "setStreamOpenMode failed");
                        return;
                    }
                    // Opens the stream with the header block and a 2*1024*1024 = 2,097,152 byte
                    // buffer.
                    if (!Player.getInstance().openStream(m_iPort, pDataBuffer, iDataSize, 2 * 1024 * 1024)) //open stream
                    {
                        Log.e(TAG, "openStream failed");
                        return;
                    }
                    // Renders straight onto the surface's holder; surfaceCreated and
                    // surfaceDestroyed later rebind it.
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
                // When the decoder refuses a block, the retry loop below runs only while a
                // playback id is set and not stopped.
                if (!Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize)) {

                    // Up to 4000 tries 10 ms apart, at most about 40 seconds on the callback
                    // thread, logging every 100th failure.
                    for (int i = 0; i < 4000 && m_iPlaybackID >= 0 && !m_bStopPlayback; i++) {
                        if (!Player.getInstance().inputData(m_iPort, pDataBuffer, iDataSize)) {
                            if (i % 100 == 0) {
                                Log.e(TAG, "inputData failed with: " + Player.getInstance().getLastError(m_iPort) + ", i:" + i);
                            }
                            try {
                                Thread.sleep(10);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            break;
                        }
                    }

                }
            }
        }
    }


    /**
     * Closes sound and stops the real-play session; with no open session it only logs.
     */
    private void stopSinglePreview() {

        if (m_iPlayID < 0) {
            LogHelper.e(TAG, "m_iPlayID < 0");
            return;
        }
        // net sdk stop preview

        if (HCNetSDKJNAInstance.getInstance().NET_DVR_CloseSound()) {
            LogHelper.e(TAG, "NET_DVR_CloseSound Succ!");

        }
        // On failure m_iPlayID keeps its handle; callers such as stopDevice and logoutDevice set
        // it to -1 after this anyway.
        if (!HCNetSDK.getInstance().NET_DVR_StopRealPlay(m_iPlayID)) {
            LogHelper.e(TAG, "StopRealPlay is failed!Err:" + HCNetSDK.getInstance().NET_DVR_GetLastError());
        } else {
            LogHelper.e(TAG, "NET_DVR_StopRealPlay succ");
            m_iPlayID = -1;
        }


    }

    /**
     * Presenter built from the app component held by the application context.
     */
    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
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

        AlertHelper.getInstance(context).showCenterToast(message);

    }

    /**
     * Handles presenter results by code: 2 shows a success toast and 3 loads the cover image from
     * the company config.
     */
    @Override
    public void handleMessage(com.seltevo.networklib.mvp.Message message) {
        switch (message.what) {
            case 2:
                AlertHelper.getInstance(context).showCenterToast("添加成功！");
                break;
            // Code 3 expects a CompanyConfig in obj; Glide shows a placeholder while loading and a
            // fixed drawable on error, and caches on disk.
            case 3:
                UserData.CompanyConfig companyConfig = (UserData.CompanyConfig) message.obj;
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.placeholder(com.seltevo.production.R.drawable.sys_default);
                requestOptions.error(com.seltevo.production.R.drawable.iv_void_bg);
                requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL); // 缓存全尺寸
                Glide.with(context)
                        .setDefaultRequestOptions(requestOptions)
                        .load(companyConfig.appVdieoImg).into(iv_play_bg);
                break;
        }

    }


    /**
     * Builds a device with the unchanged port and "1", unlike the port+1 and "0" used at login.
     */
    void initCameraDevice() {
        CameraDevice cameraDevice = new CameraDevice(currVideoInfo.linkIp, "" + currVideoInfo.devicePort,
                currVideoInfo.loginUser, currVideoInfo.loginPwd, "1");
        hkCameraManager.setCameraDevice(cameraDevice);
    }


    /**
     * Tears down playback and login first while the manager and surface still exist, then drops
     * the references.
     */
    @Override
    protected void onDestroy() {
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
     * Leaving the screen logs out and frees the decoder and SDK through message 7; onResume's
     * message 5 starts the SDK again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        AlertHelper.getInstance(context).hideLoading();
        isLoging = false;
        handler.sendEmptyMessage(7);
    }

    /**
     * Each resume, including the first, posts 5 to create the manager if needed and start the SDK,
     * or close on failure.
     */
    @Override
    public void onResume() {
        handler.sendEmptyMessage(5);
        super.onResume();
    }

    /**
     * True from the moment the login thread starts until login returns or onStop runs; while true,
     * back is blocked.
     */
    boolean isLoging = false;

    /**
     * While a login is running the back key is consumed and false is returned; other keys and idle
     * back go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean backRes = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLoging) {
                AlertHelper.getInstance(context).showToast("设备正在连接，请稍后！");
            } else {
                backRes = super.onKeyDown(keyCode, event);
            }
        } else {
            backRes = super.onKeyDown(keyCode, event);
        }
        return backRes;
    }


    /**
     * Releases the decoder port and then the whole network SDK; after this, login or play needs
     * initSDK again.
     */
    public void Cleanup() {
        // release player resource
        Player.getInstance().freePort(m_iPort);
        // Resetting the port lets the next stream header claim a new one and stops the surface
        // callbacks from using a freed port.
        m_iPort = -1;

        // release net SDK resource
        HCNetSDK.getInstance().NET_DVR_Cleanup();
    }

    /**
     * Press starts and release stops a pan or zoom on the current login and channel; other
     * actions, such as ACTION_CANCEL, send nothing.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Before the manager exists, touches are ignored.
        if (NotNull.isNotNull(hkCameraManager)) {

            // 方向值：8上 2下 4左 6右；缩放值：1放大 -1缩小
            int buttonId = v.getId();
            if (buttonId == com.seltevo.production.R.id.btn_Up) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hkCameraManager.startMove(8, m_iLogID, currlChannel);

                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hkCameraManager.stopMove(8, m_iLogID, currlChannel);
                }
            } else if (buttonId == com.seltevo.production.R.id.btn_Left) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hkCameraManager.startMove(4, m_iLogID, currlChannel);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hkCameraManager.stopMove(4, m_iLogID, currlChannel);
                }
            } else if (buttonId == com.seltevo.production.R.id.btn_Right) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hkCameraManager.startMove(6, m_iLogID, currlChannel);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hkCameraManager.stopMove(6, m_iLogID, currlChannel);
                }
            } else if (buttonId == com.seltevo.production.R.id.btn_Down) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hkCameraManager.startMove(2, m_iLogID, currlChannel);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hkCameraManager.stopMove(2, m_iLogID, currlChannel);
                }
            } else if (buttonId == com.seltevo.production.R.id.btn_ZoomIn) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hkCameraManager.startZoom(1, m_iLogID, currlChannel);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hkCameraManager.stopZoom(1, m_iLogID, currlChannel);
                }
            } else if (buttonId == com.seltevo.production.R.id.btn_ZoomOut) {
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
