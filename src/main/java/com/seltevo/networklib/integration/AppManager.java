package com.seltevo.networklib.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Message;
import android.support.design.widget.Snackbar;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the stack of running activities (the framework's lifecycle callbacks add and remove
 * them), starts activities from anywhere, finishes them all and exits the app.
 */
@Singleton
public final class AppManager {

    private static AppManager sAppManager;
    private final Application mApplication;
    private final List<Activity> mActivityList = new ArrayList<>();
    private Activity mCurrentActivity;
    private HandleListener mHandleListener;

    @Inject
    public AppManager(Application application) {
        this.mApplication = application;
        sAppManager = this;
    }

    /** The app's one AppManager, once the AppComponent has made it. */
    public static AppManager getAppManager() {
        return sAppManager;
    }

    /** Hands a message to the listener that the app set (its remote-control hook). */
    public void onReceive(Message message) {
        if (mHandleListener != null) {
            mHandleListener.handleMessage(this, message);
        }
    }

    public void setHandleListener(HandleListener handleListener) {
        this.mHandleListener = handleListener;
    }

    public void addActivity(Activity activity) {
        synchronized (mActivityList) {
            if (!mActivityList.contains(activity)) {
                mActivityList.add(activity);
            }
        }
    }

    public void removeActivity(Activity activity) {
        synchronized (mActivityList) {
            mActivityList.remove(activity);
        }
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    /** The resumed activity, else the top of the stack. */
    public Activity getCurrentActivity() {
        if (mCurrentActivity != null) {
            return mCurrentActivity;
        }
        synchronized (mActivityList) {
            return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
        }
    }

    public List<Activity> getActivityList() {
        return mActivityList;
    }

    /** Starts from the current activity, or from the Application as a new task. */
    public void startActivity(Intent intent) {
        Activity current = getCurrentActivity();
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mApplication.startActivity(intent);
        } else {
            current.startActivity(intent);
        }
    }

    public void startActivity(Class<?> activityClass) {
        startActivity(new Intent(mApplication, activityClass));
    }

    public void showSnackbar(String message, boolean isLong) {
        Activity current = getCurrentActivity();
        if (current != null) {
            Snackbar.make(current.getWindow().getDecorView().findViewById(android.R.id.content), message,
                    isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
        }
    }

    public void killAll() {
        synchronized (mActivityList) {
            for (Activity activity : new ArrayList<>(mActivityList)) {
                activity.finish();
            }
            mActivityList.clear();
        }
    }

    public void appExit() {
        killAll();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public interface HandleListener {
        void handleMessage(AppManager appManager, Message message);
    }
}
