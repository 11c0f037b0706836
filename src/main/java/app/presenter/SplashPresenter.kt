/*
 * Sets up the AWS clients at startup. onSuccess initializes the AWSMobileClient and routes
 * user-state changes to the LoadingView. onError builds a fallback AppSync client and stores it in
 * the shared ClientModel.backupClient.
 */
package app.presenter

import android.content.Context
import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import app.account.tasks.ClientModel
import app.account.tasks.CognitoTokenProvider
import app.account.tasks.UserStateCallback
import app.ui.LoadingView
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 8 * 4 gives 32 seconds, used for the connect, read and write timeouts of the fallback client.
 */
private const val DEFAULT_TIMEOUT_LONG: Long = 8L * 4 // In seconds

class SplashPresenter(private val iSplashScreenView: LoadingView,
                      private val context: Context) : SplashContract {

    override fun onSuccess() {
        AWSMobileClient.getInstance()
            .initialize(
                context.applicationContext,
                AWSConfiguration(context.applicationContext),
                UserStateCallback(
                    { iSplashScreenView.onRetry() },
                    { iSplashScreenView.hideProgress() },
                    { iSplashScreenView.showProgress() }
                )
            )
    }

    override fun onError() {
        // The null check means the client is built only once. Later onError calls keep the stored
        // client, so its settings are fixed by the first call.
        if (ClientModel.backupClient == null) {
            ClientModel.backupClient = AWSAppSyncClient.builder()
                .context(context)
                .awsConfiguration(AWSConfiguration(context))
                .okHttpClient(
                    OkHttpClient.Builder()
                        .connectTimeout(DEFAULT_TIMEOUT_LONG, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT_LONG, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT_LONG, TimeUnit.SECONDS)
                        .build()
                )
                .cognitoUserPoolsAuthProvider(CognitoTokenProvider.instance)
                .build()
        }
    }

}
