/*
 * Wraps a Retrofit Call as the module's ICall. Both execute and enqueue convert each Retrofit
 * response through generateResponse into the module's Response, which carries the request copy,
 * headers, body text, timings and a user-facing message. For a failed HTTP status, the message is
 * chosen in three steps: first the body is parsed as BelvatixError and its code is mapped through
 * ErrorCode; if that yields nothing, the HTTP status code is mapped; otherwise Retrofit's own
 * message stays. Cancellation and the state queries delegate straight to the wrapped call.
 */
package cn.belvatix.android.thermometer.network.retrofit2.impl;

import android.content.Context;
import android.text.TextUtils;

import cn.belvatix.android.thermometer.network.BelvatixError;
import cn.belvatix.android.thermometer.network.R;
import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.basic.ICallback;
import cn.belvatix.android.thermometer.network.basic.BelvatixNetwork;
import cn.belvatix.android.thermometer.network.basic.NetworkEvent;
import cn.belvatix.android.thermometer.network.basic.Request;
import cn.belvatix.android.thermometer.network.basic.Response;
import cn.belvatix.android.thermometer.network.basic.impl.ErrorCode;
import cn.belvatix.android.thermometer.network.exceptions.NetworkException;

import com.basic.event.LollypopEvent;
import com.basic.event.LollypopEventBus;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

public class R2CallImpl<T> implements ICall<T> {
    /**
     * Re-serialises successful bodies to JSON text and parses error bodies as BelvatixError.
     */
    private final Gson gson = new Gson();
    private Call<T> call;
    private Context context;

    R2CallImpl(Context context, Call<T> call) {
        this.call = call;
        this.context = context;
    }

    @Override
    public Response execute() throws IOException {
        // Blocking call; an IOException from Retrofit reaches the caller directly instead of being
        // wrapped as a NetworkException.
        retrofit2.Response<T> response = call.execute();
        return generateResponse(response);
    }

    @Override
    public void enqueue(final ICallback<T> callback) {
        this.call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                // For a non-2xx status Retrofit gives a null body, so the caller then relies on
                // the wrapped response's code and message.
                callback.onResponse(response.body(), generateResponse(response));
            }

            @Override
            public void onFailure(Call c, Throwable t) {
                Logger.e(c.request().toString()+"\n" +t.toString());
                // With a null context the failure is only logged and the callback is never
                // invoked.
                if (context != null) {
                    // The original throwable is kept as the cause, while the message comes from a
                    // string resource.
                    NetworkException networkException = new NetworkException(context.getString(R.string.remind_network_not_connected), t);
                    callback.onFailure(networkException);

                }
            }
        });
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    private cn.belvatix.android.thermometer.network.basic.Response generateResponse(retrofit2.Response response) {
        Request request = generateRequest(response.raw().request());
        Map<String, String> headers = new HashMap<>();
        // Headers.get returns the last value for a name, so a header repeated in the response
        // becomes one map entry.
        for (String name : response.headers().names()) {
            headers.put(name, response.headers().get(name));
        }

        String body = null;
        // A successful body is Gson output of the parsed object, not the raw bytes. The error body
        // is read once as a string, and a read failure leaves body null.
        if (response.body() != null) {
            body = gson.toJson(response.body());
        } else if (response.errorBody() != null) {
            try {
                body = response.errorBody().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (!response.isSuccessful()) {
            Logger.e(response.raw().toString());
        } else {
            if (BelvatixNetwork.getInstance().isShowLogs()) {
                Logger.i(response.raw().toString());
            }
        }

        cn.belvatix.android.thermometer.network.basic.Response resp = new cn.belvatix.android.thermometer.network.basic.Response(request, response.code(), response.message(), headers, body,
                response.raw().sentRequestAtMillis(), response.raw().receivedResponseAtMillis());

        // Message resolution runs only for non-2xx codes; for example, a 404 with an unparseable
        // body falls back to ErrorCode's text for 404, if that text is non-empty.
        if (!response.isSuccessful()) {
            if (!getCustomErrorMessage(resp)) {

                String str = ErrorCode.getInstance(context).getMessage(response.code());

                if (!TextUtils.isEmpty(str)) {
                    resp.setMessage(str);
                }
            }

            Logger.e("response body : " + resp.getBody());
        }
        return resp;
    }

    /**
     * True only when the body parses as BelvatixError and its code maps to a non-empty message.
     * Any parse exception yields false.
     */
    private boolean getCustomErrorMessage(cn.belvatix.android.thermometer.network.basic.Response resp) {

        try {
            // A null or empty body makes fromJson return null, so the method returns false and the
            // status-code fallback runs.
            BelvatixError belvatixError = gson.fromJson(resp.getBody(), BelvatixError.class);
            if (belvatixError != null) {

                String msg = ErrorCode.getInstance(context).getMessage(belvatixError.getErrorCode());

                if (!TextUtils.isEmpty(msg)) {
                    resp.setMessage(msg);

                    // 特殊错误码进行全局事件推送
                    if (resp.getCode() == 403 || resp.getCode() == 400) {
                        LollypopEventBus.post(new LollypopEvent<>(new NetworkEvent(belvatixError.getErrorCode())));
                    }

                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Builds the module's Request from the OkHttp request actually sent: it copies the headers
     * (keeping the last value for each name), renders the body as UTF-8 text via an okio Buffer,
     * and passes the tag through.
     */
    private Request generateRequest(okhttp3.Request request) {
        Map<String, String> headers = new HashMap<>();
        for (String name : request.headers().names()) {
            headers.put(name, request.headers().get(name));
        }
        String body = null;
        if (request.body() != null) {
            try {
                okio.Buffer buffer = new okio.Buffer();
                request.body().writeTo(buffer);
                body = buffer.readUtf8();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return new Request(request.url().toString(), request.method(), headers, body, request.tag());
    }
}
