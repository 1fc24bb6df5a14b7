/*
 * A form screen for a new project: a title, a price, a short description, a detail description and
 * pictures. Pressing submit checks the fields in order and then sends one upload request per
 * selected picture through ServersPresenter. The picture view is built in initData, and its
 * callback keeps uploadPicList in step with what the user has picked. Picker results come back
 * through onActivityResult and are handed to that view. handleMessage is empty, so replies from
 * the presenter produce no visible change here.
 */
package com.seltevo.servicecomponent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.xdzs.com.customview.common.CrPage.InputImgView;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.servicecomponent.persenter.ServersPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddProjectActivity extends BaseActivity<ServersPresenter> implements IView {

    @BindView(com.seltevo.servicecomponent.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;

    @BindView(R.id.tv_title)
    EditText mTvTitle;

    @BindView(R.id.tv_price)
    EditText mTvPrice;

    @BindView(R.id.tv_desc)
    EditText mTvDesc;

    @BindView(R.id.tv_detail_desc)
    EditText mTvDetailDesc;

    @BindView(R.id.tv_push_bt)
    Button mTvPushBt;

    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;

    @BindView(R.id.ll_layout)
    PercentLinearLayout mLlLayout;

    @BindView(com.seltevo.servicecomponent.R.id.scrollView)
    NestedScrollView mScrollView;

    /**
     * Passed to the picture view as its starting list; nothing else in this class adds to it, so
     * the view starts empty.
     */
    List<String> image=new ArrayList<>();
    /**
     * Paths that saveProject uploads, rewritten in full by the picture view's callback.
     */
    List<String> uploadPicList=new ArrayList<>();
    InputImgView inputImgView;
    Context context;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.servicecomponent.R.layout.servers_activity_add_project;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context=this;
        inputImgView=new InputImgView(context,new InputImgView.ICallBack() {
            @Override
            public void CodeBack(List<String> code) {
                // Clearing before adding makes the list mirror the view's current selection
                // instead of piling up entries across callbacks. For example, picking two pictures
                // and then removing one leaves one path, not three.
                uploadPicList.clear();
                uploadPicList.addAll(code);
            }
        });
        // Sets the label, the starting list and the value 3 on the picture view.
        inputImgView.setValue("需求图片",image,3);
        // Inserts the view as the sixth child of mLlLayout. addView throws if the layout has fewer
        // than five children at this point, so the layout file must keep those earlier rows.
        mLlLayout.addView(inputImgView,5);
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });



        mTvPushBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                saveProject();
            }
        });

    }

    private void saveProject(){
        // The checks stop at the first failure, so only one toast shows at a time. trim() makes a
        // field holding only spaces count as empty.
        if (mTvTitle.getText().toString().trim().isEmpty()){
            AlertHelper.getInstance(this).showCenterToast("请输入项目标题！");
        }else if (mTvPrice.getText().toString().trim().isEmpty()){
            AlertHelper.getInstance(this).showCenterToast("请输入项目价格！");
        }else if (mTvDesc.getText().toString().trim().isEmpty()){
            AlertHelper.getInstance(this).showCenterToast("请输入项目描述！");
        }else if (mTvDetailDesc.getText().toString().trim().isEmpty()){
            AlertHelper.getInstance(this).showCenterToast("请输入详情描述！");
        }else if (uploadPicList.size()<=0){
            AlertHelper.getInstance(context).showToast("请上传记录图片");
        }else {
            // Sends one presenter call per path. Two pictures give two separate requests, each
            // with its own Message.
            for (String url:uploadPicList){
                uploadMultiFile(url);
            }
        }
    }

    private void uploadMultiFile(String filePath){
        UpLoadFile upLoad=new UpLoadFile();
        // Company number and user id come from the stored login info, which must be present before
        // this screen submits.
        upLoad.companyNo= CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        upLoad.userId=CommDateGlobal.getLoginResultInfo(context).id;
        upLoad.file=filePath;
        upLoad.folder="agirc";
        // Message.obtain(this) routes the presenter's reply back to this activity's handleMessage.
        mPresenter.uploadMultiFile(context,Message.obtain(this),upLoad);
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
    public void handleMessage(Message message) {

    }

    @Override
    public ServersPresenter obtainPresenter() {
        return new ServersPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 10086 with RESULT_OK; cancelled picks and other codes fall
        // through to super alone.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> newlist=new ArrayList<>();
            for (LocalMedia media:selectList){
                // Keeps the paths in picker order, and passes both the paths and the original
                // media list to the picture view.
                newlist.add(media.getPath());
            }
            inputImgView.loadUrlImageDate(newlist,selectList);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Drops the view and context references when the activity is destroyed.
        if (inputImgView!=null){
            inputImgView=null;
        }
        context=null;
        super.onDestroy();
    }
}
