/*
 * Runs a source's one-time initialization and queues load callbacks that arrive while it is in
 * progress. request either answers at once when ready, or queues the callback and starts init
 * unless one is already running; finish records the outcome and drains the queue, giving each
 * waiting callback success or the same failure result. After a failure, the next request starts
 * init again.
 */
package app.ads2;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentLinkedQueue;

import report.AdLog2;
import loader.LoadCallback;
import loader.LoadResult;

public abstract class QueuedAdSource implements AdSource {

    // 1 未初始化，2 初始化中，3 初始化成功，4 初始化失败
    public volatile int state = 1;
    /**
     * Callbacks wait here until finish drains them; finish is not synchronized, so a concurrent
     * queue is used.
     */
    public final ConcurrentLinkedQueue<LoadCallback> pending = new ConcurrentLinkedQueue<>();

    @Override
    public final boolean isReady() {
        return state == 3;
    }

    @Override
    public final void setReady() {
        state = 3;
    }

    @Override
    public final synchronized void request(LoadCallback callback) {
        if (isReady()) {
            callback.onSuccess(getState());
            return;
        }

        pending.add(callback);
        // State 2 means init is under way, so later callers only wait in the queue.
        if (state != 2) {
            state = 2;
            try {
                init(new LoadCallback() {
                    @Override
                    public void onSuccess(int type) {
                        finishAsReady(QueuedAdSource.this);
                        AdLog2.logResult(type, true);
                    }

                    @Override
                    public void onFailure(int type, @NonNull LoadResult result) {
                        finish(false, result);
                        AdLog2.logResult(type, false);
                    }
                });
            } catch (Throwable th) {
                // A synchronous throw from init becomes a failure, so queued callbacks are still
                // answered.
                th.printStackTrace();
                AdLog2.logResult(getState(), false);
                finish(false, LoadResult.withMessage(
                        getState() + " init fail:" + th.getMessage()));
            }
        }
    }

    public abstract void init(@NonNull LoadCallback callback);

    public final void finish(boolean success, LoadResult result) {
        if (success) {
            state = 3;
        } else {
            state = 4;
        }

        // Replaced so that onFailure never receives a null result.
        if (result == null) {
            result = LoadResult.withMessage("");
        }

        // 通知初始化call结束
        for (; ; ) {
            LoadCallback callback = pending.poll();
            if (callback == null) {
                break;
            }

            if (success) {
                callback.onSuccess(getState());
            } else {
                callback.onFailure(getState(), result);
            }
        }
    }

    public static void finishAsReady(QueuedAdSource source) {
        source.finish(true, null);
    }

}
