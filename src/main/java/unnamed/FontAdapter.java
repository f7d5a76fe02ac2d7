/*
 * Lists font files from the app assets, draws each row in its own typeface, and reports the asset
 * path of the tapped row. RecyclerView's create and bind calls forward to the public helpers.
 * Binding loads a Typeface from the asset path and tags the row with that path. The adapter acts
 * as every row's click listener and passes the tag on to the registered listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tortalin.a2018.blurbg.R;

public class FontAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private String[] fonts;
    private Context c;
    private OnItemClickListener listener = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFontHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFontHolder((FontViewHolder) holder, position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, String item);
    }

    public FontAdapter(String[] fonts, Context c) {
        super();
        this.fonts = fonts;
        this.c = c;
    }

    public FontViewHolder createFontHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_font, parent, false);

        FontViewHolder holder = new FontViewHolder(v);
        v.setOnClickListener(this);
        return holder;
    }

    public void bindFontHolder(FontViewHolder holder, int position) {
        // A new Typeface is created on every bind, including rebinding of recycled rows; a path
        // that is not a readable font asset makes createFromAsset throw a RuntimeException.
        Typeface typeFace = Typeface.createFromAsset(c.getAssets(), fonts[position]);
        holder.fontLabel.setTypeface(typeFace);
        // The tag comes from the same entry as the typeface, so the listener receives the path of
        // the font shown.
        holder.itemView.setTag(fonts[position]);
    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            // Taps are dropped while no listener is registered.
            listener.onItemClick(v, (String) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The array's length fixes the row count.
        return fonts.length;
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontLabel;

        public FontViewHolder(View itemView) {
            super(itemView);
            fontLabel = itemView.findViewById(R.id.text);
        }
    }
}
