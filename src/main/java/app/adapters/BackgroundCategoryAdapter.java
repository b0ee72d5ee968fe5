/*
 * Shows a vertical list of background categories. Each entry in items is a Snap2 category, the
 * string "Ads", or null, and getItemViewType maps these to view types 1, 2 and 0. A category row
 * shows a capitalised title and a horizontal BackgroundAdapter over the category's images. It
 * shows a "See more" link only when the category has more than three images. The viewType field
 * picks the mode. In mode 1, thumbnail taps go to the crop flow and "See more" opens a
 * MoreBackgroundFragment in SelectBackgroundActivity. In any other mode, both kinds of tap are
 * forwarded to this adapter's selectionCallback.
 */
package app.adapters;

import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.FragmentManager;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.FontSelectCallback;
import com.ai.postermaker.activity.BaseActivity;

import app.fragments.MoreBackgroundFragment;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.SelectBackgroundActivity;
import com.ai.postermaker.model.BackgroundImage;
import com.ai.postermaker.model.Snap2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class BackgroundCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries must be Snap2, the string "Ads", or null. Any other non-null entry gets type 1 and
     * then fails the Snap2 cast in onBindViewHolder.
     */
    public ArrayList<Object> items;
    public Activity activity;
    /**
     * Must be assigned before any tap when viewType is not 1. Both thumbnail selections and "See
     * more" taps reach it in that mode.
     */
    public FontSelectCallback<ArrayList<String>, ArrayList<BackgroundImage>, String, Activity, String> selectionCallback;
    /**
     * Passed to each child BackgroundAdapter as its categoryType, and also chosen between the two
     * "See more" behaviours.
     */
    public int viewType;

    public BackgroundCategoryAdapter(Activity activity, ArrayList<Object> items,int viewType) {
        this.items = items;
        this.activity = activity;
        this.viewType=viewType;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gets type 0, which onCreateViewHolder turns into the plain progress row.
        if (items.get(position) == null) {
            return 0;
        }
        // Only an entry equal to the string "Ads" gets type 2. A Snap2 entry gets 1.
        return items.get(position).equals("Ads")
                ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ArrayList<BackgroundImage> posterItem;
        int itemViewType = getItemViewType(i);
        if (itemViewType == 1) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
            Snap2 snapLPoster = (Snap2) items.get(i);
            // Upper-cases the first letter and lower-cases the rest, so "WEDDING" becomes
            // "Wedding". getText must be non-empty, because substring(0, 1) throws on "".
            categoryViewHolder.titleView.setText(snapLPoster.getText().substring(0, 1).toUpperCase() +snapLPoster.getText().substring(1).toLowerCase());
            // The inner RecyclerView comes with a recycled holder, so this clears any fling
            // listener left from an earlier bind.
            categoryViewHolder.postersList.setOnFlingListener(null);

            // Four or more images show the link and exactly three hide it. Both branches set the
            // visibility because a reused holder may still hold the other state.
            if (((Snap2) items.get(i)).getPosterThumbFulls().size() > 3) {
                categoryViewHolder.seeMoreView.setVisibility(View.VISIBLE);
            } else {
                categoryViewHolder.seeMoreView.setVisibility(View.GONE);
            }
            RecyclerView recyclerView = categoryViewHolder.postersList;
            // Orientation 0 is horizontal, not reversed. A fresh layout manager is set on every
            // bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
            posterItem = snapLPoster.getPosterThumbFulls();
            // Both branches build the same child adapter. Only the non-1 branch wires a selection
            // callback into it, because in mode 1 the child handles taps itself through the crop
            // flow.
            if(viewType==1)
            {
                BackgroundAdapter posterAdapter =new BackgroundAdapter(activity, posterItem,viewType,snapLPoster.getText().substring(0, 1).toUpperCase() +snapLPoster.getText().substring(1).toLowerCase());
                categoryViewHolder.postersList.setAdapter(posterAdapter);
            }
            else {
                BackgroundAdapter posterAdapter = new BackgroundAdapter(activity, posterItem,viewType,snapLPoster.getText().substring(0, 1).toUpperCase() +snapLPoster.getText().substring(1).toLowerCase());
                categoryViewHolder.postersList.setAdapter(posterAdapter);

                // Bridges child selections upward. The tapped position and the child's activity
                // are dropped, and the call passes the category's full image list, the tapped URL,
                // the outer activity and the capitalised title.
                posterAdapter.selectionCallback = new FontSelectCallback<ArrayList<String>, Integer, String, Activity, String>() {

                    @Override
                    public final void onSelect(Integer position, String imageUrl, Activity callerActivity, String categoryTitle) {

                        // The outer activity is cast to BaseActivity here, so in this mode it must
                        // be one.
                        selectionCallback.onSelect(snapLPoster.getPosterThumbFulls(), imageUrl,(BaseActivity) activity,snapLPoster.getText().substring(0, 1).toUpperCase() +snapLPoster.getText().substring(1).toLowerCase());
                    }
                };
            }
            // Set again on every bind, so the listener always refers to the Snap2 bound to this
            // row.
            categoryViewHolder.seeMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(viewType==1)
                    {
                        ArrayList<BackgroundImage> models = snapLPoster.getPosterThumbFulls();
                        // In mode 1 the activity must be a SelectBackgroundActivity, or this cast
                        // throws.
                        SelectBackgroundActivity backgroundActivity = (SelectBackgroundActivity) activity;
                        String title = snapLPoster.getText().substring(0, 1).toUpperCase() +snapLPoster.getText().substring(1).toLowerCase();
                        FragmentManager fragmentManager = backgroundActivity.getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // If a fragment is already registered under the tag, it is removed in the
                        // same transaction that adds the new one, so it is replaced rather than
                        // left behind.
                        MoreBackgroundFragment previous = (MoreBackgroundFragment) fragmentManager.findFragmentByTag("back_category_frgm");
                        if (previous != null) {
                            transaction.remove(previous);
                        }
                        Fragment fragment = new MoreBackgroundFragment();
                        Bundle bundle = new Bundle();
                        // The category's full list and its capitalised title go into the arguments
                        // under the keys "data" and "title".
                        bundle.putParcelableArrayList("data", models);
                        bundle.putString("title", title);
                        fragment.setArguments(bundle);
                        // Records the fragment in the activity's list through a weak reference, so
                        // that list does not keep the fragment alive.
                        backgroundActivity.fragmentReferences.add(new WeakReference(fragment));
                        transaction.add(R.id.dFrameContainerBackground, fragment, "back_category_frgm");
                        // Adds the transaction to the back stack, so pressing back undoes the add
                        // and removes the fragment.
                        transaction.addToBackStack("back_category_frgm");
                        // commit can throw, for example after the activity has saved its state.
                        // Any exception is printed and the fragment is then not shown.
                        try {
                            transaction.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    else {
                        // "See more" in this mode passes an empty URL along with the full image
                        // list and the title.
                        selectionCallback.onSelect(snapLPoster.getPosterThumbFulls(), "",(BaseActivity) activity,snapLPoster.getText().substring(0, 1).toUpperCase() +snapLPoster.getText().substring(1).toLowerCase());

                    }
                }
            });
        } else if (itemViewType != 2) {
        } else {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 gives a category row and type 2 an ad row built from the frame layout. Every
        // other type, including 0 for null entries, gives a progress row.
        if (i == 1) {
            return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.poster_list_item, viewGroup, false));
        } else if (i != 2) {
            return new ProgressViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_progress_view, viewGroup, false));
        } else {
            return new LoadingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.framelayout, viewGroup, false));
        }
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView postersList;
        public TextView seeMoreView;
        public TextView titleView;

        public CategoryViewHolder(View view) {
            super(view);

            this.titleView = (TextView) view.findViewById(R.id.dCategoryTitle);
            this.seeMoreView = (TextView) view.findViewById(R.id.dSeeMorePosterText);
            this.postersList = (RecyclerView) view.findViewById(R.id.dPosterListRecycle);
        }
    }

    public final class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.dLoadingProgress);
        }


    }

    public final class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressViewHolder(View itemView) {
            super(itemView);
        }
    }
}
