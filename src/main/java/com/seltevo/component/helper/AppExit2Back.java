/*
 * Implements press-back-twice-to-exit: the first call shows a hint toast and arms a flag for 2000
 * ms, and a second call while armed exits through ArtUtils.exitApp.
 */
package com.seltevo.component.helper;

import android.content.Context;
import android.widget.Toast;

import com.seltevo.component.R;
import com.seltevo.networklib.utils.ArtUtils;

import java.util.Timer;
import java.util.TimerTask;

public class AppExit2Back {

    /**
     * volatile because the Timer thread resets it.
     */
    private static volatile Boolean isExit = false;

    public static boolean exitApp(Context mContext) {
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(mContext, mContext.getResources().getString(R.string.common_exit_tip), Toast.LENGTH_SHORT).show();
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 2秒后重置退出标记
        } else {
            ArtUtils.exitApp();
        }
        // Returns the flag after the call, which both branches leave true.
        return isExit;
    }

}
