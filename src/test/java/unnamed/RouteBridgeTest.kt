/*
 * Feeds JSON strings straight to RouteBridge.lmdHandleAction and checks what reaches onAction,
 * through an anonymous subclass that records each route with its parameter map. One test checks
 * that JSON values keep their kinds, nested objects and arrays included. The other checks that
 * null, text that is not JSON, and messages without a route or without a parameters object cause
 * no call.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The actions a web page reports to the app through the `lmdHandleAction` JavaScript interface. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RouteBridgeTest {

    /**
     * Filled by the bridge below: one route and parameter map pair per call.
     */
    private val received = mutableListOf<Pair<String, HashMap<String, Any?>>>()

    /** A web view's interface as the app's bridges subclass it: it only records the actions. */
    private val bridge = object : RouteBridge() {
        override fun onAction(url: String, parameters: HashMap<String, Any?>) {
            received.add(url to parameters)
        }
    }

    @Test
    fun anActionReachesTheAppWithItsRouteAndParameters() {
        bridge.lmdHandleAction(
            """{"route":"lmd://article/123","parameters":{"id":"123","position":2,"ratio":1.5,""" +
                """"size":3000000000,"premium":true,"tracking":{"index":4},"ids":[1,2]}}"""
        )

        assertEquals(1, received.size)
        val (route, parameters) = received.single()
        assertEquals("lmd://article/123", route)
        assertEquals("123", parameters["id"])
        // Whole numbers stay whole (Int, or Long beyond Int), only decimals are Double.
        assertEquals(2, parameters["position"])
        assertEquals(1.5, parameters["ratio"])
        // 3000000000 is above Int.MAX_VALUE, 2147483647, hence the Long.
        assertEquals(3000000000L, parameters["size"])
        assertEquals(true, parameters["premium"])
        // Nested objects and arrays come back as maps and lists, equal to mapOf and listOf values.
        assertEquals(mapOf("index" to 4), parameters["tracking"])
        assertEquals(listOf(1, 2), parameters["ids"])
    }

    @Test
    fun aMessageWithoutRouteOrParametersOrNotJsonIsDropped() {
        bridge.lmdHandleAction(null)
        bridge.lmdHandleAction("""{"parameters":{"id":1}}""")
        bridge.lmdHandleAction("""{"route":"lmd://article/1"}""")
        // A parameters value that is a string rather than an object also drops the message.
        bridge.lmdHandleAction("""{"route":"lmd://article/1","parameters":"none"}""")
        bridge.lmdHandleAction("not json")

        assertTrue(received.isEmpty())
    }
}
