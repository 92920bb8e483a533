package jp.gr.java_conf.recorrect.unkou_kamotsu_trial;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int alphamotion = 2130771980;
        public static int rotatemotion = 2130771994;
        public static int scalemotion = 2130771995;
        public static int translatemotion = 2130771996;

        private anim() {
        }
    }

    public static final class array {
        public static int programday = 2130903040;

        private array() {
        }
    }

    public static final class color {
        public static int black = 2131099681;
        public static int blue = 2131099682;
        public static int colorAccent = 2131099693;
        public static int colorPrimary = 2131099694;
        public static int colorPrimaryDark = 2131099695;
        public static int gray = 2131099704;
        public static int green = 2131099705;
        public static int ic_launcher_background = 2131099708;
        public static int indigo = 2131099709;
        public static int red = 2131099732;
        public static int successblue = 2131099739;
        public static int testblue = 2131099746;
        public static int transmissionblack = 2131099749;
        public static int transmissionwhite = 2131099750;
        public static int white = 2131099751;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int my_scorebar = 2131230819;
        public static int frame = 2131230807;
        public static int frame_choice = 2131230808;
        public static int frame_radar = 2131230809;
        public static int frame_scroll = 2131230810;
        public static int frame_successmenu = 2131230811;
        public static int frame_testscore = 2131230812;
        public static int result_scorebar = 2131230833;
        public static int result_scorebar_background = 2131230834;

        private drawable() {
        }
    }

    public static final class id {
        public static int back = 2131296321;
        public static int cal_1 = 2131296326;
        public static int cal_10 = 2131296327;
        public static int cal_11 = 2131296329;
        public static int cal_12 = 2131296331;
        public static int cal_13 = 2131296333;
        public static int cal_14 = 2131296335;
        public static int cal_15 = 2131296337;
        public static int cal_16 = 2131296339;
        public static int cal_17 = 2131296341;
        public static int cal_18 = 2131296343;
        public static int cal_19 = 2131296345;
        public static int cal_2 = 2131296348;
        public static int cal_20 = 2131296349;
        public static int cal_21 = 2131296351;
        public static int cal_22 = 2131296353;
        public static int cal_23 = 2131296355;
        public static int cal_24 = 2131296357;
        public static int cal_25 = 2131296359;
        public static int cal_26 = 2131296361;
        public static int cal_27 = 2131296363;
        public static int cal_28 = 2131296365;
        public static int cal_29 = 2131296367;
        public static int cal_3 = 2131296370;
        public static int cal_30 = 2131296371;
        public static int cal_31 = 2131296373;
        public static int cal_32 = 2131296374;
        public static int cal_33 = 2131296375;
        public static int cal_34 = 2131296376;
        public static int cal_35 = 2131296377;
        public static int cal_4 = 2131296379;
        public static int cal_5 = 2131296381;
        public static int cal_6 = 2131296383;
        public static int cal_7 = 2131296385;
        public static int cal_8 = 2131296387;
        public static int cal_9 = 2131296389;
        public static int cal_10_flag = 2131296328;
        public static int cal_11_flag = 2131296330;
        public static int cal_12_flag = 2131296332;
        public static int cal_13_flag = 2131296334;
        public static int cal_14_flag = 2131296336;
        public static int cal_15_flag = 2131296338;
        public static int cal_16_flag = 2131296340;
        public static int cal_17_flag = 2131296342;
        public static int cal_18_flag = 2131296344;
        public static int cal_19_flag = 2131296346;
        public static int cal_1_flag = 2131296347;
        public static int cal_20_flag = 2131296350;
        public static int cal_21_flag = 2131296352;
        public static int cal_22_flag = 2131296354;
        public static int cal_23_flag = 2131296356;
        public static int cal_24_flag = 2131296358;
        public static int cal_25_flag = 2131296360;
        public static int cal_26_flag = 2131296362;
        public static int cal_27_flag = 2131296364;
        public static int cal_28_flag = 2131296366;
        public static int cal_29_flag = 2131296368;
        public static int cal_2_flag = 2131296369;
        public static int cal_30_flag = 2131296372;
        public static int cal_3_flag = 2131296378;
        public static int cal_4_flag = 2131296380;
        public static int cal_5_flag = 2131296382;
        public static int cal_6_flag = 2131296384;
        public static int cal_7_flag = 2131296386;
        public static int cal_8_flag = 2131296388;
        public static int cal_9_flag = 2131296390;
        public static int correct_field = 2131296398;
        public static int genre_descriptionText = 2131296412;
        public static int genre_doukouProgress = 2131296413;
        public static int genre_doukou_btn = 2131296414;
        public static int genre_jitsumuProgress = 2131296415;
        public static int genre_jitsumu_btn = 2131296416;
        public static int genre_kamotsuProgress = 2131296417;
        public static int genre_kamotsu_btn = 2131296418;
        public static int genre_roukiProgress = 2131296419;
        public static int genre_rouki_btn = 2131296420;
        public static int genre_sharyouProgress = 2131296421;
        public static int genre_sharyou_btn = 2131296422;
        public static int kaisetsu_label = 2131296433;
        public static int kaisetsu_text = 2131296434;
        public static int kaitoulayout = 2131296435;
        public static int answer_image = 2131296317;
        public static int answer_margin = 2131296318;
        public static int answer_text = 2131296319;
        public static int setsumon_image = 2131296512;
        public static int setsumon_label = 2131296513;
        public static int setsumon_layout = 2131296514;
        public static int setsumon_margin = 2131296515;
        public static int setsumon_text = 2131296516;
        public static int programDiscription_next = 2131296452;
        public static int programDiscription_nextprogram = 2131296453;
        public static int programDiscription_return = 2131296454;
        public static int program_backone = 2131296455;
        public static int program_correct = 2131296456;
        public static int program_drawField = 2131296457;
        public static int program_incorrect = 2131296458;
        public static int program_interruption = 2131296459;
        public static int program_progress = 2131296460;
        public static int program_showAnswer = 2131296461;
        public static int program_title = 2131296462;
        public static int program_view = 2131296463;
        public static int progress_text = 2131296466;
        public static int question_label = 2131296467;
        public static int question_text = 2131296468;
        public static int result_comment = 2131296471;
        public static int result_margin1 = 2131296472;
        public static int result_margin2 = 2131296473;
        public static int result_margin3 = 2131296474;
        public static int result_next = 2131296475;
        public static int result_percentage = 2131296476;
        public static int result_resultpercentage_area = 2131296477;
        public static int result_resultpercentage_label = 2131296478;
        public static int result_resultscore_area = 2131296479;
        public static int result_resultscore_label = 2131296480;
        public static int result_retry = 2131296481;
        public static int result_return = 2131296482;
        public static int result_returntop = 2131296483;
        public static int result_score = 2131296484;
        public static int result_scoreBar = 2131296485;
        public static int result_scoreBarLine = 2131296486;
        public static int result_scoreBar_area = 2131296487;
        public static int result_view = 2131296488;
        public static int return_btn = 2131296489;
        public static int scroll = 2131296493;
        public static int sentakushi_image = 2131296508;
        public static int sentakushi_label = 2131296509;
        public static int sentakushi_layout = 2131296510;
        public static int sentakushi_text = 2131296511;
        public static int scrollView = 2131296496;
        public static int showanswer_field = 2131296521;
        public static int stock_button_field = 2131296528;
        public static int stock_doukouProgress = 2131296529;
        public static int stock_doukou_btn = 2131296530;
        public static int stock_field = 2131296531;
        public static int stock_jitsumuProgress = 2131296532;
        public static int stock_jitsumu_btn = 2131296533;
        public static int stock_kamotsuProgress = 2131296534;
        public static int stock_kamotsu_btn = 2131296535;
        public static int stock_margin = 2131296536;
        public static int stock_on_button = 2131296537;
        public static int stock_roukiProgress = 2131296538;
        public static int stock_rouki_btn = 2131296539;
        public static int stock_sharyouProgress = 2131296540;
        public static int stock_sharyou_btn = 2131296541;
        public static int successmenu_descriptionText = 2131296544;
        public static int test_descriptionText = 2131296559;
        public static int test_pastGakkaScore1 = 2131296560;
        public static int test_pastGakkaScore2 = 2131296561;
        public static int test_pastGakkaScore3 = 2131296562;
        public static int testresult_radarchart = 2131296563;
        public static int testresult_resultjedge = 2131296564;
        public static int testresult_resultpassscore = 2131296565;
        public static int testresult_resultpassscore_label = 2131296566;
        public static int testresult_resultscore = 2131296567;
        public static int testresult_resultscore_label = 2131296568;
        public static int title = 2131296574;
        public static int top_descriptionText = 2131296579;
        public static int top_product = 2131296580;
        public static int top_startGenre = 2131296581;
        public static int top_startProgram = 2131296582;
        public static int top_startTest = 2131296583;
        public static int top_successRoad = 2131296584;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131492893;
        public static int activity_genredescription = 2131492892;
        public static int activity_programdescription = 2131492894;
        public static int activity_questiondisplay = 2131492895;
        public static int activity_result = 2131492896;
        public static int activity_successmenu = 2131492897;
        public static int activity_successroad_about = 2131492898;
        public static int activity_successroad_app = 2131492899;
        public static int activity_successroad_genre = 2131492900;
        public static int activity_testdescription = 2131492901;
        public static int activity_testresult = 2131492902;
        public static int calendar = 2131492903;
        public static int firstprogramdescription = 2131492905;
        public static int progress_dialog = 2131492914;
        public static int splash = 2131492918;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int alert_icon = 2131558400;
        public static int backone_btn = 2131558401;
        public static int cal_check = 2131558402;
        public static int cal_line = 2131558403;
        public static int cal_today = 2131558404;
        public static int calendar_move = 2131558405;
        public static int calendar_title = 2131558406;
        public static int close_btn = 2131558407;
        public static int day_1 = 2131558408;
        public static int day_10 = 2131558409;
        public static int day_11 = 2131558410;
        public static int day_12 = 2131558411;
        public static int day_13 = 2131558412;
        public static int day_14 = 2131558413;
        public static int day_15 = 2131558414;
        public static int day_16 = 2131558415;
        public static int day_17 = 2131558416;
        public static int day_18 = 2131558417;
        public static int day_19 = 2131558418;
        public static int day_2 = 2131558419;
        public static int day_20 = 2131558420;
        public static int day_21 = 2131558421;
        public static int day_22 = 2131558422;
        public static int day_23 = 2131558423;
        public static int day_24 = 2131558424;
        public static int day_25 = 2131558425;
        public static int day_26 = 2131558426;
        public static int day_27 = 2131558427;
        public static int day_28 = 2131558428;
        public static int day_29 = 2131558429;
        public static int day_3 = 2131558430;
        public static int day_30 = 2131558431;
        public static int day_31 = 2131558432;
        public static int day_32 = 2131558433;
        public static int day_33 = 2131558434;
        public static int day_34 = 2131558435;
        public static int day_35 = 2131558436;
        public static int day_4 = 2131558437;
        public static int day_5 = 2131558438;
        public static int day_6 = 2131558439;
        public static int day_7 = 2131558440;
        public static int day_8 = 2131558441;
        public static int day_9 = 2131558442;
        public static int doukou_01_1_13 = 2131558443;
        public static int doukou_28_2_16 = 2131558444;
        public static int firstdescription_pic = 2131558445;
        public static int firstdescription_pic1 = 2131558446;
        public static int firstdescription_pic2 = 2131558447;
        public static int firstdescription_pic3 = 2131558448;
        public static int firstdescription_pic4 = 2131558449;
        public static int firstdescription_pic5 = 2131558450;
        public static int firstdescription_pic6 = 2131558451;
        public static int firstdescription_pic7 = 2131558452;
        public static int firstdescription_title = 2131558453;
        public static int ic_launcher_foreground = 2131558467;
        public static int genre_background = 2131558454;
        public static int genre_doukou = 2131558455;
        public static int genre_genre = 2131558456;
        public static int genre_jitsumu = 2131558457;
        public static int genre_kamotsu = 2131558458;
        public static int genre_percentage_frame = 2131558459;
        public static int genre_percentage_frame_genre = 2131558460;
        public static int genre_percentage_frame_stock = 2131558461;
        public static int genre_question_background = 2131558462;
        public static int genre_rouki = 2131558463;
        public static int genre_sharyou = 2131558464;
        public static int genre_stock = 2131558465;
        public static int ic_launcher = 2131558466;
        public static int ic_launcher_round = 2131558468;
        public static int icon_xxhdpi = 2131558469;
        public static int jitsumu_01_1_29 = 2131558470;
        public static int jitsumu_01_1_30 = 2131558471;
        public static int jitsumu_26_1_30 = 2131558472;
        public static int jitsumu_26_2_30 = 2131558473;
        public static int jitsumu_27_1_28 = 2131558474;
        public static int jitsumu_27_1_30 = 2131558475;
        public static int jitsumu_27_2_29 = 2131558476;
        public static int jitsumu_27_2_30 = 2131558477;
        public static int jitsumu_28_1_29 = 2131558478;
        public static int jitsumu_28_1_30 = 2131558479;
        public static int jitsumu_28_2_29 = 2131558480;
        public static int jitsumu_28_2_30 = 2131558481;
        public static int jitsumu_29_1_30 = 2131558482;
        public static int jitsumu_29_2_29 = 2131558483;
        public static int jitsumu_29_2_30 = 2131558484;
        public static int jitsumu_30_2_30 = 2131558485;
        public static int program_back = 2131558486;
        public static int program_background = 2131558487;
        public static int program_question_background = 2131558488;
        public static int program_start = 2131558489;
        public static int program_title = 2131558490;
        public static int question_answer_view = 2131558491;
        public static int question_correct = 2131558492;
        public static int question_incorrect = 2131558493;
        public static int question_interruption_btn = 2131558494;
        public static int question_nextquestion = 2131558495;
        public static int question_progress_frame = 2131558496;
        public static int question_progress_title = 2131558497;
        public static int question_stock = 2131558498;
        public static int question_stockrelease = 2131558499;
        public static int question_subtitle_1gun = 2131558500;
        public static int question_subtitle_2gun = 2131558501;
        public static int question_subtitle_answer = 2131558502;
        public static int question_subtitle_bunshou = 2131558503;
        public static int question_subtitle_gogun = 2131558504;
        public static int question_subtitle_jirei = 2131558505;
        public static int question_subtitle_kaisetsu = 2131558506;
        public static int question_subtitle_mondai = 2131558507;
        public static int question_subtitle_seigo = 2131558508;
        public static int question_subtitle_sentakushi = 2131558509;
        public static int question_subtitle_setsumon = 2131558510;
        public static int question_subtitle_zu = 2131558511;
        public static int result_next = 2131558512;
        public static int result_result_title = 2131558513;
        public static int result_retry = 2131558514;
        public static int result_scorebar_line = 2131558515;
        public static int result_title = 2131558516;
        public static int result_top = 2131558517;
        public static int rouki_01_1_23_s = 2131558518;
        public static int rouki_26_1_20 = 2131558519;
        public static int rouki_26_1_22_s = 2131558520;
        public static int rouki_26_1_23 = 2131558521;
        public static int rouki_26_2_22 = 2131558522;
        public static int rouki_26_2_23_s = 2131558523;
        public static int rouki_27_1_22_s = 2131558524;
        public static int rouki_27_1_23 = 2131558525;
        public static int rouki_27_2_22_s = 2131558526;
        public static int rouki_27_2_23 = 2131558527;
        public static int rouki_28_1_22 = 2131558528;
        public static int rouki_28_1_23 = 2131558529;
        public static int rouki_28_2_22 = 2131558530;
        public static int rouki_28_2_23 = 2131558531;
        public static int rouki_29_1_22 = 2131558532;
        public static int rouki_29_1_23 = 2131558533;
        public static int rouki_29_2_22 = 2131558534;
        public static int rouki_29_2_23 = 2131558535;
        public static int rouki_29_2_23_s = 2131558536;
        public static int rouki_30_2_23 = 2131558537;
        public static int splash = 2131558538;
        public static int startstudy_title = 2131558539;
        public static int stock_title = 2131558540;
        public static int successroad_about_btn = 2131558541;
        public static int successroad_about_pic1 = 2131558542;
        public static int successroad_about_pic2 = 2131558543;
        public static int successroad_about_pic3 = 2131558544;
        public static int successroad_about_pic4 = 2131558545;
        public static int successroad_about_pic5 = 2131558546;
        public static int successroad_about_title = 2131558547;
        public static int successroad_app_pic1 = 2131558548;
        public static int successroad_app_pic2 = 2131558549;
        public static int successroad_app_pic3 = 2131558550;
        public static int successroad_app_pic4 = 2131558551;
        public static int successroad_app_pic5 = 2131558552;
        public static int successroad_app_pic6 = 2131558553;
        public static int successroad_app_pic7 = 2131558554;
        public static int successroad_app_pic8 = 2131558555;
        public static int successroad_app_title = 2131558556;
        public static int successroad_background = 2131558557;
        public static int successroad_description = 2131558558;
        public static int successroad_genre_btn = 2131558559;
        public static int successroad_genre_pic1 = 2131558560;
        public static int successroad_genre_pic2 = 2131558561;
        public static int successroad_genre_pic3 = 2131558562;
        public static int successroad_genre_title = 2131558563;
        public static int successroad_genre_top = 2131558564;
        public static int successroad_proceed = 2131558565;
        public static int successroad_program_btn = 2131558566;
        public static int successroad_title = 2131558567;
        public static int test_background = 2131558568;
        public static int test_gakka_start = 2131558569;
        public static int test_jicchi_start = 2131558570;
        public static int test_question_background = 2131558571;
        public static int test_result_title = 2131558572;
        public static int test_sankaimae = 2131558573;
        public static int test_title = 2131558574;
        public static int test_zenkai = 2131558575;
        public static int test_zenzenkai = 2131558576;
        public static int top_background = 2131558577;
        public static int top_product = 2131558578;
        public static int top_startgenre = 2131558579;
        public static int top_startstudy = 2131558580;
        public static int top_starttest = 2131558581;
        public static int top_successroad = 2131558582;
        public static int top_title = 2131558583;

        private mipmap() {
        }
    }

    public static final class string {
        public static int alert_font_btn = 2131623963;
        public static int alert_font_message = 2131623964;
        public static int alert_font_title = 2131623965;
        public static int alert_genre_message = 2131623966;
        public static int alert_negative = 2131623967;
        public static int alert_overray_btn = 2131623968;
        public static int alert_overray_message = 2131623969;
        public static int alert_overray_title = 2131623970;
        public static int alert_positive = 2131623971;
        public static int alert_title = 2131623972;
        public static int app_name = 2131623974;
        public static int day_1 = 2131623982;
        public static int day_10 = 2131623983;
        public static int day_11 = 2131623984;
        public static int day_12 = 2131623985;
        public static int day_13 = 2131623986;
        public static int day_14 = 2131623987;
        public static int day_15 = 2131623988;
        public static int day_16 = 2131623989;
        public static int day_17 = 2131623990;
        public static int day_18 = 2131623991;
        public static int day_19 = 2131623992;
        public static int day_2 = 2131623993;
        public static int day_20 = 2131623994;
        public static int day_21 = 2131623995;
        public static int day_22 = 2131623996;
        public static int day_23 = 2131623997;
        public static int day_24 = 2131623998;
        public static int day_25 = 2131623999;
        public static int day_26 = 2131624000;
        public static int day_27 = 2131624001;
        public static int day_28 = 2131624002;
        public static int day_29 = 2131624003;
        public static int day_3 = 2131624004;
        public static int day_30 = 2131624005;
        public static int day_4 = 2131624006;
        public static int day_5 = 2131624007;
        public static int day_6 = 2131624008;
        public static int day_7 = 2131624009;
        public static int day_8 = 2131624010;
        public static int day_9 = 2131624011;
        public static int genre_description = 2131624012;
        public static int genre_title = 2131624013;
        public static int moveprogram_alert_message = 2131624014;
        public static int moveprogram_alert_negative = 2131624015;
        public static int moveprogram_alert_positive = 2131624016;
        public static int moveprogram_alert_title = 2131624017;
        public static int program_caution = 2131624018;
        public static int program_move = 2131624019;
        public static int program_prompt = 2131624020;
        public static int progressdialog_message = 2131624021;
        public static int progressdialog_message_update = 2131624022;
        public static int progressdialog_title = 2131624023;
        public static int result_percentage = 2131624024;
        public static int result_score = 2131624025;
        public static int result_testscore = 2131624026;
        public static int result_title = 2131624027;
        public static int successmenu_description = 2131624030;
        public static int test_attention = 2131624031;
        public static int test_description_top = 2131624032;
        public static int test_pass = 2131624033;
        public static int test_radar_average = 2131624034;
        public static int test_radar_result = 2131624035;
        public static int test_score = 2131624036;
        public static int top_successroaddescription = 2131624037;
        public static int top_trialdescription = 2131624038;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131689477;

        private style() {
        }
    }
}
