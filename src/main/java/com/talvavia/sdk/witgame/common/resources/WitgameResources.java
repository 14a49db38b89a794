/*
 * Turns resource names into numeric Android resource ids at run time, by looking each one up by
 * name in the host application's package rather than through compiled R fields. The nested classes
 * hold the names as string constants grouped by kind. A static initializer records each name's
 * resource type ("layout", "drawable", "string", "id", "dimen", "style", "anim" or "xml") in one
 * shared map. An instance built from any non-null Context keeps the application context, and
 * getResourceId reads the name's type from the map and asks that context's Resources for the
 * matching identifier. The map is filled once, during class initialization, before any instance
 * can exist, so the only required order is to construct an instance before the first lookup.
 */
package com.talvavia.sdk.witgame.common.resources;

import android.content.Context;

import java.util.HashMap;

/**
 * Each instance carries only the application context. The name-to-type map is static, so every
 * instance shares one table, and instances built from contexts of the same application resolve a
 * name to the same id. The class is final, so no subclass can change how lookups are made.
 */
public final class WitgameResources {
    /**
     * Blocks construction without a Context. Without one, appContext would stay null and the first
     * getResourceId call would throw a NullPointerException when it asks for resources.
     */
    private WitgameResources() {
    }

    /**
     * Precondition: context must be non-null. Any Context works, such as an Activity, a Service or
     * the Application itself, and only its application context is kept. The constructor does no
     * resource lookups, so a missing or misspelled name cannot make it fail; that shows up later
     * as a 0 from getResourceId.
     */
    public WitgameResources(Context context) {
        // Without this check the next line would still throw a NullPointerException, but without a
        // message naming the bad argument, which makes the failing caller harder to trace.
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        // The application context lives as long as the process, so keeping it in a field does not
        // hold an Activity and its view tree in memory after the Activity finishes. Its
        // getPackageName returns the same package as the context passed in, and that package is
        // the one getIdentifier searches.
        appContext = context.getApplicationContext();
    }

    //注意 R.layout.xxx类型
    private static final HashMap<String, String> resourceTypes = new HashMap<String, String>();

    /**
     * Written only by the public constructor and read by every lookup. Nothing reassigns it after
     * construction, so every lookup on an instance searches the same package and resources.
     */
    private Context appContext;

    /**
     * Resolves a name in two steps: the static map gives the type registered for the name, then
     * Resources.getIdentifier searches the host package for a resource with that name and type.
     * Example: LayoutRes.ACTIVITY_PAY maps to "layout", so the call becomes
     * getIdentifier("shunbsdk_witgame_activity_pay", "layout", packageName). It returns the same
     * number as the compiled R.layout field of that name. When nothing matches it returns 0.
     * Results are not cached, so each call repeats the string search.
     */
    public int getResourceId(String resourceName) {
        // Keys are matched exactly and case-sensitively, so only a string registered in the static
        // block yields a type. Any other string, including a registered value with different
        // casing, gives null here. For example, IdRes.USER_REG_PHONE_BTN_ONEREG is registered with
        // its capital R, and the all lower-case spelling would find no type.
        String resourceType = resourceTypes.get(resourceName);
        // With a type from the map, the name is searched under that type only. With a null type,
        // getIdentifier needs the name itself to carry a "type/" prefix:
        // "layout/shunbsdk_witgame_activity_pay" still resolves, but a bare unregistered name
        // gives 0. Zero is never a valid resource id, so callers can treat it as not found.
        // Passing 0 on to an API such as LayoutInflater.inflate throws
        // Resources.NotFoundException.
        return appContext.getResources().getIdentifier(resourceName, resourceType, appContext.getPackageName());
    }

    /**
     * Layout resource names. Every constant here is registered under "layout" in the static block,
     * so getResourceId returns an id usable wherever a layout id is expected, such as
     * setContentView or LayoutInflater.inflate. The nested class only groups the strings; the type
     * used for the lookup comes from the map, not from the class a constant sits in. A new layout
     * needs both a constant here and a matching put in the static block, or its lookup returns 0.
     */
    public static final class LayoutRes {
        //ACTIVITY
        public static final String ACTIVITY_PAY = "shunbsdk_witgame_activity_pay";
        /**
         * A suffix such as 3 is part of the resource name and must match the layout file's name,
         * without extension, exactly. This name and ACTIVITY_PAY are two separate layouts with two
         * separate ids.
         */
        public static final String ACTIVITY_PAY3 = "shunbsdk_witgame_activity_pay3";
        public static final String ACTIVITY_PAYWAY = "shunbsdk_witgame_activity_payway";
        public static final String ACTIVITY_PERMISSION = "shunbsdk_witgame_activity_permission";
        public static final String ACTIVITY_TIPS = "shunbsdk_witgame_activity_tips";
        public static final String ACTIVITY_USER = "shunbsdk_witgame_activity_user";
        public static final String ACTIVITY_USER_LOGIN = "shunbsdk_witgame_activity_user_login";
        //DIALOG
        public static final String DIALOG_ARTICLE = "shunbsdk_witgame_dialog_article";
        /**
         * Names grouped as dialogs here are still plain layouts to the resource table. They
         * resolve under "layout" like the activity ones, and the kind of screen that inflates them
         * plays no part in the lookup.
         */
        public static final String DIALOG_IDENTITY = "shunbsdk_witgame_dialog_identity";
        public static final String DIALOG_ONEREG_SCREENSHOT = "shunbsdk_witgame_dialog_onereg_screenshot";
        public static final String DIALOG_PPROCESS = "shunbsdk_witgame_dialog_pprocess";
        public static final String DIALOG_REG_EMAIL = "shunbsdk_witgame_dialog_reg_email";
        public static final String DIALOG_TIPS = "shunbsdk_witgame_dialog_tips";
        //ITEM
        public static final String ITEM_PAYWAY = "shunbsdk_witgame_item_payway";
        //OTHERS
        public static final String LAYOUT_EXIT = "shunbsdk_witgame_layout_exit";
        public static final String LAYOUT_FLOAT = "shunbsdk_witgame_layout_float";
        public static final String LAYOUT_SWITCH_ACCOUNT = "shunbsdk_witgame_layout_switch_account";
        public static final String LAYOUT_USER_GETBACK_PSW = "shunbsdk_witgame_layout_user_getback_psw";
        public static final String LAYOUT_USER_KEFU = "shunbsdk_witgame_layout_user_kefu";
        public static final String LAYOUT_USER_LOGIN = "shunbsdk_witgame_layout_user_login";
        public static final String LAYOUT_USER_LOGIN_HEADER = "shunbsdk_witgame_layout_user_login_header";
        public static final String LAYOUT_USER_LOGIN_WAY = "shunbsdk_witgame_layout_user_login_way";
        public static final String LAYOUT_USER_REG = "shunbsdk_witgame_layout_user_reg";
        /**
         * Layout and id names live in separate parts of the resource table, but they share one key
         * space in the static map, which holds one type per string. An id constant spelled exactly
         * like a layout name would replace the layout's entry, and that layout would then resolve
         * as an id, or to 0.
         */
        public static final String LIST_ITEM_LOGIN_ACCOUNT = "shunbsdk_witgame_list_item_login_account";
    }

