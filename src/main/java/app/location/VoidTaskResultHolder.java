/*
 * Completes a Void task from a result that is itself a Status: a success status sets null, and any
 * other status fails the task with an ApiException.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class VoidTaskResultHolder implements BaseImplementation.ResultHolder {
    public final TaskCompletionSource<Void> source;

    public VoidTaskResultHolder(TaskCompletionSource<Void> taskCompletionSource) {
        // A null task source is rejected at construction with NullPointerException("null
        // reference").
        Objects.requireNonNull(taskCompletionSource, "null reference");
        this.source = taskCompletionSource;
    }

    @Override
    public final void setResult(Object obj) {
        // The result must be a Status, or this cast throws ClassCastException.
        TaskUtil.setResultOrApiException((Status) obj, null, this.source);
    }

    /** A call that failed before any result came. */
    @Override
    public final void setFailedResult(Status status) {
        // Failures take the same path as setResult.
        TaskUtil.setResultOrApiException(status, null, this.source);
    }
}
