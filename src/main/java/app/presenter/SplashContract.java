/*
 * Two callbacks, one reporting failure and one reporting success.
 */
package app.presenter;

public interface SplashContract {
    void onError();
    void onSuccess();
}
