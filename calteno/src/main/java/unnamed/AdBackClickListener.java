package unnamed;

import android.view.View;

import com.dalvofen.comm.plugin.AdActivity;

/**
 * Click handler that goes back in the {@link AdActivity} web view, or finishes the activity.
 */
public class AdBackClickListener implements View.OnClickListener {
    public final AdActivity activity;
    public AdBackClickListener(AdActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Goes back through web history first and finishes the activity only when no history is
        // left.
        if(activity.webView.canGoBack())  {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
