// Stand-in for the result Play services' location service reports to a fused-location callback.
package playservices;

import com.google.android.gms.common.api.Status;

public final class FusedLocationResult {
    public final Status status;

    public FusedLocationResult(Status status) {
        this.status = status;
    }
}
