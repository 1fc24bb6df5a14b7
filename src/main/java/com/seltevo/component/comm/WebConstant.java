package com.seltevo.component.comm;

public class WebConstant {
    public static String baseParam ="WEBCONSTANT_URL";

    public static String messageUrl = "";

    //消息链接
    static {
        // The message list page under /pages, with baseParam as its query.
        messageUrl = "http://203.0.113.10:8005/pages/notify/list.html?"+baseParam;
    }
}
