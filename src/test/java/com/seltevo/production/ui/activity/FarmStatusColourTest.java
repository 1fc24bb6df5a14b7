/*
 * Robolectric tests that seed the test backend with farm bases and sensors, open the screens that
 * list them, and check each row's status word, text colour and, for bases, its icon. Each test
 * logs in, adds its rows with add, waits for them to be listed, then finds each row by the name it
 * shows rather than by its position. After every test the requests still under way are finished.
 */
package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.Producer.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltevo.aac.TestBackend;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.production.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The states the farm lists show, in words and colours: a base's (正常 green, 未启用 orange, any
 * other 已停用 red) and a sensor's (离线, 无数据, 异常, 超时, nothing when it works).
 */
@RunWith(RobolectricTestRunner.class)
public class FarmStatusColourTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }

    /**
     * Turns a colour resource into its colour value, because getCurrentTextColor returns the
     * resolved colour, not the resource id.
     */
    static int colour(int res) {
        return app().getResources().getColor(res);
    }

    @Test
    public void aBasesStateInWordsAndColour() {
        // The logged-in id is appended to each name, so a name lookup finds the rows this test
        // added.
        LoginData.LoginResultInfo me = login();
        String[] names = {"启用基地" + me.id, "新基地" + me.id, "停用基地" + me.id};
        for (int i = 0; i < names.length; i++) {
            // Each name is paired by index with a status from {1, 0, 2}. For example, i = 1 adds
            // 新基地 with status 0, and index 1 of the arrays below expects 未启用 in orange with the
            // orange icon.
            add("farm", "{\"name\":\"" + names[i] + "\",\"status\":" + new int[]{1, 0, 2}[i] + "}");
        }
        FarmBaseListActivity bases = Robolectric.buildActivity(FarmBaseListActivity.class,
                new Intent(app(), FarmBaseListActivity.class)).setup().get();
        RecyclerView list = bases.findViewById(R.id.mRvList);
        String[] words = {"正常", "未启用", "已停用"};
        // words, textColours and icons are parallel to names: index i holds what the base added
        // with status {1, 0, 2}[i] must show.
        int[] textColours = {R.color.c666666, R.color.common_status_orange, R.color.red};
        int[] icons = {R.drawable.green, R.drawable.orange, R.drawable.red};
        for (int i = 0; i < names.length; i++) {
            String name = names[i];
            // Waits for the name to be listed, then takes the row at that name's index among the
            // tv_company_name texts, so the check does not depend on the list's order.
            await(() -> texts(list, R.id.tv_company_name).contains(name));
            View row = row(list, texts(list, R.id.tv_company_name).indexOf(name));
            TextView state = row.findViewById(R.id.tv_supplier_status);
            assertEquals(words[i], state.getText().toString());
            assertEquals(colour(textColours[i]), state.getCurrentTextColor());
            // Robolectric's drawable shadow reports the resource id the icon was created from,
            // which is compared with the expected drawable.
            assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.iv_supplier_status)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aSensorsStateInWordsAndColour() {
        LoginData.LoginResultInfo me = login();
        String sceneName = "状态棚" + me.id;
        // The id returned for the new scene becomes the sceneId of each sensor added below.
        int scene = add("farmscrene", "{\"name\":\"" + sceneName + "\",\"imgUrl\":\"s.png\"}");
        // Statuses 1 to 5 are added in order, and each sensor's name carries its status number.
        // All five share one groupName, so they fall into a single group.
        for (int status = 1; status <= 5; status++) {
            add("farmsensor", "{\"sceneId\":" + scene + ",\"groupName\":\"采集器\",\"sensorCategory\":1,\"sensorCategoryName\":\"温度\","
                    + "\"name\":\"传感器" + status + "\",\"status\":" + status + ",\"updateTime\":\"2026-05-01 08:00:00\"}");
        }
        FarmSensorActivity sensors = route("production/farmsensor/main", FarmSensorActivity.class);
        RecyclerView scenes = sensors.findViewById(R.id.mRvList);
        await(() -> texts(scenes, R.id.tv_title).contains(sceneName));
        // Tapping the scene row fills mChildRv with that scene's groups.
        com.seltevo.aac.Touch.tapRow(scenes, texts(scenes, R.id.tv_title).indexOf(sceneName), sceneName);
        RecyclerView groups = sensors.findViewById(R.id.mChildRv);
        // The sensors sit three lists deep: the groups, then the first group's inner list, then
        // its first entry's list. The wait expects one group with five sensors.
        await(() -> count(groups) == 1 && count(row(row(groups, 0).<RecyclerView>findViewById(R.id.mChildRv), 0)
                .<RecyclerView>findViewById(R.id.mChildRv)) == 5);
        RecyclerView items = row(row(groups, 0).<RecyclerView>findViewById(R.id.mChildRv), 0).findViewById(R.id.mChildRv);
        // Index i corresponds to status i + 1. Status 1 shows no text in transparent colour, 2
        // shows 无数据 and 3 shows 离线. Statuses 3 and 4 share the production_cffbb24 colour.
        String[] words = {"", "无数据", "离线", "异常", "超时"};
        int[] colours = {R.color.transparent, R.color.production_caaaaaa, R.color.production_cffbb24,
                R.color.production_cffbb24, R.color.production_cfd595a};
        for (int i = 0; i < 5; i++) {
            TextView state = row(items, i).findViewById(R.id.tv_state);
            // Row i must be 传感器(i+1), so the rows keep the order in which the sensors were added.
            assertEquals("传感器" + (i + 1), ((TextView) row(items, i).findViewById(R.id.tv_name)).getText().toString());
            assertEquals(words[i], state.getText().toString());
            assertEquals(colour(colours[i]), state.getCurrentTextColor());
        }
    }
}
