/*
 * Callbacks for the share screen to show a message, count or page.
 */
package app.ui;

public interface StudyShareView {

	public void showMessage(String message);
	public void showCount(int count);
	public void showPage(int page);
}
