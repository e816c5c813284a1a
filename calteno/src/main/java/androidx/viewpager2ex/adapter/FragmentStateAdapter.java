/*
 * Stand-in for androidx.viewpager2ex's FragmentStateAdapter (from the extended copy of androidx's
 * ViewPager2 that no registry serves): the served androidx.viewpager2 FragmentStateAdapter under the
 * copy's name. The viewpager2ex ViewPager2 hands its adapter on to the served pager, which drives it.
 */
package androidx.viewpager2ex.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

public abstract class FragmentStateAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {

    public FragmentStateAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public FragmentStateAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public FragmentStateAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
