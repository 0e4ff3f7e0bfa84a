/*
 * Outcome of analysing an annex: whether it was accepted, and the critiques found.
 */
package ec.gov.sri.validacion;

import java.util.List;

public interface Analisis {

	boolean isAceptado();

	List<Critica> getCriticas();
}
