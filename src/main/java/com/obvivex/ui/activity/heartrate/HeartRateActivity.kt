package com.obvivex.ui.activity.heartrate

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.animation.doOnEnd
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import camera.BackCamera
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.ActivityHeartRateBinding
import com.obvivex.ui.dialog.CameraPermissionsDialog
import heartrate.HeartRateAnimationListener
import heartrate.startHeartRateAfterDelay
import kotlinx.coroutines.launch

/**
 * Measures the heart rate from the camera: a fingertip covers the lens and torch, and once the
 * ring is full the bpm and HRV found in the frames open a new record.
 */
class HeartRateActivity : AppCompatActivity() {

    lateinit var binding: ActivityHeartRateBinding
    val handler = Handler(Looper.getMainLooper())
    val analyzer = HeartRateAnalyzer()
    private val camera = BackCamera()
    private var animator: ValueAnimator? = null

    private val cameraRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            startMeasure(this)
        } else {
            val neverAsk = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
            CameraPermissionsDialog(HeartRateIgotItAction(neverAsk, this), HeartRateDialogDismissAction(this))
                .show(supportFragmentManager)
        }
    }

    /** Where the measurement was opened from; label is the analytics "From". */
    enum class Source(val label: String) {
        GUID("Guid"), LIST("List"), Result("Result"), Measure("Measure"), Tracker("Tracker"), AddGuide("AddGuide")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHeartRateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        requestCamera()
    }

    fun requestCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startMeasure(this)
        } else {
            cameraRequest.launch(Manifest.permission.CAMERA)
        }
    }

    fun isMeasuring() = animator?.isRunning == true

    fun startMeasuring() {
        analyzer.reset()
        binding.tvTip.setText(R.string.App_HR_Measuring)
        animator = ValueAnimator.ofInt(0, 100).apply {
            duration = MEASURE_MILLIS
            addUpdateListener(HeartRateAnimationListener(this@HeartRateActivity))
            doOnEnd { onMeasured() }
            start()
        }
    }

    /** Runs on each step of the ring: shows the pulse found so far. */
    fun showBpm() {
        val bpm = analyzer.bpm()
        binding.tvBpm.text = if (bpm > 0) bpm.toString() else "--"
    }

    private fun onMeasured() {
        val bpm = analyzer.bpm()
        if (bpm == 0) {
            // No pulse in the frames: ask for the finger again and measure anew.
            binding.tvTip.setText(R.string.App_HR_NoPulse)
            binding.roundProgress.setProgress(0)
            lifecycleScope.launch { startHeartRateAfterDelay() }
            return
        }
        startActivity(
            Intent(this, HeartRateRecordDetailsActivity::class.java)
                .putExtra("extra_key_bpm_value", bpm)
                .putExtra("extra_key_hrv_value", analyzer.hrv())
                .putExtra("extra_key_from", HeartRateRecordDetailsActivity.Source.Measure)
        )
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        camera.close()
        animator?.removeAllListeners()
        animator?.cancel()
    }

    companion object {
        const val MEASURE_MILLIS = 15_000L

        /** Without the camera permission the guide comes first and asks for it. */
        fun start(activity: Activity, source: Source) {
            val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            val screen = if (granted) HeartRateActivity::class.java else HeartRateGuidActivity::class.java
            activity.startActivity(Intent(activity, screen).putExtra("extra_key_from", source))
        }

        /** Opens the camera with the torch; measuring starts a second later. */
        fun startMeasure(activity: HeartRateActivity) {
            activity.camera.open { data, width, height, time ->
                if (!activity.analyzer.addFrame(data, width, height, time)) activity.binding.tvTip.setText(R.string.App_HR_CoverCamera)
            }
            activity.lifecycleScope.launch { activity.startHeartRateAfterDelay() }
        }
    }
}
