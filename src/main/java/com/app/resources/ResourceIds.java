/*
 * Gathers the fixed int identifiers the program uses to name its XML files, styles, strings,
 * menus, layouts, integers, ids, drawables, dimensions, colors and animations, with one nested
 * holder class per kind. Nothing here computes or changes: callers simply read qualified constants
 * such as ResourceIds.ResString.tt_ad, and no holder has methods. Every field except three has a
 * constant initializer, which makes it a compile-time constant that javac copies into each class
 * that reads it. ResString.app_name, ResLayout.dlg_dislike_custom and ResId.lv_dislike_custom are
 * instead set in static blocks, so reads of them go through the field and first trigger
 * initialization of their holder.
 */
package com.app.resources;

/**
 * Serves purely as a namespace: the class is final and its only constructor is private, so it can
 * be neither extended nor instantiated, and it declares no fields of its own. Every constant is a
 * plain int, so the compiler cannot stop a color number being passed where a string number is
 * expected. Equal names in different holders stay distinct: ResString.action_settings is
 * 2131755047 while ResId.action_settings is 2131296330, and ResId.tt_ad_logo is 2131296939 while
 * ResDrawable.tt_ad_logo is 2131231202. Choosing the wrong holder therefore compiles and silently
 * yields an unrelated number.
 */
public final class ResourceIds {

    /**
     * Private so that nothing outside ResourceIds can create an instance; an instance would carry
     * no state, since every member is static.
     */
    private ResourceIds() {}

    /**
     * Three constants whose values are not contiguous: file_paths is 2131951616 and gdt_file_path
     * is 2131951618, and no constant in this file takes 2131951617, so one identifier can't be
     * derived from another by adding an offset. network_config, at 2131951619, is the largest
     * value in the file and is still below Integer.MAX_VALUE of 2147483647, so every literal in
     * these holders fits in a positive int without a long suffix.
     */
    public static final class ResXml {
        /**
         * Each nested holder repeats the outer pattern: final and with a private constructor, so
         * it exists only to qualify the names of its constants and is never instantiated.
         */
        private ResXml() {}
        /**
         * A compile-time constant, as is every field here that has an initializer: javac inlines
         * 2131951616 into each class that reads it, so changing the number here reaches a caller
         * only when that caller is recompiled as well.
         */
        public static final int file_paths = 2131951616;
        public static final int gdt_file_path = 2131951618;
        public static final int network_config = 2131951619;
    }

    /**
     * Nineteen constants listed in ASCII order of name, with values that rise in the same order.
     * That ordering puts the capitalised names AppTheme, EditTextStyle and the Theme_ entries
     * ahead of every lowercase one, and places tt_Widget_ProgressBar_Horizontal at 2131821092
     * before tt_back_view at 2131821093 because 'W' has a lower character code than 'b'.
     * Identifiers are case-sensitive, so callers must match the mixed case exactly.
     */
    public static final class ResStyle {
        private ResStyle() {}
        /**
         * The values jump from 2131820553 here to 2131820748 for the next name, so this holder,
         * like the others, is not one gapless sequence.
         */
        public static final int AppTheme = 2131820553;
        public static final int EditTextStyle = 2131820748;
        /**
         * Differs from the next name only by the trailing Old, and the two values are adjacent,
         * 2131820902 and 2131820903, so dropping or adding that suffix in a caller still compiles
         * and quietly selects the neighbouring style.
         */
        public static final int Theme_Dialog_TTDownload = 2131820902;
        public static final int Theme_Dialog_TTDownloadOld = 2131820903;
        public static final int Theme_Light_NoActionBar_AppBarOverlay = 2131820904;
        public static final int Theme_Light_NoActionBar_PopupOverlay = 2131820905;
        public static final int appdownloader_style_detail_download_progress_bar = 2131821075;
        public static final int appdownloader_style_notification_text = 2131821076;
        public static final int appdownloader_style_notification_title = 2131821077;
        public static final int appdownloader_style_progress_bar = 2131821078;
        public static final int tt_Widget_ProgressBar_Horizontal = 2131821092;
        public static final int tt_back_view = 2131821093;
        public static final int tt_custom_dialog = 2131821094;
        public static final int tt_dislikeDialog = 2131821095;
        public static final int tt_dislikeDialogAnimation = 2131821096;
        /**
         * Sorts after tt_dislikeDialogAnimation because '_' has a higher character code than 'A',
         * which is why it takes 2131821097, one past that entry's 2131821096.
         */
        public static final int tt_dislikeDialog_new = 2131821097;
        public static final int tt_ss_popup_toast_anim = 2131821098;
        public static final int tt_wg_insert_dialog = 2131821099;
        public static final int tt_widget_gifView = 2131821100;
    }

