/*
 * Route target for "/home/router_not_found" that navigates with an empty postcard and then closes
 * itself. onCreate calls super, starts that navigation, and registers a Runnable with
 * RouterUris.runWhenActivityMatches keyed to this class. When run, the Runnable finishes this
 * activity.
 */
package com.calteno.open.homeimpl;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.parallax.ParallaxBack;

import java.util.Collections;

import unnamed.RouterUris;

@ParallaxBack
@Route(path = "/home/router_not_found")
public class RouterNotFoundActivity extends BaseActivity {

  private static transient IpChange $ipChange;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    IpChange ipChange = RouterNotFoundActivity.$ipChange;
    if (AndroidInstantRuntime.support(ipChange, "13095")) {
      ipChange.ipc$dispatch("13095", new Object[] { this, savedInstanceState });
    } else {
      // Super must run first so the base activity is set up before navigation starts.
      super.onCreate(savedInstanceState);
      CRouter.emptyPostcard().navigation();
      RouterUris.runWhenActivityMatches(Collections.singletonList(RouterNotFoundActivity.class), new Runnable() {

        private static transient IpChange $ipChange;

        @Override
        public void run() {
          IpChange ipChange = $ipChange;
          if (AndroidInstantRuntime.support(ipChange, "13024")) {
            ipChange.ipc$dispatch("13024", new Object[] { this });
          } else {
            // The qualified this refers to the enclosing activity, not the Runnable.
            RouterNotFoundActivity.this.finish();
          }
        }
      });
    }
  }
}
