/*
 * Three speed levels, each with a fixed multiplier: 0.5 for LOW, 1.0 for NORMAL and 1.5 for HIGH.
 */
package unnamed;

public enum SpeedLevel {
    LOW(0.5f),
    NORMAL(1.0f),
    HIGH(1.5f);
    
    private final float multiplier;

    private SpeedLevel(float f) {
        this.multiplier = f;
    }

    public float getMultiplier() {
        return this.multiplier;
    }
}