    /**
     * Eighty-two constants in ASCII order of name, with rising values that leave wide gaps between
     * groups of names: appdownloader_wifi_required_title is 2131755092 and the next entry,
     * hours_ago, is 2131755159, a difference of 67. Only app_name is declared without a value on
     * its own line; it gets its number from the static block at the end of this holder.
     */
    public static final class ResString {
        private ResString() {}
        public static final int action_settings = 2131755047;
        /**
         * A blank final: it has no initializer here, so the language requires the static block
         * below to assign it exactly once before the holder finishes initializing, and deleting
         * that assignment is a compile error. Because it is not a constant variable, javac does
         * not inline it, reads fetch the field at run time, and it cannot serve as a switch case
         * label or annotation value. Its number, 2131755052, falls between action_settings at
         * 2131755047 and appdownloader_button_cancel_download at 2131755054, in keeping with the
         * rising order.
         */
        public static final int app_name;
        public static final int appdownloader_button_cancel_download = 2131755054;
        public static final int appdownloader_button_queue_for_wifi = 2131755055;
        public static final int appdownloader_button_start_now = 2131755056;
        public static final int appdownloader_download_percent = 2131755057;
        public static final int appdownloader_download_remaining = 2131755058;
        public static final int appdownloader_download_unknown_title = 2131755059;
        public static final int appdownloader_duration_hours = 2131755060;
        public static final int appdownloader_duration_minutes = 2131755061;
        public static final int appdownloader_duration_seconds = 2131755062;
        public static final int appdownloader_jump_unknown_source = 2131755063;
        public static final int appdownloader_label_cancel = 2131755064;
        public static final int appdownloader_label_ok = 2131755065;
        public static final int appdownloader_notification_download = 2131755066;
        public static final int appdownloader_notification_download_complete_open = 2131755067;
        public static final int appdownloader_notification_download_complete_with_install = 2131755068;
        public static final int appdownloader_notification_download_complete_without_install = 2131755069;
        public static final int appdownloader_notification_download_delete = 2131755070;
        public static final int appdownloader_notification_download_failed = 2131755071;
        public static final int appdownloader_notification_download_install = 2131755072;
        public static final int appdownloader_notification_download_open = 2131755073;
        public static final int appdownloader_notification_download_pause = 2131755074;
        public static final int appdownloader_notification_download_restart = 2131755075;
        public static final int appdownloader_notification_download_resume = 2131755076;
        public static final int appdownloader_notification_download_space_failed = 2131755077;
        public static final int appdownloader_notification_download_waiting_net = 2131755078;
        public static final int appdownloader_notification_download_waiting_wifi = 2131755079;
        public static final int appdownloader_notification_downloading = 2131755080;
        public static final int appdownloader_notification_need_wifi_for_size = 2131755081;
        public static final int appdownloader_notification_paused_in_background = 2131755082;
        public static final int appdownloader_notification_prepare = 2131755083;
        public static final int appdownloader_notification_request_btn_no = 2131755084;
        public static final int appdownloader_notification_request_btn_yes = 2131755085;
        public static final int appdownloader_notification_request_message = 2131755086;
        public static final int appdownloader_notification_request_title = 2131755087;
        public static final int appdownloader_tip = 2131755088;
        public static final int appdownloader_wifi_recommended_body = 2131755089;
        public static final int appdownloader_wifi_recommended_title = 2131755090;
        public static final int appdownloader_wifi_required_body = 2131755091;
        public static final int appdownloader_wifi_required_title = 2131755092;
        /**
         * hours_ago, just_now and minutes_ago take 2131755159, 2131755172 and 2131755238,
         * scattered rather than consecutive, so their numeric order reflects only the ordering of
         * their names.
         */
        public static final int hours_ago = 2131755159;
        public static final int just_now = 2131755172;
        public static final int minutes_ago = 2131755238;
        /**
         * Begins an unbroken run: from tt_00_00 at 2131755287 through tt_will_play at 2131755324
         * the values step by one, 38 numbers for the 38 names in this stretch.
         */
        public static final int tt_00_00 = 2131755287;
        public static final int tt_ad = 2131755288;
        public static final int tt_ad_logo_txt = 2131755289;
        public static final int tt_app_name = 2131755290;
        public static final int tt_auto_play_cancel_text = 2131755291;
        public static final int tt_cancel = 2131755292;
        public static final int tt_comment_num = 2131755293;
        public static final int tt_comment_num_backup = 2131755294;
        public static final int tt_comment_score = 2131755295;
        public static final int tt_confirm_download = 2131755296;
        public static final int tt_confirm_download_have_app_name = 2131755297;
        public static final int tt_dislike_header_tv_back = 2131755298;
        public static final int tt_dislike_header_tv_title = 2131755299;
        public static final int tt_full_screen_skip_tx = 2131755300;
        public static final int tt_label_cancel = 2131755301;
        public static final int tt_label_ok = 2131755302;
        public static final int tt_no_network = 2131755303;
        public static final int tt_permission_denied = 2131755304;
        public static final int tt_playable_btn_play = 2131755305;
        public static final int tt_request_permission_descript_external_storage = 2131755306;
        public static final int tt_request_permission_descript_location = 2131755307;
        public static final int tt_request_permission_descript_read_phone_state = 2131755308;
        public static final int tt_reward_feedback = 2131755309;
        public static final int tt_reward_screen_skip_tx = 2131755310;
        public static final int tt_splash_skip_tv_text = 2131755311;
        public static final int tt_tip = 2131755312;
        public static final int tt_unlike = 2131755313;
        /**
         * This entry and the two after it differ only in the suffixes _M and _MB and take
         * consecutive values 2131755314, 2131755315 and 2131755316, so the exact suffix alone
         * decides which string number a caller receives.
         */
        public static final int tt_video_bytesize = 2131755314;
        public static final int tt_video_bytesize_M = 2131755315;
        public static final int tt_video_bytesize_MB = 2131755316;
        public static final int tt_video_continue_play = 2131755317;
        public static final int tt_video_dial_phone = 2131755318;
        public static final int tt_video_download_apk = 2131755319;
        public static final int tt_video_mobile_go_detail = 2131755320;
        public static final int tt_video_retry_des_txt = 2131755321;
        public static final int tt_video_without_wifi_tips = 2131755322;
        public static final int tt_web_title_default = 2131755323;
        public static final int tt_will_play = 2131755324;

