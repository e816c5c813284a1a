/*
 * Empty support-library Fragment that adds no view or behaviour of its own.
 */
package cn.tallafen.activity;

import android.support.v4.app.Fragment;

public class RecommendFragment extends Fragment {

}
