/*
 * Shows a form for adding a farm area, or for viewing, editing and enabling or disabling an
 * existing one, chosen by the "parentType" extra. initData builds farmBaseParam, the request body,
 * either from the login info or from the "info" JSON extra. It then calls initTitleView and
 * initLayout, which rebuild the title bar and the rows from type and isEdit. Row callbacks write
 * into farmBaseParam; saveInfo hands it to the presenter, and handleMessage posts an EventBus
 * notice and closes the screen. Location comes from checkPermission plus a map screen whose result
 * lands in onActivityResult.
 */
package com.seltevo.production.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.xdzs.com.customview.MyPageItemView;
import android.xdzs.com.customview.SelectClickItemView;
import android.xdzs.com.customview.common.CrPage.EditCommonView;
import android.xdzs.com.customview.common.CrPage.EditMulView;
import android.xdzs.com.customview.common.CrPage.InputImgView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.seltevo.aac.R;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AMapLocHelper;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.production.entity.AddressSearchTextInfo;
import com.seltevo.component.user.entity.UpLoadFile;
import com.seltevo.component.user.entity.UpLoadResult;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.PermissionUtil;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.entity.FarmAreaData;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * Maps the router path to this screen. Callers must pass extras, and in edit mode an "info" JSON,
 * because both are read directly in initData.
 */
@RouterAnno(
        hostAndPath = "production/farmarea/main/add",
        desc = "区域区域地块添加"
)
public class AddFarmAreaActivity extends BaseActivity<FarmPresenter> implements IView {

    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    /**
     * Container that initLayout empties and refills on every switch between view mode and edit
     * mode.
     */
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;

    Context context;
    /**
     * Select rows are recreated on each edit-mode pass of initLayout. initChangeView shows or
     * hides them, so they must exist before it runs.
     */
    SelectItemView dldjSelectItem, sjdSelectItem, rzSelectItem, yfSelectItem,wlysSelectItem,typeSelectItem,stSelectItem,cecSelectItem;
    /**
     * editView2 holds the area size. Its unit label is switched by initChangeView between 亩 and
     * 立方米.
     */
    EditCommonView editView1, editView2, editView9, editView10, cost_editView;
    EditMulView editMulView;
    InputImgView inputImgView;
    SelectClickItemView selectAddressView;
    /**
     * Parsed from the "info" extra. The view-mode grade rows show its display names (the …Name
     * fields), and the location callback can restore its stored coordinates.
     */
    public FarmAreaData.FarmArea farmBaseResult;
    /**
     * Request body that the edit-row callbacks fill in. View mode also reads its name, address,
     * size, rainfall, altitude, climate and remark, so those rows show any edits made since the
     * screen opened.
     */
    FarmAreaData.SaveFarmArea farmBaseParam = null;
    @BindView(R.id.submit_btn)
    Button submit_btn;
    @BindView(com.seltevo.production.R.id.ll_btn)
    LinearLayout ll_btn;

    /**
     * Set from the "parentType" extra: 1 adds an area. Any other value takes the edit path in
     * initData, but initTitleView handles only 1 and 2.
     */
    int type = 0;
    /**
     * address is the last text put into the location row. status is the current enabled state as a
     * string ("1" or another value) and picks the label of the toggle button.
     */
    String address ,status;
    /**
     * isFalgAddress is true only while a tap on the location row waits for a location fix; isEdit
     * is true while the form takes input: a new area, or an existing one being edited.
     */
    boolean isFalgAddress=false,isEdit;
    /**
     * These empty defaults are replaced in initData by lists parsed from shared preferences. Their
     * commonData fills the select rows.
     */
    OptionPickerData type_json = new OptionPickerData();
    OptionPickerData dldj_json = new OptionPickerData();
    OptionPickerData sjd_json = new OptionPickerData();
    OptionPickerData rz_json = new OptionPickerData();
    OptionPickerData yf_json = new OptionPickerData();
    OptionPickerData wlys_json = new OptionPickerData();
    OptionPickerData st_json = new OptionPickerData();
    OptionPickerData cec_json = new OptionPickerData();
    /**
     * Confirmation dialog for the status toggle, created anew on each tap.
     */
    ColorDialog dialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return com.seltevo.production.R.layout.production_activity_farm_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        context = this;
        //type 1:新增、2:修改
        type = getIntent().getExtras().getInt("parentType");

