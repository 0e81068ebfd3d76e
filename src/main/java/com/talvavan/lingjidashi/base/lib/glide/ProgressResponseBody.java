/*
 * Wraps an OkHttp response body so that reading it reports download percent. The listener is the
 * one stored in ProgressInterceptor.LISTENER_MAP under the request URL.
 */
package com.talvavan.lingjidashi.base.lib.glide;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    // 实际的待包装响应体
    private ResponseBody responseBody;
    // 进度回调接口
    private ProgressListener progressListener;
    // BufferedSource 是 okio 库中的输入流，这里就当作inputStream来使用
    private BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody responseBody) {
        this.responseBody = responseBody;
        // Looked up once here; if no listener is stored for the URL, reads go on with no progress
        // reports.
        progressListener = ProgressInterceptor.LISTENER_MAP.get(url);
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Created once and cached, so every read shares one wrapped source and one running byte
        // count.
        if (bufferedSource == null) {
            //包装完成BufferedSource
            bufferedSource = Okio.buffer(new ProgressForwardingSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private class ProgressForwardingSource extends ForwardingSource {
        // 当前读取字节数
        long totalBytesRead = 0L;
        int lastPercent;

        ProgressForwardingSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            // read()每次调用会返回当前读取的字节数（已读
            long bytesRead = super.read(sink, byteCount);
            // 获取全部的字节数
            long fullLength = responseBody.contentLength();
            if (bytesRead == -1) { // this source is exhausted
                // At end of stream the count is set to the full length, so the last computed
                // percent is 100.
                totalBytesRead = fullLength;
            } else {
                totalBytesRead += bytesRead;
            }
            // Example: 512 of 2048 bytes read gives (int)(100f * 512 / 2048) = 25.
            int percent = (int) (100f * totalBytesRead / fullLength);

            // Reports only when the percent changes; since lastPercent starts at 0, a first 0% is
            // not reported.
            if (progressListener != null && percent != lastPercent) {
                progressListener.onProgress(percent == 100, percent);
            }

            // 读取完毕后释放进度回调
            if (progressListener != null && totalBytesRead == fullLength) {
                progressListener = null;
            }

            // 上一次更新进度的百分比
            lastPercent = percent;

            return bytesRead;
        }

    }
}
