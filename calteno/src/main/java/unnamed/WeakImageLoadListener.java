/*
 * Adapts an ImageLoadListener so it is held only weakly: the class is itself the WeakReference and
 * also implements ImageLoadListener. It forwards each callback to the referent while that is still
 * reachable and drops the callback silently once the garbage collector has cleared it. A caller
 * that wants callbacks must keep its own strong reference to the listener. isCleared lets code
 * detect that the listener is gone.
 */
package unnamed;

import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.DataSource;
import com.calteno.open.imageknife.interfaces.ImageLoadListener;

import java.lang.ref.WeakReference;

public class WeakImageLoadListener extends WeakReference<ImageLoadListener> implements ImageLoadListener {
  private static transient /* synthetic */ IpChange $ipChange;
  public WeakImageLoadListener(ImageLoadListener resource) {
    super(resource);
  }


  public boolean isCleared(){
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "29647")) {
      return (Boolean)ipChange.ipc$dispatch("29647", new Object[]{this});
    }
    // True after the referent is collected, and also when the constructor was given null.
    ImageLoadListener imageLoadListener = get();
    if(imageLoadListener == null){
      return true;
    }else{
      return false;
    }
  }


  @Override
  public void onCancel(String url) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "29663")) {
      ipChange.ipc$dispatch("29663", new Object[]{this, url});
      return;
    }
    // get() is read once into a local, so the referent cannot be cleared between the null check
    // and the call. Calling get() twice could return null the second time.
    ImageLoadListener imageLoadListener = get();
    if(imageLoadListener != null){
      imageLoadListener.onCancel(url);
    }
  }

  @Override
  public void onLoadFailed(int errorCode, String url, String msg, View targetView) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "29679")) {
      ipChange.ipc$dispatch("29679", new Object[]{this, Integer.valueOf(errorCode), url, msg, targetView});
      return;
    }
    ImageLoadListener imageLoadListener = get();
    if(imageLoadListener != null){
      imageLoadListener.onLoadFailed(errorCode,url,msg,targetView);
    }
  }

  @Override
  public void onLoadReady(Object resource, View targetView, String url, long fileSize,
                          DataSource dataSource) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "29715")) {
      ipChange.ipc$dispatch("29715", new Object[]{this, resource, targetView, url, Long.valueOf(fileSize), dataSource});
      return;
    }
    ImageLoadListener imageLoadListener = get();
    if(imageLoadListener != null){
      imageLoadListener.onLoadReady(resource,targetView,url,fileSize,dataSource);
    }
  }

  @Override
  public void onProgress(String url, int progress) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "29746")) {
      ipChange.ipc$dispatch("29746", new Object[]{this, url, Integer.valueOf(progress)});
      return;
    }
    ImageLoadListener imageLoadListener = get();
    if(imageLoadListener != null){
      imageLoadListener.onProgress(url,progress);
    }
  }
}
