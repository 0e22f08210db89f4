/*
 * Confirmation listener tied to one DownloadHelper2. Once a confirmation succeeds, it drops that
 * helper's current confirmation from the saved set, saves the download data, and logs the step.
 */
package unnamed;

import com.ixtazo.twipe_sdk.old.api.model.error.TWApiException;

public final class ActiveDownloadCallback extends ConfirmationTask.Listener {
    public final DownloadHelper2 owner;

    @Override
    public void onConfirmed() {
        owner.savedConfirmations.remove(owner.currentConfirmation);

        owner.saveDownloadData();

        // Remove pending data
        ConnectivityHelper.log(owner.context, "Active Download Data And Save", DownloadHelper2.class, "removeActiveDownloadDataAndSave");
    }

    /**
     * An error changes nothing, so the confirmation stays in the saved set and no save happens.
     */
    @Override
    public void onError(TWApiException apiException) {
    }

    public ActiveDownloadCallback(DownloadHelper2 owner) {
        super();
        this.owner = owner;
    }
}
