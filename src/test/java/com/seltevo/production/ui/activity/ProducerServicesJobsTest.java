package com.seltevo.production.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.aac.TestBackend;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.production.ui.fragment.MainMarketFragment;
import com.xiaojinzi.component.impl.Router;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The producer's service jobs (J38-J45) as the app starts them: through the production routes
 * (or the intent the starting screen builds), against the stub server, read back from the screens
 * and from the server's records.
 */
@RunWith(RobolectricTestRunner.class)
public class ProducerServicesJobsTest {
    private static final int P = com.seltevo.production.R.id.tv_finish;

    private Application app;
    private LoginData.LoginResultInfo me;
    private Activity home;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        me = TestBackend.loginAs(app, Producer.CATEGORY);
        SharedPreHelper.setStringSF(app, Constant.SGY_GLOBAL_UNIT, "{\"commonData\":[{\"id\":3,\"name\":\"吨\",\"num\":\"3\"}]}");
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // ---- J38 ----

    @Test
    public void j38DemandWithPicturesIsListedShownEnabledOnTheMarketAndCancelled() throws Exception {
        category(500, "水果", "0");
        category(501, "苹果", "500");
        MyDemandListActivity mine = route("production/demand/mylist", MyDemandListActivity.class);
        mine.mLlBarMenu.getRightImage().performClick();
        AddDemandActivity add = started(mine, AddDemandActivity.class);
        type(add.ll_main_layout, 0, "红富士");
        add.selectCategoryView.getChildAt(0).performClick();
        pickCategory(started(add, SelectCategotyListActivity.class));
        type(add.ll_main_layout, 1, "3.5");
        type(add.ll_main_layout, 2, "20");
        add.unitSelectItem.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(P).performClick();
        type(add.ll_main_layout, 3, "烟台");
        type(add.ll_main_layout, 4, "一级果");
        pickPicture(add, "apple.jpg");
        assertEquals("保存", add.ll_barMenu.getRightText().getText().toString());
        add.ll_barMenu.getRightText().performClick();
        TestBackend.waitFor(add::isFinishing, 15);
        JsonObject demand = last("demand");
        assertEquals("1", demand.get("demandType").getAsString());
        assertEquals("501", demand.get("productCategory").getAsString());
        assertTrue(TestBackend.SERVER.file(demand.get("demandImgs").getAsString().split(",")[0]) != null);

        // my supply list holds it, my purchase list not
        MyDemandListActivity again = route("production/demand/mylist", MyDemandListActivity.class);
        RecyclerView supply = list(again.getSupportFragmentManager().getFragments().get(0), com.seltevo.production.R.id.mRvMemberList, 1);
        idle();
        assertEquals(0, ((RecyclerView) again.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(com.seltevo.production.R.id.mRvMemberList)).getAdapter().getItemCount());
        row(supply, 0).findViewById(com.seltevo.production.R.id.item_layout).performClick();
        AddDemandActivity shown = started(again, AddDemandActivity.class);
        assertEquals("查看需求", shown.ll_barMenu.getMidText().getText().toString());
        assertEquals("启用需求", shown.submit_btn.getText().toString());
        shown.submit_btn.performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        TestBackend.waitFor(() -> "启用成功！".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertEquals(1, status("demand"));
        assertEquals("停用需求", shown.submit_btn.getText().toString());

        // the market page of the producer's home: its supply page lists the enabled demand; its details
        MainActivity main = route("production/main", MainActivity.class);
        main.mMainBnve.setCurrentItem(2);
        MainMarketFragment market = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMarketFragment) {
                market = (MainMarketFragment) f;
            }
        }
        RecyclerView offers = list(market.getChildFragmentManager().getFragments().get(0), com.seltevo.production.R.id.mRvMemberList, 1);
        row(offers, 0).findViewById(com.seltevo.production.R.id.item_layout).performClick();
        DemandDetailsActivity details = started(main, DemandDetailsActivity.class);
        idle();
        assertEquals("红富士", details.tv_name.getText().toString());
        assertEquals("苹果", details.tv_category.getText().toString());

