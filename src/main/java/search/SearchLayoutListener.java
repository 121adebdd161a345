/*
 * Layout-change listener whose work depends on kind. For kind 0, on every layout pass, it lines up
 * the drop-down of the SearchView's AutoCompleteTextView with the view read from D. It sets the
 * drop-down's horizontal offset and width from the search padding, the drop-down background
 * padding and, when S is true, two icon dimension resources.
 */
package search;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class SearchLayoutListener implements View.OnLayoutChangeListener {

    public SearchLayoutListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View anchor, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0 -> {
                final SearchView searchView = (SearchView) this.target;
                View v = searchView.D;
                // Widths of 0 or 1 are skipped, so no offset or width is set until the view is
                // wider than one pixel.
                if (v.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    var searchPadding = searchView.x.getPaddingLeft();
                    var dropDownPadding = new Rect();
                    var isLayoutRtl = SearchViewUtils.isRtl(searchView);
                    int extraPadding = 0;
                    if (searchView.S) {
                        var iconSize = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width);
                        var iconPadding = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                        extraPadding = iconSize + iconPadding;
                    }
                    final AutoCompleteTextView dropDown = searchView.v;
                    dropDown.getDropDownBackground().getPadding(dropDownPadding);
                    // In left-to-right layout with search padding 16, background padding 8 on each
                    // side and no extra, the offset is 16 - 8 = 8. With an extra 56 it is 16 - 64
                    // = -48, and in right-to-left it is just -8.
                    var dropDownOffset = isLayoutRtl ? -dropDownPadding.left : searchPadding - (dropDownPadding.left + extraPadding);
                    dropDown.setDropDownHorizontalOffset(dropDownOffset);
                    // With a 300-pixel view and the same paddings, the width is 300 + 8 + 8 - 16 =
                    // 300, growing to 356 when the extra 56 is included.
                    dropDown.setDropDownWidth(v.getWidth() + dropDownPadding.left + dropDownPadding.right + extraPadding - searchPadding);
                }
            }
            default -> {
                // The bottom app bar branch always ends in a NullPointerException.
                ((BottomAppBar.Behavior) this.target).getClass();
                throw null;
            }
        }
    }

    public final Object target;
    public final int kind;
}
