/*
 * Drives HttpClient against the StubServer of the VipTests rule. Each request's body or failure
 * message is appended to answers. The test then checks what the client keeps in PrefsUtils: the
 * session cookie under KEY_COOKIE and the server time under KEY_NOW_TS. It also checks how an
 * unknown path is reported and how a later cookie is merged with the stored ones.
 */
package app.vip.common;

import static app.vip.VipTests.waitFor;
import static org.junit.Assert.*;

import com.quamera.jiakao.cmy.util.AppConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.vip.VipTests;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    @Rule
    public VipTests vip = new VipTests();

    private final List<String> answers = new ArrayList<>();

    private void get(String url, Map<String, String> params) throws InterruptedException {
        // The size before the call lets waitFor detect the one new answer this request adds.
        int count = answers.size();
        HttpClient.getInstance().getWithParams(url, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answers.add("failure " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                answers.add(response.body().string());
            }
        });
        waitFor(() -> answers.size() > count);
    }

    @Test
    public void paramsGoAsHeadersServerTimeAndCookiesAreKept() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("phone_num", "13800138000");
        params.put("recharge_name", "驾考(月度会员)");
        get(AppConfig.getVerifyCodeUrl(), params);
        // The verify-code request must make the server issue a code for this phone and set a
        // session cookie that contains sid.
        assertNotNull(vip.server.smsCode("13800138000"));
        String cookie = PrefsUtils.getPrefs().getString("KEY_COOKIE");
        assertTrue(cookie.contains("sid"));

        // now_ts (s) is stored in ms.
        get(AppConfig.getUserInfoUrl(), null);
        // Server and test share this machine's clock, so the stored value must fall within 5000 ms
        // of it.
        assertEquals(System.currentTimeMillis(), PrefsUtils.getPrefs().getLong("KEY_NOW_TS"), 5000);
        // The cookie went out again: the server kept the session and set no new one.
        assertEquals(cookie, PrefsUtils.getPrefs().getString("KEY_COOKIE"));

        get(AppConfig.getLoginUrl() + "/missing", null);
        // The third answer shows an unknown path reaching onFailure with an empty message rather
        // than onResponse.
        assertEquals("failure ", answers.get(2));

        // A later cookie joins the stored ones: the session's stays.
        HttpUrl url = HttpUrl.get(AppConfig.getLoginUrl());
        // Calling saveFromResponse directly on the client's cookie jar stores a cookie the same
        // way a response would.
        HttpClient.getInstance().getClient().cookieJar()
                .saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "theme=dark")));
        String cookies = PrefsUtils.getPrefs().getString("KEY_COOKIE");
        // The stored string must hold both cookie names, not just the newest.
        assertTrue(cookies.contains("sid") && cookies.contains("theme"));
    }
}
