/*
 * Shows square color tiles of a fixed size in a grid and reports the color string of the tapped
 * tile. The tile size comes from the constructor, and the padding is 10 dp converted to pixels.
 * Binding sizes and insets each tile, paints it with the parsed color, and tags the row with the
 * string. The adapter acts as every row's click listener and passes that tag to the listener set
 * through setOnItemClickListener.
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
import android.widget.RelativeLayout;

import com.tortalin.a2018.blurbg.R;

public class StickerGridAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private String[] items;
    private Context c;
    private int itemSize;
    private int padding;
    private OnItemClickListener listener = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStickerHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindStickerHolder((StickerViewHolder) holder, position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, String item);
    }

    public StickerGridAdapter(String[] items, Context c, int size) {
        super();
        this.items = items;
        this.c = c;
        this.itemSize = size;
        // The padding is computed once from the given context and reused for every bind.
        this.padding = DensityUtils.dpToPx(c, 10.0F);
    }

    public StickerViewHolder createStickerHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery, parent, false);

        StickerViewHolder holder = new StickerViewHolder(v);
        v.setOnClickListener(this);
        return holder;
    }

    public void bindStickerHolder(StickerViewHolder holder, int position) {
        // The tile side is itemSize minus padding on both sides; for example, 300 px with 30 px
        // padding gives 240 px, and a result of -1 or -2 would be read as MATCH_PARENT or
        // WRAP_CONTENT.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize - padding * 2, itemSize - padding * 2);
        // Margins are set on the left, top and bottom, and the right margin stays 0.
        layoutParams.setMargins(padding, padding, 0, padding);
        holder.stickerView.setLayoutParams(layoutParams);
        // setBackground exists only from API 16 (Jelly Bean), so older devices use
        // setBackgroundDrawable; an unparseable color string makes Color.parseColor throw.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
            holder.stickerView.setBackgroundDrawable(new ColorDrawable(Color.parseColor(items[position])));
        else
            holder.stickerView.setBackground(new ColorDrawable(Color.parseColor(items[position])));
        // The tag keeps the original string, which onClick passes to the listener unchanged.
        holder.itemView.setTag(items[position]);
    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            // Without a registered listener, taps are ignored.
            listener.onItemClick(v, (String) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The array's length fixes the tile count.
        return items.length;
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView stickerView;

        public StickerViewHolder(View itemView) {
            super(itemView);
            stickerView = itemView.findViewById(R.id.item_sticker);
        }
    }
}
