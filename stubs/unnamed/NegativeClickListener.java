// Stand-in for the replica reader SDK's "no" button listener of the slow-connection dialog.
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the slow-connection question and takes it off the dialogs the helper tracks.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final DialogHelper dialogHelper;

    public NegativeClickListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialogHelper.activeDialogs.remove(dialog);
    }
}
