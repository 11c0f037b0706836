/*
 * Switches the studies fragment between its progress and list states after clearing its messages.
 */
package app.ui;

public final class ToggleStudiesViewRunnable implements Runnable {
    public final StudiesFragment studies;
    public final boolean showList;

    public ToggleStudiesViewRunnable(StudiesFragment studies, boolean showList) {
        this.studies = studies;
        this.showList = showList;
    }

    @Override
    public final void run() {
        this.studies.hideMessages();
        // True shows the progress bar in front and hides the swipe-refresh layout; false hides the
        // bar and shows the layout.
        if(this.showList) {
            StudiesFragment.getProgressBar(this.studies).setVisibility(0);
            StudiesFragment.getProgressBar(this.studies).bringToFront();
            StudiesFragment.getSwipeRefresh(this.studies).setVisibility(8);
        } else {
            StudiesFragment.getProgressBar(this.studies).setVisibility(8);
            StudiesFragment.getSwipeRefresh(this.studies).setVisibility(0);
        }
        // The message layout is hidden in either case.
        StudiesFragment.getMessageLayout(this.studies).setVisibility(8);
    }
}
