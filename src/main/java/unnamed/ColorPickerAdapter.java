/*
 * Shows color swatches built from color strings and reports the string of the tapped swatch.
 * RecyclerView's create and bind calls forward to the public helpers. Binding parses each string
 * into a ColorDrawable background and tags the row with the string. The adapter is every row's
 * click listener and passes that tag to the registered listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tortalin.a2018.blurbg.R;

public class ColorPickerAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private String[] colors;
    private Context c;
    private OnItemClickListener listener = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createColorHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindColorHolder((ColorViewHolder) holder, position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, String item);
    }

    public ColorPickerAdapter(String[] colors, Context c) {
        super();
        this.colors = colors;
        this.c = c;
    }

    public ColorViewHolder createColorHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_color, parent, false);

        ColorViewHolder holder = new ColorViewHolder(v);
        v.setOnClickListener(this);
        return holder;
    }

    public void bindColorHolder(ColorViewHolder holder, int position) {
        // setBackground exists only from API 16 (Jelly Bean), so older devices use
        // setBackgroundDrawable with the same drawable; Color.parseColor throws
        // IllegalArgumentException for an unrecognized string, so every entry must be a valid
        // color.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            holder.colorView.setBackgroundDrawable(new ColorDrawable(Color.parseColor(colors[position])));
        else
            holder.colorView.setBackground(new ColorDrawable(Color.parseColor(colors[position])));
        // The tag keeps the original string rather than the parsed int, so the listener receives
        // the exact text from the array.
        holder.itemView.setTag(colors[position]);
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before any listener is set are ignored.
        if(listener != null) {
            listener.onItemClick(v, (String) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The array's length fixes how many swatches exist.
        return colors.length;
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.image);
        }
    }
}
