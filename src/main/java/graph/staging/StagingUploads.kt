package graph.staging

import android.content.ContentResolver
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import app.dispatch.AccessToken
import app.dispatch.FacebookException
import app.dispatch.GraphRequest
import app.dispatch.HttpMethod
import java.io.File

fun createStagingRequest(
    accessToken: AccessToken?,
    sourceUri: Uri,
    callback: GraphRequest.Callback
): GraphRequest {
    val method = HttpMethod.POST


    val path = sourceUri.path
    if (ContentResolver.SCHEME_FILE.equals(sourceUri.scheme, ignoreCase = true) && path != null) {
        val pfd: ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
        val attachment = GraphRequest.Attachment(pfd)
        // The Bundle is sized for the single attachment entry it holds.
        val parameters = Bundle(1)
        parameters.putParcelable("file", attachment)
        return GraphRequest(
            accessToken,
            "me/staging_resources", parameters, method, callback)
    } else if (ContentResolver.SCHEME_CONTENT.equals(sourceUri.scheme, ignoreCase = true)) {
        val attachment = GraphRequest.Attachment(sourceUri)
        val parameters = Bundle(1)
        parameters.putParcelable("file", attachment)
        return GraphRequest(
            accessToken,
            "me/staging_resources", parameters, method, callback)
    } else {
        throw FacebookException("The image Uri must be either a file:// or content:// Uri")
    }
}
