/*
 * Shows every image of one background category. Each bind hides the progress bar and the download
 * overlay, then loads the image's remote URL with Glide. A tap on the row's main layout calls
 * selectionCallback with the position, URL, activity and title. The owner must assign
 * selectionCallback before a row is tapped. getItemCount treats a null list as empty.
 */
package app.adapters;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.FontSelectCallback;
import com.ai.postermaker.activity.BaseActivity;

import com.ai.postermaker.R;
import com.ai.postermaker.model.BackgroundImage;

import java.util.ArrayList;

public final class MoreBackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<BackgroundImage> images;
    /**
     * Not set by the constructor, so it stays null until the owner assigns it. It must be set
     * before any row is tapped.
     */
    public FontSelectCallback<ArrayList<String>, Integer, String, Activity, String> selectionCallback;
    /**
     * Passed unchanged as the last argument of every selection.
     */
    public String title;

    public final class MoreBackgroundViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout downloadLayout;
        public ImageView imageView;
        public RelativeLayout mainLayout;
        public ProgressBar progressBar;

        public MoreBackgroundViewHolder(View view) {
            super(view);

            this.downloadLayout =  view.findViewById(R.id.imgDownload);
            this.imageView =  view.findViewById(R.id.thumbnail_image);
            this.mainLayout =  view.findViewById(R.id.main);
            this.progressBar =  view.findViewById(R.id.downloadProgress);
        }
    }

    /**
     * The BaseActivity passed in must also be an Activity, or the cast throws.
     */
    public MoreBackgroundAdapter(BaseActivity baseActivity, ArrayList<BackgroundImage> images, String title) {
        this.activity = (Activity) baseActivity;
        this.images = images;
        this.title=title;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MoreBackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_more_background, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
       MoreBackgroundViewHolder moreBackgroundViewHolder = (MoreBackgroundViewHolder) viewHolder;
        moreBackgroundViewHolder.progressBar.setVisibility(View.GONE);
        // The URL is the fixed asset base, then "/background/", then image_url; "x.jpg" makes the
        // URL end in "/background/x.jpg".
        final String imageUrl = "http://media.example/app/assets/" + "/background/" + this.images.get(i).getImage_url();
        // The progress bar and the download overlay are hidden on every bind, because holders are
        // reused and this adapter never shows either view.
        moreBackgroundViewHolder.downloadLayout.setVisibility(View.GONE);
        // dontAnimate removes the transition when the image arrives. fitCenter scales the whole
        // image to fit inside the view.
        Glide.with(this.activity).load(imageUrl).apply(new RequestOptions().dontAnimate().fitCenter().placeholder(R.color.stickerBackgroundBackColor).error(R.drawable.ic_noimgs)).into(moreBackgroundViewHolder.imageView);


        // i and imageUrl are captured when the row is bound. A tap reports the position the item
        // had at that bind.
        moreBackgroundViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectionCallback.onSelect(i, imageUrl, activity,title);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before its data arrives.
        if (this.images == null) {
            return 0;
        }
        return this.images.size();
    }

    /**
     * The id equals the position, so row 3 has id 3. It does not follow an item when items move.
     */
    @Override
    public long getItemId(int i) {
        return (long) i;
    }
}
