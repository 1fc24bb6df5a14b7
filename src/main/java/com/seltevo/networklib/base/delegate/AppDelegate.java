/*
 * Drives the framework from the Application's callbacks. The constructor lets every ConfigModule
 * append its AppLifecycles. onCreate then lets each module fill one shared
 * GlobalConfigModule.Builder, builds the AppComponent from it, injects the AppManager into this
 * object and registers the activity callbacks. Only after that does it run each AppLifecycles'
 * onCreate, so those can already use the component. The activity callbacks keep the AppManager's
 * stack and current activity up to date, attach an ActivityDelegate to each IActivity, and attach
 * a FragmentDelegate to each IFragment in activities that use fragments.
 */
package com.seltevo.networklib.base.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.seltevo.networklib.base.App;
import com.seltevo.networklib.di.component.AppComponent;
import com.seltevo.networklib.di.component.DaggerAppComponent;
import com.seltevo.networklib.di.module.AppModule;
import com.seltevo.networklib.di.module.ClientModule;
import com.seltevo.networklib.di.module.GlobalConfigModule;
import com.seltevo.networklib.integration.AppManager;
import com.seltevo.networklib.integration.ConfigModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * What the Application does through the framework: builds the {@link AppComponent} from the
 * config modules' settings, runs their {@link AppLifecycles}, and follows every activity (the
 * {@link AppManager}'s stack, the activity and fragment delegates).
 */
public class AppDelegate implements App, AppLifecycles {

    /**
     * Filled by mAppComponent.inject(this) in onCreate and null before that, so the activity
     * callbacks that use it must be registered after injection.
     */
    @Inject
    protected AppManager mAppManager;
    private AppComponent mAppComponent;
    private final List<ConfigModule> mModules;
    private final List<AppLifecycles> mAppLifecycles = new ArrayList<>();

    /**
     * Lifecycles are collected here, before attachBaseContext, so all of them receive that call;
     * modules run in list order and each appends to the same list.
     */
    public AppDelegate(@NonNull Context context, List<ConfigModule> modules) {
        this.mModules = modules;
        for (ConfigModule module : modules) {
            module.injectAppLifecycle(context, mAppLifecycles);
        }
    }

    @Override
    public void attachBaseContext(@NonNull Context base) {
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate(@NonNull Application application) {
        // Every module writes into this one builder, so for the same option a later module's
        // setting replaces an earlier one's.
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(application, builder);
        }
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .clientModule(new ClientModule())
                .globalConfigModule(builder.build())
                .build();
        mAppComponent.inject(this);
        application.registerActivityLifecycleCallbacks(new ActivityLifecycle());
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onCreate(application);
        }
    }

    @Override
    public void onTerminate(@NonNull Application application) {
        for (AppLifecycles lifecycle : mAppLifecycles) {
            lifecycle.onTerminate(application);
        }
    }

    @NonNull
    @Override
    public AppComponent getAppComponent() {
        // Null until onCreate has run.
        return mAppComponent;
    }

    private class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {
        /**
         * Keyed by activity instance, so onActivityDestroyed finds and releases the same delegate;
         * the entry is removed there, so the map does not hold destroyed activities.
         */
        private final Map<Activity, ActivityDelegate> mDelegates = new HashMap<>();
        /**
         * One fragment callback object is shared by all activities, so its delegate map covers
         * fragments of every activity.
         */
        private final FragmentLifecycle mFragmentLifecycle = new FragmentLifecycle();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            mAppManager.addActivity(activity);
            if (activity instanceof IActivity) {
                ActivityDelegate delegate = new ActivityDelegateImpl(activity);
                mDelegates.put(activity, delegate);
                delegate.onCreate(savedInstanceState);
                // Passing true also reports fragments nested in child fragment managers.
                if (activity instanceof FragmentActivity && ((IActivity<?>) activity).useFragment()) {
                    ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(mFragmentLifecycle, true);
                }
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mAppManager.setCurrentActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clears the current activity only if it is still this one: when activity B resumes
            // before A stops, B stays current.
            if (mAppManager.getCurrentActivity() == activity) {
                mAppManager.setCurrentActivity(null);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            mAppManager.removeActivity(activity);
            ActivityDelegate delegate = mDelegates.remove(activity);
            // Null for activities that are not IActivity, since those got no delegate.
            if (delegate != null) {
                delegate.onDestroy();
            }
        }
    }

    private static class FragmentLifecycle extends FragmentManager.FragmentLifecycleCallbacks {
        /**
         * Static and keyed by fragment instance; entries exist only for IFragment fragments and
         * are removed when the fragment is destroyed.
         */
        private final Map<Fragment, FragmentDelegate> mDelegates = new HashMap<>();

        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment fragment, Bundle savedInstanceState) {
            if (fragment instanceof IFragment) {
                FragmentDelegate delegate = new FragmentDelegateImpl(fragment);
                mDelegates.put(fragment, delegate);
                delegate.onCreate(savedInstanceState);
            }
        }

        @Override
        public void onFragmentDestroyed(FragmentManager fm, Fragment fragment) {
            FragmentDelegate delegate = mDelegates.remove(fragment);
            if (delegate != null) {
                delegate.onDestroy();
            }
        }
    }
}
