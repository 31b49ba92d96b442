package mobi.obsario.linguist;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int ls_app = 2131755150;
        public static final int ls_dialog_button = 2131755151;
        public static final int ls_dialog_message = 2131755152;
        public static final int ls_dialog_title = 2131755153;
        public static final int ls_never_translate = 2131755154;
        public static final int ls_preference_summary = 2131755155;
        public static final int ls_preference_title = 2131755156;
        public static final int ls_translate = 2131755157;
        public static final int ls_translate_message = 2131755158;

        private string() {
        }
    }

    public static final class layout {
        public static final int ls_activity_overlay = 2131427385;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int ls_button = 2131165347;
        public static final int ls_button_normal = 2131165348;
        public static final int ls_button_selected = 2131165349;
        public static final int ls_ic_close = 2131165350;

        private drawable() {
        }
    }

    public static final class style {
        public static final int ls_Transparent = 2131821595;

        private style() {
        }
    }

    public static final class color {
        public static final int ls_blue = 2131034245;
        public static final int ls_dark = 2131034246;
        public static final int ls_dark_blue = 2131034247;
        public static final int ls_grey = 2131034248;
        public static final int ls_light = 2131034249;
        public static final int ls_very_dark = 2131034250;
        public static final int ls_very_dark_semi_transparent = 2131034251;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ls_corners = 2131099833;
        public static final int ls_margin = 2131099834;
        public static final int ls_padding = 2131099835;

        private dimen() {
        }
    }

    public static final class id {
        public static final int close = 2131230867;
        public static final int message = 2131231050;
        public static final int never_translate = 2131231101;
        public static final int translate = 2131231282;

        private id() {
        }
    }
}
