/*
 * Refreshes a product's subscription status and then requests its download as either a paid or a
 * free entry. refreshSubscription picks a route from connectivity and the stored login
 * preferences, trying the stored subscription type first, then a held token, then a stored email
 * and password. A successful validation leads to submitSubscriptionStatus, and any TWApiException
 * on a route leads to fallbackToFree. Both paths end by giving a DownloadRequester an IndexedEntry
 * that holds the product id and the listener.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

public final class SubscriptionUpdater {
    public final Context context;
    public final int productId;
    @NonNull
    public final SecondaryRecord listener;

    public SubscriptionUpdater(@NonNull Context context, int productId, @NonNull SecondaryRecord listener) {
        this.context = context;
        this.productId = productId;
        this.listener = listener;
    }

    public final void refreshSubscription() throws TWApiException {
        Context context = this.context;
        if (!ConnectivityHelper.isConnected(context)) {
            // With no connection, the product is requested as free without any validation.
            fallbackToFree(null);
        } else if ("GOOGLE".equalsIgnoreCase(context.getSharedPreferences("login_prefs", 0).getString("SubscriptionType", null))) {
            try {
                new SubscriptionValidator(context).validateSubscription();
                submitSubscriptionStatus();
            } catch (TWApiException e) {
                fallbackToFree(e);
            }
        } else if (AppStateHolder.getInstance().configStore.token != null) {
            try {
                String provider = context.getSharedPreferences("login_prefs", 0).getString("AuthenticationProvider", null);
                SubscriptionValidator subscriptionValidator = new SubscriptionValidator(context);
                subscriptionValidator.validateSubscriptionToken(AppStateHolder.getInstance().configStore.token, provider);
                submitSubscriptionStatus();
            } catch (TWApiException e) {
                fallbackToFree(e);
            }
        } else {
            try {
                String email = context.getSharedPreferences("login_prefs", 0).getString("SubscriptionEmail", null);
                String password = context.getSharedPreferences("login_prefs", 0).getString("SubscriptionPassword", null);
                String provider = context.getSharedPreferences("login_prefs", 0).getString("AuthenticationProvider", null);
                if (email != null && password != null) {
                    SubscriptionValidator subscriptionValidator2 = new SubscriptionValidator(context);
                    subscriptionValidator2.loginWithEmail(email, password, provider);
                    submitSubscriptionStatus();
                } else {
                    // A missing email or password goes through the same catch, so it also falls
                    // back to free.
                    throw new TWApiException("");
                }
            } catch (TWApiException e) {
                fallbackToFree(e);
            }
        }
    }

    public final void fallbackToFree(@Nullable TWApiException error) throws TWApiException {
        // A null error, or any error code other than 429, requests the free entry. An error with
        // code 429 is rethrown unchanged.
        if (error == null || error.errorCode != 429) {
            try {
                new DownloadRequester(this.context).requestDownload(new IndexedEntry(this.productId, "Free", this.listener));
            } catch (Exception cause) {
                if (error != null) {
                    // If the free request also fails, both messages are joined with a space into
                    // the new exception.
                    throw new TWApiException(error.getMessage() + " " + cause.getMessage());
                }
                throw new TWApiException(cause.getMessage());
            }
        } else {
            throw error;
        }
    }

    public final void submitSubscriptionStatus() throws TWApiException {
        float priceValue;
        String subscriptionType;
        int productId = this.productId;
        Publication publication = ArticleRepository.findContentPackage(productId);
        try {
            String price = publication.contentPackagePrice;
            // A missing price counts as 1.0 and is therefore treated as paid. Only a price that
            // parses to zero, such as "0" or "0.00", gives Free.
            if (price == null) {
                priceValue = 1.0f;
            } else {
                priceValue = Float.valueOf(price).floatValue();
            }
            if (priceValue == 0.0f) {
                subscriptionType = "Free";
            } else {
                subscriptionType = "Subscription";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            subscriptionType = "Subscription";
        }
        new DownloadRequester(this.context).requestDownload(new IndexedEntry(productId, subscriptionType, this.listener));
    }
}
