package unnamed;

import io.flutter.embedding.android.FlutterTextureView;

/**
 * Base with no-op hooks around a {@link FlutterTextureView}; subclasses override what they need.
 */
public class TextureCallback {

  /**
   * This base never sets the flag, and its hooks leave it false.
   */
  public boolean attached = false;

  public void attachTexture(FlutterTextureView textureView) {
  }

  public void detachTexture() {
  }

  public void release() {
  }

}
