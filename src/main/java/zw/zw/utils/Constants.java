/*
 * Holds the app's fixed values: notification channel settings and type keys, server URLs and an
 * HTTP Basic authorization value, numeric screen identifiers, ad unit and test device ids, gender
 * codes, and per-screen ad flags. Because they are declared in an interface, every field is
 * implicitly public, static and final, and any class can read them by name or by implementing the
 * interface. Most are literals, but a few are built from others by string concatenation, and one
 * comes from a method call that runs when the interface is initialized.
 */
package zw.zw.utils;

import android.util.Base64;

import java.util.Arrays;
import java.util.List;

/**
 * Constants that won't change at run time
 */

public interface Constants {

    //notification
    String CHANNEL_ID = "smarty_tech";
    /**
     * On Android a notification channel is identified by CHANNEL_ID, so changing the id creates a
     * new channel. The name and description are the text the user sees in the system settings.
     */
    String CHANNEL_NAME = "Acme Apps";
    String CHANNEL_DESC = "Acme Apps Notifications";

    /*custom notification types*/
    String NOTIFY_TYPE_ADS             = "ads";
    /**
     * Each notification type key is a distinct lowercase string, so a type can be matched with a
     * plain string comparison.
     */
    String NOTIFY_TYPE_CUSTOM          = "custom";
    String NOTIFY_TYPE_BANING_FRM_USR  = "baning_frm_usr";
    String NOTIFY_TYPE_BANING_FROM_ADMIN = "baning_from_admin";
    String NOTIFY_TYPE_USERS_LIKE      = "users_like";
    String NOTIFY_TYPE_USERS_LIKE_LOGIN = "users_like_login";
    String NOTIFY_TYPE_USERS_INTRST_LOGIN = "users_intrst_login";
    String NOTIFY_TYPE_USER_ACTIVATED  = "user_activated";
    String NOTIFY_TYPE_SEE_PROFILE  = "see_profile";
    String NOTIFY_TYPE_ADMIN_ALERTS = "admin_alerts";
    String NOTIFY_TYPE_PROMOTIONS   = "promotions";
    String NOTIFY_TYPE_SEND_PRV_MSG = "send_prv_msg";

    int HINT_ID = -1;


    /**
     * This is not a compile-time constant. The call runs once, when the interface is first
     * initialized, so a later change of device language is not picked up while the process lives.
     * The returned array must have at least two elements, or initialization fails.
     */
    String LANG = Utilities.getLocalLanguage()[1]; /*get local device language*/
    /**
     * Builds an HTTP Basic Authorization header value by Base64-encoding the user and password
     * pair. NO_WRAP keeps the encoded text on one line, since a line break inside a header value
     * would corrupt the request.
     */
    String AUTH = "Basic "+ Base64.encodeToString("USERNAME:PASSWORD".getBytes(),Base64.NO_WRAP);

    /*Urls paths*/
    String WEB_BASE_URL = "https://app-host.example/";
    /**
     * The derived paths rely on each base ending in a slash. WEB_BASE_URL plus "images/" gives the
     * images folder, and COUNTRY_FLAGS_PATH then appends "flags/" to get the images/flags/ folder.
     */
    String WEB_IMG_BASE_URL = WEB_BASE_URL+"images/";
    String BASE_URL = "https://app-host.example/sudxcpcstapi/v01/";
    String COUNTRY_FLAGS_PATH = WEB_IMG_BASE_URL + "flags/";
    
    String PAYMENT_PAGE = WEB_BASE_URL+"simplepay.php";
    String PAYMENT_HELP_PAGE = WEB_BASE_URL + "payment_help.php";
    /**
     * Unlike the payment pages, these two hold only a file name with no base URL, so the code that
     * loads them must prepend one.
     */
    String TERMS_OF_USE_PAGE = "terms_of_use_included.php";
    String PRIVACY_POLICY_PAGE = "privacy_policy_include.php";


    /*flag indicating device orientation*/
    int GENERAL_FIX_ORIENTATION = 0;

    int ITEM_PER_AD = 10;


