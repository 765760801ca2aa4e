package cn.belvatix.android.thermometer.network.retrofit2.impl;

import android.content.Context;

import cn.belvatix.android.thermometer.network.basic.ICall;
import cn.belvatix.android.thermometer.network.retrofit2.InterceptorManager;

import com.basic.util.GsonUtil;

import java.lang.reflect.Method;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit call of an R2API method named by a string and wraps it in R2CallImpl.
 */
public class R2CallGenerator {

    /**
     * host is a RestServerAPI host, without the trailing "/". The method is the one of api with
     * that name and as many parameters as args; args are passed in its parameter order (boxed
     * numbers are unboxed and widened as a direct call would). A name or argument that does not
     * match throws.
     */
    @SuppressWarnings("unchecked")
    public <T> ICall<T> generateCall(Context context, Class<?> api, String host, String methodName, Object... args)
            throws ReflectiveOperationException {
        Retrofit retrofit = new Retrofit.Builder()
                .client(InterceptorManager.getInstance().getClient(context))
                .baseUrl(host + "/")
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                .build();
        Object service = retrofit.create(api);
        for (Method method : api.getDeclaredMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                // The R2API interfaces are package-private.
                method.setAccessible(true);
                return new R2CallImpl<>(context, (Call<T>) method.invoke(service, args));
            }
        }
        throw new NoSuchMethodException(api.getName() + "." + methodName);
    }
}
