/*
 * Builds a form for creating a disaster warning. Each field view is created in code, appended to
 * the main layout, and writes its value straight into one shared parameter object through its
 * callback. On confirm, the required fields are checked, then local image paths are uploaded
 * through the presenter, and each upload reply reaches handleMessage tagged with the current round
 * number. When every upload of the round has succeeded, the joined file names are stored and the
 * warning is posted. A success reply broadcasts a refresh event and closes the screen, while the
 * area comes back from a separate page through onActivityResult.
 */
package com.seltevo.managercomponent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.xdzs.com.customview.MyPageEditMulView;
import android.xdzs.com.customview.MyPageEditView;
import android.xdzs.com.customview.common.CrPage.InputImgView;
import android.xdzs.com.customview.common.CrPage.SelectItemCommonView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.managercomponent.R;
import com.seltevo.managercomponent.entity.DisasterData;
import com.seltevo.managercomponent.persenter.ManagerPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.xiaojinzi.component.impl.Router;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class AddDisasterWarningActivity extends BaseActivity<ManagerPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.submit_btn_right)
    Button mSubmitBtnRight;
    @BindView(com.seltevo.aac.R.id.ll_main_layout)
    LinearLayout mLlMainLayout;
    @BindView(com.seltevo.aac.R.id.ll_btn)
    PercentLinearLayout mLlBtn;
    @BindView(com.seltevo.aac.R.id.submit_btn)
    Button mSubmitBtn;
    MyPageEditView editNameView, editRemarkView;
    MyPageEditMulView editMulView = null;
    Context context;
    SelectItemView selectTypeItem, selectLevelItem;
    SelectItemView selectStartTime, selectEndTime;
    OptionPickerData type_json = new OptionPickerData();
    OptionPickerData level_json = new OptionPickerData();
    /**
     * Mutable request object filled by every field callback and read by the submit checks and
     * postInfo; it is created in initData, so it is null before that runs.
     */
    DisasterData.AddDisasterWarningParm warningParm;
    /**
     * UrlImage collects the uploaded file names of the current round, joined by commas; areaName
     * and areaId are rebuilt from each area-page result; isEdit is not reassigned in this class.
     */
    String isEdit = "", UrlImage = "", areaName = "",areaId = "";
    InputImgView inputImgView;
    /**
     * image is the list handed to the image view and is emptied on every image change;
     * updatePicList holds the local paths to upload this round; imagePaths holds every path the
     * image view reports; uploadSuccessPicList holds names confirmed this round, and its size is
     * compared with updatePicList to detect completion.
     */
    List<String> image = new ArrayList<>();
    List<String> updatePicList = new ArrayList<>();
    ArrayList<String> imagePaths = new ArrayList<>();
    List<String> uploadSuccessPicList = new ArrayList<>();
    /**
     * Incremented on each submit and copied into every upload Message's arg2, so handleMessage can
     * tell replies of the current submit from older ones.
     */
    int uploadRound = 0;   //本轮上传的序号
    SelectItemCommonView selectAreaView;
    List<OptionPickerData.CommonData> showTypeList = new ArrayList<>();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Closes the "保存中..." dialog that handleMessage opens just before postInfo.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // what 1 is the reply to the add request and what 2 is one upload reply; other values are
        // ignored.
        switch (message.what) {
            case 1:
                AlertHelper.getInstance(context).showCenterToast("添加成功！");
                // A plain Android Message with what 11111 is posted under the
                // "REFRESH_SELCET_USER_MESSAGE" tag, so listeners on that tag can refresh before
                // this screen finishes.
                android.os.Message messages = new android.os.Message();
                messages.what = 11111;
                EventBus.getDefault().post(messages, "REFRESH_SELCET_USER_MESSAGE");
                finish();
                break;
            case 2:
                // Example: the first submit (round 1) starts uploads, and the user submits again
                // (round 2); a late round-1 reply carries arg2 1 and is dropped, so it is not
                // counted toward round 2.
                if (message.arg2 != uploadRound) {
                    break; // a result from an earlier submit
                }
                UpLoadResult result = (UpLoadResult) message.obj;
                // A reply counts as success only with a non-null result and filePath, but the name
                // that is kept is fileName.
                if (result != null && result.filePath != null) {
                    uploadSuccessPicList.add(result.fileName);
                    UrlImage += result.fileName + ",";
                    // With two local images, the second successful reply makes both sizes 2 and
                    // triggers the save; names are appended in arrival order, not selection order.
                    if (uploadSuccessPicList.size() == updatePicList.size()) {
                        // Cuts the trailing comma, e.g. "a.jpg,b.jpg," becomes "a.jpg,b.jpg".
                        int indx = UrlImage.lastIndexOf(",");
                        if (indx != -1){
                            UrlImage = UrlImage.substring(0,indx) + UrlImage.substring(indx+1,UrlImage.length());
                        }
                        UrlImage.substring(0, UrlImage.length() - 1);
                        AlertHelper.getInstance(context).showLoading(this, "保存中...");
                        postInfo();
                    }
                } else {
                    // After one failure at most n−1 names can be collected for n uploads, so this
                    // round can no longer finish; the user must submit again, which starts a new
                    // round.
                    uploadSuccessPicList.clear();
                    AlertHelper.getInstance(context).showToast("上传失败，请重新操作！");
                }
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.manager_activity_add_disaster_warning;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stored first, because AlertHelper and every view built in initLayout use it.
        context = this;
        mSubmitBtn.setText("确  认");
        mLlBtn.setVisibility(View.VISIBLE);
        mSubmitBtn.setVisibility(View.VISIBLE);
        mLlBarMenu.getRightText().setVisibility(View.GONE);
        // Picker choices come from JSON cached in shared preferences; initLayout reads their
        // commonData, so these must be loaded before it runs.
        type_json = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT_STRATRGY_YJLX), OptionPickerData.class);
        level_json = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT_STRATRGY_YJDJ), OptionPickerData.class);
        warningParm = new DisasterData.AddDisasterWarningParm();
        // The same login values are read again for each upload in uploadMultiFile.
        warningParm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        warningParm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        initLayout();
    }

    /**
     * Rows appear in the order of the addView calls below; each callback writes one field of
     * warningParm, and these are the values the submit checks read.
     */
    public void initLayout() {
        editNameView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onClickItem(String str) {
                warningParm.title = str;
            }

            @Override
            public void onFocusChange(boolean falg) {

            }
        });
        editNameView.setTextValue("预警名称", warningParm.title, 40, "请输入预警名称");
        mLlMainLayout.addView(editNameView);

        selectAreaView = new SelectItemCommonView(context, new SelectItemCommonView.ICallBack() {
            @Override
            public void clickBack() {
                // Opens the area page in single-select mode; onActivityResult accepts its result
                // only when both request and result codes are 11005.
                Router.with(context).hostAndPath("manager/selectarea/page")
                        .putInt("isSingle", 1)
                        .requestCode(11005)
                        .navigate();
            }

            @Override
            public void BackContent(String content) {
                // This callback sets only areaName; areaId is set only by the area page's result.
                warningParm.areaName = content;
            }
        });
        selectAreaView.setTextValue("发布区域", "", "请选择发布区域");
        mLlMainLayout.addView(selectAreaView);

        selectTypeItem = new SelectItemView(context, new SelectItemView.ICallBack() {
            @Override
            public void CodeBack(String content) {
                warningParm.disasterType = content;
            }
        });
        selectTypeItem.setTextValue("预警类型", warningParm.disasterType, type_json.commonData, true, warningParm.disasterType);
        mLlMainLayout.addView(selectTypeItem);

        selectLevelItem = new SelectItemView(context, new SelectItemView.ICallBack() {
            @Override
            public void CodeBack(String content) {
                warningParm.disasterLeavel = content;
            }
        });
        selectLevelItem.setTextValue("预警等级", warningParm.disasterLeavel, level_json.commonData, true, warningParm.disasterLeavel);
        mLlMainLayout.addView(selectLevelItem);

        selectStartTime = new SelectItemView(context, new SelectItemView.ICallBack() {
            @Override
            public void CodeBack(String content) {
                warningParm.startTime = content;
            }
        });
        selectStartTime.setTextValue("开始时间", warningParm.startTime, true, 2);
        mLlMainLayout.addView(selectStartTime);

        selectEndTime = new SelectItemView(context, new SelectItemView.ICallBack() {
            @Override
            public void CodeBack(String content) {
                warningParm.endTime = content;
            }
        });
        selectEndTime.setTextValue("结束时间", warningParm.endTime, true, 2);
        mLlMainLayout.addView(selectEndTime);

        editRemarkView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onClickItem(String str) {
                warningParm.remark = str;
            }

            @Override
            public void onFocusChange(boolean falg) {

            }
        });
        editRemarkView.setTextValue("备注", warningParm.remark, 40, "请输入备注");
        mLlMainLayout.addView(editRemarkView);

        editMulView = new MyPageEditMulView(context, new MyPageEditMulView.ICoallBack() {
            @Override
            public void onClickItem(String str) {
                warningParm.content = str;
            }
        });
        editMulView.setTextValue("预警内容", warningParm.content, true, 1, 250, "请输入预警内容");
        mLlMainLayout.addView(editMulView);

        inputImgView = new InputImgView(context, new InputImgView.ICallBack() {
            @Override
            public void CodeBack(List<String> content) {
                // Each report replaces imagePaths with the full list the view now holds and
                // empties image.
                image.clear();
                imagePaths.clear();
                imagePaths.addAll(content);
            }
        });
        inputImgView.setValue("上传图片", image, 3);
        mLlMainLayout.addView(inputImgView);
    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        mSubmitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The checks run in order and stop at the first empty field, so only one toast is
                // shown; images are not required here.
                if (ComCheckhelper.isNullOrEmpty(warningParm.title)) {
                    AlertHelper.getInstance(context).showToast("请填写预警名称");
                } else if (ComCheckhelper.isNullOrEmpty(warningParm.areaName)) {
                    AlertHelper.getInstance(context).showToast("请选择发布区域");
                } else if (ComCheckhelper.isNullOrEmpty(warningParm.disasterType)) {
                    AlertHelper.getInstance(context).showToast("请选择预警类型");
                } else if (ComCheckhelper.isNullOrEmpty(warningParm.disasterLeavel)) {
                    AlertHelper.getInstance(context).showToast("请选择预警等级");
                } else if (ComCheckhelper.isNullOrEmpty(warningParm.startTime)) {
                    AlertHelper.getInstance(context).showToast("请选择开始时间");
                } else if (ComCheckhelper.isNullOrEmpty(warningParm.endTime)) {
                    AlertHelper.getInstance(context).showToast("请选择结束时间");
                } else if (ComCheckhelper.isNullOrEmpty(warningParm.content)) {
                    AlertHelper.getInstance(context).showToast("请填写预警内容");
                } else {
                    // Starting a new round and resetting the lists and UrlImage keeps names from
                    // an earlier submit out of this one.
                    uploadRound++;
                    uploadSuccessPicList.clear();
                    updatePicList.clear();
                    UrlImage = "";
                    // Collect the local images that still need uploading
                    for (String url : imagePaths) {
                        // A path beginning with "http" is skipped and not uploaded; a local path
                        // such as /sdcard/b.jpg is uploaded.
                        if (!url.startsWith("http")) {
                            updatePicList.add(url);
                        }
                    }
                    // All uploads start at once and completion is detected in handleMessage; with
                    // no local images, postInfo runs at once with an empty UrlImage.
                    if (updatePicList.size() > 0) {
                        for (String url : updatePicList) {
                            uploadMultiFile(url);
                        }
                    } else {
                        postInfo();
                    }
                }
            }
        });
    }

    /**
     * Copies the joined names into fileUrl and sends the add request; its reply returns as what 1
     * in handleMessage.
     */
    private void postInfo() {
        if (isEdit == "") {
            warningParm.fileUrl = UrlImage;
            if(warningParm.fileUrl == ""){
                AlertHelper.getInstance(context).showCenterToast("请上传展示图片");
            }
            mPresenter.addWarning(context, Message.obtain(this), warningParm);
        }
    }

    /**
     * Each upload carries the login company and user ids and the folder "agirc"; its arg2 is
     * stamped with the current round so the reply can be matched.
     */
    private void uploadMultiFile(String filePath) {
        UpLoadFile upLoad = new UpLoadFile();
        upLoad.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        upLoad.userId = CommDateGlobal.getLoginResultInfo(context).id;
        upLoad.file = filePath;
        upLoad.folder = "agirc";
        Message msg = Message.obtain(this);
        msg.arg2 = uploadRound;
        mPresenter.uploadMultiFile(context, msg, upLoad);
    }

    @Override
    public ManagerPresenter obtainPresenter() {
        return new ManagerPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 在界面显示已选择的图像
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            // 图片、视频选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> newlist = new ArrayList<>();
            for (LocalMedia media : selectList) {
                newlist.add(media.getPath());
            }
            inputImgView.loadUrlImageDate(newlist, selectList);
        }
        // The area page returns result code 11005 with a "selectData" list of areas.
        if(requestCode == 11005 && resultCode == 11005){
                    areaName = "";
                    areaId = "";
            ArrayList<DisasterData.AreaResult.ListBean> selectList = (ArrayList) data.getExtras().getSerializable("selectData");
                    // Builds comma-joined names and ids: areas {1,"A"} and {2,"B"} give "A,B" and
                    // "1,2" once the trailing comma is cut; an empty list leaves both "".
                    for (DisasterData.AreaResult.ListBean info : selectList) {
                        areaName += info.name + ",";
                        areaId += info.id + ",";
                    }
                    int indx = areaName.lastIndexOf(",");
                    if (indx != -1) {
                        areaName = areaName.substring(0, indx) + areaName.substring(indx + 1, areaName.length());
                    }
                    areaName.substring(0, Math.max(0, areaName.length() - 1));
                    int areaIndx = areaId.lastIndexOf(",");
                    if (areaIndx != -1) {
                        areaId = areaId.substring(0, areaIndx) + areaId.substring(areaIndx + 1, areaId.length());
                    }
                    areaId.substring(0, Math.max(0, areaId.length() - 1));
                    // Replaces any earlier selection and shows the new names on the area row.
                    warningParm.areaId = areaId;
                    warningParm.areaName = areaName;
                    selectAreaView.setTextValue("发布区域", areaName, "请选择发布区域");
        }
    }
}
