// Stand-in for the Android support library's GridLayoutManager: it only carries the span count
// that the RecyclerView stand-in (a GridView) uses as its number of columns.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

public class GridLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /** Item layout params; AbsListView.LayoutParams so the GridView accepts them as they are. */
    public static class LayoutParams extends AbsListView.LayoutParams {

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
