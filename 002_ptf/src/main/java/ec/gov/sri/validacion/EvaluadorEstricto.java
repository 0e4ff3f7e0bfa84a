package ec.gov.sri.validacion;

import java.util.List;

/**
 * Rechaza el anexo en cuanto una sola critica es un ERROR.
 */
public class EvaluadorEstricto implements Evaluador {

	public Evaluacion evaluar(List<Critica> criticas) {
		for (Critica critica : criticas) {
			if (Severidad.ERROR == critica.getSeveridad()) {
				return Evaluacion.RECHAZADO;
			}
		}
		return Evaluacion.ACEPTADO;
	}
}
