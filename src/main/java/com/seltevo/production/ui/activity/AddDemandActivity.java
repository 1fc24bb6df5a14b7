/*
 * Runs a page that creates a purchase or supply demand, shows an existing one read-only, switches
 * it into editing, and toggles whether it is enabled. initData reads the intent extras into
 * addDemandParam. Every editor callback writes into that object, and every save sends it.
 * initTitleView and initLayout rebuild the bar and the field list from type and isEdit whenever
 * the mode changes. A save first uploads local pictures through the presenter and collects the
 * returned names in handleMessage, keyed by uploadRound, before it calls add or update. The chosen
 * category comes back through an event-bus subscriber, and chosen pictures through
 * onActivityResult.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.xdzs.com.customview.MyPageEditMulView;
import android.xdzs.com.customview.MyPageEditView;
import android.xdzs.com.customview.MyPageItemView;
import android.xdzs.com.customview.SelectClickItemView;
import android.xdzs.com.customview.common.CrPage.InputImgView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.DemandData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.presenter.DemandPresenter;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * @Work 供求需求模块-添加-修改-查看需求
 **/
@RouterAnno(
        hostAndPath = "production/demand/add",
        desc = "添加.编辑页面",
        interceptorNames = "user.isLogin"
)
public class AddDemandActivity extends BaseActivity<DemandPresenter> implements IView {
    /**
     * Its left image, left text and right text get the back, edit and save actions in
     * initListener.
     */
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    //控件定义
    InputImgView inputImgView;
    /**
     * These widget fields are recreated by initLayout on every mode change, so each field holds
     * only the most recently built view.
     */
    MyPageEditView addressEditView;
    MyPageEditView editNameView;
    /**
     * onReceive writes the chosen category name into this view.
     */
    SelectClickItemView selectCategoryView;
    /**
     * Its own callback reads its shown text back to get demandUnitName.
     */
    SelectItemView unitSelectItem;

    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;
    @BindView(com.seltevo.production.R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    //数据
    Context context;

    /**
     * The single request body: built in initData, filled by the editor callbacks, checked by
     * saveDemand and shown by the read-only layout.
     */
    DemandData.AddDemandInfoParam addDemandParam = null;
    /**
     * Local paths that saveDemand picks out of imagePaths; handleMessage waits until this many
     * uploads have succeeded.
     */
    List<String> uploadPicList = new ArrayList<>();// 待上传图片列表

    /**
     * Full picture addresses (servicePath followed by the stored name) handed to the picture view.
     */
    List<String> image = new ArrayList<String>();// 展示图片列表

    /**
     * The list saveDemand walks: entries starting with http are kept as stored names, and all
     * others are uploaded.
     */
    ArrayList<String> imagePaths = new ArrayList<>();// 当前选择的图片列表

    /**
     * File names returned during the current upload round.
     */
    List<String> uploadSuccessPicList = new ArrayList<>();// 上传成功图片列表
    /**
     * Incremented on each save; every upload message carries it in arg2, so replies from an
     * earlier round are ignored.
     */
    int uploadRound = 0;   //本轮上传的序号

    /**
     * Parsed from the "info" extra when type is 2; supplies the id for status updates and the
     * servicePath stripped from kept addresses.
     */
    DemandData.DemandInfo demandInfo;
    /**
     * Only used when type is 2: false shows read-only rows, true shows editors.
     */
    boolean isEdit;// 编辑模式

    /**
     * 页面类型 1 添加需求 2 查看/修改需求
     */
    int type;
    /**
     * 0 means purchase and any other value means supply; it chooses nameTilte, which is used in
     * labels and toasts.
     */
    int demandType = 0;
    String nameTilte = "";
    /**
     * Comma-terminated list of stored file names built during a save, e.g. "a.jpg,b.jpg,";
     * saveServiceDemand copies it into demandImgs.
     */
    String UrlImage = "";

    OptionPickerData mTraceQuality = new OptionPickerData();
    OptionPickerData mTraceQualityCompany = new OptionPickerData();
    /**
     * Filled from shared preferences under Constant.SGY_GLOBAL_UNIT; its commonData feeds the unit
     * picker.
     */
    OptionPickerData unit_json = new OptionPickerData();// 计量单位

    /**
     * Confirmation dialog for the enable/disable toggle.
     */
    ColorDialog dialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_common_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();
        // Both keys must be present; otherwise a toast is shown and the page closes before any
        // field or view is touched.
        if (bundle == null || !bundle.containsKey("demandType") || !bundle.containsKey("type")) {
            AlertHelper.getInstance(context).showCenterToast("参数错误！");
            finish();
            return;
        }

        type = bundle.getInt("type");// 1 添加，2 查看/修改
        demandType = bundle.getInt("demandType");// 需求类型 0 求购，其他 供货
        if (demandType == 0) {
            nameTilte = "求购";
        } else {
            nameTilte = "供货";
        }
        // initTitleView, called at the end of this method, replaces this title for type 1 and type
        // 2, so it remains only for other type values.
        ll_barMenu.setMidText("添加" + nameTilte + "需求");

        // The unit list is read once here and reused each time initLayout builds the unit picker.
        unit_json = ComCheckhelper.getJsonToObject(
                SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT), OptionPickerData.class);

