/*
 * Item-click listener that passes only the clicked position to m() on the stored SearchView; the
 * parent, view and row id are ignored.
 */
package search;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {

    public SearchItemClickListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        searchView.m(position);
    }

    public final SearchView searchView;
}
