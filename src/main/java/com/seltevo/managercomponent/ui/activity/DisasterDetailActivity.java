/*
 * Displays one disaster record or one early warning and, for warnings, lets the user publish or
 * withdraw it. initData reads id, type and isShowState from the launch extras. Type "warning"
 * reveals the duration and level views and requests a warning detail; any other type requests a
 * plain detail. Each request hands the presenter a Message tied to this view, and handleMessage
 * fills the page by its what code: 1 for a detail, 2 for a warning, 3 after a status change. Case
 * 2 also sets pubState, which the right bar button needs before updateWarningStatus sends
 * anything.
 */
package com.seltevo.managercomponent.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.managercomponent.entity.DisasterData;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.xiaojinzi.component.anno.RouterAnno;

import org.simple.eventbus.EventBus;

/**
 * 预警详情
 */
@RouterAnno(
        desc = "预警详情",
        //页面跳转的路径
        hostAndPath = "production/warningdetail/page"
)
public class DisasterDetailActivity extends BaseActivity<ManagerPresenter> implements IView {
    @BindView(R.id.item_layout)
    PercentLinearLayout mItemLayout;
    //导航栏
    @BindView(com.seltevo.managercomponent.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    //标题
    @BindView(R.id.ll_middle)
    PercentLinearLayout mLlMiddle;
    @BindView(R.id.tv_news_title)
    TextView mTvNewsTitle;
    @BindView(R.id.tv_apply_name)
    TextView mTvApplyName;
    @BindView(R.id.ll_bottom)
    PercentLinearLayout mLlBottom;
    @BindView(R.id.tv_time_text)
    TextView mTvTimeText;
    @BindView(R.id.tv_user_text)
    TextView mTvUserText;
    @BindView(R.id.tv_publish_time)
    TextView mTvPublishTime;
    @BindView(R.id.tv_happen_text)
    TextView mTvHappenText;
    @BindView(R.id.tv_happen_place)
    TextView mTvHappenPlace;
    @BindView(R.id.tv_duration_text)
    TextView mTvDurationText; //持续时间
    @BindView(R.id.tv_duration)
    TextView mTvDuration;//持续时间内容
    @BindView(com.seltevo.managercomponent.R.id.ll_bottom_text)
    PercentLinearLayout mLlBottomText;
    @BindView(R.id.ll_duration)
    PercentLinearLayout mLlDuration;
    @BindView(com.seltevo.managercomponent.R.id.tv_level_text)
    TextView mTvLevelText;//等级
    @BindView(com.seltevo.managercomponent.R.id.tv_type_text)
    TextView mTvTypeText;//灾害类型
    @BindView(com.seltevo.managercomponent.R.id.iv_policy)
    ImageView mIvPolicy;
    @BindView(com.seltevo.managercomponent.R.id.tv_content)
    TextView mTvContent;
    @BindView(com.seltevo.managercomponent.R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(com.seltevo.managercomponent.R.id.ll_product_main)
    PercentLinearLayout mLlProductMain;

    /**
     * Set to this activity in initData. Toasts, the loading dialog, Glide and the request methods
     * all go through it.
     */
    Context context;
    //灾情ID
    String id;
    //类型
    String type;
    //预警详情是否展示按钮
    String isShowState;

    //要提交的预警状态（1：发布，0：撤回）
    String pubState;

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
        // The what code decides how obj is cast: a DetailResult for 1, a WarningDetail for 2, and
        // nothing for 3. Other codes are ignored.
        switch (message.what){
            case 1:
                DisasterData.DetailResult result =   (DisasterData.DetailResult)message.obj;
                if(result!=null){
                    //填充页面数据
                    mTvNewsTitle.setText(result.name);
                    mTvApplyName.setText(result.createUserName);
                    mTvPublishTime.setText(result.createDate);
                    mTvHappenPlace.setText(result.address);
                    mTvContent.setText(result.content);
                    mTvTypeText.setText(result.catName);
                    //图片加载
                    loadImage(result.cover,result.servicePath,result.coverUrl);
                }
                break;
            case 2://预警详情
                DisasterData.WarningDetail warningDetail= (DisasterData.WarningDetail)message.obj;
                if(warningDetail!=null){
                    //未提交时可发布，已发布时可撤回
                    if(warningDetail.status==0&&warningDetail.statusName.equals("未提交")){
                        mLlBarMenu.getRightText().setText("发布");
                        pubState="1";
                    }else if(warningDetail.status==1){
                        mLlBarMenu.getRightText().setText("撤回");
                        pubState="0";
                    }
                    //填充页面数据
                    mTvNewsTitle.setText(warningDetail.title);
                    mTvApplyName.setText(warningDetail.createUserName);
                    mTvPublishTime.setText(warningDetail.createTime);
                    mTvHappenPlace.setText(warningDetail.areaName);
                    // The flagged fromHtml overload exists only from API 24. Legacy mode matches
                    // the parsing of the one-argument call used on older releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mTvContent.setText(Html.fromHtml(warningDetail.content, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        mTvContent.setText(Html.fromHtml(warningDetail.content));
                    }
                    //计算等级显示
                    if(warningDetail.disasterLeavelName.equals("一般")){
                        mTvLevelText.setBackgroundResource(com.seltevo.managercomponent.R.drawable.common_deep_blue_shape);
                    }else if(warningDetail.disasterLeavelName.equals("较重")){
                        mTvLevelText.setBackgroundResource(com.seltevo.managercomponent.R.drawable.common_yellow_shape);
                    }else  if(warningDetail.disasterLeavelName.equals("严重")){
                        mTvLevelText.setBackgroundResource(com.seltevo.managercomponent.R.drawable.common_orange_shape);
                    }else if(warningDetail.disasterLeavelName.equals("特别严重")){
                        mTvLevelText.setBackgroundResource(com.seltevo.managercomponent.R.drawable.common_red_shape);
                    }
                    mTvLevelText.setText(warningDetail.disasterLeavelName);
                    mTvTypeText.setText(warningDetail.disasterTypeName);
                    // Both dates are parsed with yyyy-MM-dd and formatted back with the same
                    // pattern. The row therefore reads start, 至, end, all in that form.
                    long startTime  =  TimeHelper.getStringToDate(warningDetail.startTime,"yyyy-MM-dd");
                    long endTime  =  TimeHelper.getStringToDate(warningDetail.endTime,"yyyy-MM-dd");
                    mTvDuration.setText(TimeHelper.getDateToString(startTime,"yyyy-MM-dd")+"至"+TimeHelper.getDateToString(endTime,"yyyy-MM-dd"));
                    //图片加载
                    loadImage(warningDetail.fileUrl,warningDetail.servicePath,null);
                }
                break;
            case 3://预警发布成功
                // pubState still holds the state just requested, so "0" reports a withdrawal and
                // any other value a publish.
                AlertHelper.getInstance(context).showCenterToast("0".equals(pubState)?"撤回成功":"发布成功");
                android.os.Message messages = new android.os.Message();
                messages.what = 11111;
                // Subscribers on this tag receive a plain Android Message with what 11111 before
                // the screen closes.
                EventBus.getDefault().post(messages, "REFRESH_SELCET_USER_MESSAGE");
                finish();
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.managercomponent.R.layout.manager_activity_disaster_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context  =  this;
        Bundle bundle  =  getIntent().getExtras();
        id = bundle.getString("id");
        type = bundle.getString("type");//预警跳转页面
        isShowState = bundle.getString("isShowState");//是否展示右上角按钮状态
        //判断灾情 显示And隐藏页面
        if(type!= null&&type.equals("warning")){
            mTvUserText.setText("发 布 人:");
            mLlDuration.setVisibility(View.VISIBLE);
            mTvLevelText.setVisibility(View.VISIBLE);
            if(isShowState!=null&&isShowState.equals("1")){
                mLlBarMenu.getRightText().setVisibility(View.GONE);
            }else{
                mLlBarMenu.getRightText().setVisibility(View.VISIBLE);
            }
            getWarningDetail();//获取预警详情
        }else{
            getDetail();//获取详情
        }
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        //发布、撤回预警
        mLlBarMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                updateWarningStatus();
            }
        });
    }

    /**
     * 图片加载
     */
    void loadImage(String imgUrl,String path,String coverUrl){
        RequestOptions options = new RequestOptions();
        // The same loading drawable serves as placeholder and error image, so a failed load looks
        // like one still in progress.
        options.placeholder(com.seltevo.managercomponent.R.drawable.sys_default_loading);
        options.error(com.seltevo.managercomponent.R.drawable.sys_default_loading);
        if(imgUrl!=null&&!imgUrl.isEmpty()){
            String[] temp = imgUrl.split(",");
            if(temp!=null&&temp.length>0){
                Glide.with(context).setDefaultRequestOptions(options).load(path+temp[0]).into(mIvPolicy);
            }
        }else if(coverUrl!=null&&!coverUrl.isEmpty()){
            Glide.with(context).setDefaultRequestOptions(options).load(coverUrl).into(mIvPolicy);
        }
    }
    @Override
    public ManagerPresenter obtainPresenter() {
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**详情接口*/
    void getDetail(){
        DisasterData.DisasterDetailParm parm = new DisasterData.DisasterDetailParm();
        parm.id = id;
        // Reads the stored login result twice, once for the company and once for the user id.
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getDetail(context,Message.obtain(this),parm);
    }

    /**预警详情接口*/
    void getWarningDetail(){
        DisasterData.DisasterDetailParm parm = new DisasterData.DisasterDetailParm();
        parm.id = id;
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getWarningDetail(context,Message.obtain(this),parm);
    }

    /**预警发布*/
    void updateWarningStatus(){
         // No target state has been decided yet, so nothing is sent.
         if(pubState==null){
             return;
         }
         DisasterData.DisasterDetailParm parm = new DisasterData.DisasterDetailParm();
         parm.id = id;
         // Sends the state chosen in case 2 with the same id, company and user fields as the
         // detail requests. Success comes back as case 3.
         parm.status = pubState;
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.updateWarningStatus(context,Message.obtain(this),parm);
    }
}
