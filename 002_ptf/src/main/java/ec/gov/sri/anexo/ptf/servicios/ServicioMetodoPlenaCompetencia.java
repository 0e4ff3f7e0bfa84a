/*
 * Turns a method code into a catalog entry from the inherited properties that Spring supplies; a
 * code missing from the catalog gives null.
 */
package ec.gov.sri.anexo.ptf.servicios;

import ec.gov.sri.anexo.ptf.entity.MetodoPlenaCompetencia;

/**
 * Catálogo de métodos de plena competencia.
 */
public class ServicioMetodoPlenaCompetencia extends ServicioCatalogo {

	public MetodoPlenaCompetencia buscarMetodoPlenaCompetencia(int codigo) {
		String nombre = buscarNombre(codigo);
		return nombre == null ? null : new MetodoPlenaCompetencia(codigo, nombre);
	}
}
