/*
 * Runs one screen that adds, edits or shows a device-control strategy, which is either time based
 * or condition based. initData reads the mode and strategy type from the intent, copies any passed
 * strategy into aioInfoParam, loads the picker option lists from shared preferences, builds the
 * layout and then requests the farm list. From then on every field, picker and child screen writes
 * into the shared aioInfoParam. saveAio checks that object and hands it to the presenter. The
 * presenter's replies come back through handleMessage, which either redraws the screen or posts a
 * list-refresh event and closes it. The mode fields type and isEdit decide, on every redraw,
 * whether initLayout builds read-only rows or an editable form.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.xdzs.com.customview.MyPageItemView;
import android.xdzs.com.customview.SelectClickItemView;
import android.xdzs.com.customview.common.CrPage.EditCommonView;
import android.xdzs.com.customview.common.CrPage.EditMulView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.common.uitl.CustomTimePickerView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.LogHelper;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.entity.SceneSensorData;
import com.seltevo.production.entity.StrategyData;
import com.seltevo.production.presenter.DevicePresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

//添加修改策略
public class AddOrUpdateStrategyActivity extends BaseActivity<DevicePresenter> implements IView {
    /**
     * Navigation bar. Its left and right texts change with the mode, and its click handlers are
     * set in initListener.
     */
    @BindView(com.seltevo.aac.R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;

    /**
     * Row for the custom cycle interval. It is shown only when the picked cycle value is 5.
     */
    @BindView(com.seltevo.aac.R.id.ll_custom_cycle)
    LinearLayout ll_custom_cycle;

    @BindView(com.seltevo.aac.R.id.ll_main_layout)
    LinearLayout ll_main_layout;
    @BindView(com.seltevo.aac.R.id.ll_main_layout_end)
    LinearLayout ll_main_layout_end;

    @BindView(R.id.ll_main_layout_tiaojian)
    LinearLayout ll_main_layout_tiaojian;  //条件控制器

    @BindView(R.id.ll_main_layout_time)
    LinearLayout ll_main_layout_time;   //时间控制

    /**
     * Shown and hidden together with ll_custom_cycle by the cycle picker.
     */
    @BindView(R.id.ll_view_one)
    View ll_view_one;

    @BindView(com.seltevo.aac.R.id.submit_btn)
    Button submit_btn;

    /**
     * Shown and hidden together with ll_data_node by the cycle picker.
     */
    @BindView(R.id.ll_view_two)
    View ll_view_two;

    /**
     * Row holding the date range. The cycle picker hides it for cycle 1 and shows it for every
     * other cycle.
     */
    @BindView(R.id.ll_data_node)
    LinearLayout ll_data_node;

    /**
     * Text is parsed into aioInfoParam.cycleVal by the watcher set in initListener.
     */
    @BindView(R.id.et_custom_cycle)
    EditText et_custom_cycle;

    /**
     * Wraps the time-period list. hourTimeAdapter shows it only while the list has at least one
     * entry.
     */
    @BindView(R.id.ll_adapter)
    LinearLayout ll_adapter;

    /**
     * Lists the chosen hour periods. Its adapter is rebuilt by hourTimeAdapter.
     */
    @BindView(R.id.HourProductList)
    RecyclerView HourProductList;

    @BindView(R.id.v_line_c)
    View v_line_c;
    /**
     * Tapping opens the two-step date picker. It also shows the chosen start and end date.
     */
    @BindView(R.id.tv_data_node)
    TextView tv_data_node;

    /**
     * Tapping opens the two-step hour picker, which adds one period to aioInfoParam.timeList.
     */
    @BindView(R.id.tv_time_node)
    TextView tv_time_node;

    /**
     * Shows the name of the picked cycle.
     */
    @BindView(R.id.tv_cycle)
    TextView tv_cycle;

    @BindView(R.id.ll_cycle)
    LinearLayout ll_cycle;   //周期

    /**
     * Holds submit_btn. initLayout makes it visible only in the type 1 read-only view.
     */
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;

    /**
     * Scrolled back to the top after the editable form is rebuilt.
     */
    @BindView(com.seltevo.aac.R.id.scrollView)
    NestedScrollView scrollView;


    /**
     * Activity reference used by dialogs, helpers and presenter calls. onDestroy sets it to null.
     */
    Context context;
    /**
     * Date picked in the first step of either picker. The second step compares against it.
     */
    Date startTime;
    /**
     * Date picked in the second picker step.
     */
    Date endTime;
    /**
     * Start date from the date picker, formatted as yyyy-MM-dd. It is kept until the end date is
     * chosen.
     */
    String startYear;
    /**
     * Start time from the hour picker, formatted as HH:mm. It is kept until the end time is
     * chosen.
     */
    String startHour;
    SelectItemView selectStrategyView;
    /**
     * Strategy-name input. saveAio calls HintText on it when the name is empty.
     */
    EditCommonView editView1;

    /**
     * Row that opens the farm-and-scene picker through initShowFarm.
     */
    SelectClickItemView clickFarmView;
    /**
     * Row that starts the sensor-channel screen. Its label is monitorName-monitorCategoryName.
     */
    SelectClickItemView clickChannelView;
    //条件
    SelectItemView selectStrategyPDTJView;
    EditCommonView maxeditView;
    //执行
    SelectClickItemView clickTJView;
    SelectItemView selectStrategyZXTJView;

    SelectItemView selectYesOrNoView;
    EditCommonView aieditView;
    EditCommonView doeditView;
    EditCommonView aoeditView;
    EditCommonView dieditView;
    EditMulView editMulView;
    SelectClickItemView clickSfjView;
    SelectClickItemView clickTypeView;

    /**
     * Last confirmation dialog created. It is reused for both the status toggle and the period
     * delete prompt.
     */
    ColorDialog dialog;
    /**
     * Rebuilt on every hourTimeAdapter call. The delete handler uses it to refresh the list.
     */
    CommonAdapter mTimeNodeAdapter;

    /**
     * Strategy as received, either parsed from the "info" extra or replaced by a detail reply
     * (arg1 10004). The read-only rows and the edit-mode cycle and date texts are read from it.
     */
    StrategyData.StrategyInfo ltDeviceInfo = null;
    /**
     * Request body shared by every input. saveAio sends it to the presenter. It is created in
     * initData, so it is non-null afterwards.
     */
    StrategyData.StrategyInfoParam aioInfoParam = null;

    int type = 0;     //0:add    1 modify    2 view
    int strategyType = 1;     //1:时间策略    2条件策略
    /**
     * Becomes true when the user taps 修改 in type 1. Back actions reset it. It changes the layout,
     * the hour picker (replace first entry instead of append) and the delete icons.
     */
    boolean isEdit = false;
    /**
     * Each of these four lists is replaced in initData by JSON read from shared preferences. The
     * start values only matter before that.
     */
    OptionPickerData mStrategyOperative = new OptionPickerData();
    OptionPickerData mStrategyPDTJOperative = new OptionPickerData();
    OptionPickerData mStrategyZXTJOperative = new OptionPickerData();
    OptionPickerData mStrategyCycleOperative = new OptionPickerData();
    /**
     * farmId and sceneId are the ids as strings. The farm picker and the matching activity results
     * set them, and initData does not. Both channel pickers refuse to open while either one is
     * empty.
     */
    String farmId;
    String sceneId;
    /**
     * Strategy status as text. "1" makes the toggle offer 停用 and send "2"; any other value offers
     * 启用 and sends "1".
     */
    String status;
    /**
     * sourceId and sourceType are only forwarded to the control-device screen. While sourceId is
     * empty, that screen receives the real sceneId instead of "".
     */
    String sourceId = "";
    String sourceType = "0";

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource that the base activity inflates before the views are bound.
        return R.layout.production_activity_strategy_addupdate;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Needs login info: the user id and company number are read from CommDateGlobal before
        // anything else is set.
        context = this;
        // getExtras() must not be null. type 0 adds a strategy and type 1 modifies one;
        // strategyType 1 is time based and 2 is condition based.
        type = getIntent().getExtras().getInt("type");
        strategyType = getIntent().getExtras().getInt("strategyType");
        aioInfoParam = new StrategyData.StrategyInfoParam();
        aioInfoParam.userId = CommDateGlobal.getLoginResultInfo(context).id;
        aioInfoParam.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;

        // The four picker option lists are JSON strings cached in shared preferences under
        // separate keys. Each is parsed into an OptionPickerData whose commonData feeds a picker.
        mStrategyOperative = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT_STRATRGY_TYPE), OptionPickerData.class);
        mStrategyPDTJOperative = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT_STRATRGY_PDTJ), OptionPickerData.class);
        mStrategyZXTJOperative = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_UNIT_STRATRGY_ZXTJ), OptionPickerData.class);
        mStrategyCycleOperative = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_TASK_CYCLE_TYPE), OptionPickerData.class);

        // In add mode only the type code and its display name are preset. For example,
        // strategyType 2 gives strategyType "2" and the name 条件策略.
        if (type == 0) {
            aioInfoParam.strategyType = "" + strategyType;
            if (strategyType == 1) {
                aioInfoParam.strategyTypeName = "时间策略";
            } else {
                aioInfoParam.strategyTypeName = "条件策略";
            }
            ll_barMenu.setMidText("添加策略配置");

        } else if (type == 1) {
            ll_barMenu.setMidText("策略配置详情");
            // The "info" extra holds the strategy as JSON. If it parses to null, aioInfoParam
            // keeps only the login fields.
            ltDeviceInfo = ComCheckhelper.getJsonToObject(getIntent().getExtras().getString("info", ""), StrategyData.StrategyInfo.class);
            if (ltDeviceInfo != null) {
                //修改赋值详情
                aioInfoParam.companyNo = ltDeviceInfo.companyNo;
                aioInfoParam.id = ltDeviceInfo.id;
                aioInfoParam.sceneId = ltDeviceInfo.sceneId;
                aioInfoParam.farmId = ltDeviceInfo.farmId;
                aioInfoParam.guid = ltDeviceInfo.guid;
                aioInfoParam.strategyName = ltDeviceInfo.strategyName;
                aioInfoParam.strategyType = "" + ltDeviceInfo.strategyType;
                aioInfoParam.aioGuid = ltDeviceInfo.aioGuid;
                aioInfoParam.aioName = ltDeviceInfo.aioName;
                aioInfoParam.monitorId = ltDeviceInfo.monitorId; //监测设备id
                aioInfoParam.monitorName = ltDeviceInfo.monitorName; //监测设备名称
                aioInfoParam.monitorCategory = ltDeviceInfo.monitorCategory; //监测指标
                aioInfoParam.monitorCategoryName = ltDeviceInfo.monitorCategoryName; //监测指标名称
                aioInfoParam.conditionStartType = ltDeviceInfo.conditionStartType; //阈值触发条件
                aioInfoParam.conditionStartVal = ltDeviceInfo.conditionStartVal; //阈值
                aioInfoParam.conditionEndType = ltDeviceInfo.conditionEndType; //结束条件
                aioInfoParam.conditionEndVal = ltDeviceInfo.conditionEndVal; //结束阈值
                aioInfoParam.executiveStartAction = ltDeviceInfo.executiveStartAction;//开始动作
                aioInfoParam.executiveEndAction = ltDeviceInfo.executiveEndAction;//结束动作
                aioInfoParam.executiveTime = ltDeviceInfo.executiveTime; //开始时间
                aioInfoParam.executiveEndTime = ltDeviceInfo.executiveEndTime;//结束时间
                aioInfoParam.deviceIds = ltDeviceInfo.deviceIds;//操作控制设备
                aioInfoParam.deviceNames = ltDeviceInfo.deviceNames; //操作名称
                aioInfoParam.cycle = ltDeviceInfo.cycle;
                aioInfoParam.cycleVal = ltDeviceInfo.cycleVal;
                // timelist is still the JSON string here. The parsed timeList is filled only when
                // initLayout builds the read-only rows.
                aioInfoParam.timelist = ltDeviceInfo.timelist;
                aioInfoParam.remark = ltDeviceInfo.remark;
                // Stored as text so the status checks can use "1".equals.
                status = "" + ltDeviceInfo.status;
            }
        }

        // The layout is built first. The farm list reply arrives later through handleMessage and
        // is only needed by setFarmDate and the farm picker.
        initEditView();
        getFarmDetailsList();
    }

    /**
     * Order of checks matters. isEdit wins over type, so an editing type 1 screen gets the 保存/返回
     * bar. Type 2 hides the right text and does not call initLayout at all. Any other state,
     * including add mode, gets a 保存 bar with no left text.
     */
    void initEditView() {
        if (isEdit) {
            ll_barMenu.setRightText("保存");
            ll_barMenu.setLeftText("返回");
            ll_barMenu.setMidText("修改策略配置信息");
            // The left text is visible only while editing, so it acts as the way to leave edit
            // mode.
            ll_barMenu.getLeftText().setVisibility(View.VISIBLE);
            initLayout();
        } else if (type == 1 && !isEdit) {
            //设置  修改。
            ll_barMenu.setRightText("修改");
            ll_barMenu.setMidText("策略配置详情");
            ll_barMenu.getLeftText().setVisibility(View.GONE);
            initLayout();
        } else if (type == 2 && !isEdit) {
            //暂无修改。
            ll_barMenu.getRightText().setVisibility(View.GONE);
            ll_barMenu.setMidText("策略配置详情");
            ll_barMenu.getLeftText().setVisibility(View.GONE);

        } else {
            ll_barMenu.setRightText("保存");
            ll_barMenu.getLeftText().setVisibility(View.GONE);
            initLayout();
        }
    }

    /**
     * 设置初始化点击事件
     */
    @Override
    public void initListener() {

        // While editing, the back icon drops edit mode and redraws the read-only view instead of
        // closing the screen.
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isEdit) {
                    isEdit = false;
                    initEditView();
                } else {
                    finish();
                }

            }
        });
        // Same behaviour as the back icon.
        ll_barMenu.getLeftText().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (isEdit) {
                    isEdit = false;
                    initEditView();
                } else {
                    finish();
                }

            }
        });

        // In the type 1 read-only view this switches to editing. In every other state, add mode
        // included, it saves.
        ll_barMenu.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1 && !isEdit) {
                    isEdit = true;
                    initEditView();
                } else {
                    saveAio();
                }
            }
        });
        // Keeps aioInfoParam.cycleVal equal to the typed interval. Empty text gives 0.
        // Integer.parseInt throws on anything that is not a whole number, so the field must hold
        // digits only.
        et_custom_cycle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!ComCheckhelper.isNullOrEmpty(et_custom_cycle.getText().toString())) {
                    aioInfoParam.cycleVal = Integer.parseInt(et_custom_cycle.getText().toString());
                } else {
                    aioInfoParam.cycleVal = 0;
                }
            }
        });

        // Opens the option picker with selector 5, the only value that picker handles.
        ll_cycle.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initHouseOptionPicker(5);
            }
        });
        // Starts the date range picker at step 1. Step 1 reopens the picker for step 2.
        tv_data_node.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initShowTime(1);

            }
        });

        // Starts the hour picker at step 1. aioInfoParam is passed so that step 2 can add the
        // period to it.
        tv_time_node.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                initShowTime(1, aioInfoParam);
            }
        });

        // Confirms and then toggles the strategy status. The dialog wires 取消 to the positive
        // button and 确定 to the negative one, so only the negative listener sends the request.
        // Example: status "1" asks to 停用, sends "2" and relabels the button 启用策略配置.
        submit_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                String title;
                if ("1".equals(status)) {
                    title = "停用";
                } else {
                    title = "启用";
                }
                dialog = new ColorDialog(context);
                dialog.setTitle("提示");
                dialog.setContentText("你确定" + title + "策略配置吗？");
                dialog.setColor("#65a031");
                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {
                        dialog.dismiss();
                    }
                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                    @Override
                    public void onClick(ColorDialog dialog) {

                        if ("1".equals(status)) {
                            statusStrategy(aioInfoParam.guid, "2");
                            submit_btn.setText("启用策略配置");
                        } else {
                            statusStrategy(aioInfoParam.guid, "1");
                            submit_btn.setText("停用策略配置");
                        }
                        dialog.dismiss();

                    }
                }).show();//显示对话框
            }
        });

    }

    /**
     * Checks run in a fixed order. The first one that fails shows a toast and stops the save. The
     * name check comes first. The branch checks depend on strategyType. The action and device
     * checks run for both types.
     */
    private void saveAio() {
        if (ComCheckhelper.isNullOrEmpty(aioInfoParam.strategyName)) {
            editView1.HintText();
            AlertHelper.getInstance(context).showToast("输入策略名称！");
        } else {
            // Time strategies need a cycle above 0, both dates and at least one period. Cycle 1
            // fills both dates with today's date when it is picked, so it passes the date checks.
            if ("1".equals(aioInfoParam.strategyType)) {
                if (aioInfoParam.cycle <= 0) {
                    AlertHelper.getInstance(context).showToast("选择周期！");
                    return;
                }
                if (ComCheckhelper.isNullOrEmpty(aioInfoParam.executiveTime)) {
                    AlertHelper.getInstance(context).showToast("选择监测时间！");
                    return;
                }
                if (ComCheckhelper.isNullOrEmpty(aioInfoParam.executiveEndTime)) {
                    AlertHelper.getInstance(context).showToast("选择监测时间！");
                    return;
                }
                if (aioInfoParam.timeList == null || aioInfoParam.timeList.size() == 0) {
                    AlertHelper.getInstance(context).showToast("选择监测时点！");
                    return;
                }
                // A time strategy sends a fixed "0" condition. Its period list is serialized to
                // the timelist JSON string just before sending.
                aioInfoParam.conditionStartType = "0";
                aioInfoParam.conditionStartVal = "0";
                aioInfoParam.timelist = new Gson().toJson(aioInfoParam.timeList);
            } else {
                // Condition strategies need a monitored index, a comparison code and a threshold
                // value.
                if (ComCheckhelper.isNullOrEmpty(aioInfoParam.monitorCategory)) {
                    AlertHelper.getInstance(context).showToast("选择监测指标！");
                    return;
                }
                if (ComCheckhelper.isNullOrEmpty(aioInfoParam.conditionStartType)) {
                    AlertHelper.getInstance(context).showToast("选择条件！");
                    return;
                }
                if (ComCheckhelper.isNullOrEmpty("" + aioInfoParam.conditionStartVal)) {
                    AlertHelper.getInstance(context).showToast("请输入触发条件值！");
                    return;
                }
            }
            if (ComCheckhelper.isNullOrEmpty(aioInfoParam.executiveStartAction)) {
                AlertHelper.getInstance(context).showToast("选择执行动作！");
                return;
            }
            if (ComCheckhelper.isNullOrEmpty(aioInfoParam.deviceIds)) {
                AlertHelper.getInstance(context).showToast("选择操作控制设备！");
                return;
            }
            if (ComCheckhelper.isNullOrEmpty(aioInfoParam.deviceIds)) {
                AlertHelper.getInstance(context).showToast("选择操作控制设备！");
                return;
            }

            // The loading dialog is shown here. hideLoading or showMessage removes it when the
            // presenter replies.
            AlertHelper.getInstance(context).showLoading(AddOrUpdateStrategyActivity.this, "保存中...");
            // type 0 calls add and type 1 calls update. Both replies arrive in handleMessage.
            if (type == 0) {
                mPresenter.addStrategy(context, Message.obtain(this), aioInfoParam);
            } else if (type == 1) {
                mPresenter.updateStrategy(context, Message.obtain(this), aioInfoParam);
            }
        }
    }

    //农场搜索列表
    void getFarmDetailsList() {
        // Requests the first page of up to 100 farms for the logged-in company. The reply is
        // handled in handleMessage under arg1 1100.
        FarmData.FarmInfoParam search = new FarmData.FarmInfoParam();
        search.pageNo = 1;
        search.pageSize = 100;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getFarmDetailsList(context, Message.obtain(this), search);
    }

    /**
     * The parameter hides the type field inside this method. Only value 5, the strategy cycle
     * picker, is handled. The chosen item's num is parsed as the cycle value, so it must be a
     * whole number.
     */
    private void initHouseOptionPicker(final int type) {//条件选择器

        pvCommonOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (type == 5) {
                    String tx = mStrategyCycleOperative.commonData.get(options1).getPickerViewText();
                    aioInfoParam.cycle = Integer.parseInt(mStrategyCycleOperative.commonData.get(options1).num);
                    // Cycle 5 shows the custom interval and the date range. It clears both dates
                    // and focuses the interval input, so the user has to pick a new range.
                    if (aioInfoParam.cycle == 5) {
                        ll_custom_cycle.setVisibility(View.VISIBLE);
                        ll_view_one.setVisibility(View.VISIBLE);
                        ll_data_node.setVisibility(View.VISIBLE);
                        ll_view_two.setVisibility(View.VISIBLE);
                        et_custom_cycle.setFocusable(true);
                        ComCheckhelper.showKeyboard(AddOrUpdateStrategyActivity.this, et_custom_cycle);
                        tv_data_node.setText("");
                        aioInfoParam.executiveTime = "";
                        aioInfoParam.executiveEndTime = "";

                    } else if (aioInfoParam.cycle == 1) {
                        ll_custom_cycle.setVisibility(View.GONE);
                        ll_view_one.setVisibility(View.GONE);
                        et_custom_cycle.setText("");
                        aioInfoParam.cycleVal = 0;
                        ll_data_node.setVisibility(View.GONE);
                        ll_view_two.setVisibility(View.GONE);
                        Date day = new Date();
                        aioInfoParam.executiveTime = TimeHelper.DateToStr(day, "yyyy-MM-dd");
                        aioInfoParam.executiveEndTime = TimeHelper.DateToStr(day, "yyyy-MM-dd");
                        tv_data_node.post(new Runnable() {
                            @Override
                            public void run() {
                                tv_data_node.setText(aioInfoParam.executiveTime + " ~ " + aioInfoParam.executiveEndTime);
                            }
                        });

                    } else {
                        ll_custom_cycle.setVisibility(View.GONE);
                        ll_view_one.setVisibility(View.GONE);
                        et_custom_cycle.setText("");
                        aioInfoParam.cycleVal = 0;
                        ll_data_node.setVisibility(View.VISIBLE);
                        ll_view_two.setVisibility(View.VISIBLE);
                        tv_data_node.setText("");
                        aioInfoParam.executiveTime = "";
                        aioInfoParam.executiveEndTime = "";
                    }
                    tv_cycle.setText(tx);
                }
            }
        })
                .setLayoutRes(R.layout.cr_layout_common_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);

                        tvTitle.setText("策略周期");
                        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                // returnData triggers onOptionsSelect with the current position.
                                // Dismissing alone, as the cancel button does, leaves aioInfoParam
                                // unchanged.
                                pvCommonOptions.returnData();
                                pvCommonOptions.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                pvCommonOptions.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2)
                .setSelectOptions(0)
                .build();
        pvCommonOptions.setPicker(mStrategyCycleOperative.commonData);
        pvCommonOptions.show();
    }

    /**
     * 时间选择器
     */
    void initShowTime(final int type) {

        // The selectable range starts at the current moment. Calendar months count from zero in
        // endDate.set.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);

        pvCustomTimeOptions = new CustomTimePickerView.Builder(this, new CustomTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final Date date, View v) {
                final String tx = TimeHelper.DateToStr(date, "yyyy-MM-dd");
                // Step 1 only stores the start date and reopens the picker. Step 2 sets both dates
                // only if the start comes before the end.
                if (type == 1) {
                    startTime = date;
                    startYear = tx;
                    initShowTime(2);

                } else {
                    endTime = date;
                    // before is strict, so an end date equal to the start date is refused with a
                    // toast and both dates stay unchanged.
                    if (startTime.before(endTime)) {
                        aioInfoParam.executiveTime = startYear;
                        aioInfoParam.executiveEndTime = tx;
                        // The text is posted to the view's queue and is shown as start  -  end.
                        tv_data_node.post(new Runnable() {
                            @Override
                            public void run() {
                                tv_data_node.setText(startYear + "  -  " + tx);

                            }
                        });
                    } else {
                        AlertHelper.getInstance(context).showToast("开始时间必须大于截至时间");
                    }
                }


            }
        })
                .setTitleText("选择时间")
                .setType(new boolean[]{
                        true, true, true, false, false, false
                })
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();
        // The picker opens at the current date.
        pvCustomTimeOptions.setDate(startDate);
        pvCustomTimeOptions.show();
    }

    /**
     * 时间选择器
     */
    void initShowTime(final int type, StrategyData.StrategyInfoParam infoParam) {

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        pvCustomTimeOptions = new CustomTimePickerView.Builder(this, new CustomTimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(final Date date, View v) {
                final String tx = TimeHelper.DateToStr(date, "HH:mm");
                if (type == 1) {
                    startTime = date;
                    startHour = tx;
                    initShowTime(2, infoParam);

                } else {
                    endTime = date;
                    // The start time must come strictly before the end time, otherwise the entry
                    // is dropped with a toast.
                    if (startTime.before(endTime)) {
                        StrategyData.StrategyInfo.TimeList data = new StrategyData.StrategyInfo.TimeList();
                        data.beginTime = startHour;
                        data.endTime = tx;
                        // While editing, the new entry replaces the first period. Otherwise it is
                        // appended to the list.
                        if (isEdit) {
                            infoParam.timeList.set(0, data);
                        } else {
                            infoParam.timeList.add(data);
                        }
                        // The whole list adapter is rebuilt so the new or replaced entry shows.
                        hourTimeAdapter(infoParam.timeList);
                    } else {
                        AlertHelper.getInstance(context).showToast("开始时间必须大于截至时间");
                    }
                }

            }
        })
                .setTitleText("选择日期")
                .setType(new boolean[]{
                        false, false, false, true, true, false
                })
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();
        pvCustomTimeOptions.setDate(startDate);
        pvCustomTimeOptions.show();

    }


    /**
     * A null list does nothing. The adapter holds the same list object, so a delete here also
     * removes the entry from aioInfoParam.timeList.
     */
    public void hourTimeAdapter(final List<StrategyData.StrategyInfo.TimeList> mData) {
        if (mData != null) {
            if (mData.size() > 0) {
                ll_adapter.setVisibility(View.VISIBLE);
            } else {
                ll_adapter.setVisibility(View.GONE);
            }
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            HourProductList.setItemAnimator(new DefaultItemAnimator());
            HourProductList.setLayoutManager(mLayoutManager);
            // Nested scrolling is off, so the list moves with the outer NestedScrollView instead
            // of scrolling on its own.
            HourProductList.setNestedScrollingEnabled(false);

            mTimeNodeAdapter = new CommonAdapter<StrategyData.StrategyInfo.TimeList>(this, R.layout.production_time_hour_select, mData) {
                @Override
                protected void convert(ViewHolder holder, final StrategyData.StrategyInfo.TimeList info, final int position) {
                    TextView hour_time_start = holder.getView(R.id.time_hour_start);
                    TextView hour_time_end = holder.getView(R.id.time_hour_end);
                    // Rows are numbered from 1: position 0 shows "1".
                    holder.setText(R.id.tv_relation_number, (position + 1) + "");
                    hour_time_start.setText(info.beginTime);
                    hour_time_end.setText(info.endTime);

                    // In edit mode the delete icon is hidden, so saved periods cannot be removed
                    // from this list.
                    if (isEdit) {
                        holder.getView(R.id.ic_delete_hour).setVisibility(View.GONE);
                    }

                    //删除时段
                    holder.getView(R.id.ic_delete_hour).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dialog = new ColorDialog(context);
                            dialog.setTitle("提示");
                            dialog.setContentText("你确定删除该信息吗？");
                            dialog.setColor("#65a031");
                            dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    dialog.dismiss();
                                }
                            }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                                @Override
                                public void onClick(ColorDialog dialog) {
                                    dialog.dismiss();
                                    // Removes by the position bound to this row. Afterwards the
                                    // wrapper is hidden when the list becomes empty, and the
                                    // adapter is refreshed.
                                    mData.remove(position);
                                    if (mData.size() > 0) {
                                        ll_adapter.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_adapter.setVisibility(View.GONE);
                                    }
                                    mTimeNodeAdapter.notifyDataSetChanged();

                                }
                            }).show();//显示对话框
                        }
                    });
                }
            };
            HourProductList.setAdapter(mTimeNodeAdapter);
        }
    }


    @Override
    public DevicePresenter obtainPresenter() {
        // Builds the presenter from the app component held by the application context.
        return new DevicePresenter(ArtUtils.obtainAppComponentFromContext(this));
    }

    /**
     * The pickers are kept in fields so the buttons in their custom layouts can call returnData
     * and dismiss on them.
     */
    private OptionsPickerView pvCommonOptions;
    private CustomTimePickerView pvCustomTimeOptions;
    private OptionsPickerView pvCustomOptions;

    /**
     * Both branches first empty the containers, so each redraw starts from scratch and rows are
     * not added twice. Type 2, or type 1 without editing, builds read-only rows from ltDeviceInfo.
     * Every other state builds the editable form from aioInfoParam.
     */
    public void initLayout() {

        if (type == 2 || (type == 1 && !isEdit)) {
            ll_main_layout.removeAllViews();
            ll_main_layout_end.removeAllViews();
            ll_main_layout_tiaojian.setVisibility(View.GONE);
            ll_main_layout_time.setVisibility(View.GONE);
            ll_btn.setVisibility(View.GONE);
            // ltDeviceInfo must exist, otherwise only the 参数错误 toast is shown.
            if (ltDeviceInfo != null && (type == 2 || aioInfoParam != null)) {
                status = "" + ltDeviceInfo.status;
                // The status toggle is offered only in type 1.
                if (type == 1) {
                    ll_btn.setVisibility(View.VISIBLE);
                    submit_btn.setVisibility(View.VISIBLE);
                }

                if ("1".equals(status)) {
                    submit_btn.setText("停用策略");
                } else {
                    submit_btn.setText("启用策略");
                }
                ll_main_layout.removeAllViews();

                MyPageItemView itemView = new MyPageItemView(context);
                itemView.setTextValue("策略名称", ComCheckhelper.isNullOrEmptyToStr(ltDeviceInfo.strategyName));
                ll_main_layout.addView(itemView);


                MyPageItemView itemView1 = new MyPageItemView(context);
                itemView1.setTextValue("策略方式", ComCheckhelper.isNullOrEmptyToStr(ltDeviceInfo.strategyTypeName));
                ll_main_layout.addView(itemView1);

                // Time strategies (type 1) list cycle, interval, periods and date range. Condition
                // strategies list a single condition line instead.
                if (ltDeviceInfo.strategyType == 1) {
                    MyPageItemView itemView2 = new MyPageItemView(context);
                    itemView2.setTextValue("策略周期", ComCheckhelper.isNullOrEmptyToStr(ltDeviceInfo.cycleName));
                    ll_main_layout.addView(itemView2);

                    MyPageItemView itemView3 = new MyPageItemView(context);
                    itemView3.setTextValue("周期间隔", ComCheckhelper.isNullOrEmptyToStr("" + ltDeviceInfo.cycleVal));
                    ll_main_layout.addView(itemView3);

                    // timelist is parsed back into aioInfoParam.timeList here. Switching to edit
                    // later shows these periods from that list.
                    List<StrategyData.StrategyInfo.TimeList> jsonList = new Gson().fromJson(ltDeviceInfo.timelist, new TypeToken<List<StrategyData.StrategyInfo.TimeList>>() {
                    }.getType());
                    aioInfoParam.timeList = jsonList;

                    // Periods are joined as begin~end with ";" between them. For example, two
                    // periods give 08:00~10:00;14:00~16:00.
                    StringBuffer names = new StringBuffer();
                    for (StrategyData.StrategyInfo.TimeList info1 : aioInfoParam.timeList) {
                        if (ComCheckhelper.isNullOrEmpty(names.toString())) {
                            names.append(info1.beginTime + "~" + info1.endTime);
                        } else {
                            names.append(";").append(info1.beginTime + "~" + info1.endTime);
                        }
                    }
                    MyPageItemView itemView4 = new MyPageItemView(context);
                    itemView4.setTextValue("执行时段", ComCheckhelper.isNullOrEmptyToStr("" + names));
                    ll_main_layout.addView(itemView4);

                    MyPageItemView itemView5 = new MyPageItemView(context);
                    itemView5.setTextValue("时间范围", ComCheckhelper.isNullOrEmptyToStr(ltDeviceInfo.executiveTime) + " ~ " + ComCheckhelper.isNullOrEmptyToStr(ltDeviceInfo.executiveEndTime));
                    ll_main_layout.addView(itemView5);

                } else {
                    MyPageItemView itemView2 = new MyPageItemView(context);
                    // Shows monitor, index, comparison name and threshold in one line. A missing
                    // part prints as null, because these fields are not passed through
                    // isNullOrEmptyToStr.
                    itemView2.setTextValue("策略条件", ltDeviceInfo.monitorName + "-" + ltDeviceInfo.monitorCategoryName + " " + ltDeviceInfo.conditionStartTypeName + " " + ltDeviceInfo.conditionStartVal);
                    ll_main_layout.addView(itemView2);
                }

                MyPageItemView itemView2 = new MyPageItemView(context);
                itemView2.setTextValue("执行动作", ltDeviceInfo.executiveStartActionName + "-" + ltDeviceInfo.deviceNames);
                ll_main_layout.addView(itemView2);

                // The end-action row exists only for time strategies. isCloseDevice 1 shows 是 and
                // any other value shows 否.
                if (ltDeviceInfo.strategyType == 1) {
                    MyPageItemView itemView3 = new MyPageItemView(context);
                    itemView3.setTextValue("结束操作", "结束时是否需要关闭所有操作设备 ：" + (ltDeviceInfo.isCloseDevice == 1 ? "是" : "否"));
                    ll_main_layout.addView(itemView3);
                }


                MyPageItemView itemView3 = new MyPageItemView(context);
                itemView3.setTextValue("创建时间", ComCheckhelper.isNullOrEmptyToStr(ltDeviceInfo.createDate));
                ll_main_layout.addView(itemView3);

                MyPageItemView itemView4 = new MyPageItemView(context);
                itemView4.setTextValue("备注", ComCheckhelper.isNullOrEmptyToStr(ltDeviceInfo.remark));
                ll_main_layout.addView(itemView4);
            } else {
                AlertHelper.getInstance(context).showToast("参数错误！");
            }

        } else {
            // Editable form. Each input's callback writes straight into aioInfoParam, and saveAio
            // later reads the values from there.
            ll_main_layout.removeAllViews();
            ll_main_layout_end.removeAllViews();
            ll_main_layout_tiaojian.setVisibility(View.GONE);
            ll_main_layout_time.setVisibility(View.GONE);

            tv_cycle.setText(aioInfoParam.cycleName);
            // The callback stores each reported text as the strategy name.
            editView1 = new EditCommonView(context, new EditCommonView.ICallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String s) {
                    aioInfoParam.strategyName = s;
                }
            });
            editView1.setTextValue("策略名称", "请输入", 35, true, ComCheckhelper.isNullOrEmptyToStr(aioInfoParam.strategyName));
            ll_main_layout.addView(editView1);

            clickFarmView = new SelectClickItemView(context, new SelectClickItemView.ICallBack() {
                @Override
                public void clickBack() {
                    // Opens the two-level farm and scene picker.
                    initShowFarm();
                }

                @Override
                public void clear() {

                }
            });
            clickFarmView.setTextValue("基地场景", ComCheckhelper.isNullOrEmptyToStr(aioInfoParam.farmName), "选择需要的策略基地场景");
            ll_main_layout.addView(clickFarmView);

            // Shows only the section for the chosen strategy type. An unknown or empty type leaves
            // both sections hidden.
            if (!ComCheckhelper.isNullOrEmpty(aioInfoParam.strategyType) && aioInfoParam.strategyType.equals("1")) {
                ll_main_layout_time.setVisibility(View.VISIBLE);
                ll_main_layout_tiaojian.setVisibility(View.GONE);

                // Saved periods are redrawn only when the list has entries.
                if (aioInfoParam.timeList != null && aioInfoParam.timeList.size() > 0) {
                    hourTimeAdapter(aioInfoParam.timeList);
                }

                // While editing, the cycle and date range texts come from ltDeviceInfo, because
                // aioInfoParam carries no cycle name from initData.
                if (isEdit) {
                    tv_cycle.setText(ComCheckhelper.isNullOrEmptyToStr(ltDeviceInfo.cycleName));
                    tv_data_node.setText(ComCheckhelper.isNullOrEmptyToStr(ltDeviceInfo.executiveTime + " ~ " + ltDeviceInfo.executiveEndTime));
                }

            } else if (!ComCheckhelper.isNullOrEmpty(aioInfoParam.strategyType) && aioInfoParam.strategyType.equals("2")) {
                ll_main_layout_time.setVisibility(View.GONE);
                ll_main_layout_tiaojian.setVisibility(View.VISIBLE);
            }
            clickChannelView = new SelectClickItemView(context, new SelectClickItemView.ICallBack() {
                @Override
                public void clickBack() {
                    // Farm and scene must both be chosen first. The sensor channel screen is
                    // started with request code 10001 and returns with result code 10001.
                    if (ComCheckhelper.isNullOrEmpty(farmId)) {
                        AlertHelper.getInstance(context).showToast("请选择基地");
                    } else if (ComCheckhelper.isNullOrEmpty(sceneId)) {
                        AlertHelper.getInstance(context).showToast("请选择基地场景");
                    } else {
                        Intent intent = new Intent(context, SelectSensorChannelActivity.class);
                        LogHelper.e("curry==", "farmId===" + farmId);
                        intent.putExtra("sceneId", sceneId);
                        intent.putExtra("farmId", farmId);
                        intent.putExtra("companyNo", CommDateGlobal.getLoginResultInfo(context).user.companyNo);
                        intent.putExtra("sourceId", "");
                        intent.putExtra("sourceType", "0");
                        ArtUtils.startActivityResult(AddOrUpdateStrategyActivity.this, intent, 10001);
                    }
                }

                @Override
                public void clear() {

                }
            });
            // The label shows monitorName-monitorCategoryName, with empty parts passed through
            // isNullOrEmptyToStr.
            clickChannelView.setTextValue("条件设备", ComCheckhelper.isNullOrEmptyToStr(aioInfoParam.monitorName) + "-" + ComCheckhelper.isNullOrEmptyToStr(aioInfoParam.monitorCategoryName), "选择需要监测的设备信息");
            ll_main_layout_tiaojian.addView(clickChannelView);

            selectStrategyPDTJView = new SelectItemView(context, new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String code) {
                    // The picked code is stored as the comparison type.
                    aioInfoParam.conditionStartType = code;
                }
            });
            selectStrategyPDTJView.setTextValue("满足条件", "请选择", mStrategyPDTJOperative.commonData, true, ComCheckhelper.isNullOrEmptyToStr(aioInfoParam.conditionStartType));
            ll_main_layout_tiaojian.addView(selectStrategyPDTJView);

            maxeditView = new EditCommonView(context, new EditCommonView.ICallBack() {
                @Override
                public void onFocusChange(boolean falg) {

                }

                @Override
                public void onClickItem(String s) {
                    // An emptied threshold field is stored as "0", not as empty text.
                    if (!ComCheckhelper.isNullOrEmpty(s)) {
                        aioInfoParam.conditionStartVal = s;
                    } else {
                        aioInfoParam.conditionStartVal = "0";
                    }
                }
            });
            maxeditView.setInputType(5);
            maxeditView.setTextValue("条件阈值", "请输入", 35, true, ComCheckhelper.isNullOrEmptyToStr("" + aioInfoParam.conditionStartVal));
            ll_main_layout_tiaojian.addView(maxeditView);

            selectStrategyZXTJView = new SelectItemView(context, new SelectItemView.ICallBack() {
                @Override
                public void CodeBack(String code) {
                    // The picked code is stored as the start action.
                    aioInfoParam.executiveStartAction = code;
                }
            });
            selectStrategyZXTJView.setTextValue("执行操作", "请选择", mStrategyZXTJOperative.commonData, true, ComCheckhelper.isNullOrEmptyToStr(aioInfoParam.executiveStartAction));
            ll_main_layout_end.addView(selectStrategyZXTJView);

            clickTJView = new SelectClickItemView(context, new SelectClickItemView.ICallBack() {
                @Override
                public void clickBack() {
                    // Needs the same farm and scene as the sensor picker. The control-device
                    // screen is started with request code 10002 and is expected to return result
                    // code 10003.
                    if (ComCheckhelper.isNullOrEmpty(farmId)) {
                        AlertHelper.getInstance(context).showToast("请选择基地");
                    } else if (ComCheckhelper.isNullOrEmpty(sceneId)) {
                        AlertHelper.getInstance(context).showToast("请选择基地场景");
                    } else {
                        LogHelper.e("curry==", "farmId===" + farmId);
                        Intent intent = new Intent(context, SelectControlChannelActivity.class);
                        if (!ComCheckhelper.isNullOrEmpty(sourceId)) {
                            intent.putExtra("sceneId", "");
                        } else {
                            intent.putExtra("sceneId", sceneId + "");
                        }

                        intent.putExtra("farmId", farmId + "");
                        intent.putExtra("companyNo", CommDateGlobal.getLoginResultInfo(context).user.companyNo);
                        intent.putExtra("type", 1);
                        intent.putExtra("sourceId", sourceId);
                        intent.putExtra("sourceType", sourceType);

                        ArtUtils.startActivityResult(AddOrUpdateStrategyActivity.this, intent, 10002);
                    }
                }

                @Override
                public void clear() {

                }
            });
            clickTJView.setTextValue("操作设备", ComCheckhelper.isNullOrEmptyToStr(aioInfoParam.deviceNames), "选择需要控制的设备信息");
            ll_main_layout_end.addView(clickTJView);

            editMulView = new EditMulView(context, new EditMulView.ICallBack() {
                @Override
                public void onClickItem(String s) {
                    // The typed text is stored as the remark.
                    aioInfoParam.remark = s;
                }
            });
            editMulView.setTextValue("备注", "请输入", 125, false, ComCheckhelper.isNullOrEmptyToStr(aioInfoParam.remark));
            ll_main_layout_end.addView(editMulView);

            // The keyboard is closed and the view scrolls to the top, so the rebuilt form starts
            // at its first field.
            ComCheckhelper.closeKeyboard(this);
            scrollView.smoothScrollBy(0, 0);
            scrollView.scrollTo(0, 0);

        }

    }

    /**
     * Each branch needs both the request code and the result code to match, and it then assumes
     * the returned intent has extras. Pairs: 10001/10001 sensor, 10002/10003 control devices,
     * 12000/12000 scene, 12000/13000 farm.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (10001 == requestCode
                && resultCode == 10001) {  //监测设备

            // The sensor comes back as JSON. Its guid becomes monitorId and its category becomes
            // the monitored index.
            SceneSensorData.SceneSensorInfo info = ComCheckhelper.getJsonToObject(data.getExtras().getString("info"), SceneSensorData.SceneSensorInfo.class);
            if (info != null) {
                aioInfoParam.monitorName = info.groupName;
                aioInfoParam.monitorId = "" + info.guid;
                aioInfoParam.monitorCategory = info.sensorCategory;
                aioInfoParam.monitorCategoryName = info.sensorCategoryName;
                clickChannelView.setTextValue(aioInfoParam.monitorName + "-" + aioInfoParam.monitorCategoryName);
            } else {
                AlertHelper.getInstance(context).showToast("请重新选择");
            }

        } else if (10002 == requestCode
                && resultCode == 10003) {  //添加设备
            String ids = data.getExtras().getString("ids");
            String names = data.getExtras().getString("names");
            String aioGuid = data.getExtras().getString("aioGuid");
            // Empty ids leave the earlier devices in place and ask for a new choice.
            if (!ComCheckhelper.isNullOrEmpty(ids)) {
                aioInfoParam.deviceIds = ids;
                aioInfoParam.deviceNames = names;
                aioInfoParam.aioGuid = aioGuid;
                clickTJView.setTextValue(aioInfoParam.deviceNames);  //操作设备
            } else {
                AlertHelper.getInstance(context).showToast("请重新选择");
            }
        } else if (12000 == requestCode
                && resultCode == 12000) {  //基地场景
            String sceneId = data.getExtras().getString("sceneId");
            String sceneName = data.getExtras().getString("sceneName");
            if (!ComCheckhelper.isNullOrEmpty(sceneId)) {
                // this.sceneId is needed because the local variable has the same name. sceneId
                // must be a whole number for parseInt.
                this.sceneId = sceneId;
                aioInfoParam.sceneId = Integer.parseInt(sceneId);
                aioInfoParam.sceneName = sceneName;
                clickFarmView.setTextValue(aioInfoParam.sceneName);
            } else {
                AlertHelper.getInstance(context).showToast("请重新选择");
            }
        } else if (12000 == requestCode
                && resultCode == 13000) {  //基地
            String farmIdStr = data.getExtras().getString("farmId");
            String farmNameStr = data.getExtras().getString("farmName");
            if (!ComCheckhelper.isNullOrEmpty(farmIdStr)) {
                LogHelper.e("curry==", "farmIdStr=========" + farmIdStr);
                // farmIdStr must be a whole number. Both the numeric and the string form of the
                // farm id are kept.
                aioInfoParam.farmId = Integer.parseInt(farmIdStr);
                farmId = farmIdStr;
                aioInfoParam.farmName = farmNameStr;
                clickFarmView.setTextValue(aioInfoParam.farmName);
            } else {
                AlertHelper.getInstance(context).showToast("请重新选择");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Empty. saveAio shows the loading dialog itself.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * Only closes the loading dialog. The message text is not shown.
     */
    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();
    }

    /**
     * Only what 1 and what 4 are handled. For what 1, arg1 picks the reply: 1100 caches the farm
     * list, 10004 redraws with a fresh detail, and any other arg1 posts event what 1005 on the
     * strategy list tag and closes the screen.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (message.arg1 == 1100) {  //查询基地列表
                    FarmData.FarmScrenDetailsResult result = (FarmData.FarmScrenDetailsResult) message.obj;
                    if (result == null || result.list == null || result.list.size() == 0) {
                        AlertHelper.getInstance(context).showToast("请添加基地场景信息");
                    } else {
                        // The cached farm list is used later by setFarmDate and by the farm
                        // picker.
                        listTypeLeaveOne = result.list;
                        setFarmDate();
                    }
                } else if (message.arg1 == 10004) {//策略详情
                    ltDeviceInfo = (StrategyData.StrategyInfo) message.obj;
                    initLayout();
                } else if (message.arg1 == 10002) {
                    android.os.Message messages = new android.os.Message();
                    messages.what = 1005;
                    EventBus.getDefault().post(messages, "EVENT_BUS_HOMETIME_STRATEGY_LIST");
                    finish();
                } else {
                    android.os.Message messages = new android.os.Message();
                    messages.what = 1005;
                    EventBus.getDefault().post(messages, "EVENT_BUS_HOMETIME_STRATEGY_LIST");
                    finish();
                }
                break;

            // After an update this shows a toast, then posts the same refresh event as what 1 and
            // closes the screen.
            case 4://修改
                AlertHelper.getInstance(context).showToast("修改成功！");
                android.os.Message messages1 = new android.os.Message();
                messages1.what = 1005;
                EventBus.getDefault().post(messages1, "EVENT_BUS_HOMETIME_STRATEGY_LIST");
                finish();
                break;
        }
    }

    /**
     * options1Items holds the farms. options2Items holds their scene lists in the same order, so
     * entry i belongs to farm i.
     */
    private List<FarmData.TraceFarmInfo> options1Items = new ArrayList<>();
    private List<List<FarmData.TraceSceneInfo>> options2Items = new ArrayList<>();
    List<FarmData.TraceFarmInfo> listTypeLeaveOne = null;

    /**
     * Fills farmName and sceneName from the loaded list. Ids are compared as strings, so numeric
     * and text ids match. It runs only in modify mode and is skipped when no farm is chosen
     * (farmId 0 or less).
     */
    void setFarmDate() {
        if (type == 1 && aioInfoParam.farmId > 0 && listTypeLeaveOne != null) {
            for (FarmData.TraceFarmInfo farmItem : listTypeLeaveOne) {
                if (("" + aioInfoParam.farmId).equals("" + farmItem.farmId)) {
                    aioInfoParam.farmName = farmItem.farmName;
                    // If several scenes match, the name of the last match is kept.
                    for (FarmData.TraceSceneInfo item : farmItem.childList) {
                        if (("" + aioInfoParam.sceneId).equals("" + item.sceneId)) {
                            aioInfoParam.sceneName = item.sceneName;
                        }
                    }
                }
            }
        }
    }

    /**
     * 多级选择(展示基地场景)
     *
     */
    void initShowFarm() {
        // initdata either requests the farm list, when none is cached, or fills the picker lists.
        // The picker opens either way.
        initdata();

        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(final int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (options1 >= options2Items.size() || options2 >= options2Items.get(options1).size()
                        || options2Items.get(options1).get(options2) == null) {
                    AlertHelper.getInstance(context).showToast("请重新选择！");
                } else {
                    // Example: options1 0 and options2 1 pick the second scene of the first farm.
                    // Its name becomes the label, and the farm and scene ids are stored both as
                    // strings and in aioInfoParam.
                    final String tx = options2Items.get(options1).get(options2).getPickerViewText();
                    sceneId = "" + options2Items.get(options1).get(options2).sceneId;
                    farmId = "" + options1Items.get(options1).farmId;
                    aioInfoParam.farmId = options1Items.get(options1).farmId;
                    aioInfoParam.sceneId = options2Items.get(options1).get(options2).sceneId;
                    aioInfoParam.sceneName = tx;
                    aioInfoParam.farmName = options1Items.get(options1).farmName;
                    clickFarmView.post(new Runnable() {
                        @Override
                        public void run() {
                            clickFarmView.setTextValue(ComCheckhelper.isNullOrEmptyToStr(tx));
                        }
                    });

                }
            }
        })
                .setLayoutRes(R.layout.production_layout_pickerview_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);
                        final TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the current positions to onOptionsSelect
                                // before the picker closes.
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
                .setSubmitText("确定")
                .setCancelText("取消")
                .build();
        // Two levels: farms, then the scenes of the chosen farm.
        pvCustomOptions.setPicker(options1Items, options2Items);
        pvCustomOptions.show();
    }

    /**
     * With no cached farms this only starts a new request, and the picker opens with the lists it
     * already has. Otherwise the farm list is reused and one copy of each farm's childList is
     * appended to options2Items.
     */
    void initdata() {
        //一级下拉基地
        if (listTypeLeaveOne == null || listTypeLeaveOne.size() == 0) {

            getFarmDetailsList();
        } else {
            options1Items = listTypeLeaveOne;
            for (FarmData.TraceFarmInfo fType : listTypeLeaveOne) {
                List<FarmData.TraceSceneInfo> newTwoList = new ArrayList<>();
                newTwoList.addAll(fType.childList);
                options2Items.add(newTwoList);

            }
        }

    }

    //更改策略状态

    void statusStrategy(String guid, String status) {
        // Sends a separate small request that carries only company, user, strategy guid and the
        // new status code.
        StrategyData.StrategyInfoParam info = new StrategyData.StrategyInfoParam();
        info.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        info.userId = CommDateGlobal.getLoginResultInfo(context).id;
        info.guid = guid;
        info.status = status;
        mPresenter.updateStatusStrategy(context, Message.obtain(this), info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is closed every time the screen returns to the front.
        ComCheckhelper.closeKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        // The context field is cleared before the base class tears down.
        context = null;
        super.onDestroy();
    }
}
