/*
 * Closes whatever resource the subclass supplies. getResource is called again on each close, so
 * closing the holder closes the resource current at that moment.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

import javax.inject.Singleton;

@Singleton
public abstract class ResourceHolder implements Closeable {

    public abstract Resource getResource();

    @Override
    public final void close() throws IOException {
        getResource().close();
    }
}
