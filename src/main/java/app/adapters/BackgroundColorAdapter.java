/*
 * Shows color swatches in a RecyclerView and marks one of them with a check image. Each row loads
 * its entry from the colors array through Glide. A BackgroundSelectListener attached to each row
 * changes selectedPosition and asks the adapter to redraw the old and new rows. Because of that,
 * onBindViewHolder is the only place where the check's visibility is decided.
 */
package app.adapters;

import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.bumptech.glide.Glide;


public final class BackgroundColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int[] colors;
    public Context context;
    /**
     * Position whose check image is visible; it starts at 500, so before any click only a row at
     * index 500 would show it.
     */
    public int selectedPosition = 500;

    public BackgroundColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;

    }

    /**
     * Returning the position makes every row its own view type, so holders are never shared
     * between positions, and onCreateViewHolder receives this position as its viewType argument.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ColorHolder colorHolder = (ColorHolder) viewHolder;

        // Glide treats the int from the colors array as an Android resource id.
        Glide.with(this.context)
                .load(this.colors[position])
                .apply(new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.stickerBackgroundBackColor).error(R.drawable.ic_noimgs))
                .into(colorHolder.itemImage);

        if (this.selectedPosition == position) {
            colorHolder.checkImage.setVisibility(View.VISIBLE);
        } else {
            colorHolder.checkImage.setVisibility(View.INVISIBLE);
        }

        colorHolder.layout.setOnClickListener(new BackgroundSelectListener(this, position));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_text_background, viewGroup, false);

        // These apply to the parent view group, not to the inflated item.
        viewGroup.setId(position);
        viewGroup.setFocusable(false);
        viewGroup.setFocusableInTouchMode(false);
        return new ColorHolder(root);
    }

    public int getItemCount() {
        return this.colors.length;
    }

    public long getItemId(int position) {
        return position;
    }

    public static final class ColorHolder extends RecyclerView.ViewHolder {
        public ImageView itemImage;
        public LinearLayout layout;
        public ImageView checkImage;

        public ColorHolder(View view) {
            super(view);

            this.itemImage = (ImageView) view.findViewById(R.id.item_image);
            this.checkImage = (ImageView) view.findViewById(R.id.view_image);
            this.layout = (LinearLayout) view.findViewById(R.id.lay);
        }
    }
}
