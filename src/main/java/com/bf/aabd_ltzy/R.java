package com.bf.aabd_ltzy;

/**
此类是自动生成的，请勿改动
 */
public final class R {
    public static final class attr {
    }

    public static final class drawable {
        public static final int icon = 0x7f020000;
        public static final int joyfwres_fpp_prize_icon = 0x7f020001;
        public static final int joyfwres_prize_btnbg_coins = 0x7f020002;
        public static final int joyfwres_prize_btnbg_coins_active = 0x7f020003;
        public static final int joyfwres_prize_btnbg_gcbg = 0x7f020004;
        public static final int joyfwres_prize_btnbg_gcbg_active = 0x7f020005;
        public static final int joyfwres_prize_btnbg_get = 0x7f020006;
        public static final int joyfwres_prize_btnbg_get_active = 0x7f020007;
        public static final int joyfwres_prize_close_btn = 0x7f020008;
        public static final int joyfwres_prize_count_down_bg = 0x7f020009;
        public static final int joyfwres_prize_header_cbg = 0x7f02000a;
        public static final int joyfwres_prize_header_lbg = 0x7f02000b;
        public static final int joyfwres_prize_header_rbg = 0x7f02000c;
        public static final int joyfwres_prize_icon = 0x7f02000d;
        public static final int joyfwres_prize_icon1 = 0x7f02000e;
        public static final int joyfwres_prize_icon1_active = 0x7f02000f;
        public static final int joyfwres_prize_icon2 = 0x7f020010;
        public static final int joyfwres_prize_icon2_active = 0x7f020011;
        public static final int joyfwres_prize_icon3 = 0x7f020012;
        public static final int joyfwres_prize_icon3_active = 0x7f020013;
        public static final int joyfwres_prize_icon_active = 0x7f020014;
        public static final int joyfwres_prize_icon_tip = 0x7f020015;
        public static final int joyfwres_prize_more_game = 0x7f020016;
        public static final int joyfwres_prize_number_0 = 0x7f020017;
        public static final int joyfwres_prize_number_0_active = 0x7f020018;
        public static final int joyfwres_prize_number_1 = 0x7f020019;
        public static final int joyfwres_prize_number_1_active = 0x7f02001a;
        public static final int joyfwres_prize_number_2 = 0x7f02001b;
        public static final int joyfwres_prize_number_2_active = 0x7f02001c;
        public static final int joyfwres_prize_number_3 = 0x7f02001d;
        public static final int joyfwres_prize_number_3_active = 0x7f02001e;
        public static final int joyfwres_prize_number_4 = 0x7f02001f;
        public static final int joyfwres_prize_number_4_active = 0x7f020020;
        public static final int joyfwres_prize_number_5 = 0x7f020021;
        public static final int joyfwres_prize_number_5_active = 0x7f020022;
        public static final int joyfwres_prize_number_6 = 0x7f020023;
        public static final int joyfwres_prize_number_6_active = 0x7f020024;
        public static final int joyfwres_prize_number_7 = 0x7f020025;
        public static final int joyfwres_prize_number_7_active = 0x7f020026;
        public static final int joyfwres_prize_number_8 = 0x7f020027;
        public static final int joyfwres_prize_number_8_active = 0x7f020028;
        public static final int joyfwres_prize_number_9 = 0x7f020029;
        public static final int joyfwres_prize_number_9_active = 0x7f02002a;
    }

    public static final class id {
        public static final int canvasView1 = 0x7f060013;
        public static final int joyfwres_prize_close_btn = 0x7f060012;
        public static final int joyfwres_prize_content = 0x7f060005;
        public static final int joyfwres_prize_count_down = 0x7f06000a;
        public static final int joyfwres_prize_dashedline = 0x7f060010;
        public static final int joyfwres_prize_give_coins_btn = 0x7f06000b;
        public static final int joyfwres_prize_give_coins_btn_active = 0x7f06000d;
        public static final int joyfwres_prize_give_coins_num = 0x7f06000c;
        public static final int joyfwres_prize_give_coins_num_active = 0x7f06000e;
        public static final int joyfwres_prize_header = 0x7f060006;
        public static final int joyfwres_prize_header_cbg = 0x7f060009;
        public static final int joyfwres_prize_header_lbg = 0x7f060007;
        public static final int joyfwres_prize_header_rbg = 0x7f060008;
        public static final int joyfwres_prize_icon = 0x7f060003;
        public static final int joyfwres_prize_icon_tip = 0x7f060004;
        public static final int joyfwres_prize_more_game = 0x7f060011;
        public static final int joyfwres_prize_more_game_close_btn = 0x7f060001;
        public static final int joyfwres_prize_more_game_webview = 0x7f060000;
        public static final int joyfwres_prize_timer = 0x7f060002;
        public static final int joyfwres_prize_webview = 0x7f06000f;
    }

    public static final class layout {
        public static final int joyfwres_prize_more_game_activity = 0x7f030000;
        public static final int joyfwres_prize_timer = 0x7f030001;
        public static final int joyfwres_prize_timer_activity = 0x7f030002;
        public static final int main = 0x7f030003;
    }

    public static final class raw {
        public static final int au0 = 0x7f040000;
        public static final int au1 = 0x7f040001;
        public static final int au10 = 0x7f040002;
        public static final int au11 = 0x7f040003;
        public static final int au12 = 0x7f040004;
        public static final int au2 = 0x7f040005;
        public static final int au3 = 0x7f040006;
        public static final int au4 = 0x7f040007;
        public static final int au5 = 0x7f040008;
        public static final int au6 = 0x7f040009;
        public static final int au7 = 0x7f04000a;
        public static final int au8 = 0x7f04000b;
        public static final int au9 = 0x7f04000c;
        public static final int logo = 0x7f04000d;
        public static final int mu0 = 0x7f04000e;
    }

    public static final class string {
        public static final int BFFrame = 0x7f050006;
        public static final int app_name = 0x7f050007;
        public static final int hello = 0x7f050008;
        public static final int joyfwres_prize_dragable = 0x7f050000;
        public static final int joyfwres_prize_each_delay_second = 0x7f050005;
        public static final int joyfwres_prize_give_coins_number = 0x7f050002;
        public static final int joyfwres_prize_max_start_second = 0x7f050004;
        public static final int joyfwres_prize_min_start_second = 0x7f050003;
        public static final int joyfwres_prize_position = 0x7f050001;
    }
}
