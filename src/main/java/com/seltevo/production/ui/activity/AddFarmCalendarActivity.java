/*
 * Drives one screen that creates, edits or displays a scheduled farm task held in a single shared
 * request object, mDatas. The intent extra "type" picks the mode: 1 adds a task, while other
 * values prefill mDatas from the JSON extra "info", and 3 opens read-only until the button
 * switches it to edit mode 2. initData fills mDatas, builds the dynamic form with initLayout and
 * requests the farm list; when that list arrives, handleMessage rebuilds the form so scene names
 * can be resolved. Widget callbacks, the date and hour pickers and the plan and user selections
 * all write into mDatas. The submit button validates mDatas and sends it to the presenter, whose
 * add or update result closes the screen.
 */
package com.seltevo.production.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import android.xdzs.com.customview.SelectClickItemView;
import android.xdzs.com.customview.common.CrPage.EditCommonView;
import android.xdzs.com.customview.common.CrPage.EditMulView;
import android.xdzs.com.customview.common.CrPage.SelectItemCommonView;
import android.xdzs.com.customview.common.CrPage.SelectItemView;
import android.xdzs.com.customview.common.uitl.CustomTimePickerView;
import android.xdzs.com.customview.entity.OptionPickerData;

import butterknife.BindView;

import cn.refactor.lib.colordialog.ColorDialog;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.user.entity.UserData;
import com.seltevo.networklib.base.BaseActivity;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;
import com.seltevo.production.entity.ProductData;
import com.seltevo.production.presenter.FarmPresenter;
import com.xiaojinzi.component.anno.RouterAnno;
import com.xiaojinzi.component.impl.Router;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 添加任务计划
 */
@RouterAnno(desc = "添加任务计划", hostAndPath = "production/order/add")
public class AddFarmCalendarActivity extends BaseActivity<FarmPresenter> implements IView {
    /**
     * Shows mDatas.timeList as numbered rows; HourAdapter replaces its adapter each time the list
     * changes.
     */
    @BindView(R.id.HourProductList)
    RecyclerView HourProductList;

    /**
     * Custom interval input; its text is mirrored into mDatas.cycleVal, and in add mode it must be
     * filled when the cycle code is "5".
     */
    @BindView(R.id.et_custom_cycle)
    EditText et_custom_cycle;

    @BindView(R.id.ll_adapter)
    LinearLayout ll_adapter;

    /**
     * Navigation bar whose left image closes the screen without saving.
     */
    @BindView(com.seltevo.aac.R.id.ll_barMenu)
    CustomNavigatorBar ll_barMenu;
    @BindView(R.id.et_farm_name)
    EditText et_farm_name;

    /**
     * Container for the custom interval row; only the cycle "5" branch makes it visible.
     */
    @BindView(com.seltevo.aac.R.id.ll_custom_cycle)
    LinearLayout ll_custom_cycle;
    @BindView(R.id.ll_cycle)
    LinearLayout ll_cycle;
    @BindView(R.id.ll_event_level)
    LinearLayout ll_event_level;
    @BindView(R.id.ll_data_node)
    LinearLayout ll_data_node;
    /**
     * Host for the form rows that initLayout creates; it is emptied on every rebuild so rows are
     * not stacked twice.
     */
    @BindView(com.seltevo.aac.R.id.ll_main_layout)
    LinearLayout ll_main_layout;
    /**
     * Host for the task content row, cleared and refilled together with ll_main_layout.
     */
    @BindView(com.seltevo.aac.R.id.ll_main_layout_end)
    LinearLayout ll_main_layout_end;

    @BindView(R.id.ll_cycle_cycle)
    LinearLayout ll_cycle_cycle;
    @BindView(R.id.ll_view_one)
    View ll_view_one;
    @BindView(R.id.ll_view_two)
    View ll_view_two;

    /**
     * Tapping it starts the date range picker; after a valid pick it shows the start date and end
     * date joined by a hyphen.
     */
    @BindView(R.id.tv_data_node)
    TextView tv_data_node;
    /**
     * Tapping it starts the hour range picker, which adds or replaces a time slot.
     */
    @BindView(R.id.tv_time_node)
    TextView tv_time_node;
    /**
     * Its label follows isEidt: save while editing, modify while read-only.
     */
    @BindView(R.id.tv_push_bt)
    Button tv_push_bt;
    @BindView(R.id.v_line_c)
    View v_line_c;

    @BindView(R.id.tv_cycle)
    TextView tv_cycle;

    @BindView(R.id.tv_event)
    TextView tv_event;

