// Stand-in for the weather and location servers: a small local HTTP server. /location gives the two
// cities of data/cities.csv nearest the coordinates asked; /weather/current and /weather/detail work
// out each city's weather for the day from its monthly normals and wet-day share (the same city and
// day always give the same weather), with sunrise from the sun's position. Start it before the app:
// main(), or start(port).
package weatherserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

class WeatherServer(dataDir: File) {
    /**
     * The offset comes from longitude alone, so zone borders and daylight saving play no part: a
     * city at longitude -87.6 gets -87.6 / 15 = -5.84, rounded to -6, all year.
     */
    class City(val name: String, val state: String, val lat: Double, val lon: Double, val wet: Int, val highs: List<Int>, val lows: List<Int>) {
        /** Hours from UTC of the city's clock, from its longitude. */
        val offset get() = (lon / 15).roundToInt()
    }

    private val gson = Gson()
    private lateinit var server: HttpServer
    val cities = File(dataDir, "cities.csv").readLines().filter { it.isNotBlank() && !it.startsWith("#") }.map { line ->
        val f = line.split(",")
        val n = f.drop(5).map { it.trim().toInt() }
        City(f[0], f[1], f[2].toDouble(), f[3].toDouble(), f[4].toInt(), n.take(12), n.drop(12))
    }

    /** Listens on [port] (0 = any free one) and returns the port. */
    fun start(port: Int): Int {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        server.createContext("/location") { ex ->
            val q = ex.requestURI.rawQuery.orEmpty().split("&").associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val lat = q["lat"]?.toDoubleOrNull()
            val lon = q["lon"]?.toDoubleOrNull()
            answer(ex, if (lat == null || lon == null) null else JsonObject().apply {
                add("city", JsonArray().apply { nearest(lat, lon, 2).forEach { add(cityJson(it)) } })
            })
        }
        server.createContext("/weather/current") { ex ->
            answer(ex, city(ex)?.let { c -> JsonObject().apply { add("info", hourInfo(c, nowSeconds())) } })
        }
        server.createContext("/weather/detail") { ex ->
            answer(ex, city(ex)?.let { c ->
                val now = nowSeconds()
                val hour = now - Math.floorMod(now + c.offset * 3600L, 3600L)
                val today = localDay(c, now)
                JsonObject().apply {
                    add("hourly", JsonArray().apply { (0 until 24).forEach { add(hourInfo(c, hour + it * 3600L)) } })
                    add("daily", JsonArray().apply { (0 until 7).forEach { add(dayInfo(c, today.plusDays(it.toLong()))) } })
                }
            })
        }
        server.start()
        return server.address.port
    }

    fun stop() = server.stop(0)

    /** The [count] cities nearest the point, by great-circle distance. */
    fun nearest(lat: Double, lon: Double, count: Int): List<City> = cities.sortedBy { distanceKm(lat, lon, it.lat, it.lon) }.take(count)

    private fun distanceKm(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * 6371 * asin(sqrt(a))
    }

    /** A day's weather: normal high/low of the date (between the monthly normals) moved by the day's swing. */
    class Day(val high: Int, val low: Int, val type: String, val humidity: Int, val wind: Int, val windDeg: Int, val aqi: Int)

    fun day(c: City, date: LocalDate): Day {
        val rnd = Random((c.name + c.state).hashCode() * 31L + date.toEpochDay())
        val m = date.monthValue - 1
        val part = (date.dayOfMonth - 1) / date.lengthOfMonth().toDouble()
        fun normal(v: List<Int>) = v[m] + (v[(m + 1) % 12] - v[m]) * part
        val swing = rnd.nextInt(-6, 7)
        val high = (normal(c.highs) + swing).roundToInt()
        val low = (normal(c.lows) + swing).roundToInt()
        val wet = rnd.nextInt(100) < c.wet
        val type = when {
            wet && high <= 34 -> "Snow"
            wet && high >= 70 && rnd.nextInt(100) < 15 -> "Storm"
            wet -> "Rain"
            rnd.nextBoolean() -> "Clear"
            else -> "Clouds"
        }
        val humidity = when (type) { "Clear" -> rnd.nextInt(25, 56); "Clouds" -> rnd.nextInt(50, 76); else -> rnd.nextInt(75, 96) }
        val wind = if (type == "Storm") rnd.nextInt(25, 41) else rnd.nextInt(2, 19)
        return Day(high, low, type, humidity, wind, rnd.nextInt(0, 360), rnd.nextInt(15, 111))
    }

