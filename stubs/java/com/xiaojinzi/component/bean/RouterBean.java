/*
 * Stand-in for the Component router library (com.xiaojinzi.component), which no registry serves:
 * one entry of a route table: the page's Activity class and the names of its interceptors.
 */
package com.xiaojinzi.component.bean;

import java.util.Collections;
import java.util.List;

public class RouterBean {

    private String desc;
    private Class<?> targetClass;
    private List<String> interceptorNames = Collections.emptyList();

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    public void setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public List<String> getInterceptorNames() {
        return interceptorNames;
    }

    public void setInterceptorNames(List<String> interceptorNames) {
        this.interceptorNames = interceptorNames == null ? Collections.<String>emptyList() : interceptorNames;
    }
}
