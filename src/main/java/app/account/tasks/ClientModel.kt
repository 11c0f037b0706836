/*
 * Supplies one AWSAppSyncClient for the process. The first getClient call builds it from the
 * context's AWS configuration with region US_EAST_1, and later calls return that cached client.
 */
package app.account.tasks

import android.content.Context
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.amazonaws.regions.Regions

class ClientModel private constructor() {
    private var client : AWSAppSyncClient? = null

    /**
     * Only the first call's context and configuration reach the builder. Later calls return the
     * client already built.
     */
    fun getClient(context : Context) : AWSAppSyncClient {
        val awsConfiguration = AWSConfiguration(context)

        // Selects a named section of the AWS configuration.
        awsConfiguration.setConfiguration("belrovo-android_API_KEY")

        if (client == null) {
           try {
               val baseBuilder = AWSAppSyncClient.builder()
                   .context(context)
                   .awsConfiguration(awsConfiguration)
                   .region(Regions.US_EAST_1)
                   client = baseBuilder.build()

           } catch (e : Exception) {
               throw e
           }
        }

        // The client is non-null here, because it was set earlier or build() just set it. A build
        // failure leaves this method as an exception.
        return client as AWSAppSyncClient
    }

    companion object {
        private var instance : ClientModel? = null
        /**
         * The Cognito user-pool client, built once in SplashPresenter and used for every signed-in
         * query.
         */
        @JvmField var backupClient : AWSAppSyncClient? = null
        /**
         * Lazily creates the single ClientModel on first use.
         */
        @JvmStatic fun getInstance() : ClientModel {
            if (instance == null) {
                instance =
                    ClientModel()
            }

            return instance as ClientModel
        }
    }
}
