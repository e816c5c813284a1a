/*
 * A poster-plugin state for sharing a poster. It supplies the entry's name and icon, and on action
 * shows a loading state in the poster container, handing over a callback that carries the state
 * object and the action callback. darkStyle, set at construction, picks the dark or light icon.
 * Each method first defers to the IpChange hook when one is registered for its id.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.poster.plugin.PosterSharePlugin;
import com.calteno.open.poster.state.IPosterState;

public class PosterShareState implements IPosterState<PosterViewState, PosterSharePlugin.ActionCallback> {

  private static transient IpChange $ipChange;
  public boolean darkStyle;

  public PosterShareState(boolean darkStyle) {
    this.darkStyle = darkStyle;
  }

  @Override
  public String getStateName() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "7359")){
      return (String)change.ipc$dispatch("7359", new Object[]{this});
    }
 else {
      return ResHelper.getString(StringResources.share_poster_plugin_name);
    }
  }

  @Override
  @DrawableRes
  public int getIconRes() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "7206")){
      return (Integer)change.ipc$dispatch("7206", new Object[]{this});
    }
 else {
      // The flag is read on every call, so a later change to the public darkStyle field switches
      // the icon.
      return darkStyle ? DrawableResources.share_ic_poster_dark : DrawableResources.share_ic_poster;
    }
  }

  @Override
  public void doPosterAction(@NonNull PosterViewState posterStateObject, PosterSharePlugin.ActionCallback actionCallback) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "7163")){
      change.ipc$dispatch("7163", new Object[]{this, posterStateObject, actionCallback});
    }
 else {
      Logger.log("PosterShareState", "点击了分享海报");
      // The callback wraps both the state object and actionCallback so they travel together into
      // PosterHelper's loading step.
      ImagePreloadCallback imagePreloadCallback = new ImagePreloadCallback(posterStateObject, actionCallback);
      PosterHelper.showLoadingInContainer(posterStateObject, imagePreloadCallback);
    }
  }

  @Override
  public int getPosterStatus() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "7287")){
      return (Integer)change.ipc$dispatch("7287", new Object[]{this});
    }
 else {
      return 0;
    }
  }
}
