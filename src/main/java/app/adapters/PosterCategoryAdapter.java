/*
 * Binds a list of Snap1 categories, each as a row with a title, a horizontal strip of posters in
 * its own PosterAdapter, and a "see more" link. Each bind picks the row's ratio string once and
 * passes it to both the strip and CategoryMoreFragment, so both size their tiles the same way.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.ai.postermaker.model.Snap1;

import java.util.ArrayList;

import app.fragments.CategoryMoreFragment;

/**
 * The poster categories, one row each with its posters in a horizontal PosterAdapter;
 * "see more" opens the whole category in CategoryMoreFragment. Search results show each row at
 * its category's banner ratio, the ready-made sizes at the size the user chose.
 */
public final class PosterCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<Object> items;
    public Activity activity;
    /**
     * True uses getBannerRatio and false uses getRatio. Either string reaches PosterAdapter, which
     * parses it as "w:h".
     */
    public boolean useCategoryRatio;

    public PosterCategoryAdapter(Activity activity, ArrayList<Object> items, boolean useCategoryRatio) {
        this.activity = activity;
        this.items = items;
        this.useCategoryRatio = useCategoryRatio;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type gets a CategoryViewHolder, so every item must be a Snap1. There are no
        // null or "Ads" rows as in BackgroundCategoryAdapter.
        return new BackgroundCategoryAdapter.CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.poster_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BackgroundCategoryAdapter.CategoryViewHolder holder = (BackgroundCategoryAdapter.CategoryViewHolder) viewHolder;
        final Snap1 row = (Snap1) items.get(position);
        final String ratio = useCategoryRatio ? row.getBannerRatio() : row.getRatio();
        holder.titleView.setText(row.getText());
        // Each bind sets a fresh layout manager and PosterAdapter, so a recycled row never keeps
        // the previous category's posters.
        holder.postersList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        holder.postersList.setAdapter(new PosterAdapter(activity, row.getId(), row.getPosterThumbFulls(), ratio, row.getText()));
        // More than three posters show "see more", and three or fewer hide it.
        holder.seeMoreView.setVisibility(row.getPosterThumbFulls().size() > 3 ? View.VISIBLE : View.GONE);
        // The activity must be a FragmentActivity. The category text is passed twice, as title and
        // as tag, and the fragment goes on the back stack under "category_more".
        holder.seeMoreView.setOnClickListener(view -> ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(R.id.frameContainerPoster, CategoryMoreFragment.newInstance(row.getPosterThumbFulls(), row.getId(), row.getText(), ratio, row.getText()), "category_more")
                .addToBackStack("category_more")
                .commit());
    }
}