        if (mTraceQuality == null)
            mTraceQuality = new OptionPickerData();
        mTraceQualityCompany = new OptionPickerData();
        if (type == 1) {
            addDemandParam = new DemandData.AddDemandInfoParam();
            // A new demand starts with status 0, is of the type the list asked for and belongs to the
            // logged-in user's company.
            addDemandParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            addDemandParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
            addDemandParam.status = 0;
            addDemandParam.demandType = "" + demandType;
        } else {
            // An existing demand always opens in read-only mode.
            isEdit = false;
            demandInfo = ComCheckhelper.getJsonToObject(getIntent().getExtras().getString("info", ""), DemandData.DemandInfo.class);
            // Editing works on this copy, while demandInfo keeps the loaded values; the read-only
            // layout still takes createTime from demandInfo.
            addDemandParam = new DemandData.AddDemandInfoParam();
            addDemandParam.id = "" + demandInfo.id;
            addDemandParam.companyNo = demandInfo.companyNo;
            addDemandParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
            addDemandParam.productCategory = demandInfo.productCategory;
            addDemandParam.demandAddress = demandInfo.demandAddress;
            addDemandParam.productCategoryName = demandInfo.productCategoryName;
            addDemandParam.createTime = demandInfo.createTime;
            addDemandParam.updateTime = demandInfo.updateTime;
            addDemandParam.demandUnitName = demandInfo.demandUnitName;
            addDemandParam.demandUnit = demandInfo.demandUnit;
            addDemandParam.demandNumber = demandInfo.demandNumber;
            addDemandParam.demandPrice = demandInfo.demandPrice;
            addDemandParam.demandRemark = demandInfo.demandRemark;
            addDemandParam.demandImgs = demandInfo.demandImgs;
            addDemandParam.demandType = demandInfo.demandType;
            addDemandParam.demandName = demandInfo.demandName;
            addDemandParam.qualityTypes = demandInfo.qualityTypes;
            addDemandParam.demandTypeName = demandInfo.demandTypeName;
            addDemandParam.status = demandInfo.status;
            addDemandParam.servicePath = demandInfo.servicePath;
            // With demandImgs "a.jpg,b.jpg" and servicePath S, image becomes [S+"a.jpg",
            // S+"b.jpg"].
            if (addDemandParam.demandImgs != null && !addDemandParam.demandImgs.isEmpty()) {
                splitStr(addDemandParam.demandImgs, addDemandParam.servicePath);
                imagePaths.addAll(image);// 未改动图片时保存原有图片
            }
            ll_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.VISIBLE);
            // Status 1 means enabled, so the button offers to disable the demand.
            if (Integer.valueOf(1).equals(addDemandParam.status)) {
                submit_btn.setText("停用需求");
            } else {
                submit_btn.setText("启用需求");
            }
        }
        initTitleView();
        initLayout();
    }

    /**
     * Appends to image without clearing it first. String.split drops trailing empty pieces, so
     * "a.jpg,b.jpg," still yields two entries.
     */
    public void splitStr(String unSplit, String servicePath) {
        String[] temp = unSplit.split(",");
        for (String str : temp) {
            image.add(servicePath + str);
        }
    }

    @Override
    public void initListener() {
        // Going back to view mode rebuilds the rows from addDemandParam, which still holds
        // whatever was typed, so nothing is reverted.
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isEdit) {// 编辑态下返回查看态
                    isEdit = false;
                    initTitleView();
                    initLayout();
                } else {
                    finish();
                }
            }
        });

        // Same behaviour as the left image, for the left text that initTitleView shows only while
        // editing.
        ll_barMenu.getLeftText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isEdit) {// 编辑态下返回查看态
                    isEdit = false;
                    initTitleView();
                    initLayout();
                } else {
                    finish();
                }
            }
        });

        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 进入编辑或保存 (a new demand is saved at once; a shown one is first opened for editing)
                if (type == 2 && !isEdit) {
                    isEdit = true;
                    initTitleView();
                    initLayout();
                } else {
                    saveDemand();
                }
            }
        });

        // Toggles the enabled status of an existing demand after a confirmation; the button is
        // shown only in view mode for type 2.
        submit_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定修改需求状态吗？");
                dialog.setColor("#35BBFF");
                // The positive slot carries the cancel label and only dismisses; the negative slot
                // carries the confirm label and performs the toggle.
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        // Status 1 sends 2, and any other status sends 1. The label changes at
                        // once, and case 11 in handleMessage later sets it again from the
                        // confirmed status.
                        if (Integer.valueOf(1).equals(addDemandParam.status)) {
                            updateStatusDemand(2);
                            submit_btn.setText("启用需求");
                        } else {
                            updateStatusDemand(1);
                            submit_btn.setText("停用需求");

                        }
                        dialog.dismiss();
                    }
                }).show();
            }
        });

    }

    /**
     * 编辑模式下，切换保存或编辑状态时
     */
    void initTitleView() {
        // For type 1 only the title is set; the edit-related bar items are left untouched.
        if (type == 1) {
            ll_barMenu.setMidText("添加需求");
        } else if (type == 2 && isEdit) {
            ll_barMenu.setMidText("修改需求");
            ll_barMenu.setRightText("保存");
            ll_btn.setVisibility(View.GONE);
            submit_btn.setVisibility(View.GONE);
            ll_barMenu.getLeftText().setVisibility(View.VISIBLE);
            ll_barMenu.setLeftText("返回");
        } else if (type == 2 && !isEdit) {
            ll_barMenu.setMidText("查看需求");
            ll_barMenu.setRightText("编辑");
            ll_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.VISIBLE);
            ll_barMenu.getLeftText().setVisibility(View.GONE);
            ll_barMenu.setLeftText("");
        }
        // The button label always follows the status held in addDemandParam, whatever the mode.
        if (Integer.valueOf(1).equals(addDemandParam.status)) {
            submit_btn.setText("停用需求");
        } else {
            submit_btn.setText("启用需求");
        }
    }

    //保存需求
    private void saveDemand() {
        //需求名称不能为空
        if (ComCheckhelper.isNullOrEmpty(addDemandParam.demandName)) {
            AlertHelper.getInstance(context).showToast("请填写" + nameTilte + "需求名称");
            return;
        }
        //品类不能为空
        if (ComCheckhelper.isNullOrEmpty(addDemandParam.productCategory)) {
            AlertHelper.getInstance(context).showToast("请填写" + nameTilte + "品类");
            return;
        }
        //价格不能为空
        if (ComCheckhelper.isNullOrEmpty(addDemandParam.demandPrice)) {
            AlertHelper.getInstance(context).showToast("请填写" + nameTilte + "价格");
            return;
        }
        //需求量不能为空
        if (ComCheckhelper.isNullOrEmpty(addDemandParam.demandNumber)) {
            AlertHelper.getInstance(context).showToast("请填写" + nameTilte + "量");
            return;
        }
        //需求描述不能为空
        if (ComCheckhelper.isNullOrEmpty(addDemandParam.demandRemark)) {
            AlertHelper.getInstance(context).showToast("请填写" + nameTilte + "需求描述");
            return;
        }
        //计量单位不能为空
        if (ComCheckhelper.isNullOrEmpty(addDemandParam.demandUnitName)) {
            AlertHelper.getInstance(context).showToast("请选择" + nameTilte + "计量单位");
            return;
        }
        //先上传需要上传的文件
        uploadRound++;
        uploadSuccessPicList.clear();
        uploadPicList.clear();
        UrlImage = "";
        // Example: imagePaths [S+"a.jpg", "local/x.jpg"] gives UrlImage "a.jpg," and uploadPicList
        // ["local/x.jpg"]; if the upload returns "y.jpg", UrlImage becomes "a.jpg,y.jpg,".
        for (String url : imagePaths) {
            // 不是网络图片则上传
            if (url.startsWith("http")) {
                UrlImage = UrlImage + url.replace(demandInfo.servicePath, "") + ",";
            } else {
                uploadPicList.add(url);
            }
        }

        // 如果没有上传任何图片，直接调用保存需求
        if (uploadPicList.size() > 0) {
            for (String url : uploadPicList) {
                uploadMultiFile(url);
            }
        } else {
            saveServiceDemand();
        }
    }

    /**
     * 保存需求信息
     */
    void saveServiceDemand() {
        // Overwrites demandImgs with the names gathered during this save, so pictures removed in
        // the picture view are dropped from the demand.
        addDemandParam.demandImgs = UrlImage;
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
        // Type 1 creates a new demand and any other type updates the one by id; both replies
        // arrive in handleMessage through Message.obtain(this).
        if (type == 1) {
            mPresenter.addDemand(context, Message.obtain(this), addDemandParam);
        } else {
            mPresenter.updateDemand(context, Message.obtain(this), addDemandParam);
        }
    }

    /**
     * Builds a status request with the logged-in company and user, and the id from demandInfo; the
     * status is sent as a string, and case 11 parses it back.
     */
    void updateStatusDemand(int status) {
        DemandData.DemandStatusParma info = new DemandData.DemandStatusParma();
        info.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        info.userId = CommDateGlobal.getLoginResultInfo(context).id;
        info.id = "" + demandInfo.id;
        info.status = "" + status;
        mPresenter.updateStatusDemand(context, Message.obtain(this), info);
    }

    @Override
    public DemandPresenter obtainPresenter() {
        return new DemandPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * 根据type加载不同界面
     */
    public void initLayout() {
        // Clears the container and recreates every widget, filling each one from addDemandParam,
        // so switching modes keeps the current values.
        ll_main_layout.removeAllViews();
        if (type == 2 && !isEdit) {// 查看信息时
            MyPageItemView itemView = new MyPageItemView(context);
            itemView.setTextValue("需求名称", ComCheckhelper.isNullOrEmptyToStr(addDemandParam.demandName));
            ll_main_layout.addView(itemView);

            MyPageItemView itemView1 = new MyPageItemView(context);
            itemView1.setTextValue("系统品类", ComCheckhelper.isNullOrEmptyToStr(addDemandParam.productCategoryName));
            ll_main_layout.addView(itemView1);

            MyPageItemView itemView2 = new MyPageItemView(context);
            // A price of "12" with unit name "kg" is shown as "12 元/kg".
            itemView2.setTextValue("需求价格", ComCheckhelper.isNullOrEmptyToStr(addDemandParam.demandPrice) + " 元/" + addDemandParam.demandUnitName);
            ll_main_layout.addView(itemView2);

            MyPageItemView itemView3 = new MyPageItemView(context);
            itemView3.setTextValue(nameTilte + "量", ComCheckhelper.isNullOrEmptyToStr(addDemandParam.demandNumber) + " " + addDemandParam.demandUnitName);
            ll_main_layout.addView(itemView3);


            MyPageItemView itemView4 = new MyPageItemView(context);
            itemView4.setTextValue(nameTilte + "地址", ComCheckhelper.isNullOrEmptyToStr(addDemandParam.demandAddress));
            ll_main_layout.addView(itemView4);

            MyPageItemView itemView5 = new MyPageItemView(context);
            itemView5.setTextValue("需求备注", ComCheckhelper.isNullOrEmptyToStr(addDemandParam.demandRemark));
            ll_main_layout.addView(itemView5);

            MyPageItemView itemView6 = new MyPageItemView(context);
            // The creation time comes from the loaded demandInfo, not from the editable copy.
            itemView6.setTextValue("创建时间", ComCheckhelper.isNullOrEmptyToStr(demandInfo.createTime));
            ll_main_layout.addView(itemView6);

            // In read-only mode the picture view only displays image, but its callback still
            // replaces imagePaths.
            inputImgView = new InputImgView(context,new InputImgView.ICallBack() {
                @Override
                public void CodeBack(List<String> code) {
                    image.clear();
                    imagePaths.clear();
                    imagePaths.addAll(code);
                }
            });
            inputImgView.setOnlyShow("展示图片",image);
            ll_main_layout.addView(inputImgView);
        } else {
            // editNameView is reused for the name, price and quantity editors; each callback
            // writes to its own field in addDemandParam, whichever view the field points to.
            editNameView = new MyPageEditView(context,new MyPageEditView.ICoallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String s) {
                    addDemandParam.demandName = s;
                }
            });
            editNameView.setTextValue("需求名称", "", 40, ComCheckhelper.isNullOrEmptyToStr(addDemandParam.demandName));
            ll_main_layout.addView(editNameView);

            selectCategoryView = new SelectClickItemView(context,new SelectClickItemView.ICallBack() {
                @Override
                public void clickBack() {
                    // Opens the category list with mark 1006; the choice comes back to onReceive
                    // as an event with what 10010.
                    Intent intent = new Intent(context, SelectCategotyListActivity.class);
                    intent.putExtra("mark", 1006);
                    ArtUtils.startActivity(AddDemandActivity.this,intent);
                }

                @Override
                public void clear() {

                }
            });
            selectCategoryView.setTextValue("系统品类", ComCheckhelper.isNullOrEmptyToStr(addDemandParam.productCategoryName), "");
            ll_main_layout.addView(selectCategoryView);

            editNameView = new MyPageEditView(context,new MyPageEditView.ICoallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String s) {
                    addDemandParam.demandPrice = s;
                }
            });
            editNameView.setTextValue("需求价格", "", 40, ComCheckhelper.isNullOrEmptyToStr(addDemandParam.demandPrice));
            ll_main_layout.addView(editNameView);

            editNameView = new MyPageEditView(context,new MyPageEditView.ICoallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String s) {
                    addDemandParam.demandNumber = s;
                }
            });
            editNameView.setTextValue(nameTilte + "量", "", 40, ComCheckhelper.isNullOrEmptyToStr(addDemandParam.demandNumber));
            ll_main_layout.addView(editNameView);

            unitSelectItem = new SelectItemView(context,new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String code) {
                    // An empty choice resets the unit to 0 and the name to "", which saveDemand
                    // then rejects.
                    if(ComCheckhelper.isNullOrEmpty(code)){
                        addDemandParam.demandUnit = 0;
                        addDemandParam.demandUnitName = "";
                    }else {
                        // The picker code is the numeric unit id, and the name shown to the user
                        // is taken from the picker's text.
                        addDemandParam.demandUnit = Integer.parseInt(code);
                        addDemandParam.demandUnitName = unitSelectItem.getShowText();
                    }
                }
            });
            // The current unit id is passed as a string to preselect it, e.g. "0" for a new
            // demand.
            unitSelectItem.setTextValue(nameTilte + "单位:", "请选择", unit_json.commonData, true, "" + addDemandParam.demandUnit);
            ll_main_layout.addView(unitSelectItem);

            addressEditView = new MyPageEditView(context,new MyPageEditView.ICoallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String s) {
                    addDemandParam.demandAddress = s;
                }
            });
            addressEditView.setTextValue(nameTilte + "地址", "", 80, ComCheckhelper.isNullOrEmptyToStr(addDemandParam.demandAddress));
            ll_main_layout.addView(addressEditView);

            // The remark editor writes into demandRemark, which saveDemand requires.
            MyPageEditMulView editMulView = new MyPageEditMulView(context,new MyPageEditMulView.ICoallBack() {
                @Override
                public void onClickItem(String s) {
                    addDemandParam.demandRemark = s;
                }
            });
            editMulView.setTextValue("备注", ComCheckhelper.isNullOrEmptyToStr(addDemandParam.demandRemark), true, 1, 250, "请输入...");
            ll_main_layout.addView(editMulView);

            // The callback hands over the complete current list. image and imagePaths are
            // replaced with it, so removed pictures are dropped as well.
            inputImgView = new InputImgView(context,new InputImgView.ICallBack() {
                @Override
                public void CodeBack(List<String> code) {
                    image = new ArrayList<>(code);
                    imagePaths.clear();
                    imagePaths.addAll(code);
                }
            });
            // The editable picture view starts from image, which holds the existing pictures when
            // type is 2.
            inputImgView.setValue("需求展示图片", image, 3);
            ll_main_layout.addView(inputImgView);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Closes the "保存中..." loading shown by saveServiceDemand.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        // Only closes the loading; the message text is not displayed.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void handleMessage(Message message) {
        // Replies tagged 1 report a completed save, 2 an uploaded file, and 11 a changed status.
        switch (message.what) {
            case 1:
                AlertHelper.getInstance(context).showToast("添加成功！");
                new Message().what = 1000;
                // A successful save closes the page at once.
                finish();
                break;
            case 2:
                if (message.arg2 != uploadRound) {
                    break; // a result from an earlier submit
                }
                UpLoadResult result = (UpLoadResult) message.obj;
                // On a failed upload the successful names are cleared, but UrlImage and
                // uploadPicList are not; pressing save again starts a new round and rebuilds both.
                if (result == null || result.filePath == null) {
                    uploadSuccessPicList.clear();
                    AlertHelper.getInstance(context).showToast("上传失败，请重新操作！");
                } else {
                    uploadSuccessPicList.add(result.fileName);
                    UrlImage = UrlImage + result.fileName + ",";
                    // With two pictures to upload, the second successful reply of the round
                    // triggers the save.
                    if (uploadSuccessPicList.size() == uploadPicList.size()) {
                        saveServiceDemand();
                    }
                }
                break;
            case 11:
                // message.str carries the status that was set; storing it keeps later toggles and
                // labels in step with the server.
                addDemandParam.status = Integer.parseInt(message.str);
                if (addDemandParam.status == 1) {
                    AlertHelper.getInstance(context).showToast("启用成功！");
                } else {
                    AlertHelper.getInstance(context).showToast("取消成功！");
                }
                // Refreshes the button label from the confirmed status.
                initTitleView();
                break;
        }
    }

    /**
     * Runs on the main thread for events tagged "REFRESH_PRODUCT_CATEGORY"; what 10010 carries a
     * list whose first item is the category id and second its name.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 10010:
                List<String> list = (List<String>) message.obj;
                addDemandParam.productCategory = list.get(0);
                addDemandParam.productCategoryName = list.get(1);
                selectCategoryView.setTextValue(addDemandParam.productCategoryName);
                break;
        }

    }

    /**
     * 加载返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //图片选择结果回调
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            // Handles results from the picture selector with request code 10086; the chosen local
            // paths go to the picture view, which then reports its full list through its callback.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> newlist = new ArrayList<>();
            for (LocalMedia media : selectList) {
                newlist.add(media.getPath());
            }
            inputImgView.loadUrlImageDate(newlist,selectList);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传图片文件
     *
     * @param filePath 本地文件路径
     */
    private void uploadMultiFile(String filePath) {
        // Each upload uses the logged-in company and user and a fixed folder, and is tagged in
        // arg2 with the current round so handleMessage can filter out stale replies.
        UpLoadFile upLoad = new UpLoadFile();
        upLoad.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        upLoad.userId = CommDateGlobal.getLoginResultInfo(context).id;
        upLoad.file = filePath;
        upLoad.folder = "agirc";
        Message msg = Message.obtain(this);
        msg.arg2 = uploadRound;
        mPresenter.uploadMultiFile(context, msg, upLoad);
    }

    /**
     * 回收数据
     */
    @Override
    protected void onDestroy() {
        // Drops the picture view and context references before the base class finishes
        // destruction.
        if (inputImgView != null) {
            inputImgView = null;
        }
        context = null;
        super.onDestroy();
    }
}
