/*
 * Keeps the app's sign-in state and sends account and password operations to two backends:
 * AWSMobileClient handles the session, username, password change and forgot-password flow, and the
 * AppSync client from ClientModel runs the username-based password change and the blocked-password
 * check. No method returns a result. Each one starts the request and reports back only through the
 * lambdas it was given, which are wrapped in the callback classes. The cached User and the
 * callback are plain fields that other code fills in; for example, UserMetadataCallback calls
 * setUser. All access goes through getInstance(), which creates the one instance on first use.
 */
package app.account.tasks

import android.content.Context
import co.belrovo.android.domain.User
import com.amazonaws.amplify.generated.graphql.ChangePasswordQuery
import com.amazonaws.amplify.generated.graphql.VerifyPasswordBlockedQuery
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers

class AuthModel private constructor() {
    /**
     * Stays null until some caller runs setUser, so a signed-in session can still have no User
     * here.
     */
    private var user: User? = null
    /**
     * Starts as an empty lambda, so invoking the result of getCallback before setCallback does
     * nothing.
     */
    private var callback : () -> Unit = {}
    /**
     * Built once, when the instance is constructed, and given a reference to this AuthModel.
     */
    val deviceTokenCallback = DeviceTokenCallback(this)

    fun isLoggedIn(): Boolean {
        // Reads the session state from AWSMobileClient and does not look at the cached user field.
        val awsMobileClient = AWSMobileClient.getInstance()
        return awsMobileClient.isSignedIn()
    }

    fun getUser() : User? {
        return this.user
    }

    fun setUser(user : User?) {
        this.user = user
    }

    fun getCallback() : () -> Unit {
        return callback
    }

    fun setCallback(callback : () -> Unit) {
        this.callback = callback
    }

    fun getUsername(): String {
        return AWSMobileClient.getInstance().username
    }

    /**
     * This overload goes through AppSync by username. Its onError gets no exception, unlike the
     * overload below.
     */
    fun changePassword(username: String, password: String, context : Context, onSuccess : () -> Unit, onError : () -> Unit) {
        val client = ClientModel.getInstance().getClient(context)

        val changePasswordQuery = ChangePasswordQuery.builder()
        changePasswordQuery.user_name(username)
        changePasswordQuery.user_pass(password)

        // NETWORK_ONLY skips the AppSync cache, so an earlier cached answer is never reported as
        // success.
        client.query(changePasswordQuery.build())
            .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .enqueue(ChangePasswordCallback(onSuccess, onError))
    }

    /**
     * Acts on the current AWSMobileClient session, so it needs the old password rather than a
     * username.
     */
    fun changePassword(oldPassword: String, newPassword: String, onSuccess : () -> Unit, onError : (Exception) -> Unit) {
        AWSMobileClient.getInstance().changePassword(oldPassword, newPassword, VoidCallback(onSuccess, onError))
    }

    fun sendForgotPasswordCode(username: String, onSuccess : () -> Unit, onError : (Exception) -> Unit) {
        AWSMobileClient.getInstance().forgotPassword(username, ForgotPasswordCallback(onSuccess, onError))
    }

    /**
     * Needs the code sent by an earlier sendForgotPasswordCode call.
     */
    fun confirmForgotPassword(newPassword: String, code: String, onSuccess : () -> Unit, onError : (Exception) -> Unit) {
        AWSMobileClient.getInstance().confirmForgotPassword(newPassword, code, ForgotPasswordResultCallback(onSuccess, onError))
    }

    /**
     * The signed-in user shares a study as its radiologist.
     */
    fun getRadiologist(): String {
        return getUsername()
    }

    fun verifyPasswordBlocked(
        username: String,
        context: Context,
        onChangePasswordSuccess: () -> Unit,
        onChangePasswordBlocked : () -> Unit,
        onError : () -> Unit
    ) {
        // Failures while getting the client or building the query reach onError on the calling
        // thread instead of being thrown.
        try {
            val client = ClientModel.getInstance().getClient(context)

            val verifyPassBlocked = VerifyPasswordBlockedQuery.builder()
            verifyPassBlocked.user_name(username)

            client.query(verifyPassBlocked.build())
                .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                .enqueue(VerifyPasswordBlockedCallback(
                    onChangePasswordSuccess,
                    onChangePasswordBlocked,
                    onError
                ))
        } catch (e : Exception) {
            onError()
        }
    }

    companion object {
        @JvmField var instance : AuthModel? = null

        /**
         * The first call creates the instance and every later call returns the same one.
         */
        @JvmStatic fun getInstance() : AuthModel {
            if (instance == null) {
                instance =
                    AuthModel()
            }

            return instance as AuthModel
        }

        /**
         * Builds a plain User and does not touch the singleton or its user field.
         */
        @JvmStatic fun createUser(username: String, password: String) : User {
            return User(username, password)
        }
    }
}
