/*
 * Stand-in for the QR scanner module's camera screen (zxing.camera, not served by any registry here; the
 * camera is a device and is not rebuilt): it says that scanning is not available here.
 */
package zxing.camera;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tallafen.R;

public class CaptureFragment extends Fragment {

    public static CaptureFragment newInstance() {
        return new CaptureFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.scan_unavailable);
        return text;
    }
}
