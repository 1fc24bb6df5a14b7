/*
 * Screen for creating or editing one insurance service item. initData picks the mode from the
 * launch extras, and initLayout builds form rows that write straight into addInsuranceParam.
 * saveInsurance uploads any local cover images, then asks the presenter to add or edit. Each local
 * file gets its own upload request; handleMessage collects the results and submits only once every
 * upload of the current round has answered. The mode flag TAG, the picture lists, UrlImage and
 * uploadRound are shared state across these steps.
 */
package com.seltevo.servicecomponent.ui.activity;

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
import android.xdzs.com.customview.common.uitl.CommonUtil;

import butterknife.BindView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.serverscomponent.entity.ServerItemData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.servicecomponent.R;
import com.seltevo.servicecomponent.persenter.InsurancePresenter;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * InsuranceMainActivity opens this screen with extras catId and type for add mode; edit mode
 * instead expects a tag key plus an info JSON string.
 */
@RouterAnno(desc = "添加项目",
        hostAndPath = "servers/insuranceItem/add")
public class InsuranceItemActivity extends BaseActivity<InsurancePresenter> implements IView {
    Context context;
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(com.seltevo.aac.R.id.ll_main_layout)
    LinearLayout mLlMainLayout;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(com.seltevo.aac.R.id.tv_issue)
    Button mTvIssue;
    public int tab_catId;

    //图片选择
    InputImgView inputImgView;
    //名称、价格
    MyPageEditView editNameView;
    MyPageEditView editPriceView;
    //图片选择控件返回的图片列表

    List<String> uploadPicList = new ArrayList<>();

    /**
     * In edit mode this holds the cover already on the server (servicePath plus cover) and is the
     * picker's starting content; it is cleared as soon as the picker reports a new list.
     */
    List<String> image = new ArrayList<>();
    //上传成功的图片列表
    List<String> uploadSuccessPicList = new ArrayList<>();
    int uploadRound = 0;   //本轮上传的序号
    //进行更新图片上传的列表
    List<String> updatePicList =new ArrayList<>();
    /**
     * Comma-separated cover names built during a save: remote names come first, then uploaded
     * names in the order their responses arrive; the trailing comma is cut before submitting.
     */
    String UrlImage = "";

    /**
     * Holds the form values in both modes; in edit mode it is only a scratch copy whose name,
     * price and brief are moved into alterInsurance at save time.
     */
    ServerItemData.AddInsurance addInsuranceParam = null;
    /**
     * Set only in edit mode and null in add mode, so any read must be guarded by TAG being 100100.
     */
    ServerItemData.InsuranceInfoResult info = null;
    ServerItemData.AlterInsurance alterInsurance = null;

    public int TAG = 10010;//10010 添加状态  100100 编辑状态

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.servers_insurance_item_add;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // getExtras is null when the Intent carried no extras; then neither branch runs, TAG stays
        // 10010 and the form opens in add mode with no companyNo, userId or catId set.
        Bundle bundle = getIntent().getExtras();
        //赋予初始值
        addInsuranceParam = new ServerItemData.AddInsurance();
        if (bundle != null) {
            // Edit mode is chosen by the presence of the tag key alone, and its value is never
            // read. alterInsurance gets the parsed item's id plus the logged-in company and user.
            if(bundle.containsKey("tag")){//编辑状态
                info = new ServerItemData.InsuranceInfoResult();
                info = ComCheckhelper.getJsonToObject(bundle.getString("info"), ServerItemData.InsuranceInfoResult.class);
                TAG = 100100;//编辑状态
                mLlBarMenu.setMidText("编辑项目");
                alterInsurance = new ServerItemData.AlterInsurance();
                alterInsurance.id = info.id;
                alterInsurance.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
                alterInsurance.userId = CommDateGlobal.getLoginResultInfo(context).id;
                //编辑数据赋值
                addInsuranceParam.name = info.name;
                // Pre-filling name, price and brief means saving without touching a field resends
                // the stored value, since the row callbacks only overwrite these fields when the
                // user edits them.
                addInsuranceParam.price = info.price;
                addInsuranceParam.brief = info.brief;
            }else if(bundle.containsKey("catId")){//添加状态
                //商家CompanyNo 和userId
                addInsuranceParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
                addInsuranceParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
                // catId is the category of the tab selected in InsuranceMainActivity, and type
                // arrives as a string.
                addInsuranceParam.catId = bundle.getInt("catId");
                addInsuranceParam.type = bundle.getString("type");
            } else {
                // Extras with neither key close the screen, but initLayout below still runs,
                // because finish only schedules the close.
                AlertHelper.getInstance(context).showCenterToast("Tab参数错误！");
                finish();
            }
        }

