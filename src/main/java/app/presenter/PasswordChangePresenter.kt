/*
 * Checks input for a password change and sends new passwords to the AuthModel singleton, with
 * results reported through VerificationCodeView. validate returns the string resource id of the
 * first check that fails, or null when every check passes. confirmForgotPassword and
 * changePassword trim the password before sending it and turn AuthModel callbacks into view calls.
 * Neither send method calls validate, so callers have to run it first.
 */
package app.presenter

import android.content.Context
import app.account.tasks.AuthModel
import app.ui.VerificationCodeView
import co.belrovo.android.R
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException

class PasswordChangePresenter : PasswordChangeContract {

    private var view: VerificationCodeView

    constructor(iVerificationCodeView: VerificationCodeView) {
        view = iVerificationCodeView
    }

    /**
     * The checks run in a fixed order: empty fields, length, characters, then match. For example,
     * "abc" and "abd" return warning_password, not differents_passwords.
     */
    override fun validate(
        newPassword: String, confirmPassword: String,
        validationCode: String
    ): Int? {
        if (newPassword.isEmpty() || confirmPassword.isEmpty() ||
            validationCode.isEmpty()
        )
            return R.string.enter_data
        else if (newPassword.length < 6)
            return R.string.warning_password
        else if (newPassword.matches((".*[ÈÉÊËÛÙÏÎÀÂÃÔÕÄÅÇĆØÓÒÖŌŒĪĮÌÍèéêëûùïîàâôçãõēüūæåäìíįī" +
                        "º" + "ōœøöòóÆ" + "ª" + "].*").toRegex()))
            return R.string.invalid_password_chars
        else if (!(newPassword == confirmPassword))
            return R.string.differents_passwords
        else
            return null
    }

    //envia a nova senha e o código de verificação ao model
    override fun confirmForgotPassword(newPassword: String, verificationCode: String) {
        // Trimmed here, while validate checked the untrimmed value.
        val pass_action = newPassword.trim()
        // On success the view is asked to retry. A CodeMismatchException shows wrong_code, and any
        // other error shows error_change_password.
        AuthModel.getInstance().confirmForgotPassword(
                pass_action,
                verificationCode,
                { view.onRetry() },
                {e ->
                    if (e is CodeMismatchException)
                        view.showPage(R.string.wrong_code)
                    else
                        view.showPage(R.string.error_change_password)
                }
        )
    }



    //Envia para fora dos forms o email e a password junto com os eventos de loading
    override fun changePassword(context: Context, username: String, newPassword: String) {
        val pass_action = newPassword.trim()
        // The username is trimmed and lowercased. hideLoading and showLoading are passed in that
        // order, and AuthModel decides when each one runs.
        AuthModel.getInstance().changePassword(
                username.trim().lowercase(),
                pass_action,
                context,
                { view.hideLoading() },
                { view.showLoading() }
        )
    }

}
