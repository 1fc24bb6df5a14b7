/*
 * Stand-in for the RxErrorHandler library (me.jessyan.rxerrorhandler), which no registry serves:
 * the listener that the app implements to show request errors.
 */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}
