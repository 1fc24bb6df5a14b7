/*
 * Builds a form for creating or editing a subsidy application (title, type picker, amount,
 * details, pictures) and saves it through FarmPresenter. initData fills subsidyParm from the
 * optional "info" extra, requests the policy types and builds the form views, whose callbacks
 * write straight into subsidyParm. On submit, pictures already on the server are turned back into
 * stored names while local pictures are uploaded. handleMessage gathers each upload reply of the
 * current round and, once all have succeeded, calls postInfo, which adds or edits depending on the
 * "type" extra. Presenter replies all arrive in handleMessage, told apart by message.what.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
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
import com.seltevo.production.entity.SubsidyData;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 补贴申请
 */
@RouterAnno(
        desc = "新增补贴申请",
        hostAndPath = "production/productionsubsidy/add/main",
        interceptorNames = "user.isLogin"
)
public class SubsidyApplicationActivity extends BaseActivity<FarmPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.ll_main_layout)
    LinearLayout mLlMainLayout;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    Context context;
    /**
     * Holds the "type" extra; empty means postInfo adds a new record, any other value makes it
     * edit the existing one.
     */
    String isEdit = "";
    @BindView(com.seltevo.production.R.id.tv_push_bt)
    Button mTvPushBt;
    @BindView(R.id.bb_bt)
    PercentLinearLayout mBbBt;
    MyPageEditView editNameView;
    MyPageEditView editMoneyView;
    InputImgView inputImgView;
    SelectItemView selectPolicyItem;
    /**
     * Request body shared by the form callbacks, the submit checks and postInfo; each view
     * callback writes its value here as the user edits.
     */
    SubsidyData.SubsidyParm subsidyParm;
    /**
     * Record parsed from the "info" extra, null when no extra was given; its servicePath and cover
     * are read again on submit and in postInfo.
     */
    SubsidyData.SubsidyListResult.ListBean infoData;
    CommonAdapter mImageAdapter;
    /**
     * Comma-joined stored picture names sent as cover, rebuilt on every submit; names a.jpg and
     * b.jpg end up as "a.jpg,b.jpg" once the trailing comma is cut.
     */
    String UrlImage = "";

    /**
     * Full URLs of the record's existing pictures used to fill the picture view; the picture
     * callback empties it, so an empty list tells postInfo the pictures were changed.
     */
    List<String> image = new ArrayList<String>();
    /**
     * Local paths to upload in the current round; its size is the count handleMessage waits for
     * before saving.
     */
    List<String> updatePicList = new ArrayList<String>();

    /**
     * Current pictures reported by the picture view, mixing server URLs (starting with http) and
     * local paths.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    List<String> uploadSuccessPicList = new ArrayList<>();
    /**
     * Copied into arg2 of every upload request so replies can be matched to the submit that sent
     * them.
     */
    int uploadRound = 0;   //本轮上传的序号
    /**
     * Options for the type picker, built from the policy reply; each holds a policy name and its
     * id.
     */
    List<OptionPickerData.CommonData> showTypeList = new ArrayList<>();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(this).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // Case 1 ends the screen after a save, case 2 handles one picture upload, case 3 loads the
        // policy options.
        switch (message.what) {
            case 1:
                AlertHelper.getInstance(context).showCenterToast("添加成功！");
                // The refresh message is posted under the "PRODUCT_SUBSIDY_ADD_REFRESH" tag before
                // finishing, so subscribers to that tag can reload.
                android.os.Message msg = new android.os.Message();
                msg.what = 1000;
                EventBus.getDefault().post(msg, "PRODUCT_SUBSIDY_ADD_REFRESH");
                this.finish();
                break;
            case 2:
                if (message.arg2 != uploadRound) {
                    break; // a result from an earlier submit
                }
                UpLoadResult result = (UpLoadResult) message.obj;
                // A missing result or file path counts as a failed upload: the round's successes
                // are dropped and the user must submit again, which starts a new round.
                if (result == null || result.filePath == null) {
                    uploadSuccessPicList.clear();
                    AlertHelper.getInstance(context).showToast("上传失败，请重新操作！");
                } else {
                    uploadSuccessPicList.add(result.fileName);
                    UrlImage += result.fileName + ",";
                    // Saving waits until every local picture of this round has succeeded; with two
                    // uploads, the second success triggers postInfo. New names are appended after
                    // any server names added on submit.
                    if (uploadSuccessPicList.size() == updatePicList.size()) {
                        // Cuts the final comma, so "a.jpg,b.jpg," becomes "a.jpg,b.jpg".
                        int indx = UrlImage.lastIndexOf(",");
                        if (indx != -1) {
                            UrlImage = UrlImage.substring(0, indx) + UrlImage.substring(indx + 1, UrlImage.length());
                        }
                        UrlImage.substring(0, UrlImage.length() - 1);
                        postInfo();
                    }
                }
                break;
            case 3:
                SubsidyData.PolicyResoult policyInfo = (SubsidyData.PolicyResoult) message.obj;
                // An empty list keeps the previous options and only shows a toast.
                if (policyInfo != null && policyInfo.list.size() > 0) {
                    showTypeList.clear();
                    for (int i = 0; i < policyInfo.list.size(); i++) {
                        OptionPickerData.CommonData commonData = new OptionPickerData.CommonData();
                        commonData.name = policyInfo.list.get(i).name;
                        commonData.num = policyInfo.list.get(i).id;
                        showTypeList.add(commonData);
                    }
                }else{
                    AlertHelper.getInstance(context).showCenterToast("暂时可选项");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_subsidy_application;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set first because every helper below reads the login info through context.
        context = this;
        subsidyParm = new SubsidyData.SubsidyParm();
        subsidyParm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        subsidyParm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        //---一直显示底部按钮
        mBbBt.setVisibility(View.VISIBLE);
        //----解析数据
        Bundle bundle = getIntent().getExtras();
        // A missing "type" yields "", which puts the screen in add mode.
        isEdit = bundle.getString("type", "");
        // With "info" present the form is prefilled from the JSON record, and its id in
        // subsidyParm makes the save target that record.
        if (bundle.getString("info") != null) {
            infoData = ComCheckhelper.getJsonToObject(bundle.getString("info"), SubsidyData.SubsidyListResult.ListBean.class);
            subsidyParm.id = infoData.id;
            subsidyParm.name = infoData.name;
            subsidyParm.policyId = "" + infoData.policyId;
            subsidyParm.money = infoData.money;
            subsidyParm.policyName = infoData.policyName;
            subsidyParm.content = infoData.content;
            if (infoData.cover != null && !infoData.cover.isEmpty()) {
                // cover is a comma list of names relative to servicePath; each is prefixed with
                // servicePath so the picture view gets full URLs.
                String[] temp = infoData.cover.split(",");
                for (String str : temp) {
                    image.add(infoData.servicePath + str);
                }
            }
        }
        // The policy request goes out before the form is built; its reply arrives later as case 3
        // of handleMessage.
        getpvPolicyType();
        initLayout();

    }

    @Override
    public void initListener() {
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvPushBt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Fields are checked in order title, type, amount, details, and only the first
                // empty one is reported.
                if (ComCheckhelper.isNullOrEmpty(subsidyParm.name)) {
                    AlertHelper.getInstance(context).showToast("请填写补贴标题");
                } else if (ComCheckhelper.isNullOrEmpty(subsidyParm.policyId)) {
                    AlertHelper.getInstance(context).showToast("请选择补贴类型");
                } else if (ComCheckhelper.isNullOrEmpty(subsidyParm.money)) {
                    AlertHelper.getInstance(context).showToast("请填写补贴金额");
                } else if (ComCheckhelper.isNullOrEmpty(subsidyParm.content)) {
                    AlertHelper.getInstance(context).showToast("请填写补贴详情");
                } else {
                    // Each valid submit starts a new round and resets the upload bookkeeping, so
                    // replies and names from an earlier submit are not mixed in.
                    uploadRound++;
                    uploadSuccessPicList.clear();
                    updatePicList.clear();
                    UrlImage = "";
                    for (String url : imagePaths) {
                        // http paths are pictures already stored; removing servicePath gives back
                        // the stored name, e.g. servicePath plus "a.jpg" becomes "a.jpg,".
                        if (url.startsWith("http")) {
                            UrlImage += url.replace(infoData.servicePath, "") + ",";
                        } else {
                            updatePicList.add(url);
                        }
                    }
                    // All uploads start at once and postInfo runs from handleMessage when they
                    // have all returned; with no local pictures the trailing comma is cut here and
                    // the save goes out at once.
                    if (updatePicList.size() > 0) {
                        for (String url : updatePicList) {
                            uploadMultiFile(url);
                        }
                    } else {
                        if (UrlImage.endsWith(",")) {
                            UrlImage = UrlImage.substring(0, UrlImage.length() - 1);
                        }
                        postInfo();
                    }
                }
            }
        });
    }

    /**
     * Adds the form views to mLlMainLayout in display order, prefilled from subsidyParm, so
     * initData must fill subsidyParm first; each callback copies user input back into subsidyParm
     * for the submit checks.
     */
    public void initLayout() {
        //补贴标题
        editNameView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {

            @Override
            public void onClickItem(String s) {
                subsidyParm.name = s;
            }

            @Override
            public void onFocusChange(boolean falg) {

            }
        });
        editNameView.setTextValue("补贴标题", subsidyParm.name, 40, "请输入补贴标题");
        mLlMainLayout.addView(editNameView);

        //补贴类型
        selectPolicyItem = new SelectItemView(context, new SelectItemView.ICallBack() {

            @Override
            public void CodeBack(String code) {
                subsidyParm.policyId = code;
            }
        });
        selectPolicyItem.setTextValue("补贴类型", subsidyParm.policyName, showTypeList, true,subsidyParm.policyId);
        mLlMainLayout.addView(selectPolicyItem);

        //补贴金额
        editMoneyView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {

            @Override
            public void onClickItem(String s) {
                subsidyParm.money = s;
            }

            @Override
            public void onFocusChange(boolean falg) {

            }
        });
        editMoneyView.setTextValue("补贴金额", subsidyParm.money, 40, "请输入补贴金额", "元");
        // The amount field is given the decimal number input flag.
        editMoneyView.setTextInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mLlMainLayout.addView(editMoneyView);

        //详情
        MyPageEditMulView editMulView = new MyPageEditMulView(context, new MyPageEditMulView.ICoallBack() {

            @Override
            public void onClickItem(String s) {
                subsidyParm.content = s;
            }
        });
        editMulView.setTextValue("详情", subsidyParm.content, true, 1, 250, "请输入补贴申请描述");
        mLlMainLayout.addView(editMulView);

        //相关图片
        inputImgView = new InputImgView(context, new InputImgView.ICallBack() {

            @Override
            public void CodeBack(List<String> code) {
                // Replaces imagePaths with the view's whole current list and empties image, which
                // marks the pictures as changed for postInfo.
                image.clear();
                imagePaths.clear();
                imagePaths.addAll(code);
            }
        });
        inputImgView.setValue("上传图片", image, 3);
        mLlMainLayout.addView(inputImgView);
    }

    /**
     * 保存
     */
    private void postInfo() {
        // The loading dialog stays up while the add or edit request runs.
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
        if ("".equals(isEdit)) {
            //添加一条记录
            subsidyParm.cover = UrlImage;
            mPresenter.addSubsidy(context, Message.obtain(this), subsidyParm);
        } else {
            //修改一条记录
            // image is emptied once the pictures are changed, so an empty UrlImage keeps the
            // stored cover only while they are untouched, and clears it when all were removed.
            if ("".equals(UrlImage) && !image.isEmpty()) {
                subsidyParm.cover = infoData.cover;
            } else {
                subsidyParm.cover = UrlImage;
            }
            mPresenter.editSubsidy(context, Message.obtain(this), subsidyParm);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for this request code is used; the chosen media paths and the
        // media list are handed to the picture view.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> newlist = new ArrayList<>();
            for (LocalMedia media : selectList) {
                newlist.add(media.getPath());
            }
            inputImgView.loadUrlImageDate(newlist, selectList);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    @Override
    protected void onDestroy() {
        // Drops the references to the picture view and context before the base teardown.
        if (inputImgView != null) {
            inputImgView = null;
        }
        context = null;
        super.onDestroy();
    }

    /**
     * 上传图片
     */
    private void uploadMultiFile(String filePath) {
        //图片上传
        UpLoadFile upLoad = new UpLoadFile();
        upLoad.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        upLoad.userId = CommDateGlobal.getLoginResultInfo(context).id;
        upLoad.file = filePath;
        upLoad.folder = "agirc";
        Message msg = Message.obtain(this);
        // handleMessage compares this arg2 with uploadRound to ignore replies from an earlier
        // submit.
        msg.arg2 = uploadRound;
        mPresenter.uploadMultiFile(context, msg, upLoad);
    }

    private void getpvPolicyType() {
        SubsidyData.PolicyParma parma = new SubsidyData.PolicyParma();
        // Asks for page 1 with up to 100 policy types of status "1"; the reply arrives as case 3.
        parma.page = 1;
        parma.pageSize = 100;
        parma.status = "1";
        parma.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parma.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getpvPolicyType(context, Message.obtain(this),parma);
    }

    /**
     * Gives every item space on the left, right and bottom, and space on top for the first item
     * alone, so neighbouring items are separated by one space, not two.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            } else {
                outRect.top = 0;
            }
        }
    }
}
