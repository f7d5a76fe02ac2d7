// Stand-in for the Android support library's ViewPager, built on FrameLayout: shows one page of
// its adapter (PagerAdapter) at a time, changed by setCurrentItem or a horizontal fling.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrolled(int position, float offset, int offsetPixels);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    private PagerAdapter adapter;
    private int currentItem;
    private Object currentObject;
    private PageTransformer transformer;
    private final List<OnPageChangeListener> listeners = new ArrayList<OnPageChangeListener>();
    private GestureDetector detector;
    private int minFlingVelocity;
    private MotionEvent lastFed;
    private long lastFedTime;
    private int lastFedAction;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY) || Math.abs(velocityX) < minFlingVelocity) {
                    return false;
                }
                int target = velocityX < 0 ? currentItem + 1 : currentItem - 1;
                if (adapter == null || target < 0 || target >= adapter.getCount()) {
                    return false;
                }
                setCurrentItem(target);
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            destroyCurrent();
        }
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            if (adapter.getCount() > 0) {
                showCurrent();
            }
        }
    }

    /**
     * Jumps straight to the page and never calls onPageScrolled or onPageScrollStateChanged,
     * unlike the library's ViewPager, which scrolls to it and reports both.
     */
    public void setCurrentItem(int item) {
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        if (count <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, count - 1));
        if (item == currentItem && currentObject != null) {
            return;
        }
        destroyCurrent();
        currentItem = item;
        showCurrent();
        notifySelected();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Here reverseDrawingOrder is ignored and only the shown page gets position 0, unlike the
     * library, which calls transformPage on every attached page as scrolling changes their
     * positions.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer pageTransformer) {
        transformer = pageTransformer;
        applyTransformer();
    }

    /**
     * Every change re-creates the shown page without asking getItemPosition, unlike the library,
     * which keeps pages that report POSITION_UNCHANGED.
     */
    private void dataSetChanged() {
        destroyCurrent();
        int count = adapter.getCount();
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        if (count > 0) {
            showCurrent();
            notifySelected();
        }
    }

    private void destroyCurrent() {
        if (currentObject != null) {
            Object old = currentObject;
            currentObject = null;
            adapter.destroyItem(this, currentItem, old);
        }
    }

    /**
     * Only the current page is instantiated here; the library's ViewPager also keeps a
     * neighbouring page on each side by default.
     */
    private void showCurrent() {
        currentObject = adapter.instantiateItem(this, currentItem);
        applyTransformer();
    }

    private void notifySelected() {
        for (OnPageChangeListener listener : new ArrayList<OnPageChangeListener>(listeners)) {
            listener.onPageSelected(currentItem);
        }
    }

    private void applyTransformer() {
        View page = currentPage();
        if (transformer != null && page != null) {
            transformer.transformPage(page, 0f);
        }
    }

    private View currentPage() {
        if (adapter == null || currentObject == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, currentObject)) {
                return child;
            }
        }
        return null;
    }

    /** Feeds the detector once per event (a DOWN can reach both touch hooks). */
    private boolean feed(MotionEvent ev) {
        if (ev == lastFed && ev.getEventTime() == lastFedTime && ev.getActionMasked() == lastFedAction) {
            return false;
        }
        lastFed = ev;
        lastFedTime = ev.getEventTime();
        lastFedAction = ev.getActionMasked();
        int before = currentItem;
        detector.onTouchEvent(ev);
        return currentItem != before;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Pages keep their touches unless the gesture turned out to be a page-changing fling.
        return feed(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        feed(ev);
        return adapter != null && adapter.getCount() > 0 || super.onTouchEvent(ev);
    }
}
