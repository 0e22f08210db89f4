// Stand-in for the replica reader SDK's "yes" button listener of the slow-connection dialog.
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the slow-connection question and takes it off the dialogs the helper tracks.
 */
public final class PositiveClickListener implements DialogInterface.OnClickListener {
    public final DialogHelper dialogHelper;

    public PositiveClickListener(DialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        dialogHelper.activeDialogs.remove(dialog);
    }
}
