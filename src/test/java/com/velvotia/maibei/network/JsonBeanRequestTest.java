/*
 * Sends JsonBeanRequest through the application's request queue to StandInServer routes and checks
 * both sides: what the server received (form field, imei and user-agent headers) and what the
 * listeners got back. The tests share send, which queues one request and waits until a listener
 * fills answer, so answer must be cleared before it is reused.
 */
package com.velvotia.maibei.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.velvotia.maibei.ServerTest;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.global.ApplicationGlobal;
import com.velvotia.maibei.jsonbean.seller.business.CmallOrder;
import com.velvotia.maibei.jsonbean.seller.business.CmallQuoteResultBean;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

public class JsonBeanRequestTest extends ServerTest {

    /**
     * Single slot written from the anonymous listeners: the parsed bean on success, the
     * VolleyError on failure.
     */
    private final Object[] answer = new Object[1];

    private <T> void send(String path, Map<String, String> params, Class<T> type) throws Exception {
        MMBApplication.getInstance().addToRequestQueue(new JsonBeanRequest<T>(ApplicationGlobal.appUrl + path, params, type,
                new Response.Listener<T>() {
                    public void onResponse(T response) {
                        answer[0] = response;
                    }
                }, new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                        answer[0] = error;
                    }
                }), "test");
        waitFor(() -> answer[0] != null);
    }

    @Test
    public void postsTheFormAndHeadersAndReadsTheReplyWithItsDates() throws Exception {
        final Map<String, String> seen = new HashMap<>();
        StandInServer.route("test/echo.html", req -> {
            seen.put("name", req.p("name"));
            seen.put("imei", req.headers.get("imei"));
            seen.put("agent", req.headers.get("user-agent"));
            Map<String, Object> reply = StandInServer.ok("好");
            reply.put("nowdate", "2026-03-04 05:06:07");
            return reply;
        });
        Map<String, String> params = new HashMap<>();
        // A space, an ampersand and Chinese text must reach the server unchanged, so the form body
        // has to be encoded.
        params.put("name", "王 采购&1");
        send("test/echo.html", params, CmallQuoteResultBean.class);

        CmallQuoteResultBean bean = (CmallQuoteResultBean) answer[0];
        assertEquals("1", bean.getResult());
        assertEquals("好", bean.getMsg());
        // The nowdate string must be parsed into a date and give back the same text in the same
        // pattern.
        assertEquals("2026-03-04 05:06:07", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(bean.getNowdate()));
        assertEquals("王 采购&1", seen.get("name"));
        assertEquals(MMBApplication.getInstance().imei, seen.get("imei"));
        assertEquals(Cookies.User_Agent, seen.get("agent"));
    }

    @Test
    public void aReplyThatIsNotTheBeanIsAParseErrorAndAMissingPathAnError() throws Exception {
        StandInServer.route("test/bad.html", req -> {
            Map<String, Object> reply = StandInServer.ok("");
            // A confrimDate that cannot be read as a date should make building the CmallOrder fail
            // with a ParseError rather than a response.
            reply.put("confrimDate", "not a date");
            return reply;
        });
        send("test/bad.html", null, CmallOrder.class);
        assertTrue(answer[0] instanceof ParseError);

        answer[0] = null;
        send("test/missing.html", null, CmallOrder.class);
        assertTrue(answer[0] instanceof VolleyError);
        // No route for the path means a 404 status, and the failed exchanges leave no session
        // cookie stored.
        assertEquals(404, ((VolleyError) answer[0]).networkResponse.statusCode);
        assertNull(Cookies.JSESSIONID);
    }
}
