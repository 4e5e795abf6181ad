/*
 * When the export LiveData emits the written CSV file, clears the view model's exportData flag,
 * exposes the file through the app's FileProvider authority and opens a share chooser titled with
 * the export string.
 */
package fileexport

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import com.appsinnova.android.bloodsugardiary.R
import com.obvivex.ui.fragment.home.MeFragment
import java.io.File

/** The export is written: the loading dialog closes and the CSV file is offered to share. */
class ExportResultObserver(private val fragment: MeFragment, @Suppress("unused") private val kind: Int) : Observer<File> {
    override fun onChanged(value: File) {
        fragment.viewModel.exportData.value = false
        // A detached fragment stops here after the flag is cleared, so no share sheet opens.
        val context = fragment.context ?: return
        val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", value)
        val send = Intent(Intent.ACTION_SEND).setType("text/csv").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivity(Intent.createChooser(send, fragment.getString(R.string.App_Export)))
    }
}
