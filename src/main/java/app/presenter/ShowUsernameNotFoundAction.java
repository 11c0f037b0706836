/*
 * No-argument callback that asks the login presenter's view to show the username-not-found
 * message, passed as a string resource id, and returns Unit.
 */
package app.presenter;

import co.belrovo.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Action to show that user is not found.
 */
public final class ShowUsernameNotFoundAction extends Lambda<Unit> implements Function0<Unit> {
  @Override
  public Unit invoke() {
    presenter.view.showMessage(R.string.username_not_found);

    return Unit.INSTANCE;
  }

  public ShowUsernameNotFoundAction(LoginPresenter presenter) {
    super(0);
    this.presenter = presenter;
  }

  public final LoginPresenter presenter;
}
