/*
 * Runs as a callback once the verified user's data arrives. It combines the stored login
 * credentials with the verified name and email into a RegisterUserCognitoQuery and sends it to the
 * server. The outcome goes to a RegisterUserCallback that holds a LoginRetryHandler for success
 * and an IncorrectCredentialsHandler for errors, both bound to the same presenter. invoke returns
 * as soon as the query is enqueued.
 */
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Action that registers the user in Cognito once the verified user data has been received.
 */
public final class RegisterUserAction extends Lambda<Unit> implements Function1<VerifyUserQuery.VerifyUser, Unit> {
  @Override
  public Unit invoke(VerifyUserQuery.VerifyUser value) {
    VerifyUserQuery.VerifyUser userData = (VerifyUserQuery.VerifyUser) value;

    Intrinsics.checkParameterIsNotNull(userData, "userData");
    LoginPresenter presenter = this.presenter;
    User user = this.user;
    Intrinsics.checkParameterIsNotNull(user, "user");
    Intrinsics.checkParameterIsNotNull(userData, "userData");
    AuthModel.getInstance();
    Context context = presenter.context;
    // Both handlers are bound to the presenter that owns this action; only the success handler
    // also receives the user.
    LoginRetryHandler onResult = new LoginRetryHandler(presenter, user);
    IncorrectCredentialsHandler onError = new IncorrectCredentialsHandler(presenter);
    Intrinsics.checkParameterIsNotNull(context, "context");
    Intrinsics.checkParameterIsNotNull(user, "user");
    Intrinsics.checkParameterIsNotNull(userData, "userResponse");
    Intrinsics.checkParameterIsNotNull(onResult, "onResult");
    Intrinsics.checkParameterIsNotNull(onError, "onError");
    // The client is obtained here through the presenter's context, not from the static
    // ClientModel.backupClient field.
    AWSAppSyncClient client = ClientModel.getInstance().getClient(context);
    RegisterUserCognitoQuery.Builder builder = RegisterUserCognitoQuery.builder();
    // Username and password come from the local User, while name and email come from the verified
    // server response.
    builder.user_name = user.getUsername();
    builder.user_pass = user.getPassword();
    builder.name = userData.name;
    builder.email = userData.email;
    // The constructor takes email before name, the reverse of the order in which the builder
    // fields were set.
    RegisterUserCognitoQuery query = new RegisterUserCognitoQuery(builder.user_name, builder.user_pass,
            builder.email, builder.name);
    // NETWORK_ONLY means the registration query is sent to the server rather than answered from
    // the local AppSync cache.
    client.query(query).responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
            .enqueue(new RegisterUserCallback(onError, user, onResult));

    return Unit.INSTANCE;
  }

  /**
   * @param user user to register
   */
  public RegisterUserAction(LoginPresenter presenter, User user) {
    // 1 matches the single argument that invoke takes.
    super(1);
    this.presenter = presenter;
    this.user = user;
  }

  public final LoginPresenter presenter;
  public final User user;
}
