/*
 * Robolectric tests of the producer's service jobs J38 to J45, each driving real screens against
 * TestBackend's stub server. Before each test a producer logs in, a unit list is cached in shared
 * preferences, and a bare Activity is set up to serve as the context that routes start from. A
 * test opens a page by route or from the home, fills its form through the type, pick and
 * pickCategory steps, taps buttons by the word they show, and takes each new screen with
 * started(from, page), which checks the class of the next intent before building the activity.
 * Outcomes are checked on the screens and in the server's rows through last and byId. The steps at
 * the end wait by way of TestBackend.waitFor, and draw frames or send touch events where a screen
 * must slide, be dragged or be swiped.
 */
package com.seltevo.production.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.networklib.widget.CustomNavigatorBar;
import com.seltevo.production.ui.fragment.MainMarketFragment;
import com.xiaojinzi.component.impl.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The producer's service jobs (J38-J45) as the app starts them: through the production routes
 * (or the intent the starting screen builds), against the stub server; rows are opened by their text
 * and buttons by their word where they show on the screen (Touch), and the results are read back
 * from the screens and from the server's records.
 */
@RunWith(RobolectricTestRunner.class)
public class ProducerServicesJobsTest {

    /** The app's requests under way end while it is there (see TestBackend.finishRequests). */
    @After
    public void finishRequests() {
        TestBackend.finishRequests();
    }
    /**
     * The application, used for shared preferences, logins and resolving intents.
     */
    private Application app;
    /**
     * The user logged in for the test; j41 replaces it when it logs a second user in.
     */
    private LoginData.LoginResultInfo me;
    /**
     * A plain Activity, created and resumed, that route navigates from and whose shadow started
     * reads the next start from.
     */
    private Activity home;

    @Before
    public void logIn() {
        app = RuntimeEnvironment.getApplication();
        // Logs in a new producer, with the server's dictionaries seeded first if the server has
        // none.
        me = Producer.login();
        // One unit, 吨 with num 3, cached under the unit key; j42's unit pickers are asked for 吨,
        // which the server's 计量单位 dictionary does not hold.
        SharedPreHelper.setStringSF(app, Constant.SGY_GLOBAL_UNIT, "{\"commonData\":[{\"id\":3,\"name\":\"吨\",\"num\":\"3\"}]}");
        // setup takes the activity through create, start and resume, so routes can be started from
        // it.
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    // ---- J38 ----

    @Test
    public void j38DemandsAreListedOneIsOpenedChangedEnabledShownOnTheMarketAndCancelled() throws Exception {
        // Category 500 is a top level (pid "0") and 501 sits under it; pickCategory picks 苹果, so
        // demands and reports carry 501.
        category(500, "水果", "0");
        category(501, "苹果", "500");
        // the market page of the producer's home; its bar's button opens my demands
        MainActivity main = Producer.home();
        // mMainBnve is the home's bottom bar; frames then lets the pager slide the market page
        // into view before its fragment is looked for.
        Touch.tap(main.mMainBnve, "市场");
        frames(main);
        MainMarketFragment market = null;
        // The market fragment is taken from the home's fragments by type; with more than one
        // match, the last one in the list wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMarketFragment) {
                market = (MainMarketFragment) f;
            }
        }
        // The right image of the market page's bar opens my demands.
        Touch.tap(((CustomNavigatorBar) market.getView().findViewById(com.seltevo.production.R.id.ll_barMenu)).getRightImage());
        // started reads the next start from main, the activity the market fragment lives in.
        MyDemandListActivity mine = started(main, MyDemandListActivity.class);
        // The first supply has a picture, so its record is the one whose stored picture is checked
        // below.
        supply(mine, "红富士", true);
        JsonObject demand = last("demand");
        // demandType "1" is what a demand saved from this supply form carries.
        assertEquals("1", demand.get("demandType").getAsString());
        assertEquals("501", demand.get("productCategory").getAsString());
        // demandImgs holds comma-separated file names; the first must name a file the stub server
        // received.
        assertTrue(TestBackend.SERVER.file(demand.get("demandImgs").getAsString().split(",")[0]) != null);
        String id = demand.get("id").getAsString();
        // a second supply, saved with no pictures
        supply(mine, "苹果苗", false);
        // The second supply's id is kept so its status can be followed through enabling and
        // cancelling.
        String plainId = last("demand").get("id").getAsString();

        // my supply list holds both, my purchase list neither; a row opens its demand
        Fragment supplies = mine.getSupportFragmentManager().getFragments().get(0);
        ((SmartRefreshLayout) supplies.getView().findViewById(com.seltevo.production.R.id.refreshLayout)).autoRefresh();
        // The supply list is fragment 0 of my demands; list waits until it holds exactly the two
        // supplies.
        RecyclerView supply = list(supplies, com.seltevo.production.R.id.mRvMemberList, 2);
        // Fragment 1, the purchase list, is read at once and must be empty, since neither supply
        // is a purchase.
        assertEquals(0, ((RecyclerView) mine.getSupportFragmentManager().getFragments().get(1).getView()
                .findViewById(com.seltevo.production.R.id.mRvMemberList)).getAdapter().getItemCount());
        // The row is found by its product text, so the order the server returns them in does not
        // matter.
        Touch.tapRow(supply, rowWithText(supply, com.seltevo.production.R.id.tv_product, "红富士"), "红富士");
        AddDemandActivity shown = started(mine, AddDemandActivity.class);
        // A demand opened from its row shows as 查看需求; 编辑 must be tapped before its fields take
        // typing.
        assertEquals("查看需求", shown.ll_barMenu.getMidText().getText().toString());
        Touch.tap(shown.getWindow().getDecorView(), "编辑");
        // Field 0 of the form is the name; type counts text fields in view order.
        type(shown.ll_main_layout, 0, "红富士王");
        // The pictures are read before saving, so the check below can show that editing only the
        // name keeps them.
        String pictures = byId("demand", id).get("demandImgs").getAsString();
        Touch.tap(shown.getWindow().getDecorView(), "保存");
        TestBackend.waitFor(shown::isFinishing, 10);
        // byId reads the record by id, so the check holds whether the server updates the row in
        // place or not.
        assertEquals("红富士王", byId("demand", id).get("demandName").getAsString());
        assertEquals(pictures, byId("demand", id).get("demandImgs").getAsString());

