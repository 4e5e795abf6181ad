/*
 * Checks that DownloadTask copies a whole source to its target and reports the file to its
 * listener, and that a transfer shorter than the announced length leaves no file and no callback.
 */
package app.download

import android.os.Looper
import android.content.Context
import com.appsinnova.android.bloodsugardiary.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.URLConnection
import java.net.URLStreamHandler
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DownloadTaskTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun downloadsTheWholeFileAndRefusesAShortOne() {
        assertEquals("Blood Sugar Diary", context.getString(R.string.app_name))
        // 20000 bytes whose values wrap around every 256, so a dropped or misplaced block would
        // make the contents differ.
        val source = File(context.cacheDir, "source.bin").apply { writeBytes(ByteArray(20000) { it.toByte() }) }
        val target = File(context.cacheDir, "target.bin")
        var downloaded: File? = null
        val listener = object : DownloadTask.DownloadListener {
            override fun onDownloaded(file: File) { downloaded = file }
        }
        // get blocks until the task's result is ready; true stands for a completed download.
        assertTrue(DownloadTask(source.toURI().toString(), target, listener).execute().get())
        // The listener is reached through the main looper, so it has to be idled before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(target, downloaded)
        assertTrue(source.readBytes().contentEquals(target.readBytes()))

        // a server that announces more than it sends leaves a short file, which is deleted
        val short = File(context.cacheDir, "short.bin")
        val lying = object : URLStreamHandler() {
            override fun openConnection(u: URL): URLConnection = object : URLConnection(u) {
                override fun connect() {}
                // The announced 30000 bytes exceed the 20000 that the stream really yields.
                override fun getContentLength() = 30000
                override fun getInputStream() = source.inputStream()
            }
        }
        // The JVM accepts this factory only once per process, so no other test may install one;
        // returning null for other protocols leaves file and other schemes to their default
        // handlers.
        URL.setURLStreamHandlerFactory { if (it == "lying") lying else null }
        downloaded = null
        assertFalse(DownloadTask("lying://host/file", short, listener).execute().get())
        shadowOf(Looper.getMainLooper()).idle()
        // The partial file must be removed, not left with its 20000 bytes.
        assertFalse(short.exists())
        assertEquals(null, downloaded)
    }
}
