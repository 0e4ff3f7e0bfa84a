/*
 * Eclipse RCP entry point. It creates the display and runs the workbench with an advisor that
 * opens the annex perspective in a 900 by 650 window whose menu bar holds only an additions group.
 * The workbench's return code then becomes either a restart or a normal exit.
 */
package ec.gov.sri.dimm.opre;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Aplicación de escritorio: abre la ventana del workbench con el menú del anexo opre
 */
public class Aplicacion implements IApplication {

	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		try {
			return PlatformUI.createAndRunWorkbench(display, new Asesor()) == PlatformUI.RETURN_RESTART ? EXIT_RESTART : EXIT_OK;
		} finally {
			// Disposed in finally, so the display is released even when the workbench fails.
			display.dispose();
		}
	}

	public void stop() {
		// Closing has to run on the UI thread, hence syncExec; nothing happens when the workbench
		// is not running.
		if (PlatformUI.isWorkbenchRunning())
			PlatformUI.getWorkbench().getDisplay().syncExec(() -> PlatformUI.getWorkbench().close());
	}

	private static class Asesor extends WorkbenchAdvisor {

		public String getInitialWindowPerspectiveId() {
			return Perspectiva.ID;
		}

		public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
			configurer.setTitle("Anexo de operaciones con partes relacionadas del exterior");
			configurer.setInitialSize(new Point(900, 650));
			return new WorkbenchWindowAdvisor(configurer) {
				public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer barras) {
					return new ActionBarAdvisor(barras) {
						protected void fillMenuBar(IMenuManager menuBar) {
							// The additions marker leaves a slot in the menu bar where other
							// plug-ins can contribute menus.
							menuBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
						}
					};
				}
			};
		}
	}
}
