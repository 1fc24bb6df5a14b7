/*
 * Follows a reservation from the producer's chat-order screen to the provider's list. The producer
 * picks a time with the picker and submits, and the stored time must fall on a whole minute. Then,
 * as the provider, the list's only row shows that same time and a countdown tip. Screens open by
 * Router paths, and the local started helper builds each started intent into its activity.
 */
package com.seltevo.servicecomponent.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.servicecomponent.R;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J23/J24: a producer's reservation, its time picked to the minute on the chat-order screen, shows
 * the provider a countdown to that time in the reservations' list.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationCountdownTest {

    /**
     * Waits for the app to start an activity, then builds and shows one of the given type from
     * that intent. Unlike ProviderJobsTest.started, it does not compare the intent's target class.
     */
    static <T extends Activity> T started(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        TestBackend.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 5);
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void reservationRowCountsDownToItsTime() {
        Application app = RuntimeEnvironment.getApplication();
        // The provider login here only supplies the account's name, and the producer login that
        // follows is the active one.
        LoginData.LoginResultInfo provider = TestBackend.loginAs(app, "3");
        TestBackend.loginAs(app, "1");
        // the producer reserves, as a chat with the provider opens the chat-order screen
        Router.with(app).hostAndPath("servers/messagechatorder/home").putString("toName", provider.user.name)
                .putString("company", "土壤检测").putString("name", provider.user.name).putString("isReserve", "true").navigate();
        // isReserve "true" opens the form as a reservation addressed to the provider.
        MessageChatOrderActivity order = started(MessageChatOrderActivity.class);
        ViewGroup rows = order.mLlContent;
        ((EditText) rows.getChildAt(0).findViewById(R.id.edittext)).setText(provider.user.name);
        ((EditText) rows.getChildAt(1).findViewById(R.id.edittext)).setText("土壤检测");
        // the time row's picker, confirmed as it shows
        Touch.tap(rows.getChildAt(2));
        // The picker's confirm button is found by its tag.
        Touch.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit"));
        Touch.tap(order.getWindow().getDecorView(), "提交预约");
        TestBackend.waitFor(order::isFinishing, 10);
        // Row 0 is the reservation just sent, since this test seeds no chat orders.
        String time = TestBackend.SERVER.rows("chatorder").get(0).get("chatOrderTime").getAsString();
        // Seconds are zero because the picker chooses to the minute. The time itself is the
        // failure message.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));

        // the provider's reservations, to be kept: the row counts down to the time
        TestBackend.loginAs(app, "3");
        Router.with(app).hostAndPath("servers/reserveoffer/home").navigate();
        ReserveOfferActivity offers = started(ReserveOfferActivity.class);
        RecyclerView reserved = offers.findViewById(R.id.info_viewpager).findViewById(R.id.rl_select_all);
        // Exactly one row: the reservation just made.
        TestBackend.waitFor(() -> reserved.getAdapter() != null && reserved.getAdapter().getItemCount() == 1, 10);
        View row = Touch.row(reserved, 0);
        // The row shows the stored time unchanged.
        assertEquals(time, ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_tips)).getText().toString().startsWith("距离服务还有"));
    }
}
