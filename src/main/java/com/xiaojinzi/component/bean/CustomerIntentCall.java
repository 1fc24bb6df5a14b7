/*
 * Callback contract that builds the Intent for a route request and may throw any Exception while
 * doing so.
 */
package com.xiaojinzi.component.bean;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.xiaojinzi.component.impl.RouterRequest;

public interface CustomerIntentCall {

    @NonNull
    Intent get(@NonNull RouterRequest request) throws Exception;

}
