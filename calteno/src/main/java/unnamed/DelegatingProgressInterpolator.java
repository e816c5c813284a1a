/*
 * Holds one shared forwarding interpolator, created by the nested holder on the first getInstance
 * call, that passes position and duration queries to whatever interpolator is stored in the public
 * delegate field. While no delegate is set, both queries answer -1.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.floating.audio.service.controller.IProgressInterpolator;

public class DelegatingProgressInterpolator implements IProgressInterpolator {
  @Nullable public IProgressInterpolator delegate;

  public static class InstanceHolder {
    public static final DelegatingProgressInterpolator INSTANCE = new DelegatingProgressInterpolator();
    private InstanceHolder() { }
    public static DelegatingProgressInterpolator getInstance() {
      return INSTANCE;
    }
  }

  public static DelegatingProgressInterpolator getInstance() {
    return DelegatingProgressInterpolator.InstanceHolder.getInstance();
  }

  private DelegatingProgressInterpolator() {
    //NOP
  }

  @Nullable
  public IProgressInterpolator getDelegate() {
    return delegate;
  }

  @Override
  public long getCurrentPosition() {
    // The field is read once into a local, so a concurrent reset to null between the check and the
    // call cannot cause a NullPointerException.
    IProgressInterpolator current = delegate;
    return current == null ? -1L : current.getCurrentPosition();
  }

  @Override
  public long getDuration() {
    IProgressInterpolator current = delegate;
    return current == null ? -1L : current.getDuration();
  }
}
