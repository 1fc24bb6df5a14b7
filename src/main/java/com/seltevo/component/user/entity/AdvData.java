/*
 * Request and item shapes for the advertisement list: getAdvList in the repository sends any
 * BaseSearch, which AdvParam is, and returns a list of AdvInfo items.
 */
package com.seltevo.component.user.entity;

import com.seltevo.component.comm.BaseSearch;

public class AdvData {

    public static class AdvParam extends BaseSearch {
        public String menuType;
        public String imgType;

    }

    public static class AdvInfo {
        public String id;
        public String title;
        public String icon;
        public int icon1;
        public String url;
        public String isClick;

    }
}
