/*
 * First wizard page; it holds the chosen import type that the wizard reads through getTipo to
 * route pages and choose how to finish. The type starts as ARCHIVO, and the single radio button
 * sets it to TEXTO.
 */
package ec.gov.sri.dimm.opre.v01.wizards.importar;

import com.swtdesigner.ResourceManager;

import ec.gov.sri.dimm.opre.Activator;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class OpreImportarWizardPageSelect extends WizardPage {
	/**
	 * Type codes that the wizard compares with getTipo; SELECCION is a static copy of the last
	 * choice, shared by all instances.
	 */
	public static int ARCHIVO = 0;
	public static int TEXTO=1;
	public static int SELECCION = ARCHIVO;
	private int tipo;
	
	public int getTipo(){
		return tipo;
	}
	
	/**
	 * Create the wizard page.
	 */
	public OpreImportarWizardPageSelect() {
		super("wizardPage");
		setTitle("Validación de anexos");
		setDescription("Seleccione el tipo de archivo que desea validar y/o editar");
		tipo = ARCHIVO;
		setImageDescriptor(ResourceManager.getPluginImageDescriptor(Activator.getDefault(), "icons/logowizards.jpg"));		
	}

	@Override
	public void createControl(Composite parent) {
		// The page stays incomplete until the radio button is clicked, so Next needs that choice.
		setPageComplete(false);
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout());
		setControl(container);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container,"ec.gov.sri.dimm.opre.ayuda.importar");
							
		Button rbEditar = new Button(container, SWT.RADIO);
		rbEditar.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Sets both the instance type and the shared static copy; nothing on this page
				// switches them back to ARCHIVO.
				tipo = TEXTO;
                SELECCION = TEXTO;
				setPageComplete(true);
			}
		});
		rbEditar.setText("*.TXT (Archivo tipo texto)");
	}
}
