/*
 * Builds a vertical feed of sticker rows. Items that are Snap2 become category rows with a
 * horizontal preview list; any other item becomes a row of the user's own stickers, read from a
 * folder under the public DCIM directory. Both kinds wrap a child adapter (StickerAdapter or
 * LocalStickerAdapter) whose selection callback is forwarded to pickListener along with a list and
 * a display label. pickListener must be set before rows are tapped, and the personal row's add
 * button expects host to be a ParentListener.
 */
package app.adapters;

import androidx.recyclerview.widget.LinearSnapHelper;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.ai.postermaker.model.BackgroundImage;
import com.ai.postermaker.model.Snap2;

import com.ai.postermaker.activity.BaseActivity;
import app.callbacks.CategoryListener;
import app.callbacks.FontSelectCallback;
import app.fragments.ParentListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public CategoryListener host;
    public ArrayList<Object> items;
    /**
     * Receives every pick from the child rows: the category's full list (null for personal
     * stickers), the chosen path or an empty string from a see-more link, the activity, and a
     * label.
     */
    public FontSelectCallback<ArrayList<String>, ArrayList<BackgroundImage>, String, Activity, String> pickListener;

    /**
     * Holder for the personal sticker row, which has an add button, an empty-state text and a
     * see-more link.
     */
    public final class SnapHolder extends RecyclerView.ViewHolder {
        public ImageView addButton;
        public TextView emptyText;
        public TextView seeMoreText;
        public RecyclerView recyclerView;

        public SnapHolder(View view) {
            super(view);
            TextView snapTextView = (TextView) view.findViewById(R.id.snapTextView2);
            this.addButton = (ImageView) view.findViewById(R.id.btn_add_sticker);
            this.emptyText = (TextView) view.findViewById(R.id.noSticker);
            this.seeMoreText = (TextView) view.findViewById(R.id.seeMoreTextView2);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView2);
        }
    }

    public static final class CategoryHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler;
        public TextView seeMoreText;
        public TextView titleText;

        public CategoryHolder(View view) {
            super(view);


            this.titleText = (TextView) view.findViewById(R.id.dCategoryTitle);
            this.seeMoreText = (TextView) view.findViewById(R.id.dSeeMorePosterText);
            this.recycler = (RecyclerView) view.findViewById(R.id.dPosterListRecycle);
        }
    }

    public CategoryAdapter(BaseActivity activity, ArrayList<Object> items) {
        this.items = items;
        this.activity = activity;
    }

    /**
     * Snap2 items map to type 1 (category row); every other item maps to type 0 (personal sticker
     * row), matching the cases in onCreateViewHolder.
     */
    public int getItemViewType(int i) {
        return this.items.get(i) instanceof Snap2 ? 1 : 0;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        if (this.getItemViewType(i) == 0) {

            SnapHolder snapHolder = (SnapHolder) viewHolder;
            // LinearSnapHelper.attachToRecyclerView throws if the RecyclerView already has a fling
            // listener, so the one left by an earlier bind of this recycled holder is removed
            // first.
            snapHolder.recyclerView.setOnFlingListener(null);
            snapHolder.recyclerView.setLayoutManager(new LinearLayoutManager(snapHolder.recyclerView.getContext(), 0, false));
            new LinearSnapHelper().attachToRecyclerView(snapHolder.recyclerView);

            ArrayList<String> stickerPath = new ArrayList<String>();
            // The folder is listed again on every bind, so stickers saved since the last bind
            // appear without reloading the feed.
            String stickerDirPath = android.os.Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_DCIM)
                    + "/Personal Sticker";
            File projDir = new File(stickerDirPath);
            // null when the folder is missing or can't be read.
            File[] stickerFiles = projDir.listFiles();
            if (stickerFiles != null) {
                for (File file : stickerFiles) {

                    try {

                        // Only regular files are kept; subfolders are skipped.
                        if (file.isFile()) {
                            stickerPath.add(file.getAbsolutePath());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
                // Reverses the order returned by listFiles, which the platform does not guarantee
                // to be sorted.
                Collections.reverse(stickerPath);
            }

            // With no stickers the row shows only the empty text; the preview list and its
            // callbacks are set only when files exist.
            if (stickerPath.size() == 0) {
                snapHolder.seeMoreText.setVisibility(View.GONE);
                snapHolder.emptyText.setVisibility(View.VISIBLE);
            } else {
                snapHolder.seeMoreText.setVisibility(View.VISIBLE);
                snapHolder.emptyText.setVisibility(View.GONE);
                LocalStickerAdapter localStickerAdapter = new LocalStickerAdapter(this.activity, stickerPath);
                snapHolder.recyclerView.setAdapter(localStickerAdapter);

                // Forwards the tapped file's path with a null list and the fixed label, ignoring
                // the position and label from the child adapter.
                localStickerAdapter.pickListener = new FontSelectCallback<ArrayList<String>, Integer, String, Activity, String>() {
                    public void onSelect(Integer position, String path, Activity activity, String label) {
                        CategoryAdapter.this.pickListener.onSelect(null, path, (BaseActivity) CategoryAdapter.this.activity, "Personal Sticker");
                    }
                };

                snapHolder.seeMoreText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        CategoryAdapter.this.pickListener.onSelect(null, "", (BaseActivity) CategoryAdapter.this.activity, "Personal Sticker");
                    }
                });
            }
            // Set on both branches so an empty row still lets the user add a sticker; the click
            // casts host to ParentListener and shows the dialog held by its parent's fragment.
            snapHolder.addButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ((ParentListener) CategoryAdapter.this.host).parent.fragment.dialog.show();
                }
            });
        } else if (this.getItemViewType(i) == 1) {
            final CategoryHolder categoryHolder = (CategoryHolder) viewHolder;
            final Snap2 snap = (Snap2) this.items.get(i);
            // Capitalises only the first letter, e.g. "fLOWERS" becomes "Flowers"; the text must
            // be non-empty or substring throws.
            categoryHolder.titleText.setText(snap.getText().substring(0, 1).toUpperCase() + snap.getText().substring(1).toLowerCase());
            categoryHolder.recycler.setOnFlingListener(null);
            categoryHolder.recycler.setLayoutManager(new LinearLayoutManager(categoryHolder.recycler.getContext(), RecyclerView.HORIZONTAL, false));

            // The see-more link appears only when the category holds more than three entries.
            if (((Snap2) this.items.get(i)).getPosterThumbFulls().size() > 3) {
                categoryHolder.seeMoreText.setVisibility(View.VISIBLE);
            } else {
                categoryHolder.seeMoreText.setVisibility(View.GONE);
            }
            ArrayList firstStickers = new ArrayList();
            int n = 0;
            // The preview shows at most five entries: with 8 entries the first 5 are copied into a
            // new list, while with 4 the original list is passed as is.
            if (snap.getPosterThumbFulls().size() >= 5) {
                while (n < 5) {
                    firstStickers.add(snap.getPosterThumbFulls().get(n));
                    n++;
                }
            } else {
                firstStickers = snap.getPosterThumbFulls();
            }
            StickerAdapter stickerAdapter = new StickerAdapter(this.activity, firstStickers);
            categoryHolder.recycler.setAdapter(stickerAdapter);
            // A pick from the preview passes the category's full list, not the five-item preview,
            // along with the capitalised title as label.
            stickerAdapter.selectionCallback = new FontSelectCallback<ArrayList<String>, Integer, String, Activity, String>() {
                public void onSelect(Integer position, String path, Activity activity, String label) {
                    CategoryAdapter.this.pickListener.onSelect(snap.getPosterThumbFulls(), path, (BaseActivity) CategoryAdapter.this.activity, snap.getText().substring(0, 1).toUpperCase() + snap.getText().substring(1).toLowerCase());
                }
            };
            // See-more sends the full list with an empty path instead of a file path.
            categoryHolder.seeMoreText.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    CategoryAdapter.this.pickListener.onSelect(snap.getPosterThumbFulls(), "", (BaseActivity) CategoryAdapter.this.activity, snap.getText().substring(0, 1).toUpperCase() + snap.getText().substring(1).toLowerCase());
                }
            });
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0:
                return new SnapHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_adapter_snap_new, viewGroup, false));
            case 1:
                return new CategoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.poster_list_item, viewGroup, false));
            // Unknown view types fall back to the category row layout.
            default:
                return new CategoryHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.poster_list_item, viewGroup, false));
        }
    }

    public int getItemCount() {
        return this.items.size();
    }
}
