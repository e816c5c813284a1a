/*
 * Stand-in for androidx.viewpager2ex's MarginPageTransformer (see ViewPager2 here): hands on to the
 * served androidx.viewpager2 MarginPageTransformer, which puts a gap between neighbouring pages.
 */
package androidx.viewpager2ex.widget;

import android.view.View;

import androidx.annotation.NonNull;

public final class MarginPageTransformer implements ViewPager2.PageTransformer {

    private final androidx.viewpager2.widget.MarginPageTransformer mTransformer;

    public MarginPageTransformer(int marginPx) {
        mTransformer = new androidx.viewpager2.widget.MarginPageTransformer(marginPx);
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        mTransformer.transformPage(page, position);
    }
}