        static {
            // The single assignment that completes app_name; it runs when ResString is first
            // initialized, before any reader sees the field. Moving this value into the
            // declaration would turn the field into a compile-time constant again, so classes that
            // read it would then carry an inlined copy instead of reading the field.
            app_name = 2131755052;
        }
    }

    /**
     * Holds one constant. Being a compile-time constant, menu_main can be used directly as a case
     * label in a switch over an int, which the three blank finals in this file cannot.
     */
    public static final class ResMenu {
        private ResMenu() {}
        public static final int menu_main = 2131558400;
    }

    /**
     * Fifty-five constants. From tt_activity_full_video at 2131493119 to
     * tt_video_traffic_tips_layout at 2131493170 the values run without a gap, 52 names for 52
     * numbers, while the three entries before that stretch are spread out at 2131492935,
     * 2131492944 and 2131492987.
     */
    public static final class ResLayout {
        private ResLayout() {}
        public static final int activity_simulate = 2131492935;
        public static final int appdownloader_notification_layout = 2131492944;
        /**
         * Another blank final, assigned once in this holder's static block and so read at run time
         * rather than inlined. Its number, 2131492987, lies between
         * appdownloader_notification_layout at 2131492944 and tt_activity_full_video at
         * 2131493119, matching its place in the name order.
         */
        public static final int dlg_dislike_custom;
        public static final int tt_activity_full_video = 2131493119;
        /**
         * Sorted before tt_activity_full_video_newstyle because '_' has a lower character code
         * than 's', so the name with new_bar takes 2131493120 and the newstyle one 2131493121.
         */
        public static final int tt_activity_full_video_new_bar_3_style = 2131493120;
        public static final int tt_activity_full_video_newstyle = 2131493121;
        public static final int tt_activity_reward_and_full_video_bar = 2131493122;
        public static final int tt_activity_reward_and_full_video_new_bar = 2131493123;
        public static final int tt_activity_reward_video_newstyle = 2131493124;
        public static final int tt_activity_rewardvideo = 2131493125;
        public static final int tt_activity_rewardvideo_new_bar_3_style = 2131493126;
        public static final int tt_activity_ttlandingpage = 2131493127;
        public static final int tt_activity_ttlandingpage_playable = 2131493128;
        public static final int tt_activity_videolandingpage = 2131493129;
        public static final int tt_backup_ad = 2131493130;
        public static final int tt_backup_ad1 = 2131493131;
        public static final int tt_backup_ad2 = 2131493132;
        public static final int tt_backup_banner_layout1 = 2131493133;
        public static final int tt_backup_banner_layout2 = 2131493134;
        public static final int tt_backup_banner_layout3 = 2131493135;
        public static final int tt_backup_draw = 2131493136;
        public static final int tt_backup_feed_horizontal = 2131493137;
        public static final int tt_backup_feed_img_group = 2131493138;
        public static final int tt_backup_feed_img_small = 2131493139;
        public static final int tt_backup_feed_vertical = 2131493140;
        public static final int tt_backup_feed_video = 2131493141;
        public static final int tt_backup_full_reward = 2131493142;
        public static final int tt_backup_insert_layout1 = 2131493143;
        public static final int tt_backup_insert_layout2 = 2131493144;
        public static final int tt_backup_insert_layout3 = 2131493145;
        public static final int tt_browser_download_layout = 2131493146;
        public static final int tt_browser_titlebar = 2131493147;
        public static final int tt_browser_titlebar_for_dark = 2131493148;
        public static final int tt_custom_dailog_layout = 2131493149;
        public static final int tt_dialog_listview_item = 2131493150;
        public static final int tt_dislike_comment_layout = 2131493151;
        public static final int tt_dislike_dialog_layout = 2131493152;
        public static final int tt_dislike_dialog_layout1 = 2131493153;
        public static final int tt_dislike_dialog_layout2 = 2131493154;
        public static final int tt_dislike_flowlayout_tv = 2131493155;
        public static final int tt_insert_ad_layout = 2131493156;
        public static final int tt_install_dialog_layout = 2131493157;
        public static final int tt_native_video_ad_view = 2131493158;
        public static final int tt_native_video_img_cover_layout = 2131493159;
        public static final int tt_playable_loading_layout = 2131493160;
        public static final int tt_splash_view = 2131493161;
        public static final int tt_top_full_1 = 2131493162;
        public static final int tt_top_reward_1 = 2131493163;
        public static final int tt_top_reward_dislike_2 = 2131493164;
        public static final int tt_video_ad_cover_layout = 2131493165;
        public static final int tt_video_detail_layout = 2131493166;
        public static final int tt_video_draw_btn_layout = 2131493167;
        public static final int tt_video_play_layout_for_live = 2131493168;
        public static final int tt_video_traffic_tip = 2131493169;
        public static final int tt_video_traffic_tips_layout = 2131493170;

        static {
            // Completes dlg_dislike_custom when ResLayout is initialized; the field must be
            // assigned exactly once, so a second assignment anywhere would be rejected by the
            // compiler.
            dlg_dislike_custom = 2131492987;
        }
    }

    /**
     * Holds a single constant. Each holder keeps to its own band of numbers, and this one's value,
     * 2131361808, lies above ResId's largest, 2131297086, and below ResLayout's smallest,
     * 2131492935, so it cannot equal a constant of any other kind in this file.
     */
    public static final class ResInteger {
        private ResInteger() {}
        public static final int tt_video_progress_max = 2131361808;
    }