        // Each grade list is cached as a JSON string under its own Constant key. The lists are
        // read here, not fetched, so the rows show whatever was last stored.
        String dldjstr = SharedPreHelper.getStringSF(context,Constant.SGY_CLASS_FERTILITY_GRADE);
        String sjdstr = SharedPreHelper.getStringSF(context,Constant.SGY_ACIDITY_ALKALINITY_GRADE);;
        String rzstr = SharedPreHelper.getStringSF(context,Constant.SGY_SOIL_BULK_DENSITY_GRADE);;
        String yfstr = SharedPreHelper.getStringSF(context,Constant.SGY_SOIL_NUTRIENT_GRADE);;
        String wlysstr = SharedPreHelper.getStringSF(context,Constant.SGY_TRACE_ELEMENTS_GRADE);;
        String ststr = SharedPreHelper.getStringSF(context,Constant.SGY_WATRT_LEVEL_GRADE);;
        String cecstr = SharedPreHelper.getStringSF(context,Constant.SGY_SOIL_CEC_GRADE);
        String typestr = SharedPreHelper.getStringSF(context,Constant.SGY_SOIL_TYPE_GRADE);

        type_json = ComCheckhelper.getJsonToObject(typestr,OptionPickerData.class);
        dldj_json = ComCheckhelper.getJsonToObject(dldjstr,OptionPickerData.class);
        sjd_json = ComCheckhelper.getJsonToObject(sjdstr,OptionPickerData.class);
        rz_json = ComCheckhelper.getJsonToObject(rzstr,OptionPickerData.class);
        yf_json = ComCheckhelper.getJsonToObject(yfstr,OptionPickerData.class);
        wlys_json = ComCheckhelper.getJsonToObject(wlysstr,OptionPickerData.class);
        st_json = ComCheckhelper.getJsonToObject(ststr,OptionPickerData.class);
        cec_json = ComCheckhelper.getJsonToObject(cecstr,OptionPickerData.class);

