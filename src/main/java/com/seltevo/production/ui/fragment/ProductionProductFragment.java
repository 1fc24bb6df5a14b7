/*
 * Shows a schedule calendar and, beneath it, the agenda items of the selected day, with per-item
 * edit, delete and feedback actions. initData reads the "type" argument, sets the current month
 * range, wires the calendar listeners and the pinned-section list, then asks the FarmPresenter for
 * today's items. Every request passes Message.obtain(this), and handleMessage turns replies into
 * list data (what 1), a list refresh (what 2) or calendar marks (what 3). Selecting a day,
 * changing month and resuming the fragment each start a new request. The shared state is mDatas,
 * curryDate and the StartDay/EndDay range.
 */
package com.seltevo.production.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.helper.AlertHelper;
import com.seltevo.component.helper.ComCheckhelper;
import com.seltevo.component.helper.TimeHelper;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.networklib.base.BaseFragment;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.networklib.utils.NoDoubleClickListener;
import com.seltevo.networklib.widget.PinnedSectionDecoration;
import com.seltevo.production.R;
import com.seltevo.production.presenter.FarmPresenter;
import com.seltevo.production.ui.activity.AddFarmFeedbackActivity;
import com.seltevo.production.ui.activity.FarmFeedbackListActivity;
import com.seltevo.production.ui.helper.FarmSortUtil;
import com.xiaojinzi.component.impl.Router;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>描述：排期管理日历</p>
 */