    /**
     * The largest holder, with 162 constants in ASCII order of name and rising values from
     * 2131296330 to 2131297086. It shares names such as action_settings and tt_ad_logo with other
     * holders but not their numbers, and its one blank final, lv_dislike_custom, gets its value
     * from the static block at the end.
     */
    public static final class ResId {
        private ResId() {}
        /**
         * Holds 2131296330, the lowest value in this holder; the appdownloader_ names that follow
         * run from 2131296352 to 2131296362 on consecutive values, eleven numbers for eleven
         * names.
         */
        public static final int action_settings = 2131296330;
        public static final int appdownloader_action = 2131296352;
        public static final int appdownloader_desc = 2131296353;
        public static final int appdownloader_download_progress = 2131296354;
        public static final int appdownloader_download_size = 2131296355;
        public static final int appdownloader_download_status = 2131296356;
        public static final int appdownloader_download_success = 2131296357;
        public static final int appdownloader_download_success_size = 2131296358;
        public static final int appdownloader_download_success_status = 2131296359;
        public static final int appdownloader_download_text = 2131296360;
        public static final int appdownloader_icon = 2131296361;
        public static final int appdownloader_root = 2131296362;
        /**
         * Declared without a value and assigned in the static block below, so it is not inlined
         * and its holder initializes on first read. Its number, 2131296733, sits between
         * appdownloader_root at 2131296362 and text_tip at 2131296900, so the rising order holds
         * across it.
         */
        public static final int lv_dislike_custom;
        public static final int text_tip = 2131296900;
        /**
         * Opens the longest unbroken run in the file: from here to tt_video_traffic_tip_tv the
         * values go from 2131296939 to 2131297086 in steps of one, 148 numbers for the 148 names
         * in that stretch.
         */
        public static final int tt_ad_logo = 2131296939;
        public static final int tt_backup_draw_bg = 2131296940;
        public static final int tt_battery_time_layout = 2131296941;
        public static final int tt_browser_download_btn = 2131296942;
        public static final int tt_browser_download_btn_stub = 2131296943;
        public static final int tt_browser_progress = 2131296944;
        public static final int tt_browser_titlebar_dark_view_stub = 2131296945;
        public static final int tt_browser_titlebar_view_stub = 2131296946;
        public static final int tt_browser_webview = 2131296947;
        public static final int tt_browser_webview_loading = 2131296948;
        public static final int tt_bu_close = 2131296949;
        public static final int tt_bu_desc = 2131296950;
        public static final int tt_bu_dislike = 2131296951;
        public static final int tt_bu_download = 2131296952;
        public static final int tt_bu_icon = 2131296953;
        public static final int tt_bu_img = 2131296954;
        public static final int tt_bu_img_1 = 2131296955;
        public static final int tt_bu_img_2 = 2131296956;
        public static final int tt_bu_img_3 = 2131296957;
        public static final int tt_bu_img_container = 2131296958;
        public static final int tt_bu_img_content = 2131296959;
        public static final int tt_bu_name = 2131296960;
        public static final int tt_bu_score = 2131296961;
        public static final int tt_bu_score_bar = 2131296962;
        public static final int tt_bu_title = 2131296963;
        public static final int tt_bu_video_container = 2131296964;
        public static final int tt_bu_video_container_inner = 2131296965;
        public static final int tt_bu_video_icon = 2131296966;
        public static final int tt_bu_video_name1 = 2131296967;
        public static final int tt_bu_video_name2 = 2131296968;
        public static final int tt_bu_video_score = 2131296969;
        public static final int tt_bu_video_score_bar = 2131296970;
        public static final int tt_click_lower_non_content_layout = 2131296971;
        public static final int tt_click_upper_non_content_layout = 2131296972;
        public static final int tt_column_line = 2131296973;
        public static final int tt_comment_backup = 2131296974;
        public static final int tt_comment_close = 2131296975;
        public static final int tt_comment_commit = 2131296976;
        public static final int tt_comment_content = 2131296977;
        public static final int tt_comment_number = 2131296978;
        public static final int tt_comment_vertical = 2131296979;
        public static final int tt_dislike_header_back = 2131296980;
        public static final int tt_dislike_header_tv = 2131296981;
        public static final int tt_dislike_line1 = 2131296982;
        public static final int tt_dislike_title_content = 2131296983;
        public static final int tt_edit_suggestion = 2131296984;
        public static final int tt_filer_words_lv = 2131296985;
        public static final int tt_filer_words_lv_second = 2131296986;
        public static final int tt_image = 2131296987;
        public static final int tt_insert_ad_img = 2131296988;
        public static final int tt_insert_ad_logo = 2131296989;
        public static final int tt_insert_ad_text = 2131296990;
        public static final int tt_insert_dislike_icon_img = 2131296991;
        public static final int tt_insert_express_ad_fl = 2131296992;
        public static final int tt_install_btn_no = 2131296993;
        public static final int tt_install_btn_yes = 2131296994;
        public static final int tt_install_content = 2131296995;
        public static final int tt_install_title = 2131296996;
        public static final int tt_item_tv = 2131296997;
        public static final int tt_item_tv_son = 2131296998;
        public static final int tt_message = 2131296999;
        public static final int tt_native_video_container = 2131297000;
        public static final int tt_native_video_frame = 2131297001;
        public static final int tt_native_video_img_cover = 2131297002;
        public static final int tt_native_video_img_cover_viewStub = 2131297003;
        public static final int tt_native_video_img_id = 2131297004;
        public static final int tt_native_video_layout = 2131297005;
        public static final int tt_native_video_play = 2131297006;
        public static final int tt_native_video_titlebar = 2131297007;
        /**
         * tt_negtive at 2131297008 and tt_positive at 2131297015 are not neighbours in value,
         * because the tt_playable_ names sort between them and take the numbers in between.
         */
        public static final int tt_negtive = 2131297008;
        public static final int tt_playable_ad_close = 2131297009;
        public static final int tt_playable_ad_close_layout = 2131297010;
        public static final int tt_playable_loading = 2131297011;
        public static final int tt_playable_pb_view = 2131297012;
        public static final int tt_playable_play = 2131297013;
        public static final int tt_playable_progress_tip = 2131297014;
        public static final int tt_positive = 2131297015;
        public static final int tt_rb_score = 2131297016;
        public static final int tt_rb_score_backup = 2131297017;
        public static final int tt_reward_ad_appname = 2131297018;
        public static final int tt_reward_ad_appname_backup = 2131297019;
        public static final int tt_reward_ad_download = 2131297020;
        public static final int tt_reward_ad_download_backup = 2131297021;
        public static final int tt_reward_ad_download_layout = 2131297022;
        public static final int tt_reward_ad_icon = 2131297023;
        public static final int tt_reward_ad_icon_backup = 2131297024;
        public static final int tt_reward_browser_webview = 2131297025;
        public static final int tt_reward_full_endcard_backup = 2131297026;
        public static final int tt_reward_playable_loading = 2131297027;
        public static final int tt_reward_root = 2131297028;
        public static final int tt_rl_download = 2131297029;
        public static final int tt_root_view = 2131297030;
        public static final int tt_splash_ad_gif = 2131297031;
        public static final int tt_splash_express_container = 2131297032;
        public static final int tt_splash_skip_btn = 2131297033;
        public static final int tt_splash_video_ad_mute = 2131297034;
        public static final int tt_splash_video_container = 2131297035;
        public static final int tt_title = 2131297036;
        public static final int tt_titlebar_back = 2131297037;
        public static final int tt_titlebar_close = 2131297038;
        public static final int tt_titlebar_dislike = 2131297039;
        public static final int tt_titlebar_title = 2131297040;
        public static final int tt_top_countdown = 2131297041;
        public static final int tt_top_dislike = 2131297042;
        public static final int tt_top_layout_proxy = 2131297043;
        public static final int tt_top_mute = 2131297044;
        public static final int tt_top_skip = 2131297045;
        /**
         * Name order puts the tt_video_ad_ entries ahead of tt_video_back and
         * tt_video_btn_ad_image_tv, since after tt_video_ the character 'a' sorts before 'b', so
         * they take 2131297046 through 2131297059 before tt_video_back at 2131297060.
         */
        public static final int tt_video_ad_bottom_layout = 2131297046;
        public static final int tt_video_ad_button = 2131297047;
        public static final int tt_video_ad_button_draw = 2131297048;
        public static final int tt_video_ad_close = 2131297049;
        public static final int tt_video_ad_close_layout = 2131297050;
        public static final int tt_video_ad_cover = 2131297051;
        public static final int tt_video_ad_cover_center_layout = 2131297052;
        public static final int tt_video_ad_cover_center_layout_draw = 2131297053;
        public static final int tt_video_ad_covers = 2131297054;
        public static final int tt_video_ad_finish_cover_image = 2131297055;
        public static final int tt_video_ad_full_screen = 2131297056;
        public static final int tt_video_ad_logo_image = 2131297057;
        public static final int tt_video_ad_name = 2131297058;
        public static final int tt_video_ad_replay = 2131297059;
        public static final int tt_video_back = 2131297060;
        public static final int tt_video_btn_ad_image_tv = 2131297061;
        public static final int tt_video_close = 2131297062;
        public static final int tt_video_current_time = 2131297063;
        public static final int tt_video_draw_layout_viewStub = 2131297064;
        public static final int tt_video_fullscreen_back = 2131297065;
        public static final int tt_video_loading_cover_image = 2131297066;
        public static final int tt_video_loading_progress = 2131297067;
        public static final int tt_video_loading_retry = 2131297068;
        public static final int tt_video_loading_retry_layout = 2131297069;
        public static final int tt_video_play = 2131297070;
        public static final int tt_video_progress = 2131297071;
        public static final int tt_video_retry = 2131297072;
        public static final int tt_video_retry_des = 2131297073;
        public static final int tt_video_reward_bar = 2131297074;
        public static final int tt_video_reward_container = 2131297075;
        public static final int tt_video_seekbar = 2131297076;
        public static final int tt_video_time_left_time = 2131297077;
        public static final int tt_video_time_play = 2131297078;
        public static final int tt_video_title = 2131297079;
        public static final int tt_video_top_layout = 2131297080;
        public static final int tt_video_top_title = 2131297081;
        public static final int tt_video_traffic_continue_play_btn = 2131297082;
        public static final int tt_video_traffic_continue_play_tv = 2131297083;
        public static final int tt_video_traffic_tip_layout = 2131297084;
        public static final int tt_video_traffic_tip_layout_viewStub = 2131297085;
        public static final int tt_video_traffic_tip_tv = 2131297086;

