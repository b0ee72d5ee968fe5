/*
 * Click handler that calls the activity's navigateBack, so any view it is set on acts as a back
 * control.
 */
package app.listeners;

import android.view.View;

import com.ai.postermaker.activity.BaseActivity;

public final class BaseActivityClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public BaseActivityClickListener(BaseActivity baseActivity) {

        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {

        this.activity.navigateBack();
    }
}
