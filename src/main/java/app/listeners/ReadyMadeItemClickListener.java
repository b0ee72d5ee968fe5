/*
 * On a banner click, opens ReadyMadePosterCategoryActivity for the chosen banner. Its ratio, size,
 * id and text are passed as intent extras. The banners are read from the activity held by the
 * RatioResponseListener that built this listener.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;

import com.ai.postermaker.activity.ReadyMadePosterCategoryActivity;

import app.callbacks.ItemClickListener;

public final class ReadyMadeItemClickListener implements ItemClickListener {
    public final RatioResponseListener parent;

    public ReadyMadeItemClickListener(RatioResponseListener ratioResponseListener) {
        this.parent = ratioResponseListener;
    }

    @Override
    public void onItemClick(int i) {
        Bundle bundle = new Bundle();
        // i must be a valid index into the activity's current banners list.
        bundle.putString("Social_Media_Name", this.parent.activity.banners.get(i).getBannerText());

        Intent intent = new Intent(this.parent.activity, ReadyMadePosterCategoryActivity.class);
        // The receiving activity reads these values back by these exact keys.
        intent.putExtra("ratio", this.parent.activity.banners.get(i).getBannerRatio());
        intent.putExtra("sizeposition", this.parent.activity.banners.get(i).getBannerSize());
        intent.putExtra("banner_id", this.parent.activity.banners.get(i).getBannerId());
        intent.putExtra("Social_Media_Name", this.parent.activity.banners.get(i).getBannerText());

        this.parent.activity.startActivity(intent);
    }
}
