/*
 * Compares a token's creation time plus lifetime against the current clock; a static pattern
 * describes the expected token format.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {
    public static final long HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static TokenValidator instance;
    /**
     * Whole-string match: the letter A followed by exactly 38 word characters or hyphens, 39
     * characters in all.
     */
    public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public final TimeSource tokenStore;

    public TokenValidator(TimeSource tokenStore) {
        this.tokenStore = tokenStore;
    }

    // True when there is no token or it expires within the next hour
    public final boolean isAuthTokenExpired(@NonNull TokenInfo tokenInfo) {
        if (TextUtils.isEmpty(tokenInfo.getAuthToken())) {
            return true;
        }
        // Example: created at 1000 s with a 3600 s lifetime gives 4600; at now 1000 s, 4600 < 4600
        // is false, and one second later it is true.
        return tokenInfo.getCreationTimeSeconds() + tokenInfo.getExpiresInSeconds() < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + HOUR_IN_SECONDS;
    }
}
