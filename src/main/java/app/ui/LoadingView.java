/*
 * Callbacks a view implements to show or hide progress and to retry.
 */
package app.ui;

public interface LoadingView {

	public void showProgress();
	public void hideProgress();
	public void onRetry();
}