    /**
     * True means the button submits an update. It is false only after initData opens mode 3, where
     * the first press switches the screen to editing instead.
     */
    boolean isEidt = false;
    /**
     * 1 = add, 2 = edit, 3 = read-only view. It comes from the "type" extra and changes from 3 to
     * 2 when the button is pressed in view mode.
     */
    int into_type = 1;
    /**
     * Ensures the defaults (today's dates, plus the first level and cycle in add mode) are applied
     * only on the first editable build of the form. Later rebuilds keep what the user chose.
     */
    private boolean formDefaultsSet = false;


    EditCommonView editTitleView;

    EditCommonView edit01;

    EditMulView editMulView;

    SelectItemView selectLeavelItemView;
    SelectItemView selectCycleItemView;
    SelectItemCommonView farmView;
    SelectItemCommonView taskUserView;
    SelectClickItemView productPlanView;

    CommonAdapter mSupplierProductAdapter;

    /**
     * Request body shared by every callback, picker and submit method. Both the add and the update
     * call send this same instance.
     */
    private FarmScreneData.FarmCalendarAdd mDatas = new FarmScreneData.FarmCalendarAdd();
    private NiftyDialogBuilder dialogBuilder;
    ProductData.ProductPlanResult.ListBean proPlanData;


    OptionPickerData leave_json = new OptionPickerData();
    OptionPickerData cycle_json = new OptionPickerData();
    /**
     * Indexed by the parsed importance code; codes past the last index are clamped to the last
     * colour.
     */
    public String[] important_color = {"#00FF00", "#0000FF", "#F5622C", "#FF0000"};
    Context context;
    ColorDialog dialog;
    /**
     * Scene name from the last farm picker choice; it is used to prefill the task title.
     */
    public String farm_name = "";
    public String farm_important = "";

    /**
     * Farms with their scene lists, as returned by the presenter. It stays null until the first
     * successful response that has at least one farm.
     */
    List<FarmData.TraceFarmInfo> listTypeLeaveOne = null;

    /**
     * Ids from the last farm/scene picker choice; they are also written into mDatas as strings.
     */
    int sceneId;
    int farmId;

    /**
     * Scene name that setFarmDate resolves in edit and view modes; it stays empty until the farm
     * list has loaded and a match is found.
     */
    String FarmName="";

    //一级选项：基地
    private List<FarmData.TraceFarmInfo> options1Items = new ArrayList<>();
    //二级选项：基地下的场景
    private List<List<FarmData.TraceSceneInfo>> options2Items = new ArrayList<>();

