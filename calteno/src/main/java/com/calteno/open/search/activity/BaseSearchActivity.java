/*
 * Base activity that inflates the layout returned by getLayoutId during onCreate. Subclasses must
 * override getLayoutId with a real layout resource. The default of -1 is not a valid id, so
 * setContentView would throw Resources.NotFoundException.
 */
package com.calteno.open.search.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class BaseSearchActivity extends AppCompatActivity {
    private static transient IpChange $ipChange;

    public int getLayoutId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1194")) {
            return ((Integer) change.ipc$dispatch("1194", new Object[]{this})).intValue();
        }
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1362")) {
            change.ipc$dispatch("1362", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }
}
