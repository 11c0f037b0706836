package app.presenter;

import android.content.Context;

import co.belrovo.android.domain.User;

import com.amazonaws.amplify.generated.graphql.RegisterUserCognitoQuery;
import com.amazonaws.amplify.generated.graphql.VerifyUserQuery;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;

import app.account.tasks.AuthModel;
import app.account.tasks.ClientModel;
import app.account.tasks.RegisterUserCallback;

import y.g.b.b;

/**
 * Action that registers the user in Cognito once the verified user data has been received.
 */
public final class RegisterUserAction extends y.g.b.c implements y.g.a.b<VerifyUserQuery.VerifyUser, y.d> {
  /**
   * Registers the user in Cognito using the login username and password from the stored user, plus
   * the name and email returned by verification.
   */
  @Override
  public Object a(Object value) {
    VerifyUserQuery.VerifyUser userData = (VerifyUserQuery.VerifyUser) value;

    b.c(userData, "userData");
    LoginPresenter presenter = this.presenter;
    User user = this.user;
    b.c(user, "user");
    b.c(userData, "userData");
    AuthModel.getInstance();
    Context context = presenter.context;
    RegisterUserResultAction onResult = new RegisterUserResultAction(presenter, user);
    RegisterUserErrorAction onError = new RegisterUserErrorAction(presenter);
    b.c(context, "context");
    b.c(user, "user");
    b.c(userData, "userResponse");
    b.c(onResult, "onResult");
    b.c(onError, "onError");
    // The client is obtained here through the presenter's context, not from the static
    // ClientModel.appSyncClient field.
    AWSAppSyncClient client = ClientModel.getInstance().getClient(context);
    RegisterUserCognitoQuery.Builder builder = RegisterUserCognitoQuery.builder();
    builder.user_name = user.getUsername();
    builder.user_pass = user.getPassword();
    builder.name = userData.name;
    builder.email = userData.email;
    // Constructor order is user_name, user_pass, email, name, so email comes before name, unlike
    // the order the builder fields are set in.
    RegisterUserCognitoQuery query = new RegisterUserCognitoQuery(builder.user_name, builder.user_pass,
            builder.email, builder.name);
    // NETWORK_ONLY sends the registration to the server and never answers it from the cache.
    client.mApolloClient.a(query).responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .a(new RegisterUserCallback(onError, user, onResult));

    return y.d.a;
  }

  /**
   * @param user user to register
   */
  public RegisterUserAction(LoginPresenter presenter, User user) {
    // 1 matches the single argument that a(Object) takes.
    super(1);
    this.presenter = presenter;
    this.user = user;
  }

  public final LoginPresenter presenter;
  public final User user;
}
