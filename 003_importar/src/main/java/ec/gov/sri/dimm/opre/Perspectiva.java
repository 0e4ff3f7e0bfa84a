/*
 * Initial layout for the annex perspective, registered under ID, showing only the editor area and
 * adding no views.
 */
package ec.gov.sri.dimm.opre;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

/**
 * Perspectiva inicial: sólo el área de editores
 */
public class Perspectiva implements IPerspectiveFactory {

	public static final String ID = "ec.gov.sri.dimm.opre.perspectiva";

	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(true);
	}
}
