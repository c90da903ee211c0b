package com.bradano.pingdiqiliepin

import com.bradano.pingdiqiliepin.server.StubServer
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Method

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

    /**
     * A finished test's activities stay registered on the app's static EventBus; a new bus for the
     * next test keeps them from reloading (without a session) on its events and toasting into it.
     */
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        super.afterTest(method, bootstrappedMethod)
        Class.forName("org.greenrobot.eventbus.EventBus", true, bootstrappedMethod.declaringClass.classLoader)
            .getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }
}