        // the one with no pictures, opened again: enabled
        ((SmartRefreshLayout) supplies.getView().findViewById(com.seltevo.production.R.id.refreshLayout)).autoRefresh();
        // After the pull the list reloads from the server, so the row is awaited before its
        // position is looked up.
        TestBackend.waitFor(() -> rowWithText(supply, com.seltevo.production.R.id.tv_product, "苹果苗") >= 0, 10);
        Touch.tapRow(supply, rowWithText(supply, com.seltevo.production.R.id.tv_product, "苹果苗"), "苹果苗");
        AddDemandActivity again = started(mine, AddDemandActivity.class);
        Touch.tap(again.getWindow().getDecorView(), "启用需求");
        // 启用需求 asks for confirmation in a dialog; 确定 on the newest dialog sends it.
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestBackend.waitFor(() -> "启用成功！".equals(ShadowToast.getTextOfLatestToast()), 10);
        // Status 1 is the enabled state the test expects after the success toast.
        assertEquals(1, byId("demand", plainId).get("status").getAsInt());

        // the market's supply page lists the enabled demand; its row opens the details
        Fragment offers = market.getChildFragmentManager().getFragments().get(0);
        // The market's supply page is the first child fragment of the market fragment.
        SmartRefreshLayout refresh = offers.getView().findViewById(com.seltevo.production.R.id.refreshLayout);
        refresh.autoRefresh();
        // Exactly one row is awaited: the demand enabled above.
        RecyclerView offered = list(offers, com.seltevo.production.R.id.mRvMemberList, 1);
        Touch.tapRow(offered, 0, "苹果苗");
        // The details screen is started from the market fragment, so its start is read from main.
        DemandDetailsActivity details = started(main, DemandDetailsActivity.class);
        // The category text is filled in after the details load; it reads the name of category
        // 501.
        TestBackend.waitFor(() -> "苹果".equals(details.tv_category.getText().toString()), 10);
        assertEquals("苹果苗", details.tv_name.getText().toString());

