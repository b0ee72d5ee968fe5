/*
 * Lists one category's poster thumbnails in a vertical list. newInstance packs the thumbnails,
 * category id, names and ratio into arguments, and onCreateView reads them back under the same
 * keys. A key renamed in one place must change in the other. The view shows its progress bar,
 * copies the thumbnails into the adapter and then swaps the bar for the list, all within that one
 * call.
 */
package app.fragments;

import com.ai.postermaker.activity.BaseActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.ai.postermaker.model.ThumbnailThumbFull;

import java.util.ArrayList;

import app.adapters.MorePosterAdapter;

public class CategoryMoreFragment extends Fragment {
    public int categoryId;
    public String category;
    public String ratio;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public ArrayList<Object> items = new ArrayList<>();
    public ArrayList<ThumbnailThumbFull> thumbnails;
    public MorePosterAdapter adapter;

    /**
     * All five values go into the Bundle so they survive fragment re-creation. onCreateView
     * matches these keys exactly.
     */
    public static CategoryMoreFragment newInstance(ArrayList<ThumbnailThumbFull> thumbnails, int id, String categoryName, String ratio, String category) {
        CategoryMoreFragment fragment = new CategoryMoreFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("data", thumbnails);
        args.putInt("cat_id", id);
        args.putString("cateName", categoryName);
        args.putString("ratio", ratio);
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.main_category_more_fragment, container, false);
        this.progressBar = view.findViewById(R.id.dLoadingProgress);
        this.recyclerView = view.findViewById(R.id.rv_list);
        // The list stays hidden behind the progress bar until it is filled below.
        this.recyclerView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.thumbnails = getArguments().getParcelableArrayList("data");
        this.categoryId = getArguments().getInt("cat_id");
        String cateName = getArguments().getString("cateName");
        this.ratio = getArguments().getString("ratio");
        this.category = getArguments().getString("category");
        // items is rebuilt on every onCreateView, so a recreated view does not repeat earlier
        // thumbnails. A missing 'data' list makes addAll throw NullPointerException.
        this.items = new ArrayList<>();
        this.items.addAll(this.thumbnails);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setHasFixedSize(true);
        if (this.recyclerView != null) {
            // The adapter starts with an empty list, and its items are filled a few lines later.
            this.adapter = new MorePosterAdapter(this.categoryId, new ArrayList<>(), this.ratio, (BaseActivity) getActivity(), this.category);
            this.recyclerView.setAdapter(this.adapter);
        }
        ArrayList<ThumbnailThumbFull> list = new ArrayList<>();
        // Copies items back as ThumbnailThumbFull. Every element came from thumbnails, so each
        // cast holds. For example, 4 thumbnails add 4 entries to adapter.items.
        for (int i = 0; i < this.items.size(); i++) {
            list.add((ThumbnailThumbFull) this.items.get(i));
        }
        this.adapter.items.addAll(list);
        this.adapter.notifyItemChanged(list.size(), false);
        this.progressBar.setVisibility(View.GONE);
        this.recyclerView.setVisibility(View.VISIBLE);
        return view;
    }
}
