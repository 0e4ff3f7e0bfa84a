package ec.gov.sri.dimm.comun.utils;

import ec.gov.sri.validacion.Critica;

import java.util.Collection;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class DimmComunUtils {

	/**
	 * Muestra las críticas, una por línea con su severidad, en un texto con barra de desplazamiento
	 * (pueden ser cien o más)
	 * @param modal true si la llamada espera a que el usuario cierre el diálogo
	 */
	public static void desplegarCriticasDialog(Collection<Critica> criticas, Boolean modal) {
		StringBuilder texto = new StringBuilder();
		for (Critica critica : criticas) {
			// Los mensajes de los validadores empiezan con un salto de línea.
			texto.append(critica.getSeveridad()).append(": ").append(critica.getMensaje().trim()).append('\n');
		}
		MessageDialog dialogo = new MessageDialog(Display.getDefault().getActiveShell(), "Críticas del anexo", null,
				"El archivo tiene " + criticas.size() + " críticas:", MessageDialog.ERROR, 0, IDialogConstants.OK_LABEL) {
			@Override
			protected Control createCustomArea(Composite parent) {
				Text txtCriticas = new Text(parent, SWT.BORDER | SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL);
				txtCriticas.setText(texto.toString());
				GridData gd_txtCriticas = new GridData(SWT.FILL, SWT.FILL, true, true);
				gd_txtCriticas.widthHint = 500;
				gd_txtCriticas.heightHint = 250;
				txtCriticas.setLayoutData(gd_txtCriticas);
				return txtCriticas;
			}
		};
		dialogo.setBlockOnOpen(Boolean.TRUE.equals(modal));
		dialogo.open();
	}
}
