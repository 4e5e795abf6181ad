// Stand-in for the phone's position (no GPS here): the latitude and longitude of the setting
// -Ddevice.location="lat,lon", by default New York.
package location

object DeviceLocation {
    /** Latitude and longitude in degrees. */
    fun current(): Pair<Double, Double> {
        val (lat, lon) = System.getProperty("device.location", "40.71,-74.01").split(",").map { it.trim().toDouble() }
        return lat to lon
    }
}
