/*
 * Asks the session service to authorize downloading one content package and stores the outcome.
 * requestDownload builds a session payload, fills order or subscription fields by the entry's
 * payment type, posts it, then either throws TWApiException on a failed or refused status or
 * records the returned download and order IDs in shared preferences. On acceptance it also updates
 * the cached order details and, for daily, weekend or Sunday packages, fills the stored
 * SupportedNumeo URL template with the URL-encoded publication date.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.ixtazo.twipe_sdk.old.api.model.SupportedNumeo;
import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

import java.net.URLEncoder;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadRequester {

    public final Context context;

    public DownloadRequester(Context context) {
        this.context = context;
    }

    /**
     * Returns silently when no context is held or when the service answers null; every other
     * outcome either writes the download keys or throws.
     */
    public final void requestDownload(IndexedEntry entry) throws TWApiException {
        Context ctx = this.context;
        if (ctx == null) {
            return;
        }

        ApiRequests api = new ApiRequests(ctx);
        try {
            int contentPackageId = entry.index;
            String paymentType = entry.title;
            SecondaryRecord downloadType = entry.entry;

            JSONObject requestPayload = api.createSessionPayload();
            // May be null; each later use of orderDetails is either guarded or reached only after
            // it was found.
            Publication orderDetails = ArticleRepository.findContentPackage(contentPackageId);

            // Free and Subscription must match exactly while InApp ignores case; any other payment
            // type adds neither OrderId nor SubscriptionId.
            if (paymentType.equals("Free")) {
                requestPayload.put("OrderId", "0");
            } else if (paymentType.equals("Subscription")) {
                // Sends the subscription ID saved under login_prefs, or 0 when none was saved.
                requestPayload.put("SubscriptionId", ctx.getSharedPreferences("login_prefs", 0).getInt("SubscriptionID", 0));
            } else if (paymentType.equalsIgnoreCase("InApp")) {
                // An order ID of 0 is treated as absent and left out of the payload.
                if (orderDetails != null && orderDetails.orderID != 0) {
                    requestPayload.put("OrderId", orderDetails.orderID);
                }
                requestPayload.put("SubscriptionType", "GOOGLE");
            }

            // A payment method already stored on the order takes precedence over the entry's
            // payment type.
            if (orderDetails != null && orderDetails.paymentMethod != null) {
                requestPayload.put("PaymentMethod", orderDetails.paymentMethod);
            } else {
                requestPayload.put("PaymentMethod", paymentType);
            }

            requestPayload.put("ContentPackageId", String.valueOf(contentPackageId));
            requestPayload.put("DownloadType", ApiRequests.describeDownloadType(downloadType));

            JSONObject response = api.postJson(
                    requestPayload,
                    AppStateHolder.getInstance().configStore.baseUrl,
                    "Session/SessionService.svc/json/Request_Download"
            );

            Objects.toString(response);

            if (response != null) {
                // Status values success and succes, in any letter case, both count as success; any
                // other Status ends in an exception carrying StatusMessage.
                if (!response.getString("Status").equalsIgnoreCase("success")
                        && !response.getString("Status").equalsIgnoreCase("succes")) {
                    if (response.has("CustomStatusMessage")) {
                        response.getString("CustomStatusMessage");
                    }

                    throw new TWApiException(
                            response.getString("StatusMessage"), 0
                    );
                } else {
                    // Even with a successful Status, a DownloadStatus of refused fires the refused
                    // event and aborts.
                    String status = response.getString("DownloadStatus");
                    if (status.equalsIgnoreCase("refused")) {
                        DownloadEvents.onRefused(ctx);
                        throw new TWApiException("download refused");
                    } else {
                        // Copies the payment type and the server's OrderID back onto the cached
                        // order details.
                        if (orderDetails != null) {
                            if (orderDetails.paymentMethod != paymentType) {
                                orderDetails.paymentMethod = paymentType;
                            }
                            if (orderDetails.orderID != response.getInt("OrderID")) {
                                orderDetails.orderID = response.getInt("OrderID");
                            }
                        }
                        // A missing order leaves the package type null.
                        String packageType = orderDetails != null ? orderDetails.type : null;
                        SupportedNumeo.Type numeoType = null;

                        // Extra, ExtraSubscription and ExtraFree, as well as any unknown or null
                        // type, leave numeoType null and skip the URL template step.
                        boolean isExtra = "Extra".equals(packageType);
                        boolean isExtraSubscription = "ExtraSubscription".equals(packageType);
                        boolean isExtraFree = "ExtraFree".equals(packageType);
                        if (isExtra || isExtraSubscription || isExtraFree) {
                            numeoType = null;
                        } else if ("Daily".equals(packageType)) {
                            numeoType = SupportedNumeo.Type.DAILY;
                        } else if ("Weekend".equals(packageType)) {
                            numeoType = SupportedNumeo.Type.WEEKEND;
                        } else if ("Sunday".equals(packageType)) {
                            numeoType = SupportedNumeo.Type.SUNDAY;
                        }

                        // Acceptance is signalled before the response fields below are read, so
                        // listeners have already run if one of those reads fails.
                        DownloadEvents.onAccepted(ctx);
                        SharedPrefsHelper.getPrefs(ctx).getInt("UD_NUMBER_FREE_DOWNLOADS", 0);
                        SharedPrefsHelper.getPrefs(ctx).getInt("UD_NUMBER_CREDITS", 0);

                        String creditsStr = orderDetails != null ? orderDetails.contentPackagePrice : null;
                        // A missing or empty price becomes 0 so the float parse does not throw.
                        if (creditsStr == null || creditsStr.equals("")) {
                            creditsStr = "0";
                        }
                        Float.parseFloat(creditsStr);

                        // numeoType is non-null only when packageType came from a found order, so
                        // orderDetails is non-null inside this block.
                        if (numeoType != null) {
                            String numeoJson = SharedPrefsHelper.getPrefs(ctx).getString("SupportedNumeo", null);

                            SupportedNumeo numeoObj = null;
                            // Uses the SupportedNumeo saved as JSON, or a new default instance
                            // when none is stored.
                            if (numeoJson != null) {
                                Gson gson = new Gson();
                                numeoObj = gson.fromJson(numeoJson, SupportedNumeo.class);
                            } else {
                                numeoObj = new SupportedNumeo();
                            }

                            // The encoded date replaces every literal [date_parution] token;
                            // Pattern.quote keeps the brackets from being read as a regex
                            // character class.
                            String escapedParution = URLEncoder.encode(orderDetails.contentPackagePublicationDate.toString());
                            String template;
                            if (numeoType == SupportedNumeo.Type.DAILY) {
                                template = numeoObj.daily;
                            } else if (numeoType == SupportedNumeo.Type.WEEKEND) {
                                template = numeoObj.weekend;
                            } else {
                                // The only numeoType left at this point is SUNDAY.
                                template = numeoObj.sunday;
                            }
                            // A null template passes null instead of a URL.
                            numeoObj.fetchUrl(
                                    template != null
                                            ? template.replaceAll(Pattern.quote("[date_parution]"), escapedParution)
                                            : null
                            );
                        }

                        // Records the accepted download under DD_ keys and the order under OD_
                        // keys; both order keys receive the same OrderID.
                        String downloadServer = response.getString("DownloadServer");
                        int orderId = response.getInt("OrderID");

                        SharedPrefsHelper.putValue(ctx, "DD_DOWNLOAD_ID", response.getInt("DownloadID"));
                        SharedPrefsHelper.putValue(ctx, "DD_ORDER_ID", orderId);
                        SharedPrefsHelper.putValue(ctx, "DD_DOWNLOAD_STATUS", status);
                        SharedPrefsHelper.putValue(ctx, "DD_DOWNLOAD_SERVER", downloadServer);
                        SharedPrefsHelper.putValue(ctx, "OD_CONTENTPACKAGE_ID", contentPackageId);
                        SharedPrefsHelper.putValue(ctx, "OD_ORDER_ID", orderId);
                        SharedPrefsHelper.putValue(ctx, "OD_PAYMENT_METHOD", paymentType);
                        return;
                    }
                }
            }

        } catch (JSONException ex) {
            // Malformed or missing response fields are rethrown as TWApiException carrying the
            // JSON error message.
            ex.printStackTrace();
            throw new TWApiException(ex.getMessage());
        }
    }
}
