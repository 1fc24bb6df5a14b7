/*
 * Drives a form for adding or editing a supplier, picking the mode from the "parentType" extra (1
 * adds, anything else edits and prefills from the JSON "info" extra). initLayout builds the field
 * views, and each view's callback writes straight into the shared supplierAdd request, so the form
 * holds no other copy of the input. Saving validates supplierAdd, then uploads only local pictures
 * through the presenter. handleMessage counts the upload replies for the current uploadRound, and
 * once all have arrived it sends the add or update request. In edit mode a confirm dialog also
 * toggles the supplier's status between 1 and 2.
 */
package com.seltevo.production.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.xdzs.com.customview.common.CrPage.EditCommonView;
import android.xdzs.com.customview.common.CrPage.EditMulView;
import android.xdzs.com.customview.common.CrPage.InputImgView;
import android.xdzs.com.customview.common.uitl.CommonUtil;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.storage_goods.entity.SupplierData;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.presenter.SupplierPresenter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * initData must run before initLayout and the listeners, because those read type, supplierAdd and
 * SupplierInfo.
 */
public class AddSupplierActivity extends BaseActivity<SupplierPresenter>
        implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;
    @BindView(com.seltevo.aac.R.id.ll_btn)
    LinearLayout ll_btn;//启用停用按钮
    @BindView(com.seltevo.aac.R.id.submit_btn)

    Button submit_btn;//启用停用按钮
    /**
     * Kept as fields so saveCategory can call HintText on the exact view whose value failed.
     */
    EditCommonView editView1, editView2, editView3, tel_editView, editView4;
    EditMulView editMulView;
    EditMulView editMulView1;
    InputImgView inputImgView;//供应商图片上传
    Context context;
    ColorDialog dialog;
    /**
     * The request under edit; its fields are filled only by the view callbacks and, in edit mode,
     * by initData.
     */
    SupplierData.SupplierAdd supplierAdd = null;
    SupplierData.SupplierListInfo SupplierInfo = null;
    /**
     * Holds the single existing logo URL shown in edit mode.
     */
    List<String> image = new ArrayList<>();
    /**
     * Every picture currently in the image view, whether an http URL already on the server or a
     * local path.
     */
    List<String> uploadPicList = new ArrayList<>();//照片
    /**
     * Local paths sent for upload in the current save; its size is the number of upload replies
     * handleMessage waits for.
     */
    List<String> updatePicList = new ArrayList<>();//照片
    /**
     * File names returned by uploads that succeeded in the current round.
     */
    List<String> uploadSuccessPicList = new ArrayList<>();//照片
    /**
     * Each upload message carries this in arg2. Bumping it per save lets handleMessage drop
     * replies from an older save.
     */
    int uploadRound = 0;   //本轮上传的序号
    /**
     * Comma-separated picture names built during a save, then stored as supplierAdd.logo.
     */
    public String UrlImage = "";
    /**
     * Compared as a string with "1": 1 means the supplier can be stopped, any other value means it
     * can be started.
     */
    int status;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.storage.R.layout.storage_add_product_category;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.search_edit_frame).setVisibility(View.GONE); // the shared layout's other bar is another screen's
        context = this;

        type = getIntent().getExtras().getInt("parentType");

        SupplierInfo = ComCheckhelper.getJsonToObject
                (getIntent().getExtras().getString("info", ""), SupplierData.SupplierListInfo.class);


        // Both branches stamp companyNo and userId from the login info. Only the edit branch
        // copies the existing supplier, including id, so the update targets it.
        if (type == 1) {
            ll_barMenu.setMidText("添加供应商");
            supplierAdd = new SupplierData.SupplierAdd();
            supplierAdd.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            supplierAdd.userId = CommDateGlobal.getLoginResultInfo(context).id;
        } else {
            ll_barMenu.setMidText("修改供应商");
            supplierAdd = new SupplierData.SupplierAdd();
            supplierAdd.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            supplierAdd.userId = CommDateGlobal.getLoginResultInfo(context).id;
            supplierAdd.name = SupplierInfo.name;
            supplierAdd.link_name = SupplierInfo.linkName;
            supplierAdd.tel = SupplierInfo.tel;
            supplierAdd.address = SupplierInfo.address;
            supplierAdd.suplierCode = SupplierInfo.suplierCode;
            supplierAdd.bussScope = SupplierInfo.bussScope;
            supplierAdd.remark = SupplierInfo.remark;
            supplierAdd.logo = SupplierInfo.logo;
            supplierAdd.servicePath = SupplierInfo.servicePath;
            supplierAdd.id = SupplierInfo.id;

            status = SupplierInfo.status;

            // The status button exists only in edit mode, since a new supplier has no status to
            // toggle.
            ll_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.VISIBLE);

            if ("1".equals("" + status)) {
                submit_btn.setText("停用供应商");
            } else {
                submit_btn.setText("启用供应商");
            }

        }

        initLayout();
    }


    @Override
    public void initListener() {
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });


        // Unlike the other two buttons, this one has no double-click guard, so quick taps can run
        // saveCategory more than once.
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveCategory();
            }
        });

        submit_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定修改供应商状态吗？");
                dialog.setColor("#65a031");
                // The listener labelled as cancel sits on the positive slot and only dismisses.
                // The toggle sits on the negative slot.
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {


                        // The status field and label flip as soon as the request is issued,
                        // without waiting for a reply, so the next tap sends the opposite value.
                        if ("1".equals("" + status)) {
                            statusProduct(2);
                            status = 2;
                            submit_btn.setText("启用供应商");
                        } else {
                            statusProduct(1);
                            status = 1;
                            submit_btn.setText("停用供应商");
                        }

                        dialog.dismiss();
                    }
                }).show();


            }
        });
    }


    /**
     * Runs every check without stopping early, so each failing view shows its hint at once.
     * Pictures are checked only after all text fields pass. The remark is the only text field not
     * checked.
     */
    private void saveCategory() {
        boolean go = true;
        if ("".equals(supplierAdd.name) || supplierAdd.name == null) {
            editView1.HintText();
            go = false;
        }
        if ("".equals(supplierAdd.link_name) || supplierAdd.link_name == null) {
            editView2.HintText();
            go = false;
        }

        // A phone number must be present and also pass isTelNum. An empty or null value gets the
        // default hint, and a malformed one gets the format message.
        if (!"".equals(supplierAdd.tel) && supplierAdd.tel != null) {
            if (!ComCheckhelper.isTelNum(supplierAdd.tel)) {
                tel_editView.HintText("手机号码格式不正确！");
                go = false;
            }
        } else {
            tel_editView.HintText();
            go = false;
        }


        if ("".equals(supplierAdd.suplierCode) || supplierAdd.suplierCode == null) {
            editView3.HintText();
            go = false;
        }
        if ("".equals(supplierAdd.address) || supplierAdd.address == null) {
            editView4.HintText();
            go = false;
        }

        if ("".equals(supplierAdd.bussScope) || supplierAdd.bussScope == null) {
            editMulView1.HintText();
            go = false;
        }


        if (!go) {
            AlertHelper.getInstance(context).showToast("请完善信息！");
        } else {



            if(uploadPicList.size()<=0){
                AlertHelper.getInstance(context).showToast("请上传记录图片");
            }else{

                AlertHelper.getInstance(context).showLoading(this,"保存中...");

                // Resetting before the loop discards names and successes gathered by an earlier,
                // possibly failed, save.
                UrlImage = "";
                updatePicList.clear();
                uploadRound++;
                uploadSuccessPicList.clear();

                for (String url : uploadPicList) {
                    // Server pictures only contribute their last segment to UrlImage. Local paths
                    // are queued and uploaded, and their names are appended later by
                    // handleMessage.
                    if (url.startsWith("http")) {
                        UrlImage = UrlImage + CommonUtil.getLastString(url) + ",";
                    } else {
                        updatePicList.add(url);
                        uploadMultiFile(url);

                    }
                }


                // With nothing to upload, the request goes out here, and this path always uses the
                // update call.
                if (updatePicList.size() <= 0) {

                    // Drops only the final comma. For "a,b," the last comma is at index 3, giving
                    // "a" + "b" = "a,b"; a string with no comma is left as is.
                    int indx = UrlImage.lastIndexOf(",");//查找最后一个逗号出现的位置

                    if (indx != -1) {
                        UrlImage = UrlImage.substring(0, indx) + UrlImage.substring(indx + 1, UrlImage.length());
                    }
                    UrlImage.substring(0, UrlImage.length() - 1);

                    supplierAdd.logo = UrlImage;

                    mPresenter.getSupplierUpdate(context, Message.obtain(this), supplierAdd);
                }

            }

        }

    }

    @Override
    public SupplierPresenter obtainPresenter() {
        return new SupplierPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }




    /**
     * Only type 2 prefills the views, while initData treats every type other than 1 as an edit, so
     * other values show an empty form.
     */
    public void initLayout() {

        editView1 = new EditCommonView(context, new EditCommonView.ICallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String s) {
                supplierAdd.name = s;
            }
        });
        if (type == 2) {
            editView1.setTextValue("供应商名称", "请输入", 25, true, supplierAdd.name);
        } else {
            editView1.setTextValue("供应商名称", "请输入", 25, true);
        }

        ll_main_layout.addView(editView1);


        editView2 = new EditCommonView(context, new EditCommonView.ICallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override

            public void onClickItem(String s) {
                supplierAdd.link_name = s;
            }
        });
        if (type == 2) {
            editView2.setTextValue("联系人名称", "请输入", 25, true, supplierAdd.link_name);
        } else {
            editView2.setTextValue("联系人名称", "请输入", 25, true);
        }

        ll_main_layout.addView(editView2);


        tel_editView = new EditCommonView(context, new EditCommonView.ICallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String s) {
                supplierAdd.tel = s;
            }
        });
        // Restricts the keyboard to digits. The number format itself is still checked only in
        // saveCategory.
        tel_editView.setInputType(InputType.TYPE_CLASS_NUMBER);
        if (type == 2) {
            tel_editView.setTextValue("联系电话", "请输入", 25, true, supplierAdd.tel);
        } else {
            tel_editView.setTextValue("联系电话", "请输入", 25, true);
        }

        ll_main_layout.addView(tel_editView);


        editView3 = new EditCommonView(context, new EditCommonView.ICallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String s) {
                supplierAdd.suplierCode = s;
            }
        });
        if (type == 2) {
            editView3.setTextValue("工商代码", "请输入", 25, true, supplierAdd.suplierCode);
        } else {
            editView3.setTextValue("工商代码", "请输入", 25, true);
        }

        ll_main_layout.addView(editView3);


        editView4 = new EditCommonView(context, new EditCommonView.ICallBack() {
            @Override
            public void onFocusChange(boolean falg) {

            }

            @Override
            public void onClickItem(String s) {
                supplierAdd.address = s;
            }
        });
        if (type == 2) {
            editView4.setTextValue("地址", "请输入", 25, true, supplierAdd.address);
        } else {
            editView4.setTextValue("地址", "请输入", 25, true);
        }

        ll_main_layout.addView(editView4);


        editMulView1 = new EditMulView(context, new EditMulView.ICallBack() {
            @Override
            public void onClickItem(String s) {
                supplierAdd.bussScope = s;
            }
        });
        if (type == 2) {
            editMulView1.setTextValue("经营范围", "请输入", 25, true, supplierAdd.bussScope);
        } else {
            editMulView1.setTextValue("经营范围", "请输入", 25, true);
        }

        ll_main_layout.addView(editMulView1);


        editMulView = new EditMulView(context, new EditMulView.ICallBack() {
            @Override
            public void onClickItem(String s) {
                supplierAdd.remark = s;
            }
        });
        if (type == 2) {
            editMulView.setTextValue("备注说明", "请输入", 125, false, supplierAdd.remark);
        } else {
            editMulView.setTextValue("备注说明", "请输入", 125, false);
        }

        ll_main_layout.addView(editMulView);


        // Each callback replaces uploadPicList wholesale with the view's current list, so removed
        // pictures drop out too.
        inputImgView = new InputImgView(context, new InputImgView.ICallBack() {
            @Override
            public void CodeBack(List<String> code) {
                uploadPicList.clear();
                uploadPicList.addAll(code);
            }
        });

        if (type == 2) {
            image.clear();
            // servicePath and logo are joined into one full URL, so saveCategory later sees it as
            // an http entry and reuses it without uploading.
            image.add(supplierAdd.servicePath + supplierAdd.logo);
            inputImgView.setValue("图片上传", image, 1);
            // The view reports only changes, so the shown picture counts as uploaded until then.
            uploadPicList.addAll(image);
        } else {
            inputImgView.setValue("图片上传", 1, 16, 9, true);
        }


        ll_main_layout.addView(inputImgView);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            //图片、视频、音频选择结果回调
            List<LocalMedia> selectList;

            // Only picker results under request code 10086 are handled. Their local paths and
            // media entries go to the image view, which owns the displayed list.
            switch (requestCode) {
                case 10086:

                    selectList = PictureSelector.obtainMultipleResult(data);
                    ArrayList<String> newlist = new ArrayList<>();

                    for (LocalMedia media : selectList) {
                        newlist.add(media.getPath());
                    }
                    inputImgView.loadUrlImageDate(newlist, selectList);
                    break;
            }
        }
    }


    /**
     * Each call sends one file as its own request. The reply comes back to handleMessage as what
     * 3, with arg2 holding the round that started it.
     */
    private void uploadMultiFile(String filePath) {

        UpLoadFile up = new UpLoadFile();
        up.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        up.userId = CommDateGlobal.getLoginResultInfo(context).id;
        up.file = filePath;
        up.folder = "uesr";

        Message msg = Message.obtain(this);
        msg.arg2 = uploadRound;
        mPresenter.uploadMultiFile(context, msg, up);
    }


    /**
     * Left empty because saveCategory shows the saving dialog itself. The hide paths below close
     * it.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * Any presenter message only hides the loading dialog and is not shown to the user.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * Set from the "parentType" extra in initData.
     */
    int type = 0;

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Posts what 1005 on the "SUPPLIER_ADD_MENU" tag for subscribers, then closes the
            // form.
            case 1:
                android.os.Message messages = new android.os.Message();
                messages.what = 1005;
                EventBus.getDefault().post(messages, "SUPPLIER_ADD_MENU");
                finish();
                break;

            case 3:

                // Example: after two saves uploadRound is 2, so a late reply tagged 1 is ignored
                // and cannot complete the new set.
                if (message.arg2 != uploadRound) {
                    break; // a result from an earlier submit
                }
                UpLoadResult result = (UpLoadResult) message.obj;
                if (result != null && result.filePath != null) {
                    uploadSuccessPicList.add(result.fileName);
                    UrlImage = UrlImage + result.fileName + ",";


                    // Sends the request only when the success count equals the queued count. With
                    // two local files, the first reply adds one name and waits, and the second
                    // triggers the send.
                    if (uploadSuccessPicList.size() == updatePicList.size()) {

                        int indx = UrlImage.lastIndexOf(",");//查找最后一个逗号出现的位置

                        if (indx != -1) {
                            UrlImage = UrlImage.substring(0, indx) + UrlImage.substring(indx + 1, UrlImage.length());
                        }
                        UrlImage.substring(0, UrlImage.length() - 1);

                        supplierAdd.logo = UrlImage;
                        // The same save path serves both modes, so the request depends on type.
                        if(type == 1){
                            mPresenter.getSupplierAdd(context, Message.obtain(this), supplierAdd);
                        }else{
                            mPresenter.getSupplierUpdate(context, Message.obtain(this), supplierAdd);
                        }
                    }
                } else {
                    // A failed upload resets the success count, so later replies in this round
                    // cannot reach the full count. The user must save again, which starts a new
                    // round.
                    uploadSuccessPicList.clear();
                    AlertHelper.getInstance(context).showToast("上传失败，请重新操作！");
                }

                break;

            case 4:
                // Posts what 1006 on the "SUPPLIER_UPDATE_MENU" tag, then closes the form.
                android.os.Message messages_two = new android.os.Message();
                messages_two.what = 1006;
                EventBus.getDefault().post(messages_two, "SUPPLIER_UPDATE_MENU");
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * 修改供应商状态：停用，启用
     */
    void statusProduct(int status) {
        // Identifies the supplier by SupplierInfo.companyId, so this needs the "info" extra parsed
        // in edit mode.
        SupplierData.SupplierList info = new SupplierData.SupplierList();
        info.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        info.userId = CommDateGlobal.getLoginResultInfo(context).id;

        info.companyId = SupplierInfo.companyId;
        info.status = status;

        mPresenter.getSupplierStatus(context, Message.obtain(this), info);
    }

    @Override
    protected void onDestroy() {
        if (inputImgView != null) {

            inputImgView = null;
        }

        super.onDestroy();
    }

}
