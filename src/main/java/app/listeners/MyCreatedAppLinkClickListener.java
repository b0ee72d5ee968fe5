package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ai.postermaker.activity.MyCreatedPosterEditActivity;
import com.ai.postermaker.activity.SplashActivity;

public final class MyCreatedAppLinkClickListener implements View.OnClickListener {
    public final int index;
    public final MyCreatedPosterEditActivity activity;

    public MyCreatedAppLinkClickListener(MyCreatedPosterEditActivity activity, int i) {
        this.activity = activity;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        try {
            Uri parse = Uri.parse(SplashActivity.apps.get(this.index).getApp_links());
            Intent intent = new Intent("android.intent.action.VIEW", parse);
            this.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
