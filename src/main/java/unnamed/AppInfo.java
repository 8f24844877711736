/*
 * Reads the channel through SdkConfig and the version code of the installed package through
 * AppUtils, and keeps login details as strings in PreferenceStore under fixed keys.
 */
package unnamed;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's channel and version, and the account it is logged in with.
 */
public class AppInfo {

    private static final String TOKEN_KEY = "app_info_token";
    private static final String ACCOUNT_KEY = "app_info_account";
    private static final String USER_NAME_KEY = "app_info_user_name";

    public static String getChannel() {
        return SdkConfig.getChannel(SdkConfig.getContext());
    }

    public static int getVersionCode() {
        return AppUtils.getAppVersionCode();
    }

    /** The login token, empty when not logged in. */
    public static String getToken() {
        return PreferenceStore.getString(TOKEN_KEY, "");
    }

    public static void saveAccount(String account) {
        PreferenceStore.putString(ACCOUNT_KEY, account);
    }

    /** Keeps the login: its token (null for a local login) and the user's name. */
    public static void saveLogin(String token, String password, String userName) {
        // A null token is stored as empty, so it reads back the same as never logged in, which is
        // what AppState.isLoggedIn tests.
        PreferenceStore.putString(TOKEN_KEY, token == null ? "" : token);
        PreferenceStore.putString(USER_NAME_KEY, userName);
    }
}
