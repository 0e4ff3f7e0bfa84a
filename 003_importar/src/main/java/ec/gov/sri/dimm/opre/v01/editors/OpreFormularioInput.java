package ec.gov.sri.dimm.opre.v01.editors;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/**
 * Entrada del editor: un formulario guardado en la memoria del cliente. Dos entradas del mismo
 * formulario son iguales, así que el formulario abierto no se abre dos veces.
 */
public class OpreFormularioInput implements IEditorInput {

	private final int idFormulario;
	private final int anioFiscal;
	private final String nombre;

	public OpreFormularioInput(int idFormulario, int anioFiscal, String nombre) {
		this.idFormulario = idFormulario;
		this.anioFiscal = anioFiscal;
		this.nombre = nombre;
	}

	public int getIdFormulario() {
		return idFormulario;
	}

	@Override
	public boolean exists() {
		return false;
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	@Override
	public String getName() {
		return nombre;
	}

	@Override
	public IPersistableElement getPersistable() {
		return null;
	}

	@Override
	public String getToolTipText() {
		return nombre + " - año fiscal " + anioFiscal;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof OpreFormularioInput && ((OpreFormularioInput) obj).idFormulario == idFormulario;
	}

	@Override
	public int hashCode() {
		return idFormulario;
	}
}