    /*Activities static identifier*/
    int LOGIN_SCREEN                   = 1000;
    int SIGNUP_SCREEN                  = 2000;
    int DASHBOARD_SCREEN               = 3000;
    int SETTINGS_SCREEN                = 4000;
    int USERS_SCREEN                   = 5000;
    int WHO_VISIT_ME_SCREEN            = 6000;
    int UPGRADE_ME_SCREEN              = 7000;
    int USER_PROFILE_SCREEN            = 8000;
    int PROFILE_SCREEN                 = 9000;
    int MY_PRIVACY_SCREEN              = 10000;
    int SEND_PRV_MSG_SCREEN            = 11000;
    int MY_INBOX_SCREEN                = 12000;
    int MY_OUTBOX_SCREEN               = 13000;
    int MSG_BALANCE_SCREEN             = 14000;
    int MSG_REPLAY_SCREEN              = 15000;
    int MSG_SENT_DETAILS_SCREEN        = 16000;
    int MSG_RECEIVED_DETAILS_SCREEN    = 17000;
    int MY_BANNED_LIST_SCREEN          = 18000;
    int MY_INTERESTS_LIST_SCREEN       = 19000;
    int UPDATE_BASIC_DATA_SCREEN       = 20000;
    int UPDATE_DESCRIPTION_SCREEN      = 21000;
    int UPDATE_PASSWORD_SCREEN         = 22000;
    int UPDATE_PERSONAL_DETAIL_SCREEN  = 23000;
    int UPDATE_SOCIAL_STATUS_SCREEN    = 24000;
    int UPDATE_USER_PHOTO_SCREEN       = 25000;
    int ABOUT_US_SCREEN                = 26000;
    int WebView_SCREEN                 = 27000;
    int MEMBERSHIP_DETAILS_SCREEN      = 28000;
    int LOGIN_BY_GOOGLE_SCREEN         = 29000;
    int BLOCKS_LIST_SCREEN             = 30000;
    int LIKES_LIST_SCREEN              = 31000;
    int QUICK_SEARCH_SCREEN            = 32000;
    int QUICK_SEARCH_RESULT_SCREEN     = 33000;
    int SUCCESS_STORIES_SCREEN         = 34000;
    int SUCCESS_STORY_DETAILS_SCREEN   = 35000;
    int REQUEST_SUCCESS_SCREEN         = 36000;
    int PRIVACY_SCREEN                 = 37000;
    int FORGET_PASSWORD_SCREEN         = 38000;
    int ACTIVATE_ACCOUNT_SCREEN        = 39000;
    int SEARCH_BY_QR_SCREEN            = 40000;
    int SEARCH_BY_INTERNATIONAL_ID_SCREEN = 41000;
    int SEARCH_BY_INTERNATIONAL_ID_RESULT_SCREEN = 42000;
    int REPORT_USER_SCREEN = 43000;

    /*Ad ids*/
    String AD_MOB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    String AD_MOB_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    String AD_MOB_LARG_UNITID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    String AD_MOB_NATIVE_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    int ENABLED_MOB_AD_TEST = 0;
    String MOB_AD_TEST_KEY    = "63858A75AE2495346EDEB36497B9493F";
    /**
     * Arrays.asList returns a fixed-size list backed by an array, so adding or removing a device
     * id throws UnsupportedOperationException. The first entry reuses MOB_AD_TEST_KEY, so the two
     * always match.
     */
    List<String> MOB_AD_TEST_IDS = Arrays.asList(MOB_AD_TEST_KEY, "7BCE61125AD0517E2E4EE494D8C11250");


    /**
     * Gender codes are 1 and 2, so 0 or any other value matches neither.
     */
    int    MALE = 1, FEMALE = 2;

    /*flags to control there are any ads in a certain screen*/
    int ADS_LOGIN_SCREEN                  = 1;
    int ADS_SIGNUP_SCREEN                 = 1;
    int ADS_DASHBOARD_SCREEN              = 1;
    int ADS_SETTINGS_SCREEN               = 1;
    int ADS_USERS_SCREEN                  = 1;
    int ADS_WHO_VISIT_ME_SCREEN           = 1;
    int ADS_UPGRADE_ME_SCREEN             = 1;
    int ADS_USER_PROFILE_SCREEN           = 1;
    int ADS_PROFILE_SCREEN                = 1;
    int ADS_PRIVACY_SCREEN                = 1;
    int ADS_SEND_PRV_MSG_SCREEN           = 1;
    int ADS_MY_INBOX_SCREEN               = 1;
    int ADS_MY_OUTBOX_SCREEN              = 1;
    int ADS_MSG_BALANCE_SCREEN            = 1;
    int ADS_MSG_REPLAY_SCREEN             = 1;
    int ADS_MSG_SENT_DETAILS_SCREEN       = 1;
    int ADS_MSG_RECEIVED_DETAILS_SCREEN   = 1;
    int ADS_MY_BANNED_LIST_SCREEN         = 18000;
    int ADS_MY_INTERESTS_LIST_SCREEN      = 1;
    int ADS_UPDATE_BASIC_DATA_SCREEN      = 1;
    int ADS_UPDATE_DESCRIPTION_SCREEN     = 1;
    int ADS_UPDATE_PASSWORD_SCREEN        = 1;
    int ADS_UPDATE_PERSONAL_DETAIL_SCREEN = 1;
    int ADS_UPDATE_SOCIAL_STATUS_SCREEN   = 1;
    int ADS_UPDATE_USER_PHOTO_SCREEN      = 1;
    int ADS_ABOUT_US_SCREEN               = 1;
    int ADS_WebView_SCREEN                = 1;
    int ADS_MEMBERSHIP_DETAILS_SCREEN     = 1;
    int ADS_LOGIN_BY_GOOGLE_SCREEN        = 1;
    int ADS_BLOCKS_LIST_SCREEN            = 1;
    int ADS_LIKES_LIST_SCREEN             = 1;
    int ADS_QUICK_SEARCH_SCREEN           = 1;
    int ADS_QUICK_SEARCH_RESULT_SCREEN    = 1;
    int ADS_SEARCH_BY_QR_SCREEN           = 1;
    int ADS_SEARCH_BY_INTERNATIONAL_ID_SCREEN = 1;
    int ADS_SEARCH_BY_INTERNATIONAL_ID_RESULT_SCREEN = 1;
    int ADS_SUCCESS_STORIES_SCREEN        = 1;
    int ADS_SUCCESS_STORY_DETAILS_SCREEN  = 1;
    int ADS_REQUEST_SUCCESS_SCREEN        = 1;
    int ADS_FORGET_PASSWORD_SCREEN        = 1;
    int ADS_REPORT_USER_SCREEN            = 1;
    int ADS_ACTIVATE_ACCOUNT_SCREEN       = 1;

}
