/*
 * Activity whose only job is to inflate the activity_main layout. If AndroidInstantRuntime reports
 * support for onCreate's id, the call goes through $ipChange instead, and neither super.onCreate
 * nor setContentView runs.
 */
package com.calteno.open.search;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.LayoutRes13;

public class MainActivity extends AppCompatActivity {
    private static transient IpChange $ipChange;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "110")) {
            change.ipc$dispatch("110", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes13.activity_main);
    }
}
