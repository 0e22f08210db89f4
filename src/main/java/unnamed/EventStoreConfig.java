/*
 * Holds five immutable event-store limits (a storage cap in bytes, a load batch size, a
 * critical-section timeout in milliseconds, a clean-up age and a per-row blob byte cap) and
 * exposes them through the getters of AbstractEventStoreConfig. Equality and hashing cover all
 * five values, and equals compares through the other object's getters, so any
 * AbstractEventStoreConfig with matching values counts as equal.
 */
package unnamed;

public final class EventStoreConfig extends AbstractEventStoreConfig {
    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    public final int maxBlobByteSizePerRow;

    /**
     * The parameter order differs from the field order: eventCleanUpAge comes second, before the
     * three ints, so positional callers must follow this signature and not the field list.
     */
    public EventStoreConfig(
            long maxStorageSizeInBytes,
            long eventCleanUpAge,
            int loadBatchSize,
            int criticalSectionEnterTimeoutMs,
            int maxBlobByteSizePerRow) {
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    @Override
    public final int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }

    @Override
    public final long getEventCleanUpAge() {
        return eventCleanUpAge;
    }

    @Override
    public final int getLoadBatchSize() {
        return loadBatchSize;
    }

    @Override
    public final int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }

    @Override
    public final long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AbstractEventStoreConfig) {
            AbstractEventStoreConfig that = (AbstractEventStoreConfig) o;
            return (this.maxStorageSizeInBytes == that.getMaxStorageSizeInBytes()) && (this.loadBatchSize == that.getLoadBatchSize()) && (this.criticalSectionEnterTimeoutMs == that.getCriticalSectionEnterTimeoutMs()) && (this.eventCleanUpAge == that.getEventCleanUpAge()) && (this.maxBlobByteSizePerRow == that.getMaxBlobByteSizePerRow());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields in declaration order, multiplying by 1000003 before each XOR; each long
        // is folded to an int by XORing its high 32 bits into its low bits, e.g. 4294967297 (high
        // 1, low 1) folds to 0.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (int) ((maxStorageSizeInBytes >>> 32) ^ maxStorageSizeInBytes);
        h$ *= 1000003;
        h$ ^= loadBatchSize;
        h$ *= 1000003;
        h$ ^= criticalSectionEnterTimeoutMs;
        h$ *= 1000003;
        h$ ^= (int) ((eventCleanUpAge >>> 32) ^ eventCleanUpAge);
        h$ *= 1000003;
        h$ ^= maxBlobByteSizePerRow;
        return h$;
    }

    @Override
    public final String toString() {
        return "EventStoreConfig{"
                + "maxStorageSizeInBytes=" + maxStorageSizeInBytes + ", "
                + "loadBatchSize=" + loadBatchSize + ", "
                + "criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs + ", "
                + "eventCleanUpAge=" + eventCleanUpAge + ", "
                + "maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
                + "}";
    }

    /**
     * Boxed fields let an unset value stay null, which tells it apart from an explicit zero.
     */
    public static final class Builder extends AbstractEventStoreConfig.Builder {
        public Long maxStorageSizeInBytes;
        public Integer loadBatchSize;
        public Integer criticalSectionEnterTimeoutMs;
        public Long eventCleanUpAge;
        public Integer maxBlobByteSizePerRow;
    }
}
