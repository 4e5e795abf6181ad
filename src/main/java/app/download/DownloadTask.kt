/*
 * Downloads a URL to a file on AsyncTask's background thread and tells the listener, on the main
 * thread, only after a complete download. The expected size comes from the connection's content
 * length. An unknown length fails at once, and a short read or any exception deletes the partial
 * file. On failure, nothing is called.
 */
package app.download

import android.os.AsyncTask

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class DownloadTask(val uriStr: String, val file: File, val listener: DownloadListener) : AsyncTask<String, Void, Boolean>() {

    override fun doInBackground(vararg args: String): Boolean {
        return try {
            val url = URL(uriStr)
            val urlConnection = url.openConnection()
            val iscompressed = urlConnection.contentLength
            // contentLength is -1 when the server gives no length.
            if (iscompressed < 0) {
                return false
            }
            var received = 0L
            DataInputStream(urlConnection.inputStream).use { dataIn ->
                DataOutputStream(FileOutputStream(file)).use { dataOutputStream ->
                    val inBuffer = ByteArray(8192)
                    while (received < iscompressed) {
                        // Each read is capped at the buffer size and at the bytes still expected;
                        // for example, 10000 bytes arrive as 8192 and then 1808.
                        val toRead = minOf(inBuffer.size.toLong(), iscompressed - received).toInt()
                        val n = dataIn.read(inBuffer, 0, toRead)
                        if (n < 0) {
                            break
                        }
                        dataOutputStream.write(inBuffer, 0, n)
                        received += n
                    }
                    dataOutputStream.flush()
                }
            }
            // If the stream ended early, fewer bytes arrived than announced, so the file is
            // incomplete.
            if (received != iscompressed.toLong()) {
                file.delete()
                return false
            }
            true
        } catch (e: Exception) {
            file.delete()
            false
        }
    }

    override fun onPostExecute(result: Boolean) {
        if (result) {
            listener.onDownloaded(file)
        }
    }

    interface DownloadListener {
        fun onDownloaded(file: File)
    }
}
