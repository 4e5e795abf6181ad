// Stand-in for the phone's back camera with its torch (a device this machine lacks). It delivers
// preview frames in NV21 at 30 frames a second on the main looper, coloured as the frame of a
// fingertip held over the lens would be:
// - system property `camera.frames` names a text file, one frame a line: "timeMs red green blue"
//   (the frame's mean colour, 0-255; played in a loop);
// - else `camera.pulse` gives a pulse in bpm, drawn as a finger's red wave at that rate;
// - else no finger covers the lens and the frames are dark.
package camera

import android.os.Handler
import android.os.Looper
import java.io.File
import kotlin.math.PI
import kotlin.math.sin

class BackCamera {
    private val handler = Handler(Looper.getMainLooper())
    private var frames: List<IntArray> = emptyList()
    private var index = 0
    private var callback: ((ByteArray, Int, Int, Long) -> Unit)? = null

    /** Opens the camera with the torch on and starts the preview; [onFrame] gets (nv21, w, h, ms). */
    fun open(onFrame: (ByteArray, Int, Int, Long) -> Unit) {
        callback = onFrame
        frames = System.getProperty("camera.frames")?.let { path ->
            File(path).readLines().filter { it.isNotBlank() }.map { l -> l.trim().split(Regex("\\s+")).map { it.toInt() }.toIntArray() }
        } ?: emptyList()
        index = 0
        handler.post(::deliver)
    }

    fun close() {
        callback = null
        handler.removeCallbacksAndMessages(null)
    }

    private fun deliver() {
        val cb = callback ?: return
        val time: Long
        val rgb: IntArray
        if (frames.isNotEmpty()) {
            val f = frames[index % frames.size]
            val loops = index / frames.size
            val span = frames.last()[0] - frames.first()[0] + 33L
            time = f[0] + loops * span
            rgb = intArrayOf(f[1], f[2], f[3])
            val next = frames[(index + 1) % frames.size][0] + ((index + 1) / frames.size) * span
            handler.postDelayed(::deliver, (next - time).coerceAtLeast(1))
        } else {
            time = index * 33L
            val bpm = System.getProperty("camera.pulse")?.toDoubleOrNull()
            val phase = time / 60000.0 * (bpm ?: 0.0) * 2 * PI
            rgb = if (bpm == null) intArrayOf(20, 20, 20)
            else intArrayOf((190 + 8 * sin(phase)).toInt(), 30, 25)
            handler.postDelayed(::deliver, 33)
        }
        index++
        cb(nv21(rgb), W, H, time)
    }

    private fun nv21(rgb: IntArray): ByteArray {
        val (r, g, b) = rgb.map { it.toDouble() }
        val y = 0.299 * r + 0.587 * g + 0.114 * b
        val u = (b - y) / 1.772 + 128
        val v = (r - y) / 1.402 + 128
        val data = ByteArray(W * H * 3 / 2)
        data.fill(y.toInt().coerceIn(0, 255).toByte(), 0, W * H)
        for (i in W * H until data.size step 2) {
            data[i] = v.toInt().coerceIn(0, 255).toByte()
            data[i + 1] = u.toInt().coerceIn(0, 255).toByte()
        }
        return data
    }

    companion object {
        const val W = 16
        const val H = 12
    }
}
