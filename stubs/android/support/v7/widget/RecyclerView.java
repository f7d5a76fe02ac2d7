// Stand-in for the Android support library's RecyclerView, built on GridView: the adapter is
// bridged to a ListAdapter (no view recycling) and a GridLayoutManager sets the column count.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter<?> adapter) {
        if (getAdapter() instanceof Bridge) {
            ((Bridge) getAdapter()).adapter.bridges.remove(getAdapter());
        }
        setAdapter(adapter == null ? null : new Bridge(adapter));
    }

    /**
     * Only the span count is used here, as the GridView's column count; the library accepts any
     * LayoutManager.
     */
    public void setLayoutManager(GridLayoutManager layoutManager) {
        setNumColumns(layoutManager.getSpanCount());
    }

    @Override
    public AbsListView.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Items inflated with this view as parent get the grid manager's params, as adapters expect.
        return new GridLayoutManager.LayoutParams(getContext(), attrs);
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        private final List<BaseAdapter> bridges = new ArrayList<BaseAdapter>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (BaseAdapter bridge : bridges) {
                bridge.notifyDataSetChanged();
            }
        }

        View createAndBind(ViewGroup parent, int position) {
            VH holder = onCreateViewHolder(parent, getItemViewType(position));
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** ListAdapter view of an Adapter: each getView makes and binds a fresh holder. */
    private static class Bridge extends BaseAdapter {
        private final Adapter<?> adapter;

        Bridge(Adapter<?> adapter) {
            this.adapter = adapter;
            adapter.bridges.add(this);
        }

        @Override
        public int getCount() {
            return adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return AdapterView.ITEM_VIEW_TYPE_IGNORE;
        }

        /**
         * convertView is ignored and each call builds and binds a new holder, unlike the library's
         * RecyclerView, which reuses holders.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return adapter.createAndBind(parent, position);
        }
    }
}
