/*
 * Plain settings holder: duration and fps default to 0 and 20, width and height to 0.
 */
package unnamed;

public class SampleConfig {

  public long duration = 0;
  public int fps = 20;

  public int width;
  public int height;

}
