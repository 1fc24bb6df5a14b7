/*
 * Builds a form for one farm base whose rows write straight into a single FarmBaseParam, which
 * saveInfo then hands to the presenter to add or update. The mode comes from parentType and the
 * isEdit flag. Each time isEdit flips, initTitleView and initLayout run again, and initLayout
 * clears the rows and rebuilds them either as read-only items or as editors. The address row goes
 * through a permission request and a location fix to the map page, and onActivityResult writes the
 * chosen point, address and region code back into the same param. handleMessage reacts to the
 * presenter's success codes by posting on EventBus and closing the page.
 */
package com.seltevo.production.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import android.xdzs.com.customview.MyPageItemView;
import android.xdzs.com.customview.SelectClickItemView;
import android.xdzs.com.customview.common.CrPage.EditCommonView;
import android.xdzs.com.customview.common.CrPage.EditMulView;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AMapLocHelper;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.production.entity.AddressSearchTextInfo;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.PermissionUtil;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.presenter.FarmPresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 添加(parentType 1)、查看和修改(parentType 2, the base as JSON under "info")基地. The address comes from
 * the map (MapBasicActivity, from the device's position or the base's). A save posts FARM_BASE_OPERATION 1005 so that the lists reload, and closes the page.
 */
public class AddFarmBaseActivity extends BaseActivity<FarmPresenter> implements IView {
    @BindView(R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.ll_main_layout)
    LinearLayout ll_main_layout;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    @BindView(R.id.submit_btn)
    Button submit_btn;

