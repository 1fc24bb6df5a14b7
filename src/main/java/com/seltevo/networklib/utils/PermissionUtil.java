/*
 * Asks the system only for the permissions not yet granted and reports the result through one
 * RequestPermission callback. requestPermission first filters out the granted ones. If none
 * remain, it reports success at once. Otherwise RxPermissions emits one result per requested
 * permission, onNext sorts the denials into two lists, and onComplete picks the single callback to
 * make. Errors in the stream go to the given RxErrorHandler.
 */
package com.seltevo.networklib.utils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Asks for the permissions not yet granted and tells the caller how that ended: all granted,
 * some denied, or some denied for good ("don't ask again").
 */
public class PermissionUtil {

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    public static void requestPermission(final RequestPermission callback, RxPermissions rxPermissions,
                                         RxErrorHandler errorHandler, String... permissions) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needed.add(permission);
            }
        }
        // With nothing left to ask for, success is reported synchronously, before
        // requestPermission returns.
        if (needed.isEmpty()) {
            callback.onRequestPermissionSuccess();
            return;
        }
        final List<String> denied = new ArrayList<>();
        final List<String> deniedForGood = new ArrayList<>();
        rxPermissions.requestEach(needed.toArray(new String[0]))
                .subscribe(new ErrorHandleSubscriber<com.tbruyelle.rxpermissions2.Permission>(errorHandler) {
                    @Override
                    public void onNext(com.tbruyelle.rxpermissions2.Permission permission) {
                        // If the rationale may still be shown, the permission can be asked for
                        // again; without it, the user chose not to be asked again.
                        if (!permission.granted) {
                            (permission.shouldShowRequestPermissionRationale ? denied : deniedForGood).add(permission.name);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // A permanent denial outranks an ordinary one: when both lists have
                        // entries, only deniedForGood is passed on and the ordinary denials are
                        // not reported.
                        if (!deniedForGood.isEmpty()) {
                            callback.onRequestPermissionFailureWithAskNeverAgain(deniedForGood);
                        } else if (!denied.isEmpty()) {
                            callback.onRequestPermissionFailure(denied);
                        } else {
                            callback.onRequestPermissionSuccess();
                        }
                    }
                });
    }
}
