/*
 * AutoValue value type whose getters are all nullable except the two long timestamps. AutoValue
 * generates the implementation, and the nested builder declares no setters and no build method.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ItemSummary {
    @Nullable
    public abstract OwnerInfo getOwner();

    @Nullable
    public abstract String getLabel();

    @Nullable
    public abstract SourceInfo getSource();

    @Nullable
    public abstract Integer getCount();

    public abstract long getFirstTimestamp();

    public abstract long getLastTimestamp();

    @Nullable
    public abstract List<ItemEntry> getItems();

    @AutoValue.Builder
    public abstract static class Builder {
    }
}
