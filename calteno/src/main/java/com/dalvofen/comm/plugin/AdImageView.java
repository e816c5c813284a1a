package com.dalvofen.comm.plugin;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image a list ad is drawn in; it keeps the listener its ad controller gives it.
 */
public class AdImageView extends ImageView {
    public a_2 listener;

    public AdImageView(Context context) {
        super(context);
    }

    public void setListener(a_2 listener) {
        this.listener = listener;
    }

    public interface a_2 {
    }
}
