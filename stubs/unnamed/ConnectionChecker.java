// Stand-in for the replica reader SDK's store of the reader's replica subscription and session.
package unnamed;

import android.content.Context;

/**
 * The replica subscription SubscriptionValidator got (kept in "login_prefs", where SubscriptionUpdater,
 * DownloadRequester and the reader's statistics read it), and the end of an expired session.
 */
public final class ConnectionChecker {

    private ConnectionChecker() {
    }

    public static void saveSubscription(Context context, int subscriptionId, String firstName, String lastName, String subscriptionType,
                                        String authenticationProvider, String subscriptionReference, String subscriptionUserReference) {
        context.getSharedPreferences("login_prefs", 0).edit()
                .putInt("SubscriptionID", subscriptionId)
                .putString("SubscriptionFirstName", firstName)
                .putString("SubscriptionLastName", lastName)
                .putString("SubscriptionType", subscriptionType)
                .putString("AuthenticationProvider", authenticationProvider)
                .putString("SubscriptionReference", subscriptionReference)
                .putString("SubscriptionUserReference", subscriptionUserReference)
                .commit();
    }

    /** The replica API ended the session (E21, or a refused download): its ids are forgotten, the next call opens a new one. */
    public static void handleExpiredSession(Context context) {
        SharedPrefsHelper.getPrefs(context).edit().remove("UD_SESSION_ID").remove("UD_USER_ID").commit();
    }
}
