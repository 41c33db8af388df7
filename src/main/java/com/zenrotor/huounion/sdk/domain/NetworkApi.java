/*
 * Builds requests to the union server: event turns an Event into a JSON body for the path "event",
 * and enqueue sends it. The URL is rebuilt from SdkNativeConfig on every enqueue, so a changed
 * config applies to the next request. Any failure, from connecting to parsing the JSON, becomes a
 * Result with code 0 instead of being thrown, so onError is the single error path.
 */
package com.zenrotor.huounion.sdk.domain;

import android.os.Handler;
import android.os.Looper;

import com.game.sdk.so.SdkNativeConfig;
import com.google.gson.Gson;
import com.zenrotor.huounion.sdk.domain.pojo.Event;
import com.zenrotor.huounion.sdk.domain.pojo.Result;
import com.zenrotor.huounion.sdk.util.LogUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls to the union server. Each request POSTs JSON on a background thread, and its answer
 * {"code","msg","data"} reaches the callback on the main thread.
 */
public class NetworkApi {

    private static final NetworkApi instance = new NetworkApi();

    private NetworkApi() {
    }

    public static NetworkApi getInstance() {
        return instance;
    }

    /**
     * URL type "1" uses the domain, anything else the IP.
     */
    public static String baseUrl() {
        // The parts are joined with no separators added, so any slashes come from the config
        // values themselves.
        String host = "1".equals(SdkNativeConfig.config_use_url_type)
                ? SdkNativeConfig.config_pre_url + SdkNativeConfig.config_url : SdkNativeConfig.config_ip;
        return SdkNativeConfig.schema + host + SdkNativeConfig.config_suffix_url;
    }

    public Request<Object> event(Event event) {
        // Gson leaves out null fields by default, so an Event whose status was never set sends no
        // status key.
        return new Request<>("event", new Gson().toJson(event));
    }

    public static class Request<T> {
        private final String path;
        private final String body;

        Request(String path, String body) {
            this.path = path;
            this.body = body;
        }

        public void enqueue(final BaseServerCallback<T> callback) {
            final String url = baseUrl() + path;
            // Bound to the main looper, so the callback runs on the main thread whichever thread
            // called enqueue.
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Result<T> result = post(url);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only code 1 counts as success; a failed request comes back as code 0
                            // and goes to onError.
                            if (result.getCode() == 1) {
                                callback.onSuccess(result.getData(), result.getMsg());
                            } else {
                                callback.onError(result, result.getMsg());
                            }
                        }
                    });
                }
            }).start();
        }

        @SuppressWarnings("unchecked")
        private Result<T> post(String url) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The body is written and the stream closed before getInputStream, which sends the
                // request and reads the answer.
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
                // An HTTP status of 400 or higher makes getInputStream throw, and the catch turns
                // that into code 0.
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
                in.close();
                JSONObject json = new JSONObject(answer.toString("UTF-8"));
                // optInt gives 0 for a missing code, and opt gives null for missing data. The cast
                // to T is unchecked, so a wrong type shows up only where the callback uses data.
                return new Result<>(json.optInt("code"), json.optString("msg"), (T) json.opt("data"));
            } catch (Exception e) {
                LogUtils.e("request " + url + " failed: " + e);
                return new Result<>(0, e.toString(), null);
            }
        }
    }
}
