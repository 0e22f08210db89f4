/*
 * Exposes one shared e00, created once when the interface initializes, from a new e00.a builder's
 * a value.
 */
package unnamed;

public interface DefaultConfig {

    e00 instance = createInstance();

    static e00 createInstance() {
        new DefaultConfig() {
        };
        e00.a builder = new e00.a();
        e00 build = new e00(builder.a);
        return build;
    }
}
