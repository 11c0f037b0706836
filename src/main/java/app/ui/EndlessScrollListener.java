/*
 * Base scroll listener that asks subclasses to fetch the next page once the list is scrolled to
 * its end, unless a load is running or the end was reached.
 */
package app.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager manager) {
        Intrinsics.checkParameterIsNotNull(manager, "manager");
        this.layoutManager = manager;
    }

    public abstract boolean isLoading();

    public abstract boolean isEndReached();

    public abstract void loadNextPage();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // Fires when the last visible row reaches the end: 5 visible rows from position 15 of 20
        // give 20 >= 20. A first position of -1, as when no rows are laid out, never fires.
        if ((!isLoading()) && !isEndReached() && (visibleItemCount + firstVisibleItemPosition >= totalItemCount)
                && firstVisibleItemPosition >= 0) {
            loadNextPage();
        }
    }
}
