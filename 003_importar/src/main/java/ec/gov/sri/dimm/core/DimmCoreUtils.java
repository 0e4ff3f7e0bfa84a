package ec.gov.sri.dimm.core;

import java.util.List;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Diálogos de error del cliente sobre la ventana activa
 */
public class DimmCoreUtils {

	/**
	 * Muestra el mensaje con la excepción en los detalles del diálogo
	 */
	public static void desplegarError(String mensaje, Throwable e) {
		// e.getMessage() puede ser null, por ejemplo en un NullPointerException.
		String texto = mensaje != null ? mensaje : String.valueOf(e);
		ErrorDialog.openError(Display.getDefault().getActiveShell(), "Error", texto, Status.error(texto, e));
	}

	/**
	 * Muestra los errores, uno por línea
	 */
	public static void desplegarError(List<String> errores) {
		MessageDialog.openError(Display.getDefault().getActiveShell(), "Error", String.join("\n", errores));
	}
}
