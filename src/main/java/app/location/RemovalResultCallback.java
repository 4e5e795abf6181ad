/*
 * Completes a listener-removal task from the service's reply: true on success, an exception for a
 * null or non-success status.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import playservices.FusedLocationCallback;
import playservices.FusedLocationResult;

public final class RemovalResultCallback extends FusedLocationCallback {
    public final TaskCompletionSource source;

    @Override
    public final void onResult(FusedLocationResult result) throws RemoteException {
        Status status = result.status;
        // A missing status is treated as an internal error, never as success.
        if (status == null) {
            this.source.trySetException(new ApiException(new Status(CommonStatusCodes.INTERNAL_ERROR, "Got null status from location service")));
            return;
        }
        // Only SUCCESS counts; any other code becomes an ApiException.
        if (status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            // setResult, unlike the trySet calls, throws IllegalStateException if the task is
            // already complete.
            this.source.setResult(Boolean.TRUE);
            return;
        }
        // Converts the non-success status into an exception that fails the task.
        this.source.trySetException(ApiExceptionUtil.fromStatus(status));
    }

    public RemovalResultCallback(TaskCompletionSource taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    /**
     * Holds no listener, so there is nothing to release on teardown.
     */
    @Override
    public final void onTeardown() {
    }
}
