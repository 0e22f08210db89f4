/*
 * Gives its subclasses a PublisherBackend serving the stubs data folder for the whole test class.
 * It also sets the conf.environment system property, so the app started in their tests uses the
 * LOC environment. The property is cleared after the class, so later classes start on the default
 * environment again.
 */
package standin.backend

import org.junit.AfterClass
import org.junit.BeforeClass
import java.io.File

/**
 * Base of the test classes that start the app against the stand-in back end: it serves its data folder for the
 * class's tests, with the app on the `loc` environment (`conf.environment=conf-loc-free`), and stops after them.
 */
abstract class StandInBackEndTest {

    companion object {
        /**
         * Only this class can set the reference; subclasses read it to add accounts or end
         * receipts on the running server.
         */
        var backend: PublisherBackend? = null
            private set

        @BeforeClass
        @JvmStatic
        fun startBackEnd() {
            backend = PublisherBackend(File("stubs/standin/backend/data")).start()
            System.setProperty("conf.environment", "conf-loc-free")
        }

        @AfterClass
        @JvmStatic
        fun stopBackEnd() {
            backend?.stop()
            System.clearProperty("conf.environment")
        }
    }
}
