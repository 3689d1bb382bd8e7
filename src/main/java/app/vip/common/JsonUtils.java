/*
 * Static JSON helpers: parseJson wraps Gson's JsonParser, and getGson hands out one Gson built on
 * first use and shared by every caller.
 */
package app.vip.common;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class JsonUtils {

    public static Gson gson;

    public static JsonElement parseJson(String json) {
        return JsonParser.parseString(json);
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
