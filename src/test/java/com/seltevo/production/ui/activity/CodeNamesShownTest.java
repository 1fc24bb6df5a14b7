package com.seltevo.production.ui.activity;

import static com.seltevo.production.ui.activity.Producer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.production.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What the screens show for coded fields: the names that the server gives a strategy's condition
 * and action, a question's kind and source and a feedback's task and event types (from the
 * dictionaries the forms pick them from), and an answer's time.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeNamesShownTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }

    /** J30: a condition strategy as its form saves it, opened from its list: its condition and action in words. */
    @Test
    public void strategyDetailsNameItsConditionAndAction() {
        LoginData.LoginResultInfo me = login();
        add("strategy", "{\"strategyName\":\"高温通风\",\"strategyType\":2,\"companyNo\":\"" + me.user.companyNo + "\","
                + "\"monitorName\":\"采集器\",\"monitorCategoryName\":\"空气温度\",\"conditionStartType\":\"1\","
                + "\"conditionStartVal\":\"30\",\"executiveStartAction\":\"1\",\"deviceNames\":\"风机\"}");
        home();
        StrategyManagerActivity manager = route("production/strategymanager/home", StrategyManagerActivity.class);
        Touch.tap(manager.getWindow().getDecorView(), "条件策略");
        RecyclerView list = ((FragmentPagerAdapter) ((ViewPager) manager.findViewById(R.id.strategyPaper)).getAdapter())
                .getItem(1).getView().findViewById(R.id.rl_head_top);
        await(() -> count(list) == 1);
        Touch.tapRow(list, 0, "高温通风");

        AddOrUpdateStrategyActivity details = started(AddOrUpdateStrategyActivity.class);
        assertTrue(allTexts(details.findViewById(R.id.ll_main_layout)).containsAll(
                java.util.Arrays.asList("采集器-空气温度 大于 30", "开启-风机")));
    }

    /**
     * J39: a question as its form sends it (种植, from the app) lists its kind and source; opened,
     * its answer shows when it was given.
     */
    @Test
    public void questionRowNamesItsKindAndSourceAndItsAnswerItsTime() {
        LoginData.LoginResultInfo me = login();
        int question = add("question", "{\"title\":\"黄叶\",\"content\":\"叶子发黄怎么办\",\"visitType\":1,\"source\":1,"
                + "\"questionType\":2,\"questionUserId\":\"" + me.id + "\",\"questionUserName\":\"" + me.name + "\"}");
        JsonObject answer = TestBackend.SERVER.add("answer", json("{\"questionId\":" + question + ",\"answer\":\"多施氮肥\","
                + "\"answerUserId\":\"7\",\"answerUserName\":\"王专家\",\"replayUserId\":\"" + me.id + "\",\"fAnswerId\":0}"));
        QuestionManagerActivity questions = route("production/sysadviceservice/main", QuestionManagerActivity.class);
        Fragment asked = questions.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = asked.getView().findViewById(R.id.mRvList);
        await(() -> count(rows) == 1);
        assertEquals("种植", text(row(rows, 0), R.id.tv_advice_type));
        assertEquals("APP", text(row(rows, 0), R.id.tv_source));

        Touch.tapRow(rows, 0, "黄叶");
        QuestionDetailsActivity details = started(QuestionDetailsActivity.class);
        await(() -> count(details.mRvReplayList) == 1);
        assertEquals(answer.get("createTime").getAsString(), text(row(details.mRvReplayList, 0), R.id.tv_replay_date));
    }

    /** J45: a task's feedback as its form sends it (task type 施肥, activities 种植 and 养殖) lists those names. */
    @Test
    public void feedbackRowNamesItsTaskAndEventTypes() {
        LoginData.LoginResultInfo me = login();
        add("farmfeedback", "{\"agendaId\":\"88\",\"taskId\":\"77\",\"taskType\":\"2\",\"eventType\":\"1,2\","
                + "\"content\":\"已追施有机肥\",\"companyNo\":\"" + me.user.companyNo + "\"}");
        // the feedback list as a task's row opens it, with the task
        Intent open = new Intent(app(), FarmFeedbackListActivity.class).putExtra("info", "{\"taskId\":\"77\",\"agendaId\":\"88\"}");
        FarmFeedbackListActivity feedbacks = Robolectric.buildActivity(FarmFeedbackListActivity.class, open).setup().get();
        await(() -> count(feedbacks.mRvReplayList) == 1);
        assertEquals("施肥 - 种植,养殖", text(row(feedbacks.mRvReplayList, 0), R.id.tv_base));
    }

    static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
