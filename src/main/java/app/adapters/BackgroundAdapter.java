/*
 * Shows one row of background thumbnails from a list of BackgroundImage items. Each bind builds
 * the image's remote URL, loads it with Glide, and gives the icon a new BackgroundClickListener
 * that holds this adapter, that URL and the bound position. When tapped, the listener reads
 * categoryType, context, selectionCallback and title from this adapter. With categoryType 1 a tap
 * starts the permission and crop flow. With any other value it calls selectionCallback, which the
 * owner must assign before the first tap.
 */
package app.adapters;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Priority;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.FontSelectCallback;

import com.ai.postermaker.R;
import com.ai.postermaker.model.BackgroundImage;

import java.util.ArrayList;

public final class BackgroundAdapter extends RecyclerView.Adapter {
    /**
     * BackgroundClickListener reads this: 1 sends taps to the permission check and crop flow, and
     * any other value sends them to selectionCallback.
     */
    public int categoryType;
    /**
     * Passed unchanged as the category title argument of selectionCallback.
     */
    public String title;
    /**
     * Holds the Activity given to the constructor. BackgroundClickListener casts it to
     * SelectBackgroundActivity when categoryType is 1 and to BaseActivity otherwise, so it must be
     * able to pass the cast for its mode.
     */
    public Context context;
    public ArrayList<BackgroundImage> images;
    /**
     * Not set by the constructor, so it stays null until the owner assigns it. It must be set
     * before a tap whenever categoryType is not 1.
     */
    public FontSelectCallback<ArrayList<String>, Integer, String, Activity, String> selectionCallback;

    public BackgroundAdapter(Activity activity, ArrayList<BackgroundImage> designs, int categoryType, String title) {
        this.images = designs;
        this.context = activity;
        this.categoryType=categoryType;
        this.title=title;
        PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        BackgroundViewHolder bHolder = (BackgroundViewHolder) viewHolder;
        BackgroundImage person = this.images.get(position);
        // The URL is the fixed asset base, then "/background/", then the item's image_url; for
        // example an image_url of "x.jpg" makes the URL end in "/background/x.jpg".
        String imageUrl = "http://media.example/app/assets/" + "/background/" + this.images.get(position).getImage_url();
        // Shows the placeholder colour while loading and the error drawable on failure. Loading
        // into the same recycled ImageView replaces any earlier request for it.
        Glide.with(context).load(imageUrl).apply(new RequestOptions().centerCrop().optionalCenterCrop().placeholder(R.color.stickerBackgroundBackColor)
                .error(R.drawable.ic_noimgs).priority(Priority.HIGH)).into(bHolder.posterIcon);
        ((BackgroundViewHolder) bHolder).posterIcon.setOnClickListener(new BackgroundClickListener(this,imageUrl,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parentViewGroup, int i) {
        return new BackgroundViewHolder(LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.raw_adapter_back, parentViewGroup, false));
    }

    @Override
    public int getItemCount() {
        // The list has no null check, so images must be non-null.
        return this.images.size();
    }

    public final class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView posterIcon;
        public BackgroundViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            posterIcon = (ImageView) itemView.findViewById(R.id.dPosterIcon);
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.dProgrssBar);

        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 for an unbound holder, and the tap is ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            BackgroundImage person = images.get(getAdapterPosition());
            String imgurl = person.getImage_url();
        }
    }

}