    /**
     * View id names, as given in the android:id attributes of the layouts. Every constant here is
     * registered under "id", so the returned number is what findViewById expects. The section
     * comments below mark which layout a group belongs to, but the lookup never checks that. It
     * only finds whether some id of that name exists anywhere in the package, and findViewById on
     * a tree that lacks the id returns null.
     */
    public static final class IdRes {
        //===ACTIVITY===
        //|activity_pay
        public static final String PAY_PBAR = "shunbsdk_witgame_pay_pbar";
        public static final String PAY3_PBAR = "shunbsdk_witgame_pay3_pbar";
        public static final String PAY_TVIEW_BACK = "shunbsdk_witgame_pay_tview_back";
        public static final String PAY_TVIEW_MSG = "shunbsdk_witgame_pay_tview_msg";
        public static final String PAY3_TVIEW_MSG = "shunbsdk_witgame_pay3_tview_msg";
        public static final String PAY_TVIEW_CANCEL = "shunbsdk_witgame_pay_tview_cancel";
        public static final String PAY_TVIEW_TITLE = "shunbsdk_witgame_pay_tview_title";
        public static final String PAY_VIEW_HEAD = "shunbsdk_witgame_pay_view_head";
        public static final String PAY_WEBVIEW = "shunbsdk_witgame_pay_webview";
        //|activity_payway
        public static final String PAYWAY_CLOSE = "shunbsdk_witgame_payway_close";
        public static final String PAYWAY_GRIDVIEW = "shunbsdk_witgame_payway_gridview";
        public static final String PAYWAY_GRIDVIEW_ITEM_IVIEW_ICON = "shunbsdk_witgame_payway_gridview_item_iview_icon";
        public static final String PAYWAY_GRIDVIEW_ITEM_TVIEW_NAME = "shunbsdk_witgame_payway_gridview_item_tview_name";
        public static final String PAYWAY_GRIDVIEW_ITEM_VIEW = "shunbsdk_witgame_payway_gridview_item_view";
        public static final String PAYWAY_TVIEW_TITLE = "shunbsdk_witgame_payway_tview_title";
        //|activity_permission
        public static final String PERMISSION_BTN_TOSHOW = "shunbsdk_witgame_permission_btn_toshow";
        public static final String PERMISSION_BTN_CANCEL = "shunbsdk_witgame_permission_btn_cancel";
        public static final String PERMISSION_TVIEW_MSG = "shunbsdk_witgame_permission_tview_msg";
        //|activity_tips
        public static final String ACTIVITY_TIPS_TVIEW_TITLE = "shunbsdk_witgame_activity_tips_tview_title";
        public static final String ACTIVITY_TIPS_TVIEW_CONTENT = "shunbsdk_witgame_activity_tips_tview_content";
        public static final String ACTIVITY_TIPS_BTN_OK = "shunbsdk_witgame_activity_tips_btn_ok";
        //|activity_user
        public static final String USER_EXIT = "shunbsdk_witgame_user_exit";
        public static final String USER_KEFU = "shunbsdk_witgame_user_kefu";
        public static final String USER_KEFU_LAYOUT = "shunbsdk_witgame_user_kefu_layout";
        public static final String USER_KEFU_TVIEW_VERSION = "shunbsdk_witgame_user_kefu_tview_version";
        //|activity_user_login
        // layout_user_login
        public static final String USER_LOGIN_BTN_LOGIN = "shunbsdk_witgame_user_login_btn_login";
        public static final String USER_LOGIN_CBOX_AUTO_LOGIN = "shunbsdk_witgame_user_login_cbox_auto_login";
        public static final String USER_LOGIN_CBOX_PSW = "shunbsdk_witgame_user_login_cbox_psw";
        public static final String USER_LOGIN_EDIT_PASSWORD = "shunbsdk_witgame_user_login_edit_password";
        public static final String USER_LOGIN_EDIT_USERNAME = "shunbsdk_witgame_user_login_edit_username";
        public static final String USER_LOGIN_ROOT = "shunbsdk_witgame_user_login_root";
        public static final String USER_LOGIN_TVIEW_AUTO_LOGIN = "shunbsdk_witgame_user_login_tview_auto_login";
        public static final String USER_LOGIN_TVIEW_REG = "shunbsdk_witgame_user_login_tview_reg";
        public static final String USER_LOGIN_TVIEW_REMIND_PSW = "shunbsdk_witgame_user_login_tview_remind_psw";
        public static final String USER_LOGIN_VIEW_FINDPSW = "shunbsdk_witgame_user_login_view_findpsw";
        public static final String USER_LOGIN_VIEW_KEFU = "shunbsdk_witgame_user_login_view_kefu";
        public static final String USER_LOGIN_VIEW_SELECT_ACCOUNT = "shunbsdk_witgame_user_login_view_select_account";
        public static final String USER_LOGIN_IVIEW_SELECT_ACCOUNT = "shunbsdk_witgame_user_login_iview_select_account";
        public static final String USER_LOGIN_TV_LOGIN_TIPS="shunbsdk_witgame_user_login_tv_login_tips";
        // layout_user_login_way
        public static final String USER_LOGIN_WAY_BTN_ACCOUNT = "shunbsdk_witgame_user_login_way_btn_account";
        public static final String USER_LOGIN_WAY_BTN_QQ = "shunbsdk_witgame_user_login_way_btn_qq";
        public static final String USER_LOGIN_WAY_BTN_WX = "shunbsdk_witgame_user_login_way_btn_wx";
        public static final String USER_LOGIN_WAY_ROOT = "shunbsdk_witgame_user_login_way_root";
        public static final String USER_LOGIN_WAY_VIEW_ACCOUNT = "shunbsdk_witgame_user_login_way_view_account";
        public static final String USER_LOGIN_WAY_VIEW_QQ = "shunbsdk_witgame_user_login_way_view_qq";
        public static final String USER_LOGIN_WAY_VIEW_WX = "shunbsdk_witgame_user_login_way_view_wx";
        /**
         * The value ends in "oneReg" with an upper-case R, while the Java name is all upper case.
         * Only the string must equal the android:id in the layout, and getIdentifier compares it
         * case-sensitively.
         */
        public static final String USER_REG_PHONE_BTN_ONEREG = "shunbsdk_witgame_user_reg_phone_btn_oneReg";
        public static final String USER_REG_PHONE_BTN_REG = "shunbsdk_witgame_user_reg_phone_btn_reg";
        public static final String USER_REG_PHONE_EDIT_EMAIL = "shunbsdk_witgame_user_reg_phone_edit_email";
        public static final String USER_REG_PHONE_EDIT_PASSWORD = "shunbsdk_witgame_user_reg_phone_edit_password";
        public static final String USER_REG_PHONE_EDIT_USERNAME = "shunbsdk_witgame_user_reg_phone_edit_username";
        public static final String USER_REG_PHONE_ROOT = "shunbsdk_witgame_user_reg_phone_root";
        public static final String USER_REG_PHONE_VIEW_EYE = "shunbsdk_witgame_user_reg_phone_view_eye";
        public static final String USER_REG_TVIEW_SECRET_POLICY="shunbsdk_witgame_user_reg_tview_secret_policy";
        public static final String USER_REG_CBOX_SECRET_POLICY="shunbsdk_witgame_user_reg_cbox_secret_policy";
        public static final String USER_REG_TVIEW_TERM="shunbsdk_witgame_user_reg_tview_term";
        public static final String USER_REG_CBOX_TERM="shunbsdk_witgame_user_reg_cbox_term";
        public static final String USER_REG_LAYOUT_TERM="shunbsdk_witgame_user_reg_layout_term";
        /**
         * From here the ids of several layouts follow one another without section comments. The
         * user_reg, user_switch_account, user_findpsw and user_center parts of each value are the
         * only grouping. None of them affects the lookup, which uses the whole string.
         */
        public static final String USER_SWITCH_ACCOUNT_ROOT = "shunbsdk_witgame_user_switch_account_root";
        public static final String USER_FINDPSW_BTN_GETSMSCODE = "shunbsdk_witgame_user_findpsw_btn_getsmscode";
        public static final String USER_FINDPSW_BTN_OK = "shunbsdk_witgame_user_findpsw_btn_ok";
        public static final String USER_FINDPSW_EDIT_CODE_SMS = "shunbsdk_witgame_user_findpsw_edit_code_sms";
        public static final String USER_FINDPSW_EDIT_PASSWORD = "shunbsdk_witgame_user_findpsw_edit_password";
        public static final String USER_FINDPSW_PHONE = "shunbsdk_witgame_user_findpsw_phone";
        public static final String USER_FINDPSW_ROOT = "shunbsdk_witgame_user_findpsw_root";
        public static final String USER_WEBVIEW_CENTER = "shunbsdk_witgame_user_webview_center";
        public static final String USER_CENTER_VIEW_LOADING = "shunbsdk_witgame_user_center_view_loading";
        public static final String USER_CENTER_IVIEW_LOADING = "shunbsdk_witgame_user_center_iview_loading";
        /**
         * ACTIVITY_ROOT_LAYOUT, DIALOG_ROOT_LAYOUT, ROOT_LAYOUT and VIEW_ROOT_LAYOUT hold four
         * different strings, so they resolve to four different ids. A layout must declare the
         * exact one its code looks up.
         */
        public static final String ACTIVITY_ROOT_LAYOUT = "shunbsdk_witgame_activity_root_layout";
        //===DIALOG===
        //|dialog_article
        public static final String DIALOG_ARTICLE_BTN_CLOSE = "shunbsdk_witgame_dialog_article_btn_close";
        public static final String DIALOG_ARTICLE_FLAYOUT_LOADING = "shunbsdk_witgame_dialog_article_flayout_loading";
        public static final String DIALOG_ARTICLE_TVIEW_PROGRESS = "shunbsdk_witgame_dialog_article_tview_progress";
        public static final String DIALOG_ARTICLE_WEBVIEW = "shunbsdk_witgame_dialog_article_webview";
        //|dialog_identity
        public static final String DIALOG_IDENTITY_BTN_CANCEL = "shunbsdk_witgame_dialog_identity_btn_cancel";
        public static final String DIALOG_IDENTITY_BTN_CLOSE = "shunbsdk_witgame_dialog_identity_btn_close";
        public static final String DIALOG_IDENTITY_BTN_OK = "shunbsdk_witgame_dialog_identity_btn_ok";
        public static final String DIALOG_IDENTITY_EDIT_ID = "shunbsdk_witgame_dialog_identity_edit_id";
        public static final String DIALOG_IDENTITY_EDIT_NAME = "shunbsdk_witgame_dialog_identity_edit_name";
        public static final String DIALOG_IDENTITY_TVIEW_ERROR = "shunbsdk_witgame_dialog_identity_tview_error";
        //|dialog_pprocess
        public static final String DIALOG_PPROCESS_TVIEW_MSG = "shunbsdk_witgame_dialog_pprocess_tview_msg";
        public static final String DIALOG_ROOT_LAYOUT = "shunbsdk_witgame_dialog_root_layout";
        //|dialog_reg_email
        public static final String REG_EMAIL_BTN_ENTER = "shunbsdk_witgame_reg_email_btn_enter";
        public static final String REG_EMAIL_BTN_REG = "shunbsdk_witgame_reg_email_btn_reg";
        //===OTHERS===
        //|layout_exit
        public static final String USER_EXIT_BTN_QUIT = "shunbsdk_witgame_user_exit_btn_quit";
        public static final String USER_EXIT_BTN_CONTINUE_GAME = "shunbsdk_witgame_user_exit_btn_continue_game";
        //|layout_float
        public static final String FLOATVIEW_VIEW_ICON = "shunbsdk_witgame_floatview_view_icon";
        public static final String FLOATVIEW_VIEW_CONTENT = "shunbsdk_witgame_floatview_view_content";
        //|layout_switch_account
        public static final String SWITCH_ACCOUNT_BTN_SWITCH_ACCOUNT = "shunbsdk_witgame_switch_account_btn_switch_account";
        public static final String SWITCH_ACCOUNT_BTN_ENTER_GAME = "shunbsdk_witgame_switch_account_btn_enter_game";
        public static final String SWITCH_ACCOUNT_IVIEW_CLOSE = "shunbsdk_witgame_switch_account_iview_close";
        /**
         * The mixed-case "accountInfo" follows the same rule as other values: the android:id must
         * use the same casing for the lookup to return anything but 0.
         */
        public static final String SWITCH_ACCOUNT_TVIEW_ACCOUNTINFO = "shunbsdk_witgame_switch_account_tview_accountInfo";
        public static final String ROOT_LAYOUT = "shunbsdk_witgame_root_layout";
        //|list_item_login_account
        public static final String LIST_ITEM_LOGIN_ACCOUNT_TVIEW_NAME = "shunbsdk_witgame_list_item_login_account_tview_name";
        public static final String LIST_ITEM_LOGIN_ACCOUNT_VIEW_DELETE = "shunbsdk_witgame_list_item_login_account_view_delete";
        //OTHER============
        public static final String TIPS_TVIEW_CONTENT = "shunbsdk_witgame_tips_tview_content";
        public static final String TIPS_TVIEW_TITLE = "shunbsdk_witgame_tips_tview_title";
        public static final String LAYOUT_VIEW_BACK = "shunbsdk_witgame_layout_view_back";
        public static final String LAYOUT_TVIEW_TITLE = "shunbsdk_witgame_layout_tview_title";
        public static final String VIEW_ROOT_LAYOUT = "shunbsdk_witgame_view_root_layout";
        public static final String TIPS_BTN_OK = "shunbsdk_witgame_tips_btn_ok";
        public static final String SCREENSHOT_TVIEW_CONTENT = "shunbsdk_witgame_screenshot_tview_content";
        public static final String SCREENSHOT_BTN_SCREENSHOT = "shunbsdk_witgame_screenshot_btn_screenshot";

