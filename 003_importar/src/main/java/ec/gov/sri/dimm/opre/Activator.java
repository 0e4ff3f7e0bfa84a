package ec.gov.sri.dimm.opre;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Activador del plug-in del anexo opre
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "ec.gov.sri.dimm.opre";

	private static Activator plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return la instancia del plug-in, null fuera de OSGi
	 */
	public static Activator getDefault() {
		return plugin;
	}
}
