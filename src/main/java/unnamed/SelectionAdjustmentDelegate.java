/*
 * SelectionAdjustment whose adjust passes the layout straight to a method on
 * SelectionAdjustment.Companion and returns its Selection unchanged.
 */
package unnamed;

import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionLayout;

public final class SelectionAdjustmentDelegate implements SelectionAdjustment {
  @Override
  public Selection adjust(SelectionLayout selectionLayout) {
    return SelectionAdjustment.Companion.a(selectionLayout);
  }
}
