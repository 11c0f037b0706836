/*
 * Stand-in for the AWS Mobile Client (AWSMobileClient of aws-android-sdk-mobile-client). Own code,
 * written from the app's callers. The real client is served, but it signs in against the Cognito
 * user-pool service itself (the SRP protocol on signed AWS JSON requests), which cannot be reached
 * from these machines and which the stand-in backend (stubs/backend) does not speak. This
 * stand-in speaks that backend's small sign-in protocol instead.
 *
 * What it does: initialize() reads CognitoUserPool.Default.Endpoint of the given AWSConfiguration
 * (the real class from aws-android-sdk-core) and calls back with currentUserState(). signIn,
 * forgotPassword, confirmForgotPassword and changePassword POST JSON to <Endpoint>/<Action>
 * (SignIn, ForgotPassword, ConfirmForgotPassword, ChangePassword). Each call runs on a worker
 * thread and calls back on it, like the real client. The signed-in username and tokens are kept
 * in memory for the app's life; signOut() clears them. The backend's errors
 * (HTTP 4xx/5xx with {"__type": "<ExceptionName>", "message": ...}) reach onError as the real
 * exception classes of aws-android-sdk-cognitoidentityprovider (UserNotFoundException,
 * NotAuthorizedException, CodeMismatchException, ...), with their error code, message and
 * status set; network failures reach it as the IOException itself (UnknownHostException etc.).
 *
 * What it leaves out: no identity pools, federation, MFA, refresh or persistence across restarts.
 */
package com.amazonaws.mobile.client;

