package com.app.model.net;

import android.os.Handler;
import android.os.Looper;

import com.app.controller.DataCallback;
import com.app.util.Logger;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's HTTP client: posts form fields (the common ones first), or gets a url, on a worker
 * thread, parses the JSON reply into the given class and hands it to the callback on the main
 * thread. A failed call hands on null.
 */
public class HTTPCaller {
    private static final HTTPCaller instance = new HTTPCaller();
    /**
     * Insertion order is kept so the common fields go first in every body.
     */
    private final Map<String, String> commonFields = new LinkedHashMap<>();
    private final Gson gson = new Gson();

    public static HTTPCaller Instance() {
        return instance;
    }

    public void addCommonField(String key, String value) {
        commonFields.put(key, value);
    }

    public <T> void post(Class<T> type, String url, Map<String, String> params, DataCallback<T> callback) {
        // A copy, so the common fields are not changed. A call field with the same key replaces
        // the common value but keeps its place.
        Map<String, String> fields = new LinkedHashMap<>(commonFields);
        fields.putAll(params);
        send(type, url, fields, callback);
    }

    /**
     * A GET of a url that carries its own query, such as a third party's web API.
     */
    public <T> void get(Class<T> type, String url, DataCallback<T> callback) {
        // A null field map makes send issue a GET.
        send(type, url, null, callback);
    }

    private <T> void send(Class<T> type, String url, Map<String, String> fields, DataCallback<T> callback) {
        // Callbacks are posted to the main looper, so they always run on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        // Each call gets its own thread.
        new Thread(() -> {
            T result = null;
            try {
                // Network errors, non-2xx replies (getInputStream throws on those) and bad JSON
                // all end as null. An empty body parses to null too.
                result = gson.fromJson(request(url, fields == null ? null : encode(fields)), type);
            } catch (Exception e) {
                Logger.e("HTTPCaller", url + " " + e);
            }
            T reply = result;
            main.post(() -> {
                // With no callback the reply is dropped.
                if (callback != null) {
                    callback.dataCallback(reply);
                }
            });
        }).start();
    }

    private static String encode(Map<String, String> fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            // A null value leaves out the whole field, key included.
            if (e.getValue() == null) {
                continue;
            }
            if (body.length() > 0) {
                body.append('&');
            }
            // Form encoding in UTF-8: "a b" is sent as "a+b".
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return body.toString();
    }

    private static String request(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 10000 ms, that is 10 s, each for connecting and for reading.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Only a null body means GET; an empty body, where every field was null, is still posted.
        if (body != null) {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end; with a 4096-byte buffer it never returns 0 before that.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the reply declares.
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
