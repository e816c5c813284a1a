/*
 * Abstract base that adds no members to ISnapshotGeneratorInvokeInterface, leaving its methods to
 * subclasses.
 */
package unnamed;

import com.uc.flutterllvo.adapter.ISnapshotGeneratorInvokeInterface;

public abstract class AbstractSnapshotGenerator implements ISnapshotGeneratorInvokeInterface {}
