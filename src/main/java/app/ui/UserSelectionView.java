package app.ui;

/**
 * Adds loading, retry and page position callbacks to BaseView.
 */
public interface UserSelectionView extends BaseView {

	public void onRetry();
	public void showPage(int position);
	public void hideLoading();
	public void showLoading();
}
