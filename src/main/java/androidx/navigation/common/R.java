package androidx.navigation.common;

public final class R {

    private R() {
    }

    public static final class attr {

        public static int action = 0x7f030002;

        public static int argType = 0x7f03003d;

        public static int destination = 0x7f03018e;

        public static int enterAnim = 0x7f0301c4;

        public static int exitAnim = 0x7f0301cf;

        public static int launchSingleTop = 0x7f030293;

        public static int mimeType = 0x7f03033a;

        public static int nullable = 0x7f03037f;

        public static int popEnterAnim = 0x7f0303ab;

        public static int popExitAnim = 0x7f0303ac;

        public static int popUpTo = 0x7f0303ad;

        public static int popUpToInclusive = 0x7f0303ae;

        public static int popUpToSaveState = 0x7f0303af;

        public static int restoreState = 0x7f0303d1;

        public static int route = 0x7f0303d7;

        public static int startDestination = 0x7f030420;

        public static int uri = 0x7f0304fe;

        private attr() {
        }
    }

    public static final class styleable {

        public static int NavAction_android_id = 0x0;

        public static int NavAction_destination = 0x1;

        public static int NavAction_enterAnim = 0x2;

        public static int NavAction_exitAnim = 0x3;

        public static int NavAction_launchSingleTop = 0x4;

        public static int NavAction_popEnterAnim = 0x5;

        public static int NavAction_popExitAnim = 0x6;

        public static int NavAction_popUpTo = 0x7;

        public static int NavAction_popUpToInclusive = 0x8;

        public static int NavAction_popUpToSaveState = 0x9;

        public static int NavAction_restoreState = 0xA;

        public static int NavArgument_android_defaultValue = 0x1;

        public static int NavArgument_android_name = 0x0;

        public static int NavArgument_argType = 0x2;

        public static int NavArgument_nullable = 0x3;

        public static int NavDeepLink_action = 0x1;

        public static int NavDeepLink_android_autoVerify = 0x0;

        public static int NavDeepLink_mimeType = 0x2;

        public static int NavDeepLink_uri = 0x3;

        public static int NavGraphNavigator_startDestination = 0x0;

        public static int Navigator_android_id = 0x1;

        public static int Navigator_android_label = 0x0;

        public static int Navigator_route = 0x2;

        public static int[] NavAction = new int[]{0x010100d0, 0x7f03018e, 0x7f0301c4, 0x7f0301cf, 0x7f030293, 0x7f0303ab, 0x7f0303ac, 0x7f0303ad, 0x7f0303ae, 0x7f0303af, 0x7f0303d1};

        public static int[] NavArgument = new int[]{0x01010003, 0x010101ed, 0x7f03003d, 0x7f03037f};

        public static int[] NavDeepLink = new int[]{0x010104ee, 0x7f030002, 0x7f03033a, 0x7f0304fe};

        public static int[] NavGraphNavigator = new int[]{0x7f030420};

        public static int[] Navigator = new int[]{0x01010001, 0x010100d0, 0x7f0303d7};

        private styleable() {
        }
    }
}
