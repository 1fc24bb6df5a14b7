/*
 * Shows one production report for adding, viewing or editing, and sends it to the server through
 * the FarmPresenter. initData picks the mode from the intent extras: with an "info" JSON extra it
 * is a detail view, and without it it is a blank add form. initTitleView and initLayout then
 * rebuild the header and the form for the current enterType and isEdit. Field widgets write
 * straight into the shared infoParm. checkData validates infoParm, uploads any local images one by
 * one, and calls postInfo once every upload has come back through handleMessage.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.MyPageEditMulView;
import android.xdzs.com.customview.MyPageEditView;
import android.xdzs.com.customview.MyPageItemView;
import android.xdzs.com.customview.common.CrPage.InputImgView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.networklib.widget.percentsupport.PercentLinearLayout;
import com.seltevo.networklib.widget.percentsupport.PercentRelativeLayout;
import com.seltevo.production.R;
import com.seltevo.production.entity.InfoReportData;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Opened by route; the named interceptor runs before the page opens. The "type" extra of "1"
 * selects the detail flow, and an empty or missing value selects the add flow.
 */
@RouterAnno(hostAndPath = "production/productionreport/add/main", desc = "新增生产信息上报", interceptorNames = "user.isLogin")
public class AddInfoReportActivity extends BaseActivity<FarmPresenter> implements IView {

