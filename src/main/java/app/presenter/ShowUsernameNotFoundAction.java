package app.presenter;

import co.belrovo.android.R;

/**
 * Action to show that user is not found.
 */
public final class ShowUsernameNotFoundAction extends y.g.b.c implements y.g.a.a<y.d> {
  /**
   * Shows the username-not-found message on the login view; it takes no arguments, hence super(0).
   */
  @Override
  public Object a() {
    presenter.view.showError(R.string.username_not_found);

    return y.d.a;
  }

  public ShowUsernameNotFoundAction(LoginPresenter presenter) {
    super(0);
    this.presenter = presenter;
  }

  public final LoginPresenter presenter;
}
