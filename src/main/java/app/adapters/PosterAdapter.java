/*
 * Shows poster thumbnails sized by a "w:h" ratio string. The height is one of four fixed values
 * chosen by the ratio's shape, and the width follows from the ratio. Each thumbnail is loaded by
 * Glide. A tap reads the row's current position and calls startPosterDownload on the host, which
 * must be a ReadyMadePosterCategoryActivity or a PosterCategoryActivity, passing the post id, the
 * category id and the tag.
 */
package app.adapters;

import com.bumptech.glide.request.RequestOptions;


import com.bumptech.glide.Priority;

import com.bumptech.glide.Glide;


import util.UrlBuilder;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.PosterCategoryActivity;
import com.ai.postermaker.activity.ReadyMadePosterCategoryActivity;
import com.ai.postermaker.model.ThumbnailThumbFull;

import java.util.ArrayList;

public final class PosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int categoryId;
    /**
     * Must be an Activity, because bind casts it to reach the window manager.
     */
    public android.content.Context context;
    /**
     * Held as given. The constructor takes a raw list, so an element that is not a
     * ThumbnailThumbFull fails when it is read.
     */
    public ArrayList<ThumbnailThumbFull> posters;
    public String ratio;
    public String tag;

    public PosterAdapter(Activity activity, int categoryId, ArrayList posters, String ratio, String tag) {
        this.posters = posters;
        this.context = activity;
        this.categoryId = categoryId;
        this.ratio = ratio;
        this.tag = tag;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PosterAdapter.PosterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.poster_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        app.adapters.PosterAdapter.PosterViewHolder posterViewHolder = (PosterAdapter.PosterViewHolder) viewHolder;
        Activity activity = (Activity) context;
        ImageView imageView = posterViewHolder.posterImage;
        String[] split = this.ratio.split(":");
        int ratioWidth = Integer.parseInt(split[0]);
        int ratioHeight = Integer.parseInt(split[1]);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Float division keeps the fraction. The int parts above only pick the branch, by
        // comparing the two numbers.
        float aspect = Float.parseFloat(split[0]) / Float.parseFloat(split[1]);
        int width;
        int height;
        // Examples, with h the value BitmapUtils.dpToPxInt returns: "4:1" has aspect 4 ≥ 3, so it
        // uses h for 80 and width 4h. "16:9" has aspect 1.7778, so it uses h for 120; if h is 360,
        // width is (int)(360 × 1.7778) = 640. "1:1" uses 150 and gives a square, and "9:16" uses
        // 180 with width 0.5625h.
        if (ratioHeight < ratioWidth) {
            if (aspect >= 3.0f) {
                height = app.ads.BitmapUtils.dpToPxInt(activity, 80);
                width = (int) (((float) height) * aspect);
            } else {
                height = app.ads.BitmapUtils.dpToPxInt(activity, 120);
                width = (int) (((float) height) * aspect);
            }
        } else if (ratioHeight == ratioWidth) {
            height = app.ads.BitmapUtils.dpToPxInt(activity, 150);
            width = (int) (((float) height) * aspect);
        } else {
            height = app.ads.BitmapUtils.dpToPxInt(activity, 180);
            width = (int) (((float) height) * aspect);
        }
        // The height is fixed per branch and the width scales with it, so wider ratios give wider
        // images at the same row height.
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;

        // Glide is tied to the context's lifecycle. The URL is UrlBuilder's result for a base and
        // the 'banner/' folder, with the poster's thumb name appended.
        Glide.with(context).load(UrlBuilder.build("http://media.example/posters/assets/", "banner/").append(posters.get(i).getPost_thumb()).toString()).apply(new RequestOptions().optionalCenterCrop().fitCenter().priority(Priority.HIGH)).into(posterViewHolder.posterImage);
        // Hidden on every bind, and its visibility picks the tap branch below.
        posterViewHolder.lockIcon.setVisibility(View.GONE);
    }

    @Override
    public final int getItemCount() {
        // A null list throws here; an empty one shows no rows.
        return this.posters.size();
    }
    public final class PosterViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements android.view.View.OnClickListener {

        public ImageView lockIcon;
        public ImageView posterImage;

        public PosterViewHolder(android.view.View view) {
            super(view);

            view.setOnClickListener(this);
            this.posterImage = (android.widget.ImageView) view.findViewById(R.id.dPosterIcon);
            ProgressBar progressBar = (android.widget.ProgressBar) view.findViewById(R.id.dProgrssBar);
            this.lockIcon = (android.widget.ImageView) view.findViewById(R.id.dLock);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(android.view.View v) {
                    // A removed row, or one not laid out yet, has NO_POSITION (-1): the tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // When locked, a ready-made host gets zero ids with its own categoryName. A
                    // poster-category host gets the real ids, and its categoryName is set to the
                    // tag first.
                    if (lockIcon.getVisibility() == android.view.View.VISIBLE) {
                        if (context instanceof com.ai.postermaker.activity.ReadyMadePosterCategoryActivity) {
                            ReadyMadePosterCategoryActivity activity3 = (com.ai.postermaker.activity.ReadyMadePosterCategoryActivity) context;
                            activity3.startPosterDownload(0, 0, activity3.categoryName);
                        } else {
                            // A host of any other type throws ClassCastException at this cast.
                            PosterCategoryActivity activity4 = (com.ai.postermaker.activity.PosterCategoryActivity) context;
                            activity4.startPosterDownload(posters.get(getAdapterPosition()).getPost_id(), categoryId, activity4.categoryName = tag);
                        }
                    } else {
                        // The position is read at click time.
                        if (context instanceof com.ai.postermaker.activity.ReadyMadePosterCategoryActivity) {
                            ReadyMadePosterCategoryActivity activity3 = (com.ai.postermaker.activity.ReadyMadePosterCategoryActivity) context;
                            // The NO_POSITION check above keeps this get from receiving -1.
                            int id = posters.get(getAdapterPosition()).getPost_id();
                            activity3.startPosterDownload(id, categoryId, tag);
                        } else {
                            PosterCategoryActivity activity4 = (com.ai.postermaker.activity.PosterCategoryActivity) context;
                            activity4.startPosterDownload(posters.get(getAdapterPosition()).getPost_id(), categoryId, tag);
                        }
                    }
                }
            });
        }

        @Override
        public final void onClick(android.view.View view) {
            int adapterPosition = getAdapterPosition();
            posters.get(adapterPosition).getPost_id();

        }

    }
}
