/*
 * Builds a disaster report form in code, copies each field's value into one DisasterAddParm
 * through view callbacks, checks the required fields on submit, and then uploads every selected
 * image. Each upload is tagged with the current submit round. Once every image of that round has
 * succeeded, the returned file names are joined into cover and the add request is sent. Presenter
 * results come back through handleMessage, switched on what: the disaster types are refilled into
 * showTypeList, uploads are counted, and a success toast is followed by a refresh event and
 * finish().
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.xdzs.com.customview.MyPageEditMulView;
import android.xdzs.com.customview.MyPageEditView;
import android.xdzs.com.customview.common.CrPage.InputImgView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.production.entity.DisasterData;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Registers the screen under the router path production/disasterreport/add. The generic parameter
 * fixes the presenter type that obtainPresenter creates.
 */
@RouterAnno(
        desc = "灾情上报",
        hostAndPath = "production/disasterreport/add"
)
public class DisasterReportActivity extends BaseActivity<FarmPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_main_layout)
    LinearLayout mLlMainLayout;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(R.id.submit_btn_right)
    Button mSubmitBtnRight;
    @BindView(R.id.ll_btn)
    PercentLinearLayout mLlBtn;

    /**
     * The form views are created in initLayout and are not bound. Their values reach disasterParm
     * only through their callbacks.
     */
    MyPageEditView editNameView;// 灾情标题
    SelectItemView selectDisasterType;// 灾情类型
    MyPageEditView editPlaceView;// 发生地点
    SelectItemView selectTimeView;// 发生时间
    MyPageEditMulView editMulView = null;
    InputImgView inputImgView;

    /**
     * Comma-joined file names returned during one upload round. Each valid submit resets it.
     */
    String UrlImage = "";
    List<String> image = new ArrayList<>();   //加载的图片
    /**
     * The picker callback replaces this list as a whole. Its size is the number of successes a
     * round needs before it saves.
     */
    List<String> imagePaths = new ArrayList<>();   //待上传的图片
    /**
     * Counts this round's successful uploads. A failure clears it.
     */
    List<String> uploadSuccessPicList = new ArrayList<>();   //已经上传过的图片
    /**
     * Raised on each submit that passes validation and copied into arg2 of every upload message,
     * so late replies from an older round can be told apart.
     */
    int uploadRound = 0;   //本轮上传的序号

    /**
     * Holds the whole request. initData sets the company and user, and the view callbacks set the
     * rest.
     */
    DisasterData.DisasterAddParm disasterParm;

    Context context;

    List<OptionPickerData.CommonData> showTypeList = new ArrayList<>();



    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_common_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set first because every helper and view below takes context.
        context = this;
        disasterParm = new DisasterData.DisasterAddParm();

        // These lines need a stored login result with a non-null user, or they throw.
        disasterParm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        disasterParm.userId = CommDateGlobal.getLoginResultInfo(context).id;

        mLlBarMenu.setMidText("灾情上报");
        mLlBarMenu.getRightText().setVisibility(View.GONE);

        mLlBtn.setVisibility(View.VISIBLE);
        mSubmitBtn.setVisibility(View.VISIBLE);
        mSubmitBtn.setText("确定");

        // The type request goes out before the layout exists. The selector gets the same
        // showTypeList object that case 3 later clears and refills in place.
        getDisasterType();//获取分类

        initLayout();//初始化布局
    }


    public void initLayout() {
        // onClickItem writes the entered text straight into disasterParm, so the submit check
        // reads the parameter object, not the view.
        editNameView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onClickItem(String code) {
                disasterParm.name = code;
            }

            @Override
            public void onFocusChange(boolean falg) {

            }
        });
        editNameView.setTextValue("灾情标题", "", 40, "请输入灾情标题");
        mLlMainLayout.addView(editNameView);

        selectDisasterType = new SelectItemView(context, new SelectItemView.ICallBack() {
            @Override
            public void CodeBack(String code) {
                disasterParm.catId = code;
            }
        });
        // catId is still null here, so no type starts out selected.
        selectDisasterType.setTextValue("灾情类型", "请选择", showTypeList, true, disasterParm.catId);
        mLlMainLayout.addView(selectDisasterType);

        editPlaceView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onClickItem(String code) {
                disasterParm.address = code;
            }

            @Override
            public void onFocusChange(boolean falg) {

            }
        });
        editPlaceView.setTextValue("发生地点", "", 40, "请输入发生地点");
        editPlaceView.setTextInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        mLlMainLayout.addView(editPlaceView);

        selectTimeView = new SelectItemView(context, new SelectItemView.ICallBack() {
            @Override
            public void CodeBack(String code) {
                disasterParm.ptime = code;
            }
        });
        selectTimeView.setTextValue("发生时间", "请选择", true, 1);
        mLlMainLayout.addView(selectTimeView);

        editMulView = new MyPageEditMulView(context, new MyPageEditMulView.ICoallBack() {
            @Override
            public void onClickItem(String code) {
                disasterParm.content = code;
            }
        });
        editMulView.setTextValue("详情", "", true, 1, 250, "请输入灾情详细描述");
        mLlMainLayout.addView(editMulView);

        inputImgView = new InputImgView(context, new InputImgView.ICallBack() {
            @Override
            public void CodeBack(List<String> code) {
                // Clear-then-addAll keeps the same list object and mirrors the picker's full
                // current selection rather than appending to it.
                imagePaths.clear();
                imagePaths.addAll(code);
            }
        });
        inputImgView.setValue("上传图片", image, 3);
        mLlMainLayout.addView(inputImgView);
    }

    @Override
    public void initListener() {
        // The back arrow finishes the screen without saving.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        mSubmitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The first empty field in this order stops the submit with a toast. The image
                // check comes only after all four pass.
                if (ComCheckhelper.isNullOrEmpty(disasterParm.name)) {
                    AlertHelper.getInstance(context).showToast("请填写灾情标题");
                } else if (ComCheckhelper.isNullOrEmpty(disasterParm.catId)) {
                    AlertHelper.getInstance(context).showToast("请选择灾情类型");
                } else if (ComCheckhelper.isNullOrEmpty(disasterParm.address)) {
                    AlertHelper.getInstance(context).showToast("请填写灾情金额");
                } else if (ComCheckhelper.isNullOrEmpty(disasterParm.ptime)) {
                    AlertHelper.getInstance(context).showToast("请填写灾情详情");
                } else {
                    // The round is raised before any upload starts, so replies from an earlier
                    // submit no longer match arg2. It is raised even when no images are chosen and
                    // nothing is sent.
                    uploadRound++;
                    uploadSuccessPicList.clear();
                    UrlImage = "";
                    if (imagePaths.size() > 0) {
                        // One request is sent per path. Replies can arrive in any order, so file
                        // names are joined in arrival order, not selection order.
                        for (String url : imagePaths) {
                            uploadMultiFile(url);
                        }
                    } else {
                        AlertHelper.getInstance(context).showToast("请上传图片");
                    }
                }
            }
        });
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1: {
                AlertHelper.getInstance(context).showCenterToast("添加成功！");
                // Posts a plain android.os.Message under the tag PRODUCT_COMMON_REFRESH. Only
                // subscribers listening on that tag receive it.
                android.os.Message messages2 = new android.os.Message();
                messages2.what = 1066;
                EventBus.getDefault().post(messages2, "PRODUCT_COMMON_REFRESH");
                finish();
                break;
            }
            case 2: {
                if (message.arg2 != uploadRound) {
                    break; // a result from an earlier submit
                }
                UpLoadResult result = (UpLoadResult) message.obj;
                // Success is judged by filePath, but fileName is what is stored and joined.
                if (result != null && result.filePath != null) {
                    uploadSuccessPicList.add(result.fileName);
                    UrlImage += result.fileName + ",";
                    //所有照片上传成功后再保存
                    if (uploadSuccessPicList.size() == imagePaths.size()) {
                        int indx = UrlImage.lastIndexOf(",");
                        if (indx != -1) {
                            UrlImage = UrlImage.substring(0, indx) + UrlImage.substring(indx + 1, UrlImage.length());
                        }
                        UrlImage.substring(0, UrlImage.length() - 1);
                        disasterParm.cover = UrlImage;
                        // The loading dialog is shown here by hand because showLoading is empty.
                        // hideLoading closes it.
                        AlertHelper.getInstance(context).showLoading(this, "保存中...");
                        mPresenter.addDisaster(context, Message.obtain(this), disasterParm);
                    }
                } else {
                    // The count starts again from zero. After one failure, the other uploads of
                    // this round can reach at most imagePaths.size() - 1 successes, so nothing is
                    // saved until the user submits again and a new round starts.
                    uploadSuccessPicList.clear();
                    AlertHelper.getInstance(context).showToast("上传失败，请重新操作！");
                }
                break;
            }
            case 3: {
                //获取灾情类型
                DisasterData.DisasterTypeResult policyInfo = (DisasterData.DisasterTypeResult) message.obj;
                // A non-null result is expected to carry a non-null list. An empty list leaves
                // showTypeList as it was.
                if (policyInfo != null && policyInfo.list.size() > 0) {
                    // The list is refilled in place rather than replaced, so the selector built in
                    // initLayout keeps holding this same object.
                    showTypeList.clear();
                    for (int i = 0; i < policyInfo.list.size(); i++) {
                        OptionPickerData.CommonData commonData = new OptionPickerData.CommonData();
                        commonData.name = policyInfo.list.get(i).name;
                        // The type id is stored as the option's num, next to its display name.
                        commonData.num = policyInfo.list.get(i).id;
                        showTypeList.add(commonData);
                    }
                } else {
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            }
        }
    }

    /**
     * Left empty. The save flow shows its own loading dialog in handleMessage.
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

    @Override
    public FarmPresenter obtainPresenter() {
        // The presenter is built from the application component found through this activity.
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    private void uploadMultiFile(String filePath) {
        UpLoadFile upLoad = new UpLoadFile();
        upLoad.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        upLoad.userId = CommDateGlobal.getLoginResultInfo(context).id;
        upLoad.file = filePath;
        upLoad.folder = "agirc";
        Message msg = Message.obtain(this);
        // Stamps the round that was current when the request was sent. Case 2 compares it with
        // uploadRound.
        msg.arg2 = uploadRound;
        mPresenter.uploadMultiFile(context, msg, upLoad);
    }

    private void getDisasterType() {
        DisasterData.DisasterTypeParm parm = new DisasterData.DisasterTypeParm();
        // Only the first page, of up to 99 types, is requested.
        parm.page = 1;
        parm.pageSize = 99;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        mPresenter.getDisasterType(context, Message.obtain(this), parm);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with request code 10086 and RESULT_OK are handled. The chosen media paths
        // and LocalMedia entries go to inputImgView together.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> newlist = new ArrayList<>();
            for (LocalMedia media : selectList) {
                newlist.add(media.getPath());
            }
            inputImgView.loadUrlImageDate(newlist, selectList);
        }
        // Calls super after local handling, so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
