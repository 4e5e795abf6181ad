package com.obvivex

import appserver.AppServer
import weatherserver.WeatherServer
import com.obvivex.ui.activity.main.MainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README start command: `mvn -B -o test -Dtest=StartRun -Dstart.run=first|later`.
 * Starts the app from its launcher, prints the screen it settles on and its texts, and writes
 * target/start-<run>.png. A later run is a first run, ended, then a second launch. The app and
 * weather server stand-ins start first, on free ports that the settings `app.server` and
 * `weather.server` then name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartRun {
    @Test
    fun start() {
        val run = System.getProperty("start.run") ?: "first"
        val server = AppServer(File("stubs/appserver/data"))
        System.setProperty("app.server", "http://localhost:${server.start(0)}/")
        val weather = WeatherServer(File("stubs/weatherserver/data"))
        System.setProperty("weather.server", "http://localhost:${weather.start(0)}/")
        var host = StartHost().launch()
        if (run == "later") {
            host.passGuide()
            host.close()
            MainActivity.isStarted = true // a new process starts with the guide flag set
            host = StartHost().launch()
        }
        val png = File("target/start-$run.png")
        host.screenshot(png)
        println("Run: $run")
        println("Screens: ${host.shown.joinToString(" -> ")}")
        println("Showing: ${host.top.javaClass.name}")
        println("Texts: ${host.visibleTexts().joinToString(" | ")}")
        println("Screenshot: ${png.absolutePath}")
        server.stop()
        weather.stop()
    }
}