        // cancelled: off the market
        Touch.tap(again.getWindow().getDecorView(), "停用需求");
        // The page opened earlier is still there, so its 停用需求 is tapped and confirmed in the
        // newest dialog.
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestBackend.waitFor(() -> "取消成功！".equals(ShadowToast.getTextOfLatestToast()), 10);
        // Status 2 is the state expected once the demand is cancelled.
        assertEquals(2, byId("demand", plainId).get("status").getAsInt());
        // pulled down again, an empty market page: the list gives way to the empty view
        TestBackend.waitFor(() -> {
            // The pull is repeated on every try, since a pull can start before the cancelled state
            // reaches the list.
            refresh.autoRefresh();
            return refresh.getVisibility() == View.INVISIBLE;
        }, 10);
    }

    @Test
    public void j38MarketAndPricePagesListThePrices() {
        // A price row with status 1; the price page is expected to list it.
        JsonObject price = new JsonObject();
        price.addProperty("sysCatName", "苹果");
        price.addProperty("marketName", "烟台批发市场");
        price.addProperty("price", "4.2");
        price.addProperty("status", 1);
        TestBackend.SERVER.add("marketprice", price);
        MarketControlListActivity market = route("production/marketcontrol/main", MarketControlListActivity.class);
        // Fragment 1 of the market control page is the price page; fragment 0 is not read here.
        Fragment prices = market.getSupportFragmentManager().getFragments().get(1);
        // list waits until exactly one row is in, the price seeded above.
        RecyclerView rows = list(prices, com.seltevo.production.R.id.mRvMemberList, 1);
        assertEquals("苹果", text(row(rows, 0), com.seltevo.production.R.id.tv_product_name));
        assertEquals("4.2", text(row(rows, 0), com.seltevo.production.R.id.tv_price));
    }

    // ---- J39 ----

    @Test
    public void j39QuestionWithPictureIsListedOpenedAndAnswered() throws Exception {
        // route navigates from the bare activity and idles, so the page's first load has run
        // before it is used.
        QuestionManagerActivity questions = route("production/sysadviceservice/main", QuestionManagerActivity.class);
        Touch.tap(questions.getWindow().getDecorView(), "提问");
        AddQuestionActivity add = started(questions, AddQuestionActivity.class);
        // The question form lives in a fragment of the add page; its fields are read from that
        // fragment's view.
        View form = add.addQuestionFragment.getView();
        ((EditText) form.findViewById(com.seltevo.production.R.id.et_title)).setText("黄叶");
        ((EditText) form.findViewById(com.seltevo.production.R.id.et_content)).setText("叶子发黄怎么办");
        Screens.pickPicture(add);
        // with a picture too, the form's checks come first: no type chosen, nothing is sent
        int before = TestBackend.SERVER.rows("question").size();
        Touch.tap(form, "提交");
        // idle lets the posted toast show before it is read.
        idle();
        assertEquals("请选择咨询类型！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(before, TestBackend.SERVER.rows("question").size());
        Touch.tap(form, "咨询类型");
        // The type picker opens with a choice already on it; 确定 takes that choice.
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Touch.tap(form, "提交");
        // Submitting asks for confirmation; the second 确定 sends the question and its picture.
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // 15 seconds are allowed here, more than elsewhere, since the picture is uploaded with the
        // form.
        TestBackend.waitFor(add::isFinishing, 15);
        List<JsonObject> all = TestBackend.SERVER.rows("question");
        JsonObject question = all.get(all.size() - 1);
        // The question is filed under the logged-in producer's id.
        assertEquals(me.id, question.get("questionUserId").getAsString());
        assertTrue(TestBackend.SERVER.file(question.get("fileUrl").getAsString()) != null);

        // the question's row opens its details
        Fragment asked = questions.getSupportFragmentManager().getFragments().get(0);
        ((SmartRefreshLayout) asked.getView().findViewById(com.seltevo.production.R.id.refreshLayout)).autoRefresh();
        // Fragment 0 is the producer's own questions; one row is awaited after the pull.
        RecyclerView rows = list(asked, com.seltevo.production.R.id.mRvList, 1);
        Touch.tapRow(rows, 0, "黄叶");
        // The details are read from questions, the page the list's fragment belongs to.
        QuestionDetailsActivity details = started(questions, QuestionDetailsActivity.class);
        // The content loads after the screen is built, so the title and picture grid are read once
        // it is in.
        TestBackend.waitFor(() -> details.tv_content.getText().length() > 0, 10);
        assertEquals("黄叶", details.tv_title.getText().toString());
        // The picture grid shows because the question was stored with a picture.
        assertEquals(View.VISIBLE, details.nineGridImageView.getVisibility());

        // an expert answers
        LoginData.LoginResultInfo expert = TestBackend.loginAs(app, Producer.CATEGORY);
        // Logging the second user in makes the reply come from that user; tapField finds the reply
        // row by its hint 写回复.
        Producer.tapField(details.getWindow().getDecorView(), "写回复");
        // idle lets the comment dialog show before it is taken as the newest one.
        idle();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(com.seltevo.aac.R.id.common_comment_edit)).setText("多施氮肥");
        Touch.tap(comment.getWindow().getDecorView(), "发送");
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The reply list holds one row once the reply has been saved and reloaded.
        TestBackend.waitFor(() -> details.mRvReplayList.getAdapter().getItemCount() == 1, 10);
        JsonObject answer = TestBackend.SERVER.rows("answer").get(TestBackend.SERVER.rows("answer").size() - 1);
        // The answer is filed under the replying user and addressed to the question's owner, me.
        assertEquals(expert.id, answer.get("answerUserId").getAsString());
        assertEquals(me.id, answer.get("replayUserId").getAsString());
        assertEquals("多施氮肥", text(row(details.mRvReplayList, 0), com.seltevo.production.R.id.tv_content));

        // the expert finds it under the questions he answered
        QuestionManagerActivity his = route("production/sysadviceservice/main", QuestionManagerActivity.class);
        // Fragment 1 of the page opened under the replying user's login is awaited to hold exactly
        // that one question.
        list(his.getSupportFragmentManager().getFragments().get(1), com.seltevo.production.R.id.mRvList, 1);
    }

    @Test
    public void j39ConversationListShowsItsBar() {
        // Built with no intent; the bar's title is set by the page itself.
        ConversationListActivity conversations = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        assertEquals("会话列表", conversations.ll_barMenu.getMidText().getText().toString());
        Touch.tap(conversations.ll_barMenu.getLeftImageView());
        // The left image of the bar closes the page.
        assertTrue(conversations.isFinishing());
    }

    // ---- J40 ----

    @Test
    public void j40TwoExpertCategoriesAreAddedListedEditedSwitchedAndDeleted() {
        // my experts' menu: 专家分类
        ExpertUserListActivity experts = route("production/expertuser/home", ExpertUserListActivity.class);
        // The bar's right image opens a menu; tv_add_category opens the category list.
        Touch.tap(experts.ll_barMenu.getRightImage());
        Touch.tap(experts.tv_add_category);
        ExpertCategoryActivity categories = started(experts, ExpertCategoryActivity.class);
        // Each name goes through its own add page, which must finish before the next one is
        // opened.
        for (String name : new String[]{"果树专家", "蔬菜专家"}) {
            Touch.tap(categories.getWindow().getDecorView(), "添加");
            AddExpertCategoryActivity add = started(categories, AddExpertCategoryActivity.class);
            type(add.ll_main_layout, 0, name);
            Touch.tap(add.getWindow().getDecorView(), "保存");
            TestBackend.waitFor(add::isFinishing, 10);
        }
        // pulled down: both listed, each row shown on the screen
        categories.refreshLayout.autoRefresh();
        // The list is pulled, so both categories are loaded from the server before any row is
        // read.
        TestBackend.waitFor(() -> categories.mRvHouseList.getAdapter().getItemCount() == 2, 10);
        Touch.tapRow(categories.mRvHouseList, 0, "果树专家");
        Touch.tapRow(categories.mRvHouseList, 1, "蔬菜专家");
        // The server's first expertCategory row is the first one added, 果树专家, the one edited,
        // switched and deleted below.
        String id = TestBackend.SERVER.rows("expertCategory").get(0).get("id").getAsString();

        // 更多 on row 0 opens a sheet; 修改 on it opens the add page again with the category filled
        // in.
        Touch.tapRow(categories.mRvHouseList, 0, "更多");
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修改");
        AddExpertCategoryActivity edit = started(categories, AddExpertCategoryActivity.class);
        type(edit.ll_main_layout, 0, "果蔬专家");
        Touch.tap(edit.getWindow().getDecorView(), "保存");
        TestBackend.waitFor(edit::isFinishing, 10);
        // After saving, the list reloads; the row is awaited by its new title.
        TestBackend.waitFor(() -> rowWithTitle(categories.mRvHouseList, "果蔬专家") != null, 10);

        Touch.tap(rowWithTitle(categories.mRvHouseList, "果蔬专家"), "更多");
        // state_check in the sheet switches the category's state; the row then reads 已停用 and the
        // record's status turns to 2.
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(com.seltevo.production.R.id.state_check));
        TestBackend.waitFor(() -> "已停用".equals(text(rowWithTitle(categories.mRvHouseList, "果蔬专家"), com.seltevo.production.R.id.tv_supplier_status)), 10);
        assertEquals(2, byId("expertCategory", id).get("status").getAsInt());

        Touch.tap(rowWithTitle(categories.mRvHouseList, "果蔬专家"), "更多");
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // Deleting asks for confirmation first; 确定 on the newest dialog sends it.
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // byId gives null once the record is gone, so the wait ends when the server no longer
        // holds the id.
        TestBackend.waitFor(() -> byId("expertCategory", id) == null, 10);
        TestBackend.waitFor(() -> rowWithTitle(categories.mRvHouseList, "果蔬专家") == null, 10);
        // The other category stays listed after the delete.
        assertTrue(rowWithTitle(categories.mRvHouseList, "蔬菜专家") != null);
    }

    @Test
    public void j40SystemExpertsAreListedOneBecomesMyExpertIsEditedShownAndChattedWith() {
        JsonObject cat = new JsonObject();
        cat.addProperty("typeName", "植保专家");
        cat.addProperty("parentId", 0);
        // The category's id is taken from the server's answer and given to both experts and to the
        // form's check.
        int catId = TestBackend.SERVER.add("expertCategory", cat).get("id").getAsInt();
        // One account of type "2" is shared by both experts; its id is the chat target checked
        // later.
        JsonObject account = TestBackend.SERVER.addAccount("expert_wang", "pw123456", "2");
        // Both experts get fixed ids, 900 and 901, with expertId equal to id, so the saved record
        // can be checked for 900.
        for (String[] e : new String[][]{{"900", "王教授", "农科院"}, {"901", "李研究员", "植保站"}}) {
            JsonObject sys = new JsonObject();
            sys.addProperty("id", Integer.parseInt(e[0]));
            sys.addProperty("expertId", Integer.parseInt(e[0]));
            sys.addProperty("typeId", catId);
            sys.addProperty("nickName", e[1]);
            sys.addProperty("phone", "13800000000");
            sys.addProperty("employmentUnit", e[2]);
            sys.add("userId", account.get("id"));
            TestBackend.SERVER.add("sysexpert", sys);
        }

        // my experts' menu: 添加专家, the system library: its two experts listed, one opened
        ExpertUserListActivity mine = route("production/expertuser/home", ExpertUserListActivity.class);
        Touch.tap(mine.ll_barMenu.getRightImage());
        Touch.tap(mine.tv_add_expert);
        ExpertSysUserListActivity system = started(mine, ExpertSysUserListActivity.class);
        // Both experts share one category, so the library shows one group.
        TestBackend.waitFor(() -> system.mExplistview.getExpandableListAdapter().getGroupCount() == 1, 10);
        // A height above zero shows the second expert's row is laid out inside the group, not only
        // present.
        assertTrue(Touch.text(system.mExplistview, "李研究员").getHeight() > 0);
        Touch.tap(system.mExplistview, "王教授");
        // The first expert's row opens the details of a system expert, with its unit shown.
        ExpertUserDetailsActivity sysDetails = started(system, ExpertUserDetailsActivity.class);
        assertEquals("农科院", sysDetails.tv_unit.getText().toString());
        Touch.tap(sysDetails.getWindow().getDecorView(), "添加到专家库");
        AddOrUpdateMyExpertActivity add = started(sysDetails, AddOrUpdateMyExpertActivity.class);
        // idle lets the form's category choices load before the picker is opened.
        idle();
        // The label is matched with its colon, as the form shows it.
        Touch.tap(add.ll_main_layout, "添加专家分类:");
        Producer.pick("植保专家");
        // Field 0 is the alias saved for my expert; the edit below changes it and checks
        // aliasName.
        type(add.ll_main_layout, 0, "王老师");
        Touch.tap(add.getWindow().getDecorView(), "保存");
        TestBackend.waitFor(add::isFinishing, 10);
        JsonObject myExpert = last("selfexpert");
        // The saved record links to the system expert's id and to the category picked.
        assertEquals("900", myExpert.get("expertId").getAsString());
        assertEquals("" + catId, myExpert.get("category").getAsString());

        ExpertUserListActivity again = route("production/expertuser/home", ExpertUserListActivity.class);
        // My experts' list is reopened so it loads the new record; it groups them by category.
        TestBackend.waitFor(() -> again.mExplistview.getExpandableListAdapter().getGroupCount() == 1, 10);
        // The group is tapped to open it before the expert's row, by its alias, can be tapped.
        Touch.tap(again.mExplistview, "植保专家");
        Touch.tap(again.mExplistview, "王老师");
        ExpertUserDetailsActivity details = started(again, ExpertUserDetailsActivity.class);
        assertEquals("王老师", details.tvUserName.getText().toString());
        // For an expert already in my library the button reads 编  辑, two spaces inside, and it is
        // tapped by that exact text below.
        assertEquals("编  辑", details.tv_add.getText().toString());

        // a chat through the IM kit's intent, answered by the conversation screen
        Touch.tap(details.getWindow().getDecorView(), "在线沟通");
        // The chat is started by an intent that names no class; the package manager resolves it.
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        // The screen is built from the resolved intent itself, so its title comes from the
        // intent's data.
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        assertEquals("王老师", conversation.ll_barMenu.getMidText().getText().toString());
        // The chat's targetId is the account the experts were linked to.
        assertEquals(account.get("id").getAsString(), chat.getData().getQueryParameter("targetId"));

        Touch.tap(details.getWindow().getDecorView(), "编  辑");
        AddOrUpdateMyExpertActivity edit = started(details, AddOrUpdateMyExpertActivity.class);
        idle();
        // Field 0 again holds the alias; after saving, the newest selfexpert record carries the
        // shortened alias.
        type(edit.ll_main_layout, 0, "王老");
        Touch.tap(edit.getWindow().getDecorView(), "保存");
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
        // The category's id is read back from the server as a string, the form in which it is
        // compared below.
        String catId = TestBackend.SERVER.add("ask", cat).get("id").getAsString();
        // the topic's expert: a user of his own; the producer asks
        LoginData.LoginResultInfo expert = TestBackend.loginAs(app, Producer.CATEGORY);
        LoginData.LoginInfo expertLogin = CommDateGlobal.getLoginInfo(app);
        // A fresh producer login replaces the topic's user, so the question is asked by someone
        // else.
        me = Producer.login();
        JsonObject server = new JsonObject();
        server.addProperty("catId", catId);
        // The service record ties the topic's category to the serving user, with status 1.
        server.addProperty("userId", expert.id);
        server.addProperty("userName", "李技术员");
        server.addProperty("status", 1);
        TestBackend.SERVER.add("askcatserviceuser", server);

        OnlineAskManagerActivity ask = route("production/openonlineask/main", OnlineAskManagerActivity.class);
        Fragment topics = ask.getSupportFragmentManager().getFragments().get(0);
        // The servers are listed in fragment 0 in the view with id tab_strategy; one row is
        // awaited.
        RecyclerView servers = list(topics, com.seltevo.production.R.id.tab_strategy, 1);
        assertEquals("李技术员", text(row(servers, 0), com.seltevo.production.R.id.tv_name));
        // 咨询 on the server's row opens the question form titled 咨询留言.
        Touch.tapRow(servers, 0, "咨询");
        AddQuestionActivity add = started(ask, AddQuestionActivity.class);
        assertEquals("咨询留言", add.ll_barMenu.getMidText().getText().toString());
        View form = add.addQuestionFragment.getView();
        ((EditText) form.findViewById(com.seltevo.production.R.id.et_title)).setText("苹果疏花");
        ((EditText) form.findViewById(com.seltevo.production.R.id.et_content)).setText("何时疏花最好");
        Touch.tap(form, "咨询类型");
        // The first 确定 takes the type picker's current choice; the second one confirms the submit.
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Touch.tap(form, "提交");
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestBackend.waitFor(add::isFinishing, 10);
        JsonObject question = TestBackend.SERVER.rows("question").get(TestBackend.SERVER.rows("question").size() - 1);
        // The question is stored with the topic's category as its questionType.
        assertEquals(catId, question.get("questionType").getAsString());

        // the history page: one tab per category, its questions
        Touch.tap(ask.mTablayout, "咨询历史");
        // Fragment 1 is the history page; it builds one child fragment per category, here exactly
        // one.
        Fragment history = ask.getSupportFragmentManager().getFragments().get(1);
        TestBackend.waitFor(() -> history.getChildFragmentManager().getFragments().size() == 1, 10);
        Fragment asked = history.getChildFragmentManager().getFragments().get(0);
        ((SmartRefreshLayout) asked.getView().findViewById(com.seltevo.production.R.id.refreshLayout)).autoRefresh();
        RecyclerView rows = list(asked, com.seltevo.production.R.id.mRvList, 1);
        // The history's one row is the question just asked.
        assertEquals("苹果疏花", text(row(rows, 0), com.seltevo.production.R.id.tv_title));

        // the expert finds it under @回复我的
        CommDateGlobal.setLoginInfo(app, expertLogin);
        // Both the login info and the login result are put back, so the app acts as the topic's
        // user again.
        CommDateGlobal.setLoginResultInfo(app, expert);
        QuestionManagerActivity his = route("production/sysadviceservice/main", QuestionManagerActivity.class);
        Touch.tap(his.getWindow().getDecorView(), "@回复我的");
        // The tab 回复我的 selects fragment 2, which is awaited to hold this one question.
        RecyclerView toHim = list(his.getSupportFragmentManager().getFragments().get(2), com.seltevo.production.R.id.mRvList, 1);
        assertEquals("苹果疏花", text(row(toHim, 0), com.seltevo.production.R.id.tv_title));
    }

    // ---- J42 ----

    @Test
    public void j42InfoReportWithPictureIsListedEditedAndReported() throws Exception {
        category(500, "水果", "0");
        category(501, "苹果", "500");
        InfoReportActivity reports = route("production/productionreport/main", InfoReportActivity.class);
        // The bar's right image opens the add form; categories 500 and 501 are seeded so
        // pickCategory can pick 501.
        Touch.tap(reports.mLlBarMenu.getRightImage());
        AddInfoReportActivity add = started(reports, AddInfoReportActivity.class);
        // Field 0 of the main layout is the product name.
        type(add.mLlMainLayout, 0, "红富士");
        Touch.tap(add.getWindow().getDecorView(), "产品分类");
        pickCategory(started(add, SelectCategotyListActivity.class));
        add.mEtScale.setText("10");
        // The scale row's unit picker offers the unit cached in logIn; the produce row below picks
        // the same unit.
        Producer.tapField(add.mLlScaleUnit, "单位");
        Producer.pick("吨");
        add.mEtProduce.setText("5");
        Producer.tapField(add.mLlProduce, "单位");
        Producer.pick("吨");
        Touch.tap(add.mLlBottomLayout, "上市时间");
        // The date dialog opens with a date set; 确定 takes it.
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The bottom layout's own fields are counted from 0, apart from those of the main layout.
        type(add.mLlBottomLayout, 0, "烟台基地");
        type(add.mLlBottomLayout, 1, "脆甜");
        Screens.pickPicture(add);
        Touch.tap(add.getWindow().getDecorView(), "保存");
        // 15 seconds cover the picture's upload with the form.
        TestBackend.waitFor(add::isFinishing, 15);
        JsonObject report = last("inforeport");
        // catId is 501 and cover names a file the stub server holds.
        assertEquals("501", report.get("catId").getAsString());
        assertTrue(TestBackend.SERVER.file(report.get("cover").getAsString()) != null);

        // The list is the first child fragment of the first page of the reports screen.
        Fragment all = reports.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        ((SmartRefreshLayout) all.getView().findViewById(com.seltevo.production.R.id.refreshLayout)).autoRefresh();
        RecyclerView rows = list(all, com.seltevo.production.R.id.mRvmyProductList, 1);
        Touch.tapRow(rows, 0, "红富士");
        // The row opens the same add page in view mode; 编辑 makes it editable.
        AddInfoReportActivity shown = started(reports, AddInfoReportActivity.class);
        Touch.tap(shown.getWindow().getDecorView(), "编辑");
        type(shown.mLlMainLayout, 0, "红富士2号");
        Touch.tap(shown.getWindow().getDecorView(), "保存");
        TestBackend.waitFor(shown::isFinishing, 10);
        // With one report on the server, last() reads that same record after the edit.
        assertEquals("红富士2号", last("inforeport").get("name").getAsString());
    }

    // ---- J43 ----

    @Test
    public void j43DisasterIsReportedListedAndShown() throws Exception {
        // A top-level report category whose name the disaster form offers in its type picker.
        JsonObject type = new JsonObject();
        type.addProperty("name", "病害");
        type.addProperty("pid", 0);
        TestBackend.SERVER.add("reportcat", type);
        InfoReportActivity reports = route("production/productionreport/main", InfoReportActivity.class);
        // The 灾情病害 tab is selected and frames lets it slide in, so the bar's right image then
        // opens the disaster form.
        Touch.tap(reports.getWindow().getDecorView(), "灾情病害");
        frames(reports);
        Touch.tap(reports.mLlBarMenu.getRightImage());
        DisasterReportActivity add = started(reports, DisasterReportActivity.class);
        // Fields are counted across the whole main layout: 0 the title, 1 the place, 2 the
        // content.
        type(add.mLlMainLayout, 0, "果园霜冻");
        Touch.tap(add.mLlMainLayout, "灾情类型");
        Producer.pick("病害");
        type(add.mLlMainLayout, 1, "烟台基地");
        Touch.tap(add.mLlMainLayout, "发生时间");
        // The time dialog opens with a time set; 确定 takes it.
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(add.mLlMainLayout, 2, "花期受冻");
        Screens.pickPicture(add);
        // This form is sent by its 确定 button, not by 保存.
        Touch.tap(add.getWindow().getDecorView(), "确定");
        TestBackend.waitFor(add::isFinishing, 15);
        JsonObject disaster = last("report");
        assertEquals("花期受冻", disaster.get("content").getAsString());
        assertTrue(TestBackend.SERVER.file(disaster.get("cover").getAsString()) != null);

        // The disaster list is the first child fragment of page 1 of the reports screen.
        Fragment list = reports.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments().get(0);
        ((SmartRefreshLayout) list.getView().findViewById(com.seltevo.production.R.id.refreshLayout)).autoRefresh();
        RecyclerView rows = list(list, com.seltevo.production.R.id.mRvmyProductList, 1);
        Touch.tapRow(rows, 0, "果园霜冻");
        // The start is read straight from the reports screen's shadow and built without the class
        // check started() makes.
        Intent open = shadowOf(reports).getNextStartedActivity();
        DisasterDetailActivity details = Robolectric.buildActivity(DisasterDetailActivity.class, open).setup().get();
        // The details load after the screen is built; the title is awaited before place and type
        // are read.
        TestBackend.waitFor(() -> "果园霜冻".equals(details.mTvNewsTitle.getText().toString()), 10);
        assertEquals("烟台基地", details.mTvHappenPlace.getText().toString());
        assertEquals("病害", details.mTvTypeText.getText().toString());
    }

    // ---- J44 ----

    @Test
    public void j44PolicyIsListedAndShownSubsidyIsAppliedForApprovedAndShown() throws Exception {
        // A policy with status 1, the state in which it is expected to be listed and offered as a
        // subsidy type.
        JsonObject policy = new JsonObject();
        policy.addProperty("name", "农机购置补贴");
        policy.addProperty("content", "购置农机补贴30%");
        policy.addProperty("status", 1);
        String policyId = TestBackend.SERVER.add("policy", policy).get("id").getAsString();
        // The list opens on the route ending in policy/add, as the app names it.
        PolicyListActivity policies = route("production/policy/add", PolicyListActivity.class);
        // The adapter may still be null while the first load runs, hence both checks.
        TestBackend.waitFor(() -> policies.mMRvmyProductList.getAdapter() != null && policies.mMRvmyProductList.getAdapter().getItemCount() == 1, 10);
        Touch.tapRow(policies.mMRvmyProductList, 0, "农机购置补贴");
        PolicyDetailActivity policyDetails = started(policies, PolicyDetailActivity.class);
        TestBackend.waitFor(() -> "农机购置补贴".equals(policyDetails.mTvNewsTitle.getText().toString()), 10);

        SubsidyApprovalActivity subsidies = route("production/productionsubsidy/main", SubsidyApprovalActivity.class);
        Touch.tap(subsidies.mLlBarMenu.getRightImage());
        SubsidyApplicationActivity apply = started(subsidies, SubsidyApplicationActivity.class);
        // idle lets the subsidy types load before the picker is opened.
        idle();
        type(apply.mLlMainLayout, 0, "拖拉机补贴");
        Touch.tap(apply.mLlMainLayout, "补贴类型");
        // The type is picked by the policy's name, which is what ties the subsidy's policyId to
        // the policy.
        Producer.pick("农机购置补贴");
        // Fields are counted across the main layout: 0 the title, 1 the amount, 2 the description.
        type(apply.mLlMainLayout, 1, "3000");
        type(apply.mLlMainLayout, 2, "购置拖拉机一台");
        Screens.pickPicture(apply);
        Touch.tap(apply.getWindow().getDecorView(), "提交");
        TestBackend.waitFor(apply::isFinishing, 15);
        JsonObject subsidy = last("subsidy");
        assertEquals(policyId, subsidy.get("policyId").getAsString());
        // A new application is stored with status "0", the waiting state that the 待审批 tab lists.
        assertEquals("0", subsidy.get("status").getAsString());

        // from the mine page's 补贴申请, the producer edits it while it waits: its picture dragged onto the
        // delete area, it is stored without one
        MainActivity main = Producer.home();
        // Producer.home logs in nothing new; the mine tab's page is taken from the adapter at
        // position 4.
        Touch.tap(main.findViewById(com.seltevo.production.R.id.right_icon), "我的");
        frames(main);
        Fragment minePage = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(com.seltevo.production.R.id.notification_background)).getAdapter()).getItem(4);
        // The entry may sit below the fold of the mine page, so it is scrolled to before the tap.
        Touch.tap(Touch.scrollTo(Touch.text(minePage.getView(), "补贴申请")));
        SubsidyApprovalActivity own = started(main, SubsidyApprovalActivity.class);
        Touch.tap(own.getWindow().getDecorView(), "待审批");
        frames(own);
        // 待审批 selects fragment 1, which is awaited to hold exactly the one application.
        Touch.tapRow(list(own.getSupportFragmentManager().getFragments().get(1), com.seltevo.production.R.id.mRvmyProductList, 1), 0, "拖拉机补贴");
        SubsidyDetailActivity ownDetail = started(own, SubsidyDetailActivity.class);
        // The edit button in the bar is awaited until it shows, which happens once the detail has
        // loaded.
        TestBackend.waitFor(() -> ownDetail.mLlBarMenu.getRightText().isShown(), 10);
        Touch.tap(ownDetail.mLlBarMenu, "编辑");
        SubsidyApplicationActivity edit = started(ownDetail, SubsidyApplicationActivity.class);
        // The picture is long-pressed and drawn down off the grid so the form drops it before the
        // submit.
        dragOffTheGrid(edit, edit.mLlMainLayout.findViewById(android.xdzs.com.customview.R.id.rcv_img));
        Touch.tap(edit.getWindow().getDecorView(), "提交");
        TestBackend.waitFor(edit::isFinishing, 15);
        // The edited record has no cover field at all once its only picture is removed.
        assertFalse(last("subsidy").has("cover"));

        // the manager approves it
        Intent asManager = new Intent(app, SubsidyApprovalActivity.class).putExtra("from", "manager");
        // The extra from=manager builds the same list screen as the manager sees it.
        SubsidyApprovalActivity review = Robolectric.buildActivity(SubsidyApprovalActivity.class, asManager).setup().get();
        Touch.tap(review.getWindow().getDecorView(), "待审批");
        frames(review);
        RecyclerView waiting = list(review.getSupportFragmentManager().getFragments().get(1), com.seltevo.production.R.id.mRvmyProductList, 1);
        Touch.tapRow(waiting, 0, "拖拉机补贴");
        SubsidyDetailActivity detail = started(review, SubsidyDetailActivity.class);
        // The commit button shows once the detail has loaded for the manager.
        TestBackend.waitFor(() -> detail.mBtnCommit.getVisibility() == View.VISIBLE, 10);
        assertEquals("拖拉机补贴", detail.mTvSubsidyTitle.getText().toString());
        Touch.tap(detail.getWindow().getDecorView(), "审批");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 通过 and 确定 are tapped on the same sheet, so the approval is sent from one dialog.
        Touch.tap(sheet, "通过");
        Touch.tap(sheet, "确定");
        TestBackend.waitFor(detail::isFinishing, 10);
        // Status "1" is the approved state; the producer's first tab then lists the row as 已通过.
        assertEquals("1", last("subsidy").get("status").getAsString());

        SubsidyApprovalActivity mine = route("production/productionsubsidy/main", SubsidyApprovalActivity.class);
        // Fragment 0 is awaited to hold exactly the one approved application.
        RecyclerView passed = list(mine.getSupportFragmentManager().getFragments().get(0), com.seltevo.production.R.id.mRvmyProductList, 1);
        assertEquals("已通过", text(row(passed, 0), com.seltevo.production.R.id.tv_state_text));
    }

    // ---- J45 ----

    @Test
    public void j45FeedbackIsAddedFromATaskRowOfTheCalendarAndListed() throws Exception {
        // A fresh producer is logged in; its user id is put on the task so the calendar lists the
        // task as its own.
        LoginData.LoginResultInfo producer = Producer.login();
        // The task begins and ends today, in the yyyy-MM-dd form of the record, so today's
        // calendar page shows it.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // add returns the new task's id, which the feedback must carry as agendaId.
        int task = Producer.add("farmcalendar", "{\"title\":\"巡园\",\"userId\":\"" + producer.user.id + "\",\"taskUserName\":\"张三\",\"eventColor\":\"#4CAF50\",\"beginDate\":\"" + today
                + "\",\"endDate\":\"" + today + "\",\"timeList\":[{\"beginTime\":\"08:00\",\"endTime\":\"09:00\"}]}");

        // the home's 生产排程 tab, its calendar page: today's task, its 添加反馈 button
        MainActivity main = Producer.home();
        BottomNavigationViewEx bar = main.findViewById(com.seltevo.production.R.id.right_icon);
        Touch.tap(bar, "生产排程");
        frames(main);
        // The 生产排程 tab's fragment is taken from the home's pager at position 1.
        Fragment planTab = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(com.seltevo.production.R.id.notification_background)).getAdapter()).getItem(1);
        Touch.tap(planTab.getView(), "任务计划");
        frames(main);
        // The calendar is item 1 of the pager inside the schedule page.
        Fragment calendar = ((FragmentPagerAdapter) ((ViewPager) planTab.getView().findViewById(com.seltevo.production.R.id.markerVp)).getAdapter()).getItem(1);
        // One row, the task, is awaited before the calendar is swiped.
        RecyclerView tasks = list(calendar, com.seltevo.production.R.id.recyclerView, 1);
        // the month leaves the day's tasks no room: swiped up, the calendar shows the week
        flingUp(calendar.getView().findViewById(com.seltevo.production.R.id.calendarView));
        Touch.tapRow(tasks, 0, "添加反馈");
        // The feedback page is read from the application's starts through Producer.started.
        AddFarmFeedbackActivity add = Producer.started(AddFarmFeedbackActivity.class);
        // idle lets the record types load before the picker is opened.
        idle();
        Touch.tap(add.getWindow().getDecorView(), "记录类型");
        Producer.pick("播种");
        // The activity field shows 请选择 while empty; it opens a dialog of checkboxes.
        Producer.tapField(add.selectItemView3, "请选择");
        Dialog events = ShadowDialog.getLatestDialog();
        RecyclerView choices = events.findViewById(android.xdzs.com.customview.R.id.CheckboxList);
        // The first checkbox in the dialog is checked before 确定; its type is the one asserted
        // below.
        Touch.tap(row(choices, 0).findViewById(android.xdzs.com.customview.R.id.scb_checkbox));
        Touch.tap(events.getWindow().getDecorView(), "确定");
        type(add.ll_main_layout_start, 0, "已追施有机肥");
        Screens.pickPicture(add);
        // 15 seconds cover the picture's upload with the form.
        Touch.tap(add.getWindow().getDecorView(), "提交");
        TestBackend.waitFor(add::isFinishing, 15);
        JsonObject feedback = last("farmfeedback");
        // The feedback is tied to the task's id, compared as text.
        assertEquals("" + task, feedback.get("agendaId").getAsString());
        assertEquals("1", feedback.get("eventType").getAsString()); // 种植, the first activity type of the server's dictionary
        assertTrue(TestBackend.SERVER.file(feedback.get("imgUrl").getAsString()) != null);

        // the row's 查看反馈 button: the task's feedback
        Touch.tapRow(tasks, 0, "查看反馈");
        // The list is awaited to hold exactly the one feedback saved above.
        FarmFeedbackListActivity feedbacks = Producer.started(FarmFeedbackListActivity.class);
        TestBackend.waitFor(() -> feedbacks.mRvReplayList.getAdapter().getItemCount() == 1, 10);
        assertEquals("已追施有机肥", text(row(feedbacks.mRvReplayList, 0), com.seltevo.production.R.id.tv_content));
    }

    // ---- steps ----

    private <T extends Activity> T route(String hostAndPath, Class<T> page) {
        // The router starts the page from home, so started can read the start from home's shadow.
        Router.with(home).hostAndPath(hostAndPath).navigate();
        T activity = started(home, page);
        // The idle after the start gives the page's first requests time to return.
        idle();
        return activity;
    }

    /**
     * Idles first so a start posted to the looper is made, then checks the intent's class, builds
     * the page with that intent so its extras reach it, and idles again for its first load.
     */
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
        // The condition holds at its first check, with a limit of 1; whatever waitFor runs before
        // it checks happens once.
        TestBackend.waitFor(() -> true, 1);
    }

    private void category(int id, String name, String pid) {
        // Returns early when the id is there already, so two calls with one id add a single row.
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

    /** A supply typed into the form that my demands' bar opens, with a picture or none, and saved. */
    static void supply(MyDemandListActivity mine, String name, boolean picture) throws Exception {
        // The bar's right image on my demands opens an empty demand form.
        Touch.tap(mine.mLlBarMenu.getRightImage());
        AddDemandActivity add = started(mine, AddDemandActivity.class);
        // Fields are counted across the main layout: 0 the name, 1 and 2 get 3.5 and 20, 3 and 4
        // get the place and the grade.
        type(add.ll_main_layout, 0, name);
        Touch.tap(add.ll_main_layout, "系统品类");
        pickCategory(started(add, SelectCategotyListActivity.class));
        type(add.ll_main_layout, 1, "3.5");
        type(add.ll_main_layout, 2, "20");
        // The unit label is matched with its colon; 千克 is one of the two entries of the server's
        // 计量单位 dictionary.
        Touch.tap(add.ll_main_layout, "供货单位:");
        Producer.pick("千克");
        type(add.ll_main_layout, 3, "烟台");
        type(add.ll_main_layout, 4, "一级果");
        if (picture) {
            // Without a picture the form is saved with none, as the second supply in j38 is.
            Screens.pickPicture(add);
        }
        Touch.tap(add.getWindow().getDecorView(), "保存");
        // 15 seconds cover a picture's upload; the form closes once saved.
        TestBackend.waitFor(add::isFinishing, 15);
    }

    /** Picks the first category under the first top one and confirms. */
    static void pickCategory(SelectCategotyListActivity categories) {
        // The adapter may still be null during the first load; exactly one top-level row is
        // expected.
        TestBackend.waitFor(() -> categories.mRvmyProductList.getAdapter() != null && categories.mRvmyProductList.getAdapter().getItemCount() == 1, 10);
        View apple = row(categories.mRvmyProductList, 0);
        // the picker keeps the last pick of the session checked
        if (!((CompoundButton) apple.findViewById(com.seltevo.production.R.id.cb_select)).isChecked()) {
            // The row is tapped only while unchecked, so it is checked in both cases before 确定.
            Touch.tap(apple, "苹果");
        }
        // 确定 sits in the page's bar; idle lets the result reach the form before the form is used.
        Touch.tap(categories.mLlBarMenu, "确定");
        idle();
    }

    /** Types into the index-th text field of a form. */
    static void type(ViewGroup form, int index, String text) {
        // Index i is the i-th EditText in depth-first child order, hidden fields included; an
        // index past the last field throws.
        List<EditText> edits = new ArrayList<>();
        edits(form, edits);
        edits.get(index).setText(text);
    }

    /**
     * An EditText is taken as a whole; only ViewGroups are searched further.
     */
    private static void edits(View v, List<EditText> out) {
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                edits(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The list of a page once it holds n rows. */
    static RecyclerView list(Fragment page, int id, int n) {
        // Waits for exactly n rows, not at least n, so a list that reaches n and grows past it
        // does not satisfy it.
        RecyclerView rv = page.getView().findViewById(id);
        TestBackend.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n, 10);
        return rv;
    }

    static View row(RecyclerView rv, int position) {
        // Rows are laid out through Touch.row, not through Producer.row.
        return Touch.row(rv, position);
    }

    /** The frames a phone draws for half a second: pages that slide into view get there. */
    static void frames(Activity screen) {
        View root = screen.getWindow().getDecorView();
        // Bitmap sizes are kept at 1 or more, since a bitmap cannot be created with a zero size
        // before the window is laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(
                Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        // 30 frames of 17 ms move the clock about 510 ms, drawing each frame so animations run as
        // they would on screen.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            root.draw(canvas);
        }
        idle();
    }

    /** A finger holding the grid's first picture, drawing it down past the grid onto the delete area, and letting go. */
    static void dragOffTheGrid(Activity screen, RecyclerView grid) {
        // Frames first, so the grid and its first picture are laid out and have a place in the
        // window.
        frames(screen);
        View picture = grid.getChildAt(0);
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        // The finger goes down in the middle of the first picture, in window coordinates.
        float x = at[0] + picture.getWidth() / 2f, y = at[1] + picture.getHeight() / 2f;
        View window = grid.getRootView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding longer than the long-press timeout, by 100 ms, lets the grid start the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Each of the ten steps moves a quarter of the grid's height down, the tenth lifting the
        // finger; a grid 400 px tall ends the drag 1000 px below the start.
        for (int step = 1; step <= 10; step++) {
            int action = step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y + step * grid.getHeight() / 4f, 0));
            // A draw after each move lets the dragged picture and the delete area follow the
            // finger.
            window.draw(canvas);
        }
        // Frames again so the drop and the grid's change settle before the form is submitted.
        frames(screen);
    }

    /** A finger swiping quickly up from the middle of the view, as on a phone. */
    private static void flingUp(View view) {
        // idle first so the view is laid out and its place in the window is known.
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of 30 px, 10 ms apart, then the lift 150 px above the start at 60 ms: about
        // 2.5 px per ms, fast enough to count as a fling.
        for (int i = 1; i <= 5; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y - 150, 0));
        idle();
    }

    static String text(View parent, int id) {
        // The view must exist and be a TextView; a missing id throws instead of giving null.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Ids are compared as text, so a number stored by the server matches the string kept by the
     * test; null when no row has the id.
     */
    private static JsonObject byId(String kind, String id) {
        for (JsonObject r : TestBackend.SERVER.rows(kind)) {
            if (r.get("id").getAsString().equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** The position of the row whose view with that id reads the text, or -1. */
    static int rowWithText(RecyclerView rv, int id, String text) {
        // Each row is laid out through row() before its text is read; a row without the view
        // throws.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            if (text.equals(text(row(rv, i), id))) {
                return i;
            }
        }
        return -1;
    }

    /** The row of a list whose tv_title reads title, or null. */
    static View rowWithTitle(RecyclerView rv, String title) {
        // Rows are laid out one by one; the first row whose tv_title matches is returned.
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
        // Newest means last in the order the server returns its rows; an empty kind throws.
        List<JsonObject> rows = TestBackend.SERVER.rows(kind);
        return rows.get(rows.size() - 1);
    }
}
