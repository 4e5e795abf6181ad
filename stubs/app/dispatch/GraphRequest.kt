// Stand-in for the Facebook SDK's Graph API request classes (access token, exception, HTTP method,
// request with its callback and file attachment, request batch and response), which the app's
// copies in app.dispatch and graph.staging name; the Graph API cannot be reached here.
package app.dispatch

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable

class AccessToken(val token: String)

class FacebookException(message: String) : RuntimeException(message)

enum class HttpMethod { GET, POST, DELETE }

class Response(val request: GraphRequest?, val error: String?)

class GraphRequest(
    val accessToken: AccessToken?,
    val graphPath: String,
    val parameters: Bundle,
    val httpMethod: HttpMethod,
    val callback: Callback?,
) : Responses.ResponseCallback {
    interface Callback {
        fun onCompleted(response: Response)
    }

    override fun onResult(response: Response) {
        callback?.onCompleted(response)
    }

    /** A file sent with a request: an open file or a content Uri. */
    class Attachment private constructor(val file: ParcelFileDescriptor?, val uri: Uri?) : Parcelable {
        constructor(file: ParcelFileDescriptor) : this(file, null)
        constructor(uri: Uri) : this(null, uri)

        override fun describeContents() = if (file != null) Parcelable.CONTENTS_FILE_DESCRIPTOR else 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(file, flags)
            dest.writeParcelable(uri, flags)
        }
    }
}

object Responses {
    interface ResponseCallback {
        fun onResult(response: Response)
    }
}

/** A batch of requests; each one is told when the batch completes. */
class RequestHolder(@JvmField val requests: ArrayList<Request> = ArrayList()) {
    interface Request {
        fun process(holder: RequestHolder)
    }
}
