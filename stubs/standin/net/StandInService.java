// Stand-in support (not a library): lets the SDK stand-ins (IM, Zego) reach the services behind them, which the
// stand-in server plays: when the system property "dashi.server" is set, a GET or a form POST to a path of that
// server answers the data of its envelope {code, msg, data} (send: the whole envelope); without the property, or
// when the call fails, it answers null and the stand-in stays within the device.
package standin.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.HttpUrl;

public final class StandInService {

    private StandInService() {
    }

    /** Whether a server stands behind the stand-ins. */
    public static boolean available() {
        return ServerRedirect.server() != null;
    }

    /** GET path?query (values encoded here); the envelope's data, or null. */
    public static JsonElement get(String path, Map<String, String> query) {
        return call("GET", path + "?" + form(query), null);
    }

    /** POST path with the form; the envelope's data, or null. */
    public static JsonElement post(String path, Map<String, String> form) {
        return call("POST", path, form(form));
    }

    /** POST path with the form; the whole envelope {code, msg, data}, or null when the server can't be reached. */
    public static JsonObject send(String path, Map<String, String> form) {
        return envelope("POST", path, form(form));
    }

    private static String form(Map<String, String> values) {
        StringBuilder out = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : values.entrySet()) {
                if (e.getValue() == null) {
                    continue;
                }
                if (out.length() > 0) {
                    out.append('&');
                }
                out.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toString();
    }

    private static JsonElement call(String method, String pathAndQuery, String body) {
        JsonObject envelope = envelope(method, pathAndQuery, body);
        return envelope != null && envelope.get("code").getAsInt() == 200 ? envelope.get("data") : null;
    }

    private static JsonObject envelope(String method, String pathAndQuery, String body) {
        HttpUrl server = ServerRedirect.server();
        if (server == null) {
            return null;
        }
        HttpURLConnection c = null;
        try {
            String base = server.toString();
            c = (HttpURLConnection) new URL(base.substring(0, base.length() - (base.endsWith("/") ? 1 : 0)) + pathAndQuery).openConnection();
            c.setRequestMethod(method);
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (c.getResponseCode() != 200) {
                return null;
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[4096];
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
            }
            return JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }
}