        /**
         * Unlike the other constants in this file, this value has no shunbsdk_witgame_ prefix, so
         * it is searched as the bare name rlayout_btn. Any id of that name in the host package
         * matches, wherever it is declared, since the search covers the whole package.
         */
        public static final String RLAYOUT_BTN = "rlayout_btn";
    }

    /**
     * Text resource names, each registered under "string". The returned id is what
     * Context.getString or Resources.getString takes, so getting the text needs that second call
     * after getResourceId. Because the text lives in the host package's resources, the
     * locale-specific values folders there decide which translation is read.
     */
    public static final class StringRes {
        public static final String TITLE_TIP = "shunbsdk_witgame_title_tip";
        public static final String TIPS_BACK = "shunbsdk_witgame_tips_back";
        public static final String TIPS_OK = "shunbsdk_witgame_tips_ok";
        public static final String TIPS_COPY_OK = "shunbsdk_witgame_tips_copy_ok";
        public static final String TIPS_CANCEL = "shunbsdk_witgame_tips_cancel";
        public static final String TIPS_HTTP_CONNECT_TIME_OUT = "shunbsdk_witgame_tips_http_connect_time_out";
        public static final String TIPS_HTTP_CONNECT_SERVER_NOT = "shunbsdk_witgame_tips_http_connect_server_not";
        public static final String TIPS_UPDATE = "shunbsdk_witgame_tips_update";

        public static final String TIPS_OTHER_LOGIN = "shunbsdk_witgame_tips_other_login";
        public static final String TIPS_WX_NOT_INSTALL = "shunbsdk_witgame_tips_wx_not_install";
        public static final String TIPS_WX_PAY_NO_RESULT = "shunbsdk_witgame_tips_wx_pay_no_result";
        public static final String TIPS_GET_WX_TOKEN_FAIL = "shunbsdk_witgame_tips_get_wx_token_fail";
        public static final String TIPS_QQ_NOT_INSTALL = "shunbsdk_witgame_tips_qq_not_install";

        public static final String MSG_EXCEPTION = "shunbsdk_witgame_msg_exception";
        public static final String MSG_FAIL_READ_CONFIG_EXCEPTION = "shunbsdk_witgame_msg_fail_read_config_exception";
        public static final String MSG_FAIL_LOGIN = "shunbsdk_witgame_msg_fail_login";
        public static final String MSG_FAIL_LOGIN_EXCEPTION = "shunbsdk_witgame_msg_fail_login_exception";
        public static final String MSG_FAIL_LOAD_IMAGE = "shunbsdk_witgame_msg_fail_load_image";
        public static final String MSG_JSON_EXCEPTION = "shunbsdk_witgame_msg_json_exception";
        public static final String MSG_SUCC_PAY = "shunbsdk_witgame_msg_succ_pay";
        public static final String MSG_FAIL_PAY = "shunbsdk_witgame_msg_fail_pay";
        public static final String MSG_FAIL_PAY_CANCEL = "shunbsdk_witgame_msg_fail_pay_cancel";
        public static final String MSG_FAIL_PAY_EXCEPTION = "shunbsdk_witgame_msg_fail_pay_exception";
        public static final String MSG_FAIL_LOGIN_CANCEL = "shunbsdk_witgame_msg_fail_login_cancel";
        public static final String MSG_LOADING = "shunbsdk_witgame_msg_loading";
        public static final String MSG_LOADING2 = "shunbsdk_witgame_msg_loading2";
        public static final String MSG_SUCC_MODIFY = "shunbsdk_witgame_msg_succ_modify";
        public static final String MSG_FAIL_MODIFY = "shunbsdk_witgame_msg_fail_modify";
        public static final String MSG_FAIL_MODIFY_EXCEPTION = "shunbsdk_witgame_msg_fail_modify_exception";
        public static final String MSG_FAIL_REG = "shunbsdk_witgame_msg_fail_reg";
        public static final String MSG_FAIL_REG_EXCEPTION = "shunbsdk_witgame_msg_fail_reg_exception";

        public static final String LOGIN_WAY_QQ = "shunbsdk_witgame_login_way_qq";
        public static final String LOGIN_WAY_ACCOUNT = "shunbsdk_witgame_login_way_account";
        public static final String LOGIN_WAY_QUICK = "shunbsdk_witgame_login_way_quick";
        public static final String LOGIN_WAY_WX = "shunbsdk_witgame_login_way_wx";
        public static final String PAY_TITLE = "shunbsdk_witgame_pay_title";

        public static final String MSG_LOGIN_PASSWORD_NULL = "shunbsdk_witgame_msg_login_password_null";
        public static final String MSG_LOGIN_USERNAME_NULL = "shunbsdk_witgame_msg_login_username_null";
        public static final String MSG_EMPTY_PASSWORD = "shunbsdk_witgame_msg_empty_password";
        public static final String MSG_EMPTY_PHONE_NUMBER = "shunbsdk_witgame_msg_empty_phone_number";
        public static final String TIPS_AGREE = "shunbsdk_witgame_tips_agree";
        public static final String TIPS_TERM = "shunbsdk_witgame_tips_term";
        public static final String TIPS_SECRET_POLICY = "shunbsdk_witgame_tips_secret_policy";
        public static final String TIPS_SECRET_POLICY_OR_TERM_NOT_CHOICE = "shunbsdk_witgame_tips_secret_policy_or_term_not_choice";
        public static final String MSG_EMPTY_VERIFYCODE_SMS = "shunbsdk_witgame_msg_empty_verifycode_sms";
        public static final String MSG_EMAIL_ERROR = "shunbsdk_witgame_msg_email_error";
        public static final String TIPS_INITING = "shunbsdk_witgame_tips_initing";
        public static final String MSG_LOGINING = "shunbsdk_witgame_msg_logining";
        public static final String MSG_PROCESSING = "shunbsdk_witgame_msg_processing";
        public static final String REG_PHONE_TITLE = "shunbsdk_witgame_reg_phone_title";
        public static final String TIPS_CHOICE_PAY_WAY_TITLE = "shunbsdk_witgame_tips_choice_pay_way_title";
        public static final String LOGIN_TITLE = "shunbsdk_witgame_login_title";

        public static final String BTN_REG_PHONE_GET_SMSCODE = "shunbsdk_witgame_btn_reg_phone_get_smscode";
        public static final String MSG_GET_AGAIN_SMS_CODE = "shunbsdk_witgame_msg_get_again_sms_code";

        public static final String BTN_USER_LOGIN_REG = "shunbsdk_witgame_btn_user_login_reg";
        public static final String BTN_USER_LOGIN = "shunbsdk_witgame_btn_user_login";
        public static final String BTN_USER_LOGIN_ONE_REG = "shunbsdk_witgame_btn_user_login_one_reg";
        public static final String BTN_USER_LOGIN_PHONE_REG = "shunbsdk_witgame_btn_user_login_phone_reg";
        public static final String HINT_USER_LOGIN_USERNAME="shunbsdk_witgame_hint_user_login_username";
        public static final String HINT_USER_LOGIN_PASSWORD="shunbsdk_witgame_hint_user_login_password";

        public static final String LOGIN_KEFU="shunbsdk_witgame_login_kefu";
        public static final String LOGIN_KEFU_TITLE="shunbsdk_witgame_login_kefu_title";
        public static final String LOGIN_KEFU_LABEL1="shunbsdk_witgame_login_kefu_label1";
        public static final String LOGIN_KEFU_LABEL2="shunbsdk_witgame_login_kefu_label2";
        public static final String LOGIN_KEFU_LABEL_TEL="shunbsdk_witgame_login_kefu_label_tel";
        public static final String LOGIN_KEFU_LABEL_OPEN_QQ="shunbsdk_witgame_login_kefu_label_open_qq";
        public static final String LOGIN_KEFU_LABEL_CALL="shunbsdk_witgame_login_kefu_label_call";
        public static final String LOGIN_KEFU_LABEL_COPY_QQ="shunbsdk_witgame_login_kefu_label_copy_qq";
        /**
         * These four values contain hint_, and BTN_REG_PHONE_GET_IMGCODE's value contains msg_,
         * although their Java names start with BTN_. The lookup uses the string only, so the
         * string resources must be named after the values, not after the constant names.
         */
        public static final String BTN_REG_PHONE_EMAIL="shunbsdk_witgame_hint_reg_phone_email";
        public static final String BTN_REG_PHONE_RIGHT_SMSCODE="shunbsdk_witgame_hint_reg_phone_right_smscode";
        public static final String BTN_REG_PHONE_PASSWORD="shunbsdk_witgame_hint_reg_phone_password";
        public static final String BTN_REG_PHONE_RIGHT_IMGCODE="shunbsdk_witgame_hint_reg_phone_right_imgcode";
        public static final String BTN_REG_PHONE_GET_IMGCODE="shunbsdk_witgame_msg_reg_phone_get_imgcode";
        public static final String REGING="shunbsdk_witgame_msg_reging";
        public static final String BTN_USER_REG_PHONE="shunbsdk_witgame_btn_user_reg_phone";
        public static final String MSG_DIALOG_REG_EMAIL="shunbsdk_witgame_msg_dialog_reg_email";
        public static final String MSG_VERIFYCODE_SMS_ERROR="shunbsdk_witgame_msg_verifycode_sms_error";
        public static final String BTN_EXIT_CONTINUE_GAME="shunbsdk_witgame_btn_exit_continue_game";
        public static final String BTN_EXIT_QUIT_GAME="shunbsdk_witgame_btn_exit_quit_game";

