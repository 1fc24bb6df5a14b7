/*
 * Shows a form that either creates a product category or edits an existing one, then submits it
 * through ProductPresenter. initData reads the intent extras and builds a single request object,
 * SaveCategoryInfo when parentType is 1 and UpdateCategoryInfo otherwise. initLayout then adds
 * input rows whose callbacks write the typed text straight into that object. Tapping the bar's
 * right text checks the name and hands the request to the presenter; handleMessage broadcasts a
 * change event and closes the screen when a result with what 1 arrives.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.xdzs.com.customview.MyPageEditView;
import android.xdzs.com.customview.MyPageItemView;

import butterknife.BindView;

import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.storage_goods.entity.ProductData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.presenter.ProductPresenter;

import org.simple.eventbus.EventBus;

public class AddCategoryActivity  extends BaseActivity<ProductPresenter> implements IView {
    Context context;
    @BindView(R.id.ll_barMenu) CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_main_layout) LinearLayout ll_main_layout;

    //当为1时是添加分类 2时是修改
    ProductData.SaveCategoryInfo saveCatgoryInfo = null;
    ProductData.UpdateCategoryInfo updateCategoryInfo = null;

    /**
     * Taken from the parentId extra: the parent of the new category when adding, and the id of the
     * category itself when editing.
     */
    int parentId = 0;
    /**
     * Shown as the parent label when adding, and used as the starting name when editing.
     */
    String parentName;
    int type = 0;
    String  remark;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_add_category;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        this.context = this;

        // getExtras() returns null for an intent without extras, so this screen must be started
        // with them; an absent int extra reads as 0 and an absent string as empty.
        parentId = getIntent().getExtras().getInt("parentId");
        parentName = getIntent().getExtras().getString("parentName","");
        type = getIntent().getExtras().getInt("parentType");
        remark = getIntent().getExtras().getString("parentRemark","");
        // Only one request object is built and the other stays null, so every later use must
        // branch on type.
        if(type==1)
        {
            saveCatgoryInfo = new ProductData.SaveCategoryInfo();
            saveCatgoryInfo.parentId = parentId;
            saveCatgoryInfo.companyNo =  CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            saveCatgoryInfo.userId =  CommDateGlobal.getLoginResultInfo(context).id;
        }
        else
        {
            updateCategoryInfo = new ProductData.UpdateCategoryInfo();
            // Here parentId is the edited category's own id, not a parent.
            updateCategoryInfo.typeId = parentId;
            // Prefilling name and remark lets an untouched form pass the check and resend the
            // current values.
            updateCategoryInfo.typeName = parentName;
            updateCategoryInfo.remark = remark;
            updateCategoryInfo.companyNo =  CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            updateCategoryInfo.userId =  CommDateGlobal.getLoginResultInfo(context).id;
        }

        // initLayout reads the request object, so it must run after that object exists.
        initLayout();
    }

    @Override
    public void initListener() {
        //  返回
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submits in whatever mode initData chose; type is not reassigned anywhere else in
                // this class.
                if(type==1)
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


    /**
     * 保存分类
     */
    private  void saveCategory()
    {
        // The name is the only required field; an empty remark is submitted as it is.
        if (ComCheckhelper.isNullOrEmpty(saveCatgoryInfo.typeName)) {
            AlertHelper.getInstance(context).showToast("请填写品类名称");
        } else {
            // hideLoading and showMessage below both dismiss this indicator.
            AlertHelper.getInstance(context).showLoading(this, "保存中...");
            mPresenter.saveCategory(context, Message.obtain(this),saveCatgoryInfo);
        }
    }


    /**
     * 修改分类
     */
    private void updateCategory()
    {
        if (ComCheckhelper.isNullOrEmpty(updateCategoryInfo.typeName)) {
            AlertHelper.getInstance(context).showToast("请填写品类名称");
        } else {
            AlertHelper.getInstance(context).showLoading(this, "保存中...");
            mPresenter.updateCategory(context, Message.obtain(this),updateCategoryInfo);
        }
    }

    @Override
    public ProductPresenter obtainPresenter() {
        // The presenter is built from the app component obtained through this activity's context.
        return new ProductPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     *初始化单据页面展示
     */
    public void initLayout() {

        //上级名称
        if(type==1&&saveCatgoryInfo.parentId>0)
        {
            // This read-only row appears only when adding under a parentId above 0; editing never
            // shows it.
            MyPageItemView itemView = new MyPageItemView(this.context);
            itemView.setTextValue("上级名称", parentName);
            ll_main_layout.addView(itemView);
        }

        // Each row's callback copies the entered text into the request object for the current
        // mode, so submitting never has to read back from the views.
        MyPageEditView editView = new MyPageEditView(this.context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String txtvalue) {
                //品类名称
                if(type==2)
                {
                    updateCategoryInfo.typeName = txtvalue;
                }
                else
                {
                    saveCatgoryInfo.typeName = txtvalue;
                }
            }
        });
        //品类名称
        if(type==2)
        {
            // Editing prefills the field from the request object, so what is shown matches what
            // would be sent unchanged.
            editView.setTextValue("品类名称", updateCategoryInfo.typeName, 40, "请输入");
        }
        else
        {
            editView.setTextValue("品类名称", "", 40, "请输入");
        }
        ll_main_layout.addView(editView);


        //备注
        editView = new MyPageEditView(this.context, new MyPageEditView.ICoallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String txtvalue) {
                //备注
                if(type==2)
                {
                    updateCategoryInfo.remark = txtvalue;
                }
                else
                {
                    saveCatgoryInfo.remark = txtvalue;
                }
            }
        });
        if(type==2)
        {
            editView.setTextValue("备注", updateCategoryInfo.remark, 250, "请输入");
        }
        else
        {
            editView.setTextValue("备注", "", 250, "请输入");
        }
        ll_main_layout.addView(editView);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String s) {
        // The text itself is not shown; only the loading indicator is dismissed.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Only what 1 is handled; any other value leaves the form open.
            case 1:
                //成功
                android.os.Message messages = new android.os.Message();
                // Subscribers to the PRODUCT_CATEGORY_CHANGE_MENU tag receive this
                // android.os.Message with what 1005, so both values must match on their side.
                messages.what = 1005;
                EventBus.getDefault().post(messages, "PRODUCT_CATEGORY_CHANGE_MENU");
                finish();
                break;
        }
    }
}
