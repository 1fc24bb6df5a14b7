/*
 * Checks the backend's business rules through the app's real repositories. Before each test the
 * backend is started and the repository manager is taken from the Application's AppComponent. Each
 * test writes rows through repository calls and blocks on the first reply. It reads results either
 * from that reply or directly from the rows TestBackend.SERVER holds. Names and titles carry
 * System.nanoTime(), so rows left by other tests in the same backend never match, and checks use
 * membership or counts of this test's own names. The last test goes through QuestionPresenter to
 * see how a refused request reaches its screen.
 */
package com.seltevo.production.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.component.comm.BaseJson;
import com.seltevo.component.production.entity.AnswerData;
import com.seltevo.component.production.entity.DemandData;
import com.seltevo.component.production.entity.QuestionData;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.mvp.IRepositoryManager;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.seltevo.production.entity.PolicyData;
import com.seltevo.production.model.DemandRepository;
import com.seltevo.production.model.FarmRepository;
import com.seltevo.production.model.QuestionRepository;
import com.seltevo.production.presenter.QuestionPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the producer's service jobs rest on, through the app's repositories, presenter and
 * backend setting: whose demands a list holds, which questions a user answered or was asked, a
 * subsidy's review, and what a failed request hands its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProducerServicesRulesTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }
    private Application app;
    private IRepositoryManager repositories;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        TestBackend.start();
        // Each test creates its repositories from this manager.
        repositories = ArtUtils.obtainAppComponentFromContext(app).repositoryManager();
    }

    @Test
    public void ownDemandsAreTheCompanysAndTheMarketHoldsOnlyEnabledOnes() {
        DemandRepository demands = repositories.createRepository(DemandRepository.class);
        // Unique company numbers keep this test's demands apart from any rows already in the
        // backend.
        String mine = "C-own-" + System.nanoTime(), other = "C-other-" + System.nanoTime();
        // Adds an enabled demand and a draft for one company, plus an enabled demand for another
        // company. add returns company plus status, so the enabled one here is mine + "-1" and the
        // draft is mine + "-0".
        String enabled = add(demands, mine, "1", 1), draft = add(demands, mine, "1", 0), theirs = add(demands, other, "1", 1);

        // isPublic "0" asks for the company's own list: both of its demands, draft included, and
        // none of the other company's.
        List<String> own = names(demands.getDemandList(list(mine, "0")).blockingFirst());
        assertTrue(own.contains(enabled) && own.contains(draft) && !own.contains(theirs));

        // isPublic "1" is the market: enabled demands of any company, without drafts.
        List<String> market = names(demands.getDemandList(list(mine, "1")).blockingFirst());
        assertTrue(market.contains(enabled) && market.contains(theirs) && !market.contains(draft));

        DemandData.DemandStatusParma cancel = new DemandData.DemandStatusParma();
        // The status call takes the stored id, which is looked up by name in the server's demand
        // rows.
        cancel.id = idOf(enabled);
        cancel.status = "2";
        assertTrue(demands.updateStatusDemand(cancel).blockingFirst().isSuccess());
        // After status "2" the once-enabled demand no longer appears in the market list.
        assertTrue(!names(demands.getDemandList(list(mine, "1")).blockingFirst()).contains(enabled));
    }

    @Test
    public void questionsAnsweredByOrPutToAUser() {
        QuestionRepository questions = repositories.createRepository(QuestionRepository.class);
        QuestionData.AddQuestionParam ask = new QuestionData.AddQuestionParam();
        ask.title = "answered-" + System.nanoTime();
        ask.content = "?";
        // User 501 is the one the question is put to; the answer below names the same user as
        // replayUserId.
        ask.questionUserId = "501";
        assertTrue(questions.addQuestion(ask).blockingFirst().isSuccess());
        // The question just added is the newest row, and its id links the answer to it.
        JsonObject question = lastRow("question");
        AnswerData.AddAnswerParam answer = new AnswerData.AddAnswerParam();
        answer.questionId = question.get("id").getAsString();
        answer.fAnswerId = "0";
        answer.answer = "!";
        answer.answerUserId = "601";
        answer.replayUserId = "501";
        assertTrue(questions.addQuestionAnswer(answer).blockingFirst().isSuccess());

        QuestionData.QuestionListParam answeredBy = new QuestionData.QuestionListParam();
        answeredBy.answerUserId = "601";
        // titles counts only this test's unique title: 1 for user 601, who answered, and 0 for
        // 602, who did not.
        assertEquals(1, titles(questions.getQuestionListByUser(answeredBy).blockingFirst(), ask.title));
        answeredBy.answerUserId = "602";
        assertEquals(0, titles(questions.getQuestionListByUser(answeredBy).blockingFirst(), ask.title));

        QuestionData.QuestionListParam putTo = new QuestionData.QuestionListParam();
        putTo.replayUserId = "501";
        // The replayUserId query finds the question through the user it was put to.
        assertEquals(1, titles(questions.getQuestionListByUser(putTo).blockingFirst(), ask.title));

        // the details carry the answers and their count
        QuestionData.QuestionDetailsParam details = new QuestionData.QuestionDetailsParam();
        details.questionId = question.get("id").getAsInt();
        // The details reply carries the answer added above, with replayCount 1.
        QuestionData.QuestionInfo info = questions.getQuestionDetails(details).blockingFirst().data;
        assertEquals(1, info.replayCount);
        assertEquals("!", info.answerList.get(0).answer);
    }

    @Test
    public void subsidyWaitsForReviewAndTakesItsResult() {
        FarmRepository farm = repositories.createRepository(FarmRepository.class);
        com.seltevo.production.entity.SubsidyData.SubsidyParm apply = new com.seltevo.production.entity.SubsidyData.SubsidyParm();
        apply.name = "补贴";
        apply.money = "10";
        assertTrue(farm.addSubsidy(apply).blockingFirst().isSuccess());
        JsonObject subsidy = lastRow("subsidy");
        // A newly added subsidy is stored with status "0", waiting for review.
        assertEquals("0", subsidy.get("status").getAsString());

        PolicyData.PolicyDetailParm refuse = new PolicyData.PolicyDetailParm();
        refuse.id = subsidy.get("id").getAsString();
        // reviewedStatus "2" refuses the subsidy, with the opinion as the reason.
        refuse.reviewedStatus = "2";
        refuse.reviewedOpinion = "材料不全";
        assertTrue(farm.reviewStatus(refuse).blockingFirst().isSuccess());
        // The review rewrites the stored row: status becomes "2", and statusName changes to match.
        assertEquals("2", lastRow("subsidy").get("status").getAsString());
        assertEquals("未通过", lastRow("subsidy").get("statusName").getAsString());
    }

    @Test
    public void aRefusedRequestShowsTheServersMessageAndHandsNoResult() {
        List<Message> results = new ArrayList<>();
        List<String> shown = new ArrayList<>();
        // Shown texts and delivered results are recorded apart, so the test can see that an error
        // text came and no result did.
        IView view = new IView() {
            public void showLoading() {
            }

            public void hideLoading() {
            }

            public void showMessage(String message) {
                shown.add(message);
            }

            public void handleMessage(Message message) {
                results.add(message);
            }
        };
        QuestionData.QuestionDetailsParam missing = new QuestionData.QuestionDetailsParam();
        // No question row has this id, so the backend refuses the details request.
        missing.questionId = 987654;
        new QuestionPresenter(ArtUtils.obtainAppComponentFromContext(app)).getQuestionDetails(app, Message.obtain(view), missing);
        // Waits on the shown text rather than on a result, because a refused request delivers
        // none.
        TestBackend.waitFor(() -> !shown.isEmpty(), 10);
        assertEquals("记录不存在", shown.get(0));
        assertTrue(results.isEmpty());
    }

    /**
     * Adds a demand with the given company, type and status and asserts the reply succeeded. Two
     * calls with the same company and status would return equal names.
     */
    private static String add(DemandRepository demands, String company, String type, int status) {
        DemandData.AddDemandInfoParam demand = new DemandData.AddDemandInfoParam();
        demand.demandName = company + "-" + status;
        demand.demandType = type;
        demand.status = status;
        demand.companyNo = company;
        assertTrue(demands.addDemand(demand).blockingFirst().isSuccess());
        return demand.demandName;
    }

    /**
     * Query for type "1" demands, page 1, with room for up to 100 rows.
     */
    private static DemandData.DemandListParma list(String company, String isPublic) {
        DemandData.DemandListParma list = new DemandData.DemandListParma();
        list.companyNo = company;
        list.isPublic = isPublic;
        list.demandType = "1";
        list.pageNo = 1;
        list.pageSize = 100;
        return list;
    }

    /**
     * Expects reply.data and its list to be present; a reply without them throws a
     * NullPointerException here.
     */
    private static List<String> names(BaseJson<DemandData.DemandListResultResult> reply) {
        List<String> names = new ArrayList<>();
        for (DemandData.DemandInfo info : reply.data.list) {
            names.add(info.demandName);
        }
        return names;
    }

    /**
     * Returns the id of the first server demand row whose name matches exactly. If no row matches,
     * the test fails with an AssertionError that carries the name.
     */
    private static String idOf(String demandName) {
        for (JsonObject r : TestBackend.SERVER.rows("demand")) {
            if (r.get("demandName").getAsString().equals(demandName)) {
                return r.get("id").getAsString();
            }
        }
        throw new AssertionError(demandName);
    }

    /**
     * Counts the rows whose title equals the given one. Calling equals on title means a row with a
     * null title just does not count.
     */
    private static int titles(BaseJson<QuestionData.QuestionResult> reply, String title) {
        int n = 0;
        for (QuestionData.QuestionInfo info : reply.data.list) {
            if (title.equals(info.title)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Takes the last row the server holds for the given kind; an empty collection throws
     * IndexOutOfBoundsException.
     */
    private static JsonObject lastRow(String kind) {
        List<JsonObject> rows = TestBackend.SERVER.rows(kind);
        return rows.get(rows.size() - 1);
    }
}