        public static final String FANGCENMI_IDENTITY_ERROR="shunbsdk_witgame_fangcenmi_identity_error";
        public static final String FANGCENMI_IDENTITY="shunbsdk_witgame_fangcenmi_identity";
        public static final String FANGCENMI_NAME="shunbsdk_witgame_fangcenmi_name";
        public static final String FANGCENMI_TITLE="shunbsdk_witgame_fangcenmi_title";
        public static final String FANGCENMI_CONTENT1="shunbsdk_witgame_fangcenmi_content1";
        public static final String FANGCENMI_CONTENT2="shunbsdk_witgame_fangcenmi_content2";
        public static final String FANGCENMI_CONTENT3="shunbsdk_witgame_fangcenmi_content3";
        public static final String FANGCENMI_CONTENT4="shunbsdk_witgame_fangcenmi_content4";
        public static final String GETBACK_PSW_TITLE="shunbsdk_witgame_getback_psw_title";
        public static final String BTN_SWITCH_ACCOUNT="shunbsdk_witgame_btn_switch_account";
        public static final String BTN_SWITCH_ACCOUNT_ENTER_GAME="shunbsdk_witgame_btn_switch_account_enter_game";
        public static final String TIPS_ENTER_EMAIL="shunbsdk_witgame_tips_enter_email";
        public static final String TIPS_PHONE_ERROR="shunbsdk_witgame_tips_phone_error";
        public static final String TIPS_GET_SMS_CODE="shunbsdk_witgame_tips_get_sms_code";
        public static final String MSG_GETBACK_PSW_MODIFYING="shunbsdk_witgame_msg_getback_psw_modifying";
        public static final String TIPS_GET_SMS_CODE_FAIL="shunbsdk_witgame_tips_get_sms_code_fail";
        public static final String MSG_GET_VERIFYCODE_SMS_AGAIN="shunbsdk_witgame_msg_get_verifycode_sms_again";
        public static final String MSG_EMPTY_CONTENT="shunbsdk_witgame_msg_empty_content";
        public static final String MSG_FAIL_GET_DATA="shunbsdk_witgame_msg_fail_get_data";
        public static final String HINT_GETBACK_PSW_PHONE="shunbsdk_witgame_hint_getback_psw_phone";
        public static final String HINT_GETBACK_PSW_PSW="shunbsdk_witgame_hint_getback_psw_psw";
        public static final String HINT_GETBACK_CODE_SMS="shunbsdk_witgame_hint_getback_code_sms";
        public static final String TIPS_EXIT="shunbsdk_witgame_tips_exit";
        public static final String TIPS_LOGIN_WAY_SELECT="shunbsdk_witgame_tips_login_way_select";
        public static final String TV_USER_LOGIN_AUTO="shunbsdk_witgame_tv_user_login_auto";
        public static final String TV_USER_LOGIN_FIND_PSW="shunbsdk_witgame_tv_user_login_find_psw";
        public static final String TV_USER_LOGIN_REMIND_PSW="shunbsdk_witgame_tv_user_login_remind_psw";

        public static final String TIPS_EXIT_OK="shunbsdk_witgame_tips_exit_ok";
        public static final String TIPS_EXIT_CANCEL="shunbsdk_witgame_tips_exit_cancel";


        public static final String TIPS_REQUEST_PERMISSION_GET="shunbsdk_witgame_tips_request_permission_get";
        public static final String TIPS_SAVE_IMAGE_OK="shunbsdk_witgame_tips_save_image_ok";

        public static final String TIPS_REG_RIGHTNOW="shunbsdk_witgame_tips_reg_rightnow";
        public static final String MSG_SCREENSHOT = "shunbsdk_witgame_msg_screenshot";
        public static final String MSG_SCREENSHOT_FAIL = "shunbsdk_witgame_msg_screenshot_fail";
        public static final String MSG_SCREENSHOT_OK = "shunbsdk_witgame_msg_screenshot_ok";



        public static final String MSG_REQUEST_PERMISSION_DESC="shunbsdk_witgame_msg_request_permission_desc";
        public static final String MSG_REQUEST_PERMISSION_DESC_PHONE="shunbsdk_witgame_msg_request_permission_desc_phone";
        public static final String MSG_REQUEST_PERMISSION_DESC_EXTERNAL_STORAGE="shunbsdk_witgame_msg_request_permission_desc_external_storage";
        public static final String MSG_REQUEST_PERMISSION_DESC_FLOAT="shunbsdk_witgame_msg_request_permission_desc_float";
        public static final String MSG_REQUEST_PERMISSION_FAIL="shunbsdk_witgame_msg_request_permission_fail";
        public static final String MSG_REQUEST_PERMISSION_FAIL2="shunbsdk_witgame_msg_request_permission_fail2";
        public static final String MSG_LOGOUT_SUCC="shunbsdk_witgame_msg_logout_succ";
        public static final String MSG_LOGOUT_FAIL="shunbsdk_witgame_msg_logout_fail";
        public static final String MSG_LOGOUT_CANCEL="shunbsdk_witgame_msg_logout_cancel";
    }

    /**
     * Drawable names, each registered under "drawable". The result can be passed to calls such as
     * setBackgroundResource or setImageResource. Names ending in _bg, _normal and _pressed sit
     * side by side, but each one is resolved on its own; nothing here links a background to its
     * normal or pressed images.
     */
    public static final class DrawableRes {
        public static final String BTN_BLUE_BG = "shunbsdk_witgame_btn_blue_bg";
        public static final String BTN_BLUE_BG2 = "shunbsdk_witgame_btn_blue_bg2";
        public static final String BTN_RED_BG = "shunbsdk_witgame_btn_red_bg";
        public static final String BTN_RED_NORMAL = "shunbsdk_witgame_btn_red_normal";
        public static final String BTN_RED_PRESSED = "shunbsdk_witgame_btn_red_pressed";
        public static final String BTN_BLUE_NORMAL = "shunbsdk_witgame_btn_blue_normal";
        public static final String BTN_BLUE_PRESSED = "shunbsdk_witgame_btn_blue_pressed";
        public static final String CLOSE_BG = "shunbsdk_witgame_close_bg";
        public static final String CBOX_NORMAL_01 = "shunbsdk_witgame_cbox_normal_01";
        public static final String FAIL_LOADIMAGE = "shunbsdk_witgame_fail_loadimage";
        public static final String LOADING = "shunbsdk_witgame_loading";
        public static final String IMAGE_LOADING = "shunbsdk_witgame_image_loading";
        public static final String CLOSE_NORMAL = "shunbsdk_witgame_close_normal";
        public static final String CLOSE_PRESSED = "shunbsdk_witgame_close_pressed";
        public static final String CLOSE2_NORMAL = "shunbsdk_witgame_close2_normal";
        public static final String CLOSE2_PRESSED = "shunbsdk_witgame_close2_pressed";
        /**
         * The Java name leaves out the btn_ that the value carries. getIdentifier sees only the
         * value, so the drawable must be named shunbsdk_witgame_btn_close2_bg, while CLOSE2_NORMAL
         * and CLOSE2_PRESSED are looked up without btn_.
         */
        public static final String CLOSE2_BG = "shunbsdk_witgame_btn_close2_bg";
        public static final String BTN_CLOSE4_BG = "shunbsdk_witgame_btn_close4_bg";
        public static final String BTN_CLOSE4_NORMAL = "shunbsdk_witgame_btn_close4_normal";
        public static final String BTN_CLOSE4_PRESSED = "shunbsdk_witgame_btn_close4_pressed";


        public static final String DIALOG_BTN_BG = "shunbsdk_witgame_dialog_btn_bg";
        public static final String BTN_ORANGE_BG = "shunbsdk_witgame_btn_orange_bg";
        public static final String BTN_ORANGE_NORMAL = "shunbsdk_witgame_btn_orange_normal";
        public static final String BTN_ORANGE_PRESSED = "shunbsdk_witgame_btn_orange_pressed";
        public static final String BTN_CLOSE_BG = "shunbsdk_witgame_btn_close_bg";
        public static final String BTN_CLOSE_NORMAL = "shunbsdk_witgame_btn_close_normal";
        public static final String BTN_CLOSE_PRESSED = "shunbsdk_witgame_btn_close_pressed";
        public static final String BTN_CLOSE3_BG = "shunbsdk_witgame_btn_close3_bg";
        public static final String BTN_CLOSE3_NORMAL = "shunbsdk_witgame_btn_close3_normal";
        public static final String BTN_CLOSE3_PRESSED = "shunbsdk_witgame_btn_close3_pressed";
        public static final String BTN_SEND_BG = "shunbsdk_witgame_btn_send_bg";
        public static final String DIALOG_BG1 = "shunbsdk_witgame_dialog_bg1";
        public static final String BTN_RED_DISABLE = "shunbsdk_witgame_btn_red_disable";


        public static final String CBOX_NORMAL_02 = "shunbsdk_witgame_cbox_normal_02";
        public static final String CBOX_NORMAL_03 = "shunbsdk_witgame_cbox_normal_03";
        public static final String PPROGRESS_BG = "shunbsdk_witgame_pprogress_bg";
        public static final String BTN_LOGIN_ACCOUNT_BG = "shunbsdk_witgame_btn_login_account_bg";
        public static final String BTN_LOGIN_ACCOUNT_NORMAL = "shunbsdk_witgame_btn_login_account_normal";
        public static final String BTN_LOGIN_ACCOUNT_PRESSED = "shunbsdk_witgame_btn_login_account_pressed";
        public static final String BTN_LOGIN_QQ_BG = "shunbsdk_witgame_btn_login_qq_bg";
        public static final String BTN_LOGIN_QQ_NORMAL = "shunbsdk_witgame_btn_login_qq_normal";
        public static final String BTN_LOGIN_QQ_PRESSED = "shunbsdk_witgame_btn_login_qq_pressed";
        public static final String BTN_LOGIN_QUICK_BG = "shunbsdk_witgame_btn_login_quick_bg";
        public static final String BTN_LOGIN_QUICK_NORMAL = "shunbsdk_witgame_btn_login_quick_normal";
        public static final String BTN_LOGIN_QUICK_PRESSED = "shunbsdk_witgame_btn_login_quick_pressed";
        public static final String BTN_LOGIN_WX_BG = "shunbsdk_witgame_btn_login_wx_bg";
        public static final String BTN_LOGIN_WX_NORMAL = "shunbsdk_witgame_btn_login_wx_normal";
        public static final String BTN_LOGIN_WX_PRESSED = "shunbsdk_witgame_btn_login_wx_pressed";
        public static final String LIST_ITEM_LOGIN_ACCOUNT_BTN_DELETE = "shunbsdk_witgame_list_item_login_account_btn_delete";
        public static final String LIST_ITEM_LOGIN_ACCOUNT_BG = "shunbsdk_witgame_list_item_login_account_bg";
        public static final String LIST_ITEM_LOGIN_ACCOUNT_BG_PRESSED = "shunbsdk_witgame_list_item_login_account_bg_pressed";
        public static final String LOGIN_LOGO2 = "shunbsdk_witgame_login_logo2";
        public static final String LOGIN_LOGO = "shunbsdk_witgame_login_logo";
        public static final String LOGIN_BG = "shunbsdk_witgame_login_bg";
        public static final String LOGIN_ICON_YONGHU = "shunbsdk_witgame_login_icon_yonghu";
        public static final String LOGIN_ICON_PASSWORD = "shunbsdk_witgame_login_icon_password";
        public static final String LOGIN_ICON_SELECT_DOWN_BG = "shunbsdk_witgame_login_icon_select_down_bg";
        public static final String LOGIN_ICON_SELECT_DOWN_NORMAL = "shunbsdk_witgame_login_icon_select_down_normal";
        public static final String LOGIN_ICON_SELECT_DOWN_PRESSED = "shunbsdk_witgame_login_icon_select_down_pressed";
        public static final String CBOX_REMIND_PSW = "shunbsdk_witgame_cbox_remind_psw";
        public static final String LOGIN_EDIT_BG = "shunbsdk_witgame_login_edit_bg";
        public static final String ICON_BTN_REG_DELAULT = "shunbsdk_witgame_icon_btn_reg_delault";
        public static final String ICON_EMAIL = "shunbsdk_witgame_icon_email";

