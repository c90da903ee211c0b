package com.bradano.pingdiqiliepin

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * The phone's geocoder (a shadow of android.location.Geocoder): every position is at the place last located;
 * before that it finds nothing. Robolectric's own answers only the Geocoder it was set on, and the app makes a new
 * one for each lookup.
 */
@Implements(Geocoder::class)
class PhoneGeocoder {
    @Implementation
    protected fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOfNotNull(place).take(maxResults)

    companion object {
        private var place: Address? = null

        /**
         * The phone's location service finds a position (on each provider that is on) that the geocoder answers with
         * the place, written as an address is: 广东省深圳市南山区, or 深圳市 alone.
         */
        fun locate(context: Context, at: String) {
            val (province, city, district) = Regex("(.*?(?:省|自治区))?(.*?市)?(.*)").matchEntire(at)!!.destructured
            place = Address(Locale.CHINA).apply {
                countryName = "中国"
                adminArea = province.ifEmpty { city }
                locality = city.ifEmpty { district }
                subLocality = if (city.isEmpty()) "" else district
                featureName = at
            }
            val lm = context.getSystemService(LocationManager::class.java)
            for (provider in lm.getProviders(true) - LocationManager.PASSIVE_PROVIDER) {
                shadowOf(lm).simulateLocation(Location(provider).apply { time = System.currentTimeMillis() })
            }
        }
    }
}
