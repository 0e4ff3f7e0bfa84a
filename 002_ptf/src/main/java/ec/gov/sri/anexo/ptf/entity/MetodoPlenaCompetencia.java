/*
 * Catalog entry for an arm's-length method, created by ServicioMetodoPlenaCompetencia.
 */
package ec.gov.sri.anexo.ptf.entity;

public class MetodoPlenaCompetencia extends EntidadCatalogo {

	public MetodoPlenaCompetencia(int codigo, String nombre) {
		super(codigo, nombre);
	}
}
