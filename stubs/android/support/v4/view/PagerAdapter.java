// Stand-in for the support library's PagerAdapter: the abstract page source of the ViewPager
// stand-in, with notifyDataSetChanged telling the pager to rebuild.
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /** The adapter adds the page to the container itself. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Abstract here; the library's saveState is concrete and returns null.
     */
    public abstract Parcelable saveState();

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    /** Used by the pager it is set on. */
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
