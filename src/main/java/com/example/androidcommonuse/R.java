package com.example.androidcommonuse;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int supportsAlpha=0x7f010000;
    }
    public static final class color {
        public static final int background=0x7f090025;
        public static final int black=0x7f090004;
        public static final int black_555555=0x7f09001a;
        public static final int black_666666=0x7f09001b;
        public static final int black_alpha_80=0x7f090020;
        public static final int black_alpha_95=0x7f09001f;
        public static final int black_b2000000=0x7f09001c;
        public static final int black_semi_transparent=0x7f090024;
        public static final int blue_021363=0x7f090006;
        public static final int blue_36363a=0x7f090023;
        public static final int blue_666e8a=0x7f090007;
        public static final int blue_8196cc=0x7f09000e;
        public static final int blue_9ea1ad=0x7f090008;
        public static final int blue_semi_transparent=0x7f09002a;
        public static final int blue_semi_transparent_pressed=0x7f09002b;
        public static final int colorAccent=0x7f090002;
        public static final int colorPrimary=0x7f090000;
        public static final int colorPrimaryDark=0x7f090001;
        public static final int grey_8b8b8b=0x7f090015;
        public static final int grey_9e9e9e=0x7f09000d;
        public static final int grey_b6b6b6=0x7f090016;
        public static final int grey_bbbbbb=0x7f090014;
        public static final int grey_c9c9c9=0x7f09000c;
        public static final int grey_cccccc=0x7f090011;
        public static final int grey_cccccc_alpha_95=0x7f090013;
        public static final int grey_d2d1d5=0x7f090012;
        public static final int grey_dedde1=0x7f090018;
        public static final int grey_e4e4e4=0x7f090019;
        public static final int grey_ecebf1=0x7f090017;
        public static final int grey_f1f1f1=0x7f09000b;
        public static final int grey_fdfdfd=0x7f09000f;
        public static final int grey_fdfdfd_alpha_80=0x7f090010;
        public static final int half_black=0x7f090026;
        public static final int pink=0x7f090028;
        public static final int pink_pressed=0x7f090029;
        public static final int red_alpha_95=0x7f090021;
        public static final int red_b00606=0x7f09000a;
        public static final int red_e73a3d=0x7f090009;
        public static final int ripple=0x7f090022;
        public static final int transparent=0x7f090003;
        public static final int white=0x7f090005;
        public static final int white_alpha_50=0x7f09001e;
        public static final int white_alpha_95=0x7f09001d;
        public static final int white_pressed=0x7f090027;
    }
    public static final class dimen {
        public static final int ambilwarna_hsvHeight=0x7f060000;
        public static final int ambilwarna_hsvWidth=0x7f060001;
        public static final int ambilwarna_hueWidth=0x7f060002;
        public static final int ambilwarna_spacer=0x7f060003;
        public static final int activity_horizontal_margin=0x7f060004;
        public static final int activity_vertical_margin=0x7f060005;
        public static final int fab_margin=0x7f060006;
        public static final int edit_list_width=0x7f060007;
        public static final int edit_list_text_size_width=0x7f060008;
        public static final int edit_list_height=0x7f060009;
    }
    public static final class drawable {
        public static final int ambilwarna_alphacheckered=0x7f020000;
        public static final int ambilwarna_alphacheckered_tiled=0x7f020001;
        public static final int ambilwarna_arrow_down=0x7f020002;
        public static final int ambilwarna_arrow_right=0x7f020003;
        public static final int ambilwarna_cursor=0x7f020004;
        public static final int ambilwarna_hue=0x7f020005;
        public static final int ambilwarna_target=0x7f020006;
        public static final int change_color=0x7f020014;
        public static final int change_font=0x7f020015;
        public static final int change_size=0x7f020016;
        public static final int change_style=0x7f020017;
        public static final int change_text_popup=0x7f020018;
        public static final int checkbox=0x7f020019;
        public static final int gallery_checkbox=0x7f020061;
        public static final int ic_launcher=0x7f020096;
        public static final int plus=0x7f0200a5;
        public static final int scroller=0x7f0200ad;
        public static final int text_box=0x7f0200b8;
    }
    public static final class id {
        public static final int ambilwarna_dialogView=0x7f0a004f;
        public static final int ambilwarna_viewContainer=0x7f0a0050;
        public static final int ambilwarna_viewSatBri=0x7f0a0051;
        public static final int ambilwarna_viewHue=0x7f0a0052;
        public static final int ambilwarna_alphaCheckered=0x7f0a0053;
        public static final int ambilwarna_overlay=0x7f0a0054;
        public static final int ambilwarna_cursor=0x7f0a0055;
        public static final int ambilwarna_alphaCursor=0x7f0a0056;
        public static final int ambilwarna_target=0x7f0a0057;
        public static final int ambilwarna_state=0x7f0a0058;
        public static final int ambilwarna_oldColor=0x7f0a0059;
        public static final int ambilwarna_newColor=0x7f0a005a;
        public static final int ambilwarna_pref_widget_box=0x7f0a005b;
        public static final int root_rl=0x7f0a003b;
        public static final int color_root=0x7f0a005f;
        public static final int color_iv=0x7f0a0060;
        public static final int imageView=0x7f0a0069;
        public static final int current_tv=0x7f0a006e;
        public static final int current_iv=0x7f0a006f;
        public static final int current_cb=0x7f0a0070;
        public static final int tv_show_count=0x7f0a0076;
        public static final int et_bubble_input=0x7f0a0079;
    }
    public static final class layout {
        public static final int ambilwarna_dialog=0x7f030007;
        public static final int ambilwarna_pref_widget=0x7f030008;
        public static final int color_layout=0x7f03000a;
        public static final int pager_item=0x7f03000f;
        public static final int text_view_inflator=0x7f030012;
        public static final int view_input_dialog=0x7f030014;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int action_settings=0x7f070001;
        public static final int title_activity_display=0x7f070002;
        public static final int action_complete=0x7f070003;
        public static final int double_click_input_text=0x7f070004;
        public static final int add_sticker=0x7f070005;
        public static final int add_bubble=0x7f070006;
        public static final int complete=0x7f070007;
        public static final int publish_comment=0x7f070008;
        public static final int over_text_limit=0x7f070009;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        /** Application theme.
         */
        public static final int AppTheme=0x7f080001;
    }
    public static final class styleable {
        public static final int[] AmbilWarnaPreference = {
            0x7f010000
        };
        public static final int AmbilWarnaPreference_supportsAlpha = 0;
    };
}
