/*
 * Tests the settings page, opened by its route after TestBackend.loginAs. The version test reads
 * the shown version and checks the up-to-date message. It then adds apkparser rows with higher
 * version codes and checks the new-version dialog's text, first with release notes and then
 * without. The logout test checks that the stored login, the remember flag and the server-side
 * token are cleared, and that the login page starts as a new task.
 */
package com.seltevo.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltevo.aac.TestBackend;
import com.seltevo.component.comm.CommDateGlobal;
import com.seltevo.component.user.entity.LoginData;
import com.seltevo.networklib.utils.SharedPreHelper;
import com.xiaojinzi.component.impl.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J7: the settings page: this version, the check for a newer one, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends UserScreens {

    SettingActivity open() {
        Router.with(app).hostAndPath("user/setting/page").navigate();
        return (SettingActivity) show(nextScreen(1));
    }

    @Test
    public void versionCheckSaysLatestOrOffersTheNewVersion() {
        TestBackend.loginAs(app, "2");
        SettingActivity setting = open();
        // texts joins the visible texts with " | ", so the label and the version are expected in
        // adjacent views.
        assertTrue(texts(setting), texts(setting).contains("检查更新 | 1.0.0"));
        tap(setting, "检查更新");
        TestBackend.waitFor(() -> "已经是最新版本！".equals(ShadowToast.getTextOfLatestToast()), 10);

        JsonObject apk = new JsonObject();
        apk.addProperty("packageName", app.getPackageName());
        apk.addProperty("versionCode", 2);
        apk.addProperty("versionName", "1.1.0");
        // The JSON holds a backslash followed by n, yet the dialog is expected to show a real line
        // break, so the text is turned into one before it is shown.
        apk.addProperty("content", "新增功能\\n修复问题");
        apk.addProperty("filePath", "http://127.0.0.1/files/app-1.1.0.apk");
        TestBackend.SERVER.add("apkparser", apk);
        tap(setting, "检查更新");
        // the new-version dialog (not the loading one) shows the version's text
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message) != null, 10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("新增功能\n修复问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // a version with no release notes is offered too, with an empty text
        dialog.dismiss();
        // deepCopy leaves the first row untouched. The copy drops content and raises versionCode
        // to 3, so it becomes the newest row.
        JsonObject bare = apk.deepCopy();
        bare.remove("content");
        bare.addProperty("versionCode", 3);
        TestBackend.SERVER.add("apkparser", bare);
        tap(setting, "检查更新");
        // Waiting for a dialog other than the dismissed one that also has a message view skips
        // both the old dialog and the loading one.
        TestBackend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message) != null, 10);
        assertEquals("", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void logoutClearsTheStoredLoginAndOpensTheLoginPage() {
        LoginData.LoginResultInfo user = TestBackend.loginAs(app, "3");
        SharedPreHelper.setBooleanSF(app, "SGY_REMIND_PWD", true);
        SettingActivity setting = open();
        tap(setting, "退出登录");
        Intent login = nextScreen(10);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Only these two flags are masked out, so any other flag on the intent is ignored, and
        // both must be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertNull(CommDateGlobal.getLoginInfo(app));
        assertNull(CommDateGlobal.getLoginResultInfo(app).id);
        assertFalse(SharedPreHelper.getBooleanSF(app, "SGY_REMIND_PWD"));
        // The server's row for the logged-in id has lost its token key entirely, which shows the
        // logout reached the backend.
        assertFalse(TestBackend.SERVER.rows("user").stream().filter(u -> u.get("id").getAsString().equals(user.id))
                .findFirst().get().has("token"));
    }
}
