/*
 * Wizard page that asks for the informant's RUC. It stays incomplete, which keeps Next disabled,
 * until the trimmed text is non-empty, and getRuc hands that trimmed text to the wizard.
 */
package ec.gov.sri.dimm.opre.v01.wizards.importar;

import com.swtdesigner.ResourceManager;

import ec.gov.sri.dimm.opre.Activator;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

public class OpreImportarWizardPage01 extends WizardPage {
	private Text txtRuc;

	/**
	 * @return RUC del informante escrito por el usuario
	 */
	public String getRuc() {
		// Needs createControl to have run first; trimming makes a value of only spaces count as
		// empty.
		return txtRuc.getText().trim();
	}

	/**
	 * Create the wizard page.
	 */
	public OpreImportarWizardPage01() {
		super("wizardPage");
		setTitle("Datos del Informante");
		setDescription("Ingrese el RUC del informante para continuar.");
		setImageDescriptor(ResourceManager.getPluginImageDescriptor(Activator.getDefault(), "icons/logowizards.jpg"));
	}

	/**
	 * Create contents of the wizard page.
	 */
	public void createControl(Composite parent) {
		// Siguiente queda deshabilitado hasta que se escriba un RUC.
		setPageComplete(false);
		Composite container = new Composite(parent, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		container.setLayout(gridLayout);
		setControl(container);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "ec.gov.sri.dimm.opre.ayuda.importar");

		Label lblRuc = new Label(container, SWT.NONE);
		lblRuc.setText("RUC:");

		this.txtRuc = new Text(container, SWT.BORDER);
		GridData gd_txtRuc = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_txtRuc.widthHint = 150;
		txtRuc.setLayoutData(gd_txtRuc);
		txtRuc.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				// Runs on every edit. Typing a single space gives "" after trimming, so the page
				// stays incomplete; clearing the field disables Next again.
				setPageComplete(!getRuc().equals(""));
			}
		});
		// Puts the cursor in the only input, so the user can type the RUC at once.
		this.txtRuc.setFocus();
	}
}
