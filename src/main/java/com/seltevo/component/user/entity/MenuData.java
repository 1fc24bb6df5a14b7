package com.seltevo.component.user.entity;

import com.seltevo.component.comm.BaseSearch;

import java.util.List;

public class MenuData {

    public static class MenuParam extends BaseSearch {

        public String menuType;   //菜单类型; 0.大屏

    }

    /**
     * children repeats this same type, so code walking the menu has to recurse for every level.
     */
    public static class MenuAuth {
        public int ismenu;      //0普通菜单, 1二级菜单, 2按钮菜单
        public String code;    //菜单code
        public String name;    //菜单name
        public String icon;    //菜单图片
        public String url;    //菜单url
        public String tips;    //提示
        public List<MenuAuth> children;  //如果是二级菜单,可能还有孙子

    }
}
