/*
 * Robolectric tests of production schedules, farm-calendar tasks, farming plans and a plan's trace
 * records. They seed TestBackend rows, then check what the screens save and what the lists show.
 * j31 runs in one order from a single home screen: a schedule saved from the 生产排程 tab, a task for
 * it chosen through a chooser that returns a result, then a farming plan opened by its route. Each
 * save is detected by comparing a kind's row count with the count taken before, and the new row is
 * read at that index. j32 seeds a plan with three feedback records, one of them for another
 * source, and checks that the details list shows only the plan's two.
 */
package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.Producer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * J31: from the home's 生产排程 tab, a production schedule added and listed, a task on today's
 * calendar added for it and listed; a farming plan added from its menu route. J32: the trace
 * records of a plan (route production/producttrace/main) and their details.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanCalendarTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }

    static Fragment tab(ViewPager pager, int position) {
        // Returns the pager adapter's fragment at that position; the cast fails if the adapter is
        // not a FragmentPagerAdapter.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    @Test
    public void j31_scheduleTaskAndFarmingPlanAddedAndListed() {
        LoginData.LoginResultInfo me = login();
        int farm = add("farm", "{\"name\":\"排程基地\",\"companyNo\":\"" + me.user.companyNo + "\"}");
        add("farmscrene", "{\"name\":\"番茄棚\",\"farmId\":" + farm + ",\"imgUrl\":\"tomato.png\"}");
        add("product", "{\"name\":\"番茄苗\",\"companyNo\":\"" + me.user.companyNo + "\"}");
        // The row counts are taken before the screens save anything, so the new rows are later
        // read at index plans and tasks.
        int plans = TestBackend.SERVER.rows("productplan").size();
        int tasks = TestBackend.SERVER.rows("farmcalendar").size();
        MainActivity home = home();
        BottomNavigationViewEx bar = home.findViewById(R.id.right_icon);
        Touch.tap(bar, "生产排程");
        // After 生产排程 is tapped, the home pager's item 1 is the schedule tab, whose own pager holds
        // the schedule list and the calendar.
        Fragment planTab = ((FragmentPagerAdapter) ((ViewPager) home.findViewById(R.id.notification_background)).getAdapter()).getItem(1);
        ViewPager planPages = planTab.getView().findViewById(R.id.markerVp);

        // a production schedule
        Touch.tap(((CustomNavigatorBar) planTab.getView().findViewById(R.id.ll_barMenu)).getRightImage());
        AddProductPlanActivity schedule = started(AddProductPlanActivity.class);
        // The plan types must have loaded before 计划类型 can be picked.
        await(() -> schedule.listTypeLeaveOne != null && !schedule.showTypeList.isEmpty());
        ViewGroup fields = schedule.findViewById(R.id.ll_main_layout);
        // The fields are addressed by position: child 0 is the title and child 7 the content.
        type(fields.getChildAt(0), "春茬番茄");
        tapField(fields, "计划类型");
        pick("播种");
        tapField(fields, "产品名称");
        pick("番茄苗");
        tapField(fields, "基地场景");
        // The scene is picked in two levels, first the farm and then the scene in it.
        pick("排程基地", "番茄棚");
        tapField(fields, "开始时间");
        // pickWheels with no arguments accepts the wheels as they stand.
        pickWheels();
        tapField(fields, "结束时间");
        pickWheels();
        type(fields.getChildAt(7), "育苗、定植");
        Touch.tap(schedule.findViewById(R.id.ll_barMenu), "保存");
        await(() -> TestBackend.SERVER.rows("productplan").size() == plans + 1);
        JsonObject plan = TestBackend.SERVER.rows("productplan").get(plans);
        // The 播种 type is stored as planType "1".
        assertEquals("1", plan.get("planType").getAsString());
        assertEquals("番茄苗", plan.get("productName").getAsString());
        assertEquals("番茄棚", plan.get("sceneName").getAsString());
        RecyclerView scheduleList = tab(planPages, 0).getView().findViewById(R.id.mRvmyProductList);
        // The schedule list is page 0 of the tab's pager.
        await(() -> texts(scheduleList, R.id.tv_plan_title).contains("春茬番茄"));

        // a task today for that schedule, 08:00-10:00
        Touch.tap(planTab.getView().findViewById(R.id.order_tab_layout), "任务计划");
        View calendar = tab(planPages, 1).getView();
        Touch.tap(calendar, "添加任务");
        AddFarmCalendarActivity task = started(AddFarmCalendarActivity.class);
        ((TextView) task.findViewById(R.id.et_farm_name)).setText("定植番茄");
        tapField(task.findViewById(R.id.ll_main_layout), "排程计划");
        // The chooser is started for a result, and returnResult hands its choice back to the task
        // form, which then shows the schedule's title.
        SelectProductPlanActivity choose = startedForResult(task, SelectProductPlanActivity.class);
        RecyclerView planList = choose.findViewById(R.id.mRvuserList);
        await(() -> texts(planList, R.id.tv_plan_title).contains("春茬番茄"));
        Touch.tapRow(planList, texts(planList, R.id.tv_plan_title).indexOf("春茬番茄"), "春茬番茄");
        returnResult(choose, task);
        assertTrue(allTexts(task.findViewById(R.id.ll_main_layout)).contains("春茬番茄"));
        Touch.tap(Touch.scrollTo(Touch.text(task.getWindow().getDecorView(), "添加时段")));
        // The time slot is set from 08:00 to 10:00; its begin time is checked below as "08:00".
        pickWheels(8, 0);
        pickWheels(10, 0);
        Touch.tap(task.getWindow().getDecorView(), "保  存");
        await(() -> TestBackend.SERVER.rows("farmcalendar").size() == tasks + 1);
        JsonObject added = TestBackend.SERVER.rows("farmcalendar").get(tasks);
        // The task's suorceId field, as the stored row spells it, must hold the schedule's id.
        assertEquals(plan.get("id").getAsString(), added.get("suorceId").getAsString());
        assertEquals("08:00", added.getAsJsonArray("timeList").get(0).getAsJsonObject().get("beginTime").getAsString());
        // Back on home, today's calendar page lists the new task, whose time column shows its
        // start.
        comeBack(home);
        RecyclerView today = calendar.findViewById(R.id.recyclerView);
        await(() -> texts(today, R.id.tv_title).contains("定植番茄"));
        assertEquals("08:00", ((TextView) row(today, texts(today, R.id.tv_title).indexOf("定植番茄")).findViewById(R.id.tv_time)).getText().toString());

        // a farming plan, from its menu route
        int farming = TestBackend.SERVER.rows("productionplan").size();
        AddFarmProductionPlanActivity farmingPlan = route("production/productionplan/main/add", AddFarmProductionPlanActivity.class);
        await(() -> farmingPlan.listTypeLeaveOne != null);
        ViewGroup planFields = farmingPlan.findViewById(R.id.ll_main_layout);
        type(planFields.getChildAt(0), "夏季施肥");
        tapField(planFields, "计划类型:");
        pick("施肥");
        tapField(planFields, "基地场景");
        pick("排程基地", "番茄棚");
        type(((ViewGroup) farmingPlan.findViewById(R.id.ll_main_layout_end)).getChildAt(0), "每周追肥一次");
        Touch.tap(farmingPlan.getWindow().getDecorView(), "保  存");
        await(() -> TestBackend.SERVER.rows("productionplan").size() == farming + 1);
        JsonObject saved = TestBackend.SERVER.rows("productionplan").get(farming);
        assertEquals("夏季施肥", saved.get("title").getAsString());
        // 施肥 is stored as planType "2".
        assertEquals("2", saved.get("planType").getAsString());
        assertEquals("每周追肥一次", saved.get("planContent").getAsString());
    }

    @Test
    public void j32_traceRecordsOfAPlanAndTheirDetails() {
        login();
        // Today's time in this format makes each record's createTime today.
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        int plan = add("productplan", "{\"title\":\"秋茬黄瓜\",\"productName\":\"黄瓜\",\"planType\":\"1\",\"sceneName\":\"黄瓜棚\",\"beginDate\":\"2026-08-01\",\"endDate\":\"2026-11-01\"}");
        add("farmfeedback", "{\"sourceId\":\"" + plan + "\",\"content\":\"定植完成\",\"taskTypeName\":\"定植\",\"eventTypeName\":\"种植\",\"createTime\":\"" + today + "\"}");
        add("farmfeedback", "{\"sourceId\":\"" + plan + "\",\"content\":\"追肥一次\",\"taskTypeName\":\"施肥\",\"eventTypeName\":\"种植\",\"createTime\":\"" + today + "\"}");
        // This record's sourceId is "其他" followed by the plan id, so it does not match the plan
        // and must not be listed.
        add("farmfeedback", "{\"sourceId\":\"其他" + plan + "\",\"content\":\"别的计划\",\"createTime\":\"" + today + "\"}");

        ProductPlanTraceListActivity traces = route("production/producttrace/main", ProductPlanTraceListActivity.class);
        RecyclerView list = traces.findViewById(R.id.mRvmyProductList);
        await(() -> texts(list, R.id.tv_farm_name).contains("秋茬黄瓜"));
        Touch.tapRow(list, texts(list, R.id.tv_farm_name).indexOf("秋茬黄瓜"), "秋茬黄瓜");
        ProductPlanTraceDetailsListActivity records = started(ProductPlanTraceDetailsListActivity.class);
        RecyclerView details = records.findViewById(R.id.ll_buss);
        // Exactly the plan's two records, in the order they were added.
        await(() -> count(details) == 2);
        assertEquals(java.util.Arrays.asList("定植完成", "追肥一次"), texts(details, R.id.tv_content));
        // tv_base joins the task type and the event type, so the second record shows 施肥 - 种植.
        assertEquals("施肥 - 种植", ((TextView) row(details, 1).findViewById(R.id.tv_base)).getText().toString());
    }
}
