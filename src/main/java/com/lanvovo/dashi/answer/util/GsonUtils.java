/*
 * Provides one shared Gson, built once when a holder class is first loaded, with lenient readers
 * for boxed numbers and a reader for TextMsg. The fromJson overloads wrap parsing so that
 * malformed JSON yields null after the stack trace is printed, and toJson writes null fields
 * explicitly. Callers go through getInstance and then use either these helpers or getGson
 * directly.
 */
package com.lanvovo.dashi.answer.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.answer.chat.model.response.msg.TextMsg;

import java.lang.reflect.Type;

public class GsonUtils {

    private GsonUtils() {
    }

    /**
     * The JVM loads this nested holder on the first getInstance call, so the instance is created
     * lazily and exactly once under class-initialisation locking.
     */
    private static final class InstanceHolder {
        private static final GsonUtils INSTANCE = new GsonUtils();
    }

    public static GsonUtils getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Assigned by the instance initializer below, which runs as part of the private constructor,
     * and never reassigned.
     */
    private Gson gson;

    {
        // Numbers that cannot be read fall back to -1; TextMsg accepts an object or a plain string
        gson = new GsonBuilder()
                .registerTypeAdapter(Integer.class, (JsonDeserializer<Integer>) (json, typeOfT, context) -> {
                    try {
                        // For example, "12" still parses to 12, while "abc" or an object throws
                        // and becomes -1; the readers are registered for the boxed types only, so
                        // primitive int fields use Gson's default reading.
                        return json.getAsInt();
                    } catch (Exception e) {
                        return -1;
                    }
                })
                .registerTypeAdapter(Long.class, (JsonDeserializer<Long>) (json, typeOfT, context) -> {
                    try {
                        // Same fallback as for Integer, with -1L for any value that getAsLong
                        // cannot read.
                        return json.getAsLong();
                    } catch (Exception e) {
                        return -1L;
                    }
                })
                .registerTypeAdapter(Float.class, (JsonDeserializer<Float>) (json, typeOfT, context) -> {
                    try {
                        // Same fallback, with -1F for a value that getAsFloat cannot read.
                        return json.getAsFloat();
                    } catch (Exception e) {
                        return -1F;
                    }
                })
                .registerTypeAdapter(Double.class, (JsonDeserializer<Double>) (json, typeOfT, context) -> {
                    try {
                        // Same fallback, with -1D for a value that getAsDouble cannot read.
                        return json.getAsDouble();
                    } catch (Exception e) {
                        return -1D;
                    }
                })
                .registerTypeAdapter(TextMsg.class, new JsonDeserializer<TextMsg>() {
                    @Override
                    public TextMsg deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        // The object form reads the "content" key, which may be missing or null;
                        // every other field of the object is ignored.
                        if (json.isJsonObject()){
                            TextMsg textMsg = new TextMsg();
                            JsonElement contentElement = json.getAsJsonObject().get("content");
                            // For example, {"content":"hi","x":1} gives content "hi", while {} and
                            // {"content":null} both give null content.
                            textMsg.setContent(contentElement == null || contentElement.isJsonNull() ? null : contentElement.getAsString());
                            return textMsg;
                        }else if (json.isJsonPrimitive()){
                            // A primitive becomes the content as text, so "hi" stays "hi" and the
                            // number 42 becomes "42".
                            String content = json.getAsString();
                            return new TextMsg(content);
                        }
                        // An array reaches this branch and yields null.
                        return null;
                    }
                })
                .serializeNulls()
                .create();
    }

    public Gson getGson() {
        return gson;
    }

    public <T> T fromJson(String s, Class<T> c) {
        try {
            // Only JsonSyntaxException is caught, and any other exception from Gson still
            // propagates; a null input string yields null.
            return gson.fromJson(s, c);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T> T fromJson(String s, Type type) {
        try {
            // This overload takes a Type for generic targets and follows the same
            // null-on-syntax-error rule.
            return gson.fromJson(s, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T> T fromJson(String s, TypeToken<T> typeToken) {
        try {
            // The token's Type is passed through so that generic type arguments are kept despite
            // erasure.
            return gson.fromJson(s, typeToken.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String toJson(Object o) {
        // Writes with the shared gson, so null fields appear in the output; exceptions are not
        // caught here.
        return gson.toJson(o);
    }
}
