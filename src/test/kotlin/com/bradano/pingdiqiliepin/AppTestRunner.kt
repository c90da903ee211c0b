package com.bradano.pingdiqiliepin

import com.bradano.pingdiqiliepin.server.StubServer
import org.robolectric.RobolectricTestRunner

/**
 * Runs the app's tests under Robolectric against one stand-in server for the whole test JVM,
 * started before any test class loads Constant (which reads the server address once).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    companion object {
        init {
            if (System.getProperty("pdql.server").isNullOrEmpty()) {
                System.setProperty("pdql.server", "http://127.0.0.1:${StubServer.start(0).port}/")
            }
        }
    }
}
