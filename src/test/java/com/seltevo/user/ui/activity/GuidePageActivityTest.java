/*
 * Follows the first launch from the welcome screen into the four-page guide. It swipes through the
 * pages, checking that the start button only shows on the last one, then taps the button and
 * checks that the trial account is logged in and flagged for the next start.
 */
package com.seltevo.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.seltevo.aac.Touch;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.seltevo.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2: the guide that the first launch opens: its pages to the end, then on with the trial account. */
@RunWith(RobolectricTestRunner.class)
public class GuidePageActivityTest extends UserScreens {

    @Test
    public void guidePagesToTheEndThenTheTrialLoginGoesToTheMainPage() {
        addTrialAccount();
        show(WelcomeActivity.class, null);
        // The welcome screen starts the guide by itself, and up to five seconds are allowed for
        // that.
        GuidePageActivity guide = (GuidePageActivity) show(nextScreen(5));

        ViewPager pager = guide.findViewById(R.id.vp_guide);
        View start = guide.findViewById(R.id.btn_gp_ty);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, ((LinearLayout) guide.findViewById(R.id.layout_dotView)).getChildCount());
        // Pages 1 and 2 keep the button hidden; the third swipe reaches index 3, the last of four.
        for (int page = 1; page < 3; page++) {
            Touch.swipeLeft(pager);
            assertEquals(page, pager.getCurrentItem());
            assertEquals(View.GONE, start.getVisibility());
        }
        Touch.swipeLeft(pager);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, start.getVisibility());

        tap(guide, "立即体验");
        // The trial login lands on the main page and stores id 109, the account addTrialAccount
        // put on the server.
        assertEquals(mainPage, nextScreen(10).getComponent().getClassName());
        assertEquals("109", CommDateGlobal.getLoginResultInfo(app).id);
        // the trial account: the next start logs it in again
        assertTrue(SharedPreHelper.getBooleanSF(app, "SGY_IS_DEFAULT"));
        assertTrue(SharedPreHelper.getBooleanSF(app, "SGY_IS_LOGIN_FRIST"));
    }
}
