/*
 * Abstract ModeBase that implements ModeContract and fixes DEFAULT_MODE at 0.
 */
package unnamed;

public abstract class AbstractModeBase extends ModeBase implements ModeContract {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
    }
}