        public static final String BTN_LOGIN_PAY_ALIPAY_BG = "shunbsdk_witgame_btn_login_pay_alipay_bg";
        public static final String BTN_LOGIN_PAY_WX_BG = "shunbsdk_witgame_btn_login_pay_wx_bg";
        public static final String BTN_PAY_ALIPAY_NORMAL = "shunbsdk_witgame_btn_pay_alipay_normal";
        public static final String BTN_PAY_ALIPAY_PRESSED = "shunbsdk_witgame_btn_pay_alipay_pressed";
        public static final String BTN_PAY_WX_NORMAL = "shunbsdk_witgame_btn_pay_wx_normal";
        public static final String BTN_PAY_WX_PRESSED = "shunbsdk_witgame_btn_pay_wx_pressed";
        public static final String LOGIN_BG_IMAG = "shunbsdk_witgame_login_bg_imag";
        public static final String LOGIN_EYE_BG = "shunbsdk_witgame_login_eye_bg";
        public static final String LOGIN_EYE_NORMAL = "shunbsdk_witgame_login_eye_normal";
        public static final String LOGIN_EYE_PRESSED = "shunbsdk_witgame_login_eye_pressed";
        public static final String ICON_BACK = "shunbsdk_witgame_icon_back";
        public static final String DIALOG_BTN_BG_BOTTOM_LEFT = "shunbsdk_witgame_dialog_btn_bg_bottom_left";
        public static final String DIALOG_BTN_BG_BOTTOM_RIGHT = "shunbsdk_witgame_dialog_btn_bg_bottom_right";
        public static final String DIALOG_PERMISSION_BG = "shunbsdk_witgame_dialog_permission_bg";
        public static final String DIALOG_PERMISSION_BTN_BG_LEFT = "shunbsdk_witgame_dialog_permission_btn_bg_left";
        public static final String DIALOG_PERMISSION_BTN_BG_RIGHT = "shunbsdk_witgame_dialog_permission_btn_bg_right";
        public static final String ICON_FLOATING_1 = "shunbsdk_witgame_icon_floating_1";
        public static final String ICON_FLOATING_LEFT = "shunbsdk_witgame_icon_floating_left";
        public static final String ICON_FLOATING_RIGHT = "shunbsdk_witgame_icon_floating_right";
        public static final String DIALOG_REG_EMAIL_BTN_BG_LEFT="shunbsdk_witgame_dialog_reg_email_btn_bg_left";
        public static final String DIALOG_REG_EMAIL_BTN_BG_RIGHT="shunbsdk_witgame_dialog_reg_email_btn_bg_right";

        public static final String DIALOG_ONEREG_BTN_BG="shunbsdk_witgame_dialog_onereg_btn_bg";

        public static final String FCN_BG = "shunbsdk_witgame_fcn_bg";
        public static final String FCN_BTN_BG = "shunbsdk_witgame_fcn_btn_bg";
        public static final String FCM_BTN_CLOSE = "shunbsdk_witgame_fcm_btn_close";
        public static final String FCM_EDIT_BG = "shunbsdk_witgame_fcm_edit_bg";
    }

    /**
     * Dimension names, registered under "dimen". The id fits Resources.getDimension or
     * getDimensionPixelSize. The number in a TEXT_SIZE_ name is part of the resource name only;
     * nothing here reads or checks the size stored under it, which comes from the host's dimen
     * values.
     */
    public static final class DimenRes {
        public static final String TEXT_SIZE_8 = "shunbsdk_witgame_text_size_8";
        public static final String TEXT_SIZE_9 = "shunbsdk_witgame_text_size_9";
        public static final String TEXT_SIZE_10 = "shunbsdk_witgame_text_size_10";
        public static final String TEXT_SIZE_12 = "shunbsdk_witgame_text_size_12";
        public static final String TEXT_SIZE_13 = "shunbsdk_witgame_text_size_13";
        public static final String TEXT_SIZE_14 = "shunbsdk_witgame_text_size_14";
        public static final String TEXT_SIZE_15 = "shunbsdk_witgame_text_size_15";
        public static final String TEXT_SIZE_16 = "shunbsdk_witgame_text_size_16";
        public static final String TEXT_SIZE_17 = "shunbsdk_witgame_text_size_17";
        public static final String TEXT_SIZE_18 = "shunbsdk_witgame_text_size_18";
        public static final String LOGIN_EDIT_ITEM_SPACE = "shunbsdk_witgame_login_edit_item_space";
        public static final String LOGIN_EDIT_HEIGHT = "shunbsdk_witgame_login_edit_height";
        public static final String LOGIN_BTN_HEIGHT = "shunbsdk_witgame_login_btn_height";
        public static final String LOGIN_LAYOUT_LEFT = "shunbsdk_witgame_login_layout_left";
        /**
         * The position of a constant inside its class does not matter: TEXT_SIZE_26 is found by
         * its exact string, just like the sizes listed above it.
         */
        public static final String TEXT_SIZE_26 = "shunbsdk_witgame_text_size_26";
        public static final String DIALOG_BG_RADIUS="shunbsdk_witgame_dialog_bg_radius";


    }

