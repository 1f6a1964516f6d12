package com.nornevik.solitaire;

/**
 * Class that contains the needed resources for this project
 */
public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int shake = 2130771980;
    }

    public static final class color {
        private color() {
        }

        public static int actionBarTitleShadow = 2130968602;
        public static int cellBackground = 2130968625;
        public static int dialog = 2130968658;
        public static int dialogButton = 2130968659;
        public static int dialogTitle = 2130968660;
        public static int gray_dark = 2130968669;
        public static int score_green = 2130968697;
        public static int score_red = 2130968698;        
        public static int sol_brown03 = 2130968703;
        public static int sol_brown03_50 = 2130968704;
        public static int sol_brown04 = 2130968705;
        public static int sol_brown04_0 = 2130968706;
        public static int sol_brown04_25 = 2130968707;
        public static int sol_brown05 = 2130968708;
        public static int white_50 = 2130968717;
        public static int white_80 = 2130968718;
        public static int winLabel = 2130968719;
        public static int winLabelShadow = 2130968720;
        public static int winValue = 2130968721;
        public static int winValueShadow = 2130968722;
        public static int woodLabel = 2130968723;
        public static int woodLabelShadow = 2130968724;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int aboutus_copyright = 2131034187;
        public static int aboutus_evaluation = 2131034188;
        public static int aboutus_versiom = 2131034189;
        public static int actionbar_button_label = 2131034190;
        public static int actionbar_title = 2131034191;
        public static int activity_horizontal_margin = 2131034192;
        public static int activity_vertical_margin = 2131034193;
        public static int banner_size = 2131034194;
        public static int buttonHeight = 2131034197;
        public static int cellHeight = 2131034201;
        public static int cell_label = 2131034202;
        public static int dialogHeight = 2131034226;
        public static int dialog_width = 2131034227;
        public static int gpgIcon_margin_left = 2131034230;
        public static int gpgIcon_margin_right = 2131034231;
        public static int gpgIcon_margin_top = 2131034232;
        public static int land_stats_padding = 2131034240;
        public static int mainMenu_icon_heigth = 2131034241;
        public static int mainMenu_icon_width = 2131034242;
        public static int main_game_mode = 2131034243;
        public static int main_txt_buttons = 2131034244;
        public static int margin_large = 2131034245;
        public static int margin_medium = 2131034246;
        public static int margin_small = 2131034247;
        public static int margin_xsmall = 2131034248;
        public static int mode_button_padding = 2131034249;
        public static int promoted_icon_size = 2131034265;
        public static int textButtons = 2131034270;
        public static int textChronometer = 2131034271;
        public static int textLarge = 2131034272;
        public static int textMedium = 2131034273;
        public static int textMicro = 2131034274;
        public static int textSmall = 2131034275;
        public static int textXLarge = 2131034276;
        public static int textXSmall = 2131034277;
        public static int textXXLarge = 2131034278;
        public static int toolBarBottompx = 2131034279;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int actionbar_back = 2131099732;
        public static int actionbar_bg = 2131099733;
        public static int actionbar_button = 2131099734;
        public static int actionbar_effects = 2131099735;
        public static int actionbar_layer = 2131099736;
        public static int actionbar_mail = 2131099737;
        public static int background = 2131099740;
        public static int background_layer = 2131099741;
        public static int board_effects = 2131099742;
        public static int board_placeholder_ace = 2131099743;
        public static int board_placeholder_deck = 2131099744;
        public static int board_placeholder_foundation = 2131099745;
        public static int board_placeholder_waste = 2131099746;
        public static int board_spotlight = 2131099747;
        public static int button_ic_help_default = 2131099748;
        public static int button_ic_help_pressed = 2131099749;
        public static int button_ic_login_default = 2131099750;
        public static int button_ic_login_pressed = 2131099751;
        public static int button_ic_settings_default = 2131099752;
        public static int button_ic_settings_pressed = 2131099753;
        public static int button_ic_stats_default = 2131099754;
        public static int button_ic_stats_pressed = 2131099755;
        public static int button_mode_1_off = 2131099756;
        public static int button_mode_1_on = 2131099757;
        public static int button_mode_3_off = 2131099758;
        public static int button_mode_3_on = 2131099759;
        public static int button_round_bg = 2131099760;
        public static int card_ace_club = 2131099761;
        public static int card_ace_diamond = 2131099762;
        public static int card_ace_heart = 2131099763;
        public static int card_ace_spade = 2131099764;
        public static int card_back = 2131099765;
        public static int card_eight_club = 2131099766;
        public static int card_eight_diamond = 2131099767;
        public static int card_eight_heart = 2131099768;
        public static int card_eight_spade = 2131099769;
        public static int card_five_club = 2131099770;
        public static int card_five_diamond = 2131099771;
        public static int card_five_heart = 2131099772;
        public static int card_five_spade = 2131099773;
        public static int card_four_club = 2131099774;
        public static int card_four_diamond = 2131099775;
        public static int card_four_heart = 2131099776;
        public static int card_four_spade = 2131099777;
        public static int card_jack_club = 2131099778;
        public static int card_jack_diamond = 2131099779;
        public static int card_jack_heart = 2131099780;
        public static int card_jack_spade = 2131099781;
        public static int card_king_club = 2131099782;
        public static int card_king_diamond = 2131099783;
        public static int card_king_heart = 2131099784;
        public static int card_king_spade = 2131099785;
        public static int card_nine_club = 2131099786;
        public static int card_nine_diamond = 2131099787;
        public static int card_nine_heart = 2131099788;
        public static int card_nine_spade = 2131099789;
        public static int card_queen_club = 2131099790;
        public static int card_queen_diamond = 2131099791;
        public static int card_queen_heart = 2131099792;
        public static int card_queen_spade = 2131099793;
        public static int card_seven_club = 2131099794;
        public static int card_seven_diamond = 2131099795;
        public static int card_seven_heart = 2131099796;
        public static int card_seven_spade = 2131099797;
        public static int card_six_club = 2131099798;
        public static int card_six_diamond = 2131099799;
        public static int card_six_heart = 2131099800;
        public static int card_six_spade = 2131099801;
        public static int card_ten_club = 2131099802;
        public static int card_ten_diamond = 2131099803;
        public static int card_ten_heart = 2131099804;
        public static int card_ten_spade = 2131099805;
        public static int card_three_club = 2131099806;
        public static int card_three_diamond = 2131099807;
        public static int card_three_heart = 2131099808;
        public static int card_three_spade = 2131099809;
        public static int card_two_club = 2131099810;
        public static int card_two_diamond = 2131099811;
        public static int card_two_heart = 2131099812;
        public static int card_two_spade = 2131099813;
        public static int content_email = 2131099861;

        public static int deck_eight = 2131099862;
        public static int deck_eighteen = 2131099863;
        public static int deck_eleven = 2131099864;
        public static int deck_five = 2131099865;
        public static int deck_fiveteen = 2131099866;
        public static int deck_four = 2131099867;
        public static int deck_fourteen = 2131099868;
        public static int deck_nine = 2131099869;
        public static int deck_nineteen = 2131099870;
        public static int deck_one = 2131099871;
        public static int deck_seven = 2131099872;
        public static int deck_seventeen = 2131099873;
        public static int deck_six = 2131099874;
        public static int deck_sixteen = 2131099875;
        public static int deck_ten = 2131099876;
        public static int deck_thirteen = 2131099877;
        public static int deck_three = 2131099878;
        public static int deck_twelve = 2131099879;
        public static int deck_twenty = 2131099880;
        public static int deck_twentyfour = 2131099881;
        public static int deck_twentyone = 2131099882;
        public static int deck_twentythree = 2131099883;
        public static int deck_twentytwo = 2131099884;
        public static int deck_two = 2131099885;
        public static int dialog_body_bg = 2131099886;
        public static int dialog_header_bg = 2131099887;
        public static int help_divider = 2131099890;
        public static int help_image_1 = 2131099891;
        public static int help_image_2 = 2131099892;
        public static int help_image_3 = 2131099893;
        public static int help_image_4 = 2131099894;
        public static int ic_freecell = 2131099895;
        public static int ic_gpg_achievements = 2131099896;
        public static int ic_gpg_leaderboards = 2131099897;
        public static int ic_help_default = 2131099898;
        public static int ic_help_pressed = 2131099899;
        public static int ic_launcher = 2131099900;
        public static int ic_login_default = 2131099901;
        public static int ic_login_pressed = 2131099902;
        public static int ic_settings_default = 2131099903;
        public static int ic_settings_pressed = 2131099904;
        public static int ic_spider = 2131099905;
        public static int ic_stats_default = 2131099906;
        public static int ic_stats_pressed = 2131099907;
        public static int ic_sudokuzen = 2131099908;
        public static int logo_nornevik = 2131099909;
        public static int logo_brillliantlabs = 2131099910;
        public static int logo_solitaire = 2131099911;
        public static int main_button = 2131099912;
        public static int main_button_help = 2131099913;
        public static int main_button_login = 2131099914;
        public static int main_button_settings = 2131099915;
        public static int main_button_stats = 2131099916;
        public static int social_facebook_left = 2131099938;
        public static int splash_logo = 2131099939;
        public static int stats_mode_deal1 = 2131099940;
        public static int stats_mode_deal3 = 2131099941;
        public static int tips_image_1 = 2131099942;
        public static int toolbar_icon_home = 2131099943;
        public static int toolbar_icon_info = 2131099944;
        public static int toolbar_icon_new = 2131099945;
        public static int toolbar_icon_replay = 2131099946;
        public static int toolbar_icon_undo = 2131099947;
        public static int win_panel = 2131099950;
    }

    public static final class id {
        private id() {
        }

        public static int BT1 = 2131165185;
        public static int BT1toSet = 2131165186;
        public static int BT3 = 2131165187;
        public static int BT3toSet = 2131165188;
        public static int GW1 = 2131165191;
        public static int GW1toSet = 2131165192;
        public static int GW3 = 2131165193;
        public static int GW3toSet = 2131165194;
        public static int HS1 = 2131165195;
        public static int HS1toSet = 2131165196;
        public static int HS3 = 2131165197;
        public static int HS3toSet = 2131165198;
        public static int LinearLayout01 = 2131165199;
        public static int LinearLayout1 = 2131165200;
        public static int RL_Game = 2131165202;
        public static int RL_Help = 2131165203;
        public static int RL_MainMenu = 2131165204;
        public static int RL_Settings = 2131165205;
        public static int RL_Stats = 2131165206;

        public static int action_settings = 2131165259;
        public static int bonusLabel = 2131165274;
        public static int bonusValue = 2131165275;
        public static int brilliant_logo = 2131165278;
        public static int btAbout = 2131165284;
        public static int btBackHome_help = 2131165285;
        public static int btBackHome_settings = 2131165286;
        public static int btBackHome_stats = 2131165287;
        public static int btDummy = 2131165288;
        public static int btLogin = 2131165289;
        public static int btMode1 = 2131165290;
        public static int btMode3 = 2131165291;
        public static int btPlay = 2131165292;
        public static int btRate = 2131165293;
        public static int btReset = 2131165294;
        public static int btSettings = 2131165295;
        public static int btStats = 2131165296;
        public static int button1_NEWGAME = 2131165298;
        public static int button2_RESTART = 2131165299;
        public static int button3_Undo = 2131165300;
        public static int button4_Home = 2131165301;

        public static int cbConsent = 2131165305;
        public static int cbLeftHanded = 2131165306;
        public static int cbShowExtraAnim = 2131165307;
        public static int cbShowTime = 2131165308;

        public static int chronometer1 = 2131165314;

        public static int consent_age = 2131165329;
        public static int consent_data = 2131165330;
        public static int consent_line_four = 2131165331;
        public static int consent_line_one = 2131165332;
        public static int consent_line_three = 2131165333;
        public static int consent_line_two = 2131165334;
        public static int consent_privacy = 2131165335;
        public static int consent_privacy_link = 2131165336;

        public static int dialog = 2131165344;
        public static int dialogConsentHeaderTV = 2131165345;

        public static int dialogTipsHeaderTV = 2131165346;
        public static int dialogTipsMessageTV = 2131165347;
        public static int dialogTipsTitleTV = 2131165348;
        public static int dialog_ok = 2131165350;

        public static int divider1 = 2131165353;
        public static int divider2 = 2131165354;
        public static int divider3 = 2131165355;

        public static int finalPoints = 2131165364;
        public static int finalTime = 2131165365;
        public static int game_info = 2131165367;
        public static int help_title = 2131165369;
        public static int iV_splash = 2131165372;
        public static int illustration11 = 2131165377;
        public static int illustration12 = 2131165378;
        public static int illustration2 = 2131165379;
        public static int illustration3 = 2131165380;
        public static int imageView1 = 2131165382;
        public static int linearLayout_TOOLBUTTONS = 2131165392;

        public static int llGameModeButtonsContainer = 2131165395;
        public static int llMode1 = 2131165396;
        public static int llMode3 = 2131165397;
        public static int llResults = 2131165398;
        public static int llResults3 = 2131165399;
        public static int llTexts1 = 2131165400;
        public static int llTexts3 = 2131165401;
        public static int logoBrilliant = 2131165402;
        public static int logoBrilliantAbout = 2131165403;
        public static int logoSolitaireAbout = 2131165404;
        public static int logoSolitaireMain = 2131165405;

        public static int navbarRL = 2131165411;
        public static int points1 = 2131165422;


        public static int rate_game = 2131165427;
        public static int relativeLayout1 = 2131165428;

        public static int scoreLabel = 2131165432;
        public static int scoreValue = 2131165433;

        public static int scoringCell1 = 2131165434;
        public static int scoringCell2 = 2131165435;
        public static int scoringCell3 = 2131165436;
        public static int scoringCell4 = 2131165437;
        public static int scoringCell5 = 2131165438;
        public static int scrollView1 = 2131165443;

        public static int setting1Label = 2131165455;
        public static int setting2Label = 2131165456;
        public static int setting4Label = 2131165457;
        public static int settingCell1 = 2131165458;
        public static int settingCell2 = 2131165459;
        public static int settingCell4 = 2131165460;
        public static int settingCellShowExtraAnim = 2131165461;
        public static int settingShowExtraAnimLabel = 2131165462;
        public static int settingVersionAndPrivacy = 2131165463;
        public static int settingsTable = 2131165464;
        public static int settings_title = 2131165465;

        public static int socialButtonFacebook = 2131165471;
        public static int space1 = 2131165472;
        public static int space2 = 2131165473;
        public static int space3 = 2131165474;

        public static int splashscreen = 2131165476;
        public static int statsLayout = 2131165483;
        public static int stats_title = 2131165484;

        public static int textView1_NEWGM = 2131165506;
        public static int textView2_RESTART = 2131165507;
        public static int textView3_UNDO = 2131165508;
        public static int textView4_HOME = 2131165509;

        public static int tool_home = 2131165514;
        public static int tool_new = 2131165515;
        public static int tool_restart = 2131165516;
        public static int tool_undo = 2131165517;
        public static int tvPromotedText = 2131165520;

        public static int txCopyright = 2131165521;
        public static int txEvaluation1 = 2131165522;

        public static int txIntro1 = 2131165523;
        public static int txIntro2 = 2131165524;
        public static int txIntro3 = 2131165525;
        public static int txParagraph11 = 2131165526;
        public static int txParagraph12 = 2131165527;
        public static int txParagraph13 = 2131165528;
        public static int txParagraph21 = 2131165529;
        public static int txParagraph22 = 2131165530;
        public static int txParagraph3 = 2131165531;
        public static int txPrivacy = 2131165532;
        public static int txScore1Label = 2131165533;
        public static int txScore1Value = 2131165534;
        public static int txScore2Label = 2131165535;
        public static int txScore2Value = 2131165536;
        public static int txScore3Label = 2131165537;
        public static int txScore3Value = 2131165538;
        public static int txScore4Label = 2131165539;
        public static int txScore4Value = 2131165540;
        public static int txScore5Label = 2131165541;
        public static int txScore5Value = 2131165542;
        public static int txSection1 = 2131165543;
        public static int txSection2 = 2131165544;
        public static int txSection3 = 2131165545;
        public static int txTitleRules = 2131165546;
        public static int txVersion = 2131165547;


        public static int winPanelFrame = 2131165553;
        public static int winSentence = 2131165554;
        public static int win_panel_background = 2131165555;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_about_us = 2131296284;
        public static int activity_help = 2131296285;
        public static int activity_main_menu = 2131296286;
        public static int activity_settings = 2131296287;
        public static int activity_stats = 2131296288;

        public static int dialog_consent = 2131296298;
        public static int dialog_tips = 2131296299;
        public static int game_layout = 2131296300;
        public static int splashscreen = 2131296325;
    }

    public static final class menu {
        private menu() {
        }

        public static int about_us = 2131361792;
        public static int main = 2131361793;
        public static int main_menu = 2131361794;
        public static int settings = 2131361795;
    }

    public static final class string {
        private string() {
        }

        public static int FOUNDATION_TO_TABLEAU = 2131427328;
        public static int MAP_FOUNDATION = 2131427329;
        public static int MAP_TABLEAU = 2131427330;
        public static int MAP_WASTE = 2131427331;
        public static int SCORING_INFORMATION = 2131427332;
        public static int SEND_CARD = 2131427333;
        public static int THIRTY_SECS = 2131427334;
        public static int TIME_BONUS = 2131427335;
        public static int TURNOVER_CARD = 2131427336;
        public static int WASTE_TO_TABLEAU = 2131427337;

        public static int about_us_actionbar_title = 2131427377;
        public static int about_us_copyright = 2131427378;
        public static int about_us_evaluation1 = 2131427379;
        public static int about_us_rateButton = 2131427380;
        public static int about_us_version = 2131427381;
        public static int achievement_check_out_the_time_challenge = 2131427382;
        public static int achievement_faster_than_your_shadow = 2131427383;
        public static int achievement_good_job = 2131427384;
        public static int achievement_great_game = 2131427385;
        public static int achievement_lord__5000_games = 2131427386;
        public static int achievement_master__1000_games = 2131427387;
        public static int achievement_my_first_draw_1_game = 2131427388;
        public static int achievement_my_first_draw_3_game = 2131427389;
        public static int achievement_novice__100_games = 2131427390;
        public static int achievement_outstanding_score = 2131427391;
        public static int achievement_quick_game = 2131427392;

        public static int achievement_rookie__10_games = 2131427393;
        public static int action_settings = 2131427394;
        public static int app_id = 2131427396;
        public static int app_name = 2131427397;
        public static int autocomplete = 2131427398;
        public static int autocomplete_title = 2131427399;
        public static int best_score = 2131427400;
        public static int best_time = 2131427401;
        public static int consent_age = 2131427444;
        public static int consent_button_label = 2131427445;
        public static int consent_data = 2131427446;
        public static int consent_header = 2131427447;
        public static int consent_privacy = 2131427448;
        public static int consent_privacy_link = 2131427449;
        public static int default_web_client_id = 2131427451;
        public static int desc_help_divider = 2131427452;
        public static int desc_help_illustration = 2131427453;

        public static int email_us_api = 2131427454;
        public static int email_us_appversion = 2131427455;
        public static int email_us_model = 2131427456;
        public static int email_us_subject = 2131427457;
        public static int email_us_systemversion = 2131427458;
        public static int email_us_text = 2131427459;
        public static int facebook_app_id = 2131427460;
        public static int firebase_database_url = 2131427464;
        public static int game_services_error = 2131427465;
        public static int game_services_login = 2131427466;
        public static int game_services_logout = 2131427467;
        public static int gcm_defaultSenderId = 2131427468;
        public static int google_api_key = 2131427469;
        public static int google_app_id = 2131427470;
        public static int google_crash_reporting_api_key = 2131427471;
        public static int google_storage_bucket = 2131427472;
        public static int help_actionbar_title = 2131427473;
        public static int help_intro_1 = 2131427474;
        public static int help_intro_2 = 2131427475;
        public static int help_intro_3 = 2131427476;
        public static int help_paragraph_11 = 2131427477;
        public static int help_paragraph_12 = 2131427478;
        public static int help_paragraph_13 = 2131427479;
        public static int help_paragraph_21 = 2131427480;
        public static int help_paragraph_22 = 2131427481;
        public static int help_paragraph_3 = 2131427482;
        public static int help_score_label_1 = 2131427483;
        public static int help_score_label_2 = 2131427484;
        public static int help_score_label_3 = 2131427485;
        public static int help_score_label_4 = 2131427486;
        public static int help_score_label_5 = 2131427487;
        public static int help_score_value_1 = 2131427488;
        public static int help_score_value_2 = 2131427489;
        public static int help_score_value_3 = 2131427490;
        public static int help_score_value_4 = 2131427491;
        public static int help_score_value_5 = 2131427492;
        public static int help_section_1 = 2131427493;
        public static int help_section_2 = 2131427494;
        public static int help_section_3 = 2131427495;
        public static int help_title_rules = 2131427496;
        public static int high_score = 2131427497;
        public static int leaderboard_1_card = 2131427498;
        public static int leaderboard_3_cards = 2131427499;
        public static int leaderboards = 2131427500;
        public static int logo_brilliant_description = 2131427501;
        public static int logo_solitaire_description = 2131427502;
        public static int menu_about = 2131427503;
        public static int menu_game_mode_1 = 2131427504;
        public static int menu_game_mode_3 = 2131427505;
        public static int menu_help = 2131427506;
        public static int menu_play = 2131427507;
        public static int menu_settings = 2131427508;
        public static int menu_stats = 2131427509;

        public static int mode_deal1_description = 2131427511;
        public static int mode_deal3_description = 2131427512;
        public static int package_name = 2131427523;

        public static int popup_button_no = 2131427524;
        public static int popup_button_yes = 2131427525;
        public static int popup_title_newgame = 2131427526;
        public static int popup_title_reset = 2131427527;
        public static int popup_title_restartgame = 2131427528;
        public static int popup_txt_newgame = 2131427529;
        public static int popup_txt_reset = 2131427530;
        public static int popup_txt_restartgame = 2131427531;
        public static int project_id = 2131427532;
        
        public static int promoted_app = 2131427533;
        public static int promoted_app_freecell = 2131427534;
        public static int promoted_app_spider = 2131427535;
        public static int promoted_app_sudoku = 2131427536;
        public static int reset = 2131427537;
        public static int settings_lefthanded = 2131427546;
        public static int settings_playgames = 2131427547;
        public static int settings_showextraanim = 2131427548;
        public static int settings_showtime = 2131427549;
        public static int settings_title = 2131427550;
        public static int share_on_facebook = 2131427551;
        public static int show_info = 2131427552;
        public static int stats_achievements = 2131427553;
        public static int stats_leaderboards = 2131427554;
        public static int stats_title = 2131427555;
        public static int thanks_for_sharing = 2131427557;
        public static int tip_button_label = 2131427558;
        public static int tip_header = 2131427559;
        public static int tip_img_desc = 2131427560;
        public static int tip_message = 2131427561;
        public static int tip_title = 2131427562;
        public static int title_activity_about_us = 2131427563;
        public static int title_activity_main_menu = 2131427564;
        public static int title_activity_settings = 2131427565;
        public static int tool_txt_home = 2131427566;
        public static int tool_txt_new = 2131427567;

        public static int tool_txt_restart = 2131427568;
        public static int tool_txt_undo = 2131427569;
        public static int win_bonus = 2131427571;
        public static int win_game = 2131427572;
        public static int win_score = 2131427573;
        public static int won_sentence = 2131427574;
        public static int you_made_x_points = 2131427575;
        public static int you_won = 2131427576;
    }

    public static final class style {
        private style() {
        }

        public static int ActionbarButtonText = 2131492864;

        public static int AppBaseTheme = 2131492870;
        public static int AppTheme = 2131492871;
        public static int CellLabelText = 2131493031;
        public static int HelpDividerImage = 2131493032;
        public static int HelpImage = 2131493033;
        public static int HelpParagraph = 2131493034;
        public static int HelpSectionTitle = 2131493035;
        public static int HelpTitle = 2131493036;
        public static int MainButton = 2131493037;

        public static int Presage_Theme_Transparent = 2131493062;
        public static int TableCell = 2131493080;

        public static int TableCellLabel = 2131493081;
        public static int TableCellValue = 2131493082;
        public static int TableCellValueGreen = 2131493083;
        public static int TableCellValueRed = 2131493084;
        public static int WoodTextView = 2131493251;
        public static int dialog_big_button = 2131493261;
        public static int dialog_button = 2131493262;
        public static int dialog_checkbox = 2131493263;
        public static int dialog_common = 2131493264;
        public static int dialog_header = 2131493265;
        public static int dialog_image = 2131493266;
        public static int dialog_paragraph = 2131493267;
        public static int dialog_title = 2131493268;
    }

    public static final class xml {
        private xml() {
        }

        public static int network_security_config = 2131623937;
        public static int remote_config_defaults = 2131623938;
    }
}
