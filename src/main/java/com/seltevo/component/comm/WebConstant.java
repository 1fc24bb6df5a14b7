package com.seltevo.component.comm;

public class WebConstant {
    public static String baseParam ="WEBCONSTANT_URL";

    public static String messageUrl = "";

    //消息链接
    static {
        // Puts baseParam's text straight after .html, with no separator.
        messageUrl = "http://203.0.113.10:8005/pagesnotify/list.html"+baseParam;
    }
}
