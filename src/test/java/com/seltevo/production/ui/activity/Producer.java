package com.seltevo.production.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltevo.aac.AppStart;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.comm.Constant;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.xiaojinzi.component.impl.Router;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the producer's job tests share: a producer logged in (user type "1"), the dictionaries the
 * forms pick from on the server, pages reached by route, and reading lists off the screen.
 */
final class Producer {
    static final String CATEGORY = "1";

    private Producer() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new producer logged in, with the server's dictionaries (the forms' choices) seeded once. */
    static LoginData.LoginResultInfo login() {
        dictionaries();
        return TestBackend.loginAs(app(), CATEGORY);
    }

    /** The server's dictionaries, the choices of the producer's and the storage's forms, seeded once. */
    static void dictionaries() {
        TestBackend.start();
        if (TestBackend.SERVER.rows("dict").isEmpty()) {
            dict("任务重要程度", "普通:0", "重要:1", "紧急:2");
            dict("任务周期", "单次:1", "每天:2");
            dict("农事任务类型", "播种:1", "施肥:2");
            dict("农事活动类型", "种植:1", "养殖:2");
            dict("计量单位", "千克:1", "袋:2");
            dict("货品用途", "种子:1", "加工:2", "化肥:3");
            dict("计量方式", "计数:1", "计重:2");
            dict("土地划分分类", "旱地:1", "水体:2");
            dict("地力等级", "一级:1", "二级:2");
            dict("酸碱度等级", "中性:1");
            dict("土壤容重等级", "适中:1");
            dict("土壤养分等级", "丰富:1");
            dict("微量元素等级", "充足:1");
            dict("水体等级", "一类:1");
            dict("策略类型", "时间策略:1", "条件策略:2");
            dict("策略判断条件", "大于:1", "小于:2");
            dict("策略执行条件", "开启:1", "关闭:0");
            dict("排程计划类型", "播种:1", "收获:2");
        }
    }

    private static void dict(String name, String... items) {
        JsonObject d = new JsonObject();
        d.addProperty("name", name);
        com.google.gson.JsonArray children = new com.google.gson.JsonArray();
        for (String item : items) {
            JsonObject c = new JsonObject();
            c.addProperty("name", item.split(":")[0]);
            c.addProperty("num", item.split(":")[1]);
            children.add(c);
        }
        d.add("childList", children);
        TestBackend.SERVER.add("dict", d);
    }

    static JsonObject json(String s) {
        return JsonParser.parseString(s).getAsJsonObject();
    }

    /** Adds a record of a kind to the server and gives back its id. */
    static int add(String kind, String record) {
        return TestBackend.SERVER.add(kind, json(record)).get("id").getAsInt();
    }

    /**
     * The producer's home from the app's start: the launcher, the remembered login, the main page's
     * menu entry to production/main that the back office gives.
     */
    static MainActivity openHome() {
        add("menu", "{\"name\":\"生产主页\",\"url\":\"production/main\",\"ismenu\":1,\"menuType\":\"kx0yfvih\"}");
        AppStart.tapMenu(AppStart.launch(CommDateGlobal.getLoginInfo(app())), "生产主页");
        return started(MainActivity.class);
    }

    /** The producer's home from the app's start, once its dictionaries are cached. */
    static MainActivity home() {
        MainActivity home = openHome();
        await(() -> !SharedPreHelper.getStringSF(home, Constant.SGY_GLOBAL_TASK_LEAVEL_TYPE).isEmpty());
        return home;
    }

    /** The page of a route, started by the router and shown. */
    static <T extends Activity> T route(String hostAndPath, Class<T> type) {
        Router.with(app()).hostAndPath(hostAndPath).navigate();
        return started(type);
    }

    /** The activity the app started last, created and shown. */
    static <T extends Activity> T started(Class<T> type) {
        TestBackend.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null, 10);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    private static final Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** The page comes back to the front, as when the page over it closes. */
    static void comeBack(Activity page) {
        CONTROLLERS.get(page).pause().resume();
    }

    private static final Map<Activity, Intent> REQUESTS = new HashMap<>();

    /** The page the given one started last for a result, created and shown. */
    static <T extends Activity> T startedForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult[] found = new ShadowActivity.IntentForResult[1];
        // the record of starts holds every start; the ones before this request are passed over
        await(() -> {
            for (ShadowActivity.IntentForResult r; found[0] == null && (r = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
                if (r.intent.getComponent() != null && type.getName().equals(r.intent.getComponent().getClassName())) {
                    found[0] = r;
                }
            }
            return found[0] != null;
        });
        ShadowActivity.IntentForResult request = found[0];
        T page = Robolectric.buildActivity(type, request.intent).setup().get();
        REQUESTS.put(page, request.intent);
        return page;
    }

    /** The result a page ended with, handed to the page that asked for it. */
    static void returnResult(Activity page, Activity to) {
        assertTrue("still open", page.isFinishing());
        shadowOf(to).receiveResult(REQUESTS.remove(page), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** Runs the main looper, its clock moving on, until the condition holds (10 s at most). */
    static void await(BooleanSupplier condition) {
        TestBackend.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        }, 10);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row's view at the position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the view with that id in each row. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            View v = row(list, i).findViewById(id);
            out.add(v == null ? null : ((TextView) v).getText().toString());
        }
        return out;
    }

    /** Every text shown under the view, in order. */
    static List<String> allTexts(View root) {
        List<String> out = new ArrayList<>();
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(allTexts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** Types into the first text field under the view. */
    static void type(View field, String text) {
        EditText edit = field instanceof EditText ? (EditText) field : first(field, EditText.class);
        edit.setText(text);
    }

    /** Taps the form row where it shows the word: its label, its hint or its value. */
    static void tapField(View form, String word) {
        Touch.tap(Touch.scrollTo(shows(form, word)));
    }

    /** The shown text under root that reads the word, or shows it as its hint while empty (the spaces that pad short labels left out). */
    static TextView shows(View root, String word) {
        List<TextView> texts = new ArrayList<>();
        collect(root, TextView.class, texts);
        for (TextView t : texts) {
            CharSequence shown = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (t.isShown() && shown != null && word.equals(shown.toString().replaceAll("[\\s\u00A0]", ""))) {
                return t;
            }
        }
        throw new AssertionError("nothing shows " + word);
    }

    /** The window of the picker shown last. */
    private static View picker() {
        await(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && (first(d.getWindow().getDecorView(), android.widget.NumberPicker.class) != null
                    || first(d.getWindow().getDecorView(), android.xdzs.com.customview.common.widget.WheelView.class) != null);
        });
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** In the picker shown last, turns the wheels to the given entries, a finger tapping the entry below or above the middle, and taps 确定. */
    static void pick(String... labels) {
        View root = picker();
        for (int i = 0; i < labels.length; i++) {
            // the wheel shows once its choices are in (the wheel turned before fills the next one)
            int index = i;
            List<android.widget.NumberPicker> wheels = new ArrayList<>();
            await(() -> {
                wheels.clear();
                collect(root, android.widget.NumberPicker.class, wheels);
                return wheels.size() > index && wheels.get(index).getDisplayedValues() != null;
            });
            android.widget.NumberPicker wheel = wheels.get(i);
            List<String> offered = java.util.Arrays.asList(wheel.getDisplayedValues());
            int to = offered.indexOf(labels[i]);
            assertTrue(labels[i] + " not offered in " + offered, to >= 0);
            for (int taps = 0; wheel.getValue() != to; taps++) {
                assertTrue("the wheel does not turn to " + labels[i], taps < offered.size());
                Touch.tap(wheel, 0.5f, wheel.getValue() < to ? 5 / 6f : 1 / 6f);
                Touch.settle(wheel);
            }
        }
        Touch.tap(root, "确定");
    }

    /** In the wheel picker shown last, turns the shown wheels to the given positions (null: as they are), a finger tapping the entries below or above the middle, and taps 确定. */
    static void pickWheels(Integer... values) {
        View root = picker();
        List<android.xdzs.com.customview.common.widget.WheelView> wheels = new ArrayList<>();
        collect(root, android.xdzs.com.customview.common.widget.WheelView.class, wheels);
        for (int i = 0; i < values.length; i++) {
            android.xdzs.com.customview.common.widget.WheelView wheel = wheels.get(i);
            for (int taps = 0; values[i] != null && wheel.getCurrentItem() != values[i]; taps++) {
                assertTrue("the wheel does not turn to " + values[i], taps < 100);
                // of the five entries a wheel shows, the one up to two below or above the middle
                Touch.tap(wheel, 0.5f, 0.5f + Math.max(-2, Math.min(2, values[i] - wheel.getCurrentItem())) / 5f);
                Touch.settle(wheel);
            }
        }
        Touch.tap(root, "确定");
    }

    static <V extends View> void collect(View root, Class<V> type, List<V> into) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            into.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, into);
            }
        }
    }

    static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = first(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
