package com.facebook.ads;

public final class R {
    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{attr.adSize, attr.adSizes, attr.adUnitId};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = new int[]{attr.circleCrop, attr.imageAspectRatio, attr.imageAspectRatioAdjust};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130903166, 2130903167, 2130903168, 2130903169, 2130903170, attr.layoutManager, attr.reverseLayout, attr.spanCount, attr.stackFromEnd};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] SignInButton = new int[]{attr.buttonSize, attr.colorScheme, attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131558430;
        public static final int common_google_play_services_enable_text = 2131558431;
        public static final int common_google_play_services_enable_title = 2131558432;
        public static final int common_google_play_services_install_button = 2131558433;
        public static final int common_google_play_services_install_text = 2131558434;
        public static final int common_google_play_services_install_title = 2131558435;
        public static final int common_google_play_services_notification_ticker = 2131558437;
        public static final int common_google_play_services_unknown_issue = 2131558438;
        public static final int common_google_play_services_unsupported_text = 2131558439;
        public static final int common_google_play_services_update_button = 2131558440;
        public static final int common_google_play_services_update_text = 2131558441;
        public static final int common_google_play_services_update_title = 2131558442;
        public static final int common_google_play_services_updating_text = 2131558443;
        public static final int common_google_play_services_wear_update_text = 2131558444;
        public static final int common_open_on_phone = 2131558445;
        public static final int common_signin_button_text = 2131558446;
        public static final int common_signin_button_text_long = 2131558447;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131624205;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099744;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099745;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099746;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296260;
    }

    public static final class id {
        public static final int adjust_height = 2131230747;
        public static final int adjust_width = 2131230748;
        public static final int auto = 2131230762;
        public static final int center = 2131230781;
        public static final int dark = 2131230807;
        public static final int icon_only = 2131230832;
        public static final int item_touch_helper_previous_elevation = 2131230841;
        public static final int light = 2131230853;
        public static final int none = 2131230871;
        public static final int normal = 2131230872;
        public static final int radio = 2131230888;
        public static final int standard = 2131230938;
        public static final int text = 2131230946;
        public static final int text2 = 2131230947;
        public static final int wide = 2131230959;
        public static final int wrap_content = 2131230962;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131165280;
        public static final int common_google_signin_btn_icon_dark = 2131165281;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165282;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165283;
        public static final int common_google_signin_btn_icon_light = 2131165286;
        public static final int common_google_signin_btn_icon_light_focused = 2131165287;
        public static final int common_google_signin_btn_icon_light_normal = 2131165288;
        public static final int common_google_signin_btn_text_dark = 2131165290;
        public static final int common_google_signin_btn_text_dark_focused = 2131165291;
        public static final int common_google_signin_btn_text_dark_normal = 2131165292;
        public static final int common_google_signin_btn_text_light = 2131165295;
        public static final int common_google_signin_btn_text_light_focused = 2131165296;
        public static final int common_google_signin_btn_text_light_normal = 2131165297;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131034158;
        public static final int common_google_signin_btn_text_dark_default = 2131034159;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034160;
        public static final int common_google_signin_btn_text_dark_focused = 2131034161;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034162;
        public static final int common_google_signin_btn_text_light = 2131034163;
        public static final int common_google_signin_btn_text_light_default = 2131034164;
        public static final int common_google_signin_btn_text_light_disabled = 2131034165;
        public static final int common_google_signin_btn_text_light_focused = 2131034166;
        public static final int common_google_signin_btn_text_light_pressed = 2131034167;
    }

    public static final class attr {
        public static final int adSize = 2130903074;
        public static final int adSizes = 2130903075;
        public static final int adUnitId = 2130903076;
        public static final int buttonSize = 2130903109;
        public static final int circleCrop = 2130903117;
        public static final int colorScheme = 2130903132;
        public static final int imageAspectRatio = 2130903191;
        public static final int imageAspectRatioAdjust = 2130903192;
        public static final int layoutManager = 2130903200;
        public static final int reverseLayout = 2130903297;
        public static final int scopeUris = 2130903298;
        public static final int spanCount = 2130903310;
        public static final int stackFromEnd = 2130903316;
    }
}
