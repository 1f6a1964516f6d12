package androidx.cardview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int cardBackgroundColor = 2130837576;
        public static int cardCornerRadius = 2130837577;
        public static int cardElevation = 2130837578;
        public static int cardMaxElevation = 2130837579;
        public static int cardPreventCornerOverlap = 2130837580;
        public static int cardUseCompatPadding = 2130837581;
        public static int cardViewStyle = 2130837582;
        public static int contentPadding = 2130837622;
        public static int contentPaddingBottom = 2130837623;
        public static int contentPaddingLeft = 2130837624;
        public static int contentPaddingRight = 2130837625;
        public static int contentPaddingTop = 2130837626;

        private attr() {
        }
    }

    public static final class color {
        public static int cardview_dark_background = 2130968621;
        public static int cardview_light_background = 2130968622;
        public static int cardview_shadow_end_color = 2130968623;
        public static int cardview_shadow_start_color = 2130968624;

        private color() {
        }
    }

    public static final class dimen {
        public static int cardview_compat_inset_shadow = 2131034198;
        public static int cardview_default_elevation = 2131034199;
        public static int cardview_default_radius = 2131034200;

        private dimen() {
        }
    }

    public static final class style {
        public static int Base_CardView = 2131492877;
        public static int CardView = 2131493028;
        public static int CardView_Dark = 2131493029;
        public static int CardView_Light = 2131493030;

        private style() {
        }
    }

    public static final class styleable {
        public static int CardView_android_minHeight = 1;
        public static int CardView_android_minWidth = 0;
        public static int CardView_cardBackgroundColor = 2;
        public static int CardView_cardCornerRadius = 3;
        public static int CardView_cardElevation = 4;
        public static int CardView_cardMaxElevation = 5;
        public static int CardView_cardPreventCornerOverlap = 6;
        public static int CardView_cardUseCompatPadding = 7;
        public static int CardView_contentPadding = 8;
        public static int CardView_contentPaddingBottom = 9;
        public static int CardView_contentPaddingLeft = 10;
        public static int CardView_contentPaddingRight = 11;
        public static int CardView_contentPaddingTop = 12;
        public static int[] CardView = {16843071, 16843072, 2130837576, 2130837577, 2130837578, 2130837579, 2130837580, 2130837581, 2130837622, 2130837623, 2130837624, 2130837625, 2130837626};

        private styleable() {
        }
    }
}
