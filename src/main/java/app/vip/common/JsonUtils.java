package app.vip.common;

import e.e.a.f_2;
import e.e.a.l;
import e.e.a.q;

public class JsonUtils {

    public static f_2 gson;

    public static l parseJson(String json) {
        return q.a(json);
    }

    /**
     * Created on the first call and then shared by every caller.
     */
    public static f_2 getGson() {
        if (gson == null) {
            gson = new f_2();
        }
        return gson;
    }
}
