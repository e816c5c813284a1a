/*
 * Loads a vote card's background image with Glide into the given ImageView, and uses
 * ImageLoadListener2 to recycle this ChainedImageTask when the load fails or cancel it once the
 * image is ready.
 */
package com.calteno.open.feedsimpl.channel.ui.card.vote;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import unnamed.ChainedImageTask;

public class BgImageLoader extends ChainedImageTask {

    public final MultiVoteCard140 card;
    public final String url;

    public BgImageLoader(MultiVoteCard140 card, String url) {
        this.card = card;
        this.url = url;
    }

    @Override
    public void display(ImageView imageView) {
        // dontTransform and dontAnimate show the decoded image as is, with no fade.
        Glide.with(imageView).load(this.url)
                .addListener(new ImageLoadListener2(this))
                .dontTransform().dontAnimate().into(imageView);
    }

    public static void handleLoadFailed(BgImageLoader imageLoader) {
        imageLoader.recycle();
    }

    public static void handleResourceReady(BgImageLoader imageLoader) {
        imageLoader.cancel();
    }
}
