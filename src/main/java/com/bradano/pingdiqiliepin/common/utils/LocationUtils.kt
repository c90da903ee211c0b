/*
 * One shared instance keeps the application context and a single callback. setAddressCallback
 * stores the callback and calls locate. locate either reports a cached fix at once or registers
 * the listener, and listening guards that registration. The listener unregisters on its first fix
 * and passes it to report. report hands the coordinates straight to the callback, then geocodes on
 * a worker thread and posts the address back through the main-thread handler.
 */
package com.bradano.pingdiqiliepin.common.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat

import java.io.IOException
import java.util.Locale

/**
 * One-shot positioning for the city pickers: setAddressCallback starts a fix from the network or
 * GPS provider (last known position first), reports the coordinates, then the geocoded address.
 * Nothing is reported without a location permission or an enabled provider.
 */
class LocationUtils private constructor(context: Context) {
    /**
     * The application context lets the shared instance outlive the screen that created it. The
     * given context is the fallback when it has no application context.
     */
    private val appContext: Context = context.applicationContext ?: context
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Only one callback is kept. A later setAddressCallback replaces it, so a fix still pending
     * goes to the newest caller.
     */
    private var addressCallback: AddressCallback? = null
    /**
     * This flag stops the listener from being registered twice while a fix is awaited. It also
     * lets stopListening skip removeUpdates when nothing is registered.
     */
    private var listening = false

    interface AddressCallback {
        fun onGetAddress(address: Address)

        /**
         * This has an empty default, so callers can implement just onGetAddress.
         */
        fun onGetLocation(lat: Double, lng: Double) {}
    }

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            // Unregistering before reporting keeps this one-shot: later updates never reach the
            // callback.
            stopListening()
            report(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}
    }

    fun setAddressCallback(callback: AddressCallback) {
        addressCallback = callback
        locate()
    }

    @SuppressLint("MissingPermission")
    private fun locate() {
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION) &&
                !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return
        }
        val lm = appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        // The network provider wins when both are on. With neither enabled, locate returns and
        // nothing is reported.
        val provider = when {
            lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
            lm.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
            else -> return
        }
        // A cached fix answers at once, and no listener is registered.
        val last = lm.getLastKnownLocation(provider)
        if (last != null) {
            report(last)
            return
        }
        if (!listening) {
            listening = true
            // With a zero interval and distance, the first available fix is delivered, on the main
            // looper.
            lm.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
        }
    }

    private fun stopListening() {
        if (listening) {
            listening = false
            (appContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.removeUpdates(listener)
        }
    }

    private fun hasPermission(permission: String): Boolean =
            ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED

    /** Coordinates at once; the address after a background geocoder lookup, on the main thread. */
    private fun report(location: Location) {
        val callback = addressCallback ?: return
        callback.onGetLocation(location.latitude, location.longitude)
        // Geocoder lookups block, so they run off the main thread. An IOException or an empty
        // result means onGetAddress is never called, though onGetLocation already was.
        Thread {
            val address = try {
                @Suppress("DEPRECATION")
                Geocoder(appContext, Locale.CHINA).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
            } catch (e: IOException) {
                null
            }
            if (address != null) {
                mainHandler.post { callback.onGetAddress(address) }
            }
        }.start()
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance: LocationUtils? = null

        @JvmStatic
        fun getInstance(context: Context?): LocationUtils {
            // The context is used only on the first call; later calls ignore it. A null context on
            // that first call throws.
            return instance ?: LocationUtils(context!!).also { instance = it }
        }
    }
}
