/*
 * Lays out poster thumbnails at the full display width, taking each image's height from a "w:h"
 * ratio string, and loads each thumbnail with Glide. A tap looks up the item at the row's current
 * position and calls startPosterDownload on the host activity, which must be a
 * ReadyMadePosterCategoryActivity or a PosterCategoryActivity. The call passes on the item's post
 * id, the category id and the tag given at construction. The item list is raw-typed, and each
 * element is cast to ThumbnailThumbFull when it is bound or tapped.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.PosterCategoryActivity;
import com.ai.postermaker.activity.ReadyMadePosterCategoryActivity;
import com.ai.postermaker.model.ThumbnailThumbFull;

import com.ai.postermaker.activity.BaseActivity;

import java.util.ArrayList;

public final class MorePosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int categoryId;
    /**
     * Held as given, not copied. Every element must be a ThumbnailThumbFull or bind throws
     * ClassCastException. The list may be null, which getItemCount treats as empty.
     */
    public ArrayList<Object> items;
    /**
     * Expected as two numbers joined by a colon, such as "16:9". Without a colon, split[1] throws,
     * and a part that is not a number throws NumberFormatException.
     */
    public String ratio;
    public android.app.Activity activity;
    public String tag;

    public MorePosterAdapter(int categoryId, ArrayList items, String ratio, BaseActivity baseActivity, String tag) {
        this.items = items;
        this.activity = baseActivity;
        this.categoryId = categoryId;
        this.ratio = ratio;
        this.tag = tag;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MorePosterAdapter.MorePosterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_more_poster, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MorePosterAdapter.MorePosterViewHolder morePosterViewHolder = (MorePosterAdapter.MorePosterViewHolder) viewHolder;
        ThumbnailThumbFull postThumbnail = (ThumbnailThumbFull) items.get(i);
        ImageView imageView = morePosterViewHolder.posterImage;
        String[] split = this.ratio.split(":");
        Integer.parseInt(split[0]);
        Integer.parseInt(split[1]);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: "16:9" on a display 1080 pixels wide gives aspect 1.7778 and height (int)(1080
        // / 1.7778) = 607, while "1:1" gives a 1080 square. A first number of zero makes aspect 0,
        // and the height then casts to Integer.MAX_VALUE.
        float aspect = Float.parseFloat(split[0]) / Float.parseFloat(split[1]);
        int width = displayMetrics.widthPixels;
        int height = (int) (((float) width) / aspect);

        // The params are changed in place before the view's next layout, so the image takes this
        // size. The width is the whole display width, not the parent's width.
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;

        Glide.with(this.activity).load(UrlBuilder.build("http://media.example/posters/assets/", "banner/").append(postThumbnail.getPost_thumb()).toString()).apply(new RequestOptions().priority(Priority.HIGH)).into(morePosterViewHolder.posterImage);
        // Each bind hides the lock icon, and its visibility decides which branch the tap handler
        // takes.
        morePosterViewHolder.lockIcon.setVisibility(View.GONE);
    }

    @Override
    public final int getItemCount() {
        // This is the only null check on the list; bind and tap assume it is non-null.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    public final class MorePosterViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public ImageView lockIcon;
        public android.widget.ImageView posterImage;

        public MorePosterViewHolder(android.view.View view) {
            super(view);

            this.posterImage = (ImageView) view.findViewById(R.id.iv_image);
            CardView cardView = (androidx.cardview.widget.CardView) view.findViewById(R.id.cv_image);
            ProgressBar progressBar = (android.widget.ProgressBar) view.findViewById(R.id.dProgrssBar);
            this.lockIcon = (android.widget.ImageView) view.findViewById(R.id.dLock);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(android.view.View view) {
                    app.adapters.MorePosterAdapter.MorePosterViewHolder holder = MorePosterViewHolder.this;
                    // The position is read at click time. A removed row, or one not laid out yet,
                    // gives NO_POSITION (-1), and the tap is ignored.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ThumbnailThumbFull postThumb = (ThumbnailThumbFull) holder.outer().items.get(holder.getAdapterPosition());
                    // With the lock visible, a ready-made host gets zero for both ids along with
                    // its own categoryName. A poster-category host gets the real ids, and its
                    // categoryName is overwritten with the tag before the call.
                    if (lockIcon.getVisibility() == android.view.View.VISIBLE) {
                        if (activity instanceof com.ai.postermaker.activity.ReadyMadePosterCategoryActivity) {
                            ReadyMadePosterCategoryActivity context = (com.ai.postermaker.activity.ReadyMadePosterCategoryActivity) activity;
                            postThumb.getPost_id();
                            int id = categoryId;
                            context.startPosterDownload(0, 0, context.categoryName);
                        } else {
                            // A host that is neither activity type throws ClassCastException here
                            // or at the matching cast below.
                            PosterCategoryActivity context2 = (com.ai.postermaker.activity.PosterCategoryActivity) activity;
                            context2.startPosterDownload(postThumb.getPost_id(), categoryId, context2.categoryName = tag);
                        }
                    } else {
                        // When unlocked, both host types get the post id, the category id and the
                        // tag.
                        if (activity instanceof com.ai.postermaker.activity.ReadyMadePosterCategoryActivity) {
                            ReadyMadePosterCategoryActivity context3 = (com.ai.postermaker.activity.ReadyMadePosterCategoryActivity) activity;
                            int id2 = postThumb.getPost_id();
                            context3.startPosterDownload(id2, categoryId, tag);
                        } else {
                            PosterCategoryActivity context4 = (com.ai.postermaker.activity.PosterCategoryActivity) activity;
                            int id3 = postThumb.getPost_id();
                            context4.startPosterDownload(id3, categoryId, tag);
                        }
                    }
                }
            });

        }

        // The adapter that owns this holder.
        final MorePosterAdapter outer() {
            return MorePosterAdapter.this;
        }

    }

    @Override
    public final long getItemId(int i) {
        // The id is the position itself, so it changes whenever items shift.
        return (long) i;
    }
}