        // cancelled: off the market
        shown.submit_btn.performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        TestBackend.waitFor(() -> "取消成功！".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertEquals(2, status("demand"));
        SmartRefreshLayout refresh = market.getChildFragmentManager().getFragments().get(0).getView()
                .findViewById(com.seltevo.production.R.id.refreshLayout);
        // pulled down again, an empty market page: the list gives way to the empty view
        TestBackend.waitFor(() -> {
            refresh.autoRefresh();
            return refresh.getVisibility() == View.INVISIBLE;
        }, 10);
    }

    @Test
    public void j38MarketAndPricePagesListThePrices() {
        JsonObject price = new JsonObject();
        price.addProperty("sysCatName", "苹果");
        price.addProperty("marketName", "烟台批发市场");
        price.addProperty("price", "4.2");
        price.addProperty("status", 1);
        TestBackend.SERVER.add("marketprice", price);
        MarketControlListActivity market = route("production/marketcontrol/main", MarketControlListActivity.class);
        Fragment prices = market.getSupportFragmentManager().getFragments().get(1);
        RecyclerView rows = list(prices, com.seltevo.production.R.id.mRvMemberList, 1);
        assertEquals("苹果", text(row(rows, 0), com.seltevo.production.R.id.tv_product_name));
        assertEquals("4.2", text(row(rows, 0), com.seltevo.production.R.id.tv_price));
    }

    // ---- J39 ----

    @Test
    public void j39QuestionWithPictureIsListedOpenedAndAnswered() throws Exception {
        QuestionManagerActivity questions = route("production/sysadviceservice/main", QuestionManagerActivity.class);
        questions.ll_barMenu.getRightText().performClick();
        AddQuestionActivity add = started(questions, AddQuestionActivity.class);
        View form = add.addQuestionFragment.getView();
        ((EditText) form.findViewById(com.seltevo.production.R.id.et_title)).setText("黄叶");
        ((EditText) form.findViewById(com.seltevo.production.R.id.et_content)).setText("叶子发黄怎么办");
        pickPicture(add, "leaf.jpg");
        form.findViewById(com.seltevo.production.R.id.btnSubmit).performClick();
        TestBackend.waitFor(add::isFinishing, 15);
        List<JsonObject> all = TestBackend.SERVER.rows("question");
        JsonObject question = all.get(all.size() - 1);
        assertEquals(me.id, question.get("questionUserId").getAsString());
        assertTrue(TestBackend.SERVER.file(question.get("fileUrl").getAsString()) != null);

        Fragment asked = questions.getSupportFragmentManager().getFragments().get(0);
        ((SmartRefreshLayout) asked.getView().findViewById(com.seltevo.production.R.id.refreshLayout)).autoRefresh();
        RecyclerView rows = list(asked, com.seltevo.production.R.id.mRvList, 1);
        row(rows, 0).findViewById(com.seltevo.production.R.id.ll_question_top).performClick();
        QuestionDetailsActivity details = started(questions, QuestionDetailsActivity.class);
        TestBackend.waitFor(() -> details.tv_content.getText().length() > 0, 10);
        assertEquals("黄叶", details.tv_title.getText().toString());
        assertEquals(View.VISIBLE, details.nineGridImageView.getVisibility());

        // an expert answers
        LoginData.LoginResultInfo expert = TestBackend.loginAs(app, Producer.CATEGORY);
        details.commentFakeButton.performClick();
        idle();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(com.seltevo.aac.R.id.common_comment_edit)).setText("多施氮肥");
        comment.findViewById(com.seltevo.aac.R.id.common_comment_send).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        TestBackend.waitFor(() -> details.mRvReplayList.getAdapter().getItemCount() == 1, 10);
        JsonObject answer = TestBackend.SERVER.rows("answer").get(TestBackend.SERVER.rows("answer").size() - 1);
        assertEquals(expert.id, answer.get("answerUserId").getAsString());
        assertEquals(me.id, answer.get("replayUserId").getAsString());
        assertEquals("多施氮肥", ((TextView) row(details.mRvReplayList, 0).findViewById(com.seltevo.production.R.id.tv_content)).getText().toString());

