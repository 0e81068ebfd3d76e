/*
 * Runs one HTTP request in the background and reports start, progress, failure and success to a
 * DownloadCallback through publishProgress, which lands in onProgressUpdate. doInBackground reads
 * the request, an optional save path and a resume flag. executeRequest sends the request with
 * retries, and handleResponse routes the body to either the file handler or the entity handler.
 * Those handlers call back onProgress, which throttles updates by the callback's minimum interval.
 * executeRequest checks isTaskCancelled before sending and before handling the response.
 */
package oms.mmc.http;

import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import oms.mmc.os.AsyncTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

public class DownloadTask<T> extends AsyncTask<Object, Object, Object>
        implements HttpCallbacks.ProgressListener {
    /**
     * Event keys placed first in each publishProgress call, so onProgressUpdate can switch on
     * them. FAILURE and SUCCESS are also passed as the integer code given to onFailure in
     * doInBackground and handleResponse.
     */
    private static final int START = 1;
    private static final int PROGRESS = 2;
    private static final int FAILURE = 3;
    private static final int SUCCESS = 4;
    private final AbstractHttpClient client;
    private final HttpContext context;
    private final DownloadCallback<T> callback;
    private final HttpCallbacks.EntityHandler entityHandler = new HttpCallbacks.EntityHandler();
    private final HttpCallbacks.FileHandler fileHandler = new HttpCallbacks.FileHandler();
    /**
     * Counts failed attempts for this task; it is pre-incremented before each retry query, so the
     * handler sees 1 on the first failure.
     */
    private int retryCount = 0;
    /**
     * Uptime of the last published progress event, used by onProgress for throttling.
     */
    private long lastProgressTime;
    private String url;
    /**
     * 文件保存在本地的位置
     */
    private String filePath = null;
    /**
     * 是否需要断点续传，前提是服务器和本地都要支持
     */
    private boolean resume = false;

    public DownloadTask(AbstractHttpClient client, HttpContext context, DownloadCallback<T> callback, String url) {
        this.client = client;
        this.context = context;
        this.callback = callback;
        this.url = url;
    }

    private void executeRequest(HttpUriRequest request) throws IOException {
        if (resume && filePath != null) {
            File pathFile = new File(filePath);
            long fileLength = pathFile.isFile() && pathFile.exists() ? pathFile.length() : 0;
            // Only with resume on and an existing non-empty file does the request ask for the
            // rest; a 1024-byte file sends RANGE bytes=1024-.
            if (fileLength > 0) {
                request.setHeader("RANGE", "bytes=" + fileLength + "-");
            }
        }
        // The loop ends when a send completes or is skipped as cancelled, when an unknown host or
        // timeout is reported with code 0 or 1, or when the client's retry handler declines. Other
        // exceptions, including NullPointerException, are wrapped as IOException so the handler
        // can judge them.
        boolean retry = true;
        IOException cause = null;
        HttpRequestRetryHandler retryHandler = client.getHttpRequestRetryHandler();
        while (retry) {
            try {
                //在开始之前判断是不是已经取消
                if (!isTaskCancelled()) {
                    HttpResponse response = client.execute(request, context);
                    if (!isTaskCancelled()) {
                        handleResponse(response);
                    }
                }
                // Also returns when cancelled, without publishing failure or success.
                return;
            } catch (UnknownHostException e) {
                //域名不存在，多半是网断了
                publishProgress(FAILURE, e, 0, "网络异常,请检查您的网络是否连接");
                return;
            } catch (SocketTimeoutException e) {
                //连接超时，也是网络情况不好导致的异常
                publishProgress(FAILURE, e, 1, "连接超时,请稍候再尝试!");
                return;
            } catch (IOException e) {
                cause = e;
                retry = retryHandler.retryRequest(cause, ++retryCount, context);
            } catch (NullPointerException e) {
                //HttpClient内部的空指针异常按IO异常处理
                cause = new IOException("NPE in HttpClient" + e.getMessage());
                retry = retryHandler.retryRequest(cause, ++retryCount, context);
            } catch (Exception e) {
                cause = new IOException("Exception" + e.getMessage());
                retry = retryHandler.retryRequest(cause, ++retryCount, context);
            }
        }
        // The loop only exits here after the handler refuses a retry, and each refusal sets cause.
        // doInBackground reports the thrown cause as FAILURE with code 3.
        if (cause != null) {
            throw cause;
        } else {
            throw new IOException("未知网络错误");
        }
    }

    /**
     * Only flags the file handler; isCancelled reads the same flag back.
     */
    public void cancel() {
        fileHandler.setCancelled(true);
    }

    public boolean isCancelled() {
        return fileHandler.isCancelled();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // values[0] is the event key. FAILURE carries a throwable, code and message, SUCCESS
        // carries the body, and PROGRESS carries completed and total counts.
        int key = Integer.valueOf(String.valueOf(values[0]));
        switch (key) {
            case START:
                if (callback != null) {
                    callback.onStart();
                }
                break;
            case FAILURE:
                if (callback != null) {
                    callback.onFailure((Throwable) values[1], (Integer) values[2], (String) values[3]);
                    // onFinish follows only success or failure, never START or PROGRESS.
                    callback.onFinish();
                }
                break;
            case SUCCESS:
                if (callback != null) {
                    @SuppressWarnings("unchecked") T response = (T) values[1];
                    callback.onSuccess(response);
                    callback.onFinish();
                }
                break;
            case PROGRESS:
                if (callback != null) {
                    callback.onProgress(Long.valueOf(String.valueOf(values[1])),
                            Long.valueOf(String.valueOf(values[2])));
                }
                break;
        }
        super.onProgressUpdate(values);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Expects request, save path and resume flag. With any other count, no path is set, so the
        // body goes to the entity handler without resume; params[0] is still cast as the request.
        if (params != null && params.length == 3) {
            filePath = String.valueOf(params[1]);
            resume = (Boolean) params[2];
        }
        try {
            // START is published before the first attempt, so onStart precedes every other
            // callback from this task.
            publishProgress(START);
            executeRequest((HttpUriRequest) params[0]);
        } catch (IOException e) {
            publishProgress(FAILURE, e, FAILURE, "网络请求失败，请稍候再试!");
        }
        return null;
    }

    private void handleResponse(HttpResponse response) {
        StatusLine status = response.getStatusLine();
        // Any status of 300 or above is a failure. The error body is consumed before reporting,
        // and a 416 while resuming adds a hint that the file may already be complete.
        if (status.getStatusCode() >= 300) {
            String errMessage = "response status error code:" + status.getStatusCode();
            if (status.getStatusCode() == HttpStatus.SC_REQUESTED_RANGE_NOT_SATISFIABLE && resume) {
                errMessage += " \n maybe you have download complete.";
            }
            HttpEntity errEntity = response.getEntity();
            if (errEntity != null) {
                try {
                    errEntity.consumeContent();
                } catch (IOException ignored) {
                }
            }
            publishProgress(FAILURE, new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()),
                    status.getStatusCode(), errMessage);
        } else {
            try {
                HttpEntity entity = response.getEntity();
                Object responseBody = null;
                if (entity != null) {
                    // Throttled progress is measured from the moment the body starts being read.
                    lastProgressTime = SystemClock.uptimeMillis();
                    // A save path sends the body to the file handler, which applies the resume
                    // flag; otherwise the entity handler reads it with the url.
                    if (filePath != null) {
                        responseBody = fileHandler.handle(entity, this, filePath, resume);
                    } else {
                        responseBody = entityHandler.handle(entity, this, url);
                    }
                }
                // A response with no entity still reports SUCCESS, with a null body.
                publishProgress(SUCCESS, responseBody);
            } catch (IOException e) {
                // Read errors while handling the body are reported with code SUCCESS (4) and the
                // exception's message.
                publishProgress(FAILURE, e, SUCCESS, e.getMessage());
            }
        }
    }

    /**
     * 下载进度回调，forceUpdate为false时按回调给出的最小间隔发布进度。
     */
    @Override
    public void onProgress(long completed, long total, boolean forceUpdate) {
        // Nothing is published when there is no callback or its progress is disabled.
        if (callback != null && callback.isProgressEnabled()) {
            if (forceUpdate) {
                publishProgress(PROGRESS, completed, total);
            } else {
                long currentTime = SystemClock.uptimeMillis();
                // Example: with a 500 ms minimum and the last update at 1000, a call at 1300 is
                // dropped, while one at 1500 is published and becomes the new reference time.
                if (currentTime - lastProgressTime >= callback.getMinInterval()) {
                    lastProgressTime = currentTime;
                    publishProgress(PROGRESS, completed, total);
                }
            }
        }
    }
}