    /** Temperature at [seconds]: lowest at 3 and highest at 15 o'clock of the city's clock. */
    fun tempAt(c: City, seconds: Long): Int {
        val d = day(c, localDay(c, seconds))
        val hour = Math.floorMod(seconds + c.offset * 3600L, 86400L) / 3600.0
        return ((d.high + d.low) / 2.0 + (d.high - d.low) / 2.0 * cos(2 * PI * (hour - 15) / 24)).roundToInt()
    }

    /** Sunrise of [date] at the city, in seconds since 1970 (solar declination and hour angle). */
    fun sunrise(c: City, date: LocalDate): Long {
        val decl = Math.toRadians(-23.44 * cos(2 * PI / 365 * (date.dayOfYear + 10)))
        val lat = Math.toRadians(c.lat)
        val cosH = (sin(Math.toRadians(-0.833)) - sin(lat) * sin(decl)) / (cos(lat) * cos(decl))
        // Where the sun never rises or never sets that day, cosH falls outside -1..1 and is
        // clamped, so a sunrise is still given: at solar noon (h = 0) when the sun never rises and
        // at solar midnight (h = 180) when it never sets.
        val h = Math.toDegrees(acos(cosH.coerceIn(-1.0, 1.0)))
        // Solar noon is taken as 12 minus longitude / 15 hours, with no equation-of-time term, so
        // a sunrise can be off by up to about a quarter of an hour.
        val utcHours = 12 - c.lon / 15 - h / 15
        return date.toEpochDay() * 86400 + (utcHours * 3600).toLong()
    }

    private fun localDay(c: City, seconds: Long) = LocalDate.ofEpochDay(Math.floorDiv(seconds + c.offset * 3600L, 86400L))

    private fun nowSeconds() = System.currentTimeMillis() / 1000

    private fun info(c: City, seconds: Long, d: Day, temp: Int, date: LocalDate) = JsonObject().apply {
        addProperty("dt", seconds)
        addProperty("timezone", c.offset * 3600)
        addProperty("sunrise", sunrise(c, date))
        add("main", JsonObject().apply {
            addProperty("temp", temp)
            addProperty("tempMin", d.low)
            addProperty("tempMax", d.high)
            addProperty("humidity", d.humidity)
            addProperty("aqi", d.aqi)
        })
        add("weather", JsonObject().apply { addProperty("main", d.type) })
        add("wind", JsonObject().apply { addProperty("speed", d.wind); addProperty("deg", d.windDeg) })
    }

    private fun hourInfo(c: City, seconds: Long): JsonObject {
        val date = localDay(c, seconds)
        return info(c, seconds, day(c, date), tempAt(c, seconds), date)
    }

    private fun dayInfo(c: City, date: LocalDate): JsonObject {
        val d = day(c, date)
        return info(c, date.atTime(12, 0).toEpochSecond(ZoneOffset.ofHours(c.offset)), d, d.high, date)
    }

    private fun cityJson(c: City) = JsonObject().apply { addProperty("cityName", c.name); addProperty("stateName", c.state) }

    /** The city named in the request body. */
    private fun city(ex: HttpExchange): City? {
        val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val req = if (body.isBlank()) JsonObject() else gson.fromJson(body, JsonObject::class.java)
        val name = req.get("cityName")?.asString
        val state = req.get("stateName")?.asString
        return cities.firstOrNull { it.name == name && (state == null || it.state == state) }
    }

    private fun answer(ex: HttpExchange, data: JsonElement?) {
        val envelope = JsonObject().apply {
            // A missing city or bad coordinates still go out with HTTP 200; only code 404 in the
            // envelope marks them.
            addProperty("code", if (data == null) 404 else 0)
            addProperty("msg", if (data == null) "not found" else "ok")
            add("data", data)
        }
        val bytes = gson.toJson(envelope).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Starts the server on the port of the app's setting (-Dweather.server, default 8766). */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = System.getProperty("weather.server", "http://localhost:8766/").substringAfterLast(':').trim('/').toInt()
            WeatherServer(File(args.firstOrNull() ?: "stubs/weatherserver/data")).start(port)
            println("weather server on $port")
        }
    }
}