        // Parsed in both branches. Only the edit branch dereferences farmBaseResult, so "info"
        // must hold FarmArea JSON whenever type is not 1.
        farmBaseResult = ComCheckhelper.getJsonToObject(getIntent().getExtras().getString("info", ""), FarmAreaData.FarmArea.class);
        if (type == 1) {//新增
            // The company number and user id come from the saved login. Area type "1" makes
            // initChangeView show the soil rows and hide the water-grade row.
            farmBaseParam = new FarmAreaData.SaveFarmArea();
            farmBaseParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            farmBaseParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
            farmBaseParam.areaType = "1";//1:旱地，2：水体
            // The add form is open for input from the start, so 保存 saves on the first tap.
            isEdit=true;
        } else {//修改

            isEdit=false;
            // Copies the stored fields one by one into a fresh body. Edits change this copy, while
            // farmBaseResult keeps the server's values and display names.
            farmBaseParam = new FarmAreaData.SaveFarmArea();
            farmBaseParam.id = farmBaseResult.id;
            farmBaseParam.companyNo = farmBaseResult.companyNo;
            farmBaseParam.userId = CommDateGlobal.getLoginResultInfo(context).id;

            farmBaseParam.name = farmBaseResult.name;
            farmBaseParam.address =farmBaseResult.address;
            // Numbers become strings by concatenation, so a longitude of 116.4 is sent as "116.4".
            farmBaseParam.longitude =farmBaseResult.longitude+"";
            farmBaseParam.latitude =farmBaseResult.latitude+"";
            farmBaseParam.landGrade = farmBaseResult.landGrade;
            farmBaseParam.landRz = farmBaseResult.landRz;
            farmBaseParam.remark = farmBaseResult.remark;
            farmBaseParam.landSjd = farmBaseResult.landSjd;
            farmBaseParam.landWlys = farmBaseResult.landWlys;
            farmBaseParam.landYf = farmBaseResult.landYf;
            farmBaseParam.waterGrades=farmBaseResult.waterGrades;
            farmBaseParam.areaType = farmBaseResult.areaType;
            farmBaseParam.landSize = farmBaseResult.landSize;//农田面积
            farmBaseParam.landSizeUnit = farmBaseResult.landSizeUnit;
            farmBaseParam.altitude = farmBaseResult.altitude;
            farmBaseParam.historicalClimate = farmBaseResult.historicalClimate;
            farmBaseParam.averageRainfal = farmBaseResult.averageRainfal;
            farmBaseParam.createUserId =farmBaseResult.createUserId;
            farmBaseParam.status = farmBaseResult.status;
            // The enable/disable button appears only on the edit path.
            ll_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.VISIBLE);
            // For example, a status of 1 gives "1" and the label 停用区域地块. Any other value gives
            // 启用区域地块.
            status=farmBaseResult.status+"";
            if ("1".equals(status)){
                submit_btn.setText("停用区域地块");
            }else{
                submit_btn.setText("启用区域地块");
            }
        }

        // Order matters: both init calls read farmBaseParam, which must be built first.
        // checkPermission runs here with isFalgAddress false, so it only asks for location
        // permission early and opens no map.
        initTitleView();
        initLayout();
        checkPermission();
    }

    /**
     * Covers three states: add (type 1), editing an existing area, and viewing one. In view mode
     * the right text reads 编辑 and the status button shows. In the two editing states it reads 保存
     * and the button hides.
     */
    void initTitleView(){
        if (type==1){//添加
            ll_barMenu.setMidText("添加区域地块");
            ll_barMenu.setRightText("保存");
            ll_btn.setVisibility(View.GONE);
            submit_btn.setVisibility(View.GONE);
        }else if (type==2&& isEdit){//编辑
            ll_barMenu.setMidText("修改区域地块");
            ll_barMenu.setRightText("保存");
            ll_btn.setVisibility(View.GONE);
            submit_btn.setVisibility(View.GONE);
            // Shows a left text that lets the edit of an existing area go back to view mode.
            ll_barMenu.getLeftText().setVisibility(View.VISIBLE);
            ll_barMenu.setLeftText("返回");
        }else if (type==2&& !isEdit){//查看
            ll_barMenu.setMidText("查看区域地块");
            ll_barMenu.setRightText("编辑");
            ll_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.VISIBLE);
            ll_barMenu.getLeftText().setVisibility(View.GONE);
            ll_barMenu.setLeftText("");
        }
    }

    @Override
    public void initListener() {

        // Both left controls share one rule. While editing an existing area they return to view
        // mode by rebuilding the title and rows. In add or view mode they close the screen.
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(isEdit&&type==2){
                    isEdit=false;
                    initTitleView();
                    initLayout();
                }else{
                    finish();
                }

            }
        });
        ll_barMenu.getLeftText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if(isEdit&&type==2){
                    isEdit=false;
                    initTitleView();
                    initLayout();
                }else{
                    finish();
                }
            }
        });
        // The right text is a two-step switch. In view mode it enters edit mode. Once editing, the
        // same text saves.
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isEdit){
                    isEdit=true;
                    initTitleView();
                    initLayout();
                }else{
                    saveInfo();
                }

            }
        });
        //提交
        submit_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The button labelled 取消 is wired as the positive listener and only dismisses. 确定
                // is the negative listener and performs the toggle.
                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定修改区域地块状态吗？");
                dialog.setColor("#35BBFF");
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        // If status is "1", the request sends 2 and the label becomes 启用.
                        // Otherwise it sends 1 and the label becomes 停用. The label and local
                        // status change as soon as the request is issued, not when a reply
                        // arrives.
                        if ("1".equals(status)){
                            statusFarmBase(farmBaseParam.id,"2");
                            submit_btn.setText("启用区域地块");
                            status = "2";
                        }else{
                            statusFarmBase(farmBaseParam.id,"1");
                            submit_btn.setText("停用区域地块");
                            status = "1";
                        }
                        dialog.dismiss();
                    }
                }).show();

            }
        });
    }

    /**
     * The name is the only field checked. If it is empty, editView1 shows its hint and nothing is
     * sent. Otherwise a loading dialog opens and type 1 calls addFarmArea while other types call
     * updateFarmArea. handleMessage treats what 1 as added and what 4 as updated.
     */
    private void saveInfo() {
        if (ComCheckhelper.isNullOrEmpty(farmBaseParam.name)){
            editView1.HintText();
        }else{
            AlertHelper.getInstance(context).showLoading(this, "保存中...");
            if (type==1){
                //添加保存
                mPresenter.addFarmArea(context, Message.obtain(this),farmBaseParam);
            }else{
                //修改保存
                mPresenter.updateFarmArea(context, Message.obtain(this),farmBaseParam);
            }

        }
    }

    @Override
    public FarmPresenter obtainPresenter() {
        // The presenter is built from the app component taken from this context.
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    /**
     * Both fields are recreated on each checkPermission call.
     */
    private RxPermissions mRxPermissions;
    private RxErrorHandler mErrorHandler;

    //**************************权限申请******************************************
    public void checkPermission() {
        mRxPermissions = new RxPermissions(this);
        mErrorHandler = ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler();
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};

        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // Once permission is granted, a location is requested. The callback does real work
                // only when the location row was tapped.
                new AMapLocHelper().getLonLat(AddFarmAreaActivity.this, new AMapLocHelper.LonLatListener() {
                    @Override
                    public void getLonLat(AMapLocation aMapLocation) {

                        if (isFalgAddress) {
                            Intent intent = new Intent(AddFarmAreaActivity.this, MapBasicActivity.class);
                            // When editing an area with a stored longitude above 0, the map opens
                            // at the stored point and the stored address and region code are
                            // restored. Otherwise the current location fix seeds both the map and
                            // the body.
                            if (type==2 && farmBaseResult!=null&& farmBaseResult.longitude>0) {
                                intent.putExtra("lon", farmBaseResult.longitude);
                                intent.putExtra("lat", farmBaseResult.latitude);
                                farmBaseParam.longitude = farmBaseResult.longitude+"";
                                farmBaseParam.latitude = farmBaseResult.latitude+"";
                                farmBaseParam.address =  farmBaseResult.address;
                                farmBaseParam.regionCode =farmBaseResult.regionCode;
                                selectAddressView.setTextValue(farmBaseParam.address);
                            } else {
                                intent.putExtra("lon", aMapLocation.getLongitude());
                                intent.putExtra("lat", aMapLocation.getLatitude());
                                farmBaseParam.longitude = aMapLocation.getLongitude() + "";
                                farmBaseParam.latitude = aMapLocation.getLatitude() + "";
                                // Built as city, a dot, then street from the location fix.
                                address = aMapLocation.getCity()+"."+aMapLocation.getStreet();
                                farmBaseParam.address = address;
                                farmBaseParam.regionCode =aMapLocation.getAdCode();
                                selectAddressView.setTextValue(address);
                            }
                            // Request code 1000 is matched in onActivityResult, which also
                            // requires result code 1000.
                            startActivityForResult(intent, 1000);
                        }
                        // The flag is cleared after each callback, so a later location fix does
                        // not reopen the map unless the row is tapped again.
                        isFalgAddress = false;

                    }
                });
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // Permission failures raise a toast only after a tap. The startup request fails
                // without a message.
                if (isFalgAddress) {
                    AlertHelper.getInstance(context).showCenterToast("授权失败");
                }

            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                if (isFalgAddress) {
                    AlertHelper.getInstance(context).showCenterToast("去应用中心设置");
                }
            }
        }, mRxPermissions, mErrorHandler, permissions);
    }

    /**
     * Each branch starts with removeAllViews, so repeated calls replace the rows instead of adding
     * copies. View mode adds read-only MyPageItemView rows; edit mode adds input rows wired to
     * farmBaseParam.
     */
    public void initLayout() {
        if (type==2&& !isEdit){//详情页面
            ll_main_layout.removeAllViews();
            MyPageItemView itemView = new MyPageItemView(context);
            itemView.setTextValue("土地类型", ComCheckhelper.isNullOrEmptyToStr(farmBaseResult.areaTypeName));
            ll_main_layout.addView(itemView);

            MyPageItemView itemView1 = new MyPageItemView(context);
            itemView1.setTextValue("区块名称", ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.name));
            ll_main_layout.addView(itemView1);

            MyPageItemView itemView2 = new MyPageItemView(context);
            itemView2.setTextValue("区域位置", ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.address));
            ll_main_layout.addView(itemView2);

            MyPageItemView itemView3 = new MyPageItemView(context);
            // Size and unit are joined without a space, so "12" and "亩" show as "12亩".
            itemView3.setTextValue("区域面积", ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.landSize) + ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.landSizeUnit));
            ll_main_layout.addView(itemView3);
            // areaType must not be null here. "1" shows five soil-grade rows; any other value
            // shows only the water grade.
            if (farmBaseParam.areaType.equals("1")) {//表示旱地
                MyPageItemView itemView4 = new MyPageItemView(context);
                itemView4.setTextValue("地力等级", ComCheckhelper.isNullOrEmptyToStr(farmBaseResult.landGradeName));
                ll_main_layout.addView(itemView4);

                MyPageItemView itemView5 = new MyPageItemView(context);
                itemView5.setTextValue("酸碱度", ComCheckhelper.isNullOrEmptyToStr(farmBaseResult.landSjdName));
                ll_main_layout.addView(itemView5);

                MyPageItemView itemView6 = new MyPageItemView(context);
                itemView6.setTextValue("土壤容重", ComCheckhelper.isNullOrEmptyToStr(farmBaseResult.landRzName));
                ll_main_layout.addView(itemView6);

                MyPageItemView itemView7 = new MyPageItemView(context);
                itemView7.setTextValue("土壤养分", ComCheckhelper.isNullOrEmptyToStr(farmBaseResult.landYfName));
                ll_main_layout.addView(itemView7);

                MyPageItemView itemView8 = new MyPageItemView(context);
                itemView8.setTextValue("微量元素", ComCheckhelper.isNullOrEmptyToStr(farmBaseResult.landWlysName));
                ll_main_layout.addView(itemView8);
            }else{
                MyPageItemView itemView4 = new MyPageItemView(context);
                itemView4.setTextValue("水体等级", ComCheckhelper.isNullOrEmptyToStr(farmBaseResult.waterGradesName));
                ll_main_layout.addView(itemView4);
            }

            MyPageItemView itemView4 = new MyPageItemView(context);
            // Rainfall and altitude get fixed unit suffixes. An empty value still shows its suffix
            // after whatever isNullOrEmptyToStr returns.
            itemView4.setTextValue("降雨量", ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.averageRainfal)+" 毫米");
            ll_main_layout.addView(itemView4);

            MyPageItemView itemView5 = new MyPageItemView(context);
            itemView5.setTextValue("海拔高度", ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.altitude)+" 米");
            ll_main_layout.addView(itemView5);


            MyPageItemView itemView6 = new MyPageItemView(context);
            itemView6.setTextValue("历史气候", ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.historicalClimate));
            ll_main_layout.addView(itemView6);

            MyPageItemView itemView7 = new MyPageItemView(context);
            itemView7.setTextValue("备注说明", ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.remark));
            ll_main_layout.addView(itemView7);

        }else {//修改编辑页面
            ll_main_layout.removeAllViews();
            // Picking a land type stores the new code. Only a change of type reruns
            // initChangeView, which swaps the visible grade rows and resets the hidden group's
            // codes.
            typeSelectItem = new SelectItemView(context, new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String code) {
                    if (!ComCheckhelper.isNullOrEmpty(code)) {
                        // This local type shadows the activity's mode field and holds the previous
                        // areaType. It must be non-null for the equals below.
                        String type = farmBaseParam.areaType;
                        farmBaseParam.areaType = code;
                        if (!type.equals(code)){
                            //清空选中状态,切换土地类型
                            initChangeView();
                        }
                    }
                }
            });
            typeSelectItem.setTextValue("土地类型", "请选择土地类型", type_json.commonData, true, farmBaseParam.areaType+"");
            ll_main_layout.addView(typeSelectItem);

            editView1 = new EditCommonView(context, new EditCommonView.ICallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String s) {
                    farmBaseParam.name = s;
                }
            });
            editView1.setTextValue("区块名称", "请输入", 25, true, ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.name));
            ll_main_layout.addView(editView1);

            // Tapping the location row sets the flag and reruns checkPermission, so the next
            // location fix opens the map screen.
            selectAddressView = new SelectClickItemView(context, new SelectClickItemView.ICallBack() {
                @Override
                public void clickBack() {
                    isFalgAddress = true;
                    checkPermission();
                }

                @Override
                public void clear() {

                }
            });
            // Shows the address already in the body, for example the one copied from the "info"
            // extra in edit mode.
            selectAddressView.setTextValue("区域位置", ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.address), "选择地块区域位置");
            ll_main_layout.addView(selectAddressView);

            editView2 = new EditCommonView(context, new EditCommonView.ICallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String s) {
                    farmBaseParam.landSize = s;
                }
            });

            editView2.setTextUnitValue("区域面积", "请输入", 25, true, ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.landSize), "亩");
            editView2.setInputType(5);
            ll_main_layout.addView(editView2);

            // Each grade row stores its code only when the code is non-empty, so an empty callback
            // keeps the previous value.
            dldjSelectItem = new SelectItemView(context, new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String code) {
                    if (!ComCheckhelper.isNullOrEmpty(code)) {
                        farmBaseParam.landGrade = code;
                    }
                }
            });
            dldjSelectItem.setTextValue("地力等级", "请选择地力等级", dldj_json.commonData, true, farmBaseParam.landGrade+"");
            ll_main_layout.addView(dldjSelectItem);

            sjdSelectItem = new SelectItemView(context, new SelectItemView.ICallBack() {

                @Override
                public void CodeBack(String code) {
                    if (!ComCheckhelper.isNullOrEmpty(code)) {
                        farmBaseParam.landSjd = code;
                    }
                }
            });
            sjdSelectItem.setTextValue("酸碱度", "请选择酸碱度等级", sjd_json.commonData, true, farmBaseParam.landSjd+"");
            ll_main_layout.addView(sjdSelectItem);

            rzSelectItem = new SelectItemView(context, new SelectItemView.ICallBack() {

                @Override
                public void CodeBack(String code) {
                    if (!ComCheckhelper.isNullOrEmpty(code)) {
                        farmBaseParam.landRz = code;
                    }
                }
            });
            rzSelectItem.setTextValue("土壤容重", "请选择土壤容重等级", rz_json.commonData, true, farmBaseParam.landRz+"");
            ll_main_layout.addView(rzSelectItem);

            yfSelectItem = new SelectItemView(context, new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String code) {
                    if (!ComCheckhelper.isNullOrEmpty(code)) {
                        farmBaseParam.landYf = code;
                    }
                }
            });
            yfSelectItem.setTextValue("土壤养分", "请选择土壤养分等级", yf_json.commonData, true, farmBaseParam.landYf+"");
            ll_main_layout.addView(yfSelectItem);

            wlysSelectItem = new SelectItemView(context, new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String code) {
                    if (!ComCheckhelper.isNullOrEmpty(code)) {
                        farmBaseParam.landWlys = code;
                    }
                }
            });
            wlysSelectItem.setTextValue("微量元素", "请选择微量元素等级", wlys_json.commonData, true, farmBaseParam.landWlys+"");
            ll_main_layout.addView(wlysSelectItem);

            stSelectItem = new SelectItemView(context, new SelectItemView.ICallBack() {

                @Override
                public void CodeBack(String code) {
                    if (!ComCheckhelper.isNullOrEmpty(code)) {
                        farmBaseParam.waterGrades = code;
                    }
                }
            });
            stSelectItem.setTextValue("水体等级", "请选择水体等级", st_json.commonData, true, farmBaseParam.waterGrades+"");
            ll_main_layout.addView(stSelectItem);

            //初始化类型布局
            initChangeView();
            editView10 = new EditCommonView(context, new EditCommonView.ICallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String s) {
                    farmBaseParam.averageRainfal = s;
                }
            });
            // Rainfall and altitude use plain number input.
            editView10.setTextUnitValue("降雨量", "请输入年平均降雨量", 25, false, ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.averageRainfal), "毫米");
            editView10.setInputType(InputType.TYPE_CLASS_NUMBER);
            ll_main_layout.addView(editView10);

            cost_editView = new EditCommonView(context, new EditCommonView.ICallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String s) {
                    farmBaseParam.altitude = s;
                }
            });

            cost_editView.setTextUnitValue("海拔高度", "请输入", 25, false, ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.altitude), "米");
            cost_editView.setInputType(InputType.TYPE_CLASS_NUMBER);
            ll_main_layout.addView(cost_editView);

            editView9 = new EditCommonView(context, new EditCommonView.ICallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String s) {
                    farmBaseParam.historicalClimate = s;
                }
            });
            editView9.setTextValue("历史气候", "请输入历史气候描述", 125, false, farmBaseParam.historicalClimate);
            ll_main_layout.addView(editView9);

            // Multi-line row for the remark, written into the body on each callback.
            editMulView = new EditMulView(context, new EditMulView.ICallBack() {

                @Override
                public void onClickItem(String s) {
                    farmBaseParam.remark = s;
                }
            });
            editMulView.setTextValue("备注说明", "请输入", 125, false, ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.remark));
            ll_main_layout.addView(editMulView);
        }

    }

    /**
     * Switches between the two grade groups. For example, switching to a non-"1" type hides the
     * five soil rows, sets landWlys, landRz, landSjd, landYf and landGrade to "0", and makes the
     * unit 立方米. Switching back to "1" sets waterGrades to "0" and the unit to 亩. Codes in the
     * visible group are kept.
     */
    void initChangeView(){
        // An empty area type falls into the else branch, the same as any code other than "1".
        if (!ComCheckhelper.isNullOrEmpty(farmBaseParam.areaType) && "1".equals(farmBaseParam.areaType)) {//表示旱地
            wlysSelectItem.setVisibility(View.VISIBLE);
            stSelectItem.setVisibility(View.GONE);
            yfSelectItem.setVisibility(View.VISIBLE);
            rzSelectItem.setVisibility(View.VISIBLE);
            sjdSelectItem.setVisibility(View.VISIBLE);
            dldjSelectItem.setVisibility(View.VISIBLE);
            farmBaseParam.waterGrades="0";
            farmBaseParam.landSizeUnit="亩";
            editView2.setUnitText(farmBaseParam.landSizeUnit);
        } else {
            stSelectItem.setVisibility(View.VISIBLE);
            wlysSelectItem.setVisibility(View.GONE);
            yfSelectItem.setVisibility(View.GONE);
            rzSelectItem.setVisibility(View.GONE);
            sjdSelectItem.setVisibility(View.GONE);
            dldjSelectItem.setVisibility(View.GONE);
            farmBaseParam.landWlys="0";
            farmBaseParam.landRz="0";
            farmBaseParam.landSjd="0";
            farmBaseParam.landYf="0";
            farmBaseParam.landGrade="0";
            farmBaseParam.landSizeUnit="立方米";
            editView2.setUnitText(farmBaseParam.landSizeUnit);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The map screen returns a JSON AddressSearchTextInfo under "backEntity". Its coordinates,
        // snippet and adcode replace the body's longitude, latitude, address and region code.
        if (requestCode == 1000 && resultCode == 1000) {
            String dateStr = data.getStringExtra("backEntity");
            AddressSearchTextInfo backEntity = new Gson().fromJson(dateStr, AddressSearchTextInfo.class);
            farmBaseParam.longitude = backEntity.getLatLonPoint().getLongitude()+"";
            farmBaseParam.latitude = backEntity.getLatLonPoint().getLatitude()+"";
            address = backEntity.getSnippet();
            farmBaseParam.address = address;
            farmBaseParam.regionCode =backEntity.getAdCode();
            selectAddressView.setTextValue(address);
            LogHelper.e("curry==", "地址===" + backEntity.getLatLonPoint().getLongitude() + "===" + backEntity.getLatLonPoint().getLatitude()+"----"+farmBaseParam.regionCode);
        } else {

            // Request 10086 handles picked images when the result is RESULT_OK. Each image's path
            // is uploaded on its own, and the full list goes to inputImgView.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 10086:
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        ArrayList<String> newlist = new ArrayList<>();
                        for (LocalMedia media : selectList) {
                            String url;
                            // The cropped path wins. If the image is neither cropped nor
                            // compressed, the original path is used. Otherwise the compressed path
                            // is used; for example, an uncropped compressed image uses
                            // getCompressPath().
                            if (media.isCut()) {
                                //裁剪图
                                url = media.getCutPath();
                            } else if (!media.isCompressed() && !media.isCut()) {
                                //原图
                                url = media.getPath();
                            } else {
                                //压缩图
                                url = media.getCompressPath();
                            }
                            newlist.add(url);
                            uploadMultiFile(url);
                        }
                        inputImgView.loadImageDate(newlist, selectList);
                        break;
                }
            }
        }
    }

    /**
     * Sends one file per request with folder "agric" and the login's company and user.
     * handleMessage reports the reply under what 2.
     */
    private void uploadMultiFile(String filePath) {
        UpLoadFile upLoad = new UpLoadFile();
        upLoad.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        upLoad.userId = CommDateGlobal.getLoginResultInfo(context).id;
        upLoad.file = filePath;
        upLoad.folder = "agric";
        mPresenter.uploadMultiFile(context, Message.obtain(this), upLoad);
    }


    /**
     * Left empty because saveInfo opens its own loading dialog with text.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * Only closes the loading dialog; the message text is not shown.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * Codes 1 and 4 post an android.os.Message with what 1005 under the "FARM_BASE_OPERATION" tag
     * so subscribers can react, then close the screen. Code 2 checks the upload result for a file
     * path and shows a toast.
     */
    @Override
    public void handleMessage(Message message) {

        switch (message.what) {

            case 1://添加成功
                isEdit=false;
                android.os.Message messages=new android.os.Message();
                messages.what=1005;
                EventBus.getDefault().post(messages, "FARM_BASE_OPERATION");
                finish();
                break;
            case 2:
                UpLoadResult result = (UpLoadResult) message.obj;
                if (result == null || result.filePath == null) {
                    AlertHelper.getInstance(context).showToast("路径错误！");
                } else {
                    AlertHelper.getInstance(context).showToast("上传成功！");
                }
                break;
            //修改
            case 4:
                isEdit=false;
                AlertHelper.getInstance(context).showToast("修改成功！");
                android.os.Message messages2=new android.os.Message();
                messages2.what=1005;
                EventBus.getDefault().post(messages2, "FARM_BASE_OPERATION");
                finish();
                break;
        }
    }

    /**
     * Builds a separate body with only company, user, id and status. Integer.parseInt turns the
     * "1" or "2" from the dialog into the status number.
     */
    void statusFarmBase(Integer Id,String status){
        FarmAreaData.SaveFarmArea info = new FarmAreaData.SaveFarmArea();
        info.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        info.userId = CommDateGlobal.getLoginResultInfo(context).id;
        info.id =Id;
        info.status =Integer.parseInt(status);
        mPresenter.updateStatusFarmArea(context, Message.obtain(this),info);
    }
}
