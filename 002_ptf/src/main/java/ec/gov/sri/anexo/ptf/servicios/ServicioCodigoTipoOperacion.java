/*
 * Turns an operation type code into a catalog entry using the inherited properties that Spring
 * supplies, returning null for codes the catalog lacks.
 */
package ec.gov.sri.anexo.ptf.servicios;

import ec.gov.sri.anexo.ptf.entity.CodigoTipoOperacion;

/**
 * Catálogo de códigos de tipo de operación.
 */
public class ServicioCodigoTipoOperacion extends ServicioCatalogo {

	public CodigoTipoOperacion buscarCodigoTipoOperacion(int codigo) {
		String nombre = buscarNombre(codigo);
		return nombre == null ? null : new CodigoTipoOperacion(codigo, nombre);
	}
}
