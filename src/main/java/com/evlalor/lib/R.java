package com.evlalor.lib;

public final class R {

    public static final class attr {
        public static final int supportsAlpha = 2130771968;
    }

    public static final class color {
        public static final int background = 2131296293;
        public static final int black = 2131296260;
        public static final int black_555555 = 2131296282;
        public static final int black_666666 = 2131296283;
        public static final int black_alpha_80 = 2131296288;
        public static final int black_alpha_95 = 2131296287;
        public static final int black_b2000000 = 2131296284;
        public static final int black_semi_transparent = 2131296292;
        public static final int blue_021363 = 2131296262;
        public static final int blue_36363a = 2131296291;
        public static final int blue_666e8a = 2131296263;
        public static final int blue_8196cc = 2131296270;
        public static final int blue_9ea1ad = 2131296264;
        public static final int blue_semi_transparent = 2131296298;
        public static final int blue_semi_transparent_pressed = 2131296299;
        public static final int colorAccent = 2131296258;
        public static final int colorPrimary = 2131296256;
        public static final int colorPrimaryDark = 2131296257;
        public static final int grey_8b8b8b = 2131296277;
        public static final int grey_9e9e9e = 2131296269;
        public static final int grey_b6b6b6 = 2131296278;
        public static final int grey_bbbbbb = 2131296276;
        public static final int grey_c9c9c9 = 2131296268;
        public static final int grey_cccccc = 2131296273;
        public static final int grey_cccccc_alpha_95 = 2131296275;
        public static final int grey_d2d1d5 = 2131296274;
        public static final int grey_dedde1 = 2131296280;
        public static final int grey_e4e4e4 = 2131296281;
        public static final int grey_ecebf1 = 2131296279;
        public static final int grey_f1f1f1 = 2131296267;
        public static final int grey_fdfdfd = 2131296271;
        public static final int grey_fdfdfd_alpha_80 = 2131296272;
        public static final int half_black = 2131296294;
        public static final int pink = 2131296296;
        public static final int pink_pressed = 2131296297;
        public static final int red_alpha_95 = 2131296289;
        public static final int red_b00606 = 2131296266;
        public static final int red_e73a3d = 2131296265;
        public static final int ripple = 2131296290;
        public static final int transparent = 2131296259;
        public static final int white = 2131296261;
        public static final int white_alpha_50 = 2131296286;
        public static final int white_alpha_95 = 2131296285;
        public static final int white_pressed = 2131296295;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099652;
        public static final int activity_vertical_margin = 2131099653;
        public static final int ambilwarna_hsvHeight = 2131099648;
        public static final int ambilwarna_hsvWidth = 2131099649;
        public static final int ambilwarna_hueWidth = 2131099650;
        public static final int ambilwarna_spacer = 2131099651;
        public static final int edit_list_height = 2131099657;
        public static final int edit_list_text_size_width = 2131099656;
        public static final int edit_list_width = 2131099655;
        public static final int fab_margin = 2131099654;
    }

