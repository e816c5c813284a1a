/*
 * Empty abstract marker class flagged with ExperimentalTime, available since Kotlin 1.3.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.time.ExperimentalTime;

@SinceKotlin(version = "1.3")
@ExperimentalTime
public abstract class ExperimentalTimeMarker {}
