/*
 * Wizard page where the fiscal year is chosen from a read-only list running from 2005 to the
 * current year. The import wizard reads the chosen text straight from cmbAnio to set the new
 * form's year, and the page stays incomplete until a year is picked.
 */
package ec.gov.sri.dimm.opre.v01.wizards.importar;

import com.swtdesigner.ResourceManager;

import ec.gov.sri.dimm.opre.Activator;

import java.util.Calendar;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;

public class OpreImportarWizardPage02 extends WizardPage {
	/**
	 * Public so that OpreImportWizard can read its text; it exists only after createControl has
	 * run.
	 */
	public Combo cmbAnio;

	/**
	 * Create the wizard page.
	 */
	public OpreImportarWizardPage02() {
		super("wizardPage");
		setTitle("Periodo de Declaración");
		setDescription("Seleccione el año para continuar.");
		setImageDescriptor(ResourceManager.getPluginImageDescriptor(Activator.getDefault(), "icons/logowizards.jpg"));
	}

	/**
	 * Create contents of the wizard page.
	 */
	public void createControl(Composite parent) {
		// Blocks Next until the selection listener marks the page complete.
		setPageComplete(false);
		Composite container = new Composite(parent, SWT.NO_RADIO_GROUP);
		GridLayout gridLayout = new GridLayout();		
		container.setLayout(gridLayout);
		setControl(container);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "ec.gov.sri.dimm.opre.ayuda.importar");
		
		Composite composite = new Composite(container, SWT.NONE);
		GridLayout gridLayout_1 = new GridLayout();
		gridLayout_1.verticalSpacing = 10;
		gridLayout_1.numColumns = 2;		
		composite.setLayout(gridLayout_1);
		
		Label lblAnio = new Label(composite, SWT.NONE);
		lblAnio.setLayoutData(new GridData());
		lblAnio.setText("Año:");

		this.cmbAnio = new Combo(composite, SWT.BORDER | SWT.READ_ONLY | SWT.DROP_DOWN);
		
		// Three-column area that gets no children on this page.
		Composite compositeMontoAnual = new Composite(container, SWT.NONE);
		GridLayout gl_compositeMontoAnual = new GridLayout(3, false);
		gl_compositeMontoAnual.verticalSpacing = 10;
		compositeMontoAnual.setLayout(gl_compositeMontoAnual);
		
		cmbAnio.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e){  
				// The combo is read-only, so a selection is always one of the listed years; the
				// empty check also guards the first entry.
				if (!cmbAnio.getText().equals("")){
					setErrorMessage(null);
					setPageComplete(true);					
				}
			}
		});
		GridData gd_cmbAnio = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_cmbAnio.widthHint = 70;
		cmbAnio.setLayoutData(gd_cmbAnio);
		// If the current year is N, the list holds N − 2004 entries, oldest first.
		int anioActual = Calendar.getInstance().get(Calendar.YEAR);
		for (int i = 2005; i <= anioActual; i++) {
			this.cmbAnio.add(String.valueOf(i));
		}
		this.cmbAnio.setFocus();
	}
}
