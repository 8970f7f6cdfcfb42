package com.FenvoLor.Semar_Boyong;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int outerShadowRadius = 0x7f0300c2;
        public static final int strokeColor = 0x7f0300eb;
        public static final int strokeJoinStyle = 0x7f0300ec;
        public static final int strokeMiter = 0x7f0300ed;
        public static final int strokeWidth = 0x7f0300ee;
    }
    public static final class color {
        private color() {}

        public static final int accent = 0x7f050019;
        public static final int actionbar_text = 0x7f05001c;
        public static final int actionbar_title = 0x7f05001d;
        public static final int border_color = 0x7f050024;
        public static final int colorAccent = 0x7f050033;
        public static final int colorPrimary = 0x7f050034;
        public static final int colorPrimaryDark = 0x7f050035;
        public static final int divider = 0x7f050045;
        public static final int icons = 0x7f05004c;
        public static final int list_bg = 0x7f05004d;
        public static final int list_text = 0x7f05004e;
        public static final int play_bg = 0x7f05005d;
        public static final int play_text = 0x7f05005e;
        public static final int primary_text = 0x7f050063;
        public static final int secondary_text = 0x7f05006a;
        public static final int splash_text = 0x7f05006f;
    }
    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 0x7f060051;
        public static final int activity_vertical_margin = 0x7f060052;
    }
    public static final class drawable {
        private drawable() {}

        public static final int btn_next = 0x7f070056;
        public static final int btn_pause = 0x7f070057;
        public static final int btn_play = 0x7f070058;
        public static final int btn_previous = 0x7f070059;
        public static final int buttom2 = 0x7f07005e;
        public static final int frame = 0x7f070072;
        public static final int frame5 = 0x7f070073;
        public static final int google = 0x7f070074;
        public static final int ic_info = 0x7f07007d;
        public static final int ic_launcher = 0x7f07007e;
        public static final int ic_launcher_background = 0x7f07007f;
        public static final int ic_stat_audiotrack = 0x7f070080;
        public static final int ic_stat_repeat = 0x7f070081;
        public static final int ic_stat_repeat_one = 0x7f070082;
        public static final int ic_stat_shuffle = 0x7f070083;
        public static final int icx = 0x7f070084;
        public static final int img_btn_next = 0x7f070085;
        public static final int img_btn_next_pressed = 0x7f070086;
        public static final int img_btn_pause = 0x7f070087;
        public static final int img_btn_pause_pressed = 0x7f070088;
        public static final int img_btn_play = 0x7f070089;
        public static final int img_btn_play_pressed = 0x7f07008a;
        public static final int img_btn_previous = 0x7f07008b;
        public static final int img_btn_previous_pressed = 0x7f07008c;
        public static final int lirik_bg = 0x7f07008d;
        public static final int text_border = 0x7f07009e;
    }
    public static final class id {
        private id() {}

        public static final int ImageView01 = 0x7f080003;
        public static final int action_info = 0x7f080033;
        public static final int action_privacy = 0x7f080039;
        public static final int adView = 0x7f08003d;
        public static final int bevel = 0x7f080046;
        public static final int grp1 = 0x7f080065;
        public static final int grp2 = 0x7f080066;
        public static final int imageView1 = 0x7f08006f;
        public static final int linearLayout1 = 0x7f080076;
        public static final int linearLayout2 = 0x7f080077;
        public static final int list2 = 0x7f080078;
        public static final int menu_more = 0x7f08007b;
        public static final int menu_rate = 0x7f08007c;
        public static final int menu_share = 0x7f08007d;
        public static final int miter = 0x7f080080;
        public static final int next = 0x7f080083;
        public static final int play = 0x7f08008f;
        public static final int prev = 0x7f080090;
        public static final int relativeLayout1 = 0x7f080094;
        public static final int relativeLayout2 = 0x7f080095;
        public static final int repeat = 0x7f080096;
        public static final int round = 0x7f08009a;
        public static final int scrollView1 = 0x7f08009f;
        public static final int seekbar = 0x7f0800aa;
        public static final int selectedfile = 0x7f0800ac;
        public static final int shuffle = 0x7f0800b1;
        public static final int songCurrentDurationLabel = 0x7f0800b2;
        public static final int songTotalDurationLabel = 0x7f0800b3;
        public static final int timerDisplay = 0x7f0800d0;
        public static final int tone = 0x7f0800d4;
        public static final int toolbar = 0x7f0800d5;
        public static final int tvHeader = 0x7f0800d8;
        public static final int txtarti22 = 0x7f0800d9;
        public static final int txtsurat = 0x7f0800da;
        public static final int txtview = 0x7f0800db;
    }
    public static final class layout {
        private layout() {}

        public static final int activity_main = 0x7f0b001c;
        public static final int activity_play_lirik = 0x7f0b001d;
        public static final int app_bar = 0x7f0b001f;
        public static final int main_splash_screen = 0x7f0b0025;
        public static final int mylist3 = 0x7f0b0026;
        public static final int rounded_corner = 0x7f0b002e;
        public static final int row = 0x7f0b002f;
    }
    public static final class menu {
        private menu() {}

        public static final int menu_main = 0x7f0c0000;
    }
    public static final class string {
        private string() {}

        public static final int about_text = 0x7f0d001b;
        public static final int admob_app_id = 0x7f0d001c;
        public static final int admob_banner_id = 0x7f0d001d;
        public static final int admob_interstitial_id = 0x7f0d001e;
        public static final int app_name = 0x7f0d0020;
        public static final int are_you_sure = 0x7f0d0021;
        public static final int info = 0x7f0d003f;
        public static final int intro_message = 0x7f0d0040;
        public static final int menu_more = 0x7f0d0041;
        public static final int menu_rate = 0x7f0d0042;
        public static final int menu_share = 0x7f0d0043;
        public static final int no = 0x7f0d0047;
        public static final int quit_message_body = 0x7f0d0053;
        public static final int splash_text = 0x7f0d005c;
        public static final int yes = 0x7f0d005f;
    }
    public static final class style {
        private style() {}

        public static final int AppTheme = 0x7f0e0005;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] CoustomTextView = {
                0x7f0300c2, 0x7f0300eb, 0x7f0300ec, 0x7f0300ed,
                0x7f0300ee
        };
        public static final int CoustomTextView_outerShadowRadius = 0;
        public static final int CoustomTextView_strokeColor = 1;
        public static final int CoustomTextView_strokeJoinStyle = 2;
        public static final int CoustomTextView_strokeMiter = 3;
        public static final int CoustomTextView_strokeWidth = 4;
    }
}
