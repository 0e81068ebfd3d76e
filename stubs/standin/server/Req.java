// Stand-in backend (not the real service): one parsed HTTP request as the stand-in server sees it,
// with query and form/multipart/JSON fields merged into one parameter map.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Req {
    public final String method;
    /** Path without query, e.g. /v1/login/app. */
    public final String path;
    public final String query;
    /** Host the app meant (X-Original-Host, else Host), lower case, without port. */
    public final String host;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Names of uploaded files (multipart parts that carry a filename). */
    public final List<String> files = new ArrayList<>();
    /** Those files as sent: their bytes and their part's Content-Type, in the same order. */
    public final List<StandInServer.Raw> fileData = new ArrayList<>();
    public byte[] body = new byte[0];
    /** Filled in by the router for prefix routes: the rest of the path after the prefix. */
    public String tail = "";

    Req(String method, String target, Map<String, String> headers) {
        this.method = method.toUpperCase(Locale.ROOT);
        int q = target.indexOf('?');
        String p = q < 0 ? target : target.substring(0, q);
        if (p.startsWith("http://") || p.startsWith("https://")) {
            int s = p.indexOf('/', p.indexOf("//") + 2);
            p = s < 0 ? "/" : p.substring(s);
        }
        this.path = p.isEmpty() ? "/" : p;
        this.query = q < 0 ? "" : target.substring(q + 1);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            this.headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
        }
        String h = header("x-original-host");
        if (h == null) h = header("host");
        if (h == null) h = "";
        h = h.toLowerCase(Locale.ROOT);
        int colon = h.indexOf(':');
        this.host = colon < 0 ? h : h.substring(0, colon);
        parseForm(query);
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    /** A parameter, or null when absent. */
    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public int intParam(String name, int def) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Required parameter: a missing or empty value ends the request with code 400. */
    public String need(String name) {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(400, "缺少参数 " + name);
        }
        return v.trim();
    }

    /** The session token the app sent: param token, header token, or an Authorization header. */
    public String token() {
        String t = params.get("token");
        if (t == null || t.isEmpty()) t = header("token");
        if (t == null || t.isEmpty()) t = header("access-token");
        if (t == null || t.isEmpty()) {
            String a = header("authorization");
            if (a != null) t = a.startsWith("Bearer ") ? a.substring(7) : a;
        }
        return t == null || t.isEmpty() ? null : t.trim();
    }

    void parseBody(byte[] bytes) {
        this.body = bytes;
        if (bytes.length == 0) return;
        String type = header("content-type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            parseMultipart(bytes, type);
        } else if (type.contains("json")) {
            try {
                JsonElement el = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
                if (el.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : ((JsonObject) el).entrySet()) {
                        JsonElement v = e.getValue();
                        if (!v.isJsonNull()) params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: leave the body unparsed
            }
        } else {
            parseForm(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(k, v);
        }
    }

    private void parseMultipart(byte[] bytes, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        String all = new String(bytes, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String lower = head.toLowerCase(Locale.ROOT);
            int n = lower.indexOf("name=\"");
            if (n < 0) continue;
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            int f = lower.indexOf("filename=\"");
            if (f >= 0) {
                String fileName = head.substring(f + 10, head.indexOf('"', f + 10));
                files.add(fileName.isEmpty() ? name : fileName);
                int t = lower.indexOf("content-type:");
                fileData.add(new StandInServer.Raw(content.getBytes(StandardCharsets.ISO_8859_1),
                        t < 0 ? "application/octet-stream" : head.substring(t + 13).split("\r\n")[0].trim()));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    @Override
    public String toString() {
        return method + " " + host + path + (query.isEmpty() ? "" : "?" + query);
    }

    /** A refusal the handler gives: the envelope carries code and msg, HTTP status stays 200. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
