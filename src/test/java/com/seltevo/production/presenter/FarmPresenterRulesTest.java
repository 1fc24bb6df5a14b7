package com.seltevo.production.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.seltevo.aac.TestBackend;
import com.seltevo.component.production.entity.FarmControlData;
import com.seltevo.component.production.entity.FarmData;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The farm rules the producer's jobs rest on, through FarmPresenter and the server: the tasks a
 * day shows, feedback that lands in its plan's trace, the base-and-scene tree the forms pick from,
 * and a switch command the server refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class FarmPresenterRulesTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }

    static class View implements IView {
        final List<Message> messages = new ArrayList<>();
        final List<String> shown = new ArrayList<>();
        int loading;
        int hidden;

        @Override
        public void showLoading() {
            loading++;
        }

        @Override
        public void hideLoading() {
            hidden++;
        }

        @Override
        public void showMessage(String message) {
            shown.add(message);
        }

        @Override
        public void handleMessage(Message message) {
            messages.add(message);
        }
    }

    LoginData.LoginResultInfo me;
    FarmPresenter presenter;
    View view;

    @Before
    public void start() {
        TestBackend.start();
        me = TestBackend.loginAs(RuntimeEnvironment.getApplication(), "1");
        presenter = new FarmPresenter(ArtUtils.obtainAppComponentFromContext(RuntimeEnvironment.getApplication()));
        view = new View();
    }

    int add(String kind, String json) {
        return TestBackend.SERVER.add(kind, com.google.gson.JsonParser.parseString(json).getAsJsonObject()).get("id").getAsInt();
    }

    Message answer() {
        TestBackend.waitFor(() -> !view.messages.isEmpty() || !view.shown.isEmpty(), 10);
        return view.messages.isEmpty() ? null : view.messages.remove(0);
    }

    /** A task shows on each day of its span, once per time slot, sorted by start; not outside it. */
    @Test
    @SuppressWarnings("unchecked")
    public void aDaysTasksAreTheSlotsOfTasksSpanningIt() {
        add("farmcalendar", "{\"title\":\"巡棚" + me.id + "\",\"userId\":\"" + me.id + "\",\"beginDate\":\"2031-05-01\",\"endDate\":\"2031-05-03\","
                + "\"timeList\":[{\"beginTime\":\"14:00\",\"endTime\":\"15:00\"},{\"beginTime\":\"07:30\",\"endTime\":\"08:00\"}]}");
        FarmScreneData.FarmDataList day = new FarmScreneData.FarmDataList();
        day.userId = me.id;
        day.title = "巡棚" + me.id;
        day.todayDate = "2031-05-02";
        presenter.getFarmDataList(null, Message.obtain(view), day);
        Message m = answer();
        assertEquals(1, m.what);
        List<FarmScreneData.FarmDataListResult.mList> rows =
                com.seltevo.production.ui.helper.FarmSortUtil.FarmSort((List<FarmScreneData.FarmDataListResult.mList>) m.obj);
        assertEquals(2, rows.size());
        assertEquals("07:30", rows.get(0).beginTime);
        assertEquals("14:00", rows.get(1).beginTime);
        assertEquals("2031-05-02", rows.get(0).todayDate);

        day.todayDate = "2031-05-04";
        presenter.getFarmDataList(null, Message.obtain(view), day);
        assertTrue(((List<?>) answer().obj).isEmpty());
    }

    /** Feedback given on a task carries the task's plan, base and scene, so the plan's trace lists it, and
     * only what names the plan. */
    @Test
    public void feedbackOnATaskLandsInItsPlansTrace() {
        // ids of their own, so that no other test's records share them
        int plan = add("productplan", "{\"id\":" + (700000 + Integer.parseInt(me.id)) + ",\"title\":\"冬茬\"}");
        int scene = add("farmscrene", "{\"name\":\"冬棚\"}");
        int task = add("farmcalendar", "{\"id\":" + (800000 + Integer.parseInt(me.id)) + ",\"title\":\"浇水\",\"suorceId\":\"" + plan + "\",\"sceneId\":\"" + scene + "\"}");
        FarmData.FarmFeedback feedback = new FarmData.FarmFeedback();
        feedback.agendaId = "" + task;
        feedback.content = "浇透";
        presenter.addFarmFeedback(null, Message.obtain(view), feedback);
        assertEquals(1, answer().what);

        add("farmfeedback", "{\"content\":\"无计划的反馈\"}");
        FarmScreneData.FarmFeedbackList trace = new FarmScreneData.FarmFeedbackList();
        trace.sourceId = "" + plan;
        presenter.getFarmFeedbackList(null, Message.obtain(view), trace);
        FarmScreneData.FarmFeedbackListResult records = (FarmScreneData.FarmFeedbackListResult) answer().obj;
        assertEquals(1, records.list.size());
        assertEquals("浇透", records.list.get(0).content);
        assertEquals("冬棚", records.list.get(0).sceneName);
    }

    /** The forms' picker: each base with its own scenes, in order (arg1 1100). */
    @Test
    public void basesComeWithTheirScenes() {
        int farm = add("farm", "{\"name\":\"树状基地" + me.id + "\"}");
        add("farmscrene", "{\"name\":\"甲棚\",\"farmId\":" + farm + "}");
        add("farmscrene", "{\"name\":\"乙棚\",\"farmId\":" + farm + "}");
        presenter.getFarmDetailsList(null, Message.obtain(view), new FarmData.FarmInfoParam());
        Message m = answer();
        assertEquals(1100, m.arg1);
        FarmData.TraceFarmInfo mine = null;
        for (FarmData.TraceFarmInfo f : ((FarmData.FarmScrenDetailsResult) m.obj).list) {
            if (f.farmId == farm) {
                mine = f;
            }
        }
        assertEquals("树状基地" + me.id, mine.farmName);
        assertEquals(2, mine.childList.size());
        assertEquals("乙棚", mine.childList.get(1).sceneName);
        // the loading shown is hidden again (once the request's end reaches the screen, after its answer)
        assertTrue(view.loading > 0);
        TestBackend.waitFor(() -> view.hidden == view.loading, 10);
    }

    /** A command for a channel the server doesn't know is refused: its message shown, then what 3. */
    @Test
    public void aRefusedSwitchCommandIsReported() {
        FarmControlData.FarmControlSwitchStatusParam command = new FarmControlData.FarmControlSwitchStatusParam();
        command.id = "999999";
        command.switchStatus = 1;
        presenter.saveSwithStatus(null, Message.obtain(view), command);
        TestBackend.waitFor(() -> !view.messages.isEmpty(), 10);
        assertEquals(3, view.messages.get(0).what);
        assertEquals("记录不存在", view.shown.get(0));
        assertNull(view.messages.get(0).obj);
    }
}
