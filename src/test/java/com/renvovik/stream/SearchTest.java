/*
 * Drives the search page, the second page of MainActivity's pager: searching with the Enter key or
 * the button, searching after the fragment's view is rebuilt, offline and API-error toasts, and
 * appending the next page of results on scroll. While a page is loading, the list holds a loading
 * row of view type 1 after the results; it is dropped when the page fails, and a later scroll to
 * the end asks for the page again.
 */
package com.renvovik.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.renvovik.stream.feature.mainscreen.MainActivity;
import com.renvovik.stream.feature.search.PaginationOnScrollListener;
import com.renvovik.stream.feature.search.SearchMusicFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

    private View page;

    private RecyclerView results() {
        return (RecyclerView) page.findViewById(R.id.recyclerView);
    }

    private MainActivity main;

    private void searchPage() {
        main = launch();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        idle();
        page = fragment(main, SearchMusicFragment.class).getView();
    }

    private void type(String text) {
        ((EditText) page.findViewById(R.id.etSearch)).setText(text);
    }

    @Test
    public void enterKeyOrButtonSearches() {
        searchPage();
        type("night");
        // An ACTION_UP Enter event on the text field starts the search; once 20 rows are in, the
        // progress bar must be hidden.
        page.findViewById(R.id.etSearch).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> results().getAdapter().getItemCount() == 20);
        assertFalse(page.findViewById(R.id.pbLoading).isShown());

        // A new search replaces the results.
        search(main, "HARBOR", 3);
    }

    @Test
    public void searchWorksAgainOnARebuiltPage() {
        searchPage();
        SearchMusicFragment fragment = fragment(main, SearchMusicFragment.class);
        // Detaching and reattaching rebuilds the fragment's view; page still points at the old
        // view, so the check goes through search(main, ...) instead.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        search(main, "night", 20);
    }

    @Test
    public void offlineOrFailedSearchSaysSo() throws Exception {
        searchPage();
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network means offline, and the toast appears at once, with no request
        // made; the saved network is put back afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        type("night");
        click(page.findViewById(R.id.bSearch));
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        apiDown();
        click(page.findViewById(R.id.bSearch));
        // With the API down the error arrives later, so the toast is awaited rather than read at
        // once.
        waitFor(() -> "Search Error".equals(ShadowToast.getTextOfLatestToast()));

        // Search works again once the error is over.
        apiBack();
        search(main, "night", 20);
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageWithALoadingRow() {
        searchPage();
        search(main, "night", 20);

        results().scrollBy(0, 100000);
        RecyclerView.Adapter<?> adapter = results().getAdapter();
        // 20 results plus one loading row of type 1 at index 20; once the next page arrives the
        // count is 22 and index 21 is an ordinary row of type 0.
        assertEquals(21, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(20));
        waitFor(() -> adapter.getItemCount() == 22);
        assertEquals(0, adapter.getItemViewType(21));
    }

    @Test
    public void paginationAsksAtTheLastRowOnlyWhenNotLoading() {
        searchPage();
        search(main, "night", 20);
        RecyclerView list = results();
        // A one-element array lets the lambda count requests.
        int[] asked = {0};
        PaginationOnScrollListener listener =
                new PaginationOnScrollListener((LinearLayoutManager) list.getLayoutManager(), () -> asked[0]++);

        // At the top of the list nothing is asked; after scrolling to row 19, the last of 20, each
        // scroll asks once, unless setLoading(true) is in force.
        listener.onScrolled(list, 0, 10);
        assertEquals(0, asked[0]);
        list.scrollToPosition(19);
        idle();
        listener.onScrolled(list, 0, 10);
        assertEquals(1, asked[0]);
        listener.setLoading(true);
        listener.onScrolled(list, 0, 10);
        assertEquals(1, asked[0]);
        listener.setLoading(false);
        listener.onScrolled(list, 0, 10);
        assertEquals(2, asked[0]);
    }

    @Test
    public void aFailedPageIsAskedAgain() throws Exception {
        searchPage();
        search(main, "night", 20);
        apiDown();
        results().scrollBy(0, 100000);
        assertEquals(21, results().getAdapter().getItemCount());
        // The failed page takes its loading row away again, back to 20 rows.
        waitFor(() -> results().getAdapter().getItemCount() == 20);

        apiBack();
        // Scrolling up first leaves the last row, so returning to the end is a new scroll and the
        // page is asked for again.
        results().scrollBy(0, -200);
        scrollToEnd(results());
        waitFor(() -> results().getAdapter().getItemCount() == 22);
    }
}
