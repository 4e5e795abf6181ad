/*
 * Turns a location-settings result into the outcome of a Task. Success yields a
 * LocationSettingsResponse wrapping the result. A failed status that has a resolution yields a
 * ResolvableApiException the caller can resolve, and any other failure yields an ApiException.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationSettingsResultHolder implements BaseImplementation.ResultHolder {
    public final TaskCompletionSource<LocationSettingsResponse> source;

    public LocationSettingsResultHolder(TaskCompletionSource<LocationSettingsResponse> taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    @Override
    public final void setResult(Object obj) {
        // The result must be a LocationSettingsResult, or this cast throws ClassCastException.
        LocationSettingsResult locationSettingsResult = (LocationSettingsResult) obj;
        Status status = locationSettingsResult.getStatus();
        if (status.isSuccess()) {
            this.source.setResult(new LocationSettingsResponse(locationSettingsResult));
        } else if (status.hasResolution()) {
            this.source.setException(new ResolvableApiException(status));
        } else {
            this.source.setException(new ApiException(status));
        }
    }

    /** A call that failed before any result came. */
    @Override
    public final void setFailedResult(Status status) {
        // This path always gives a plain ApiException, even if the status has a resolution;
        // setException throws if the task is already complete.
        this.source.setException(new ApiException(status));
    }
}