public class ProductionProductFragment extends BaseFragment<FarmPresenter> implements CalendarView.OnDateSelectedListener,
        CalendarView.OnYearChangeListener, IView {
    /**
     * The bound views mix ids from this module's R with ids from com.seltevo.aac.R. Each id must
     * exist in the inflated production_fragment_product layout for the binding to find it.
     */
    @BindView(R.id.tv_year)
    TextView mTextYear;//头部年份显示的textView
    @BindView(com.seltevo.aac.R.id.tv_month_day)
    TextView mTextMonthDay;//头部年月份显示的textView
    @BindView(com.seltevo.aac.R.id.calendarView)
    CalendarView mCalendarView;//日历view
    @BindView(com.seltevo.aac.R.id.tv_lunar)
    TextView mTextLunar;//中间显示农历的TextView
    @BindView(com.seltevo.aac.R.id.iv_back)
    ImageView iv_back;

    @BindView(com.seltevo.aac.R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(com.seltevo.aac.R.id.tv_current_day)
    TextView mTextCurrentDay;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.rl_tool)
    RelativeLayout mRelativeTool;
    @BindView(com.seltevo.aac.R.id.btn_add)
    Button btn_add;
    /**
     * Raw CommonAdapter that MyAdapter rebuilds each time a what 1 reply arrives. It stays null
     * until the first such reply.
     */
    CommonAdapter mSupplierProductAdapter;

    /**
     * Set from getActivity in both initView and initData. It is used for routing, login info, the
     * presenter calls and the alert helper.
     */
    Context context;
    /**
     * Year of the last selected day, or today's year after initData. Clicking the month/day header
     * opens the year picker at this year.
     */
    private int mYear;
    /**
     * Root view cached across initView calls, so the same inflated hierarchy is reused instead of
     * being inflated again.
     */
    View view;
    /**
     * Day whose items are listed. initData sets it to now, a parsed date selection replaces it,
     * and onResume reloads it.
     */
    Date curryDate;
    /**
     * Items shown in the list. handleMessage reassigns this field, and the pinned decoration and
     * swipe click listener read the field on each call, so they see the replacement list.
     */
    private List<FarmScreneData.FarmDataListResult.mList> mDatas = new ArrayList<>();

    /**
     * Kept as a field so the button click listeners created inside the menu listener can dismiss
     * the same dialog.
     */
    private NiftyDialogBuilder dialogBuilder;

    /**
     * yyyy-MM-dd strings bounding the month shown. They start as the current month and are
     * replaced on every month change.
     */
    String StartDay, EndDay;
    /**
     * -1 when the argument is absent. Only 0 has a visible effect here: it hides the back arrow.
     */
    int type = -1;

    /**
     * Stores type in the arguments Bundle; initData reads it back with -1 as the default.
     */
    public static ProductionProductFragment getInstance(int type) {
        ProductionProductFragment fragment = new ProductionProductFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view may still be attached to the container of an earlier call. It is detached
        // first, because adding a view that already has a parent throws IllegalStateException.
        try {
            if (view != null) {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            }
            if (view == null) {
                // attachToRoot is false because the caller of initView attaches the returned view
                // itself.
                view = LayoutInflater.from(getActivity()).inflate(R.layout.production_fragment_product, container, false);
            }
            context = getActivity();
        } catch (InflateException e) {
        }

        return view;
    }

    @Override
    public void initListener() {
        // Both branches open the year picker. Only when the calendar is expanded are the lunar and
        // year texts hidden and the header switched to the bare year. onDateSelected makes those
        // two texts visible again.
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCalendarLayout.isExpand()) {
                    mCalendarView.showYearSelectLayout(mYear);
                } else {
                    mCalendarView.showYearSelectLayout(mYear);
                    mTextLunar.setVisibility(View.GONE);
                    mTextYear.setVisibility(View.GONE);
                    mTextMonthDay.setText(String.valueOf(mYear));
                }
            }
        });

        view.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCalendarView.scrollToCurrent();
            }
        });

        // Forwards to this fragment's own onDateSelected. initData also registers the fragment
        // directly, so either registration ends in the same method.
        mCalendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onDateSelected(Calendar calendar, boolean isClick) {
                ProductionProductFragment.this.onDateSelected(calendar, isClick);
            }
        });

        // Opens the add screen with type 1 and no item. The swipe edit action reuses the same
        // route with type 2 plus the item as JSON.
        btn_add.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Router.with(context).hostAndPath("production/order/add")
                        .putInt("type", 1).navigate();

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        context = getActivity();
        // getArguments is expected to be non-null, which holds when the fragment comes from
        // getInstance.
        type = getArguments().getInt("type", -1);
        if (type == 0) {
            iv_back.setVisibility(View.GONE);
        }
        // The first range covers the current month, so the month query matches the calendar's
        // initial page before any month change.
        StartDay = getMonthFristDay();
        EndDay = getMonthLastDay();
        getFarmMonthEvent();
        mTextMonthDay.setVisibility(View.GONE);
        // Looks calendarView up again by the same id the field is bound to, taken from the cached
        // root view.
        mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);

        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        // Seeds mYear with today's year, so the year picker opens correctly before any day is
        // picked.
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Both helpers pass month straight into java.util.Calendar.MONTH, which counts
                // from 0. For example, (year, 1) means February. The widget's month counts from 1.
                EndDay = getSupportEndDayofMonth(year, month - 1);
                StartDay = getSupportFirstDayofMonth(year, month - 1);
                getFarmMonthEvent();
            }
        });
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Sections group items by the first two characters of beginTime. For example, "09:30"
        // gives group id 9 and header "09". Each beginTime must therefore have at least two
        // characters whose first two are digits, otherwise substring or Long.valueOf throws.
        mRecyclerView.addItemDecoration(new PinnedSectionDecoration(context, new PinnedSectionDecoration.DecorationCallback() {

            @Override
            public long getGroupId(int position) {
                return Long.valueOf(mDatas.get(position).beginTime.substring(0, 2));
            }

            @Override
            public String getGroupFirstLine(int position) {
                return mDatas.get(position).beginTime.substring(0, 2).toUpperCase();
            }
        }));
        mRecyclerView.setNestedScrollingEnabled(false);
        // Starts on today. The same date is reloaded by onResume until the user selects another
        // day.
        curryDate = new Date();
        getFarmDataList(curryDate);

    }

    /**
     * 当前月最后一天
     */
    public static String getMonthLastDay() {
        // Moves today to the month's actual last day, so February yields 28 or 29 depending on the
        // year. The result is formatted yyyy-MM-dd.
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(java.util.Calendar.DAY_OF_MONTH, cal.getActualMaximum(java.util.Calendar.DAY_OF_MONTH));
        return "" + dateFormater.format(cal.getTime());
    }

    /**
     * 当前月第一天
     */
    public static String getMonthFristDay() {
        // Keeps the current year and month and sets the day to 1. Only the date part appears in
        // the yyyy-MM-dd output.
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(java.util.Calendar.DAY_OF_MONTH, 1);
        return "" + dateFormater.format(cal.getTime());
    }

    /**
     * @description 获取指定年月的最后一天
     */
    public static String getSupportEndDayofMonth(int year, int monthOfYear) {
        // monthOfYear is 0-based, as java.util.Calendar.MONTH expects. Setting DATE to 1 before
        // adding keeps a day such as 31 from rolling into the next month. From day 1 it adds max-1
        // days: for April (index 3) the maximum is 30, so 29 days are added and it lands on the
        // 30th. The time fields do not reach the output.
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(java.util.Calendar.YEAR, year);
        cal.set(java.util.Calendar.MONTH, monthOfYear);
        cal.set(java.util.Calendar.DATE, 1);
        cal.set(java.util.Calendar.HOUR_OF_DAY, 23);
        cal.set(java.util.Calendar.MINUTE, 59);
        cal.set(java.util.Calendar.SECOND, 59);
        cal.add(java.util.Calendar.DATE, cal.getActualMaximum(java.util.Calendar.DATE) - 1);
        return "" + dateFormater.format(cal.getTime());
    }

    /**
     * @description 获取指定年月的第一天
     */
    public static String getSupportFirstDayofMonth(int year, int monthOfYear) {
        // Same 0-based monthOfYear as the end-day helper. The day is pinned to 1, and because the
        // pattern has no time part the hour, minute and second settings do not change the returned
        // string.
        SimpleDateFormat dateFormater = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Calendar cal = java.util.Calendar.getInstance();
        cal.set(java.util.Calendar.YEAR, year);
        cal.set(java.util.Calendar.MONTH, monthOfYear);
        cal.set(java.util.Calendar.DATE, 1);
        cal.set(java.util.Calendar.HOUR_OF_DAY, 23);
        cal.set(java.util.Calendar.MINUTE, 59);
        cal.set(java.util.Calendar.SECOND, 59);
        cal.set(java.util.Calendar.DATE, 1);
        return "" + dateFormater.format(cal.getTime());
    }


    /**
     * Builds a mark for the calendar widget. month is 1-based here, which is why handleMessage
     * passes MONTH + 1. text is the label shown on the marked day.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDateSelected(Calendar calendar, boolean isClick) {
        // Restores the lunar and year texts that the header click may have hidden, then shows the
        // picked day in the header.
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();

        mCalendarView.getSelectedCalendar();
        try {
            // The widget's selected Calendar is parsed as yyyyMMdd. On ParseException the trace is
            // printed, and both curryDate and the list stay unchanged.
            curryDate = new java.text.SimpleDateFormat("yyyyMMdd").parse(mCalendarView.getSelectedCalendar().toString());
            getFarmDataList(curryDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 年份改变事件
     *
     * @param year 改变后的年份值
     */
    @Override
    public void onYearChange(int year) {
        // Shows the bare year in the month/day text while the year picker is being scrolled.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public FarmPresenter obtainPresenter() {
        return new FarmPresenter(ArtUtils.obtainAppComponentFromContext(getActivity()));
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Creates a new adapter over the current mDatas list and installs it. Each what 1 reply
     * therefore replaces the whole adapter rather than updating the old one.
     */
    public void MyAdapter() {
        mSupplierProductAdapter = new CommonAdapter<FarmScreneData.FarmDataListResult.mList>(getActivity(), R.layout.production_layout_farm_recode_item, mDatas) {
            @Override
            protected void convert(ViewHolder holder, FarmScreneData.FarmDataListResult.mList info, int position) {
                holder.setText(R.id.tv_title, info.title);
                holder.setText(R.id.tv_base, ComCheckhelper.isNullOrEmptyToStr(info.taskUserName));
                holder.setText(R.id.tv_time, "" + info.beginTime);
                holder.setText(R.id.tv_time2, "" + info.endTime);
                View eventColor = holder.getView(R.id.iv_event_color);
                // eventColor must be a form Color.parseColor accepts, such as "#RRGGBB" or
                // "#AARRGGBB", or it throws IllegalArgumentException.
                eventColor.setBackgroundColor(Color.parseColor(info.eventColor));
                TextView tv_feedback = holder.getView(R.id.tv_feedback);
                TextView tv_add_back = holder.getView(R.id.tv_add_back);
                // 只有本人创建的日程才显示操作按钮
                if (!info.userId.equals("" + CommDateGlobal.getLoginResultInfo(context).user.id)) {
                    holder.getView(R.id.ll_btn).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ll_btn).setVisibility(View.VISIBLE);
                }
                LinearLayout view = holder.getView(R.id.item_layout);
                // Both feedback actions pass the whole item serialized to JSON under the "info"
                // extra.
                tv_feedback.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(context, FarmFeedbackListActivity.class);
                        intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                        ArtUtils.startActivity(intent);
                    }
                });
                tv_add_back.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        Intent intent = new Intent(context, AddFarmFeedbackActivity.class);
                        intent.putExtra("info", ComCheckhelper.getObjectToJson(info));
                        ArtUtils.startActivity(intent);
                    }
                });
                // Consumes item-row clicks without acting on them.
                holder.getView(R.id.item_layout).setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                    }
                });

            }
        };
        mRecyclerView.setAdapter(mSupplierProductAdapter);
    }

    private void showPopupWindow(View view, TextView anchor, FarmScreneData.FarmDataListResult.mList info) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(R.layout.production_layout_farm_pop_item, null);
        // 设置按钮的点击事件
        ImageView pop_one = (ImageView) contentView.findViewById(R.id.pop_one);
        ImageView view1 = (ImageView) contentView.findViewById(R.id.pop_one);
        ImageView view2 = (ImageView) contentView.findViewById(R.id.pop_one);
        ImageView view3 = (ImageView) contentView.findViewById(R.id.pop_one);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                view.getWidth() * 3 / 5, 40, true);

        popupWindow.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.production_border_gray_contain_round));
        popupWindow.showAsDropDown(anchor, 5, 20);
        pop_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.with(context).hostAndPath("production/order/add")
                        .putInt("type", 2)
                        .putString("info", ComCheckhelper.getObjectToJson(info)).navigate();
                popupWindow.dismiss();
            }
        });

    }

    /**
     * 更新类型 1、删除 2快捷编排添加
     */
    public void getDeleteFarm(String type, String agendaId) {
        // The company number comes from the login's user object, while userId comes from the login
        // result's own id. The reply comes back through handleMessage.
        FarmScreneData.FarmDelete search = new FarmScreneData.FarmDelete();
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.type = type;
        search.agendaId = agendaId;
        mPresenter.getDeleteFarm(context, Message.obtain(this), search);

    }

    private static int getStatusBarHeight(final Context context) {
        final int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * Adds two right-side items of dp_120 width and full height. Index 0 is edit and index 1 is
     * delete, which must match the menuPosition cases in mMenuItemClickListener.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_120);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem modifyItem = new SwipeMenuItem(context)
                    .setBackground(R.color.colorAccent)
                    .setText("修改")
                    .setTextColor(Color.WHITE)
                    .setTextSize(12)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(modifyItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackground(R.color.app_yellow_color)
                    .setText("删除")
                    .setTextSize(12)
                    .setTextColor(getResources().getColor(R.color.white))
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };
    /**
     * 点击事件
     */
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {

        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed before acting, so the row is no longer swiped open when the
            // dialog or next screen appears.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection();
            // adapterPosition indexes mDatas directly; the list has no header rows that would
            // shift positions.
            int adapterPosition = menuBridge.getAdapterPosition();
            int menuPosition = menuBridge.getPosition();
            // -1：右侧菜单
            if (direction == -1) {
                switch (menuPosition) {
                    case 0:
                        // Opens the shared add route in edit mode (type 2) with the chosen item
                        // serialized as JSON.
                        Router.with(context).hostAndPath("production/order/add")
                                .putInt("type", 2)
                                .putString("info", ComCheckhelper.getObjectToJson(mDatas.get(adapterPosition))).navigate();
                        break;
                    case 1://删除

                        // Delete asks for confirmation first. Confirming sends the delete request
                        // with type "1" and removes the item from mDatas, which is the same list
                        // the adapter was given. The list is not redrawn here; handleMessage what
                        // 2 calls notifyDataSetChanged.
                        dialogBuilder = NiftyDialogBuilder.getInstance(getActivity());
                        dialogBuilder.withEffect(Effectstype.SlideBottom).withDuration(700).withTitle("删除时间节点").withTitleColor("#FFFFFF")
                                .withDividerColor("#11000000").withMessage("你确定删除该时间信息吗？").withMessageColor("#FF999999")
                                .withDialogColor(getResources().getColor(R.color.app_title_tran_color)).isCancelableOnTouchOutside(true).withButton1Text("确定")
                                .withButton2Text("取消");
                        dialogBuilder.setButton1Click(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //更新类型 1、删除 2快捷编排添加
                                getDeleteFarm("1", mDatas.get(adapterPosition).agendaId);
                                mDatas.remove(adapterPosition);
                                dialogBuilder.dismiss();
                            }
                        });
                        dialogBuilder.setButton2Click(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogBuilder.dismiss();
                            }
                        });
                        dialogBuilder.show();
                        break;
                }
            }
        }
    };

    /**
     * 获取每日信息
     */
    public void getFarmDataList(Date data) {
        // Sends the day as a yyyy-MM-dd todayDate together with the login's company and id. The
        // results reach handleMessage.
        FarmScreneData.FarmDataList search = new FarmScreneData.FarmDataList();
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.todayDate = TimeHelper.DateToStr(data, "yyyy-MM-dd");
        mPresenter.getFarmDataList(context, Message.obtain(this), search);
    }

    /**
     * 组装月数据查询参数
     */
    public void getFarmMonthEvent() {
        // Builds a month query from the current StartDay and EndDay, using the same login fields
        // as the day query.
        FarmScreneData.FarmMonthEvent search = new FarmScreneData.FarmMonthEvent();
        search.companyNo = CommDateGlobal.getLoginResultInfo(context).user.companyNo;
        search.userId = CommDateGlobal.getLoginResultInfo(context).id;
        search.startDate = StartDay;
        search.endDate = EndDay;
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
        // Hides any loading indicator before the toast, so the message is not shown beneath it.
        AlertHelper.getInstance(context).hideLoading();
        AlertHelper.getInstance(context).showCenterToast(message);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void handleMessage(Message message) {

        // what selects the reply kind: 1 is a day's items, 2 asks for a list refresh and 3 is the
        // month's per-day totals.
        switch (message.what) {
            case 1:
                // The sorted list replaces mDatas, and a new adapter is built because the old one
                // still holds the previous list.
                mDatas = FarmSortUtil.FarmSort((List<FarmScreneData.FarmDataListResult.mList>) message.obj);
                MyAdapter();
                break;
            case 2:
                // Used after a local change to mDatas, such as a removal, to redraw the current
                // adapter.
                mSupplierProductAdapter.notifyDataSetChanged();
                break;
            case 3:
                List<FarmScreneData.MonthEventrResult> list = (List<FarmScreneData.MonthEventrResult>) message.obj;
                // An empty or null reply leaves the existing marks untouched instead of clearing
                // them.
                if (mCalendarView != null && list != null && list.size() > 0) {
                    // Year, month and day of each mark are all taken from info.today.
                    List<Calendar> schemes = new ArrayList<>();
                    for (FarmScreneData.MonthEventrResult info : list) {
                        java.util.Calendar calendar = java.util.Calendar.getInstance();
                        Date date = TimeHelper.getStrToDate(info.today, "yyyy-MM-dd");
                        calendar.setTime(date);
                        // java.util.Calendar months count from 0 while the widget counts from 1.
                        // For example, a today ending in "-03-05" gives MONTH 2, which is passed
                        // as 3 with day 5. A total of 4 becomes the label "4 ".
                        schemes.add(
                                getSchemeCalendar(
                                        calendar.get(java.util.Calendar.YEAR),
                                        calendar.get(java.util.Calendar.MONTH) + 1,
                                        calendar.get(java.util.Calendar.DAY_OF_MONTH),
                                        Color.WHITE,
                                        info.total+" "
                                ));
                    }
                    mCalendarView.setSchemeDate(schemes);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current day on every resume, so edits made on the add or feedback screens
        // appear on return.
        getFarmDataList(curryDate);
    }
}
