/*
 * Shows the editor's layers in a vertical drag list and closes the layer panel from its frame.
 * onCreateView finds the views and stores the empty-state text and hint views in static fields.
 * refreshLayers must run after it: on each call it reads PosterEditorActivity.layerContainer and
 * rebuilds both lists and a new LayerListAdapter.
 */
package app.fragments;

import com.ai.postermaker.activity.BaseActivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.PosterEditorActivity;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

import app.adapters.LayerListAdapter;
import androidx.core.util.Pair;

public class LayerListFragment extends Fragment {
    /**
     * Static, so each onCreateView overwrites these and every instance shares the latest layout's
     * views.
     */
    public static RelativeLayout textLayout;
    public static View hintView;
    public DragListView dragListView;
    public ArrayList<View> views = new ArrayList<>();
    public ArrayList<Pair<Long, View>> entries = new ArrayList<>();

    public void refreshLayers() {
        this.views.clear();
        this.entries.clear();
        // With no children only the empty-state text shows, and the adapter gets empty lists.
        if (PosterEditorActivity.layerContainer.getChildCount() != 0) {
            textLayout.setVisibility(View.GONE);
            // Topmost layer (last child) is listed first
            for (int i = PosterEditorActivity.layerContainer.getChildCount() - 1; i >= 0; i--) {
                // The id is the child's index in the container. For example, 3 children c0, c1, c2
                // give the entries (2,c2), (1,c1), (0,c0).
                this.entries.add(new Pair<>((long) i, PosterEditorActivity.layerContainer.getChildAt(i)));
                this.views.add(PosterEditorActivity.layerContainer.getChildAt(i));
            }
        } else {
            textLayout.setVisibility(View.VISIBLE);
        }
        this.dragListView.setLayoutManager(new LinearLayoutManager(getContext()));
        LayerListAdapter layerListAdapter = new LayerListAdapter((BaseActivity) getActivity(), this.entries);
        this.dragListView.getRecyclerView().setHasFixedSize(true);
        // A new adapter is built on every call, so the list always reflects the container at the
        // moment of the call.
        this.dragListView.setAdapter(layerListAdapter, true);
        this.dragListView.setCanDragHorizontally(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registers the fragment for options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedBundle) {
        View rootView = inflater.inflate(R.layout.layer_list_layout, container, false);
        this.dragListView = rootView.findViewById(R.id.drag_list_view);
        this.dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
        // An empty DragListListenerAdapter leaves every drag callback with the library's default
        // behavior.
        this.dragListView.setDragListListener(new DragListView.DragListListenerAdapter() {
        });
        textLayout = rootView.findViewById(R.id.lay_text);
        hintView = rootView.findViewById(R.id.HintView);
        rootView.findViewById(R.id.lay_frame).setOnClickListener(new FrameClickListener());
        return rootView;
    }
}
