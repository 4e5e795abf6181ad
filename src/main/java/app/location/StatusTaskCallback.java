/*
 * Binder callback that completes a task from the Status a service returns.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusTaskCallback extends IStatusCallback.Stub {
    public final TaskCompletionSource source;

    public StatusTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        // Success sets a null result; any other status fails the task with an ApiException.
        TaskUtil.setResultOrApiException(status, null, this.source);
    }
}
