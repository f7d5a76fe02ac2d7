// Stand-in for the support library's PagerAdapter (obfuscated name fo): the abstract page
// source of the ViewPager stand-in, with c() (notifyDataSetChanged) telling the pager to rebuild.
package unnamed;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class fo {
    public static final int POSITION_UNCHANGED = -1;

    private final DataSetObservable observable = new DataSetObservable();

    /** getCount */
    public abstract int a();

    /** getItemPosition */
    public int a(Object object) {
        return POSITION_UNCHANGED;
    }

    /** instantiateItem: the adapter adds the page to the container itself. */
    public abstract Object a(ViewGroup container, int position);

    /** destroyItem */
    public abstract void a(ViewGroup container, int position, Object object);

    /** isViewFromObject */
    public abstract boolean a(View view, Object object);

    /** saveState */
    public abstract Parcelable b();

    /** notifyDataSetChanged */
    public final void c() {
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
