package com.welriro;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int aqua = 2131034141;
        public static int bb = 2131034146;
        public static int black = 2131034147;
        public static int colorAccent = 2131034166;
        public static int colorBlack = 2131034167;
        public static int colorButton = 2131034168;
        public static int colorButtonText = 2131034169;
        public static int colorEditText = 2131034170;
        public static int colorPlaceholder = 2131034171;
        public static int colorPrimary = 2131034172;
        public static int colorPrimaryDark = 2131034173;
        public static int colorPrimaryg = 2131034174;
        public static int colorPrimarygg = 2131034175;
        public static int colorPrimaryggg = 2131034176;
        public static int colorPrimarygggg = 2131034177;
        public static int colorPrimaryn = 2131034178;
        public static int colorTextBlack = 2131034179;
        public static int colorTextPrimary = 2131034180;
        public static int colorTextWhite = 2131034181;
        public static int colorWhite = 2131034182;
        public static int purple_200 = 2131034908;
        public static int purple_500 = 2131034909;
        public static int purple_700 = 2131034910;
        public static int teal_200 = 2131034923;
        public static int teal_700 = 2131034924;
        public static int white = 2131034927;
    }
    public static final class drawable {
        private drawable() {}
        public static int back_icon = 2131165306;
        public static int bhim = 2131165307;
        public static int button_background = 2131165316;
        public static int call = 2131165317;
        public static int card_background = 2131165318;
        public static int edit_text_background = 2131165343;
        public static int gpay = 2131165346;
        public static int ic_launcher_background = 2131165357;
        public static int ic_launcher_foreground = 2131165358;
        public static int ic_launcher_screen = 2131165359;
        public static int ic_news = 2131165367;
        public static int ic_rupee = 2131165371;
        public static int ic_sub = 2131165373;
        public static int linear_background = 2131165375;
        public static int lock_icon = 2131165376;
        public static int logo = 2131165377;
        public static int lyt_bg = 2131165378;
        public static int multiply = 2131165437;
        public static int new_background = 2131165439;
        public static int news_sub = 2131165440;
        public static int paperboy = 2131165454;
        public static int paymentqr = 2131165455;
        public static int paytm = 2131165456;
        public static int phonepe = 2131165457;
        public static int rbb = 2131165458;
        public static int rbg = 2131165459;
        public static int rbgr = 2131165460;
        public static int rbo = 2131165461;
        public static int rbr = 2131165462;
        public static int rounded_background = 2131165463;
        public static int spinner_background = 2131165464;
        public static int toi = 2131165466;
        public static int user_icon = 2131165469;
    }
    public static final class font {
        private font() {}
        public static int instagram_bold = 2131230720;
        public static int instagram_sans = 2131230721;
        public static int instagram_sans_edium = 2131230722;
    }
    public static final class id {
        private id() {}
        public static int a = 2131296270;
        public static int action_search = 2131296324;
        public static int address = 2131296329;
        public static int btnPickDate = 2131296366;
        public static int btnSubmit = 2131296367;
        public static int cancel = 2131296371;
        public static int cancel_subcription = 2131296373;
        public static int card_icon = 2131296374;
        public static int card_text = 2131296375;
        public static int city_spinner = 2131296389;
        public static int city_spinner1 = 2131296390;
        public static int contact_us = 2131296400;
        public static int custom_toolbar = 2131296413;
        public static int customer = 2131296414;
        public static int customerdata = 2131296415;
        public static int dateTextView = 2131296418;
        public static int dateTextView1 = 2131296419;
        public static int email = 2131296457;
        public static int emailTextView = 2131296458;
        public static int etMobile = 2131296465;
        public static int etName = 2131296466;
        public static int fab = 2131296470;
        public static int fragment_contain = 2131296485;
        public static int fragment_container = 2131296486;
        public static int gpay = 2131296493;
        public static int grid_three = 2131296496;
        public static int grid_two = 2131296497;
        public static int imageView = 2131296515;
        public static int imageViewQR = 2131296516;
        public static int listView = 2131296537;
        public static int list_item = 2131296538;
        public static int ln = 2131296539;
        public static int login_button = 2131296541;
        public static int login_redirect_button = 2131296542;
        public static int mobileTextView = 2131296573;
        public static int modalBottomSheetContainer = 2131296574;
        public static int name = 2131296605;
        public static int nameTextView = 2131296606;
        public static int new_paper = 2131296621;
        public static int new_sub = 2131296622;
        public static int newspaperImageView = 2131296623;
        public static int newspaperTextView = 2131296624;
        public static int newspaper_name = 2131296625;
        public static int newspaper_price = 2131296626;
        public static int next = 2131296627;
        public static int not_req = 2131296633;
        public static int ok = 2131296638;
        public static int otpEditText = 2131296655;
        public static int paper_notrecv = 2131296660;
        public static int pay_bill = 2131296669;
        public static int pay_ui = 2131296670;
        public static int paybutton = 2131296671;
        public static int payment_notrecv = 2131296672;
        public static int payment_notstld = 2131296673;
        public static int payment_rcv = 2131296674;
        public static int payment_stl = 2131296675;
        public static int phone = 2131296678;
        public static int phoneEditText = 2131296679;
        public static int profile = 2131296684;
        public static int progressBar = 2131296685;
        public static int progress_circular = 2131296686;
        public static int recyclerView = 2131296691;
        public static int share = 2131296725;
        public static int signt = 2131296732;
        public static int signup_button = 2131296733;
        public static int signup_redirect_button = 2131296734;
        public static int spinnerNewspaper = 2131296748;
        public static int startDateTextView = 2131296760;
        public static int starteddate = 2131296765;
        public static int state_spinner = 2131296766;
        public static int state_spinner1 = 2131296767;
        public static int stop_sub = 2131296771;
        public static int stopsubscription = 2131296772;
        public static int subscription_list = 2131296776;
        public static int tabLayout = 2131296778;
        public static int text_dialog = 2131296800;
        public static int transactionEditText = 2131296819;
        public static int tvSelectedDate = 2131296831;
        public static int txt_newspaper = 2131296832;
        public static int txt_pay = 2131296833;
        public static int vendor = 2131296839;
        public static int viewPager = 2131296841;
    }
    public static final class layout {
        private layout() {}
        public static int activity_chooseusertype = 2131492892;
        public static int activity_details = 2131492893;
        public static int activity_login = 2131492894;
        public static int activity_main = 2131492895;
        public static int activity_main_vendor = 2131492896;
        public static int activity_signup = 2131492897;
        public static int activity_splash = 2131492898;
        public static int activity_state = 2131492899;
        public static int activity_subscription = 2131492900;
        public static int activity_vender_login = 2131492901;
        public static int add_customer = 2131492902;
        public static int cancel_subscription = 2131492905;
        public static int fragment_newslist = 2131492922;
        public static int fragment_tab1 = 2131492923;
        public static int item_customer = 2131492926;
        public static int item_grid_card = 2131492927;
        public static int list_adapter = 2131492928;
        public static int pay_bills = 2131492986;
        public static int state_bottomsheet = 2131492990;
        public static int stop_start_sub_bottom_sheet = 2131492991;
        public static int vendor_dashboard = 2131492993;
    }
    public static final class menu {
        private menu() {}
        public static int menu = 2131623936;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;
        public static int ic_paperboy = 2131689474;
        public static int newspaper = 2131689475;
        public static int plus = 2131689476;
    }
    public static final class string {
        private string() {}
        public static int app_name = 2131886110;
        public static int gcm_defaultSenderId = 2131886159;
        public static int google_api_key = 2131886160;
        public static int google_app_id = 2131886161;
        public static int google_crash_reporting_api_key = 2131886162;
        public static int google_storage_bucket = 2131886163;
        public static int paytext = 2131886283;
        public static int project_id = 2131886284;
    }
    public static final class style {
        private style() {}
        public static int Theme_Newspaper = 2131952245;
        public static int Theme_Newspaper_Launcher = 2131952246;
    }
    public static final class xml {
        private xml() {}
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
    }
}
