/*
 * Callbacks for the verification screen's loading, errors, messages and position.
 */
package app.ui;

public interface VerificationView {

	public void hideLoading();
	public void onError();
	public void setPosition(Integer position);
	public void showLoading();
	public void showMessage(String message);
}
