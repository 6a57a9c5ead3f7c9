package org.callano.toolkit;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int drawer_noitem_bg=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon_barometer=0x7f020002;
        public static final int icon_humidity=0x7f020003;
        public static final int icon_temperature=0x7f020004;
        public static final int main_header=0x7f020005;
    }
    public static final class id {
        public static final int action_about=0x7f080007;
        public static final int action_exit=0x7f080008;
        public static final int atmos_view=0x7f080003;
        public static final int humidity_view=0x7f080002;
        public static final int img_header=0x7f080000;
        public static final int item=0x7f080006;
        public static final int item_image=0x7f080004;
        public static final int item_label=0x7f080005;
        public static final int temp_view=0x7f080001;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int info_item=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int about_content=0x7f050001;
        public static final int action_about=0x7f050002;
        public static final int action_exit=0x7f050003;
        public static final int app_name=0x7f050000;
        public static final int item_label_atmos=0x7f050006;
        public static final int item_label_humidity=0x7f050005;
        public static final int item_label_tempt=0x7f050004;
        public static final int not_surpot=0x7f050007;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
