/*
 * Holds the header and a position so that the selection can be posted now and applied later by
 * whichever thread runs it.
 */
package unnamed;

import com.ixtazo.twipe_sdk.old.ui.hybrid.TWHeaderPhoneDropdownFragment;

/**
 * Selects the section at a position in the reader header's spinner (posted by scrollToSection).
 */
public final class ScrollToPositionTask implements Runnable {
    public final TWHeaderPhoneDropdownFragment header;
    public final int position;

    public ScrollToPositionTask(TWHeaderPhoneDropdownFragment header, int position) {
        this.header = header;
        this.position = position;
    }

    @Override
    public void run() {
        // A Spinner calls its item-selected listener when setSelection changes the position.
        header.spinner.setSelection(position);
    }
}