    private OptionsPickerView pvCommonOptions;
    /**
     * Two-level farm/scene picker, created again on each initShowFarm call.
     */
    private OptionsPickerView pvCustomOptions;
    /**
     * Shared by both time pickers; each initShowTime call replaces it with a new picker.
     */
    private CustomTimePickerView pvCustomTimeOptions;
    /**
     * Formatted text of the first pick in a start/end pair, kept until the second pick completes
     * the pair.
     */
    String startYear;
    String startHour;
    /**
     * Raw Date values of the start and end picks; the second pick is accepted only if startTime is
     * strictly before endTime.
     */
    Date startTime;
    Date endTime;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.production_add_farm_calendar;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        context = this;
        isEidt = true;
        into_type = getIntent().getExtras().getInt("type");
        leave_json = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_TASK_LEAVEL_TYPE), OptionPickerData.class);
        cycle_json = ComCheckhelper.getJsonToObject(SharedPreHelper.getStringSF(context, Constant.SGY_GLOBAL_TASK_CYCLE_TYPE), OptionPickerData.class);

        // Edit and view modes copy the stored task and wrap its single begin/end time into one
        // timeList entry.
        if (into_type != 1) {
            FarmScreneData.FarmDataListResult.mList BundleData = ComCheckhelper.getJsonToObject(getIntent().getExtras().getString("info"), FarmScreneData.FarmDataListResult.mList.class);
            mDatas.agendaId = BundleData.agendaId;
            mDatas.taskId = BundleData.taskId;
            mDatas.userId = BundleData.userId;
            mDatas.companyNo = BundleData.companyNo;
            mDatas.title = BundleData.title;
            mDatas.farmId = BundleData.farmId;
            mDatas.sceneId = BundleData.sceneId;
            mDatas.taskContent = BundleData.taskContent;
            mDatas.importantLeavel = BundleData.importantLeavel;
            mDatas.beginTime = BundleData.beginTime;
            mDatas.todayDate = BundleData.todayDate;
            mDatas.endTime = BundleData.endTime;
            mDatas.eventColor = BundleData.eventColor;
            mDatas.endTime = BundleData.endTime;
            mDatas.eventColor = BundleData.eventColor;
            FarmScreneData.FarmCalendarAdd.TimeList timelist = new FarmScreneData.FarmCalendarAdd.TimeList();
            timelist.beginTime = BundleData.beginTime;
            timelist.endTime = BundleData.endTime;
            mDatas.timeList.add(timelist);
            mDatas.remark = BundleData.remark;

            // Date node, custom cycle and related rows are hidden for existing tasks; only their
            // stored time slot is shown.
            ll_data_node.setVisibility(View.GONE);
            ll_custom_cycle.setVisibility(View.GONE);
            ll_view_one.setVisibility(View.GONE);
            v_line_c.setVisibility(View.GONE);

            ll_view_two.setVisibility(View.GONE);

            ll_cycle_cycle.setVisibility(View.GONE);


            // View mode starts read-only, so the first button press switches to edit instead of
            // submitting.
            if (into_type == 3) {
                tv_push_bt.setText("修  改");
                isEidt = false;
            } else {
                tv_push_bt.setText("保  存");
            }
            et_farm_name.setText(mDatas.title);
            // Renders the one stored slot, which edit mode can replace but not delete.
            HourAdapter(mDatas.timeList);
        }
        // In add mode timeList is still empty, so the slot list starts hidden.
        if (mDatas.timeList.size() > 0) {
            ll_adapter.setVisibility(View.VISIBLE);
        } else {
            ll_adapter.setVisibility(View.GONE);
        }
        // The farm list is not loaded yet at this point, so FarmName is empty on this first build;
        // handleMessage rebuilds the form once the list arrives.
        initLayout();
        getFarmDetailsList();

    }


    @Override
    public void initListener() {

        //显示时间
        tv_data_node.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Pickers are ignored in read-only mode. The one-argument call picks dates; the
                // two-argument call picks hours.
                if (into_type != 3) {
                    initShowTime(1);
                }

            }
        });

        tv_time_node.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (into_type != 3) {
                    initShowTime(1, mDatas);
                }
            }
        });

        //左侧返回
        ll_barMenu.getLeftImageView().setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        tv_push_bt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Add mode submits a new task and edit mode submits an update. In view mode the
                // press sets into_type to 2 and rebuilds the form as editable. On that first
                // editable build formDefaultsSet is still false, so beginDate and endDate are set
                // to today.
                if (into_type == 1) {
                    getFarmAddPush();
                } else {
                    if (isEidt) {
                        getFarmUpdetePush();
                    } else {
                        into_type = 2;
                        isEidt = true;
                        initLayout();
                    }
                }
            }
        });
        et_farm_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps mDatas.title in step with the title box. editTitleView also writes title,
                // so whichever changes last is what gets sent.
                mDatas.title = et_farm_name.getText().toString();
            }
        });

        et_custom_cycle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the custom interval into mDatas.cycleVal on every edit.
                mDatas.cycleVal = et_custom_cycle.getText().toString();
            }
        });


    }

    @Override
    public FarmPresenter obtainPresenter() {
        // The presenter gets its dependencies from the application component reached through this
        // context.
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(this));
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // The same dialog helper both hides the spinner and shows the message toast.
        AlertHelper.getInstance(context).hideLoading();
    }

    @Override
    public void showMessage(String message) {
        AlertHelper.getInstance(context).hideLoading();
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @Override
    public void handleMessage(Message message) {
        // what 1 = farm list result (handled only when arg1 is 1100), 2 = add succeeded, 3 =
        // update succeeded. Other codes are ignored.
        switch (message.what) {
            case 1://获取场景结果
                if (message.arg1 == 1100) {
                    FarmData.FarmScrenDetailsResult result = (FarmData.FarmScrenDetailsResult) message.obj;
                    // A null or empty list leaves listTypeLeaveOne unchanged and shows a toast
                    // asking the user to add farm scenes.
                    if( result !=null && result.list !=null && result.list.size()!=0){
                        listTypeLeaveOne = result.list;
                        // Rebuilding lets setFarmDate turn the stored farmId and sceneId into a
                        // scene name.
                        initLayout();
                    }else{
                        AlertHelper.getInstance(context).showToast("请添加基地场景信息");
                    }
                }
                break;
            case 2://添加结果
                // After success the screen closes; the add and update paths both end here.
                AlertHelper.getInstance(context).showToast("添加成功!");
                finish();
                break;
            case 3://修改结果
                AlertHelper.getInstance(context).showToast("修改成功!");
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * 时间选择
     */
    void initShowTime(int type, FarmScreneData.FarmCalendarAdd mDatas) {//时段
        // Both range ends are the current instant. setType shows only the hour and minute columns.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        pvCustomTimeOptions = new CustomTimePickerView.Builder(this, new CustomTimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String tx = TimeHelper.DateToStr(date, "HH:mm");
                        if (type == 1) {
                            startTime = date;
                            startHour = tx;
                            initShowTime(2, mDatas);
                        } else {
                            endTime = date;
                            if (startTime.before(endTime)) {
                                FarmScreneData.FarmCalendarAdd.TimeList data = new FarmScreneData.FarmCalendarAdd.TimeList();
                                data.beginTime = startHour;
                                data.endTime = tx;
                                // In edit mode the task keeps exactly one slot: it is added if
                                // missing, otherwise slot 0 is replaced, and the task's own
                                // beginTime and endTime are updated too. Other modes append the
                                // slot.
                                if (into_type == 2) {
                                    if (mDatas.timeList.isEmpty()) {
                                        mDatas.timeList.add(data);
                                    } else {
                                        mDatas.timeList.set(0, data);
                                    }
                                    mDatas.beginTime = startHour;
                                    mDatas.endTime = tx;
                                } else {
                                    mDatas.timeList.add(data);
                                }
                                // A new adapter is bound so the added or replaced slot appears.
                                HourAdapter(mDatas.timeList);
                            } else {
                                AlertHelper.getInstance(context).showToast("开始时间必须大于截至时间");
                            }
                        }

                    }
                }).setTitleText("选择任务时段")
                .setType(new boolean[]{false, false, false, true, true, false}).setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setSubmitText("确定").setCancelText("取消")
                .build();
        // The picker opens on the current time.
        pvCustomTimeOptions.setDate(startDate);
        pvCustomTimeOptions.show();

    }

    /**
     * 时间选择
     */
    void initShowTime(int type) {//用日期
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 1, 1);
        pvCustomTimeOptions = new CustomTimePickerView.Builder(this, new CustomTimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String tx = TimeHelper.DateToStr(date, "yyyy-MM-dd");
                        if (type == 1) {
                            startTime = date;
                            startYear = tx;
                            initShowTime(2);
                        } else {
                            endTime = date;
                            if (startTime.before(endTime)) {
                                // Only a start strictly before the end is stored; picking the same
                                // day twice is rejected.
                                mDatas.beginDate = startYear;
                                mDatas.endDate = tx;
                                // Posting queues the label update on the view's message queue.
                                tv_data_node.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tv_data_node.setText(startYear + "-" + tx);
                                    }
                                });

                            } else {
                                AlertHelper.getInstance(context).showToast("开始时间必须大于截至时间");
                            }
                        }

                    }
                }).setTitleText("选择任务起止时间")
                .setType(new boolean[]{true, true, true, false, false, false}).setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setSubmitText("确定").setCancelText("取消")
                .build();
        pvCustomTimeOptions.setDate(startDate);
        pvCustomTimeOptions.show();

    }

    /**
     * Builds a fresh layout manager and adapter over the given list; a null list leaves the
     * current adapter in place. The adapter holds the same list, so deleting a row removes the
     * entry from mDatas.timeList when that is the list passed in.
     */
    public void HourAdapter(List<FarmScreneData.FarmCalendarAdd.TimeList> mData) {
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
            HourProductList.setNestedScrollingEnabled(false);
            mSupplierProductAdapter = new CommonAdapter<FarmScreneData.FarmCalendarAdd.TimeList>(this, R.layout.production_time_hour_select, mData) {

                @Override
                protected void convert(ViewHolder holder, FarmScreneData.FarmCalendarAdd.TimeList info, int position) {
                    TextView hour_time_start = holder.getView(R.id.time_hour_start);
                    TextView hour_time_end = holder.getView(R.id.time_hour_end);
                    // Rows are numbered from 1.
                    holder.setText(R.id.tv_relation_number, (position + 1) + "");
                    hour_time_start.setText(info.beginTime);
                    hour_time_end.setText(info.endTime);
                    // Edit mode hides the delete icon, so its single slot can only be replaced
                    // through the hour picker.
                    if (into_type == 2) {
                        holder.getView(R.id.ic_delete_hour).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.ic_delete_hour).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Deleting is ignored in read-only mode.
                            if (into_type != 3) {
                                dialog = new ColorDialog(context);
                                dialog.setTitle("提示");
                                dialog.setContentText("你确定删除该货品信息吗？");
                                dialog.setColor("#65a031");

                                // The positive button is labelled cancel and only closes the
                                // dialog; the negative button is labelled confirm and performs the
                                // delete.
                                dialog.setPositiveListener("取消", new ColorDialog.OnPositiveListener() {
                                    @Override
                                    public void onClick(ColorDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).setNegativeListener("确定", new ColorDialog.OnNegativeListener() {
                                    @Override
                                    public void onClick(ColorDialog dialog) {
                                        dialog.dismiss();
                                        // Removes by the position bound to this row;
                                        // notifyDataSetChanged then rebinds every row so numbering
                                        // and positions match the shortened list.
                                        mData.remove(position);
                                        if (mData.size() > 0) {
                                            ll_adapter.setVisibility(View.VISIBLE);
                                        } else {
                                            ll_adapter.setVisibility(View.GONE);
                                        }
                                        mSupplierProductAdapter.notifyDataSetChanged();
                                    }
                                }).show();

                            }
                        }
                    });

                }
            };
            HourProductList.setAdapter(mSupplierProductAdapter);
        }

    }


    /**
     * 添加日程
     */
    void getFarmAddPush() {
        if (mDatas == null) {
            AlertHelper.getInstance(context).showToast("参数错误！");
        } else if (mDatas.title == null) {
            AlertHelper.getInstance(context).showToast("请填写日程名称");
        } else if (mDatas.farmId == null) {
            AlertHelper.getInstance(context).showToast("请选择基地");
        } else if (mDatas.sceneId == null) {
            AlertHelper.getInstance(context).showToast("请选择监控场景");
        } else if (mDatas.cycle.equals("5") && (et_custom_cycle.getText().toString() == null || "".equals(et_custom_cycle.getText().toString()))) {
            AlertHelper.getInstance(context).showToast("请输入时间间隔");
        } else if (ComCheckhelper.isNullOrEmpty(mDatas.endDate) || ComCheckhelper.isNullOrEmpty(mDatas.beginDate)) {
            AlertHelper.getInstance(context).showToast("请选择日期节点");
        } else if (mDatas.timeList == null || mDatas.timeList.size() <= 0) {
            AlertHelper.getInstance(context).showToast("请选择时间节点");
        } else {
            mDatas.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            mDatas.userId = CommDateGlobal.getLoginResultInfo(context).id;
            mDatas.taskType = "1";
            mDatas.createUserId = CommDateGlobal.getLoginResultInfo(context).user.id + "";
            mDatas.createUserName = CommDateGlobal.getLoginResultInfo(context).user.name;
            mPresenter.getFarmAdd(context, Message.obtain(this), mDatas);
        }

    }

    /**
     * 更新日程
     */
    void getFarmUpdetePush() {
        if (mDatas == null) {
            AlertHelper.getInstance(context).showToast("参数错误！");
        } else if (mDatas.title == null) {
            AlertHelper.getInstance(context).showToast("请填写日程名称");
        } else if (mDatas.farmId == null) {
            AlertHelper.getInstance(context).showToast("请选择基地");
        } else if (mDatas.sceneId == null) {
            AlertHelper.getInstance(context).showToast("请选择监控场景");
        } else if (mDatas.timeList == null || mDatas.timeList.size() <= 0) {
            AlertHelper.getInstance(context).showToast("请选择时间节点");
        } else {
            mDatas.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
            mDatas.userId = CommDateGlobal.getLoginResultInfo(context).id;
            mDatas.taskType = "1";
            mDatas.updateUserId = CommDateGlobal.getLoginResultInfo(context).user.id + "";
            mDatas.updateUserName = CommDateGlobal.getLoginResultInfo(context).user.name;
            mPresenter.getFarmUpdateDetail(context, Message.obtain(this), mDatas);
        }

    }

    /**
     * 初始化基地
     */
    void initShowFarm() {
        initdata();
        if (options1Items == null || options1Items.size() == 0) {
            AlertHelper.getInstance(context).showToast("场景获取失败！");
            return;
        }
        //条件选择器
        pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Rejects a selection whose scene index falls outside the chosen farm's scene
                // list, for example a farm with no scenes.
                if (options2 < 0 || options2 >= options2Items.get(options1).size()
                        || options2Items.get(options1).get(options2) == null) {
                    AlertHelper.getInstance(context).showToast("请重新选择！");
                } else {
                    String tx = options2Items.get(options1).get(options2).getPickerViewText();
                    sceneId = options2Items.get(options1).get(options2).sceneId;
                    // Ids are stored as strings in mDatas. The title box is set to the scene name,
                    // plus farm_important in parentheses when that is non-empty.
                    farmId = options1Items.get(options1).farmId;
                    mDatas.farmId = farmId + "";
                    mDatas.sceneId = sceneId + "";
                    farm_name = tx;
                    farmView.post(new Runnable() {
                        @Override
                        public void run() {
                            farmView.setTextValue(ComCheckhelper.isNullOrEmptyToStr(tx));
                            et_farm_name.setText(ComCheckhelper.isNullOrEmpty(farm_name) ? "" : farm_name + (ComCheckhelper.isNullOrEmpty(farm_important) ? "" : "（" + ComCheckhelper.isNullOrEmptyToStr(farm_important) + "）"));

                        }
                    });

                }
            }
        }).setLayoutRes(R.layout.production_layout_pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own buttons: ok calls returnData, which fires
                // onOptionsSelect, and then closes the picker.
                final TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);
                TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                tv_ok.setOnClickListener(new View.OnClickListener() {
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
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .build();
        // options2Items.get(i) holds the scenes of options1Items.get(i), so the two levels stay
        // aligned by index.
        pvCustomOptions.setPicker(options1Items, options2Items);//二级选择器
        pvCustomOptions.show();
    }

    /**
     * Only edit and view modes with a loaded list resolve a name. It scans every scene of the farm
     * whose id matches, keeps the last one whose sceneId matches, and leaves FarmName unchanged if
     * nothing matches.
     */
    void setFarmDate(){
        if(into_type!=1 && mDatas.farmId !=null && listTypeLeaveOne!=null){
            for(FarmData.TraceFarmInfo farmItem:listTypeLeaveOne){
                if(mDatas.farmId.equals(farmItem.farmId+"")){
                    for(FarmData.TraceSceneInfo item :farmItem.childList){
                        if(mDatas.sceneId.equals(item.sceneId+"")){
                            FarmName= item.sceneName;
                        }
                    }
                }
            }
        }
    }

    /**
     * 增加日程的基地组装数据
     */
    void initdata() {
        if(listTypeLeaveOne ==null || listTypeLeaveOne.size() ==0){
            getFarmDetailsList();
            return;
        }
        options1Items=listTypeLeaveOne;
        for(FarmData.TraceFarmInfo fType: listTypeLeaveOne){
            List<FarmData.TraceSceneInfo> newTwoList =  new ArrayList<>();
            newTwoList.addAll(fType.childList);
            options2Items.add(newTwoList);
        }
    }

    /**
     * Recreates the dynamic rows from mDatas on every call. Mode 3 adds display-only rows; the
     * other modes add editable widgets whose callbacks write into mDatas.
     */
    void initLayout() {
        if (isEidt) {
            tv_push_bt.setText("保  存");
        } else {
            tv_push_bt.setText("修  改");
        }

        ll_main_layout.removeAllViews();
        ll_main_layout_end.removeAllViews();
        if (into_type == 3) {
            // Read-only mode also marks the two text boxes as not clickable.
            et_farm_name.setClickable(false);
            et_custom_cycle.setClickable(false);

            edit01 = new EditCommonView(context, new EditCommonView.ICallBack() {
                @Override
                public void onClickItem(String s) {

                }

                @Override
                public void onFocusChange(boolean flag) {

                }
            });
            // Shows the resolved scene name, which is empty until the farm list has arrived and
            // triggered a rebuild.
            setFarmDate();
            edit01.setOnlyShow("基地场景", FarmName);
            ll_main_layout.addView(edit01);
            edit01 = new EditCommonView(context, new EditCommonView.ICallBack() {
                @Override
                public void onClickItem(String s) {

                }

                @Override
                public void onFocusChange(boolean flag) {

                }
            });
            setFarmDate();
            edit01.setOnlyShow("任务用户", ComCheckhelper.isNullOrEmptyToStr(mDatas.taskUserName));
            ll_main_layout.addView(edit01);
            // The content callback still writes to mDatas, but the row is set up by setOnlyShow.
            editMulView = new EditMulView(context, new EditMulView.ICallBack() {
                @Override
                public void onClickItem(String s) {
                    mDatas.taskContent = s;
                }
            });
            editMulView.setOnlyShow("任务内容", mDatas.taskContent);
            ll_main_layout_end.addView(editMulView);

        } else {
            et_farm_name.setClickable(true);
            et_custom_cycle.setClickable(true);
            editTitleView = new EditCommonView(context, new EditCommonView.ICallBack() {
                @Override
                public void onFocusChange(boolean falg) {
                }

                @Override
                public void onClickItem(String s) {
                    mDatas.title = s;
                }
            });
            // Edit mode prefills the title from mDatas; add mode starts blank.
            if (into_type == 2) {
                editTitleView.setTextValue("任务名称", "请输入", 25, true, mDatas.title);
            } else if (into_type == 1) {
                editTitleView.setTextValue("任务名称", "请输入", 25, true);
            }
            ll_main_layout.addView(editTitleView);

            productPlanView = new SelectClickItemView(context, new SelectClickItemView.ICallBack() {
                @Override
                public void clickBack() {
                    Intent intent = new Intent(AddFarmCalendarActivity.this, SelectProductPlanActivity.class);
                    // Request code 15064 is checked in onActivityResult, which also requires
                    // result code 15064.
                    startActivityForResult(intent,15064);

                }

                @Override
                public void clear() {

                }
            });
            if (into_type == 1) {
                productPlanView.setTextValue("排程计划", "", "请选择排程计划");
            }
            ll_main_layout.addView(productPlanView);


            farmView = new SelectItemCommonView(context, new SelectItemCommonView.ICallBack() {
                @Override
                public void clickBack() {
                    // Opens the farm/scene picker, whose choice sets farmId and sceneId.
                    initShowFarm();
                }

                @Override
                public void BackContent(String s) {
                    mDatas.farmId = s;

                }
            });
            if (into_type == 1) {
                farmView.setTextValue("基地场景", "", "请选择");
            }else{
                setFarmDate();
                farmView.setTextValue("基地场景", FarmName, "请选择");
            }
            ll_main_layout.addView(farmView);


            selectLeavelItemView = new SelectItemView(context, new SelectItemView.ICallBack() {

                @Override
                public void CodeBack(String code) {
                    mDatas.importantLeavel = code;
                    // The level code is parsed as an int and clamped. Example: code "2" gives
                    // "#F5622C", while code "7" is clamped to index 3 and gives "#FF0000".
                    // Non-numeric codes throw NumberFormatException.
                    int color = Integer.parseInt(code);
                    if (color >= important_color.length) {
                        color = important_color.length - 1;
                    }
                    mDatas.eventColor = important_color[color];
                }
            });
            // Add mode defaults to the first level option with colour index 0, but only on the
            // first build, so a level chosen later survives rebuilds.
            if (into_type == 1 && !formDefaultsSet) {
                mDatas.importantLeavel = leave_json.commonData.get(0).num;
                mDatas.eventColor = important_color[0];
            }
            selectLeavelItemView.setTextValue("紧急程度:", "请选择", leave_json.commonData, true, mDatas.importantLeavel);
            ll_main_layout.addView(selectLeavelItemView);


            taskUserView = new SelectItemCommonView(context, new SelectItemCommonView.ICallBack() {
                @Override
                public void clickBack() {
                    // Navigates to the user picker; the chosen user comes back through onReceive.
                    Router.with(context)
                            .hostAndPath("production/selectuser/home")
                            .navigate();
                }

                @Override
                public void BackContent(String s) {
                    mDatas.userId = s;
                }
            });
            if (into_type == 1) {
                taskUserView.setTextValue("任务用户", "", "请选择执行任务人");
            } else {
                // Existing tasks show their stored executor name, with null turned into a
                // displayable string.
                taskUserView.setTextValue("任务用户", ComCheckhelper.isNullOrEmptyToStr(mDatas.taskUserName), "请选择执行任务人");
            }
            ll_main_layout.addView(taskUserView);

            // The first rebuild in add or edit mode sets both dates to today. Later rebuilds, such
            // as the one triggered when the farm list arrives, keep the current dates.
            if (!formDefaultsSet) {
                Date day = new Date();

                mDatas.beginDate = TimeHelper.DateToStr(day, "yyyy-MM-dd");
                mDatas.endDate = TimeHelper.DateToStr(day, "yyyy-MM-dd");
            }
            selectCycleItemView = new SelectItemView(context, new SelectItemView.ICallBack() {

                @Override
                public void CodeBack(String code) {
                    // Code "5" shows the custom interval and date rows and clears the dates so
                    // they must be picked. Code "1" hides both and fixes the range to today. Any
                    // other code shows the date row and clears the dates.
                    mDatas.cycle = code;
                    if (mDatas.cycle.equals("5")) {
                        ll_custom_cycle.setVisibility(View.VISIBLE);
                        ll_view_one.setVisibility(View.VISIBLE);
                        ll_data_node.setVisibility(View.VISIBLE);
                        ll_view_two.setVisibility(View.VISIBLE);
                        et_custom_cycle.setFocusable(true);
                        ComCheckhelper.showKeyboard(AddFarmCalendarActivity.this, et_custom_cycle);

                        tv_data_node.setText("");
                        mDatas.beginDate = "";
                        mDatas.endDate = "";
                    } else if (mDatas.cycle.equals("1")) {
                        ll_custom_cycle.setVisibility(View.GONE);
                        ll_view_one.setVisibility(View.GONE);
                        et_custom_cycle.setText("");
                        mDatas.cycleVal = "";
                        ll_data_node.setVisibility(View.GONE);
                        ll_view_two.setVisibility(View.GONE);
                        Date day = new Date();
                        mDatas.beginDate = TimeHelper.DateToStr(day, "yyyy-MM-dd");//开始日期
                        mDatas.endDate = TimeHelper.DateToStr(day, "yyyy-MM-dd");
                        tv_data_node.post(new Runnable() {
                            @Override
                            public void run() {
                                // The label shows today's date twice, joined by a hyphen.
                                tv_data_node.setText(mDatas.beginDate+"-"+mDatas.endDate);
                            }
                        });
                    } else {
                        ll_custom_cycle.setVisibility(View.GONE);
                        ll_view_one.setVisibility(View.GONE);
                        et_custom_cycle.setText("");
                        mDatas.cycleVal = "";
                        ll_data_node.setVisibility(View.VISIBLE);
                        ll_view_two.setVisibility(View.VISIBLE);
                        tv_data_node.setText("");
                        mDatas.beginDate = "";
                        mDatas.endDate = "";
                    }

                }
            });
            // Add mode defaults to the first cycle option. formDefaultsSet is set only after this,
            // so both this guard and the date default above see false on the first editable build.
            if (into_type == 1 && !formDefaultsSet) {
                mDatas.cycle = cycle_json.commonData.get(0).num;
            }
            formDefaultsSet = true;
            selectCycleItemView.setTextValue("任务周期:", "请选择", cycle_json.commonData, true, mDatas.cycle);
            ll_main_layout.addView(selectCycleItemView);

            editMulView = new EditMulView(context, new EditMulView.ICallBack() {
                @Override
                public void onClickItem(String s) {
                    mDatas.taskContent = s;
                }
            });
            // In edit mode the field starts from taskContent, and typed text is written back to
            // taskContent, as the callback above shows.
            if (into_type == 1) {
                // Add mode starts with empty content; other modes prefill it from
                // mDatas.taskContent.
                editMulView.setTextValue("任务内容", "请输入", 125, false);
            } else {
                editMulView.setTextValue("任务内容", "请输入", 125, false, mDatas.taskContent);
            }

            ll_main_layout_end.addView(editMulView);


        }


    }

    /**
     * Receives the chosen user on the main thread through the event bus tag. Only what 10111 is
     * handled: its JSON sets userId and the row label. taskUserView exists only after an editable
     * build of the form.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "REFRESH_SELCET_USER_MESSAGE")
    public void onReceive(android.os.Message message) {
        switch (message.what) {
            case 10111:
                UserData.UserInfo userInfo = ComCheckhelper.getJsonToObject(message.obj.toString(), UserData.UserInfo.class);
                mDatas.userId = userInfo.id + "";
                taskUserView.setTextValue(userInfo.name + "");
                break;
        }
    }
    /**
     * Requests the first page of up to 100 farms for the logged-in company and user. handleMessage
     * receives the reply as what 1, with arg1 1100 on success.
     */
    void getFarmDetailsList() {//获取基地列表
        FarmData.FarmInfoParam search = new FarmData.FarmInfoParam();
        search.pageNo = 1;
        search.pageSize = 100;
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        mPresenter.getFarmDetailsList(context, Message.obtain(this), search);
    }

    /**
     * When a production plan is chosen, the farm row is locked and shows the plan's farm and scene
     * names. The plan's farm id, scene id, id and title are copied into mDatas, so they replace
     * any earlier farm/scene choice. Other request or result codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==15064 && resultCode==15064){
            proPlanData=ComCheckhelper.getJsonToObject(data.getExtras().getString("info"),ProductData.ProductPlanResult.ListBean.class);
            farmView.setIsEnable(false);
            farmView.setTextValue(proPlanData.farmName+proPlanData.sceneName);
            productPlanView.setTextValue(proPlanData.title);
            mDatas.farmId = proPlanData.farmId;
            mDatas.sceneId =proPlanData.sceneId;
            mDatas.suorceId = proPlanData.id;
            mDatas.sourceName = proPlanData.title;

        }

    }
}
