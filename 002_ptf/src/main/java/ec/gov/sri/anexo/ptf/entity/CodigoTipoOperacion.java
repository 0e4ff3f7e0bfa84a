/*
 * Catalog entry for an operation type code, created by ServicioCodigoTipoOperacion.
 */
package ec.gov.sri.anexo.ptf.entity;

public class CodigoTipoOperacion extends EntidadCatalogo {

	public CodigoTipoOperacion(int codigo, String nombre) {
		super(codigo, nombre);
	}
}