        // Must come after the mode is decided, because initLayout reads TAG and info to pre-fill
        // the rows.
        initLayout();

    }

    @Override
    public void initListener() {
        //返回
        mLlBarMenu.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //确认添加
        mTvIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveInsurance();
            }
        });


    }

    @Override
    public InsurancePresenter obtainPresenter() {
        return new InsurancePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Only the name is required. Each call starts a new upload round, so responses to an earlier
     * press are dropped in handleMessage, and it rebuilds the cover string from scratch.
     */
    public void saveInsurance(){
        if(ComCheckhelper.isNullOrEmpty(addInsuranceParam.name)){
            AlertHelper.getInstance(context).showToast("请填写项目名称");
            return;
        }
        uploadRound++;
        uploadSuccessPicList.clear();
        updatePicList.clear();
        UrlImage = "";
        for (String path : uploadPicList){//本地图片加入上传列表，网络已上传图片拼接处理
            if(path.startsWith("http")){//判断是否已经是网络地址
                UrlImage+=CommonUtil.getLastString(path)+",";
            }else {
                updatePicList.add(path);
            }
        }
        // All local files are uploaded at once, and the submit happens in handleMessage after the
        // last response; with nothing local the item is submitted right away.
        if(updatePicList.size()>0){
            for (String path : updatePicList){//上传本地图片
                uploadMultiFile(path);
            }
        }else{
            AlertHelper.getInstance(context).showLoading(this, "保存中...");
            // Edit copies the form values into alterInsurance and keeps the item's original type;
            // add sends addInsuranceParam as built in initData.
            if(TAG==100100){//编辑
                alterInsurance.name = addInsuranceParam.name;
                alterInsurance.price = addInsuranceParam.price;
                alterInsurance.brief = addInsuranceParam.brief;
                alterInsurance.type = info.type;
                mPresenter.editInsurance(context, Message.obtain(this), alterInsurance);
            }else {
                mPresenter.addInsurance(context, Message.obtain(this), addInsuranceParam);
            }
        }
    }

    ;

    /**
     * Builds the rows in display order: name, price, brief, details, then the cover picker. Each
     * row's callback writes its text into addInsuranceParam, so saving reads the model, not the
     * views.
     */
    public void initLayout() {
        //名称
        editNameView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String str) {
                addInsuranceParam.name = str;
            }
        });
        if(TAG ==100100){
            editNameView.setTextValue("名称", info.name, 40, "请输入项目名称");
        }else {
            editNameView.setTextValue("名称", "", 40, "请输入项目名称");
        }
        mLlMainLayout.addView(editNameView);

        //价格
        editPriceView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String str) {
                addInsuranceParam.price =  str;
            }
        });
        // In edit mode the price row is added only when the item has a price; otherwise the row
        // never appears and price keeps what initData copied.
        if(TAG ==100100){
            if(!ComCheckhelper.isNullOrEmpty(info.price)) {
                editPriceView.setTextValue("价格", info.price+"", 40, "请输入项目价格");
                mLlMainLayout.addView(editPriceView);
            }
        }else {
            editPriceView.setTextValue("价格", "", 40, "请输入项目价格");
            mLlMainLayout.addView(editPriceView);
        }

        //简介
        MyPageEditMulView moreEditView = new MyPageEditMulView(context, new MyPageEditMulView.ICoallBack() {
            @Override
            public void onClickItem(String str) {
                addInsuranceParam.brief = str;
            }
        });
        if(TAG ==100100){
            moreEditView.setTextValue("简介", info.brief, true, 1, 150, "请输入...");
        }else {
            moreEditView.setTextValue("简介", "", true, 1, 150, "请输入...");
        }
        mLlMainLayout.addView(moreEditView);

        //详情
        MyPageEditMulView editMulView = new MyPageEditMulView(context, new MyPageEditMulView.ICoallBack() {
            @Override
            public void onClickItem(String str) {
                addInsuranceParam.content = str;
            }
        });
        // Details starts empty in both modes; unlike brief, it is never pre-filled from info.
        editMulView.setTextValue("详情", "", true, 1, 50, "请到pc修改...",true);
        mLlMainLayout.addView(editMulView);

        // Only a non-empty cover gives the picker a starting image, addressed as servicePath
        // joined to cover.
        if(TAG ==100100) {
            //封面图片
            if (!ComCheckhelper.isNullOrEmpty(info.cover)) {
                image.add(info.servicePath + info.cover);
            }
        }

        inputImgView = new InputImgView(context, new InputImgView.ICallBack() {
            @Override
            public void CodeBack(List<String> mlistPhotoUrl) {
                // The picker reports its whole selection, so the preset cover list is dropped and
                // uploadPicList becomes exactly the picker's list, which saveInsurance later
                // splits into remote and local entries.
                image.clear();
                uploadPicList.clear();
                uploadPicList.addAll(mlistPhotoUrl);
            }
        });
        inputImgView.setValue("封面图", image, 1);
        mLlMainLayout.addView(inputImgView);

    }

    ;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10086 with RESULT_OK is handled; the picked media's paths go back to
        // inputImgView together with the original LocalMedia list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case 10086:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    ArrayList<String> newlist = new ArrayList<>();
                    for (LocalMedia localMedia : selectList) {
                        newlist.add(localMedia.getPath());
                    }
                    inputImgView.loadUrlImageDate(newlist, selectList);
                    break;
            }
        }

    }

    /**
     * Sends one upload into folder agirc; arg2 tags the message with the current round so
     * handleMessage can tell this response from an older save's.
     */
    private void uploadMultiFile(String path) {
        UpLoadFile upLoad = new UpLoadFile();
        upLoad.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        upLoad.userId = CommDateGlobal.getLoginResultInfo(context).id;
        upLoad.file = path;
        upLoad.folder = "agirc";
        Message msg = Message.obtain(this);
        msg.arg2 = uploadRound;
        mPresenter.uploadMultiFile(context, msg, upLoad);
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
        // The message text is not shown; this only closes the loading dialog.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void handleMessage(Message message) {

        // what 1 means the save succeeded. It posts what 1001 under the tag
        // "INSURANCE_ADD_EDIT_REFRESH" so listeners can reload, then closes.
        switch (message.what) {
            case 1:
                AlertHelper.getInstance(context).showToast("添加成功！");
                android.os.Message msg = new android.os.Message();
                msg.what = 1001;
                EventBus.getDefault().post(msg, "INSURANCE_ADD_EDIT_REFRESH");
                finish();
                break;
            case 2:
                if (message.arg2 != uploadRound) {
                    break; // a result from an earlier submit
                }
                UpLoadResult result = (UpLoadResult) message.obj;
                // A failed upload clears this round's successes and stops; the user must press
                // save again, which starts a fresh round.
                if(result==null||result.filePath==null){
                    uploadSuccessPicList.clear();
                    AlertHelper.getInstance(context).showToast("上传失败，请重新操作！");
                    return;
                }
                uploadSuccessPicList.add(result.fileName);
                UrlImage += result.fileName + ",";
                LogHelper.e("+=======1111111=====",""+uploadSuccessPicList.size());
                LogHelper.e("+=======2222222222222222=====",""+updatePicList.size());
                // When the success count reaches updatePicList's size, every local file of this
                // round is uploaded. Example: remote part "R," plus two uploads f1 and f2 grow
                // UrlImage to "R,f1,f2,".
                if (uploadSuccessPicList.size() == updatePicList.size()) {
                    // Every append ends in a comma, so the last comma is the trailing one; cutting
                    // it turns "R,f1,f2," into "R,f1,f2".
                    int indx = UrlImage.lastIndexOf(",");
                    if (indx != -1) {
                        UrlImage = UrlImage.substring(0, indx) + UrlImage.substring(indx + 1, UrlImage.length());
                    }
                    UrlImage.substring(0, UrlImage.length() - 1);

                    // Same add or edit choice as the direct path in saveInsurance, but here the
                    // joined names are also set as the cover.
                    if(TAG ==100100){
                        alterInsurance.name = addInsuranceParam.name;
                        alterInsurance.price = addInsuranceParam.price;
                        alterInsurance.brief = addInsuranceParam.brief;
                        alterInsurance.type = info.type;
                        alterInsurance.cover = UrlImage;
                        AlertHelper.getInstance(context).showLoading(this, "保存中...");
                        mPresenter.editInsurance(context, Message.obtain(this), alterInsurance);

                    }else {
                        AlertHelper.getInstance(context).showLoading(this, "保存中...");
                        addInsuranceParam.cover = UrlImage;
                        mPresenter.addInsurance(context, Message.obtain(this), addInsuranceParam);
                    }

                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the picker view and context, and sets TAG to 0 so it matches neither mode, before
        // the base class tears down.
        if (inputImgView != null) {
            inputImgView = null;
        }
        TAG = 0;
        context = null;
        super.onDestroy();
    }
}
