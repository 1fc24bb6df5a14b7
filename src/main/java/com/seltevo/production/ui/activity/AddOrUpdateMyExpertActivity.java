/*
 * Builds a form screen for adding or editing one expert entry of the logged-in user. initData
 * checks the intoType and info extras, parses the expert from JSON and seeds one shared
 * ExpertEditInfoParam. It then asks UserPresenter for the category list and builds the form rows;
 * every row callback writes its input back into that same param object. The category reply arrives
 * through handleMessage as what 10102 and refills the category picker. The bar's right text runs
 * savePurchase, which adds when intoType is 0 and updates otherwise; a reply of 1 or 1018 closes
 * the screen, and 1018 first posts refresh events.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.xdzs.com.customview.MyPageEditMulView;
import android.xdzs.com.customview.MyPageEditView;
import android.xdzs.com.customview.common.CrPage.SelectEditView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.user.entity.ExpertCategoryData;
import com.seltevo.component.user.entity.ExpertUserData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Reached through this route path; callers must put both the intoType and info extras, or initData
 * shows an error toast and finishes.
 */
@RouterAnno(
        desc = "添加.编辑我的专家页面",
        hostAndPath = "production/demand/addorupdate"
)
public class AddOrUpdateMyExpertActivity extends BaseActivity<UserPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;

    /**
     * Set in initData and cleared in onDestroy; every AlertHelper and login lookup goes through
     * it.
     */
    Context context;
    /**
     * 0 selects the add flow and any other value the edit flow; it picks both the title prefix and
     * which presenter call savePurchase makes.
     */
    int intoType = 0;
    String nameTilte = "";
    ExpertUserData.ExpertInfo myExpertInfo;
    /**
     * The single request body; the form callbacks write into it and savePurchase sends it.
     */
    ExpertUserData.ExpertEditInfoParam expertEditInfoParam = null;
    /**
     * Raw categories from the latest reply; commonDataList holds the picker entries mapped from
     * them.
     */
    List<ExpertCategoryData.CatgoryInfo> catgoryInfoList = new ArrayList<>();
    List<OptionPickerData.CommonData> commonDataList = new ArrayList<>();


    @Override
    public int initView(Bundle savedInstanceState) {
        // Fully qualified because the imported R belongs to com.seltevo.aac, not to the production
        // module that owns this layout.
        return com.seltevo.production.R.layout.production_activity_common_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();
        // The return keeps the rest of initData from running on a missing bundle or key.
        if (bundle == null ||
                !bundle.containsKey("intoType")
                || !bundle.containsKey("info")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }

        // Every prefilled value below and in initLayout is read from this parsed object.
        myExpertInfo = ComCheckhelper.getJsonToObject(bundle.getString("info"), ExpertUserData.ExpertInfo.class);

        intoType = bundle.getInt("intoType");

        expertEditInfoParam = new ExpertUserData.ExpertEditInfoParam();
        // In add mode category stays unset, so savePurchase refuses to save until a category is
        // picked; edit mode copies category as text (3 becomes "3") and remark.
        if (intoType == 0) {
            nameTilte = "添加";
        } else {
            nameTilte = "编辑";
            expertEditInfoParam.category = myExpertInfo.category + "";
            expertEditInfoParam.remark = myExpertInfo.remark;

        }
        ll_barMenu.setMidText(nameTilte + "我的专家");
        // companyNo and userId come from the stored login, not from the passed expert.
        expertEditInfoParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        expertEditInfoParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
        // An empty or null alias falls back to the nickname, so the alias row is never blank when
        // a nickname exists.
        expertEditInfoParam.aliasName = ComCheckhelper.isNullOrEmpty(myExpertInfo.aliasName) ? myExpertInfo.nickName : myExpertInfo.aliasName;
        expertEditInfoParam.phone = myExpertInfo.phone;
        expertEditInfoParam.expertId = myExpertInfo.expertId + "";

        LogHelper.e("curry==", "expertEditInfoParam.aliasName==" + expertEditInfoParam.aliasName);
        // serviceCategorySuccess writes to selectCategoryItem, which exists only once initLayout
        // has run.
        getMyExpertCategoryList();
        initLayout();
    }

    @Override
    public void initListener() {
        // The back icon closes without saving; NoDoubleClickListener filters rapid repeat taps.
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                finish();
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                savePurchase();
            }
        });

    }

    /**
     * Requires a category, then shows a loading dialog that hideLoading or showMessage later
     * dismisses, and sends the add or update request depending on intoType.
     */
    private void savePurchase() {
        if (ComCheckhelper.isNullOrEmpty(expertEditInfoParam.category)) {
            AlertHelper.getInstance(context).showToast("请选择专家分类");
            return;
        }
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
        if (intoType == 0) {
            mPresenter.saveMyExpertInfo(context, Message.obtain(this), expertEditInfoParam);
        } else {
            // Update requests carry the record id as text, while expertId identifies the expert.
            expertEditInfoParam.id = myExpertInfo.recordId + "";
            if (ComCheckhelper.isNullOrEmpty(expertEditInfoParam.id)) {
                AlertHelper.getInstance(context).showToast("参数错误！");
                finish();
            }
            mPresenter.updateMyExpertInfo(context, Message.obtain(this), expertEditInfoParam);
        }

    }


    /**
     * Asks for up to 100 categories in a single page, using the user's company as both companyNo
     * and selectCompanyNo; the reply comes back as what 10102.
     */
    void getMyExpertCategoryList() {
        ExpertUserData.ExpertInfoParam expertInfoParam = new ExpertUserData.ExpertInfoParam();
        expertInfoParam.pageNo = 1;
        expertInfoParam.pageSize = 100;
        expertInfoParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        expertInfoParam.selectCompanyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        expertInfoParam.userId = CommDateGlobal.getLoginResultInfo(context).id;

        // Message.obtain(this) routes the presenter's reply to this activity's handleMessage.
        mPresenter.getExpertSelfCategoryList(context, Message.obtain(this), expertInfoParam);
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));

    }


    /**
     * Reused for the alias row and then the phone row, so after initLayout it references the phone
     * row.
     */
    MyPageEditView editNameView;

    /**
     * Kept as a field so serviceCategorySuccess can refill it when the categories arrive.
     */
    SelectEditView selectCategoryItem;

    public void initLayout() {

        // Alias row, prefilled with the alias resolved in initData; every change is stored in
        // aliasName.
        editNameView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String s) {
                expertEditInfoParam.aliasName = s;

            }
        });
        editNameView.setTextValue("专家别名", expertEditInfoParam.aliasName, 40, "请输入");
        ll_main_layout.addView(editNameView);

        editNameView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String s) {
                expertEditInfoParam.phone = s;

            }
        });
        // Phone row, prefilled from the parsed expert; changes go to expertEditInfoParam.phone.
        editNameView.setTextValue("联系方式", myExpertInfo.phone, 40, "请输入");
        ll_main_layout.addView(editNameView);

        // CodeBack stores the chosen option's code as the category, which is the value
        // savePurchase checks.
        selectCategoryItem = new SelectEditView(context, new SelectEditView.ICallBack() {
            @Override
            public void CodeBack(String code) {
                expertEditInfoParam.category = code;
            }

            @Override
            public void onClickItem(String s) {

            }
        });
        // commonDataList is still empty at this point; the current category is passed so it can be
        // preselected once serviceCategorySuccess supplies the options.
        selectCategoryItem.setTextValueByCode(nameTilte + "专家分类:", "请选择", commonDataList, false, myExpertInfo.category + "");

        ll_main_layout.addView(selectCategoryItem);


        // Multi-line remark row; changes go to expertEditInfoParam.remark.
        MyPageEditMulView editMulView = new MyPageEditMulView(context, new MyPageEditMulView.ICoallBack() {

            @Override
            public void onClickItem(String s) {
                expertEditInfoParam.remark = s;
            }
        });
        editMulView.setTextValue("备注", myExpertInfo.remark, true, 1, 250, "请输入...");
        ll_main_layout.addView(editMulView);


    }


    /**
     * Left empty because savePurchase shows the loading dialog itself.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();

    }

    /**
     * Only dismisses the loading dialog; the message text is not displayed.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();

    }

    @Override
    public void handleMessage(Message message) {
        // 1 shows a success toast and closes; 1018 notifies other screens and closes; 10102
        // carries the category list.
        switch (message.what) {


            case 1:
                AlertHelper.getInstance(context).showToast("添加成功！");
                message = new Message();
                message.what = 1000;
                finish();
                break;

            case 1018:
                // The same android.os.Message, what 10101, is posted under two tags so both the
                // expert list and the detail screen subscribers refresh.
                android.os.Message messages = new android.os.Message();
                messages.what = 10101;
                EventBus.getDefault().post(messages, "REFRESH_EXPERT_FREASH_LIST_MESSAGE");
                EventBus.getDefault().post(messages, "REFRESH_EXPERT_FREASH_DETAILS_MESSAGE");

                finish();
                break;

            case 10102://我的专家分类类型
                serviceCategorySuccess(message.obj);
                break;
        }


    }

    /**
     * Maps each category to a picker entry with name from typeName and typeId as both id and num,
     * e.g. typeId 5 gives id 5 and num "5". The entries are appended to commonDataList, and the
     * picker is then reapplied with the current category so the preselection can resolve.
     */
    public void serviceCategorySuccess(Object obj) {

        ExpertCategoryData.ExpertCategoryResult result = (ExpertCategoryData.ExpertCategoryResult) obj;

        catgoryInfoList.clear();

        if (result != null && result.list != null && result.list.size() > 0) {
            catgoryInfoList.addAll(result.list);
        }
        if (catgoryInfoList != null) {

            for (ExpertCategoryData.CatgoryInfo catgoryInfo : catgoryInfoList) {
                OptionPickerData.CommonData commonData = new OptionPickerData.CommonData();
                commonData.name = catgoryInfo.typeName;
                commonData.id = catgoryInfo.typeId;
                commonData.num = catgoryInfo.typeId + "";
                commonDataList.add(commonData);
            }
            selectCategoryItem.setTextValueByCode(nameTilte + "专家分类:", "请选择", commonDataList, false, myExpertInfo.category + "");

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    /**
     * context is nulled before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        context = null;
        super.onDestroy();
    }

}
