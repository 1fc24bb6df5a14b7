/*
 * Screen for creating or editing a product category. initData reads the parent id, name, type and
 * remark from intent extras and builds either a save or an update record stamped with the
 * logged-in company number and user id. initLayout then adds name and remark rows whose callbacks
 * copy typed text into that record. Tapping the navigator's right text checks the name, shows a
 * loading dialog and hands the record to UserPresenter. Its reply arrives in handleMessage, which
 * on success posts two EventBus messages and finishes.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.xdzs.com.customview.MyPageEditView;
import android.xdzs.com.customview.MyPageItemView;

import butterknife.BindView;

import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;

import org.simple.eventbus.EventBus;

public class AddExpertCategoryActivity extends BaseActivity<UserPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;

    /**
     * initData creates only one of these two records, chosen by type; the other stays null for the
     * life of the screen.
     */
    ProductData.SaveCategoryInfo saveCatgoryInfo = null;
    ProductData.UpdateCategoryInfo updateCategoryInfo = null;

    /**
     * In create mode this is the parent category's id; in edit mode it is the category's own id
     * and is copied into typeId.
     */
    int parentId = 0;
    String parentName;
    // 1 creates a new category, any other value edits an existing one
    int type = 0;
    String remark;
    Context context;

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout comes from the production module's R class, written out in full because the
        // imported R belongs to another module.
        return com.seltevo.production.R.layout.production_category_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        // getExtras must not be null; a missing int key reads as 0, and the string keys fall back
        // to an empty string.
        parentId = getIntent().getExtras().getInt("parentId");
        parentName = getIntent().getExtras().getString("parentName","");
        type = getIntent().getExtras().getInt("parentType");
        remark = getIntent().getExtras().getString("parentRemark","");
        if(type == 1)
        {
            saveCatgoryInfo = new ProductData.SaveCategoryInfo();
            saveCatgoryInfo.parentId = parentId;
            saveCatgoryInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            saveCatgoryInfo.userId = CommDateGlobal.getLoginResultInfo(context).id;
        }
        else
        {
            updateCategoryInfo = new ProductData.UpdateCategoryInfo();
            updateCategoryInfo.typeId = parentId;
            updateCategoryInfo.typeName = parentName;
            updateCategoryInfo.remark = remark;
            updateCategoryInfo.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            updateCategoryInfo.userId = CommDateGlobal.getLoginResultInfo(context).id;
        }
        initLayout();
    }

    @Override
    public void initListener() {

        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Leaving by the back arrow submits nothing, so text typed into the rows is
                // dropped.
                finish();
            }
        });

        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right-hand text is the save action, and type picks the same record that
                // initData built.
                if(type == 1)
                {
                    saveCategory();
                }
                else
                {
                    updateCategory();
                }
            }
        });
    }

    private void saveCategory() {
        // In create mode only the name row's callback sets typeName, so an untouched row leaves it
        // null and the method stops here with a toast.
        if(ComCheckhelper.isNullOrEmpty(saveCatgoryInfo.typeName))
        {
            AlertHelper.getInstance(context).showToast("请填写分类名称");
            return;
        }
        // This loading dialog is closed by hideLoading or showMessage.
        AlertHelper.getInstance(context).showLoading(AddExpertCategoryActivity.this, "保存中...");
        mPresenter.saveCategory(context, Message.obtain(AddExpertCategoryActivity.this),saveCatgoryInfo);
    }
    private void updateCategory() {
        // In edit mode typeName starts as the parentName extra, so this passes unless the user has
        // cleared the field.
        if(ComCheckhelper.isNullOrEmpty(updateCategoryInfo.typeName))
        {
            AlertHelper.getInstance(context).showToast("请填写分类名称");
            return;
        }
        AlertHelper.getInstance(context).showLoading(AddExpertCategoryActivity.this, "保存中...");
        mPresenter.updateCategory(context, Message.obtain(AddExpertCategoryActivity.this),updateCategoryInfo);
    }

    @Override
    public UserPresenter obtainPresenter() {
        return new UserPresenter(ArtUtils.obtainAppComponentFromContext(this));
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
        // The message text is not shown; only the loading dialog is dismissed.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void handleMessage(Message message) {
        // The code what 1 counts as success: two EventBus messages are posted under string tags
        // for subscribed screens, then this screen closes. Any other code is ignored and the
        // screen stays open.
        switch (message.what) {
            case 1:
                android.os.Message messages = new android.os.Message();
                messages.what = 1005;
                EventBus.getDefault().post(messages, "PRODUCT_CATEGORY_CHANGE_MENU");
                android.os.Message messages1 = new android.os.Message();
                messages1.what = 10101;
                EventBus.getDefault().post(messages1, "REFRESH_EXPERT_FREASH_LIST_MESSAGE");
                finish();
                break;
            default:
                break;
        }
    }

    public void initLayout()
    {
        // The read-only parent-name row is added only when creating under a parent; with parentId
        // 0 no row appears.
        if(type == 1 && saveCatgoryInfo.parentId > 0)
        {
            MyPageItemView ll_parentName = new MyPageItemView(context);
            ll_parentName.setTextValue("上级名称",parentName);
            ll_main_layout.addView(ll_parentName);
        }
        MyPageEditView ll_name = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String s) {
                // Typed text goes into the update record only when type is 2, and into the save
                // record otherwise.
                if(type == 2)
                {
                    updateCategoryInfo.typeName = s;
                }
                else
                {
                    saveCatgoryInfo.typeName = s;
                }

            }
        });
        // When type is 2 the row is prefilled with the current name; otherwise it starts empty.
        if(type == 2)
        {
            ll_name.setTextValue("分类名称", updateCategoryInfo.typeName, 40, "请输入");
        }
        else
        {
            ll_name.setTextValue("分类名称", "", 40, "请输入");
        }
        ll_main_layout.addView(ll_name);
        MyPageEditView ll_remark = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String s) {
                if(type == 2)
                {
                    updateCategoryInfo.remark = s;
                }
                else
                {
                    saveCatgoryInfo.remark = s;
                }
            }
        });
        if(type == 2)
        {
            ll_remark.setTextValue("备注",  updateCategoryInfo.remark, 250, "请输入");
        }
        else
        {
            ll_remark.setTextValue("备注",  "", 250, "请输入");
        }
        ll_main_layout.addView(ll_remark);
    }
}