    /**
     * Names of XML resources, registered under "xml", which getIdentifier searches among the files
     * of the res/xml folder. The resulting id can be read with Resources.getXml.
     */
    public static final class XmlRes {
        public static final String FILE_PATH="shunbsdk_witgame_file_path";
    }
    /**
     * Style names, registered under "style". ANIM_ACTIVITY_DIALOG is a style despite its wording,
     * so it resolves only under that type, and an anim resource with the same name would not be
     * returned. Style ids fit calls that take a theme, such as Context.setTheme or the Dialog
     * constructor with a theme argument.
     */
    public static final class StyleRes {
        public static final String ACTIVITY_DIALOG="shunbsdk_witgame_activity_dialog";
        public static final String ANIM_ACTIVITY_DIALOG="shunbsdk_witgame_anim_activity_dialog";
        public static final String DIALOG_COMMON="shunbsdk_witgame_dialog_common";
    }
    /**
     * Animation names, registered under "anim". Each 0-suffixed name is a separate resource from
     * its unsuffixed partner, with its own id. Ids of this type fit calls such as
     * Activity.overridePendingTransition, which takes one enter and one exit animation id.
     */
    public static final class AnimRes {
        public static final String ENTER_LEFT="shunbsdk_witgame_anim_activity_enter_left";
        public static final String ENTER_LEFT0="shunbsdk_witgame_anim_activity_enter_left0";
        public static final String ENTER_RIGHT="shunbsdk_witgame_anim_activity_enter_right";
        public static final String ENTER_RIGHT0="shunbsdk_witgame_anim_activity_enter_right0";
        public static final String OUT_LEFT="shunbsdk_witgame_anim_activity_out_left";
        public static final String OUT_LEFT0="shunbsdk_witgame_anim_activity_out_left0";
        public static final String OUT_RIGHT="shunbsdk_witgame_anim_activity_out_right";
        public static final String OUT_RIGHT0="shunbsdk_witgame_anim_activity_out_right0";
    }
    static {
        //layout
        //ACTIVITY
        resourceTypes.put(LayoutRes.ACTIVITY_PAY, "layout");
        // The static block runs once, when the class is initialized. The resourceTypes initializer
        // comes earlier in the text, so the map already exists when these puts run. Class
        // initialization finishes before any constructor or getResourceId call can run, and
        // nothing writes the map afterward, so every thread that uses the class sees the complete
        // table.
        resourceTypes.put(LayoutRes.ACTIVITY_PAY3, "layout");
        resourceTypes.put(LayoutRes.ACTIVITY_PAYWAY, "layout");
        resourceTypes.put(LayoutRes.ACTIVITY_PERMISSION, "layout");
        resourceTypes.put(LayoutRes.ACTIVITY_TIPS, "layout");
        resourceTypes.put(LayoutRes.ACTIVITY_USER, "layout");
        resourceTypes.put(LayoutRes.ACTIVITY_USER_LOGIN, "layout");
        //DIALOG
        resourceTypes.put(LayoutRes.DIALOG_ARTICLE, "layout");
        // Dialog layouts get the same "layout" type as activity layouts; the grouping comments
        // here only mirror those in LayoutRes.
        resourceTypes.put(LayoutRes.DIALOG_IDENTITY, "layout");
        resourceTypes.put(LayoutRes.DIALOG_ONEREG_SCREENSHOT,"layout");
        resourceTypes.put(LayoutRes.DIALOG_PPROCESS, "layout");
        resourceTypes.put(LayoutRes.DIALOG_REG_EMAIL, "layout");
        resourceTypes.put(LayoutRes.DIALOG_TIPS, "layout");
        //ITEM
        resourceTypes.put(LayoutRes.ITEM_PAYWAY, "layout");
        //OTHERS
        resourceTypes.put(LayoutRes.LAYOUT_EXIT, "layout");
        // A map key holds one type. If a name registered here were put again later in this block
        // under another type, the later put would win, and lookups of that layout would search the
        // other type and most likely return 0.
        resourceTypes.put(LayoutRes.LAYOUT_FLOAT, "layout");
        resourceTypes.put(LayoutRes.LAYOUT_SWITCH_ACCOUNT, "layout");
        resourceTypes.put(LayoutRes.LAYOUT_USER_GETBACK_PSW, "layout");
        resourceTypes.put(LayoutRes.LAYOUT_USER_KEFU, "layout");
        resourceTypes.put(LayoutRes.LAYOUT_USER_LOGIN, "layout");
        resourceTypes.put(LayoutRes.LAYOUT_USER_LOGIN_HEADER, "layout");
        resourceTypes.put(LayoutRes.LAYOUT_USER_LOGIN_WAY, "layout");
        resourceTypes.put(LayoutRes.LAYOUT_USER_REG, "layout");
        resourceTypes.put(LayoutRes.LIST_ITEM_LOGIN_ACCOUNT, "layout");

        //drawable
        resourceTypes.put(DrawableRes.BTN_ORANGE_BG, "drawable");
        // Drawable registrations start here. Their order is free, because HashMap lookups do not
        // depend on insertion order; only the exact key string matters.
        resourceTypes.put(DrawableRes.BTN_ORANGE_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.BTN_ORANGE_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.BTN_BLUE_BG, "drawable");
        resourceTypes.put(DrawableRes.BTN_RED_BG, "drawable");
        resourceTypes.put(DrawableRes.BTN_RED_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.BTN_RED_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.BTN_RED_DISABLE, "drawable");
        resourceTypes.put(DrawableRes.DIALOG_BTN_BG, "drawable");
        resourceTypes.put(DrawableRes.CBOX_NORMAL_01, "drawable");
        resourceTypes.put(DrawableRes.CBOX_NORMAL_02, "drawable");
        resourceTypes.put(DrawableRes.CBOX_NORMAL_03, "drawable");
        resourceTypes.put(DrawableRes.CLOSE_BG, "drawable");
        resourceTypes.put(DrawableRes.CLOSE2_BG, "drawable");
        resourceTypes.put(DrawableRes.CLOSE_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.CLOSE_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.CLOSE2_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.CLOSE2_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.FAIL_LOADIMAGE, "drawable");
        resourceTypes.put(DrawableRes.BTN_BLUE_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.BTN_BLUE_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.LOADING, "drawable");
        resourceTypes.put(DrawableRes.IMAGE_LOADING, "drawable");
        resourceTypes.put(DrawableRes.PPROGRESS_BG, "drawable");
        resourceTypes.put(DrawableRes.BTN_BLUE_BG2, "drawable");
        resourceTypes.put(DrawableRes.BTN_LOGIN_ACCOUNT_BG, "drawable");
        resourceTypes.put(DrawableRes.BTN_LOGIN_ACCOUNT_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.BTN_LOGIN_ACCOUNT_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.BTN_LOGIN_QQ_BG, "drawable");
        resourceTypes.put(DrawableRes.BTN_LOGIN_QQ_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.BTN_LOGIN_QQ_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.BTN_LOGIN_QUICK_BG, "drawable");
        resourceTypes.put(DrawableRes.BTN_LOGIN_QUICK_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.BTN_LOGIN_QUICK_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.BTN_LOGIN_WX_BG, "drawable");
        resourceTypes.put(DrawableRes.BTN_LOGIN_WX_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.BTN_LOGIN_WX_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.LIST_ITEM_LOGIN_ACCOUNT_BTN_DELETE, "drawable");
        resourceTypes.put(DrawableRes.LIST_ITEM_LOGIN_ACCOUNT_BG, "drawable");
        resourceTypes.put(DrawableRes.LIST_ITEM_LOGIN_ACCOUNT_BG_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.LOGIN_LOGO, "drawable");
        resourceTypes.put(DrawableRes.LOGIN_LOGO2, "drawable");
        resourceTypes.put(DrawableRes.LOGIN_BG, "drawable");
        resourceTypes.put(DrawableRes.LOGIN_ICON_YONGHU, "drawable");
        resourceTypes.put(DrawableRes.LOGIN_ICON_PASSWORD, "drawable");
        resourceTypes.put(DrawableRes.LOGIN_ICON_SELECT_DOWN_BG, "drawable");
        resourceTypes.put(DrawableRes.LOGIN_ICON_SELECT_DOWN_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.LOGIN_ICON_SELECT_DOWN_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.CBOX_REMIND_PSW, "drawable");
        resourceTypes.put(DrawableRes.LOGIN_EDIT_BG, "drawable");
        resourceTypes.put(DrawableRes.ICON_BTN_REG_DELAULT, "drawable");
        resourceTypes.put(DrawableRes.DIALOG_BG1, "drawable");
        resourceTypes.put(DrawableRes.BTN_SEND_BG, "drawable");
        resourceTypes.put(DrawableRes.ICON_EMAIL, "drawable");


        resourceTypes.put(DrawableRes.BTN_LOGIN_PAY_ALIPAY_BG, "drawable");
        resourceTypes.put(DrawableRes.BTN_LOGIN_PAY_WX_BG, "drawable");
        resourceTypes.put(DrawableRes.BTN_PAY_ALIPAY_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.BTN_PAY_ALIPAY_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.BTN_PAY_WX_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.BTN_PAY_WX_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.LOGIN_BG_IMAG, "drawable");
        resourceTypes.put(DrawableRes.LOGIN_EYE_BG, "drawable");
        resourceTypes.put(DrawableRes.LOGIN_EYE_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.LOGIN_EYE_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.ICON_BACK, "drawable");

        // The close-button drawable families are registered as separate names, one put per name.
        // Leaving out one member, such as a _pressed image, makes only that name resolve to 0,
        // while the rest of its family still resolves.
        resourceTypes.put(DrawableRes.BTN_CLOSE_BG, "drawable");
        resourceTypes.put(DrawableRes.BTN_CLOSE_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.BTN_CLOSE_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.BTN_CLOSE3_BG, "drawable");
        resourceTypes.put(DrawableRes.BTN_CLOSE3_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.BTN_CLOSE3_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.BTN_CLOSE4_BG, "drawable");
        resourceTypes.put(DrawableRes.BTN_CLOSE4_NORMAL, "drawable");
        resourceTypes.put(DrawableRes.BTN_CLOSE4_PRESSED, "drawable");
        resourceTypes.put(DrawableRes.DIALOG_BTN_BG_BOTTOM_LEFT, "drawable");
        resourceTypes.put(DrawableRes.DIALOG_BTN_BG_BOTTOM_RIGHT, "drawable");
        resourceTypes.put(DrawableRes.DIALOG_PERMISSION_BG, "drawable");
        resourceTypes.put(DrawableRes.DIALOG_PERMISSION_BTN_BG_LEFT, "drawable");
        resourceTypes.put(DrawableRes.DIALOG_PERMISSION_BTN_BG_RIGHT, "drawable");
        resourceTypes.put(DrawableRes.ICON_FLOATING_1, "drawable");
        resourceTypes.put(DrawableRes.ICON_FLOATING_LEFT, "drawable");
        resourceTypes.put(DrawableRes.ICON_FLOATING_RIGHT, "drawable");
        resourceTypes.put(DrawableRes.DIALOG_REG_EMAIL_BTN_BG_LEFT,"drawable");
        resourceTypes.put(DrawableRes.DIALOG_REG_EMAIL_BTN_BG_RIGHT,"drawable");
        resourceTypes.put(DrawableRes.DIALOG_ONEREG_BTN_BG,"drawable");
        resourceTypes.put(DrawableRes.FCM_EDIT_BG,"drawable");
        resourceTypes.put(DrawableRes.FCM_BTN_CLOSE,"drawable");
        resourceTypes.put(DrawableRes.FCN_BG,"drawable");
        resourceTypes.put(DrawableRes.FCN_BTN_BG,"drawable");
        // FILE_PATH is the only name registered under "xml"; the next three puts are the style
        // names.
        resourceTypes.put(XmlRes.FILE_PATH,"xml");
        resourceTypes.put(StyleRes.ACTIVITY_DIALOG,"style");
        resourceTypes.put(StyleRes.DIALOG_COMMON,"style");
        resourceTypes.put(StyleRes.ANIM_ACTIVITY_DIALOG,"style");
        // Dimen names are registered in no particular size order. TEXT_SIZE_26 and TEXT_SIZE_16
        // share only a prefix; each is found by its full string.
        resourceTypes.put(DimenRes.DIALOG_BG_RADIUS,"dimen");
        resourceTypes.put(DimenRes.LOGIN_EDIT_ITEM_SPACE, "dimen");
        resourceTypes.put(DimenRes.LOGIN_EDIT_HEIGHT, "dimen");
        resourceTypes.put(DimenRes.LOGIN_BTN_HEIGHT, "dimen");
        resourceTypes.put(DimenRes.LOGIN_LAYOUT_LEFT, "dimen");
        resourceTypes.put(DimenRes.TEXT_SIZE_18, "dimen");
        resourceTypes.put(DimenRes.TEXT_SIZE_17, "dimen");
        resourceTypes.put(DimenRes.TEXT_SIZE_16, "dimen");
        resourceTypes.put(DimenRes.TEXT_SIZE_15, "dimen");
        resourceTypes.put(DimenRes.TEXT_SIZE_14, "dimen");
        resourceTypes.put(DimenRes.TEXT_SIZE_13, "dimen");
        resourceTypes.put(DimenRes.TEXT_SIZE_12, "dimen");
        resourceTypes.put(DimenRes.TEXT_SIZE_10, "dimen");
        resourceTypes.put(DimenRes.TEXT_SIZE_9, "dimen");
        resourceTypes.put(DimenRes.TEXT_SIZE_8, "dimen");
        resourceTypes.put(DimenRes.TEXT_SIZE_26, "dimen");
        // Each ENTER_ and OUT_ name and its 0-suffixed partner is registered separately, so each
        // resolves to its own anim id.
        resourceTypes.put(AnimRes.ENTER_LEFT,"anim");
        resourceTypes.put(AnimRes.ENTER_LEFT0,"anim");
        resourceTypes.put(AnimRes.ENTER_RIGHT,"anim");
        resourceTypes.put(AnimRes.ENTER_RIGHT0,"anim");
        resourceTypes.put(AnimRes.OUT_LEFT,"anim");
        resourceTypes.put(AnimRes.OUT_LEFT0,"anim");
        resourceTypes.put(AnimRes.OUT_RIGHT,"anim");
        resourceTypes.put(AnimRes.OUT_RIGHT0,"anim");

        //string
        resourceTypes.put(StringRes.TITLE_TIP, "string");
        // String registrations. A name registered here whose string resource is missing from the
        // host package still yields 0 from getResourceId rather than an exception, because
        // getIdentifier reports absence with 0. The exception comes only when that 0 is passed to
        // getString.
        resourceTypes.put(StringRes.TIPS_BACK, "string");
        resourceTypes.put(StringRes.TIPS_OK, "string");
        resourceTypes.put(StringRes.TIPS_COPY_OK, "string");
        resourceTypes.put(StringRes.TIPS_CANCEL, "string");
        resourceTypes.put(StringRes.TIPS_OTHER_LOGIN, "string");
        resourceTypes.put(StringRes.TIPS_WX_NOT_INSTALL, "string");
        resourceTypes.put(StringRes.TIPS_WX_PAY_NO_RESULT, "string");
        resourceTypes.put(StringRes.TIPS_GET_WX_TOKEN_FAIL, "string");
        resourceTypes.put(StringRes.TIPS_QQ_NOT_INSTALL, "string");
        resourceTypes.put(StringRes.TIPS_HTTP_CONNECT_TIME_OUT, "string");
        resourceTypes.put(StringRes.TIPS_HTTP_CONNECT_SERVER_NOT, "string");
        resourceTypes.put(StringRes.TIPS_UPDATE, "string");
        resourceTypes.put(StringRes.TIPS_INITING, "string");

        resourceTypes.put(StringRes.MSG_EXCEPTION, "string");
        resourceTypes.put(StringRes.MSG_FAIL_READ_CONFIG_EXCEPTION, "string");
        resourceTypes.put(StringRes.MSG_FAIL_LOGIN, "string");
        resourceTypes.put(StringRes.MSG_FAIL_LOGIN_EXCEPTION, "string");
        resourceTypes.put(StringRes.MSG_LOGINING, "string");
        resourceTypes.put(StringRes.MSG_PROCESSING, "string");
        resourceTypes.put(StringRes.MSG_FAIL_LOAD_IMAGE, "string");
        resourceTypes.put(StringRes.MSG_FAIL_PAY, "string");
        resourceTypes.put(StringRes.MSG_FAIL_PAY_CANCEL, "string");
        resourceTypes.put(StringRes.MSG_FAIL_PAY_EXCEPTION, "string");
        resourceTypes.put(StringRes.MSG_FAIL_LOGIN_CANCEL, "string");
        resourceTypes.put(StringRes.MSG_SUCC_PAY, "string");
        resourceTypes.put(StringRes.MSG_JSON_EXCEPTION, "string");
        resourceTypes.put(StringRes.MSG_LOADING, "string");
        resourceTypes.put(StringRes.MSG_LOADING2, "string");
        resourceTypes.put(StringRes.MSG_SUCC_MODIFY, "string");
        resourceTypes.put(StringRes.MSG_FAIL_MODIFY, "string");
        resourceTypes.put(StringRes.MSG_FAIL_MODIFY_EXCEPTION, "string");
        resourceTypes.put(StringRes.MSG_FAIL_REG, "string");
        resourceTypes.put(StringRes.MSG_FAIL_REG_EXCEPTION, "string");

        resourceTypes.put(StringRes.LOGIN_WAY_QQ, "string");
        resourceTypes.put(StringRes.LOGIN_WAY_ACCOUNT, "string");
        resourceTypes.put(StringRes.LOGIN_WAY_QUICK, "string");
        resourceTypes.put(StringRes.LOGIN_WAY_WX, "string");
        resourceTypes.put(StringRes.PAY_TITLE, "string");
        resourceTypes.put(StringRes.MSG_EMPTY_PASSWORD, "string");
        resourceTypes.put(StringRes.MSG_EMPTY_PHONE_NUMBER, "string");
        // TIPS_AGREE is put again further down with the same type. HashMap keeps one entry per
        // key, so the second put replaces the entry with an equal value and lookups are unchanged.
        resourceTypes.put(StringRes.TIPS_AGREE, "string");
        resourceTypes.put(StringRes.MSG_EMPTY_VERIFYCODE_SMS, "string");
        resourceTypes.put(StringRes.MSG_EMAIL_ERROR, "string");

        resourceTypes.put(StringRes.MSG_LOGIN_PASSWORD_NULL, "string");
        resourceTypes.put(StringRes.MSG_LOGIN_USERNAME_NULL, "string");

        resourceTypes.put(StringRes.REG_PHONE_TITLE, "string");
        resourceTypes.put(StringRes.TIPS_CHOICE_PAY_WAY_TITLE, "string");
        resourceTypes.put(StringRes.LOGIN_TITLE, "string");
        resourceTypes.put(StringRes.BTN_REG_PHONE_GET_SMSCODE, "string");
        resourceTypes.put(StringRes.MSG_GET_AGAIN_SMS_CODE, "string");
        resourceTypes.put(StringRes.BTN_USER_LOGIN_REG, "string");
        resourceTypes.put(StringRes.BTN_USER_LOGIN, "string");
        resourceTypes.put(StringRes.BTN_USER_LOGIN_ONE_REG, "string");
        resourceTypes.put(StringRes.BTN_USER_LOGIN_PHONE_REG, "string");

        resourceTypes.put(StringRes.LOGIN_KEFU, "string");
        resourceTypes.put(StringRes.LOGIN_KEFU_TITLE, "string");
        resourceTypes.put(StringRes.LOGIN_KEFU_LABEL1, "string");
        resourceTypes.put(StringRes.LOGIN_KEFU_LABEL2, "string");
        resourceTypes.put(StringRes.LOGIN_KEFU_LABEL_TEL, "string");
        resourceTypes.put(StringRes.LOGIN_KEFU_LABEL_OPEN_QQ, "string");
        resourceTypes.put(StringRes.LOGIN_KEFU_LABEL_CALL, "string");
        resourceTypes.put(StringRes.LOGIN_KEFU_LABEL_COPY_QQ, "string");

        resourceTypes.put(StringRes.BTN_REG_PHONE_EMAIL, "string");
        resourceTypes.put(StringRes.BTN_REG_PHONE_RIGHT_SMSCODE, "string");
        resourceTypes.put(StringRes.BTN_REG_PHONE_PASSWORD, "string");
        resourceTypes.put(StringRes.BTN_REG_PHONE_RIGHT_IMGCODE, "string");
        resourceTypes.put(StringRes.BTN_REG_PHONE_GET_IMGCODE, "string");
        resourceTypes.put(StringRes.REGING, "string");
        resourceTypes.put(StringRes.BTN_USER_REG_PHONE, "string");
        resourceTypes.put(StringRes.MSG_DIALOG_REG_EMAIL, "string");
        resourceTypes.put(StringRes.MSG_VERIFYCODE_SMS_ERROR, "string");
        resourceTypes.put(StringRes.BTN_EXIT_CONTINUE_GAME, "string");
        resourceTypes.put(StringRes.BTN_EXIT_QUIT_GAME, "string");

        resourceTypes.put(StringRes.FANGCENMI_IDENTITY_ERROR, "string");
        resourceTypes.put(StringRes.FANGCENMI_CONTENT1, "string");
        resourceTypes.put(StringRes.FANGCENMI_CONTENT2, "string");
        resourceTypes.put(StringRes.FANGCENMI_CONTENT3, "string");
        resourceTypes.put(StringRes.FANGCENMI_CONTENT4, "string");
        resourceTypes.put(StringRes.FANGCENMI_IDENTITY, "string");
        resourceTypes.put(StringRes.FANGCENMI_NAME, "string");
        resourceTypes.put(StringRes.FANGCENMI_TITLE, "string");
        resourceTypes.put(StringRes.GETBACK_PSW_TITLE, "string");

        resourceTypes.put(StringRes.BTN_SWITCH_ACCOUNT, "string");
        resourceTypes.put(StringRes.BTN_SWITCH_ACCOUNT_ENTER_GAME, "string");


        resourceTypes.put(StringRes.TIPS_ENTER_EMAIL, "string");
        resourceTypes.put(StringRes.TIPS_PHONE_ERROR, "string");
        resourceTypes.put(StringRes.TIPS_GET_SMS_CODE, "string");
        resourceTypes.put(StringRes.MSG_GETBACK_PSW_MODIFYING, "string");
        resourceTypes.put(StringRes.TIPS_GET_SMS_CODE_FAIL, "string");
        resourceTypes.put(StringRes.MSG_GET_VERIFYCODE_SMS_AGAIN, "string");

        resourceTypes.put(StringRes.MSG_EMPTY_CONTENT, "string");
        resourceTypes.put(StringRes.MSG_FAIL_GET_DATA, "string");
        resourceTypes.put(StringRes.HINT_GETBACK_PSW_PHONE, "string");
        resourceTypes.put(StringRes.HINT_GETBACK_CODE_SMS, "string");
        resourceTypes.put(StringRes.HINT_GETBACK_PSW_PSW, "string");

        resourceTypes.put(StringRes.TIPS_EXIT, "string");

        resourceTypes.put(StringRes.TIPS_EXIT_OK, "string");
        resourceTypes.put(StringRes.TIPS_EXIT_CANCEL, "string");
        resourceTypes.put(StringRes.HINT_USER_LOGIN_PASSWORD, "string");
        resourceTypes.put(StringRes.HINT_USER_LOGIN_USERNAME, "string");
        resourceTypes.put(StringRes.TIPS_LOGIN_WAY_SELECT, "string");
        resourceTypes.put(StringRes.TIPS_REQUEST_PERMISSION_GET, "string");
        resourceTypes.put(StringRes.TIPS_SAVE_IMAGE_OK, "string");
        resourceTypes.put(StringRes.TIPS_REG_RIGHTNOW, "string");
        // A repeated put leaves lookups unchanged only while both puts use the same type. If they
        // differed, the one later in the block would decide the type used for the name.
        resourceTypes.put(StringRes.TIPS_AGREE, "string");
        resourceTypes.put(StringRes.TIPS_TERM, "string");
        resourceTypes.put(StringRes.TIPS_SECRET_POLICY, "string");
        resourceTypes.put(StringRes.TIPS_SECRET_POLICY_OR_TERM_NOT_CHOICE, "string");
        resourceTypes.put(StringRes.MSG_SCREENSHOT, "string");
        resourceTypes.put(StringRes.MSG_SCREENSHOT_FAIL, "string");
        resourceTypes.put(StringRes.MSG_SCREENSHOT_OK, "string");
        resourceTypes.put(StringRes.MSG_REQUEST_PERMISSION_DESC,"string");
        resourceTypes.put(StringRes.MSG_REQUEST_PERMISSION_DESC_PHONE,"string");
        resourceTypes.put(StringRes.MSG_REQUEST_PERMISSION_DESC_EXTERNAL_STORAGE,"string");
        resourceTypes.put(StringRes.MSG_REQUEST_PERMISSION_DESC_FLOAT,"string");
        resourceTypes.put(StringRes.MSG_REQUEST_PERMISSION_FAIL,"string");
        resourceTypes.put(StringRes.MSG_REQUEST_PERMISSION_FAIL2,"string");
        resourceTypes.put(StringRes.TV_USER_LOGIN_AUTO,"string");
        resourceTypes.put(StringRes.TV_USER_LOGIN_FIND_PSW,"string");
        resourceTypes.put(StringRes.TV_USER_LOGIN_REMIND_PSW,"string");
        resourceTypes.put(StringRes.MSG_LOGOUT_SUCC,"string");
        resourceTypes.put(StringRes.MSG_LOGOUT_FAIL,"string");
        resourceTypes.put(StringRes.MSG_LOGOUT_CANCEL,"string");


        //id
        resourceTypes.put(IdRes.LAYOUT_VIEW_BACK, "id");
        // Id registrations. An id resolves if any android:id of that name is declared in the
        // package, in one of these layouts or elsewhere; the map records only the type, not which
        // layout the id belongs to.
        resourceTypes.put(IdRes.LAYOUT_TVIEW_TITLE, "id");
        resourceTypes.put(IdRes.VIEW_ROOT_LAYOUT, "id");
        resourceTypes.put(IdRes.TIPS_TVIEW_TITLE, "id");
        resourceTypes.put(IdRes.TIPS_TVIEW_CONTENT, "id");
        resourceTypes.put(IdRes.TIPS_BTN_OK, "id");
        resourceTypes.put(IdRes.LIST_ITEM_LOGIN_ACCOUNT_TVIEW_NAME, "id");
        resourceTypes.put(IdRes.LIST_ITEM_LOGIN_ACCOUNT_VIEW_DELETE, "id");
        resourceTypes.put(IdRes.PAY_PBAR, "id");
        resourceTypes.put(IdRes.PAY3_PBAR, "id");
        resourceTypes.put(IdRes.PAY_WEBVIEW, "id");
        resourceTypes.put(IdRes.PAY_TVIEW_BACK, "id");
        resourceTypes.put(IdRes.PAY_TVIEW_CANCEL, "id");
        resourceTypes.put(IdRes.PAY_VIEW_HEAD, "id");
        resourceTypes.put(IdRes.PAY_TVIEW_TITLE, "id");
        resourceTypes.put(IdRes.PAY_TVIEW_MSG, "id");
        resourceTypes.put(IdRes.PAY3_TVIEW_MSG, "id");
        resourceTypes.put(IdRes.USER_REG_PHONE_EDIT_USERNAME, "id");
        resourceTypes.put(IdRes.USER_REG_PHONE_EDIT_PASSWORD, "id");
        resourceTypes.put(IdRes.USER_REG_PHONE_EDIT_EMAIL, "id");
        resourceTypes.put(IdRes.USER_REG_PHONE_VIEW_EYE, "id");
        resourceTypes.put(IdRes.USER_REG_PHONE_BTN_REG, "id");
        resourceTypes.put(IdRes.USER_REG_PHONE_BTN_ONEREG, "id");
        // USER_REG_PHONE_ROOT is registered here and again lower down, both times as "id". The
        // second put rewrites the same entry with the same value.
        resourceTypes.put(IdRes.USER_REG_PHONE_ROOT, "id");
        resourceTypes.put(IdRes.USER_REG_LAYOUT_TERM, "id");
        resourceTypes.put(IdRes.USER_REG_CBOX_SECRET_POLICY,"id");
        resourceTypes.put(IdRes.USER_REG_TVIEW_SECRET_POLICY,"id");
        resourceTypes.put(IdRes.USER_REG_CBOX_TERM,"id");
        resourceTypes.put(IdRes.USER_REG_TVIEW_TERM,"id");
        resourceTypes.put(IdRes.USER_LOGIN_EDIT_USERNAME, "id");
        resourceTypes.put(IdRes.USER_LOGIN_EDIT_PASSWORD, "id");
        resourceTypes.put(IdRes.USER_LOGIN_ROOT, "id");
        resourceTypes.put(IdRes.USER_LOGIN_CBOX_AUTO_LOGIN, "id");
        resourceTypes.put(IdRes.USER_LOGIN_CBOX_PSW, "id");
        resourceTypes.put(IdRes.USER_LOGIN_BTN_LOGIN, "id");
        resourceTypes.put(IdRes.USER_LOGIN_VIEW_SELECT_ACCOUNT,"id");
        resourceTypes.put(IdRes.USER_LOGIN_TVIEW_REG,"id");
        resourceTypes.put(IdRes.ACTIVITY_TIPS_TVIEW_TITLE, "id");
        resourceTypes.put(IdRes.ACTIVITY_TIPS_TVIEW_CONTENT, "id");
        resourceTypes.put(IdRes.ACTIVITY_TIPS_BTN_OK, "id");
        resourceTypes.put(IdRes.DIALOG_ARTICLE_BTN_CLOSE, "id");
        resourceTypes.put(IdRes.DIALOG_ARTICLE_FLAYOUT_LOADING, "id");
        resourceTypes.put(IdRes.DIALOG_ARTICLE_TVIEW_PROGRESS, "id");
        resourceTypes.put(IdRes.DIALOG_ARTICLE_WEBVIEW, "id");
        resourceTypes.put(IdRes.DIALOG_PPROCESS_TVIEW_MSG, "id");
        resourceTypes.put(IdRes.DIALOG_ROOT_LAYOUT, "id");
        resourceTypes.put(IdRes.PAYWAY_CLOSE, "id");
        resourceTypes.put(IdRes.PAYWAY_GRIDVIEW, "id");
        resourceTypes.put(IdRes.PAYWAY_GRIDVIEW_ITEM_VIEW, "id");
        resourceTypes.put(IdRes.PAYWAY_GRIDVIEW_ITEM_IVIEW_ICON, "id");
        resourceTypes.put(IdRes.PAYWAY_GRIDVIEW_ITEM_TVIEW_NAME, "id");
        resourceTypes.put(IdRes.PAYWAY_TVIEW_TITLE, "id");
        resourceTypes.put(IdRes.PERMISSION_BTN_CANCEL, "id");
        resourceTypes.put(IdRes.PERMISSION_BTN_TOSHOW, "id");
        resourceTypes.put(IdRes.PERMISSION_TVIEW_MSG, "id");
        resourceTypes.put(IdRes.DIALOG_IDENTITY_BTN_CANCEL,"id");
        resourceTypes.put(IdRes.DIALOG_IDENTITY_BTN_CLOSE,"id");
        resourceTypes.put(IdRes.DIALOG_IDENTITY_BTN_OK,"id");
        resourceTypes.put(IdRes.DIALOG_IDENTITY_EDIT_ID,"id");
        resourceTypes.put(IdRes.DIALOG_IDENTITY_EDIT_NAME,"id");
        resourceTypes.put(IdRes.DIALOG_IDENTITY_TVIEW_ERROR,"id");
        resourceTypes.put(IdRes.REG_EMAIL_BTN_ENTER,"id");
        resourceTypes.put(IdRes.REG_EMAIL_BTN_REG,"id");
        resourceTypes.put(IdRes.ACTIVITY_ROOT_LAYOUT,"id");
        resourceTypes.put(IdRes.USER_EXIT_BTN_QUIT,"id");
        resourceTypes.put(IdRes.USER_EXIT_BTN_CONTINUE_GAME,"id");
        resourceTypes.put(IdRes.USER_EXIT,"id");
        resourceTypes.put(IdRes.USER_KEFU_TVIEW_VERSION,"id");
        resourceTypes.put(IdRes.USER_KEFU_LAYOUT,"id");
        resourceTypes.put(IdRes.USER_KEFU,"id");
        resourceTypes.put(IdRes.USER_LOGIN_VIEW_KEFU,"id");
        resourceTypes.put(IdRes.FLOATVIEW_VIEW_CONTENT,"id");
        resourceTypes.put(IdRes.FLOATVIEW_VIEW_ICON,"id");
        resourceTypes.put(IdRes.USER_LOGIN_WAY_BTN_ACCOUNT,"id");
        resourceTypes.put(IdRes.USER_LOGIN_WAY_BTN_QQ,"id");
        resourceTypes.put(IdRes.USER_LOGIN_WAY_BTN_WX,"id");
        resourceTypes.put(IdRes.USER_LOGIN_WAY_ROOT,"id");
        resourceTypes.put(IdRes.USER_LOGIN_WAY_VIEW_ACCOUNT,"id");
        resourceTypes.put(IdRes.USER_LOGIN_WAY_VIEW_QQ,"id");
        resourceTypes.put(IdRes.USER_LOGIN_WAY_VIEW_WX,"id");

        resourceTypes.put(IdRes.USER_FINDPSW_BTN_GETSMSCODE,"id");
        resourceTypes.put(IdRes.USER_FINDPSW_BTN_OK,"id");
        resourceTypes.put(IdRes.USER_FINDPSW_EDIT_CODE_SMS,"id");
        resourceTypes.put(IdRes.USER_FINDPSW_EDIT_PASSWORD,"id");
        resourceTypes.put(IdRes.USER_FINDPSW_PHONE,"id");
        resourceTypes.put(IdRes.USER_FINDPSW_ROOT,"id");

        resourceTypes.put(IdRes.USER_LOGIN_IVIEW_SELECT_ACCOUNT,"id");
        resourceTypes.put(IdRes.SWITCH_ACCOUNT_IVIEW_CLOSE,"id");
        resourceTypes.put(IdRes.SWITCH_ACCOUNT_BTN_ENTER_GAME,"id");
        resourceTypes.put(IdRes.SWITCH_ACCOUNT_BTN_SWITCH_ACCOUNT,"id");

        resourceTypes.put(IdRes.ROOT_LAYOUT,"id");
        resourceTypes.put(IdRes.SWITCH_ACCOUNT_TVIEW_ACCOUNTINFO,"id");
        resourceTypes.put(IdRes.USER_SWITCH_ACCOUNT_ROOT,"id");
        resourceTypes.put(IdRes.USER_WEBVIEW_CENTER,"id");
        resourceTypes.put(IdRes.USER_CENTER_VIEW_LOADING,"id");
        resourceTypes.put(IdRes.USER_CENTER_IVIEW_LOADING,"id");

        // This second registration of USER_REG_PHONE_ROOT changes nothing. Removing either put
        // keeps the entry; removing both makes the name resolve to 0.
        resourceTypes.put(IdRes.USER_REG_PHONE_ROOT,"id");
        resourceTypes.put(IdRes.USER_LOGIN_TVIEW_REMIND_PSW,"id");
        resourceTypes.put(IdRes.USER_LOGIN_TVIEW_AUTO_LOGIN,"id");
        resourceTypes.put(IdRes.USER_LOGIN_VIEW_FINDPSW,"id");

        resourceTypes.put(IdRes.USER_LOGIN_TV_LOGIN_TIPS,"id");
        // A constant added to any nested class needs its own put in this block. Without it,
        // getResourceId passes a null type, and a bare name then resolves to 0.
        resourceTypes.put(IdRes.RLAYOUT_BTN,"id");
        resourceTypes.put(IdRes.SCREENSHOT_TVIEW_CONTENT,"id");
        resourceTypes.put(IdRes.SCREENSHOT_BTN_SCREENSHOT,"id");



    }
}