    /**
     * This activity itself, passed to the helpers, views and presenter calls.
     */
    Context context;
    /**
     * 1 means add and 2 means view or change. initData overwrites the default with the parentType
     * extra.
     */
    int type = 1;
    /**
     * Stays false until 编辑 is pressed in type 2. Type 1 never reads it, because initTitleView and
     * initLayout test the type first.
     */
    boolean isEdit;
    /**
     * Set only in type 2, and used only to fill farmBaseParam in initData.
     */
    FarmData.FarmBaseResult farmBaseResult;
    /**
     * The one copy of the form's values: the row callbacks write into it and every rebuild reads
     * from it. Leaving edit mode therefore shows the typed values in view mode.
     */
    FarmData.FarmBaseParam farmBaseParam;
    /**
     * Replaced on each edit-mode build so that saveInfo can mark the current name row.
     */
    EditCommonView nameView;
    /**
     * Kept so onActivityResult can show the address picked on the map.
     */
    SelectClickItemView selectAddressView;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_activity_farm_base_add;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        type = getIntent().getExtras().getInt("parentType");
        farmBaseParam = new FarmData.FarmBaseParam();
        // Company number and user id come from the login info in both modes.
        farmBaseParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        farmBaseParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
        if (type == 2) {
            farmBaseResult = ComCheckhelper.getJsonToObject(getIntent().getExtras().getString("info", ""), FarmData.FarmBaseResult.class);
            // Both id and farmId take the result's farmId.
            farmBaseParam.id = farmBaseResult.farmId;
            farmBaseParam.farmId = farmBaseResult.farmId;
            farmBaseParam.name = farmBaseResult.name;
            farmBaseParam.productContent = farmBaseResult.productContent;
            // The areas are turned into text with + "" so the form edits them as strings.
            farmBaseParam.plantArea = farmBaseResult.plantArea + "";
            farmBaseParam.breedArea = farmBaseResult.breedArea + "";
            farmBaseParam.aquaticProductsArea = farmBaseResult.aquaticProductsArea + "";
            farmBaseParam.address = farmBaseResult.address;
            farmBaseParam.regionCode = farmBaseResult.regionCode;
            farmBaseParam.chargePerson = farmBaseResult.chargePerson;
            farmBaseParam.chargePersonTel = farmBaseResult.chargePersonTel;
            // A "lon,lat" string; selectAddress opens the map at this point when it splits into
            // two parts.
            farmBaseParam.longAndlat = farmBaseResult.longAndlat;
            farmBaseParam.remark = farmBaseResult.remark;
        }
        // Runs after farmBaseParam is filled, since both methods read from it.
        initTitleView();
        initLayout();
    }

    /**
     * Three states: adding and changing show the save bar with no right text, while viewing hides
     * the bar and offers 编辑.
     */
    void initTitleView() {
        submit_btn.setText("保  存");
        if (type == 1) {
            ll_barMenu.setMidText("添加基地");
            ll_barMenu.setRightText("");
            ll_btn.setVisibility(View.VISIBLE);
        } else if (isEdit) {
            ll_barMenu.setMidText("修改基地");
            ll_barMenu.setRightText("");
            ll_btn.setVisibility(View.VISIBLE);
        } else {
            ll_barMenu.setMidText("查看基地");
            ll_barMenu.setRightText("编辑");
            ll_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        // While changing, back leaves edit mode and shows the read-only rows again instead of
        // closing. In any other state it closes the page.
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isEdit) {
                    isEdit = false;
                    initTitleView();
                    initLayout();
                } else {
                    finish();
                }
            }
        });
        ll_barMenu.getRightText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Acts only in type 2 view mode; in the other states the right text is empty.
                if (type == 2 && !isEdit) {
                    isEdit = true;
                    initTitleView();
                    initLayout();
                }
            }
        });
        submit_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                saveInfo();
            }
        });
    }

    /**
     * Only the name is required. If it is empty, the name row shows its hint and nothing is sent.
     * The same param goes to add or update, chosen by type.
     */
    private void saveInfo() {
        if (ComCheckhelper.isNullOrEmpty(farmBaseParam.name)) {
            nameView.HintText();
            return;
        }
        // hideLoading or showMessage removes this loading dialog when the presenter answers.
        AlertHelper.getInstance(context).showLoading(this, "保存中...");
        if (type == 1) {
            mPresenter.addFarmBase(context, Message.obtain(this), farmBaseParam);
        } else {
            mPresenter.updateFarmBase(context, Message.obtain(this), farmBaseParam);
        }
    }

    /**
     * The address: the map opens at the base's point, or at the device's position.
     */
    void selectAddress() {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                // The map opens only after the location callback returns, even when the base
                // already has a saved point.
                new AMapLocHelper().getLonLat(AddFarmBaseActivity.this, new AMapLocHelper.LonLatListener() {
                    @Override
                    public void getLonLat(AMapLocation aMapLocation) {
                        Intent intent = new Intent(AddFarmBaseActivity.this, MapBasicActivity.class);
                        // For example, "116.40,39.91" splits into two parts, giving lon 116.40 and
                        // lat 39.91. A null value, or one that does not split into exactly two
                        // parts, falls back to the device's position.
                        String[] point = farmBaseParam.longAndlat == null ? new String[0] : farmBaseParam.longAndlat.split(",");
                        if (point.length == 2) {
                            intent.putExtra("lon", Double.parseDouble(point[0]));
                            intent.putExtra("lat", Double.parseDouble(point[1]));
                        } else {
                            intent.putExtra("lon", aMapLocation.getLongitude());
                            intent.putExtra("lat", aMapLocation.getLatitude());
                        }
                        // Request code 1000 is matched in onActivityResult.
                        startActivityForResult(intent, 1000);
                    }
                });
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                // Shown when location permission is refused.
                AlertHelper.getInstance(context).showCenterToast("授权失败");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                // Shown when permission was refused with "don't ask again", so the user has to
                // grant it in the app settings.
                AlertHelper.getInstance(context).showCenterToast("去应用中心设置");
            }
        }, new RxPermissions(this), ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler(), permissions);
    }

    /**
     * Clears the rows and rebuilds them all from farmBaseParam, so it must run again after every
     * mode change.
     */
    public void initLayout() {
        ll_main_layout.removeAllViews();
        // View mode: read-only rows, with " 平方米" added after each area value.
        if (type == 2 && !isEdit) {
            show("基地名称", farmBaseParam.name);
            show("生产内容", farmBaseParam.productContent);
            show("基地地址", farmBaseParam.address);
            show("种植面积", farmBaseParam.plantArea + " 平方米");
            show("养殖面积", farmBaseParam.breedArea + " 平方米");
            show("水产面积", farmBaseParam.aquaticProductsArea + " 平方米");
            show("负责人", farmBaseParam.chargePerson);
            show("负责人电话", farmBaseParam.chargePersonTel);
            show("备注说明", farmBaseParam.remark);
            return;
        }
        // Only the name row passes isPut as true. The areas and the phone use input type 2, the
        // other rows use 1.
        nameView = edit("基地名称", 25, true, farmBaseParam.name, 1, null, s -> farmBaseParam.name = s);
        edit("生产内容", 50, false, farmBaseParam.productContent, 1, null, s -> farmBaseParam.productContent = s);
        // clear is left empty, so this row never resets the stored address.
        selectAddressView = new SelectClickItemView(context, new SelectClickItemView.ICallBack() {
            @Override
            public void clickBack() {
                selectAddress();
            }

            @Override
            public void clear() {
            }
        });
        selectAddressView.setTextValue("基地地址", ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.address), "选择基地位置");
        ll_main_layout.addView(selectAddressView);
        edit("种植面积", 12, false, farmBaseParam.plantArea, 2, "平方米", s -> farmBaseParam.plantArea = s);
        edit("养殖面积", 12, false, farmBaseParam.breedArea, 2, "平方米", s -> farmBaseParam.breedArea = s);
        edit("水产面积", 12, false, farmBaseParam.aquaticProductsArea, 2, "平方米", s -> farmBaseParam.aquaticProductsArea = s);
        edit("负责人", 25, false, farmBaseParam.chargePerson, 1, null, s -> farmBaseParam.chargePerson = s);
        edit("负责人电话", 11, false, farmBaseParam.chargePersonTel, 2, null, s -> farmBaseParam.chargePersonTel = s);
        // The remark row allows up to 125 characters and writes through its own callback.
        EditMulView remarkView = new EditMulView(context, s -> farmBaseParam.remark = s);
        remarkView.setTextValue("备注说明", "请输入", 125, false, ComCheckhelper.isNullOrEmptyToStr(farmBaseParam.remark));
        ll_main_layout.addView(remarkView);
    }

    /**
     * Adds one read-only label and value row.
     */
    private void show(String name, String value) {
        MyPageItemView itemView = new MyPageItemView(context);
        itemView.setTextValue(name, ComCheckhelper.isNullOrEmptyToStr(value));
        ll_main_layout.addView(itemView);
    }

    /**
     * Lets each edit row write its text into a different field of farmBaseParam.
     */
    private interface Input {
        void set(String s);
    }

    /**
     * Builds one input row: onClickItem passes the text to input, and a non-null unit selects the
     * setter that shows it. The row is added to the layout and returned.
     */
    private EditCommonView edit(String name, int maxLength, boolean isPut, String value, int inputType, String unit, Input input) {
        EditCommonView view = new EditCommonView(context, new EditCommonView.ICallBack() {
            @Override
            public void onClickItem(String s) {
                input.set(s);
            }

            @Override
            public void onFocusChange(boolean b) {
            }
        });
        if (unit == null) {
            view.setTextValue(name, "请输入", maxLength, isPut, ComCheckhelper.isNullOrEmptyToStr(value));
        } else {
            view.setTextUnitValue(name, "请输入", maxLength, isPut, ComCheckhelper.isNullOrEmptyToStr(value), unit);
        }
        view.setInputType(inputType);
        ll_main_layout.addView(view);
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1000; any other result leaves
        // farmBaseParam unchanged.
        if (requestCode == 1000 && resultCode == 1000) {
            AddressSearchTextInfo backEntity = new Gson().fromJson(data.getStringExtra("backEntity"), AddressSearchTextInfo.class);
            farmBaseParam.longitude = backEntity.getLatLonPoint().getLongitude() + "";
            farmBaseParam.latitude = backEntity.getLatLonPoint().getLatitude() + "";
            // Rebuilt as "lon,lat" so the next map open starts at the chosen point.
            farmBaseParam.longAndlat = farmBaseParam.longitude + "," + farmBaseParam.latitude;
            farmBaseParam.address = backEntity.getSnippet();
            // The region code is the map result's adCode.
            farmBaseParam.regionCode = backEntity.getAdCode();
            selectAddressView.setTextValue(farmBaseParam.address);
        }
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * Left empty because saveInfo shows its own loading dialog.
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
        // Errors also close the loading dialog before showing the toast.
        AlertHelper.getInstance(context).hideLoading();
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    /**
     * what 1: added; what 4: changed.
     */
    @Override
    public void handleMessage(Message message) {
        // Other codes do nothing here.
        if (message.what == 1 || message.what == 4) {
            AlertHelper.getInstance(context).showToast(message.what == 1 ? "添加成功！" : "修改成功！");
            // An android.os.Message, not the mvp Message, posted with what 1005 under the
            // FARM_BASE_OPERATION tag.
            android.os.Message messages = new android.os.Message();
            messages.what = 1005;
            EventBus.getDefault().post(messages, "FARM_BASE_OPERATION");
            // Closes the page after the post has been sent.
            finish();
        }
    }
}