    public static final class drawable {
        public static final int ambilwarna_alphacheckered = 2130837504;
        public static final int ambilwarna_alphacheckered_tiled = 2130837505;
        public static final int ambilwarna_arrow_down = 2130837506;
        public static final int ambilwarna_arrow_right = 2130837507;
        public static final int ambilwarna_cursor = 2130837508;
        public static final int ambilwarna_hue = 2130837509;
        public static final int ambilwarna_target = 2130837510;
        public static final int back = 2130837514;
        public static final int change_color = 2130837524;
        public static final int change_font = 2130837525;
        public static final int change_size = 2130837526;
        public static final int change_style = 2130837527;
        public static final int change_text_popup = 2130837528;
        public static final int checkbox = 2130837529;
        public static final int done_text = 2130837562;
        public static final int gallery_checkbox = 2130837601;
        public static final int gr01 = 2130837602;
        public static final int gr02 = 2130837603;
        public static final int gr03 = 2130837604;
        public static final int gr04 = 2130837605;
        public static final int gr05 = 2130837606;
        public static final int gr06 = 2130837607;
        public static final int gr07 = 2130837608;
        public static final int gr08 = 2130837609;
        public static final int gr09 = 2130837610;
        public static final int gr10 = 2130837611;
        public static final int gr11 = 2130837612;
        public static final int gr12 = 2130837613;
        public static final int gr13 = 2130837614;
        public static final int gr14 = 2130837615;
        public static final int gr15 = 2130837616;
        public static final int gr16 = 2130837617;
        public static final int gr17 = 2130837618;
        public static final int gr18 = 2130837619;
        public static final int gr19 = 2130837620;
        public static final int gr20 = 2130837621;
        public static final int gr21 = 2130837622;
        public static final int gr22 = 2130837623;
        public static final int gr23 = 2130837624;
        public static final int gr24 = 2130837625;
        public static final int gr25 = 2130837626;
        public static final int gr26 = 2130837627;
        public static final int gr27 = 2130837628;
        public static final int gr28 = 2130837629;
        public static final int gr29 = 2130837630;
        public static final int gr30 = 2130837631;
        public static final int gr31 = 2130837632;
        public static final int gr32 = 2130837633;
        public static final int gr33 = 2130837634;
        public static final int gr34 = 2130837635;
        public static final int gr35 = 2130837636;
        public static final int gr36 = 2130837637;
        public static final int gr37 = 2130837638;
        public static final int gr38 = 2130837639;
        public static final int gr39 = 2130837640;
        public static final int gr40 = 2130837641;
        public static final int gr41 = 2130837642;
        public static final int gr42 = 2130837643;
        public static final int gr43 = 2130837644;
        public static final int gr44 = 2130837645;
        public static final int gr45 = 2130837646;
        public static final int gr46 = 2130837647;
        public static final int gr47 = 2130837648;
        public static final int gr48 = 2130837649;
        public static final int gr49 = 2130837650;
        public static final int gr50 = 2130837651;
        public static final int ic_launcher = 2130837654;
        public static final int icon_delete = 2130837661;
        public static final int icon_flip = 2130837662;
        public static final int icon_resize = 2130837663;
        public static final int icon_top_enable = 2130837664;
        public static final int plus = 2130837669;
        public static final int scroller = 2130837677;
        public static final int strip = 2130837684;
        public static final int text_background = 2130837687;
        public static final int text_box = 2130837688;
        public static final int textedit = 2130837690;
    }

    public static final class id {
        public static final int ambilwarna_alphaCheckered = 2131361875;
        public static final int ambilwarna_alphaCursor = 2131361878;
        public static final int ambilwarna_cursor = 2131361877;
        public static final int ambilwarna_dialogView = 2131361871;
        public static final int ambilwarna_newColor = 2131361882;
        public static final int ambilwarna_oldColor = 2131361881;
        public static final int ambilwarna_overlay = 2131361876;
        public static final int ambilwarna_pref_widget_box = 2131361883;
        public static final int ambilwarna_state = 2131361880;
        public static final int ambilwarna_target = 2131361879;
        public static final int ambilwarna_viewContainer = 2131361872;
        public static final int ambilwarna_viewHue = 2131361874;
        public static final int ambilwarna_viewSatBri = 2131361873;
        public static final int color_gradient_tv = 2131361919;
        public static final int color_iv = 2131361888;
        public static final int color_root = 2131361887;
        public static final int color_tv = 2131361917;
        public static final int current_cb = 2131361904;
        public static final int current_iv = 2131361903;
        public static final int current_tv = 2131361902;
        public static final int edit_text = 2131361908;
        public static final int et_bubble_input = 2131361913;
        public static final int et_bubble_input_fl = 2131361912;
        public static final int imageView = 2131361897;
        public static final int keyboard = 2131361914;
        public static final int preview_text = 2131361911;
        public static final int root_rl = 2131361851;
        public static final int style_tv = 2131361915;
        public static final int text_back_arrow = 2131361907;
        public static final int text_done_arrow = 2131361909;
        public static final int text_horizontal_color_gallery = 2131361918;
        public static final int text_horizontal_font_gallery = 2131361916;
        public static final int text_horizontal_gradient_gallery = 2131361920;
        public static final int top_view = 2131361906;
        public static final int tv_show_count = 2131361910;
    }

    public static final class layout {
        public static final int ambilwarna_dialog = 2130903047;
        public static final int ambilwarna_pref_widget = 2130903048;
        public static final int color_layout = 2130903050;
        public static final int pager_item = 2130903055;
        public static final int text_view_inflator = 2130903058;
        public static final int view_input_dialog = 2130903060;
    }

    public static final class string {
        public static final int action_complete = 2131165187;
        public static final int action_settings = 2131165185;
        public static final int add_bubble = 2131165190;
        public static final int add_sticker = 2131165189;
        public static final int app_name = 2131165184;
        public static final int complete = 2131165191;
        public static final int double_click_input_text = 2131165188;
        public static final int over_text_limit = 2131165193;
        public static final int publish_comment = 2131165192;
        public static final int title_activity_display = 2131165186;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
    }

    public static final class styleable {
        public static final int[] AmbilWarnaPreference = {2130771968};
        public static final int AmbilWarnaPreference_supportsAlpha = 0;
    }
}
