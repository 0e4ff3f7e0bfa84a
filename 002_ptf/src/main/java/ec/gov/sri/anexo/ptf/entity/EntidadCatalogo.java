/*
 * Immutable code and name pair shared by the catalog entry types; the subclasses add no state,
 * only a distinct type.
 */
package ec.gov.sri.anexo.ptf.entity;

/**
 * Un registro de catálogo: código y nombre.
 */
public abstract class EntidadCatalogo {

	private final int codigo;
	private final String nombre;

	protected EntidadCatalogo(int codigo, String nombre) {
		this.codigo = codigo;
		this.nombre = nombre;
	}

	public int getCodigo() {
		return codigo;
	}

	public String getNombre() {
		return nombre;
	}
}
