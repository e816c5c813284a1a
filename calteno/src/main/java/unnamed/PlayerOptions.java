/*
 * A mutable bag of public fields describing one media item and how to play it, with no logic of
 * its own; the fields without an initializer are all references and start as null.
 */
package unnamed;

public class PlayerOptions {
  public PlayerConfig2 rendererConfig;
  public PlayerConfig2.Defaults rendererConfigEntry;
  public String url;
  public String cover;
  public String name;
  public String category;
  public String tag;
  public String[] tags = null;
  public String description;

  public String userAgent = null;
  public String referer = null;
  public boolean autoPlay = false;
  public boolean loop = true;
  public boolean muted = false;
  public boolean controlsVisible = true;
  public boolean fullScreen = false;
  public boolean keepScreenOn = true;
  public boolean debugEnabled = false;
  public boolean logEnabled = false;
  public boolean statsEnabled = false;
  public int timeoutMillis = 4000;
  public int retryCount = 0;
  public boolean preload = false;
  public boolean cacheEnabled = false;
  public String author;
  public String status;
}
