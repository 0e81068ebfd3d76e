/*
 * Holds a device's identifying and environment values as public fields and turns them into a
 * JSONObject, leaving out any string field that is null or empty.
 */
package app.resource;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    public String pluginId;
    public String udid;
    public String deviceId;
    public String umid;
    public String deviceToken;
    public String version;
    public String module;
    public String language;
    public String area;
    public String system;
    public int platform;
    public String channel;
    public String timezone;
    public String netStatus;
    public String extra;
    public String ipAddress;

    /**
     * Returns null instead of throwing if the JSON library raises JSONException while adding a
     * value. A null d is not checked and fails with a NullPointerException on the first field
     * read.
     */
    public static JSONObject toJson(DeviceInfo d) {
        try {
            JSONObject json = new JSONObject();

            putIfNotEmpty(json, "pluginid", d.pluginId);
            putIfNotEmpty(json, "udid", d.udid);
            putIfNotEmpty(json, "deviceid", d.deviceId);
            putIfNotEmpty(json, "umid", d.umid);
            putIfNotEmpty(json, "devicetoken", d.deviceToken);
            putIfNotEmpty(json, "version;", d.version);
            putIfNotEmpty(json, "module;", d.module);
            putIfNotEmpty(json, "language;", d.language);
            putIfNotEmpty(json, "area;", d.area);
            putIfNotEmpty(json, "system;", d.system);
            // platform is an int, so its string form is never empty and this key is always
            // written; a platform of 0 becomes "0".
            putIfNotEmpty(json, "platform;", String.valueOf(d.platform));
            putIfNotEmpty(json, "channel;", d.channel);
            putIfNotEmpty(json, "timezone;", d.timezone);
            putIfNotEmpty(json, "netstatus;", d.netStatus);
            putIfNotEmpty(json, "extra;", d.extra);
            putIfNotEmpty(json, "ipAddress;", d.ipAddress);

            return json;
        } catch (JSONException e1) {
            e1.printStackTrace();
            return null;
        }
    }

    /**
     * Adds the pair only when the object is non-null and both strings are non-empty, so absent
     * fields are left out rather than written as empty strings; an empty channel, for example,
     * produces no channel key at all.
     */
    private static void putIfNotEmpty(JSONObject json, String key, String value) throws JSONException {
        if (json == null) {
            return;
        } else if (TextUtils.isEmpty(key)) {
            return;
        } else if (TextUtils.isEmpty(value)) {
            return;
        } else {
            json.put(key, value);
        }
    }
}
