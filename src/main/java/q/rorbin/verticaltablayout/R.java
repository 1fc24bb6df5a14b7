package q.rorbin.verticaltablayout;

public final class R {
    public static final class attr {
        public static final int indicator_color=0x7f0103d5;
        public static final int indicator_corners=0x7f0103d7;
        public static final int indicator_gravity=0x7f0103d8;
        public static final int indicator_width=0x7f0103d6;
        public static final int tab_height=0x7f0103db;
        public static final int tab_margin=0x7f0103d9;
        public static final int tab_mode=0x7f0103da;
    }
    public static final class color {
        public static final int colorAccent=0x7f0e005f;
        public static final int colorPrimary=0x7f0e0062;
        public static final int colorPrimaryDark=0x7f0e0063;
    }
    public static final class drawable {
        public static final int man_01_none=0x7f020133;
        public static final int man_01_pressed=0x7f020134;
        public static final int man_02_none=0x7f020135;
        public static final int man_02_pressed=0x7f020136;
        public static final int man_03_none=0x7f020137;
        public static final int man_03_pressed=0x7f020138;
        public static final int man_04_none=0x7f020139;
        public static final int man_04_pressed=0x7f02013a;
    }
    public static final class id {
        public static final int fill=0x7f1000dd;
        public static final int fixed=0x7f10011e;
        public static final int left=0x7f100082;
        public static final int right=0x7f100083;
        public static final int scrollable=0x7f10011f;
    }
    public static final class layout {
        public static final int item_qtabview=0x7f04007a;
    }
    public static final class string {
        public static final int app_name=0x7f09005d;
    }
    public static final class styleable {
        public static final int[] VerticalTabLayout = {
            0x7f0103d5, 0x7f0103d6, 0x7f0103d7, 0x7f0103d8, 0x7f0103d9, 0x7f0103da,
            0x7f0103db
        };
        public static final int VerticalTabLayout_indicator_color = 0;
        public static final int VerticalTabLayout_indicator_corners = 2;
        public static final int VerticalTabLayout_indicator_gravity = 3;
        public static final int VerticalTabLayout_indicator_width = 1;
        public static final int VerticalTabLayout_tab_height = 6;
        public static final int VerticalTabLayout_tab_margin = 4;
        public static final int VerticalTabLayout_tab_mode = 5;
    }
}
