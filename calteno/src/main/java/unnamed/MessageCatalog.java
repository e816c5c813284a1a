/*
 * Looks up message text by integer key through a single catalog instance. The first call creates
 * that instance by reflection, choosing the class according to which classes can be loaded.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.internal.ExceptionHelper;

public abstract class MessageCatalog {

	public static MessageCatalog instance = null;

	public abstract String loadMessage(int key);

	public static final String getMessage(int key) {
		if (instance == null) {
			// pick the catalog implementation from the classes available at runtime
			if (ExceptionHelper.isClassAvailable("java.util.ResourceBundle")) {
				try {
					instance = (MessageCatalog)Class.forName("wu5").newInstance();
				} catch (Exception e) {
					// A failed instantiation leaves instance null, so the next call tries again.
					return "";
				}
			} else if (ExceptionHelper.isClassAvailable("org.eclipse.paho.client.mqttv3.internal.MIDPCatalog")) {
				try {
					instance = (MessageCatalog)Class.forName("org.eclipse.paho.client.mqttv3.internal.MIDPCatalog").newInstance();
				} catch (Exception e) {
					return "";
				}
			}
		}

		return instance.loadMessage(key);
	}
}
