/*
 * Posts through OkHttpUtilsPost to routes registered on the inherited test server with server.on,
 * and records every callback of one shared HttpCallBackPost into a list. Each test then compares
 * that list with the exact sequence expected. The tests cover a success body turned into text, a
 * refusal carrying a code and message, the token-expired code, a server that cannot be reached,
 * and a signed request. Every post is followed by await() before the list is read.
 */
package com.lorrevel.apisflorea.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lorrevel.apisflorea.AppTest;
import com.lorrevel.apisflorea.activity.activity.my.MySettingActivity;
import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.server.StandInServer.Refused;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's network layer: the envelope's rules, token expiry and an unreachable server. */
public class OkHttpUtilsPostTest extends AppTest {
    /**
     * JUnit 4 builds a new test instance for each test method, so every test starts with an empty
     * list. Entries keep the order in which the callbacks fired.
     */
    private final List<String> calls = new ArrayList<>();
    private final HttpCallBackPost recorder = new HttpCallBackPost() {
        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onSuccess(BaseResponseData bean, String result) {
            calls.add("success " + result);
        }

        @Override
        public void onFail(String msg, String code) {
            calls.add("fail " + msg + " " + code);
        }
    };

    /**
     * Arguments alternate key, value: params("name", "张三", "n", 4) gives {name=张三, n=4}, and
     * params() gives an empty map. An odd count throws ArrayIndexOutOfBoundsException on pairs[i +
     * 1], and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> params(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void successGivesReModelAsText() {
        server.on("test/echo.app", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("name", r.get("name"));
            // With n=4 in the request this returns 5; a missing n falls back to 0 and gives 1.
            o.addProperty("n", r.getInt("n", 0) + 1);
            return o;
        });
        server.on("test/count.app", r -> 7);
        server.on("test/none.app", r -> null);
        OkHttpUtilsPost.postByAction("test/echo.app", params("name", "张三", "n", 4), recorder);
        await();
        // A null parameter map is posted here to show it is accepted like an empty one.
        OkHttpUtilsPost.postByAction("test/count.app", null, recorder);
        await();
        OkHttpUtilsPost.postByAction("test/none.app", params(), recorder);
        await();
        // The three bodies become text differently: the object becomes its JSON text, 7 becomes
        // "7", and a null model becomes the word "null".
        assertEquals(Arrays.asList("start", "success {\"name\":\"张三\",\"n\":5}", "start", "success 7", "start", "success null"), calls);
    }

    @Test
    public void refusedRequestGivesTheServersMessage() {
        server.on("test/refuse.app", r -> {
            throw new Refused("E0100", "余额不足");
        });
        OkHttpUtilsPost.postByAction("test/refuse.app", params(), recorder);
        await();
        // onFail takes the message first and the code second, so the entry reads message then
        // code.
        assertEquals(Arrays.asList("start", "fail 余额不足 E0100"), calls);
    }

    @Test
    public void expiredTokenGoesToCheckTokenAndNeitherCallback() {
        // A logged-in user and an open activity are set up first, because the only visible result
        // of F2002 is the toast checked below.
        loginAs(1);
        Robolectric.buildActivity(MySettingActivity.class).setup();
        server.on("test/expired.app", r -> {
            throw new Refused("F2002", "token过期");
        });
        OkHttpUtilsPost.postByAction("test/expired.app", params(), recorder);
        await();
        // Only onStart fired: code F2002 reaches neither onSuccess nor onFail.
        assertEquals(Arrays.asList("start"), calls);
        assertEquals("您的验证已过期请重新登陆", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerGivesOnFail() {
        // Port 1 on the loopback address refuses connections, so the request fails before any
        // reply.
        System.setProperty("apisflorea.server", "http://127.0.0.1:1/bee-app/");
        OkHttpUtilsPost.postByAction("test/echo.app", params(), recorder);
        await();
        // The trailing space is an empty code string after the generic message.
        assertEquals(Arrays.asList("start", "fail 服务异常 "), calls);
    }

    @Test
    public void encryptedRequestSendsThePlainFieldsAndTheirSignature() {
        // The route answers with mId and whether a non-empty sign field arrived, so "1/true"
        // proves both were sent.
        server.on("test/order.api", r -> r.get("mId") + "/" + (r.get("sign") != null && !r.get("sign").isEmpty()));
        OkHttpUtilsPost.postEncryByAction("test/order.api", params("mId", 1), recorder);
        await();
        assertEquals(Arrays.asList("start", "success 1/true"), calls);
        // The first logged request still shows the field in plain form next to its signature.
        assertTrue(server.log.get(0).contains("mId=1"));
    }
}
