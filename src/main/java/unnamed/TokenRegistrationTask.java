/*
 * Runnable whose type picks one of two messaging jobs. Type 0 works on a FirebaseMessaging: it
 * passes the instance's context to ProxyNotificationSetup.initialize and syncs the
 * "proxy_retention" setting on Android Q and later. When firebaseMessaging.f() is true, it also
 * requests proxied notification data for a MessagingCallback. Any other type submits a
 * MessagingCallback to a MessagingWorker's queue.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenRegistrationTask implements Runnable {
    public final int type;
    public final Object target;

    public TokenRegistrationTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                Context context = firebaseMessaging.c;
                ProxyNotificationSetup.initialize(context);
                boolean retainProxied = firebaseMessaging.f();
                boolean isAtLeastQ = PlatformVersion.isAtLeastQ();
                MessagingRpcClient rpcClient = firebaseMessaging.d;
                if (isAtLeastQ) {
                    SharedPreferences preferences = ProxyPreferences.get(context);
                    // The RPC is sent only when no "proxy_retention" entry is stored or the stored
                    // entry differs from the value of f(), so an unchanged setting makes no call.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != retainProxied) {
                        rpcClient.rpc.setRetainProxiedNotifications(retainProxied).addOnSuccessListener(new InlineExecutor(), new ProxyRetentionListener(context, retainProxied));
                    }
                }
                if (!firebaseMessaging.f()) {
                    return;
                }
                rpcClient.rpc.getProxiedNotificationData().addOnSuccessListener(firebaseMessaging.g, new MessagingCallback(firebaseMessaging));
                return;
            default:
                MessagingWorker worker = ((MessagingWorker) this.target);
                // Dereferences the worker so that a null target fails here with
                // NullPointerException.
                worker.getClass();
                worker.queue.submit(new MessagingCallback(worker));
                return;
        }
    }
}
