/*
 * Base for audio parts that hold an owner and implement release.
 */
package player.audio;

public abstract class AudioComponent {

  public AudioComponentOwner owner;

  public interface AudioComponentOwner {}

  public abstract void release();
}
