/*
 * Process-wide singleton, reached through getInstance, holding shown alert dialogs, queued message
 * strings, a pending flag and a delegate. flush acts only while pending is set.
 */
package unnamed;

import android.app.AlertDialog;

import java.util.ArrayList;

public class DialogHelper {

    public static DialogHelper instance;
    public final ArrayList<AlertDialog> activeDialogs;
    public final ArrayList<String> pendingMessages;
    public boolean pending;
    public String tag;
    public DialogDelegate delegate;
    public ReplicaLightConfig config;

    private DialogHelper() {
        super();
        this.activeDialogs = new ArrayList<>();
        this.pendingMessages = new ArrayList<>();
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized DialogHelper getInstance() {
        if (DialogHelper.instance == null) {
            DialogHelper.instance = new DialogHelper();
        }
        return DialogHelper.instance;
    }

    public final synchronized void flush() {
        if (this.pending) {
            // getClass only dereferences delegate, so a pending flush with no delegate set throws
            // NullPointerException.
            this.delegate.getClass();
        }
    }
}
