package com.talvavia.sdk.witgame;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int shunbsdk_witgame_file_path = 0x7f0f0000;
    }

    public static final class style {
        private style() {
        }

        public static final int shunbsdk_witgame_activity_dialog = 0x7f0d0160;
        public static final int shunbsdk_witgame_anim_activity_dialog = 0x7f0d0161;
        public static final int shunbsdk_witgame_dialog_common = 0x7f0d0162;
    }

    public static final class string {
        private string() {
        }

        public static final int shunbsdk_witgame_btn_exit_continue_game = 0x7f0c0029;
        public static final int shunbsdk_witgame_btn_exit_quit_game = 0x7f0c002a;
        public static final int shunbsdk_witgame_btn_reg_phone_get_smscode = 0x7f0c002b;
        public static final int shunbsdk_witgame_btn_switch_account = 0x7f0c002c;
        public static final int shunbsdk_witgame_btn_switch_account_enter_game = 0x7f0c002d;
        public static final int shunbsdk_witgame_btn_user_login = 0x7f0c002e;
        public static final int shunbsdk_witgame_btn_user_login_one_reg = 0x7f0c002f;
        public static final int shunbsdk_witgame_btn_user_login_phone_reg = 0x7f0c0030;
        public static final int shunbsdk_witgame_btn_user_login_reg = 0x7f0c0031;
        public static final int shunbsdk_witgame_btn_user_reg_phone = 0x7f0c0032;
        public static final int shunbsdk_witgame_fangcenmi_content1 = 0x7f0c0033;
        public static final int shunbsdk_witgame_fangcenmi_content2 = 0x7f0c0034;
        public static final int shunbsdk_witgame_fangcenmi_content3 = 0x7f0c0035;
        public static final int shunbsdk_witgame_fangcenmi_content4 = 0x7f0c0036;
        public static final int shunbsdk_witgame_fangcenmi_identity = 0x7f0c0037;
        public static final int shunbsdk_witgame_fangcenmi_identity_error = 0x7f0c0038;
        public static final int shunbsdk_witgame_fangcenmi_name = 0x7f0c0039;
        public static final int shunbsdk_witgame_fangcenmi_title = 0x7f0c003a;
        public static final int shunbsdk_witgame_getback_psw_title = 0x7f0c003b;
        public static final int shunbsdk_witgame_hint_getback_code_sms = 0x7f0c003c;
        public static final int shunbsdk_witgame_hint_getback_psw_phone = 0x7f0c003d;
        public static final int shunbsdk_witgame_hint_getback_psw_psw = 0x7f0c003e;
        public static final int shunbsdk_witgame_hint_reg_phone_email = 0x7f0c003f;
        public static final int shunbsdk_witgame_hint_reg_phone_password = 0x7f0c0040;
        public static final int shunbsdk_witgame_hint_reg_phone_right_imgcode = 0x7f0c0041;
        public static final int shunbsdk_witgame_hint_reg_phone_right_smscode = 0x7f0c0042;
        public static final int shunbsdk_witgame_hint_user_login_password = 0x7f0c0043;
        public static final int shunbsdk_witgame_hint_user_login_username = 0x7f0c0044;
        public static final int shunbsdk_witgame_login_kefu = 0x7f0c0045;
        public static final int shunbsdk_witgame_login_kefu_label1 = 0x7f0c0046;
        public static final int shunbsdk_witgame_login_kefu_label2 = 0x7f0c0047;
        public static final int shunbsdk_witgame_login_kefu_label_call = 0x7f0c0048;
        public static final int shunbsdk_witgame_login_kefu_label_copy_qq = 0x7f0c0049;
        public static final int shunbsdk_witgame_login_kefu_label_open_qq = 0x7f0c004a;
        public static final int shunbsdk_witgame_login_kefu_label_tel = 0x7f0c004b;
        public static final int shunbsdk_witgame_login_kefu_title = 0x7f0c004c;
        public static final int shunbsdk_witgame_login_title = 0x7f0c004d;
        public static final int shunbsdk_witgame_login_way_account = 0x7f0c004e;
        public static final int shunbsdk_witgame_login_way_qq = 0x7f0c004f;
        public static final int shunbsdk_witgame_login_way_quick = 0x7f0c0050;
        public static final int shunbsdk_witgame_login_way_wx = 0x7f0c0051;
        public static final int shunbsdk_witgame_msg_dialog_reg_email = 0x7f0c0052;
        public static final int shunbsdk_witgame_msg_email_error = 0x7f0c0053;
        public static final int shunbsdk_witgame_msg_empty_content = 0x7f0c0054;
        public static final int shunbsdk_witgame_msg_empty_password = 0x7f0c0055;
        public static final int shunbsdk_witgame_msg_empty_phone_number = 0x7f0c0056;
        public static final int shunbsdk_witgame_msg_empty_verifycode_sms = 0x7f0c0057;
        public static final int shunbsdk_witgame_msg_exception = 0x7f0c0058;
        public static final int shunbsdk_witgame_msg_fail_get_data = 0x7f0c0059;
        public static final int shunbsdk_witgame_msg_fail_load_image = 0x7f0c005a;
        public static final int shunbsdk_witgame_msg_fail_login = 0x7f0c005b;
        public static final int shunbsdk_witgame_msg_fail_login_cancel = 0x7f0c005c;
        public static final int shunbsdk_witgame_msg_fail_login_exception = 0x7f0c005d;
        public static final int shunbsdk_witgame_msg_fail_modify = 0x7f0c005e;
        public static final int shunbsdk_witgame_msg_fail_modify_exception = 0x7f0c005f;
        public static final int shunbsdk_witgame_msg_fail_pay = 0x7f0c0060;
        public static final int shunbsdk_witgame_msg_fail_pay_cancel = 0x7f0c0061;
        public static final int shunbsdk_witgame_msg_fail_pay_exception = 0x7f0c0062;
        public static final int shunbsdk_witgame_msg_fail_read_config_exception = 0x7f0c0063;
        public static final int shunbsdk_witgame_msg_fail_reg = 0x7f0c0064;
        public static final int shunbsdk_witgame_msg_fail_reg_exception = 0x7f0c0065;
        public static final int shunbsdk_witgame_msg_get_again_sms_code = 0x7f0c0066;
        public static final int shunbsdk_witgame_msg_get_verifycode_sms_again = 0x7f0c0067;
        public static final int shunbsdk_witgame_msg_getback_psw_modifying = 0x7f0c0068;
        public static final int shunbsdk_witgame_msg_json_exception = 0x7f0c0069;
        public static final int shunbsdk_witgame_msg_loading = 0x7f0c006a;
        public static final int shunbsdk_witgame_msg_loading2 = 0x7f0c006b;
        public static final int shunbsdk_witgame_msg_login_password_null = 0x7f0c006c;
        public static final int shunbsdk_witgame_msg_login_username_null = 0x7f0c006d;
        public static final int shunbsdk_witgame_msg_logining = 0x7f0c006e;
        public static final int shunbsdk_witgame_msg_logout_cancel = 0x7f0c006f;
        public static final int shunbsdk_witgame_msg_logout_fail = 0x7f0c0070;
        public static final int shunbsdk_witgame_msg_logout_succ = 0x7f0c0071;
        public static final int shunbsdk_witgame_msg_processing = 0x7f0c0072;
        public static final int shunbsdk_witgame_msg_reg_phone_get_imgcode = 0x7f0c0073;
        public static final int shunbsdk_witgame_msg_reging = 0x7f0c0074;
        public static final int shunbsdk_witgame_msg_request_permission_desc = 0x7f0c0075;
        public static final int shunbsdk_witgame_msg_request_permission_desc_external_storage = 0x7f0c0076;
        public static final int shunbsdk_witgame_msg_request_permission_desc_float = 0x7f0c0077;
        public static final int shunbsdk_witgame_msg_request_permission_desc_phone = 0x7f0c0078;
        public static final int shunbsdk_witgame_msg_request_permission_fail = 0x7f0c0079;
        public static final int shunbsdk_witgame_msg_request_permission_fail2 = 0x7f0c007a;
        public static final int shunbsdk_witgame_msg_screenshot = 0x7f0c007b;
        public static final int shunbsdk_witgame_msg_screenshot_fail = 0x7f0c007c;
        public static final int shunbsdk_witgame_msg_screenshot_ok = 0x7f0c007d;
        public static final int shunbsdk_witgame_msg_succ_modify = 0x7f0c007e;
        public static final int shunbsdk_witgame_msg_succ_pay = 0x7f0c007f;
        public static final int shunbsdk_witgame_msg_verifycode_sms_error = 0x7f0c0080;
        public static final int shunbsdk_witgame_pay_title = 0x7f0c0081;
        public static final int shunbsdk_witgame_reg_phone_title = 0x7f0c0082;
        public static final int shunbsdk_witgame_tips_agree = 0x7f0c0083;
        public static final int shunbsdk_witgame_tips_back = 0x7f0c0084;
        public static final int shunbsdk_witgame_tips_cancel = 0x7f0c0085;
        public static final int shunbsdk_witgame_tips_choice_pay_way_title = 0x7f0c0086;
        public static final int shunbsdk_witgame_tips_copy_ok = 0x7f0c0087;
        public static final int shunbsdk_witgame_tips_enter_email = 0x7f0c0088;
        public static final int shunbsdk_witgame_tips_exit = 0x7f0c0089;
        public static final int shunbsdk_witgame_tips_exit_cancel = 0x7f0c008a;
        public static final int shunbsdk_witgame_tips_exit_ok = 0x7f0c008b;
        public static final int shunbsdk_witgame_tips_get_sms_code = 0x7f0c008c;
        public static final int shunbsdk_witgame_tips_get_sms_code_fail = 0x7f0c008d;
        public static final int shunbsdk_witgame_tips_get_wx_token_fail = 0x7f0c008e;
        public static final int shunbsdk_witgame_tips_http_connect_server_not = 0x7f0c008f;
        public static final int shunbsdk_witgame_tips_http_connect_time_out = 0x7f0c0090;
        public static final int shunbsdk_witgame_tips_initing = 0x7f0c0091;
        public static final int shunbsdk_witgame_tips_login_way_select = 0x7f0c0092;
        public static final int shunbsdk_witgame_tips_ok = 0x7f0c0093;
        public static final int shunbsdk_witgame_tips_other_login = 0x7f0c0094;
        public static final int shunbsdk_witgame_tips_phone_error = 0x7f0c0095;
        public static final int shunbsdk_witgame_tips_qq_not_install = 0x7f0c0096;
        public static final int shunbsdk_witgame_tips_reg_rightnow = 0x7f0c0097;
        public static final int shunbsdk_witgame_tips_request_permission_get = 0x7f0c0098;
        public static final int shunbsdk_witgame_tips_save_image_ok = 0x7f0c0099;
        public static final int shunbsdk_witgame_tips_secret_policy = 0x7f0c009a;
        public static final int shunbsdk_witgame_tips_secret_policy_or_term_not_choice = 0x7f0c009b;
        public static final int shunbsdk_witgame_tips_term = 0x7f0c009c;
        public static final int shunbsdk_witgame_tips_update = 0x7f0c009d;
        public static final int shunbsdk_witgame_tips_wx_not_install = 0x7f0c009e;
        public static final int shunbsdk_witgame_tips_wx_pay_no_result = 0x7f0c009f;
        public static final int shunbsdk_witgame_title_tip = 0x7f0c00a0;
        public static final int shunbsdk_witgame_tv_user_login_auto = 0x7f0c00a1;
        public static final int shunbsdk_witgame_tv_user_login_find_psw = 0x7f0c00a2;
        public static final int shunbsdk_witgame_tv_user_login_remind_psw = 0x7f0c00a3;
    }

    public static final class layout {
        private layout() {
        }

        public static final int shunbsdk_witgame_activity_pay = 0x7f0a0028;
        public static final int shunbsdk_witgame_activity_pay3 = 0x7f0a0029;
        public static final int shunbsdk_witgame_activity_payway = 0x7f0a002a;
        public static final int shunbsdk_witgame_activity_permission = 0x7f0a002b;
        public static final int shunbsdk_witgame_activity_tips = 0x7f0a002c;
        public static final int shunbsdk_witgame_activity_user = 0x7f0a002d;
        public static final int shunbsdk_witgame_activity_user_login = 0x7f0a002e;
        public static final int shunbsdk_witgame_dialog_article = 0x7f0a002f;
        public static final int shunbsdk_witgame_dialog_identity = 0x7f0a0030;
        public static final int shunbsdk_witgame_dialog_onereg_screenshot = 0x7f0a0031;
        public static final int shunbsdk_witgame_dialog_pprocess = 0x7f0a0032;
        public static final int shunbsdk_witgame_dialog_reg_email = 0x7f0a0033;
        public static final int shunbsdk_witgame_dialog_tips = 0x7f0a0034;
        public static final int shunbsdk_witgame_item_payway = 0x7f0a0035;
        public static final int shunbsdk_witgame_layout_exit = 0x7f0a0036;
        public static final int shunbsdk_witgame_layout_float = 0x7f0a0037;
        public static final int shunbsdk_witgame_layout_switch_account = 0x7f0a0038;
        public static final int shunbsdk_witgame_layout_user_getback_psw = 0x7f0a0039;
        public static final int shunbsdk_witgame_layout_user_kefu = 0x7f0a003a;
        public static final int shunbsdk_witgame_layout_user_login = 0x7f0a003b;
        public static final int shunbsdk_witgame_layout_user_login_header = 0x7f0a003c;
        public static final int shunbsdk_witgame_layout_user_login_way = 0x7f0a003d;
        public static final int shunbsdk_witgame_layout_user_reg = 0x7f0a003e;
        public static final int shunbsdk_witgame_list_item_login_account = 0x7f0a003f;
    }

    public static final class id {
        private id() {
        }

        public static final int rlayout_btn = 0x7f07007a;
        public static final int shunbsdk_witgame_activity_root_layout = 0x7f07008e;
        public static final int shunbsdk_witgame_activity_tips_btn_ok = 0x7f07008f;
        public static final int shunbsdk_witgame_activity_tips_tview_content = 0x7f070090;
        public static final int shunbsdk_witgame_activity_tips_tview_title = 0x7f070091;
        public static final int shunbsdk_witgame_dialog_article_btn_close = 0x7f070092;
        public static final int shunbsdk_witgame_dialog_article_flayout_loading = 0x7f070093;
        public static final int shunbsdk_witgame_dialog_article_tview_progress = 0x7f070094;
        public static final int shunbsdk_witgame_dialog_article_webview = 0x7f070095;
        public static final int shunbsdk_witgame_dialog_identity_btn_cancel = 0x7f070096;
        public static final int shunbsdk_witgame_dialog_identity_btn_close = 0x7f070097;
        public static final int shunbsdk_witgame_dialog_identity_btn_ok = 0x7f070098;
        public static final int shunbsdk_witgame_dialog_identity_edit_id = 0x7f070099;
        public static final int shunbsdk_witgame_dialog_identity_edit_name = 0x7f07009a;
        public static final int shunbsdk_witgame_dialog_identity_tview_error = 0x7f07009b;
        public static final int shunbsdk_witgame_dialog_pprocess_tview_msg = 0x7f07009c;
        public static final int shunbsdk_witgame_dialog_root_layout = 0x7f07009d;
        public static final int shunbsdk_witgame_floatview_view_content = 0x7f07009e;
        public static final int shunbsdk_witgame_floatview_view_icon = 0x7f07009f;
        public static final int shunbsdk_witgame_layout_tview_title = 0x7f0700a0;
        public static final int shunbsdk_witgame_layout_view_back = 0x7f0700a1;
        public static final int shunbsdk_witgame_list_item_login_account_tview_name = 0x7f0700a2;
        public static final int shunbsdk_witgame_list_item_login_account_view_delete = 0x7f0700a3;
        public static final int shunbsdk_witgame_pay3_pbar = 0x7f0700a4;
        public static final int shunbsdk_witgame_pay3_tview_msg = 0x7f0700a5;
        public static final int shunbsdk_witgame_pay_pbar = 0x7f0700a6;
        public static final int shunbsdk_witgame_pay_tview_back = 0x7f0700a7;
        public static final int shunbsdk_witgame_pay_tview_cancel = 0x7f0700a8;
        public static final int shunbsdk_witgame_pay_tview_msg = 0x7f0700a9;
        public static final int shunbsdk_witgame_pay_tview_title = 0x7f0700aa;
        public static final int shunbsdk_witgame_pay_view_head = 0x7f0700ab;
        public static final int shunbsdk_witgame_pay_webview = 0x7f0700ac;
        public static final int shunbsdk_witgame_payway_close = 0x7f0700ad;
        public static final int shunbsdk_witgame_payway_gridview = 0x7f0700ae;
        public static final int shunbsdk_witgame_payway_gridview_item_iview_icon = 0x7f0700af;
        public static final int shunbsdk_witgame_payway_gridview_item_tview_name = 0x7f0700b0;
        public static final int shunbsdk_witgame_payway_gridview_item_view = 0x7f0700b1;
        public static final int shunbsdk_witgame_payway_tview_title = 0x7f0700b2;
        public static final int shunbsdk_witgame_permission_btn_cancel = 0x7f0700b3;
        public static final int shunbsdk_witgame_permission_btn_toshow = 0x7f0700b4;
        public static final int shunbsdk_witgame_permission_tview_msg = 0x7f0700b5;
        public static final int shunbsdk_witgame_reg_email_btn_enter = 0x7f0700b6;
        public static final int shunbsdk_witgame_reg_email_btn_reg = 0x7f0700b7;
        public static final int shunbsdk_witgame_root_layout = 0x7f0700b8;
        public static final int shunbsdk_witgame_screenshot_btn_screenshot = 0x7f0700b9;
        public static final int shunbsdk_witgame_screenshot_tview_content = 0x7f0700ba;
        public static final int shunbsdk_witgame_switch_account_btn_enter_game = 0x7f0700bb;
        public static final int shunbsdk_witgame_switch_account_btn_switch_account = 0x7f0700bc;
        public static final int shunbsdk_witgame_switch_account_iview_close = 0x7f0700bd;
        public static final int shunbsdk_witgame_switch_account_tview_accountInfo = 0x7f0700be;
        public static final int shunbsdk_witgame_tips_btn_ok = 0x7f0700bf;
        public static final int shunbsdk_witgame_tips_tview_content = 0x7f0700c0;
        public static final int shunbsdk_witgame_tips_tview_title = 0x7f0700c1;
        public static final int shunbsdk_witgame_user_center_iview_loading = 0x7f0700c2;
        public static final int shunbsdk_witgame_user_center_view_loading = 0x7f0700c3;
        public static final int shunbsdk_witgame_user_exit = 0x7f0700c4;
        public static final int shunbsdk_witgame_user_exit_btn_continue_game = 0x7f0700c5;
        public static final int shunbsdk_witgame_user_exit_btn_quit = 0x7f0700c6;
        public static final int shunbsdk_witgame_user_findpsw_btn_getsmscode = 0x7f0700c7;
        public static final int shunbsdk_witgame_user_findpsw_btn_ok = 0x7f0700c8;
        public static final int shunbsdk_witgame_user_findpsw_edit_code_sms = 0x7f0700c9;
        public static final int shunbsdk_witgame_user_findpsw_edit_password = 0x7f0700ca;
        public static final int shunbsdk_witgame_user_findpsw_phone = 0x7f0700cb;
        public static final int shunbsdk_witgame_user_findpsw_root = 0x7f0700cc;
        public static final int shunbsdk_witgame_user_kefu = 0x7f0700cd;
        public static final int shunbsdk_witgame_user_kefu_layout = 0x7f0700ce;
        public static final int shunbsdk_witgame_user_kefu_tview_version = 0x7f0700cf;
        public static final int shunbsdk_witgame_user_login_btn_login = 0x7f0700d0;
        public static final int shunbsdk_witgame_user_login_cbox_auto_login = 0x7f0700d1;
        public static final int shunbsdk_witgame_user_login_cbox_psw = 0x7f0700d2;
        public static final int shunbsdk_witgame_user_login_edit_password = 0x7f0700d3;
        public static final int shunbsdk_witgame_user_login_edit_username = 0x7f0700d4;
        public static final int shunbsdk_witgame_user_login_iview_select_account = 0x7f0700d5;
        public static final int shunbsdk_witgame_user_login_root = 0x7f0700d6;
        public static final int shunbsdk_witgame_user_login_tv_login_tips = 0x7f0700d7;
        public static final int shunbsdk_witgame_user_login_tview_auto_login = 0x7f0700d8;
        public static final int shunbsdk_witgame_user_login_tview_reg = 0x7f0700d9;
        public static final int shunbsdk_witgame_user_login_tview_remind_psw = 0x7f0700da;
        public static final int shunbsdk_witgame_user_login_view_findpsw = 0x7f0700db;
        public static final int shunbsdk_witgame_user_login_view_kefu = 0x7f0700dc;
        public static final int shunbsdk_witgame_user_login_view_select_account = 0x7f0700dd;
        public static final int shunbsdk_witgame_user_login_way_btn_account = 0x7f0700de;
        public static final int shunbsdk_witgame_user_login_way_btn_qq = 0x7f0700df;
        public static final int shunbsdk_witgame_user_login_way_btn_wx = 0x7f0700e0;
        public static final int shunbsdk_witgame_user_login_way_root = 0x7f0700e1;
        public static final int shunbsdk_witgame_user_login_way_view_account = 0x7f0700e2;
        public static final int shunbsdk_witgame_user_login_way_view_qq = 0x7f0700e3;
        public static final int shunbsdk_witgame_user_login_way_view_wx = 0x7f0700e4;
        public static final int shunbsdk_witgame_user_reg_cbox_secret_policy = 0x7f0700e5;
        public static final int shunbsdk_witgame_user_reg_cbox_term = 0x7f0700e6;
        public static final int shunbsdk_witgame_user_reg_layout_term = 0x7f0700e7;
        public static final int shunbsdk_witgame_user_reg_phone_btn_oneReg = 0x7f0700e8;
        public static final int shunbsdk_witgame_user_reg_phone_btn_reg = 0x7f0700e9;
        public static final int shunbsdk_witgame_user_reg_phone_edit_email = 0x7f0700ea;
        public static final int shunbsdk_witgame_user_reg_phone_edit_password = 0x7f0700eb;
        public static final int shunbsdk_witgame_user_reg_phone_edit_username = 0x7f0700ec;
        public static final int shunbsdk_witgame_user_reg_phone_root = 0x7f0700ed;
        public static final int shunbsdk_witgame_user_reg_phone_view_eye = 0x7f0700ee;
        public static final int shunbsdk_witgame_user_reg_tview_secret_policy = 0x7f0700ef;
        public static final int shunbsdk_witgame_user_reg_tview_term = 0x7f0700f0;
        public static final int shunbsdk_witgame_user_switch_account_root = 0x7f0700f1;
        public static final int shunbsdk_witgame_user_webview_center = 0x7f0700f2;
        public static final int shunbsdk_witgame_view_root_layout = 0x7f0700f3;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int shunbsdk_witgame_btn_blue_bg = 0x7f06006b;
        public static final int shunbsdk_witgame_btn_blue_bg2 = 0x7f06006c;
        public static final int shunbsdk_witgame_btn_blue_normal = 0x7f06006d;
        public static final int shunbsdk_witgame_btn_blue_pressed = 0x7f06006e;
        public static final int shunbsdk_witgame_btn_close2_bg = 0x7f06006f;
        public static final int shunbsdk_witgame_btn_close3_bg = 0x7f060070;
        public static final int shunbsdk_witgame_btn_close3_normal = 0x7f060071;
        public static final int shunbsdk_witgame_btn_close3_pressed = 0x7f060072;
        public static final int shunbsdk_witgame_btn_close4_bg = 0x7f060073;
        public static final int shunbsdk_witgame_btn_close4_normal = 0x7f060074;
        public static final int shunbsdk_witgame_btn_close4_pressed = 0x7f060075;
        public static final int shunbsdk_witgame_btn_close_bg = 0x7f060076;
        public static final int shunbsdk_witgame_btn_close_normal = 0x7f060077;
        public static final int shunbsdk_witgame_btn_close_pressed = 0x7f060078;
        public static final int shunbsdk_witgame_btn_login_account_bg = 0x7f060079;
        public static final int shunbsdk_witgame_btn_login_account_normal = 0x7f06007a;
        public static final int shunbsdk_witgame_btn_login_account_pressed = 0x7f06007b;
        public static final int shunbsdk_witgame_btn_login_pay_alipay_bg = 0x7f06007c;
        public static final int shunbsdk_witgame_btn_login_pay_wx_bg = 0x7f06007d;
        public static final int shunbsdk_witgame_btn_login_qq_bg = 0x7f06007e;
        public static final int shunbsdk_witgame_btn_login_qq_normal = 0x7f06007f;
        public static final int shunbsdk_witgame_btn_login_qq_pressed = 0x7f060080;
        public static final int shunbsdk_witgame_btn_login_quick_bg = 0x7f060081;
        public static final int shunbsdk_witgame_btn_login_quick_normal = 0x7f060082;
        public static final int shunbsdk_witgame_btn_login_quick_pressed = 0x7f060083;
        public static final int shunbsdk_witgame_btn_login_wx_bg = 0x7f060084;
        public static final int shunbsdk_witgame_btn_login_wx_normal = 0x7f060085;
        public static final int shunbsdk_witgame_btn_login_wx_pressed = 0x7f060086;
        public static final int shunbsdk_witgame_btn_orange_bg = 0x7f060087;
        public static final int shunbsdk_witgame_btn_orange_normal = 0x7f060088;
        public static final int shunbsdk_witgame_btn_orange_pressed = 0x7f060089;
        public static final int shunbsdk_witgame_btn_pay_alipay_normal = 0x7f06008a;
        public static final int shunbsdk_witgame_btn_pay_alipay_pressed = 0x7f06008b;
        public static final int shunbsdk_witgame_btn_pay_wx_normal = 0x7f06008c;
        public static final int shunbsdk_witgame_btn_pay_wx_pressed = 0x7f06008d;
        public static final int shunbsdk_witgame_btn_red_bg = 0x7f06008e;
        public static final int shunbsdk_witgame_btn_red_disable = 0x7f06008f;
        public static final int shunbsdk_witgame_btn_red_normal = 0x7f060090;
        public static final int shunbsdk_witgame_btn_red_pressed = 0x7f060091;
        public static final int shunbsdk_witgame_btn_send_bg = 0x7f060092;
        public static final int shunbsdk_witgame_cbox_normal_01 = 0x7f060093;
        public static final int shunbsdk_witgame_cbox_normal_02 = 0x7f060094;
        public static final int shunbsdk_witgame_cbox_normal_03 = 0x7f060095;
        public static final int shunbsdk_witgame_cbox_remind_psw = 0x7f060096;
        public static final int shunbsdk_witgame_close2_normal = 0x7f060097;
        public static final int shunbsdk_witgame_close2_pressed = 0x7f060098;
        public static final int shunbsdk_witgame_close_bg = 0x7f060099;
        public static final int shunbsdk_witgame_close_normal = 0x7f06009a;
        public static final int shunbsdk_witgame_close_pressed = 0x7f06009b;
        public static final int shunbsdk_witgame_dialog_bg1 = 0x7f06009c;
        public static final int shunbsdk_witgame_dialog_btn_bg = 0x7f06009d;
        public static final int shunbsdk_witgame_dialog_btn_bg_bottom_left = 0x7f06009e;
        public static final int shunbsdk_witgame_dialog_btn_bg_bottom_right = 0x7f06009f;
        public static final int shunbsdk_witgame_dialog_onereg_btn_bg = 0x7f0600a0;
        public static final int shunbsdk_witgame_dialog_permission_bg = 0x7f0600a1;
        public static final int shunbsdk_witgame_dialog_permission_btn_bg_left = 0x7f0600a2;
        public static final int shunbsdk_witgame_dialog_permission_btn_bg_right = 0x7f0600a3;
        public static final int shunbsdk_witgame_dialog_reg_email_btn_bg_left = 0x7f0600a4;
        public static final int shunbsdk_witgame_dialog_reg_email_btn_bg_right = 0x7f0600a5;
        public static final int shunbsdk_witgame_fail_loadimage = 0x7f0600a6;
        public static final int shunbsdk_witgame_fcm_btn_close = 0x7f0600a7;
        public static final int shunbsdk_witgame_fcm_edit_bg = 0x7f0600a8;
        public static final int shunbsdk_witgame_fcn_bg = 0x7f0600a9;
        public static final int shunbsdk_witgame_fcn_btn_bg = 0x7f0600aa;
        public static final int shunbsdk_witgame_icon_back = 0x7f0600ab;
        public static final int shunbsdk_witgame_icon_btn_reg_delault = 0x7f0600ac;
        public static final int shunbsdk_witgame_icon_email = 0x7f0600ad;
        public static final int shunbsdk_witgame_icon_floating_1 = 0x7f0600ae;
        public static final int shunbsdk_witgame_icon_floating_left = 0x7f0600af;
        public static final int shunbsdk_witgame_icon_floating_right = 0x7f0600b0;
        public static final int shunbsdk_witgame_image_loading = 0x7f0600b1;
        public static final int shunbsdk_witgame_list_item_login_account_bg = 0x7f0600b2;
        public static final int shunbsdk_witgame_list_item_login_account_bg_pressed = 0x7f0600b3;
        public static final int shunbsdk_witgame_list_item_login_account_btn_delete = 0x7f0600b4;
        public static final int shunbsdk_witgame_loading = 0x7f0600b5;
        public static final int shunbsdk_witgame_login_bg = 0x7f0600b6;
        public static final int shunbsdk_witgame_login_bg_imag = 0x7f0600b7;
        public static final int shunbsdk_witgame_login_edit_bg = 0x7f0600b8;
        public static final int shunbsdk_witgame_login_eye_bg = 0x7f0600b9;
        public static final int shunbsdk_witgame_login_eye_normal = 0x7f0600ba;
        public static final int shunbsdk_witgame_login_eye_pressed = 0x7f0600bb;
        public static final int shunbsdk_witgame_login_icon_password = 0x7f0600bc;
        public static final int shunbsdk_witgame_login_icon_select_down_bg = 0x7f0600bd;
        public static final int shunbsdk_witgame_login_icon_select_down_normal = 0x7f0600be;
        public static final int shunbsdk_witgame_login_icon_select_down_pressed = 0x7f0600bf;
        public static final int shunbsdk_witgame_login_icon_yonghu = 0x7f0600c0;
        public static final int shunbsdk_witgame_login_logo = 0x7f0600c1;
        public static final int shunbsdk_witgame_login_logo2 = 0x7f0600c2;
        public static final int shunbsdk_witgame_pprogress_bg = 0x7f0600c3;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int shunbsdk_witgame_dialog_bg_radius = 0x7f05006d;
        public static final int shunbsdk_witgame_login_btn_height = 0x7f05006e;
        public static final int shunbsdk_witgame_login_edit_height = 0x7f05006f;
        public static final int shunbsdk_witgame_login_edit_item_space = 0x7f050070;
        public static final int shunbsdk_witgame_login_layout_left = 0x7f050071;
        public static final int shunbsdk_witgame_text_size_10 = 0x7f050072;
        public static final int shunbsdk_witgame_text_size_12 = 0x7f050073;
        public static final int shunbsdk_witgame_text_size_13 = 0x7f050074;
        public static final int shunbsdk_witgame_text_size_14 = 0x7f050075;
        public static final int shunbsdk_witgame_text_size_15 = 0x7f050076;
        public static final int shunbsdk_witgame_text_size_16 = 0x7f050077;
        public static final int shunbsdk_witgame_text_size_17 = 0x7f050078;
        public static final int shunbsdk_witgame_text_size_18 = 0x7f050079;
        public static final int shunbsdk_witgame_text_size_26 = 0x7f05007a;
        public static final int shunbsdk_witgame_text_size_8 = 0x7f05007b;
        public static final int shunbsdk_witgame_text_size_9 = 0x7f05007c;
    }

    public static final class anim {
        private anim() {
        }

        public static final int shunbsdk_witgame_anim_activity_enter_left = 0x7f010018;
        public static final int shunbsdk_witgame_anim_activity_enter_left0 = 0x7f010019;
        public static final int shunbsdk_witgame_anim_activity_enter_right = 0x7f01001a;
        public static final int shunbsdk_witgame_anim_activity_enter_right0 = 0x7f01001b;
        public static final int shunbsdk_witgame_anim_activity_out_left = 0x7f01001c;
        public static final int shunbsdk_witgame_anim_activity_out_left0 = 0x7f01001d;
        public static final int shunbsdk_witgame_anim_activity_out_right = 0x7f01001e;
        public static final int shunbsdk_witgame_anim_activity_out_right0 = 0x7f01001f;
    }
}
