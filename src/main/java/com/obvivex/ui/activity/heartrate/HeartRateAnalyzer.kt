package com.obvivex.ui.activity.heartrate

import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Finds the pulse in the camera frames of a fingertip over the lens and torch: the mean red of
 * each frame rises and falls with the blood in the finger, so its peaks are the heart beats.
 */
class HeartRateAnalyzer {
    private val times = ArrayList<Long>()
    private val reds = ArrayList<Double>()

    fun reset() {
        times.clear()
        reds.clear()
    }

    /** Adds one frame; false when no finger covers the lens (a frame that is not bright red). */
    fun addFrame(nv21: ByteArray, width: Int, height: Int, timeMs: Long): Boolean {
        val rgb = meanRgb(nv21, width, height)
        val finger = rgb[0] > 90 && rgb[0] > rgb[1] * 1.5 && rgb[0] > rgb[2] * 1.5
        if (finger) {
            times.add(timeMs)
            reds.add(rgb[0])
        }
        return finger
    }

    /** Intervals between beats in ms: peaks of the detrended, smoothed red signal. */
    fun beatIntervals(): List<Long> {
        if (reds.size < 10) return emptyList()
        val smooth = movingAverage(reds, 2)
        val trend = movingAverage(reds, 15)
        val signal = smooth.indices.map { smooth[it] - trend[it] }
        val peaks = ArrayList<Long>()
        for (i in 1 until signal.size - 1) {
            if (signal[i] > 0 && signal[i] >= signal[i - 1] && signal[i] > signal[i + 1]) {
                // Beats closer than 300 ms (200 bpm) are one beat.
                if (peaks.isEmpty() || times[i] - peaks.last() >= 300) peaks.add(times[i])
            }
        }
        return peaks.zipWithNext { a, b -> b - a }.filter { it in 300..1500 }
    }

    /** Beats per minute from the median beat interval, or 0 while fewer than 4 beats were seen. */
    fun bpm(): Int {
        val intervals = beatIntervals().sorted()
        if (intervals.size < 3) return 0
        return (60000.0 / intervals[intervals.size / 2]).roundToInt()
    }

    /** Heart-rate variability: the root mean square of successive interval differences, in ms. */
    fun hrv(): Double {
        val diffs = beatIntervals().zipWithNext { a, b -> (b - a).toDouble() }
        if (diffs.isEmpty()) return 0.0
        return sqrt(diffs.sumOf { it * it } / diffs.size)
    }

    private fun movingAverage(values: List<Double>, half: Int) = values.indices.map { i ->
        val from = maxOf(0, i - half)
        val to = minOf(values.size - 1, i + half)
        (from..to).sumOf { values[it] } / (to - from + 1)
    }

    /** Mean red, green and blue of an NV21 (YUV 4:2:0, interleaved VU) camera frame. */
    private fun meanRgb(nv21: ByteArray, width: Int, height: Int): DoubleArray {
        val sum = DoubleArray(3)
        for (y in 0 until height) {
            val uv = width * height + (y shr 1) * width
            for (x in 0 until width) {
                val lum = (nv21[y * width + x].toInt() and 0xff).toDouble()
                val v = (nv21[uv + (x and 1.inv())].toInt() and 0xff) - 128.0
                val u = (nv21[uv + (x and 1.inv()) + 1].toInt() and 0xff) - 128.0
                sum[0] += (lum + 1.402 * v).coerceIn(0.0, 255.0)
                sum[1] += (lum - 0.344 * u - 0.714 * v).coerceIn(0.0, 255.0)
                sum[2] += (lum + 1.772 * u).coerceIn(0.0, 255.0)
            }
        }
        return DoubleArray(3) { sum[it] / (width * height) }
    }
}
