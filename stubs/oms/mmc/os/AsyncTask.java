// Stand-in for the maker's AsyncTask (not served): runs doInBackground on a background thread and the
// other steps on the main thread, like the framework's AsyncTask.
package oms.mmc.os;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask<Params, Progress, Result> {

    /**
     * Tasks run in parallel on this shared pool; Android's AsyncTask.execute runs them one at a
     * time.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final AtomicBoolean cancelled = new AtomicBoolean();
    private volatile boolean started;

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled() {
    }

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        if (started) {
            throw new IllegalStateException("task already executed");
        }
        started = true;
        onPreExecute();
        EXECUTOR.execute(() -> {
            final Result result = doInBackground(params);
            MAIN.post(() -> {
                if (cancelled.get()) {
                    onCancelled();
                } else {
                    onPostExecute(result);
                }
            });
        });
        return this;
    }

    @SafeVarargs
    protected final void publishProgress(final Progress... values) {
        if (!cancelled.get()) {
            MAIN.post(() -> onProgressUpdate(values));
        }
    }

    /**
     * mayInterruptIfRunning is ignored, so a running doInBackground is never interrupted, unlike
     * Android's AsyncTask.
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        return cancelled.compareAndSet(false, true);
    }

    public boolean isCancelled() {
        return cancelled.get();
    }
}
