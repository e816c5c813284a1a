/*
 * Subclasses the Kotlin sequences helper class, adding no members.
 */
package unnamed;

import kotlin.sequences.SequencesKt__SequencesKt;

public class SequenceSupport extends SequencesKt__SequencesKt {}
