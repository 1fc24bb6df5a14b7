package com.seltevo.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;

import com.seltevo.aac.R;
import com.seltevo.aac.TestBackend;
import com.seltevo.aac.Touch;
import com.seltevo.component.comm.CommDateGlobal;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app from its launcher against the stub server and prints what each screen shows:
 * first launch (welcome, the guide, its trial login, the main page), logging in with a registered
 * account, and the next start, which logs in with the remembered account (J1).
 * README "Run the app": mvn -B test -Dtest=AppStartWalkthroughTest
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartWalkthroughTest extends UserScreens {

    static void print(String step, Activity screen) {
        System.out.println("== " + step + " (" + screen.getClass().getSimpleName() + ")\n   " + texts(screen));
    }

    @Test
    public void startTheApp() {
        addTrialAccount();
        TestBackend.SERVER.addAccount("13900000001", "farm123", "2");

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        print("1 start", show(WelcomeActivity.class, launcher));
        Intent next = nextScreen(5);
        assertEquals(GuidePageActivity.class.getName(), next.getComponent().getClassName());
        GuidePageActivity guide = (GuidePageActivity) show(next);
        ViewPager pages = guide.findViewById(R.id.vp_guide);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            if (page > 0) {
                Touch.swipeLeft(pages);
            }
            print("2 first launch: guide page " + (page + 1), guide);
        }
        tap(guide, "立即体验");
        next = nextScreen(10);
        assertEquals(mainPage, next.getComponent().getClassName());
        print("3 after the guide's trial login as " + CommDateGlobal.getLoginResultInfo(app).name, show(next));

        Router.with(app).hostAndPath("user/login").navigate();
        LoginActivity login = (LoginActivity) show(nextScreen(1));
        print("4 login", login);
        type(login, R.id.ll_menu, "13900000001");
        type(login, R.id.tab_strategy, "farm123");
        tap(login, "记住密码");
        assertTrue(((CheckBox) login.findViewById(R.id.tv_username)).isChecked());
        print("4 login, filled in", login);
        tap(login, "登录");
        TestBackend.waitFor(login::isFinishing, 10);
        next = lastScreen();
        print("5 after login as " + CommDateGlobal.getLoginResultInfo(app).user.account
                + " (user type " + CommDateGlobal.getLoginResultInfo(app).user.category + ")", show(next));

        print("6 next start", show(WelcomeActivity.class, launcher));
        next = nextScreen(10);
        assertEquals(mainPage, next.getComponent().getClassName());
        assertTrue(CommDateGlobal.getLoginResultInfo(app).token != null);
        print("7 remembered login as " + CommDateGlobal.getLoginResultInfo(app).user.account, show(next));
    }

    /** A login opens the manager home and then the main page over it: the screen started last (the most recent), on top. */
    Intent lastScreen() {
        Intent last = nextScreen(1);
        startedScreens();
        return last;
    }
}
