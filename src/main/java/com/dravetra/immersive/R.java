package com.dravetra.immersive;

public final class R {
    public static final class color {
        public static final int immersive_translucent = 2131034222;
    }

    public static final class id {
        public static final int immersive = 2131230908;
        public static final int immersive_status = 2131230911;
        public static final int immersive_navigation = 2131230910;
        public static final int immersive_content = 2131230909;
        public static final int status = 2131231319;
        public static final int navigation = 2131231160;
    }

    public static final class layout {
        public static final int activity_immersive = 2131361867;
    }

    public static final class string {
        public static final int app_name = 2131623978;
    }
}
