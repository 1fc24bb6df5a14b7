/*
 * Generic response envelope; isSuccess compares code with ApiConfig.RequestSuccess, so code must
 * not be null.
 */
package com.seltevo.component.comm;

import java.io.Serializable;

public class BaseJson<T> implements Serializable {
    public String code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code.equals(ApiConfig.RequestSuccess);
    }
}
