/*
 * Explains why the heart-rate measurement needs the camera. Its start button shows the camera
 * explanation through PermissionGuard and asks for the camera permission right away. The answer
 * goes to a CameraPermissionResultListener, built with false and this activity, as onAllowed or
 * onRejected.
 */
package com.obvivex.ui.activity.heartrate

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.databinding.ActivityHeartRateGuidBinding
import guard.PermissionGuard
import permission.CameraPermissionCallback

/** Tells why the camera is needed before the first measurement, then asks for it. */
class HeartRateGuidActivity : AppCompatActivity() {

    lateinit var binding: ActivityHeartRateGuidBinding
    private val callback: CameraPermissionCallback = CameraPermissionResultListener(false, this)

    private val cameraRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val neverAsk = !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
        if (granted) callback.onAllowed(neverAsk) else callback.onRejected(neverAsk)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHeartRateGuidBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnStart.setOnClickListener {
            PermissionGuard.show(this, R.string.App_HR_CameraPermission)
            cameraRequest.launch(Manifest.permission.CAMERA)
        }
    }
}
