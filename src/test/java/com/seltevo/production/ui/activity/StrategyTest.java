/*
 * Seeds a farm, a scene, a sensor and a fan control straight into the test backend, then adds a
 * condition strategy on the strategy manager screens. The form is filled row by row: the scene
 * comes from a two-level picker, while the sensor and the device come from chooser screens whose
 * results are handed back by hand. The stored strategy row is checked field by field. The strategy
 * is then opened from the list under the 条件策略 tab, renamed and saved, and the new name is awaited
 * both in the backend and in that list.
 */
package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.Producer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.production.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J30: a condition strategy added (its scene, the sensor it watches, the pump it starts), listed,
 * opened and changed (route production/strategymanager/home).
 */
@RunWith(RobolectricTestRunner.class)
public class StrategyTest {

    @Test
    public void j30_addListAndEditAConditionStrategy() {
        LoginData.LoginResultInfo me = login();
        // add returns the new record's id, which links the scene, sensor and control to this farm
        // and later checks the stored sceneId.
        int farm = add("farm", "{\"name\":\"策略基地\",\"companyNo\":\"" + me.user.companyNo + "\"}");
        int scene = add("farmscrene", "{\"name\":\"育苗棚\",\"farmId\":" + farm + ",\"imgUrl\":\"seedling.png\"}");
        add("farmsensor", "{\"farmId\":" + farm + ",\"sceneId\":" + scene + ",\"groupName\":\"采集器\",\"sensorCategory\":\"1\","
                + "\"sensorCategoryName\":\"空气温度\",\"name\":\"温度\",\"guid\":\"T-9\"}");
        add("farmcontrol", "{\"farmId\":" + farm + ",\"sceneId\":" + scene + ",\"controlCategoryName\":\"风机\",\"groupName\":\"风机组\",\"name\":\"开\",\"guid\":\"F-9\"}");
        home();
        // The new strategy is found at index before, because the checks read
        // rows("strategy").get(before) once the count has grown by one.
        int before = TestBackend.SERVER.rows("strategy").size();

        StrategyManagerActivity manager = route("production/strategymanager/home", StrategyManagerActivity.class);
        Touch.tap(manager.findViewById(R.id.tab_strategy), "条件策略");
        Touch.tap(manager.findViewById(R.id.ll_barMenu), "添加");
        AddOrUpdateStrategyActivity form = started(AddOrUpdateStrategyActivity.class);
        ViewGroup main = form.findViewById(R.id.ll_main_layout);
        ViewGroup condition = form.findViewById(R.id.ll_main_layout_tiaojian);
        ViewGroup action = form.findViewById(R.id.ll_main_layout_end);
        type(main.getChildAt(0), "高温通风");
        // The scene row is tapped only after the form has set listTypeLeaveOne, which it does
        // asynchronously.
        await(() -> form.listTypeLeaveOne != null);
        tapField(main, "基地场景");
        // The picker is answered at two levels: first the farm, then its scene.
        pick("策略基地", "育苗棚");
        // the watched sensor, picked by its row, the condition, the threshold
        tapField(condition, "条件设备");
        // The chooser is started for a result from the form, so returnResult below can hand its
        // answer back to the form.
        SelectSensorChannelActivity sensors = startedForResult(form, SelectSensorChannelActivity.class);
        RecyclerView sensorList = sensors.findViewById(R.id.mRvList);
        await(() -> count(sensorList) == 1);
        Touch.tapRow(sensorList, 0, "监测点名称：温度");
        returnResult(sensors, form);
        // The condition row shows the picked sensor as its groupName and sensorCategoryName joined
        // by a dash.
        assertTrue(allTexts(condition).contains("采集器-空气温度"));
        tapField(condition, "满足条件");
        pick("大于");
        // The third child of the condition block is the threshold field.
        type(condition.getChildAt(2), "30");
        // the action and the devices it acts on, ticked by their row and confirmed
        tapField(action, "执行操作");
        pick("开启");
        tapField(action, "操作设备");
        SelectControlChannelActivity devices = startedForResult(form, SelectControlChannelActivity.class);
        RecyclerView deviceList = devices.findViewById(R.id.mRvList);
        await(() -> count(deviceList) == 1);
        Touch.tapRow(deviceList, 0, "控制器名称：开");
        Touch.tap(devices.findViewById(R.id.ll_barMenu), "确定");
        returnResult(devices, form);
        Touch.tap(form.findViewById(R.id.ll_barMenu), "保存");

        // Saving is asynchronous, so the test waits for the row count rather than asserting right
        // away.
        await(() -> TestBackend.SERVER.rows("strategy").size() == before + 1);
        JsonObject added = TestBackend.SERVER.rows("strategy").get(before);
        assertEquals("高温通风", added.get("strategyName").getAsString());
        assertEquals("2", added.get("strategyType").getAsString());
        assertEquals(scene, added.get("sceneId").getAsInt());
        // The sensor and the device are stored by their guid values, T-9 and F-9, not by record
        // ids.
        assertEquals("T-9", added.get("monitorId").getAsString());
        assertEquals("1", added.get("conditionStartType").getAsString());
        assertEquals("30", added.get("conditionStartVal").getAsString());
        assertEquals("1", added.get("executiveStartAction").getAsString());
        assertEquals("F-9", added.get("deviceIds").getAsString());

        // listed under 条件策略; opened by its row, changed and saved
        RecyclerView list = ((FragmentPagerAdapter) ((ViewPager) manager.findViewById(R.id.strategyPaper)).getAdapter())
                .getItem(1).getView().findViewById(R.id.rl_head_top);
        // The list belongs to the fragment at pager position 1, behind the 条件策略 tab, so it is
        // reached through the pager's adapter rather than from the activity.
        await(() -> count(list) == 1);
        Touch.tapRow(list, 0, "高温通风");
        AddOrUpdateStrategyActivity details = started(AddOrUpdateStrategyActivity.class);
        assertTrue(allTexts(details.findViewById(R.id.ll_main_layout)).contains("高温通风"));
        // The details open read-only, and 修改 has to be tapped before the name field takes the new
        // text.
        Touch.tap(details.findViewById(R.id.ll_barMenu), "修改");
        type(((ViewGroup) details.findViewById(R.id.ll_main_layout)).getChildAt(0), "高温强通风");
        Touch.tap(details.findViewById(R.id.ll_barMenu), "保存");
        await(() -> "高温强通风".equals(TestBackend.SERVER.rows("strategy").get(before).get("strategyName").getAsString()));
        // The list updates on its own after the save, and tv_channel_name carries the strategy's
        // name.
        await(() -> texts(list, R.id.tv_channel_name).contains("高温强通风"));
    }
}
