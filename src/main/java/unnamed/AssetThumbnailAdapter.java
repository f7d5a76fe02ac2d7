/*
 * Shows image assets as a list of thumbnails and reports which asset path was tapped.
 * RecyclerView's create and bind calls forward to the public helpers. Binding decodes a
 * downsampled bitmap from the asset path and stores that path as the row's tag. The adapter is the
 * click listener of every row, so a tap reads the tag back and hands it to the listener registered
 * through setOnItemClickListener, if there is one.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tortalin.a2018.blurbg.R;

public class AssetThumbnailAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private String[] paths;
    private Context c;
    private OnItemClickListener listener = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createThumbnailHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindThumbnailHolder((ThumbnailViewHolder) holder, position);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, String item);
    }

    public AssetThumbnailAdapter(String[] paths, Context c) {
        super();
        this.paths = paths;
        this.c = c;
    }

    public ThumbnailViewHolder createThumbnailHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gallery, parent, false);

        ThumbnailViewHolder holder = new ThumbnailViewHolder(v);
        v.setOnClickListener(this);
        return holder;
    }

    public void bindThumbnailHolder(ThumbnailViewHolder holder, int position) {
        // Width first, then height, in pixels; the decoder halves the image by powers of two while
        // both sides stay above this size, and a failed decode gives null, which leaves the image
        // view empty.
        int[] imageParams = {200, 200};
        holder.thumbnailView.setImageBitmap(BitmapDecoder.decodeSampledAsset(c, imageParams, paths[position]));
        holder.itemView.setTag(paths[position]);
    }

    @Override
    public void onClick(View v) {
        // The field is read when the click happens, so a listener set after rows were created
        // still receives taps; with none set, taps are dropped.
        if(listener != null) {
            listener.onItemClick(v, (String) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The array's length fixes the row count and the valid positions for binding.
        return paths.length;
    }

    public static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnailView = itemView.findViewById(R.id.item_sticker);
        }
    }
}
