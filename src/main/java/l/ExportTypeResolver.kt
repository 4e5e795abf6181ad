package l

import com.obvivex.ui.fragment.home.ExportType

/** The table an export type reads: 0 blood pressure, 1 heart rate, 2 blood sugar, -1 none. */
object ExportTypeResolver {
    fun resolve(exportType: Int): Int = when (ExportType.values().getOrNull(exportType)) {
        ExportType.BLOOD_PRESSURE -> 0
        ExportType.HEART_RATE -> 1
        ExportType.BLOOD_SUGAR -> 2
        null -> -1
    }
}
