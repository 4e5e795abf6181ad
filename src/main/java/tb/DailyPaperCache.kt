package tb

import android.graphics.Bitmap
import java.lang.ref.WeakReference

/** The last rendered daily report, shown by the daily-report card. */
object DailyPaperCache {
    var bitmapRef: WeakReference<Bitmap>? = null
    var reportType: Int = 0
}
