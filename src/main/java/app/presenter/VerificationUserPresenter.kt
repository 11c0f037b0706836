/*
 * Normalizes the typed username and forwards password-reset work to the AuthModel singleton,
 * reporting results on the VerificationView. It also offers the two input checks the activity runs
 * before any request. The usual order is verifyPasswordBlocked first, whose first callback leads
 * the activity to call sendForgotPasswordCode.
 */
package app.presenter

import android.content.Context
import co.belrovo.android.R
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import app.account.tasks.AuthModel
import app.ui.VerificationView
import java.util.Locale

class VerificationUserPresenter(private val iVerificationUserView: VerificationView) : VerificationUserContract {

    override fun sendForgotPasswordCode(username: String) =
        AuthModel.getInstance().run {
            // The request uses the trimmed, lowercased name, but the success callback passes on
            // the username exactly as given.
            sendForgotPasswordCode(
                username.trim().lowercase(Locale.ROOT),
                { iVerificationUserView.showMessage(username) },
                { e ->
                    iVerificationUserView.setPosition(
                        when (e) {
                            is UserNotFoundException -> R.string.username_not_found
                            is InvalidParameterException -> R.string.invalid_username
                            else -> R.string.error_send_code
                        }
                    )
                }
            )
        }

    /**
     * BigInteger lets a long digit string such as "5551234567" count as numeric instead of
     * overflowing; empty input or input containing spaces is not numeric.
     */
    override fun isNumeric(username: String) =
        username.toBigIntegerOrNull() != null

    override fun isNotBlank(username: String) =
        username.isNotEmpty() && username.trim().isNotEmpty()

    override fun verifyPasswordBlocked(username: String, context: Context) =
        AuthModel.getInstance().run {
            verifyPasswordBlocked(
                username.trim().lowercase(Locale.ROOT),
                context,
                { iVerificationUserView.hideLoading() },
                { iVerificationUserView.showLoading() },
                { iVerificationUserView.onError() }
            )
        }

}
