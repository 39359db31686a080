package com.custom.dialog;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int ic_settings=0x7f020001;
    }
    public static final class id {
        public static final int button1=0x7f070000;
        public static final int button2=0x7f070001;
        public static final int button3=0x7f070002;
        public static final int button4=0x7f070003;
        public static final int button5=0x7f070004;
        public static final int button6=0x7f070005;
        public static final int edit_message=0x7f070007;
        public static final int edit_name=0x7f07000b;
        public static final int edit_negative=0x7f070009;
        public static final int edit_neutral=0x7f07000a;
        public static final int edit_positive=0x7f070008;
        public static final int edit_title=0x7f070006;
        public static final int menu_settings=0x7f07000d;
        public static final int menu_settings_image=0x7f07000c;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int dialog_custom=0x7f030001;
        public static final int dialog_name=0x7f030002;
        public static final int menu_settings=0x7f030003;
    }
    public static final class menu {
        public static final int menu_main=0x7f060000;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
    }
    public static final class xml {
        public static final int settings=0x7f040000;
    }
}
