/*
 * Editor-action listener that, for any action and key event, calls p() on the stored SearchView
 * and returns true, so the action counts as handled.
 */
package search;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public SearchEditorActionListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final boolean onEditorAction(TextView view, int action, KeyEvent event) {
        searchView.p();
        return true;
    }

    public final SearchView searchView;

}
