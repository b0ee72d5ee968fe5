/*
 * Backs a draggable list of the poster's sticker and text layers, each view paired with a stable
 * id. Binding draws a preview: a StickerView's image child is rendered and cropped to the drawn
 * image, and an AutofitTextRel's text styling is copied along with its background color or tiled
 * drawable. A lock icon shows and toggles each layer's editable state directly on the live view,
 * so the list and the canvas share the same view objects.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.util.Pair;

import com.ai.postermaker.R;
import com.ai.postermaker.customView.AutoResizeTextView;
import com.ai.postermaker.customView.StickerView;
import com.ai.postermaker.customView.text.AutofitTextRel;
import com.woxthebox.draglistview.DragItemAdapter;

import app.ads.BitmapUtils;
import com.ai.postermaker.activity.BaseActivity;

import java.util.ArrayList;

/**
 * custom adapter class for displaying the editable components and texts as list items
 */
public final class LayerListAdapter extends DragItemAdapter<Pair<Long, View>, LayerListAdapter.LayerViewHolder> {
    public int itemLayout;
    /**
     * Passed to every holder as the drag-on-long-press flag; with false, dragging starts from the
     * handle view.
     */
    public boolean dragEnabled;
    /**
     * View id of the drag handle inside each row.
     */
    public int touchId;
    public Activity activity;

    public LayerListAdapter(BaseActivity activity, ArrayList<Pair<Long, View>> itemList) {
        itemLayout = R.layout.raw_layer_list_item;
        touchId = R.id.touch_rel;
        this.activity = activity;
        this.dragEnabled = false;
        // The caller's list is assigned without copying, so later changes to it appear after a
        // notify call.
        mItemList = itemList;
        notifyDataSetChanged();

    }