        static {
            // Sole assignment to lv_dislike_custom, run during ResId's initialization; without it
            // the class would not compile, since a blank static final must be definitely assigned.
            lv_dislike_custom = 2131296733;
        }
    }

    /**
     * 132 constants in three runs and a pair: 2131230824 to 2131230829 for the six appdownloader_
     * names, 2131230896 to 2131230919 for the gdt_ names, 2131230922 and 2131230923 for the two
     * ic_launcher_ names, and 2131231197 to 2131231296 for the tt_ names. Between 2131230923 and
     * 2131231197 no constant in this holder takes a value.
     */
    public static final class ResDrawable {
        private ResDrawable() {}
        public static final int appdownloader_action_bg = 2131230824;
        public static final int appdownloader_ad_detail_download_progress = 2131230825;
        public static final int appdownloader_detail_download_progress_bar_horizontal = 2131230826;
        public static final int appdownloader_detail_download_success_bg = 2131230827;
        public static final int appdownloader_download_progress_bar_horizontal = 2131230828;
        public static final int appdownloader_download_progress_bar_horizontal_night = 2131230829;
        /**
         * Twenty-four gdt_ names on consecutive values 2131230896 through 2131230919, so each sits
         * exactly one above the previous name in this stretch.
         */
        public static final int gdt_ic_back = 2131230896;
        public static final int gdt_ic_browse = 2131230897;
        public static final int gdt_ic_download = 2131230898;
        public static final int gdt_ic_enter_fullscreen = 2131230899;
        public static final int gdt_ic_exit_fullscreen = 2131230900;
        public static final int gdt_ic_express_back_to_port = 2131230901;
        public static final int gdt_ic_express_close = 2131230902;
        public static final int gdt_ic_express_enter_fullscreen = 2131230903;
        public static final int gdt_ic_express_pause = 2131230904;
        public static final int gdt_ic_express_play = 2131230905;
        public static final int gdt_ic_express_volume_off = 2131230906;
        public static final int gdt_ic_express_volume_on = 2131230907;
        public static final int gdt_ic_native_back = 2131230908;
        public static final int gdt_ic_native_download = 2131230909;
        public static final int gdt_ic_native_volume_off = 2131230910;
        public static final int gdt_ic_native_volume_on = 2131230911;
        public static final int gdt_ic_pause = 2131230912;
        public static final int gdt_ic_play = 2131230913;
        public static final int gdt_ic_progress_thumb_normal = 2131230914;
        public static final int gdt_ic_replay = 2131230915;
        public static final int gdt_ic_seekbar_background = 2131230916;
        public static final int gdt_ic_seekbar_progress = 2131230917;
        public static final int gdt_ic_volume_off = 2131230918;
        public static final int gdt_ic_volume_on = 2131230919;
        public static final int ic_launcher_background = 2131230922;
        public static final int ic_launcher_foreground = 2131230923;
        /**
         * First of 100 tt_ names whose values run without a break from 2131231197 to
         * tt_white_lefterbackicon_titlebar_press at 2131231296.
         */
        public static final int tt_ad_backup_bk = 2131231197;
        public static final int tt_ad_backup_bk2 = 2131231198;
        public static final int tt_ad_cover_btn_begin_bg = 2131231199;
        public static final int tt_ad_cover_btn_draw_begin_bg = 2131231200;
        public static final int tt_ad_download_progress_bar_horizontal = 2131231201;
        public static final int tt_ad_logo = 2131231202;
        public static final int tt_ad_logo_background = 2131231203;
        public static final int tt_ad_logo_reward_full = 2131231204;
        public static final int tt_ad_logo_small = 2131231205;
        public static final int tt_ad_skip_btn_bg = 2131231206;
        public static final int tt_back_video = 2131231207;
        public static final int tt_backup_btn_1 = 2131231208;
        public static final int tt_backup_btn_2 = 2131231209;
        public static final int tt_browser_download_selector = 2131231210;
        public static final int tt_browser_progress_style = 2131231211;
        public static final int tt_circle_solid_mian = 2131231212;
        public static final int tt_close_move_detail = 2131231213;
        public static final int tt_close_move_details_normal = 2131231214;
        public static final int tt_close_move_details_pressed = 2131231215;
        public static final int tt_comment_tv = 2131231216;
        public static final int tt_custom_dialog_bg = 2131231217;
        public static final int tt_detail_video_btn_bg = 2131231218;
        public static final int tt_dislike_bottom_seletor = 2131231219;
        public static final int tt_dislike_cancle_bg_selector = 2131231220;
        public static final int tt_dislike_dialog_bg = 2131231221;
        public static final int tt_dislike_icon = 2131231222;
        public static final int tt_dislike_icon2 = 2131231223;
        public static final int tt_dislike_middle_seletor = 2131231224;
        public static final int tt_dislike_son_tag = 2131231225;
        public static final int tt_dislike_top_bg = 2131231226;
        public static final int tt_dislike_top_seletor = 2131231227;
        public static final int tt_download_corner_bg = 2131231228;
        public static final int tt_draw_back_bg = 2131231229;
        public static final int tt_enlarge_video = 2131231230;
        public static final int tt_forward_video = 2131231231;
        public static final int tt_install_bk = 2131231232;
        public static final int tt_install_btn_bk = 2131231233;
        public static final int tt_leftbackbutton_titlebar_photo_preview = 2131231234;
        public static final int tt_leftbackicon_selector = 2131231235;
        public static final int tt_leftbackicon_selector_for_dark = 2131231236;
        public static final int tt_lefterbackicon_titlebar = 2131231237;
        public static final int tt_lefterbackicon_titlebar_for_dark = 2131231238;
        public static final int tt_lefterbackicon_titlebar_press = 2131231239;
        public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131231240;
        public static final int tt_mute = 2131231241;
        public static final int tt_mute_btn_bg = 2131231242;
        public static final int tt_new_pause_video = 2131231243;
        public static final int tt_new_pause_video_press = 2131231244;
        public static final int tt_new_play_video = 2131231245;
        public static final int tt_normalscreen_loading = 2131231246;
        public static final int tt_play_movebar_textpage = 2131231247;
        public static final int tt_playable_btn_bk = 2131231248;
        public static final int tt_playable_l_logo = 2131231249;
        public static final int tt_playable_progress_style = 2131231250;
        public static final int tt_refreshing_video_textpage = 2131231251;
        public static final int tt_refreshing_video_textpage_normal = 2131231252;
        public static final int tt_refreshing_video_textpage_pressed = 2131231253;
        public static final int tt_reward_countdown_bg = 2131231254;
        public static final int tt_reward_dislike_icon = 2131231255;
        public static final int tt_reward_full_new_bar_bg = 2131231256;
        public static final int tt_reward_full_new_bar_btn_bg = 2131231257;
        public static final int tt_reward_full_video_backup_btn_bg = 2131231258;
        public static final int tt_reward_video_download_btn_bg = 2131231259;
        public static final int tt_seek_progress = 2131231260;
        /**
         * tt_seek_thumb at 2131231261 comes before tt_seek_thumb_fullscreen at 2131231262 because
         * a name that is a prefix of another sorts first; the same rule orders the other _thumb
         * variants below.
         */
        public static final int tt_seek_thumb = 2131231261;
        public static final int tt_seek_thumb_fullscreen = 2131231262;
        public static final int tt_seek_thumb_fullscreen_press = 2131231263;
        public static final int tt_seek_thumb_fullscreen_selector = 2131231264;
        public static final int tt_seek_thumb_normal = 2131231265;
        public static final int tt_seek_thumb_press = 2131231266;
        public static final int tt_shadow_btn_back = 2131231267;
        public static final int tt_shadow_btn_back_withoutnight = 2131231268;
        public static final int tt_shadow_fullscreen_top = 2131231269;
        public static final int tt_shadow_lefterback_titlebar = 2131231270;
        public static final int tt_shadow_lefterback_titlebar_press = 2131231271;
        public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131231272;
        public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131231273;
        public static final int tt_shrink_fullscreen = 2131231274;
        public static final int tt_shrink_video = 2131231275;
        public static final int tt_skip_text_bg = 2131231276;
        public static final int tt_splash_mute = 2131231277;
        public static final int tt_splash_unmute = 2131231278;
        public static final int tt_star_empty_bg = 2131231279;
        public static final int tt_star_full_bg = 2131231280;
        public static final int tt_stop_movebar_textpage = 2131231281;
        public static final int tt_suggestion_logo = 2131231282;
        public static final int tt_titlebar_close_drawable = 2131231283;
        public static final int tt_titlebar_close_for_dark = 2131231284;
        public static final int tt_titlebar_close_press = 2131231285;
        public static final int tt_titlebar_close_press_for_dark = 2131231286;
        public static final int tt_titlebar_close_seletor = 2131231287;
        public static final int tt_titlebar_close_seletor_for_dark = 2131231288;
        public static final int tt_unmute = 2131231289;
        public static final int tt_video_black_desc_gradient = 2131231290;
        public static final int tt_video_close_drawable = 2131231291;
        public static final int tt_video_loading_progress_bar = 2131231292;
        public static final int tt_video_progress_drawable = 2131231293;
        public static final int tt_video_traffic_continue_play_bg = 2131231294;
        public static final int tt_white_lefterbackicon_titlebar = 2131231295;
        public static final int tt_white_lefterbackicon_titlebar_press = 2131231296;
    }

