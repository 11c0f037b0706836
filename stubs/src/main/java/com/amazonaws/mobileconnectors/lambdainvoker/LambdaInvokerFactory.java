/*
 * Stand-in for the Lambda invoker's LambdaInvokerFactory (aws-android-sdk-lambda, which no
 * registry here serves). Own code, written from the app's callers.
 *
 * What it does: build(iface) returns a java.lang.reflect.Proxy of the interface. Calling one of
 * its @LambdaFunction methods POSTs the (single) argument as JSON (gson) to
 * <Endpoint>/<functionName>, where Endpoint is LambdaInvoker.Default.Endpoint of the app's
 * res/raw/awsconfiguration.json (read through the real AWSConfiguration of aws-android-sdk-core),
 * and returns the JSON answer parsed (gson) as the method's return type. The call blocks, so it
 * must not run on the main thread. A network failure is thrown as AmazonClientException, an HTTP
 * error status as AmazonServiceException (both real classes of aws-android-sdk-core).
 *
 * What it leaves out: no request signing, credentials, invocation types or log tails. The region
 * is not read.
 */
package com.amazonaws.mobileconnectors.lambdainvoker;

import android.content.Context;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.regions.Regions;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LambdaInvokerFactory {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final AWSConfiguration awsConfiguration;
    private final OkHttpClient httpClient = new OkHttpClient();
    private final Gson gson = new Gson();

    public LambdaInvokerFactory(Context context, Regions region) {
        this.awsConfiguration = new AWSConfiguration(context);
    }

    @SuppressWarnings("unchecked")
    public <T> T build(Class<T> iface) {
        return (T) Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[]{iface}, new Handler());
    }

    private final class Handler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return "LambdaInvoker proxy";
                }
            }
            LambdaFunction function = method.getAnnotation(LambdaFunction.class);
            if (function == null) {
                throw new UnsupportedOperationException(method.getName() + " is not a @LambdaFunction");
            }
            String name = function.functionName().isEmpty() ? method.getName() : function.functionName();
            // Arguments after the first are dropped without error, whereas the SDK rejects a
            // method with more than one parameter.
            String answer = post(name, gson.toJson(args != null && args.length > 0 ? args[0] : null));
            Type returnType = method.getGenericReturnType();
            if (returnType == void.class || returnType == Void.class) {
                return null;
            }
            return gson.fromJson(answer, returnType);
        }
    }

    private String post(String functionName, String payload) {
        String endpoint;
        try {
            JSONObject section = awsConfiguration.optJsonObject("LambdaInvoker");
            endpoint = section.getString("Endpoint");
        } catch (Exception e) {
            throw new AmazonClientException("The configuration has no LambdaInvoker Endpoint", e);
        }
        Request request = new Request.Builder()
                .url(endpoint + "/" + functionName)
                .post(RequestBody.create(JSON, payload))
                .build();
        try (Response response = httpClient.newCall(request).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                AmazonServiceException e = new AmazonServiceException(body.isEmpty() ? "HTTP " + response.code() : body);
                e.setStatusCode(response.code());
                e.setServiceName("AWSLambda");
                throw e;
            }
            return body;
        } catch (IOException e) {
            throw new AmazonClientException("Unable to execute HTTP request: " + e.getMessage(), e);
        }
    }
}
