/*
 * Shared base of the server models. getInstance keeps one instance per subclass in a static map,
 * created reflectively through the no-argument constructor. post sends a JSON body on ThreadUtils'
 * cached pool, parses the reply into a JsonObject, checks its code through BaseResult, and hands
 * either the result or an error code and message to the AbsRequestListener.
 */
package com.dralemex.one.business.page.model;

import com.dralemex.one.OneApplication;
import com.dralemex.one.R;
import com.dralemex.one.business.bean.BaseResult;
import com.dralemex.top.crazy.core.mvp.http.listener.AbsRequestListener;
import com.dralemex.top.crazy.core.mvp.utils.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the models: one instance per model class, and JSON requests to the app's server whose
 * address is the string resource server_url.
 */
public class BaseModel {

    private static final Map<Class<?>, BaseModel> INSTANCES = new HashMap<>();
    private static final Gson GSON = new Gson();

    @SuppressWarnings("unchecked")
    public static synchronized <M extends BaseModel> M getInstance(Class<M> clazz) {
        // synchronized makes the check-then-put atomic, so two threads asking for the same class
        // get the same instance.
        BaseModel model = INSTANCES.get(clazz);
        if (model == null) {
            try {
                // Needs an accessible no-argument constructor; a failure here becomes an
                // IllegalStateException.
                model = clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            INSTANCES.put(clazz, model);
        }
        return (M) model;
    }

    protected static JsonObject body(String... keyValues) {
        JsonObject body = new JsonObject();
        // Takes keys and values alternately: body("userId", "u1") gives {"userId":"u1"}. An odd
        // count throws ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return body;
    }

    /**
     * POSTs the body as JSON off the main thread; the listener gets the answer's data as the type
     * (the whole answer for BaseResult) or the error, on the main thread.
     */
    protected <T> void post(String path, Object body, Type type, AbsRequestListener<T> listener) {
        ThreadUtils.getCachedPool().execute(new ThreadUtils.Task<T>() {
            @Override
            public T doInBackground() throws Throwable {
                // The path is appended to server_url as it is, so server_url must end with a slash
                // for paths like user/login.
                HttpURLConnection connection = (HttpURLConnection) new URL(OneApplication.getContext().getString(R.string.server_url) + path).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
                }
                JsonObject json;
                try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    json = GSON.fromJson(in, JsonObject.class);
                }
                BaseResult result = GSON.fromJson(json, BaseResult.class);
                // Any code but "200", a missing code included, becomes a ServerException carrying
                // that code and message, which onFail passes on unchanged.
                if (!"200".equals(result.getCode())) {
                    throw new ServerException(result.getCode(), result.getMessage());
                }
                // BaseResult callers get the envelope itself; for any other type only the data
                // member is parsed, for example into a User.
                return type == BaseResult.class ? (T) result : GSON.fromJson(json.get("data"), type);
            }

            @Override
            public void onSuccess(T result) {
                listener.onSuccess(result);
            }

            @Override
            public void onCancel() {
                listener.onError("-1", "请求已取消", null);
            }

            @Override
            public void onFail(Throwable t) {
                if (t instanceof ServerException) {
                    listener.onError(((ServerException) t).code, t.getMessage(), t);
                } else {
                    // Anything else reports code "-1" with the exception's message appended: an IO
                    // error, which includes an HTTP error status surfacing from getInputStream, or
                    // a parse error.
                    listener.onError("-1", "网络连接失败: " + t.getMessage(), t);
                }
            }
        });
    }

    private static class ServerException extends Exception {
        private final String code;

        ServerException(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
