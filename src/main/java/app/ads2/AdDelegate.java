/*
 * Base for ad classes that forward lifecycle reports to an AdCallback. Each report method checks
 * that a callback is set and then calls one callback method, so subclasses can report without
 * their own null checks.
 */
package app.ads2;

import androidx.annotation.Nullable;

import aditem.AdItem;

public abstract class AdDelegate<T> {

    /**
     * Public and mutable; while it is null, every report is dropped.
     */
    public AdCallback delegate;

    public AdDelegate(AdCallback delegate) {
        this.delegate = delegate;
    }

    public final void reportProgress(double progress) {
        if (delegate != null) {
            delegate.onProgress(progress);
        }
    }

    public final void reportStart() {
        if (delegate != null) {
            delegate.onStart();
        }
    }

    public final void reportResume() {
        if (delegate != null) {
            delegate.onResume();
        }
    }

    public final void reportStatus(int state) {
        if (delegate != null) {
            delegate.onStateChange(state);
        }
    }

    public final void reportFailure(int type, int prevState, String errMsg) {
        if (delegate != null) {
            delegate.onFailure(type, prevState, errMsg);
        }
    }

    public final void reportFinish() {
        if (delegate != null) {
            delegate.onClose();
        }
    }

    public final void reportExtendedFinish() {
        // instanceof is false for null, so no separate null check is needed; callbacks that only
        // implement AdCallback get nothing here.
        if (delegate instanceof AdFinishCallback) {
            ((AdFinishCallback) delegate).onFinish();
        }
    }

    public final void reportImpression(AdItem item) {
        // A null item is dropped even when a callback is set.
        if (item != null && delegate != null) {
            delegate.onImpression(item);
        }
    }

    public final void reportError(int errorCode, int status, String errMsg) {
        if (delegate != null) {
            delegate.onError(errorCode, status, errMsg);
        }
    }

    public final void reportClick() {
        if (delegate != null) {
            // A click is reported through onComplete, since AdCallback has no click method.
            delegate.onComplete();
        }
    }

    public final void reportClose() {
        if (delegate != null) {
            // Same effect as reportFinish: both end in onClose.
            delegate.onClose();
        }
    }

    public final void reportDisplay(@Nullable AdItem ad) {
        if (delegate != null) {
            delegate.onDisplay(ad);
        }
    }

}
