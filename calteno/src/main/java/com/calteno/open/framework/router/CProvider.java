/*
 * An empty subtype of ARouter's IProvider; IActionProvider extends it.
 */
package com.calteno.open.framework.router;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface CProvider extends IProvider {
}
