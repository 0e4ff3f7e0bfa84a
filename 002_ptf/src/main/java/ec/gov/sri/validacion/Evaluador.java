/*
 * Strategy that reduces a list of critiques to accepting or rejecting the annex.
 */
package ec.gov.sri.validacion;

import java.util.List;

public interface Evaluador {

	Evaluacion evaluar(List<Critica> criticas);
}
