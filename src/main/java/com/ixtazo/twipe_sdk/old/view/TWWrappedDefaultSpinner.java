/*
 * Lets a spinner report a selection of the item that is already selected, which the platform
 * spinner does not pass to its listener. Both setSelection overloads check for this case and then
 * call either the listener's onReselected, if it implements ItemReselectListener, or its ordinary
 * onItemSelected.
 */
package com.ixtazo.twipe_sdk.old.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

public class TWWrappedDefaultSpinner extends AppCompatSpinner {

    public TWWrappedDefaultSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Listeners implementing this get onReselected instead of onItemSelected when the same item is
     * chosen again.
     */
    public interface ItemReselectListener extends AdapterView.OnItemSelectedListener {
        void onReselected();
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Compared before the super call, since after it the positions would always match.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            if (getOnItemSelectedListener() instanceof ItemReselectListener) {
                ((ItemReselectListener)getOnItemSelectedListener()).onReselected();
            }
            else if (getOnItemSelectedListener() != null) {
                // Only reached for a plain listener; with none set, a reselection is ignored.
                getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
            }
        }
    }

    @Override
    public void setSelection(int position) {
        // Same check as the two-argument overload, read before the selection changes.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected) {
            // Spinner does not call the OnItemSelectedListener if the same item is selected, so do it manually now
            if (getOnItemSelectedListener() instanceof ItemReselectListener) {
                ((ItemReselectListener)getOnItemSelectedListener()).onReselected();
            }
            else if (getOnItemSelectedListener() != null) {
                getOnItemSelectedListener().onItemSelected(this, getSelectedView(), position, getSelectedItemId());
            }

        }
    }
}
