package gd

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/** Shares a rendered card: saves it as a PNG in the cache and builds the share sheet for it. */
object ShareUtil {
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String): Uri {
        val file = File(File(context.cacheDir, "share").apply { mkdirs() }, fileName)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }

    fun getShareIntent(context: Context, uri: Uri): Intent = Intent.createChooser(
        Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), null
    )
}
