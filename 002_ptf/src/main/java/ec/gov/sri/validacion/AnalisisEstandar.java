/*
 * Pairs a critique list with an evaluator's verdict. isAceptado is true only for ACEPTADO, so a
 * null verdict counts as not accepted.
 */
package ec.gov.sri.validacion;

import java.util.List;

public class AnalisisEstandar implements Analisis {

	private final List<Critica> criticas;
	private final Evaluacion evaluacion;

	public AnalisisEstandar(List<Critica> criticas, Evaluacion evaluacion) {
		this.criticas = criticas;
		this.evaluacion = evaluacion;
	}

	public boolean isAceptado() {
		return Evaluacion.ACEPTADO == evaluacion;
	}

	public List<Critica> getCriticas() {
		return criticas;
	}
}
