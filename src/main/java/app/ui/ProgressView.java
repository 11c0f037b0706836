/*
 * Contract for a screen that can close itself and show an int message.
 */
package app.ui;

public interface ProgressView {
    void close();

    void showMessage(int message);
}
