/*
 * Static helpers for fragment transactions in the support library. The two getFragTran overloads
 * open a transaction from a fragment's child manager or from an activity's manager. Each other
 * helper queues one operation only when the fragment is in a state where it applies, and returns
 * the same transaction so calls can chain. Nothing is committed here except the immediate removal
 * inside add, so the caller must commit the returned transaction.
 */
package cn.tallafen.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * @Title FragUtils
 * @Description Fragment的工具类
 */
public class FragUtils {

    /**
     * 获取子Fragment的FragmentTransaction
     *
     * @param fragment
     * @return
     */
    public static FragmentTransaction getFragTran(Fragment fragment) {
        return fragment.getChildFragmentManager().beginTransaction();
    }

    /**
     * 获取Activity的FragmentTransaction，和hide、show等方法结合使用
     *
     * @param activity
     * @return
     */
    public static FragmentTransaction getFragTran(FragmentActivity activity) {
        return activity.getSupportFragmentManager().beginTransaction();
    }


    /**
     * The fragment is hidden only if it is added and currently visible; a null fragment leaves the
     * transaction unchanged.
     */
    public static FragmentTransaction hide(FragmentTransaction fragmentTransaction, Fragment hideF) {
        if (hideF != null && hideF.isAdded() && !hideF.isHidden()) {
            fragmentTransaction.hide(hideF);
        }
        return fragmentTransaction;
    }

    /**
     * The fragment is shown only if it is added and currently hidden.
     */
    public static FragmentTransaction show(FragmentTransaction fragmentTransaction, Fragment showF) {
        if (showF != null && showF.isAdded() && showF.isHidden()) {
            fragmentTransaction.show(showF);
        }
        return fragmentTransaction;
    }


    /**
     * The fragment is detached only if it is added and not already detached.
     */
    public static FragmentTransaction detach(FragmentTransaction fragmentTransaction, Fragment f) {
        if (f != null && f.isAdded() && !f.isDetached()) {
            fragmentTransaction.detach(f);
        }
        return fragmentTransaction;
    }


    /**
     * Only the detached state is checked before attaching.
     */
    public static FragmentTransaction attach(FragmentTransaction fragmentTransaction, Fragment f) {
        if (f != null && f.isDetached()) {
            fragmentTransaction.attach(f);
        }
        return fragmentTransaction;
    }


    /**
     * A fragment that is not added is skipped instead of being queued for removal.
     */
    public static FragmentTransaction remove(FragmentTransaction fragmentTransaction, Fragment f) {
        if (f != null && f.isAdded()) {
            fragmentTransaction.remove(f);
        }
        return fragmentTransaction;
    }


    /**
     * A null fragment returns the transaction unchanged.
     */
    public static FragmentTransaction add(FragmentTransaction fragmentTransaction, int containid,
                                          Fragment f) {
        if (f != null) {
            // An already added fragment is removed at once, before it is added again, so it moves
            // to the new container.
            if (f.isAdded()) {
                f.getFragmentManager().beginTransaction().remove(f).commitNowAllowingStateLoss();
            }
            fragmentTransaction.add(containid, f);
        }
        return fragmentTransaction;
    }


    public static FragmentTransaction add(FragmentTransaction fragmentTransaction,
                                          Fragment f, String tag) {
        if (f != null) {
            if (f.isAdded()) {
                // This is the same immediate removal as in the container overload, because the
                // fragment manager rejects adding a fragment that is already added.
                f.getFragmentManager().beginTransaction().remove(f).commitNowAllowingStateLoss();
            }
            fragmentTransaction.add(f, tag);
        }
        return fragmentTransaction;
    }


    public static FragmentTransaction add(FragmentTransaction fragmentTransaction, int containid,
                                          Fragment f,
                                          String tag) {
        if (f != null) {
            if (f.isAdded()) {
                // This is the same immediate removal, done through the fragment's current manager
                // before it is queued on the given transaction.
                f.getFragmentManager().beginTransaction().remove(f).commitNowAllowingStateLoss();
            }
            fragmentTransaction.add(containid, f, tag);
        }
        return fragmentTransaction;
    }
}