import android.content.Context;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.mobile.client.results.ForgotPasswordResult;
import com.amazonaws.mobile.client.results.ForgotPasswordState;
import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignInState;
import com.amazonaws.mobile.client.results.Tokens;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AWSMobileClient {

    private static final String EXCEPTION_PACKAGE = "com.amazonaws.services.cognitoidentityprovider.model.";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final AWSMobileClient INSTANCE = new AWSMobileClient();

    private final OkHttpClient httpClient = new OkHttpClient();
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AWSMobileClient");
        thread.setDaemon(true);
        return thread;
    });

    private volatile String endpoint;
    private String username;
    private Tokens tokens;
    private String forgotPasswordUsername;

    private AWSMobileClient() {
    }

    public static AWSMobileClient getInstance() {
        return INSTANCE;
    }

    /**
     * The context is ignored here, while the real client keeps its sign-in state in a device store
     * it opens with that context.
     */
    public void initialize(Context context, final AWSConfiguration awsConfiguration,
                           final Callback<UserStateDetails> callback) {
        workers.execute(() -> {
            try {
                endpoint = awsConfiguration.optJsonObject("CognitoUserPool").getString("Endpoint");
            } catch (Exception e) {
                callback.onError(new IllegalStateException(
                        "The configuration has no CognitoUserPool Endpoint", e));
                return;
            }
            callback.onResult(currentUserState());
        });
    }

    public synchronized UserStateDetails currentUserState() {
        return new UserStateDetails(tokens != null ? UserState.SIGNED_IN : UserState.SIGNED_OUT,
                Collections.<String, String>emptyMap());
    }

    public synchronized boolean isSignedIn() {
        return tokens != null;
    }

    public synchronized String getUsername() {
        return username;
    }

    public synchronized Tokens getTokens() throws Exception {
        if (tokens == null) {
            throw new Exception("No user is signed in");
        }
        return tokens;
    }

    public synchronized void signOut() {
        username = null;
        tokens = null;
    }

    /** validationData is not sent: the stand-in backend has no use for it. */
    public void signIn(final String username, final String password, Map<String, String> validationData,
                       final Callback<SignInResult> callback) {
        JsonObject request = new JsonObject();
        request.addProperty("username", username);
        request.addProperty("password", password);
        call("SignIn", request, callback, answer -> {
            String signedIn = text(answer, "username");
            synchronized (AWSMobileClient.this) {
                AWSMobileClient.this.username = signedIn != null ? signedIn : username;
                AWSMobileClient.this.tokens = new Tokens(text(answer, "accessToken"),
                        text(answer, "idToken"), text(answer, "refreshToken"));
            }
            return new SignInResult(SignInState.DONE);
        });
    }

    /** The backend makes a code and sends it; confirmForgotPassword then names the same user. */
    public void forgotPassword(final String username, final Callback<ForgotPasswordResult> callback) {
        JsonObject request = new JsonObject();
        request.addProperty("username", username);
        call("ForgotPassword", request, callback, answer -> {
            synchronized (AWSMobileClient.this) {
                forgotPasswordUsername = username;
            }
            return new ForgotPasswordResult(ForgotPasswordState.CONFIRMATION_CODE);
        });
    }

    public void confirmForgotPassword(String newPassword, String code,
                                      final Callback<ForgotPasswordResult> callback) {
        JsonObject request = new JsonObject();
        synchronized (this) {
            request.addProperty("username", forgotPasswordUsername);
        }
        request.addProperty("code", code);
        request.addProperty("password", newPassword);
        call("ConfirmForgotPassword", request, callback,
                answer -> new ForgotPasswordResult(ForgotPasswordState.DONE));
    }

    public void changePassword(String oldPassword, String newPassword, final Callback<Void> callback) {
        JsonObject request = new JsonObject();
        synchronized (this) {
            request.addProperty("accessToken", tokens != null ? tokens.getAccessToken().getTokenString() : null);
        }
        request.addProperty("oldPassword", oldPassword);
        request.addProperty("newPassword", newPassword);
        call("ChangePassword", request, callback, answer -> null);
    }

    private interface AnswerHandler<R> {
        R handle(JsonObject answer);
    }

    /** POSTs the request to <Endpoint>/<action> on a worker thread and calls back there. */
    private <R> void call(final String action, final JsonObject request, final Callback<R> callback,
                          final AnswerHandler<R> handler) {
        workers.execute(() -> {
            R result;
            try {
                result = handler.handle(post(action, request));
            } catch (Exception e) {
                callback.onError(e);
                return;
            }
            callback.onResult(result);
        });
    }

    private JsonObject post(String action, JsonObject request) throws IOException {
        Request httpRequest = new Request.Builder()
                .url(endpoint + "/" + action)
                .post(RequestBody.create(JSON, GSON.toJson(request)))
                .build();
        try (Response response = httpClient.newCall(httpRequest).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                throw serviceException(response.code(), body);
            }
            JsonElement answer = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            return answer.isJsonObject() ? answer.getAsJsonObject() : new JsonObject();
        }
    }

    /** The real Cognito exception class that the backend's "__type" names, else the base class. */
    private static AmazonServiceException serviceException(int status, String body) {
        String type = null;
        String message = "HTTP " + status;
        try {
            JsonElement parsed = JsonParser.parseString(body);
            if (parsed.isJsonObject()) {
                type = text(parsed.getAsJsonObject(), "__type");
                String text = text(parsed.getAsJsonObject(), "message");
                if (text != null) {
                    message = text;
                }
            }
        } catch (RuntimeException notJson) {
            // The status alone describes the failure.
        }
        AmazonServiceException exception = null;
        if (type != null && type.matches("[A-Za-z]+")) {
            try {
                Class<?> found = Class.forName(EXCEPTION_PACKAGE + type);
                if (AmazonServiceException.class.isAssignableFrom(found)) {
                    exception = (AmazonServiceException) found.getConstructor(String.class).newInstance(message);
                }
            } catch (ReflectiveOperationException unknown) {
                // Not a Cognito exception class: the base class below stands for it.
            }
        }
        if (exception == null) {
            exception = new AmazonServiceException(message);
        }
        exception.setErrorCode(type);
        exception.setStatusCode(status);
        exception.setServiceName("AmazonCognitoIdentityProvider");
        exception.setErrorType(status >= 500 ? AmazonServiceException.ErrorType.Service
                : AmazonServiceException.ErrorType.Client);
        return exception;
    }

    private static String text(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
