/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), not served by any registry: runtime
 * permissions as RxJava 2. isGranted asks the Activity (checkSelfPermission); requestEach asks the
 * system for those not yet granted through a headless fragment (requestPermissions) and then emits a
 * Permission for each name: granted or not, and if not, whether the system would still explain it
 * (false after "don't ask again"). Under Robolectric the grants come from the
 * shadow application; an answer is delivered with Activity.onRequestPermissionsResult (support
 * FragmentActivity) or ShadowActivity.receiveResult (plain Activity). Written from the app's calls. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    private static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Permission per name, in order, then completes; names not yet granted are asked first. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (!isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitAll(emitter, permissions, new String[0], new int[0]);
                    return;
                }
                final String[] asked = missing.toArray(new String[0]);
                Answer answer = new Answer() {
                    @Override
                    public void onAnswer(int[] grantResults) {
                        emitAll(emitter, permissions, asked, grantResults);
                    }
                };
                if (activity instanceof FragmentActivity) {
                    supportFragment((FragmentActivity) activity).ask(asked, answer);
                } else {
                    frameworkFragment().ask(asked, answer);
                }
            }
        });
    }

    /** A name is granted if it was already, or if the answer for it (asked[i]) says so. */
    private void emitAll(ObservableEmitter<Permission> emitter, String[] permissions, String[] asked,
                         int[] grantResults) {
        for (String permission : permissions) {
            boolean granted = true;
            for (int i = 0; i < asked.length; i++) {
                if (asked[i].equals(permission)) {
                    granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                }
            }
            emitter.onNext(new Permission(permission, granted,
                    !granted && activity.shouldShowRequestPermissionRationale(permission)));
        }
        emitter.onComplete();
    }

    private static SupportPermissionsFragment supportFragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        SupportPermissionsFragment fragment = (SupportPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new SupportPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    @SuppressWarnings("deprecation")
    private PermissionsFragment frameworkFragment() {
        android.app.FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    interface Answer {
        void onAnswer(int[] grantResults);
    }

    /** Pending questions by request code. */
    static final class Questions {
        private final List<Answer> pending = new ArrayList<>();

        int add(Answer answer) {
            pending.add(answer);
            return pending.size() - 1;
        }

        void answer(int requestCode, int[] grantResults) {
            if (requestCode >= 0 && requestCode < pending.size() && pending.get(requestCode) != null) {
                Answer answer = pending.get(requestCode);
                pending.set(requestCode, null);
                answer.onAnswer(grantResults);
            }
        }
    }

    public static class SupportPermissionsFragment extends android.support.v4.app.Fragment {
        private final Questions questions = new Questions();

        void ask(String[] permissions, Answer answer) {
            requestPermissions(permissions, questions.add(answer));
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            questions.answer(requestCode, grantResults);
        }
    }

    @SuppressWarnings("deprecation")
    public static class PermissionsFragment extends android.app.Fragment {
        private final Questions questions = new Questions();

        void ask(String[] permissions, Answer answer) {
            requestPermissions(permissions, questions.add(answer));
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            questions.answer(requestCode, grantResults);
        }
    }
}
