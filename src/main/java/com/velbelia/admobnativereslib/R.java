package com.velbelia.admobnativereslib;

public final class R {

    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static final int admob_native_ad_layout = 2131427356;
        public static final int fb_native_ad_layout = 2131427371;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int call_to_action = 2131165317;
    }

    public static final class id {
        private id() {
        }

        public static final int unified_ad_view = 2131296883;
        public static final int ad_unit = 2131296331;
        public static final int ad_headline = 2131296328;
        public static final int ad_body = 2131296323;
        public static final int ad_call_to_action = 2131296324;
        public static final int ad_app_icon = 2131296322;
        public static final int ad_media = 2131296329;
        public static final int adLabel = 2131296321;
        public static final int ad_choices_container = 2131296325;
        public static final int nativeAdView = 2131296568;

        public static final int textView = 2131296685;
        public static final int native_ad_container = 2131296571;
        public static final int native_ad_media = 2131296574;
        public static final int native_ad_title = 2131296577;
        public static final int native_ad_sponsored_label = 2131296576;
        public static final int native_ad_icon = 2131296573;
        public static final int native_ad_social_context = 2131296575;
        public static final int native_ad_body = 2131296569;
        public static final int native_ad_call_to_action = 2131296570;
    }
}
