package ec.gov.sri.dimm.opre.v01.wizards.importar;

import com.swtdesigner.ResourceManager;

import ec.gov.sri.dimm.opre.Activator;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class OpreImportWizardPage00 extends WizardPage {
	private Text txtArchivo;
	private String filePath;

	/**
	 * @return ruta del archivo elegido, o null si aún no se eligió uno
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * Create the wizard page.
	 */
	public OpreImportWizardPage00() {
		super("wizardPage");
		setTitle("Archivo a Validar");
		setDescription("Seleccione el archivo a validar.");
		setImageDescriptor(ResourceManager.getPluginImageDescriptor(Activator.getDefault(), "icons/logowizards.jpg"));
	}

	/**
	 * Create contents of the wizard page.
	 */
	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 3;
		container.setLayout(gridLayout);
		setControl(container);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "ec.gov.sri.dimm.opre.ayuda.importar");

		Label lblArchivo = new Label(container, SWT.NONE);
		lblArchivo.setText("Archivo:");

		// Sólo lectura: la ruta cambia únicamente con el diálogo de archivos.
		this.txtArchivo = new Text(container, SWT.BORDER | SWT.READ_ONLY);
		GridData gd_txtArchivo = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_txtArchivo.widthHint = 300;
		txtArchivo.setLayoutData(gd_txtArchivo);

		Button btnExaminar = new Button(container, SWT.NONE);
		btnExaminar.setText("Examinar...");
		btnExaminar.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				FileDialog dialogo = new FileDialog(getShell(), SWT.OPEN);
				dialogo.setFilterExtensions(new String[] { "*.txt;*.xml", "*.*" });
				String archivo = dialogo.open();
				// Si se cancela el diálogo se conserva el archivo elegido antes, si lo hay.
				if (archivo != null) {
					filePath = archivo;
					txtArchivo.setText(archivo);
				}
			}
		});
	}
}