        // the expert finds it under the questions he answered
        QuestionManagerActivity his = route("production/sysadviceservice/main", QuestionManagerActivity.class);
        list(his.getSupportFragmentManager().getFragments().get(1), com.seltevo.production.R.id.mRvList, 1);
    }

    @Test
    public void j39ConversationListShowsItsBar() {
        ConversationListActivity conversations = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        assertEquals("会话列表", conversations.ll_barMenu.getMidText().getText().toString());
        conversations.ll_barMenu.getLeftImageView().performClick();
        assertTrue(conversations.isFinishing());
    }

    // ---- J40 ----

    @Test
    public void j40ExpertCategoriesAreAddedEditedSwitchedAndDeleted() {
        // the page of route storage_goods/expertcategory/main, opened from my experts' menu
        ExpertCategoryActivity categories = Robolectric.buildActivity(ExpertCategoryActivity.class).setup().get();
        idle();
        categories.ll_barMenu.getRightText().performClick();
        AddExpertCategoryActivity add = started(categories, AddExpertCategoryActivity.class);
        type(add.ll_main_layout, 0, "果树专家");
        add.ll_barMenu.getRightText().performClick();
        TestBackend.waitFor(add::isFinishing, 10);
        TestBackend.waitFor(() -> rowWithTitle(categories.mRvHouseList, "果树专家") != null, 10);
        String id = last("expertCategory").get("id").getAsString();

        rowWithTitle(categories.mRvHouseList, "果树专家").findViewById(com.seltevo.production.R.id.tv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.seltevo.production.R.id.ll_update).performClick();
        AddExpertCategoryActivity edit = started(categories, AddExpertCategoryActivity.class);
        type(edit.ll_main_layout, 0, "果蔬专家");
        edit.ll_barMenu.getRightText().performClick();
        TestBackend.waitFor(edit::isFinishing, 10);
        TestBackend.waitFor(() -> rowWithTitle(categories.mRvHouseList, "果蔬专家") != null, 10);

        rowWithTitle(categories.mRvHouseList, "果蔬专家").findViewById(com.seltevo.production.R.id.tv_add).performClick();
        ((CompoundButton) ShadowDialog.getLatestDialog().findViewById(com.seltevo.production.R.id.state_check)).toggle();
        TestBackend.waitFor(() -> "已停用".equals(text(rowWithTitle(categories.mRvHouseList, "果蔬专家"), com.seltevo.production.R.id.tv_supplier_status)), 10);
        assertEquals(2, byId("expertCategory", id).get("status").getAsInt());

        rowWithTitle(categories.mRvHouseList, "果蔬专家").findViewById(com.seltevo.production.R.id.tv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.seltevo.production.R.id.ll_delete).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        TestBackend.waitFor(() -> byId("expertCategory", id) == null, 10);
        // gone from the page (or, the last one, the page shows its empty view)
        TestBackend.waitFor(() -> rowWithTitle(categories.mRvHouseList, "果蔬专家") == null
                || categories.refreshLayout.getVisibility() == View.INVISIBLE, 10);
    }

    @Test
    public void j40SystemExpertBecomesMyExpertIsEditedShownAndChattedWith() {
        JsonObject cat = new JsonObject();
        cat.addProperty("typeName", "植保专家");
        cat.addProperty("parentId", 0);
        int catId = TestBackend.SERVER.add("expertCategory", cat).get("id").getAsInt();
        JsonObject account = TestBackend.SERVER.addAccount("expert_wang", "pw123456", "2");
        JsonObject sys = new JsonObject();
        sys.addProperty("id", 900);
        sys.addProperty("expertId", 900);
        sys.addProperty("typeId", catId);
        sys.addProperty("nickName", "王教授");
        sys.addProperty("phone", "13800000000");
        sys.addProperty("employmentUnit", "农科院");
        sys.add("userId", account.get("id"));
        TestBackend.SERVER.add("sysexpert", sys);

        ExpertUserListActivity mine = route("production/expertuser/home", ExpertUserListActivity.class);
        mine.ll_barMenu.getRightImage().performClick();
        mine.tv_add_expert.performClick();
        ExpertSysUserListActivity system = started(mine, ExpertSysUserListActivity.class);
        TestBackend.waitFor(() -> system.mExplistview.getExpandableListAdapter().getGroupCount() == 1, 10);
        child(system.mExplistview).performClick();
        ExpertUserDetailsActivity sysDetails = started(system, ExpertUserDetailsActivity.class);
        assertEquals("农科院", sysDetails.tv_unit.getText().toString());
        sysDetails.rl_add.performClick();
        AddOrUpdateMyExpertActivity add = started(sysDetails, AddOrUpdateMyExpertActivity.class);
        idle();
        ((ViewGroup) add.selectCategoryItem).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(P).performClick();
        type(add.ll_main_layout, 0, "王老师");
        add.ll_barMenu.getRightText().performClick();
        TestBackend.waitFor(add::isFinishing, 10);
        JsonObject myExpert = last("selfexpert");
        assertEquals("900", myExpert.get("expertId").getAsString());
        assertEquals("" + catId, myExpert.get("category").getAsString());

        ExpertUserListActivity again = route("production/expertuser/home", ExpertUserListActivity.class);
        TestBackend.waitFor(() -> again.mExplistview.getExpandableListAdapter().getGroupCount() == 1, 10);
        child(again.mExplistview).performClick();
        ExpertUserDetailsActivity details = started(again, ExpertUserDetailsActivity.class);
        assertEquals("王老师", details.tvUserName.getText().toString());
        assertEquals("编  辑", details.tv_add.getText().toString());

        // a chat through the IM kit's intent, answered by the conversation screen
        details.rl_online.performClick();
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        assertEquals("王老师", conversation.ll_barMenu.getMidText().getText().toString());
        assertEquals(account.get("id").getAsString(), chat.getData().getQueryParameter("targetId"));

        details.rl_add.performClick();
        AddOrUpdateMyExpertActivity edit = started(details, AddOrUpdateMyExpertActivity.class);
        idle();
        type(edit.ll_main_layout, 0, "王老");
        edit.ll_barMenu.getRightText().performClick();
        TestBackend.waitFor(edit::isFinishing, 10);
        assertEquals("王老", last("selfexpert").get("aliasName").getAsString());
    }

    // ---- J41 ----

    @Test
    public void j41OnlineAskServiceListsItsCategoriesAndTakesAQuestion() {
        JsonObject cat = new JsonObject();
        cat.addProperty("id", 7001);
        cat.addProperty("name", "果树栽培");
        cat.addProperty("pid", "0");
        String catId = TestBackend.SERVER.add("ask", cat).get("id").getAsString();
        JsonObject server = new JsonObject();
        server.addProperty("catId", catId);
        server.addProperty("userName", "李技术员");
        server.addProperty("status", 1);
        TestBackend.SERVER.add("askcatserviceuser", server);

        OnlineAskManagerActivity ask = route("production/openonlineask/main", OnlineAskManagerActivity.class);
        Fragment topics = ask.getSupportFragmentManager().getFragments().get(0);
        RecyclerView servers = list(topics, com.seltevo.production.R.id.tab_strategy, 1);
        assertEquals("李技术员", text(row(servers, 0), com.seltevo.production.R.id.tv_name));
        row(servers, 0).findViewById(com.seltevo.production.R.id.ll_advice).performClick();
        AddQuestionActivity add = started(ask, AddQuestionActivity.class);
        assertEquals("咨询留言", add.ll_barMenu.getMidText().getText().toString());
        View form = add.addQuestionFragment.getView();
        ((EditText) form.findViewById(com.seltevo.production.R.id.et_title)).setText("苹果疏花");
        ((EditText) form.findViewById(com.seltevo.production.R.id.et_content)).setText("何时疏花最好");
        form.findViewById(com.seltevo.production.R.id.ll_advice).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.seltevo.production.R.id.tv_ok).performClick();
        form.findViewById(com.seltevo.production.R.id.btnSubmit).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        TestBackend.waitFor(add::isFinishing, 10);
        JsonObject question = TestBackend.SERVER.rows("question").get(TestBackend.SERVER.rows("question").size() - 1);
        assertEquals(catId, question.get("questionType").getAsString());

        // the history page: one tab per category, its questions
        ask.mTablayout.getTabAt(1).select();
        Fragment history = ask.getSupportFragmentManager().getFragments().get(1);
        TestBackend.waitFor(() -> history.getChildFragmentManager().getFragments().size() == 1, 10);
        Fragment asked = history.getChildFragmentManager().getFragments().get(0);
        ((SmartRefreshLayout) asked.getView().findViewById(com.seltevo.production.R.id.refreshLayout)).autoRefresh();
        RecyclerView rows = list(asked, com.seltevo.production.R.id.mRvList, 1);
        assertEquals("苹果疏花", text(row(rows, 0), com.seltevo.production.R.id.tv_title));
    }

    // ---- J42 ----

    @Test
    public void j42InfoReportWithPictureIsListedEditedAndReported() throws Exception {
        category(500, "水果", "0");
        category(501, "苹果", "500");
        InfoReportActivity reports = route("production/productionreport/main", InfoReportActivity.class);
        reports.mLlBarMenu.getRightImage().performClick();
        AddInfoReportActivity add = started(reports, AddInfoReportActivity.class);
        type(add.mLlMainLayout, 0, "红富士");
        add.mLlSort.performClick();
        pickCategory(started(add, SelectCategotyListActivity.class));
        add.mEtScale.setText("10");
        add.mLlScaleUnit.performClick();
        ShadowDialog.getLatestDialog().findViewById(P).performClick();
        add.mEtProduce.setText("5");
        add.mLlProduce.performClick();
        ShadowDialog.getLatestDialog().findViewById(P).performClick();
        ((ViewGroup) add.mLlBottomLayout.getChildAt(0)).getChildAt(0).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        type(add.mLlBottomLayout, 0, "烟台基地");
        type(add.mLlBottomLayout, 1, "脆甜");
        pickPicture(add, "orchard.jpg");
        add.mLlBarMenu.getRightText().performClick();
        TestBackend.waitFor(add::isFinishing, 15);
        JsonObject report = last("inforeport");
        assertEquals("501", report.get("catId").getAsString());
        assertTrue(TestBackend.SERVER.file(report.get("cover").getAsString()) != null);

        Fragment all = reports.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        ((SmartRefreshLayout) all.getView().findViewById(com.seltevo.production.R.id.refreshLayout)).autoRefresh();
        RecyclerView rows = list(all, com.seltevo.production.R.id.mRvmyProductList, 1);
        row(rows, 0).findViewById(com.seltevo.production.R.id.item_layout).performClick();
        AddInfoReportActivity shown = started(reports, AddInfoReportActivity.class);
        assertEquals("编辑", shown.mLlBarMenu.getRightText().getText().toString());
        shown.mLlBarMenu.getRightText().performClick();
        type(shown.mLlMainLayout, 0, "红富士2号");
        shown.mLlBarMenu.getRightText().performClick();
        TestBackend.waitFor(shown::isFinishing, 10);
        assertEquals("红富士2号", last("inforeport").get("name").getAsString());
    }

    // ---- J43 ----

    @Test
    public void j43DisasterIsReportedListedAndShown() throws Exception {
        JsonObject type = new JsonObject();
        type.addProperty("name", "病害");
        type.addProperty("pid", 0);
        TestBackend.SERVER.add("reportcat", type);
        InfoReportActivity reports = route("production/productionreport/main", InfoReportActivity.class);
        reports.mTablayout.getTabAt(1).select();
        reports.mLlBarMenu.getRightImage().performClick();
        DisasterReportActivity add = started(reports, DisasterReportActivity.class);
        type(add.mLlMainLayout, 0, "果园霜冻");
        add.selectDisasterType.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(P).performClick();
        type(add.mLlMainLayout, 1, "烟台基地");
        add.selectTimeView.getChildAt(0).performClick();
        clickText(ShadowDialog.getLatestDialog(), "确定");
        type(add.mLlMainLayout, 2, "花期受冻");
        pickPicture(add, "frost.jpg");
        add.mSubmitBtn.performClick();
        TestBackend.waitFor(add::isFinishing, 15);
        JsonObject disaster = last("report");
        assertEquals("花期受冻", disaster.get("content").getAsString());
        assertTrue(TestBackend.SERVER.file(disaster.get("cover").getAsString()) != null);

        Fragment list = reports.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(0);
        ((SmartRefreshLayout) list.getView().findViewById(com.seltevo.production.R.id.refreshLayout)).autoRefresh();
        RecyclerView rows = list(list, com.seltevo.production.R.id.mRvmyProductList, 1);
        row(rows, 0).findViewById(com.seltevo.production.R.id.item_layout).performClick();
        Intent open = shadowOf(reports).getNextStartedActivity();
        DisasterDetailActivity details = Robolectric.buildActivity(DisasterDetailActivity.class, open).setup().get();
        TestBackend.waitFor(() -> "果园霜冻".equals(details.mTvNewsTitle.getText().toString()), 10);
        assertEquals("烟台基地", details.mTvHappenPlace.getText().toString());
        assertEquals("病害", details.mTvTypeText.getText().toString());
    }

    // ---- J44 ----

    @Test
    public void j44PolicyIsListedAndShownSubsidyIsAppliedForApprovedAndShown() throws Exception {
        JsonObject policy = new JsonObject();
        policy.addProperty("name", "农机购置补贴");
        policy.addProperty("content", "购置农机补贴30%");
        policy.addProperty("status", 1);
        String policyId = TestBackend.SERVER.add("policy", policy).get("id").getAsString();
        PolicyListActivity policies = route("production/policy/add", PolicyListActivity.class);
        TestBackend.waitFor(() -> policies.mMRvmyProductList.getAdapter() != null && policies.mMRvmyProductList.getAdapter().getItemCount() == 1, 10);
        row(policies.mMRvmyProductList, 0).findViewById(com.seltevo.production.R.id.item_layout).performClick();
        PolicyDetailActivity policyDetails = started(policies, PolicyDetailActivity.class);
        TestBackend.waitFor(() -> "农机购置补贴".equals(policyDetails.mTvNewsTitle.getText().toString()), 10);

        SubsidyApprovalActivity subsidies = route("production/productionsubsidy/main", SubsidyApprovalActivity.class);
        subsidies.mLlBarMenu.getRightImage().performClick();
        SubsidyApplicationActivity apply = started(subsidies, SubsidyApplicationActivity.class);
        idle();
        type(apply.mLlMainLayout, 0, "拖拉机补贴");
        ((ViewGroup) apply.mLlMainLayout.getChildAt(1)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(P).performClick();
        type(apply.mLlMainLayout, 1, "3000");
        type(apply.mLlMainLayout, 2, "购置拖拉机一台");
        pickPicture(apply, "invoice.jpg");
        apply.mTvPushBt.performClick();
        TestBackend.waitFor(apply::isFinishing, 15);
        JsonObject subsidy = last("subsidy");
        assertEquals(policyId, subsidy.get("policyId").getAsString());
        assertEquals("0", subsidy.get("status").getAsString());

        // the manager approves it
        Intent asManager = new Intent(app, SubsidyApprovalActivity.class).putExtra("from", "manager");
        SubsidyApprovalActivity review = Robolectric.buildActivity(SubsidyApprovalActivity.class, asManager).setup().get();
        RecyclerView waiting = list(review.getSupportFragmentManager().getFragments().get(1), com.seltevo.production.R.id.mRvmyProductList, 1);
        row(waiting, 0).findViewById(com.seltevo.production.R.id.item_layout).performClick();
        SubsidyDetailActivity detail = started(review, SubsidyDetailActivity.class);
        TestBackend.waitFor(() -> detail.mBtnCommit.getVisibility() == View.VISIBLE, 10);
        assertEquals("拖拉机补贴", detail.mTvSubsidyTitle.getText().toString());
        detail.mBtnCommit.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(com.seltevo.production.R.id.ll_agree).performClick();
        sheet.findViewById(P).performClick();
        TestBackend.waitFor(detail::isFinishing, 10);
        assertEquals("1", last("subsidy").get("status").getAsString());

        SubsidyApprovalActivity mine = route("production/productionsubsidy/main", SubsidyApprovalActivity.class);
        RecyclerView passed = list(mine.getSupportFragmentManager().getFragments().get(0), com.seltevo.production.R.id.mRvmyProductList, 1);
        assertEquals("已通过", text(row(passed, 0), com.seltevo.production.R.id.tv_state_text));
    }

    // ---- J45 ----

    @Test
    public void j45FarmFeedbackWithPictureIsAddedAndListed() throws Exception {
        SharedPreHelper.setStringSF(app, Constant.SGY_GLOBAL_MISSION, "{\"commonData\":[{\"id\":1,\"name\":\"施肥\",\"num\":\"1\"}]}");
        SharedPreHelper.setStringSF(app, Constant.SGY_GLOBAL_OPERATIVE, "{\"commonData\":[{\"id\":2,\"name\":\"田间管理\",\"num\":\"2\"}]}");
        // the calendar task as the production page hands it on
        Intent open = new Intent(app, FarmFeedbackListActivity.class).putExtra("info", "{\"taskId\":\"77\",\"agendaId\":\"88\"}");
        FarmFeedbackListActivity feedbacks = Robolectric.buildActivity(FarmFeedbackListActivity.class, open).setup().get();
        idle();
        feedbacks.ll_barMenu.getRightText().performClick();
        AddFarmFeedbackActivity add = started(feedbacks, AddFarmFeedbackActivity.class);
        add.framItemView.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(P).performClick();
        add.selectItemView3.findViewById(android.xdzs.com.customview.R.id.tv_name).performClick();
        Dialog events = ShadowDialog.getLatestDialog();
        RecyclerView choices = events.findViewById(android.xdzs.com.customview.R.id.CheckboxList);
        row(choices, 0).findViewById(android.xdzs.com.customview.R.id.scb_checkbox).performClick();
        events.findViewById(android.xdzs.com.customview.R.id.tv_confirm).performClick();
        type(add.ll_main_layout_start, 0, "已追施有机肥");
        pickPicture(add, "field.jpg");
        add.tv_push_bt.performClick();
        TestBackend.waitFor(add::isFinishing, 15);
        JsonObject feedback = last("farmfeedback");
        assertEquals("77", feedback.get("taskId").getAsString());
        assertEquals("2", feedback.get("eventType").getAsString());
        assertTrue(TestBackend.SERVER.file(feedback.get("imgUrl").getAsString()) != null);

        feedbacks.refreshLayout.autoRefresh();
        TestBackend.waitFor(() -> feedbacks.mRvReplayList.getAdapter().getItemCount() == 1, 10);
        assertEquals("已追施有机肥", text(row(feedbacks.mRvReplayList, 0), com.seltevo.production.R.id.tv_content));
    }

    // ---- steps ----

    private <T extends Activity> T route(String hostAndPath, Class<T> page) {
        Router.with(home).hostAndPath(hostAndPath).navigate();
        T activity = started(home, page);
        idle();
        return activity;
    }

    static <T extends Activity> T started(Activity from, Class<T> page) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        TestBackend.waitFor(() -> true, 1);
    }

    private void category(int id, String name, String pid) {
        for (JsonObject have : TestBackend.SERVER.rows("syscategory")) {
            if (have.get("id").getAsInt() == id) {
                return;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("pid", pid);
        TestBackend.SERVER.add("syscategory", c);
    }

    /** Picks the first category under the first top one and confirms. */
    static void pickCategory(SelectCategotyListActivity categories) {
        TestBackend.waitFor(() -> categories.mRvmyProductList.getAdapter() != null && categories.mRvmyProductList.getAdapter().getItemCount() == 1, 10);
        View apple = row(categories.mRvmyProductList, 0);
        // the picker keeps the last pick of the session checked
        if (!((CompoundButton) apple.findViewById(com.seltevo.production.R.id.cb_select)).isChecked()) {
            apple.findViewById(com.seltevo.production.R.id.ll_category_parent).performClick();
        }
        categories.mLlBarMenu.getRightText().performClick();
        idle();
    }

    static void pickPicture(Activity activity, String name) throws Exception {
        File picture = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).forResult(10086);
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
    }

    /** Types into the index-th text field of a form. */
    static void type(ViewGroup form, int index, String text) {
        List<EditText> edits = new ArrayList<>();
        edits(form, edits);
        edits.get(index).setText(text);
    }

    private static void edits(View v, List<EditText> out) {
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                edits(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    static void clickText(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                idle();
                return;
            }
        }
        fail("no " + text);
    }

    /** The list of a page once it holds n rows. */
    static RecyclerView list(Fragment page, int id, int n) {
        RecyclerView rv = page.getView().findViewById(id);
        TestBackend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n, 10);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static View child(android.widget.ExpandableListView list) {
        return list.getExpandableListAdapter().getChildView(0, 0, true, null, list)
                .findViewById(com.seltevo.production.R.id.ll_item);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int status(String kind) {
        return last(kind).get("status").getAsInt();
    }

    private static JsonObject byId(String kind, String id) {
        for (JsonObject r : TestBackend.SERVER.rows(kind)) {
            if (r.get("id").getAsString().equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** The row of a list whose tv_title reads title, or null. */
    static View rowWithTitle(RecyclerView rv, String title) {
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = row(rv, i);
            if (title.equals(text(row, com.seltevo.production.R.id.tv_title))) {
                return row;
            }
        }
        return null;
    }

    /** The newest record of a kind. */
    private static JsonObject last(String kind) {
        List<JsonObject> rows = TestBackend.SERVER.rows(kind);
        return rows.get(rows.size() - 1);
    }
}
