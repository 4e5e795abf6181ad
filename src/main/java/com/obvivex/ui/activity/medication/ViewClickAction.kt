/*
 * Wraps a TextView as a no-argument function that triggers its click.
 */
package com.obvivex.ui.activity.medication

import android.widget.TextView

class ViewClickAction(private val view: TextView) : () -> Unit {
  override operator fun invoke() {
    view.performClick()
  }
}
