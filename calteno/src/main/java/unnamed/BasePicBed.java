/*
 * Base type for picture-bed implementations; it adds nothing to IPicBed.
 */
package unnamed;

import com.calteno.open.imageknife.picbed.IPicBed;

public abstract class BasePicBed implements IPicBed {
}
