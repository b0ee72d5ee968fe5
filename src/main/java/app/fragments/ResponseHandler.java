/*
 * Turns the sticker endpoint's JSON reply into the StickerFragment's category list. onResponse
 * parses the reply with Gson and rebuilds the fragment's items and adapter. It then attaches the
 * two listeners that route picks back through this handler's fragment.
 */
package app.fragments;

import android.view.View;
import com.ai.postermaker.activity.BaseActivity;

import com.ai.postermaker.model.Snap2;
import com.ai.postermaker.model.ThumbBG;
import com.android.volley.Response;
import com.google.gson.Gson;

import app.adapters.CategoryAdapter;

public final class ResponseHandler implements Response.Listener<String> {
    public final StickerFragment fragment;

    public ResponseHandler(StickerFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onResponse(String response) {
        try {
            fragment.categories = new Gson().fromJson(response, ThumbBG.class).getThumbnail_bg();
            fragment.items.clear();
            // Index 0 is always the personal row, which RefreshReceiver redraws with
            // notifyItemChanged(0). For example, categories holding 3, 0 and 5 stickers give items
            // 'Personal' plus two Snap2 rows.
            fragment.items.add("Personal");
            // Only categories that contain stickers are listed
            for (int i = 0; i < fragment.categories.size(); i++) {
                if (fragment.categories.get(i).getCategory_list().size() != 0) {
                    fragment.items.add(new Snap2(1, fragment.categories.get(i).getCategory_name(), fragment.categories.get(i).getCategory_list(), fragment.categories.get(i).getCategory_id(), ""));
                }
            }
            fragment.progressBar.setVisibility(View.GONE);
            fragment.adapter = new CategoryAdapter((BaseActivity) fragment.getActivity(), fragment.items);
            fragment.recyclerView.setAdapter(fragment.adapter);
            fragment.adapter.pickListener = new BackgroundSelectListener(this);
            fragment.adapter.host = new ParentListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
