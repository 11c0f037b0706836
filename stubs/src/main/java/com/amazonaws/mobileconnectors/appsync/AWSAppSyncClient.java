/*
 * Stand-in for the AWS AppSync client (AWSAppSyncClient of aws-android-sdk-appsync with its
 * Apollo runtime), which no registry here serves. Own code, written from the app's callers.
 *
 * What it does: build() reads the selected "AppSync" section of the given AWSConfiguration (the
 * real class from aws-android-sdk-core): its ApiUrl, and its ApiKey when no
 * CognitoUserPoolsAuthProvider is given. query(q).enqueue(cb) then, on a worker thread, POSTs
 * {"query": q.queryDocument(), "variables": {...}, "operationName": q.name().name()} to ApiUrl,
 * with the header Authorization = provider.getLatestAuthToken(), or else x-api-key = ApiKey. The
 * answer's "data" is read through q.responseFieldMapper() and q.wrapData(...), its "errors" become
 * Response.errors(), and cb.onResponse gets the real com.apollographql.apollo.api.Response. A
 * network, HTTP or parse failure goes to cb.onFailure as an ApolloException.
 *
 * What it leaves out: there is no cache, no offline mutation queue, no subscriptions and no
 * request signing. Every response fetcher behaves as network-only, answers are never fromCache,
 * and clearCaches() has nothing to clear. The region and the section's AuthMode are not read.
 */
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.appsync.sigv4.CognitoUserPoolsAuthProvider;
import com.amazonaws.regions.Regions;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ResponseFetcher;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AWSAppSyncClient {

    public static final String TAG = AWSAppSyncClient.class.getSimpleName();

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AppSync");
        thread.setDaemon(true);
        return thread;
    });

    private final OkHttpClient httpClient;
    private final String apiUrl;
    private final String apiKey;
    private final CognitoUserPoolsAuthProvider authProvider;

    private AWSAppSyncClient(Builder builder) {
        if (builder.awsConfiguration == null) {
            throw new IllegalArgumentException("An AWSConfiguration is required");
        }
        JSONObject section = builder.awsConfiguration.optJsonObject("AppSync");
        if (section == null) {
            throw new IllegalArgumentException("The configuration has no AppSync section");
        }
        this.apiUrl = section.optString("ApiUrl", null);
        this.apiKey = section.optString("ApiKey", null);
        if (apiUrl == null) {
            throw new IllegalArgumentException("The AppSync section "
                    + builder.awsConfiguration.getConfiguration() + " has no ApiUrl");
        }
        this.authProvider = builder.cognitoUserPoolsAuthProvider;
        this.httpClient = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
    }

    public static Builder builder() {
        return new Builder();
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> ApolloCall<T> query(Query<D, T, V> query) {
        return new NetworkCall<>(query);
    }

    /** Nothing is cached, so there is nothing to clear. */
    public void clearCaches() throws ClearCacheException {
    }

    public static class Builder {
        private Context context;
        private AWSConfiguration awsConfiguration;
        private Regions region;
        private OkHttpClient okHttpClient;
        private CognitoUserPoolsAuthProvider cognitoUserPoolsAuthProvider;

        Builder() {
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
            this.awsConfiguration = awsConfiguration;
            return this;
        }

        public Builder region(Regions region) {
            this.region = region;
            return this;
        }

        public Builder okHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder cognitoUserPoolsAuthProvider(CognitoUserPoolsAuthProvider provider) {
            this.cognitoUserPoolsAuthProvider = provider;
            return this;
        }

        public AWSAppSyncClient build() {
            return new AWSAppSyncClient(this);
        }
    }

    private final class NetworkCall<D extends Operation.Data, T, V extends Operation.Variables>
            extends ApolloCall<T> {
        private final Query<D, T, V> query;

        NetworkCall(Query<D, T, V> query) {
            this.query = query;
        }

        /** Every fetcher behaves as network-only: there is no cache to read. */
        @Override
        public ApolloCall<T> responseFetcher(ResponseFetcher fetcher) {
            return this;
        }

        /**
         * Failures reach onFailure as a plain ApolloException here, never as ApolloHttpException,
         * ApolloNetworkException or ApolloParseException as in Apollo. Overrides of onHttpError,
         * onNetworkError or onParseError are therefore never called.
         */
        @Override
        public void enqueue(final Callback<T> callback) {
            WORKERS.execute(() -> {
                Response<T> response;
                try {
                    response = execute();
                } catch (ApolloException e) {
                    callback.onFailure(e);
                    return;
                } catch (RuntimeException e) {
                    callback.onFailure(new ApolloException("Failed to parse the answer of "
                            + query.name().name(), e));
                    return;
                }
                callback.onResponse(response);
            });
        }

        private Response<T> execute() throws ApolloException {
            JsonObject body = new JsonObject();
            body.addProperty("query", query.queryDocument());
            try {
                body.add("variables", JsonVariablesWriter.write(query.variables().marshaller()));
            } catch (IOException e) {
                throw new ApolloException("Failed to write the variables of " + query.name().name(), e);
            }
            body.addProperty("operationName", query.name().name());

            Request.Builder request = new Request.Builder()
                    .url(apiUrl)
                    .post(RequestBody.create(JSON, GSON.toJson(body)));
            // When a provider is set but gives no token, the request goes out with no
            // Authorization header and no x-api-key, even if an ApiKey is configured.
            if (authProvider != null) {
                String token = authProvider.getLatestAuthToken();
                if (token != null) {
                    request.header("Authorization", token);
                }
            } else if (apiKey != null) {
                request.header("x-api-key", apiKey);
            }

            String text;
            try (okhttp3.Response answer = httpClient.newCall(request.build()).execute()) {
                if (!answer.isSuccessful()) {
                    throw new ApolloException("HTTP " + answer.code() + " " + answer.message());
                }
                text = answer.body() != null ? answer.body().string() : "";
            } catch (IOException e) {
                throw new ApolloException("Failed to execute http call", e);
            }

            JsonElement parsed = JsonParser.parseString(text);
            if (!parsed.isJsonObject()) {
                throw new ApolloException("The answer is not a JSON object");
            }
            JsonObject root = parsed.getAsJsonObject();

            T data = null;
            JsonElement dataJson = root.get("data");
            if (dataJson != null && dataJson.isJsonObject()) {
                D mapped = query.responseFieldMapper().map(new JsonResponseReader(dataJson.getAsJsonObject()));
                data = query.wrapData(mapped);
            }

            List<Error> errors = new ArrayList<>();
            JsonElement errorsJson = root.get("errors");
            if (errorsJson != null && errorsJson.isJsonArray()) {
                for (JsonElement item : errorsJson.getAsJsonArray()) {
                    errors.add(toError(item));
                }
            }

            return Response.<T>builder(query)
                    .data(data)
                    .errors(errors)
                    .fromCache(false)
                    .build();
        }
    }

    @SuppressWarnings("unchecked")
    private static Error toError(JsonElement item) {
        if (!item.isJsonObject()) {
            return new Error(item.isJsonNull() ? null : item.toString(),
                    Collections.emptyList(), Collections.emptyMap());
        }
        JsonObject object = item.getAsJsonObject();
        JsonElement message = object.get("message");
        Map<String, Object> attributes = GSON.fromJson(object, Map.class);
        attributes.remove("message");
        // Locations are dropped and every Error gets an empty location list, while Apollo parses
        // them into Error.Location values.
        attributes.remove("locations");
        return new Error(message != null && !message.isJsonNull() ? message.getAsString() : null,
                Collections.emptyList(), attributes);
    }
}