    /**
     * Five constants: fab_margin alone at 2131165334, then the four tt_video_ names at 2131165458
     * through 2131165461. tt_video_container_maxheight and tt_video_container_minheight differ in
     * one word and hold adjacent numbers, so swapping them in a caller still compiles.
     */
    public static final class ResDimen {
        private ResDimen() {}
        public static final int fab_margin = 2131165334;
        public static final int tt_video_container_maxheight = 2131165458;
        public static final int tt_video_container_minheight = 2131165459;
        public static final int tt_video_cover_padding_horizon = 2131165460;
        public static final int tt_video_cover_padding_vertical = 2131165461;
    }

    /**
     * Eighty-four constants in ASCII order of name, with rising values in runs such as 2131099675
     * to 2131099687 for the thirteen appdownloader_ names and 2131099875 to 2131099925 for the
     * fifty-one tt_ names.
     */
    public static final class ResColor {
        private ResColor() {}
        public static final int appdownloader_detail_download_blue = 2131099675;
        public static final int appdownloader_detail_download_blue_pressed = 2131099676;
        public static final int appdownloader_detail_download_divider = 2131099677;
        public static final int appdownloader_detail_download_gray = 2131099678;
        public static final int appdownloader_detail_download_white = 2131099679;
        public static final int appdownloader_detail_download_white_pressed = 2131099680;
        public static final int appdownloader_notification_material_background_color = 2131099681;
        public static final int appdownloader_notification_title_color = 2131099682;
        public static final int appdownloader_s1 = 2131099683;
        public static final int appdownloader_s13 = 2131099684;
        public static final int appdownloader_s18 = 2131099685;
        public static final int appdownloader_s4 = 2131099686;
        public static final int appdownloader_s8 = 2131099687;
        public static final int background_light_dark = 2131099690;
        public static final int black = 2131099696;
        /**
         * colorAccent through colorTransparent form a run of seven consecutive values, 2131099717
         * to 2131099723, ordered by the capital letter after color, which is why
         * colorControlActivated precedes colorPrimary.
         */
        public static final int colorAccent = 2131099717;
        public static final int colorControlActivated = 2131099718;
        public static final int colorPrimary = 2131099719;
        public static final int colorPrimaryDark = 2131099720;
        public static final int colorSplashBackground = 2131099721;
        public static final int colorToolbarText = 2131099722;
        public static final int colorTransparent = 2131099723;
        public static final int defaultDivisionLine = 2131099741;
        public static final int defaultHintText = 2131099742;
        public static final int defaultLinkText = 2131099743;
        public static final int defaultMainText = 2131099744;
        /**
         * switch_blue stands alone at 2131099860, between defaultMainText at 2131099744 and the
         * start of the tt_ run at 2131099875.
         */
        public static final int switch_blue = 2131099860;
        public static final int tt_cancle_bg = 2131099875;
        public static final int tt_dislike_transparent = 2131099876;
        public static final int tt_divider = 2131099877;
        public static final int tt_download_app_name = 2131099878;
        public static final int tt_download_bar_background = 2131099879;
        public static final int tt_download_bar_background_new = 2131099880;
        public static final int tt_download_text_background = 2131099881;
        public static final int tt_draw_btn_back = 2131099882;
        public static final int tt_full_screen_skip_bg = 2131099883;
        public static final int tt_header_font = 2131099884;
        public static final int tt_heise3 = 2131099885;
        public static final int tt_listview = 2131099886;
        public static final int tt_listview_press = 2131099887;
        public static final int tt_rating_comment = 2131099888;
        public static final int tt_rating_comment_vertical = 2131099889;
        public static final int tt_rating_star = 2131099890;
        public static final int tt_skip_red = 2131099891;
        public static final int tt_ssxinbaise4 = 2131099892;
        public static final int tt_ssxinbaise4_press = 2131099893;
        public static final int tt_ssxinheihui3 = 2131099894;
        public static final int tt_ssxinhongse1 = 2131099895;
        /**
         * The order is by character, not by number: tt_ssxinmian1, tt_ssxinmian11 and
         * tt_ssxinmian15 come before tt_ssxinmian6, so tt_ssxinmian15 has 2131099898 and
         * tt_ssxinmian6 the next value, 2131099899.
         */
        public static final int tt_ssxinmian1 = 2131099896;
        public static final int tt_ssxinmian11 = 2131099897;
        public static final int tt_ssxinmian15 = 2131099898;
        public static final int tt_ssxinmian6 = 2131099899;
        public static final int tt_ssxinmian7 = 2131099900;
        public static final int tt_ssxinmian8 = 2131099901;
        public static final int tt_ssxinxian11 = 2131099902;
        public static final int tt_ssxinxian11_selected = 2131099903;
        public static final int tt_ssxinxian3 = 2131099904;
        public static final int tt_ssxinxian3_press = 2131099905;
        /**
         * Same character ordering: tt_ssxinzi12 and tt_ssxinzi15 precede tt_ssxinzi4 and
         * tt_ssxinzi9, taking 2131099906 through 2131099909 in that order.
         */
        public static final int tt_ssxinzi12 = 2131099906;
        public static final int tt_ssxinzi15 = 2131099907;
        public static final int tt_ssxinzi4 = 2131099908;
        public static final int tt_ssxinzi9 = 2131099909;
        public static final int tt_text_font = 2131099910;
        public static final int tt_titlebar_background_dark = 2131099911;
        public static final int tt_titlebar_background_ffffff = 2131099912;
        public static final int tt_titlebar_background_light = 2131099913;
        public static final int tt_trans_black = 2131099914;
        public static final int tt_trans_half_black = 2131099915;
        public static final int tt_transparent = 2131099916;
        public static final int tt_video_player_text = 2131099917;
        public static final int tt_video_player_text_withoutnight = 2131099918;
        public static final int tt_video_playerbg_color = 2131099919;
        public static final int tt_video_shadow_color = 2131099920;
        public static final int tt_video_shaoow_color_fullscreen = 2131099921;
        public static final int tt_video_time_color = 2131099922;
        public static final int tt_video_traffic_tip_background_color = 2131099923;
        public static final int tt_video_transparent = 2131099924;
        public static final int tt_white = 2131099925;
        public static final int w1 = 2131099930;
        public static final int w2 = 2131099931;
        public static final int w3 = 2131099932;
        public static final int w4 = 2131099933;
        public static final int w5 = 2131099934;
        /**
         * Sorts after the w1 to w5 entries because 'h' has a higher character code than any digit,
         * so it holds the last value in this holder, 2131099935.
         */
        public static final int white = 2131099935;
    }

    /**
     * Two constants on adjacent values, 2130772015 and 2130772016, the smallest numbers in the
     * file and the only ones below 2131000000; _dismiss sorts before _show, so it takes the lower
     * value.
     */
    public static final class ResAnim {
        private ResAnim() {}
        public static final int tt_dislike_animation_dismiss = 2130772015;
        public static final int tt_dislike_animation_show = 2130772016;
    }
}
