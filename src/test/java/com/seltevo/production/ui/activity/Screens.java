package com.seltevo.production.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.xdzs.com.customview.common.CrPage.InputImgView;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.comm.ApiConfig;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.production.entity.FarmScreneData;
import com.seltevo.component.user.presenter.UserPresenter;
import com.seltevo.networklib.mvp.IView;
import com.seltevo.networklib.mvp.Message;
import com.seltevo.networklib.utils.ArtUtils;
import com.xiaojinzi.component.impl.Router;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Moving through the storage screens as a user does: routes, started screens, rows, form fields, dialogs. */
final class Screens {

    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A producer logged in, with the dictionaries (units, usage types, meter types) the main page
     * loads after login stored as it stores them.
     */
    static void producer() {
        Producer.dictionaries();
        TestBackend.loginAs(app(), "2");
        List<Message> done = new ArrayList<>();
        FarmScreneData.FarmDictionary param = new FarmScreneData.FarmDictionary();
        param.dictNames = ApiConfig.unitArr;
        new UserPresenter(ArtUtils.obtainAppComponentFromContext(app())).getArrUnit(app(), Message.obtain(new IView() {
            public void showLoading() {
            }

            public void hideLoading() {
                done.add(null);
            }

            public void showMessage(String message) {
            }

            public void handleMessage(Message message) {
            }
        }), param);
        TestBackend.waitFor(() -> !done.isEmpty(), 10);
    }

    /** The company of the producer logged in: each test's producer has a company of its own. */
    static String company() {
        return CommDateGlobal.getLoginResultInfo(app()).user.companyNo;
    }

    /** The stored records of a kind that are the company's. */
    static List<JsonObject> mine(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : TestBackend.SERVER.rows(kind)) {
            if (r.has("companyNo") && company().equals(r.get("companyNo").getAsString())) {
                out.add(r);
            }
        }
        return out;
    }

    /** Opens a route as the menus do and returns the screen it starts. */
    static <T extends Activity> T route(String hostAndPath) {
        Router.with(app()).hostAndPath(hostAndPath).navigate();
        return next();
    }

    /** The screen the last action started, created and resumed. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            TestBackend.waitFor(() -> true, 1);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands a started-for-result screen's result back to the screen that started it. */
    static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Row position of a list: the one it shows, or else one bound as the list binds it. */
    static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(position);
        if (shown != null) {
            return shown.itemView;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Swipes a row open, as a user does, and taps the menu entry that shows the text. */
    static void swipeMenu(SwipeMenuRecyclerView list, int position, String text) {
        list.smoothOpenRightMenu(position);
        Touch.tap(Touch.row(list, position), text);
    }

    /** Taps the add cell of the screen's picture grid, and answers the picture picker it opens with one picture file. */
    static void pickPicture(Activity screen) throws IOException {
        RecyclerView grid = views(views(screen.getWindow().getDecorView(), InputImgView.class).get(0), RecyclerView.class).get(0);
        Touch.tap(Touch.row(grid, count(grid) - 1));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals("the picture picker was opened", 10086, asked == null ? 0 : asked.requestCode);
        File picture = File.createTempFile("leaf", ".jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestBackend.waitFor(() -> true, 1);
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The text fields under root, in screen order. */
    static List<EditText> edits(View root) {
        List<EditText> out = new ArrayList<>();
        collect(root, EditText.class, out);
        return out;
    }

    static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <V extends View> void collect(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /** The first view under root showing the text. */
    static TextView text(View root, String text) {
        for (TextView t : views(root, TextView.class)) {
            if (text.contentEquals(t.getText())) {
                return t;
            }
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Texts shown under root, joined. */
    static String shown(View root) {
        StringBuilder b = new StringBuilder();
        for (TextView t : views(root, TextView.class)) {
            b.append(t.getText()).append('|');
        }
        return b.toString();
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is shown", d);
        return d;
    }

    /** Taps the button of the latest dialog that shows the text. */
    static void tapInDialog(String text) {
        Touch.tap(dialog().getWindow().getDecorView(), text);
    }

    /** Picks the option in the picker that the form's row showing the word opens. */
    static void pick(View form, String row, String option) {
        Producer.tapField(form, row);
        Producer.pick(option);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void until(BooleanSupplier condition) {
        TestBackend.waitFor(condition, 10);
    }
}