    /**
     * Set to this activity in initData and cleared in onDestroy; every AlertHelper and login
     * lookup goes through it.
     */
    Context context;
    @BindView(com.seltevo.aac.R.id.ll_barMenu)
    CustomNavigatorBar mLlBarMenu;
    @BindView(R.id.imageView1)
    ImageView mImageView1;
    @BindView(R.id.et_produce)
    EditText mEtProduce;
    @BindView(R.id.et_scale)
    EditText mEtScale;
    @BindView(R.id.tv_produce_unit)
    TextView mTvProduceUnit;
    @BindView(com.seltevo.aac.R.id.tv_scale_unit)
    TextView mTvScaleUnit;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(com.seltevo.aac.R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(com.seltevo.aac.R.id.ll_main_layout)
    LinearLayout mLlMainLayout;
    @BindView(R.id.ll_sort)
    LinearLayout mLlSort;
    @BindView(R.id.ll_produce)
    LinearLayout mLlProduce;
    @BindView(R.id.ll_scale_unit)
    LinearLayout mLlScaleUnit;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout mLlBottomLayout;
    @BindView(com.seltevo.aac.R.id.submit_btn)
    Button mSubmitBtn;
    @BindView(com.seltevo.aac.R.id.submit_btn_right)
    Button mSubmitBtnRight;
    @BindView(R.id.ll_btn)
    PercentLinearLayout mLlBtn;

    /**
     * The form views are created fresh by initLayout on every mode switch, so these fields always
     * point at the views currently on screen.
     */
    MyPageEditMulView editMulView = null;
    /**
     * "" means the add page and "1" means the detail page. Read by initTitleView, initLayout, the
     * right-header click and postInfo.
     */
    String enterType = "";
    /**
     * Only meaningful on the detail page: false shows read-only items, and true shows editable
     * inputs.
     */
    boolean isEdit;
    /**
     * Comma-joined list of server image names built by checkData and handleMessage, for example
     * "a.jpg,b.jpg". It becomes infoParm.cover.
     */
    String UrlImage = "";
    String categoryId = "", categoryName = "";
    /**
     * Parsed detail record; it stays null on the add page.
     */
    InfoReportData.InfoReportResult.ListBean infoData;
    MyPageEditView editNameView, editBaseView;
    SelectItemView selectTimeItem;
    /**
     * image holds full URLs for the image widget. updatePicList holds the local paths still
     * waiting to upload in the current submit.
     */
    List<String> image = new ArrayList<>(), updatePicList = new ArrayList<>();
    InputImgView inputImgView;
    /**
     * Every image currently chosen in the editable image widget, both remote URLs and local paths,
     * replaced as a whole on each widget callback.
     */
    ArrayList<String> imagePaths = new ArrayList<>();

    @Override
    public void showLoading() {
        AlertHelper.getInstance(context).showLoading(this, "请稍等...");
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * Receives presenter replies for this view; message.what selects the request type.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // Add/edit success: notifies listeners on the "PRODUCT_SUBSIDY_ADD_REFRESH" tag with
            // what 1010, then closes the page.
            case 1:
                AlertHelper.getInstance(context).showCenterToast("添加成功！");
                android.os.Message msgAll = new android.os.Message();
                msgAll.what = 1010;
                EventBus.getDefault().post(msgAll, "PRODUCT_SUBSIDY_ADD_REFRESH");
                finish();
                break;
            // what 2 carries either a status-change result (arg1 1002) or one finished image
            // upload.
            case 2:
                // The report succeeded, so the report buttons are hidden to stop a second report.
                // It returns before the upload handling below.
                if (message.arg1 == 1002) {
                    AlertHelper.getInstance(context).showCenterToast("上报成功！");
                    mLlBtn.setVisibility(View.GONE);
                    mSubmitBtn.setVisibility(View.GONE);
                    return;
                }
                UpLoadResult result = (UpLoadResult) message.obj;
                // Any failed upload clears the success list, so the size check below can no longer
                // match and postInfo is not called for this submit.
                if (result == null || result.filePath == null) {
                    uploadSuccessPicList.clear();
                    AlertHelper.getInstance(context).showToast("上传失败，请重新操作！");
                } else {
                    // Each upload reply appends one name. Replies may arrive in any order, so only
                    // the count matters.
                    uploadSuccessPicList.add(result.fileName);
                    UrlImage = UrlImage + result.fileName + ",";
                    // Posts only when the number of successes equals the number of uploads started
                    // in checkData. For example, with 2 local images the second reply triggers the
                    // post.
                    if (uploadSuccessPicList.size() == updatePicList.size()) {
                        // Drops the trailing comma: "a.jpg,b.jpg," becomes "a.jpg,b.jpg".
                        int indx = UrlImage.lastIndexOf(",");
                        if (indx != -1) {
                            UrlImage = UrlImage.substring(0, indx) + UrlImage.substring(indx + 1, UrlImage.length());
                        }
                        UrlImage.substring(0, UrlImage.length() - 1);
                        AlertHelper.getInstance(context).showLoading(this, "保存中...");
                        postInfo();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_info_report_add;
    }

    /**
     * Runs before initListener uses the header and buttons; it fills infoParm first so the layout
     * built at the end can show its values.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        Bundle bundle = getIntent().getExtras();
        enterType = bundle.getString("type", "");
        // A detail page: the form starts read-only, and the header shows "编辑" (edit) only while
        // status is "0".
        if (bundle.get("info") != null) {//进入详情页
            infoData = ComCheckhelper.getJsonToObject(bundle.getString("info"), InfoReportData.InfoReportResult.ListBean.class);
            mLlBarMenu.setMidText("查看上报信息");
            if (infoData.status == "0" || infoData.status.equals("0")) {
                mLlBarMenu.getRightText().setText("编辑");
                mLlBarMenu.getRightText().setVisibility(View.VISIBLE);
            } else {
                mLlBarMenu.getRightText().setVisibility(View.GONE);
            }
            isEdit = false;
            // Copies the record into infoParm so that editing and resubmitting send the same
            // fields. catId and userId are turned into strings by concatenation.
            infoParm.id = infoData.id;
            infoParm.name = infoData.name;
            infoParm.ptime = infoData.ptime;
            infoParm.catName = infoData.catName;
            infoParm.address = infoData.address;
            infoParm.content = infoData.content;
            infoParm.catId = "" + infoData.catId;
            infoParm.companyNo = infoData.companyNo;
            infoParm.userId = "" + infoData.createUserId;
            infoParm.productScale = infoData.productScale;
            infoParm.productWeight = infoData.productWeight;
            infoParm.productScaleUnit = infoData.productScaleUnit;
            infoParm.productWeightUnit = infoData.productWeightUnit;
        } else {//进入添加页
            // On the add page the owner and company come from the logged-in user instead of a
            // record.
            infoParm.userId = CommDateGlobal.getLoginResultInfo(context).id;
            infoParm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        }
        infoParm.addType = "1";
        // Loads the unit list that initUnitPicker shows, from a JSON string kept in shared
        // preferences.
        unit_json = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT), OptionPickerData.class);
        initTitleView();//头部
        initLayout();
    }

    /**
     * 分割字符串
     */
    public void splitStr(String unSplit, String servicePath) {
        // Turns a comma-joined cover into full image addresses. For example, "a.jpg,b.jpg" with
        // servicePath "S/" adds "S/a.jpg" and "S/b.jpg" to image.
        String[] temp = unSplit.split(",");
        for (String part : temp) {
            image.add(servicePath + part);
        }
    }

    /**
     * 初始化头部
     */
    void initTitleView() {
        //新增
        if (enterType == "") {
            mLlBarMenu.setMidText("添加上报信息");
        }
        //修改
        else if (enterType.equals("1") && isEdit) {
            mLlBarMenu.setMidText("修改上报信息");
            mLlBarMenu.setRightText("保存");
            mLlBtn.setVisibility(View.GONE);
            mSubmitBtn.setVisibility(View.GONE);
            mLlBarMenu.getLeftText().setVisibility(View.VISIBLE);
            mLlBarMenu.setLeftText("返回");
        }
        //查看
        else if (enterType.equals("1") && !isEdit) {
            mLlBarMenu.setMidText("查看上报信息");
            mLlBarMenu.setRightText("编辑");
            mLlBarMenu.getLeftText().setVisibility(View.GONE);
            mLlBarMenu.setLeftText("");
            // With no record there is no status to check, so the report button is left as it is.
            if (infoData == null) return;
            else if (infoData.status == "0" || infoData.status.equals("0")) {
                mLlBtn.setVisibility(View.VISIBLE);
                mSubmitBtn.setVisibility(View.VISIBLE);
                mSubmitBtn.setText("上  报");
            }
        }
    }

    /**
     * 可修改 可点击
     */
    public void initLayout() {
        //不可编辑
        if (enterType!=null&&enterType.equals("1") && !isEdit) {
            mEtScale.setEnabled(false);
            mEtScale.setClickable(false);
            mEtScale.setFocusable(false);
            mEtScale.setFocusableInTouchMode(false);
            mEtProduce.setEnabled(false);
            mEtProduce.setClickable(false);
            mEtProduce.setFocusable(false);
            mEtProduce.setFocusableInTouchMode(false);
            mLlSort.setEnabled(false);
            mLlSort.setClickable(false);
            mLlProduce.setEnabled(false);
            mLlProduce.setClickable(false);
            mLlScaleUnit.setEnabled(false);
            mLlScaleUnit.setClickable(false);
            mLlMainLayout.removeAllViews();
            mLlBottomLayout.removeAllViews();
            MyPageItemView itemView = new MyPageItemView(context);
            itemView.setTextValue("产品名称", ComCheckhelper.isNullOrEmptyToStr(infoParm.name));
            mLlMainLayout.addView(itemView);
            MyPageItemView itemView1 = new MyPageItemView(context);
            itemView1.setTextValue("上市时间", ComCheckhelper.isNullOrEmptyToStr(infoParm.ptime));
            mLlBottomLayout.addView(itemView1);
            MyPageItemView itemView2 = new MyPageItemView(context);
            itemView2.setTextValue("基地地址", ComCheckhelper.isNullOrEmptyToStr(infoParm.address));
            mLlBottomLayout.addView(itemView2);
            editMulView = new MyPageEditMulView(context);
            editMulView.setTextValue("产品特色", infoParm.content);
            mLlBottomLayout.addView(editMulView);
            // Cleared before refilling, so toggling modes does not add the same URLs twice.
            image.clear();
            if (infoData.cover != null && !infoData.cover.isEmpty()) {
                splitStr(infoData.cover, infoData.servicePath);
            }
            // A display-only widget, so the callback is left empty.
            inputImgView = new InputImgView(context, new InputImgView.ICallBack() {
                @Override
                public void CodeBack(List<String> code) {

                }
            });
            inputImgView.setOnlyShow("上传图片", image);
            mLlBottomLayout.addView(inputImgView);
            mTvSort.setText(infoData.catName);
            mEtScale.setText(infoParm.productScale);
            mTvScaleUnit.setText(infoParm.productScaleUnit);
            mEtProduce.setText(infoParm.productWeight);
            mTvProduceUnit.setText(infoParm.productWeightUnit);

        } else//可编辑
        {
            // Editable mode, used for both adding and editing. Each widget callback writes its
            // value straight into infoParm, which checkData later reads.
            mEtScale.setEnabled(true);
            mEtScale.setClickable(true);
            mEtScale.setFocusable(true);
            mEtScale.setFocusableInTouchMode(true);
            mEtProduce.setEnabled(true);
            mEtProduce.setClickable(true);
            mEtProduce.setFocusable(true);
            mEtProduce.setFocusableInTouchMode(true);
            mLlSort.setEnabled(true);
            mLlSort.setClickable(true);
            mLlProduce.setEnabled(true);
            mLlProduce.setClickable(true);
            mLlScaleUnit.setEnabled(true);
            mLlScaleUnit.setClickable(true);
            mLlMainLayout.removeAllViews();
            mLlBottomLayout.removeAllViews();
            //产品名称
            editNameView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
                @Override
                public void onClickItem(String s) {
                    infoParm.name = s;
                }

                @Override
                public void onFocusChange(boolean falg) {

                }
            });
            editNameView.setTextValue("产品名称", infoParm.name, 40, "请输入产品名称");
            mLlMainLayout.addView(editNameView);
            //"上市时间"
            selectTimeItem = new SelectItemView(context, new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String code) {
                    infoParm.ptime = code;
                }
            });
            selectTimeItem.setTextValue("上市时间", infoParm.ptime, true, 2);
            mLlBottomLayout.addView(selectTimeItem);
            //基地地址
            editBaseView = new MyPageEditView(context, new MyPageEditView.ICoallBack() {
                @Override
                public void onClickItem(String s) {
                    infoParm.address = s;
                }

                @Override
                public void onFocusChange(boolean falg) {

                }
            });
            editBaseView.setTextValue("基地地址", infoParm.address, 40, "请输入基地地址");
            mLlBottomLayout.addView(editBaseView);
            //产品特色
            editMulView = new MyPageEditMulView(context, new MyPageEditMulView.ICoallBack() {
                @Override
                public void onClickItem(String s) {
                    infoParm.content = s;
                }
            });
            editMulView.setTextValue("产品特色", infoParm.content, true, 1, 250, "请输入产品特色");
            mLlBottomLayout.addView(editMulView);
            //图片上传
            inputImgView = new InputImgView(context, new InputImgView.ICallBack() {
                @Override
                public void CodeBack(List<String> code) {
                    image.clear();
                    imagePaths.clear();
                    imagePaths.addAll(code);
                }
            });
            inputImgView.setValue("上传图片", image, 3);
            mLlBottomLayout.addView(inputImgView);

        }
    }

    @Override
    public void initListener() {
        // The left icon and the left text behave the same: while editing they go back to read-only
        // mode without saving, and otherwise they close the page.
        mLlBarMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isEdit) {
                    //退出编辑，回到查看状态
                    isEdit = false;
                    initTitleView();//头部
                    initLayout();
                } else {
                    finish();
                }
            }
        });
        mLlBarMenu.getLeftText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isEdit) {
                    //退出编辑，回到查看状态
                    isEdit = false;
                    initTitleView();//头部
                    initLayout();
                } else {
                    finish();
                }
            }
        });
        // On the add page the right text always submits. On a detail page the first tap enters
        // edit mode and the next tap submits.
        mLlBarMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enterType.equals("")) {//添加页编辑时
                    checkData();
                } else {//编辑信息页
                    if (!isEdit) {//不可编辑时 点击
                        isEdit = true;
                        initTitleView();//头部
                        initLayout();
                    } else {//可编辑时 点击事件
                        checkData();
                    }
                }
            }
        });
        // Sends the report request for the current record id (see editState); the reply is handled
        // in handleMessage under what 2.
        mSubmitBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                AlertHelper.getInstance(context).showCenterToast("上报");
                editState(infoParm.id);
            }
        });
        // Opens the category list with mark 1006; the chosen category comes back through
        // onReceive.
        mLlSort.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, SelectCategotyListActivity.class);
                intent.putExtra("mark", 1006);
                ArtUtils.startActivity(AddInfoReportActivity.this, intent);
            }
        });
        // Scale-unit picker (type 1). The picker is rebuilt on each tap so its listener writes to
        // the right field.
        mLlScaleUnit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initUnitPicker(1);
                pvCustomOptions.show();
            }
        });
        // Output-unit picker (type 2).
        mLlProduce.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initUnitPicker(2);
                pvCustomOptions.show();
            }
        });
    }

    /**
     * Replaced on every unit-row tap by initUnitPicker.
     */
    private OptionsPickerView pvCustomOptions;
    OptionPickerData unit_json = new OptionPickerData();
    /**
     * The one request body shared by all widgets, checkData, postInfo and the id used by the
     * report button.
     */
    InfoReportData.InfoReportAddParm infoParm = new InfoReportData.InfoReportAddParm();

    /**
     * The two EditTexts have no change callbacks, so their text is read here first. The checks run
     * in a fixed order, and the first empty field shows a toast and stops the submit.
     */
    private void checkData() {
        infoParm.productScale = mEtScale.getText().toString().trim();
        infoParm.productWeight = mEtProduce.getText().toString().trim();
        if (ComCheckhelper.isNullOrEmpty(infoParm.name))
            AlertHelper.getInstance(context).showToast("请填写产品名称");
        else if (ComCheckhelper.isNullOrEmpty(infoParm.catId))
            AlertHelper.getInstance(context).showToast("请选择产品分类");
        else if (ComCheckhelper.isNullOrEmpty(infoParm.productScale)) {
            AlertHelper.getInstance(context).showToast("请填写生产规模");
        } else if (ComCheckhelper.isNullOrEmpty(infoParm.productScaleUnit)) {
            AlertHelper.getInstance(context).showToast("请选择生产规模单位");
        } else if (ComCheckhelper.isNullOrEmpty(infoParm.productWeight)) {
            AlertHelper.getInstance(context).showToast("请填写预估产量");
        } else if (ComCheckhelper.isNullOrEmpty(infoParm.productWeightUnit)) {
            AlertHelper.getInstance(context).showToast("请选择预估产量单位");
        } else if (ComCheckhelper.isNullOrEmpty(infoParm.ptime))
            AlertHelper.getInstance(context).showToast("请选择上市时间");
        else if (ComCheckhelper.isNullOrEmpty(infoParm.address))
            AlertHelper.getInstance(context).showToast("请填写基地地址");
        else if (ComCheckhelper.isNullOrEmpty(infoParm.content))
            AlertHelper.getInstance(context).showToast("请填写产品特色详情");
        else {
            //上传图片
            uploadSuccessPicList.clear();
            updatePicList.clear();
            UrlImage = "";
            for (String url : imagePaths) {
                if (url.startsWith("http")) {
                    UrlImage = UrlImage + url.replace(infoData.servicePath, "") + ",";
                } else {
                    updatePicList.add(url);
                }
            }
            // All uploads start at once. Their names are appended in handleMessage, which calls
            // postInfo after the last one.
            if (updatePicList.size() > 0) {
                for (String url : updatePicList) {
                    uploadMultiFile(url);
                }
            } else {
                // With nothing to upload, the trailing comma is removed here, for example "a.jpg,"
                // becomes "a.jpg", and the post happens right away.
                if (UrlImage.endsWith(",")) {
                    UrlImage = UrlImage.substring(0, UrlImage.length() - 1);
                }
                postInfo();
            }
        }
    }

    /**
     * Sends an add on the add page and an edit otherwise; the presenter replies through
     * handleMessage.
     */
    private void postInfo() {
        if (enterType == "") {
            infoParm.cover = UrlImage;
            if (infoParm.cover == "") {
                AlertHelper.getInstance(context).showCenterToast("请上传展示图片");
            }
            mPresenter.addInfo(context, Message.obtain(this), infoParm);
        } else {
            // If no image was collected during an edit, the record's existing cover is sent again.
            if (UrlImage == "")
                infoParm.cover = infoData.cover;
            else
                infoParm.cover = UrlImage;
            if (infoParm.cover == "") {
                AlertHelper.getInstance(context).showCenterToast("请上传展示图片");
            }
            mPresenter.editInfo(context, Message.obtain(this), infoParm);

        }
    }

    //单位选择
    private void initUnitPicker(final int type) {
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = unit_json.commonData.get(options1).getPickerViewText();
                if (type == 1) {
                    infoParm.productScaleUnit = "";
                    mTvScaleUnit.setText(tx);
                    infoParm.productScaleUnit = tx;
                } else {
                    infoParm.productWeightUnit = "";
                    mTvProduceUnit.setText(tx);
                    infoParm.productWeightUnit = tx;
                }
            }
        })
                .setLayoutRes(R.layout.production_common_pop, new CustomListener() {
                    String Keywrods = "";

                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        PercentRelativeLayout rl_search_header = (PercentRelativeLayout) v.findViewById(R.id.rl_search_header);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        rl_search_header.setVisibility(View.GONE);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(0)
                .build();
        // Each entry's picker text is the value stored into infoParm.
        pvCustomOptions.setPicker(unit_json.commonData);

    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Names of uploads finished in the current submit. It is cleared at the start of each submit
     * and on any failed upload.
     */
    List<String> uploadSuccessPicList = new ArrayList<>();

    /**
     * Uploads one local file under the current user's company and id. The reply arrives as what 2
     * in handleMessage.
     */
    private void uploadMultiFile(String filePath) {
        UpLoadFile upLoad = new UpLoadFile();
        upLoad.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        upLoad.userId = CommDateGlobal.getLoginResultInfo(context).id;
        upLoad.file = filePath;
        upLoad.folder = "agirc";
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }

    /**
     * Requests status "1" for the given record; handleMessage hides the report buttons when a what
     * 2 reply carries arg1 1002.
     */
    private void editState(String id) {
        InfoReportData.InfoReportEditParm parm = new InfoReportData.InfoReportEditParm();
        parm.id = id;
        parm.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        parm.userId = CommDateGlobal.getLoginResultInfo(context).id;
        parm.status = "1";
        mPresenter.editState(context, Message.obtain(this), parm);
    }

    /**
     * Receives the category chosen in SelectCategotyListActivity on the main thread. obj is a list
     * of [id, name]; only the id goes into the request, and the name is just shown.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_PRODUCT_CATEGORY")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 10010: {
                @SuppressWarnings("unchecked")
                List<String> list = (List<String>) message.obj;
                categoryId = list.get(0);
                categoryName = list.get(1);
                infoParm.catId = categoryId;
                mTvSort.setText(categoryName);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Result of image selection (request 10086): the chosen local paths go to the image widget,
     * which reports back through its callback to fill imagePaths. Every result is still passed to
     * super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            final ArrayList<String> newlist = new ArrayList<>();
            for (LocalMedia media : selectList) {
                newlist.add(media.getPath());
            }
            inputImgView.loadUrlImageDate(newlist, selectList);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (inputImgView != null) {
            inputImgView = null;
        }
        context = null;
        super.onDestroy();
    }
}
