/*
 * Startup task that initializes ThemeManager with the application and chains in the widget
 * inflater, logger, monitor, verbose output and strict mode.
 */
package unnamed;

import com.calteno.open.initbase.BaseTask;

public class ThemeManagerInitTask extends BaseTask {

	public ThemeManagerInitTask() {
		super("inittask_theme_mgr", true);
	}

	@Override
	public void execute() {

		ThemeManager.instance
					.init(application)
					.addWidgetBuilder(new ThemeWidgetInflater())
					.setLogger(new ThemeLogger2())
					.setMonitor(new ThemeMonitor())
					.setVerbose(true)
					.setStrictMode(true);
	}
}
