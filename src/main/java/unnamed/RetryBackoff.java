package unnamed;

import androidx.annotation.GuardedBy;

import java.util.concurrent.TimeUnit;

/**
 * RetryBackoff class.
 *
 * Tracks failed responses and tells whether a request may be sent now.
 */
public class RetryBackoff {
  /**
   * Wait of 24 hours after a non-retryable error.
   */
  public static final long DEFAULT_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);
  /**
   * Upper bound for the exponential backoff on retryable errors.
   */
  public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);

  public final TokenValidator config;

  /** Keeps track of the consecutive failed responses. */
  @GuardedBy("this")
  public int failureCount = 0;

  /** no request should be sent until blockedUntilMillis */
  @GuardedBy("this")
  public long blockedUntilMillis;

  /**
   * Creates the shared TokenValidator on first use and reuses it afterwards.
   */
  public RetryBackoff() {
    SystemTimeSource timeSource = SystemTimeSource.getInstance();
    if (TokenValidator.instance == null) {
      TokenValidator.instance = new TokenValidator(timeSource);
    }
    this.config = TokenValidator.instance;
  }

  /** @return true if we can send the request to the network, based on the retries/backoff config */
  public final synchronized boolean canSendRequest() {
    // With no recorded failures the time check is skipped, so a blockedUntilMillis left from an
    // earlier failure has no effect.
    return failureCount == 0 || System.currentTimeMillis() > blockedUntilMillis;
  }

  /**
   * Set the http code received to adjust the backoff.
   *
   * @param statusCode the HTTP status code.
   */
  public final synchronized void onResponseCode(int statusCode) {
    // If statusCode is a success, 401 or 404, reset failure count.
    if ((200 <= statusCode && statusCode < 300) || statusCode == 401 || statusCode == 404) {
      synchronized (this) {
        failureCount = 0;
      }

      return;
    }

    // Otherwise, add to failure count.
    failureCount++;

    // Increase blockedUntil based on statusCode.
    long backoffMs;
    synchronized (this) {
      if (statusCode == 429 || (500 <= statusCode && statusCode < 600)) {
        // 1) Retryable error - increase backoff and re-attempt later.
        // add random to avoid synchronized retry
        long jitter = (long) (Math.random() * 1000);
        // Math.pow(2, failureCount) adds only a few milliseconds at first, so the random jitter of
        // 0 to 999 ms makes up most of the delay. For example, 3 failures plus 500 ms jitter gives
        // 508 ms. The result is capped at 30 minutes.
        backoffMs =
            (long)
                Math.min(
                    Math.pow(2.0, failureCount) + jitter,
                    MAX_BACKOFF_MILLIS);
      } else {
        // 2) Not-retryable error - wait the default delay
        backoffMs = DEFAULT_DELAY_MILLIS;
      }
    }

    blockedUntilMillis = System.currentTimeMillis() + backoffMs;
  }
}
