/*
 * Shows one block of legal text in a padded TextView built in code. The same flag picks both the
 * screen title and the text, and a missing extra means the privacy policy.
 */
package com.obvivex.ui.activity.settings

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.appsinnova.android.bloodsugardiary.R

/** The privacy policy, or the terms of use when "intent_is_privacy" is false. */
class PrivacyTermsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val privacy = intent.getBooleanExtra("intent_is_privacy", true)
        setTitle(if (privacy) R.string.App_privacy else R.string.App_terms)
        setContentView(TextView(this).apply {
            // 16 dp converted to pixels for the screen's density.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            setText(if (privacy) R.string.App_privacy_content else R.string.App_terms_content)
        })
    }
}
