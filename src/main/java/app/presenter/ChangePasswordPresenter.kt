/*
 * Validates a password-change form and hands password work to the shared AuthModel singleton,
 * turning each outcome into a call on the ChangePasswordView passed in. The view only needs to act
 * when validate returns null; otherwise the returned string resource id names the first problem
 * found. Cognito exception types are mapped to message resources before they reach the view.
 */
package app.presenter

import android.content.Context
import co.belrovo.android.R
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException
import app.account.tasks.AuthModel
import app.ui.ChangePasswordView
import java.util.Locale
import java.util.regex.Pattern

class ChangePasswordPresenter(private val iChangePasswordView: ChangePasswordView) : ChangePasswordContract {

    override fun verifyPasswordBlocked(context: Context) =
        AuthModel.getInstance().run {
            // Checks the username from getUsername; the first callback closes the view and the
            // second and third both show loading.
            verifyPasswordBlocked(
                getUsername(),
                context,
                { iChangePasswordView.close() },
                { iChangePasswordView.showLoading() },
                { iChangePasswordView.showLoading() }
            )
        }

    override fun changePassword(context: Context, username: String, newPassword: String) {
        val formattedPassword = newPassword.trim()
        // The username is trimmed and lowercased with Locale.ROOT so the same account name is sent
        // whatever the device language; the password is only trimmed, keeping its case.
        AuthModel.getInstance().changePassword(
            username.trim().lowercase(Locale.ROOT),
            formattedPassword,
            context,
            { iChangePasswordView.showSuccess() },
            { iChangePasswordView.hideProgress() }
        )
    }

    override fun changePassword(currentPassword: String, newPassword: String) =
        AuthModel.getInstance().run {
            // Both passwords go through untrimmed; any exception other than NotAuthorizedException
            // or LimitExceededException gets the generic change-password message.
            changePassword(
                currentPassword,
                newPassword,
                { iChangePasswordView.showError(newPassword) },
                { e ->
                    iChangePasswordView.showMessage(
                        when (e) {
                            is NotAuthorizedException -> R.string.invalid_password
                            is LimitExceededException -> R.string.limit_exceeded
                            else -> R.string.error_change_password
                        }
                    )
                }
            )
        }

    override fun validate(currentPassword: String, newPassword: String, confirmPassword: String) =
        when {
            // The checks run in order and the first hit wins, so an empty field is reported before
            // anything else.
            currentPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty() ->
                R.string.enter_data
            // With newPassword "abc12" (five characters) the length warning is returned even if
            // the confirmation differs.
            newPassword.length < 6 ->
                R.string.warning_password
            // Pattern.matches must match the whole string, so the surrounding .* make one listed
            // character anywhere enough to reject the password.
            Pattern.matches(
                ".*[\u00c8\u00c9\u00ca\u00cb\u00db\u00d9\u00cf\u00ce\u00c0\u00c2\u00c3\u00d4\u00d5\u00c4\u00c5\u00c7\u0106\u00d8\u00d3\u00d2\u00d6\u014c\u0152\u012a\u012e\u00cc\u00cd\u00e8\u00e9\u00ea\u00eb\u00fb\u00f9\u00ef\u00ee\u00e0\u00e2\u00f4\u00e7\u00e3\u00f5\u0113\u00fc\u016b\u00e6\u00e5\u00e4\u00ec\u00ed\u012f\u012b\u00ba\u014d\u0153\u00f8\u00f6\u00f2\u00f3\u00c6\u00aa].*",
                newPassword
            ) ->
                R.string.invalid_password_chars
            // This is an exact, case-sensitive comparison with no trimming.
            newPassword != confirmPassword ->
                R.string.differents_passwords
            else -> null
        }

}
