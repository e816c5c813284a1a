/* Stand-in for the security guard SDK (com.alibaba.wireless.security): a component type, never handed out (see SecurityGuardManager). */
package com.alibaba.wireless.security.open.initialize;

import android.content.Context;

import com.alibaba.wireless.security.open.SecException;

public interface IInitializeComponent {
    void initialize(Context context) throws SecException;
}
