package app.presenter;

public interface SignInCallback {
    void onError();
    void onSuccess();
}
