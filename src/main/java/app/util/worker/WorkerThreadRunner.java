/*
 * Runs a WorkerTask and returns its value; meant for worker threads.
 */
package app.util.worker;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerThreadRunner {
    <T> T run(WorkerTask<T> workerTask);

    public interface WorkerTask<T> {
        T execute();
    }

}
