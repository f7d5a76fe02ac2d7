/*
 * Drives a grid of saved images with multi-selection, and shows a single loading or empty
 * placeholder when there are no paths. getItemViewType picks the row kind from the path list and
 * the loading flag, onCreateViewHolder inflates and sizes it, and onBindViewHolder fills image
 * rows with a thumbnail and selection mark. Taps and long taps send the row position, stored as
 * the frame's tag at bind time, back to the owning activity, which then calls the selection
 * methods here. Every selection change calls notifyDataSetChanged, so all rows rebind.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tortalin.a2018.blurbg.R;
import com.tortalin.a2018.blurbg.SavedActivity;
import com.tortalin.a2018.blurbg.mApp;

import java.util.ArrayList;
import java.util.List;

public class SavedImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean loading;
    private SavedActivity activity;
    private final List<String> imagePaths;
    /**
     * Holds only positions mapped to true, because setSelected deletes deselected ones; its size
     * is therefore the selected count.
     */
    private SparseBooleanArray selectedPositions;
    private LayoutInflater inflater;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the Integer position set in onBindViewHolder, so the frame must have been
            // bound before it can be clicked.
            activity.onImageClicked((Integer) v.getTag());
        }
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returning true consumes the long press, so the ordinary click does not also fire.
            activity.toggleImageSelection((Integer) v.getTag());
            return true;
        }
    };

    private static int VIEW_TYPE_LOADING = 0;
    private static int VIEW_TYPE_IMAGE = 1;
    private static int VIEW_TYPE_EMPTY = 2;

    private int gridItemSize = 200;
    private int rowItemSize = 400;

    public SavedImagesAdapter(SavedActivity activity, List<String> imagePaths) {
        loading = false;
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.imagePaths = imagePaths;
        loading = true;
        this.selectedPositions = new SparseBooleanArray();

        // Image cells take the app-wide grid size, while placeholder rows are squares as wide as
        // the screen so one fills the whole row.
        this.gridItemSize = mApp.gridItemSize;
        this.rowItemSize = mApp.screenWidth;
    }

    /**
     * Toggles the selection state of the item at position
     * @param position Position of the item to toggle the selection state
     * @return The item selection state before toggling
     */
    public boolean toggleSelection(int position) {
        // Example: if position 3 is not selected, get returns false, the position becomes
        // selected, and false is returned.
        boolean selected = selectedPositions.get(position);
        setSelected(position, !selected);
        return(selected);
    }

    public void clearSelection() {
        // Replacing the array drops every position at once, and the rebind hides all indicators.
        selectedPositions = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<String>();
        // Positions are matched to paths by index, so the list order must not change while a
        // selection exists.
        for(int i = 0; i < imagePaths.size(); i++) {
            if(selectedPositions.get(i)) {
                paths.add(imagePaths.get(i));
            }
        }
        return paths;
    }

    public void setSelected(int position, boolean selected) {
        if (selected)
            selectedPositions.put(position, selected);
        else
            selectedPositions.delete(position);
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    public void selectAll() {
        for(int i = 0; i < imagePaths.size(); i++) {
            // Marks indexes 0 to size minus 1, so afterwards getSelectedCount equals the image
            // count.
            selectedPositions.put(i, true);
        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        // An empty list counts as all selected, because the loop never runs.
        boolean allSelected = true;
        for(int i = 0; i < imagePaths.size(); i++) {
            if(!selectedPositions.get(i)) {
                allSelected = false;
                break;
            }
        }
        return allSelected;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_TYPE_IMAGE) {
            View v = inflater.inflate(R.layout.row_grid_image, parent, false);
            // The cast works only when the list uses a GridLayoutManager, since the inflater took
            // these parameters from the parent.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) v.getLayoutParams();
            layoutParams.width = gridItemSize;
            layoutParams.height = gridItemSize;
            v.setLayoutParams(layoutParams);
            ImageViewHolder imageHolder = new ImageViewHolder(v);
            vh = imageHolder;
            // Listeners go on the inner frame, not the row root, and that frame is also where the
            // position tag is stored.
            imageHolder.imageFrame.setOnClickListener(clickListener);
            // Toggle selection
            imageHolder.imageFrame.setLongClickable(true);
            imageHolder.imageFrame.setOnLongClickListener(longClickListener);
        } else {
            View v;
            if (viewType == VIEW_TYPE_LOADING) {
                // The loading kind inflates the row image layout, and the empty kind inflates the
                // empty layout.
                v = inflater.inflate(R.layout.layout_row_image, parent, false);
            } else {
                v = inflater.inflate(R.layout.layout_empty, parent, false);
            }
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) v.getLayoutParams();
            layoutParams.width = rowItemSize;
            layoutParams.height = rowItemSize;
            v.setLayoutParams(layoutParams);
            vh = new PlaceholderViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position) == VIEW_TYPE_IMAGE) {
            ImageViewHolder vh = (ImageViewHolder) holder;

            // Load the image into the thumbnail
            String path = imagePaths.get(position);
            // The position is refreshed on every bind, so a recycled frame reports its current
            // row.
            vh.imageFrame.setTag(position);
            if(selectedPositions.get(position)) {
                // Image is selected
                vh.selectionIndicator.setVisibility(View.VISIBLE);
            } else {
                vh.selectionIndicator.setVisibility(View.INVISIBLE);
            }
            // The thumbnail loader receives the path and target view and fills the view.
            ThumbnailLoader.getInstance().displayImage(path, vh.thumbnail);
        } else {
            // Empty or Loading
        }
    }

    /**
     * While the list is empty, this flag switches the single placeholder between loading and
     * empty.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The null check comes first so the size calls below never run on a null list.
        if(this.imagePaths == null) {
            // If data is not yet loaded the available item should be the loading item
            return VIEW_TYPE_LOADING;
        } else if(loading && imagePaths.size() == 0) {
            // If data is still loading and there are no items the available item should be the loading item
            return VIEW_TYPE_LOADING;
        } else if(imagePaths.size() == 0) {
            // If data is already loaded but there are no items the available item should be the empty item
            return VIEW_TYPE_EMPTY;
        } else {
            // Image item
            return VIEW_TYPE_IMAGE;
        }
    }

    public int getImageCount() {
        return imagePaths.size();
    }

    @Override
    public int getItemCount() {
        // With no paths, one row is reported so the loading or empty placeholder has a position to
        // occupy.
        return imagePaths.size() == 0 ? 1 : imagePaths.size();
    }

    public class PlaceholderViewHolder extends RecyclerView.ViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        final View thumbnail;
        final ImageView selectionIndicator;
        final View imageFrame;

        public ImageViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.vs_image);
            this.selectionIndicator = view.findViewById(R.id.imgSelect);
            this.imageFrame = view.findViewById(R.id.image);
        }
    }
}
