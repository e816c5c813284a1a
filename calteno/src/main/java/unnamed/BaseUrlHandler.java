/*
 * Abstract BaseAction whose subclasses handle a URL and react to failure.
 */
package unnamed;

public abstract class BaseUrlHandler extends BaseAction {

  public abstract void handle(String url);

  public abstract void onFailed();
}