    @Override
    public LayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new LayerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LayerViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final View content = mItemList.get(position).second; // view in a given position of the list from the arraylist
        //-----------------load list item preview into imageview----------------
        try {
            if (content instanceof StickerView) {
                // Child index 1 of a sticker is used as its ImageView; it is rendered at full view
                // size and then cut down to the image area.
                View v = ((StickerView) content).getChildAt(1);
                Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmp);
                v.draw(canvas);
                float[] f = new float[9];
                ((ImageView) v).getImageMatrix().getValues(f);
                final float scaleX = f[Matrix.MSCALE_X];
                final float scaleY = f[Matrix.MSCALE_Y];
                // Get the drawable (could also get the bitmap behind the drawable and getWidth/getHeight)
                final Drawable d = ((ImageView) v).getDrawable();
                final int origW = d.getIntrinsicWidth();
                final int origH = d.getIntrinsicHeight();

                // Calculate the actual dimensions
                final int actW = Math.round(origW * scaleX);
                final int actH = Math.round(origH * scaleY);


                // The crop is centered, which matches an image drawn in the middle of its view: in
                // a 400x200 view a 300x150 image starts at (50, 25). A crop larger than the bitmap
                // throws, is caught below, and the row keeps its old preview.
                Bitmap x = Bitmap.createBitmap(bmp, (bmp.getWidth() - actW) / 2, (bmp.getHeight() - actH) / 2, actW, actH);

                holder.image.setImageBitmap(x);
                holder.image.setRotationY(v.getRotationY());
                holder.image.setTag(mItemList.get(position));
                holder.image.setAlpha(1f);
                // Sticker rows get a single space so a recycled text row's label is cleared.
                holder.textView.setText(" ");
            }
            if (content instanceof AutofitTextRel) {


                // Child index 2 of a text layer is its auto-resizing text view; its text, typeface
                // and colors are copied to the row.
                holder.textView.setText(((AutoResizeTextView) ((AutofitTextRel) content).getChildAt(2)).getText());
                holder.textView.setTypeface(((AutoResizeTextView) ((AutofitTextRel) content).getChildAt(2)).getTypeface());
                holder.textView.setTextColor(((AutoResizeTextView) ((AutofitTextRel) content).getChildAt(2)).getTextColors());
                holder.textView.setGravity(Gravity.CENTER);
                holder.textView.setMinTextSize(10f);
                // A nonzero color fills a 150x150 square; otherwise a bgDrawable of "0" means no
                // background, and any other value is a drawable name tiled into 150x150. Alpha
                // maps 0..255 to 0..1, so 128 gives about 0.5.
                if (((AutofitTextRel) content).getTextInfo().bgColor != 0) {
                    Bitmap sourceImageResource = Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(sourceImageResource);
                    canvas.drawColor(((AutofitTextRel) content).getTextInfo().bgColor);
                    holder.image.setImageBitmap(sourceImageResource);
                    holder.image.setAlpha((float) (((AutofitTextRel) content).getTextInfo().bgAlpha) / 255);
                } else if (((AutofitTextRel) content).getTextInfo().bgDrawable.equals("0")) {
                    holder.image.setImageDrawable(null);
                    holder.image.setAlpha(1f);
                } else {
                    holder.image.setImageBitmap(BitmapUtils.createTiledBitmap(activity, activity.getResources().getIdentifier(((AutofitTextRel) content).getTextInfo().bgDrawable, "drawable", activity.getPackageName()), 150, 150));
                    holder.image.setAlpha((float) (((AutofitTextRel) content).getTextInfo().bgAlpha) / 255);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (content instanceof StickerView) {
            // A locked sticker has setEditable(false) applied again on every bind, so the view's
            // state is reapplied each time its row is shown.
            if (((StickerView) content).isEditable) {
                holder.lockIcon.setImageResource(R.drawable.ic_unlock);
            } else {
                holder.lockIcon.setImageResource(R.drawable.ic_lock);
                ((StickerView) content).setEditable(false);
            }
        }
        if (content instanceof AutofitTextRel) {
            if (((AutofitTextRel) content).isEditable) {
                holder.lockIcon.setImageResource(R.drawable.ic_unlock);
            } else {
                holder.lockIcon.setImageResource(R.drawable.ic_lock);
            }
        }
        holder.lockIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (content instanceof StickerView) {
                    // setEditable's return value is stored back as the flag, and the icon switches
                    // to match the requested state.
                    if (((StickerView) content).isEditable) {
                        ((StickerView) content).isEditable = ((StickerView) content).setEditable(false);
                        holder.lockIcon.setImageResource(R.drawable.ic_lock);
                    } else {
                        ((StickerView) content).isEditable = ((StickerView) content).setEditable(true);
                        holder.lockIcon.setImageResource(R.drawable.ic_unlock);
                    }
                }
                if (content instanceof AutofitTextRel) {
                    if (((AutofitTextRel) content).isEditable) {
                        ((AutofitTextRel) content).isEditable = ((AutofitTextRel) content).setEditable(false);
                        holder.lockIcon.setImageResource(R.drawable.ic_lock);
                    } else {
                        ((AutofitTextRel) content).isEditable = ((AutofitTextRel) content).setEditable(true);
                        holder.lockIcon.setImageResource(R.drawable.ic_unlock);
                    }
                }


            }
        });
    }


    @Override
    public long getUniqueItemId(int position) {
        // Ids come from each pair's first value so the drag library can follow items as they move.
        return mItemList.get(position).first;
    }


    public final class LayerViewHolder extends DragItemAdapter.ViewHolder {

        public ImageView image, lockIcon;
        public AutoResizeTextView textView;

        public LayerViewHolder(View itemView) {
            super(itemView, touchId, dragEnabled);
            image = itemView.findViewById(R.id.image1);
            lockIcon = itemView.findViewById(R.id.img_lock);
            textView = itemView.findViewById(R.id.auto_fit_edit_text);
        }

        /**
         * Row clicks do nothing; only the lock icon and the drag handle respond.
         */
        @Override
        public void onItemClicked(View view) {

        }
    }

}
