/*
 * Volley POST request that sends a form map, attaches identity headers and the saved session
 * cookie, and turns the JSON reply into an instance of the given class. When a response arrives,
 * parseNetworkResponse stores any new session id in the shared Cookies.JSESSIONID before decoding,
 * so later requests send it back through getHeaders. A success goes to the listener through
 * deliverResponse. Charset and JSON errors become a ParseError for the error listener.
 */
package com.velvotia.maibei.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 表单POST请求，返回的JSON转成对应的Bean
 */
public class JsonBeanRequest<T> extends Request<T> {

    /**
     * One Gson instance is shared by every request, so every Date field in a target bean must use
     * this pattern, or parsing fails.
     */
    private static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    private final Map<String, String> params;
    private final Class<T> clazz;
    private final Response.Listener<T> listener;

    public JsonBeanRequest(String url, Map<String, String> params, Class<T> clazz,
                           Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // Always POST, so Volley sends getParams() as a form-encoded body.
        super(Method.POST, url, errorListener);
        this.params = params;
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-Agent", Cookies.User_Agent);
        headers.put("token", SystemInfo.getInstance(MMBApplication.getInstance()).getToken());
        headers.put("memberid", SystemInfo.getInstance(MMBApplication.getInstance()).getMemberid());
        headers.put("imei", MMBApplication.getInstance().imei);
        // The Cookie header is left out while no session id has been stored.
        if (Cookies.JSESSIONID != null) {
            headers.put("Cookie", Cookies.JSESSIONID);
        }
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // 保存会话
            String cookie = response.headers.get("Set-Cookie");
            if (cookie != null && cookie.startsWith("JSESSIONID=")) {
                // Keeps only the name=value part, so JSESSIONID=abc; Path=/ becomes
                // JSESSIONID=abc.
                Cookies.JSESSIONID = cookie.split(";")[0];
            }
            // Uses the charset from Content-Type and falls back to UTF-8 when none is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
