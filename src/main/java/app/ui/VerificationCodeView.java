/*
 * Screen callbacks for retrying, moving to a page position, and toggling loading.
 */
package app.ui;

/**
 * Adds loading, retry and page position callbacks to ProgressView.
 */
public interface VerificationCodeView extends ProgressView {

	public void onRetry();
	public void showPage(int position);
	public void hideLoading();
	public void showLoading();
}
