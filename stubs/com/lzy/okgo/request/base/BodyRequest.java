// Stand-in for OkGo's BodyRequest (OkGo is not served): a request with a body: the JSON or text set with
// upJson/upString (params then go into the URL query), else a form of the params, multipart when there
// are files or isMultipart(true) was set.
package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Params go into the URL query whenever a JSON or text body is set here, while OkGo appends them
 * only after isSpliceUrl(true).
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final long serialVersionUID = 1L;

    protected transient MediaType mediaType;
    protected String content;
    protected boolean isMultipart;

    public BodyRequest(String url) {
        super(url);
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    public R upJson(String json) {
        this.content = json;
        this.mediaType = HttpParams.MEDIA_TYPE_JSON;
        return (R) this;
    }

    public R upString(String string) {
        return upString(string, HttpParams.MEDIA_TYPE_PLAIN);
    }

    public R upString(String string, MediaType mediaType) {
        this.content = string;
        this.mediaType = mediaType;
        return (R) this;
    }

    @Override
    public okhttp3.Request generateRequest() {
        okhttp3.Request request = super.generateRequest();
        if (content != null && !params.urlParamsMap.isEmpty()) {
            request = request.newBuilder().url(urlWithParams(url, params)).build();
        }
        return request;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (content != null) {
            return RequestBody.create(mediaType, content);
        }
        if (!params.fileParamsMap.isEmpty() || isMultipart) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    builder.addFormDataPart(e.getKey(), value);
                }
            }
            for (Map.Entry<String, List<HttpParams.FileWrapper>> e : params.fileParamsMap.entrySet()) {
                for (HttpParams.FileWrapper file : e.getValue()) {
                    builder.addFormDataPart(e.getKey(), file.fileName, RequestBody.create(file.contentType, file.file));
                }
            }
            // With no parts this stub sends an empty body, whereas OkGo builds the multipart body
            // anyway and OkHttp refuses a multipart body with no parts.
            if (params.urlParamsMap.isEmpty() && params.fileParamsMap.isEmpty()) {
                return RequestBody.create(null, new byte[0]);
            }
            return builder.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                form.add(e.getKey(), value);
            }
        }
        return form.build();
    }
}
