/*
 * Builds error-severity critiques with the fixed code 1, so callers only supply the message text.
 */
package ec.gov.sri.analisis;

import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

public class CriticaUtil {

	private static final long CODIGO_ERROR = 1L;

	public static Critica crearCriticaError(String mensaje) {
		return new CriticaEstandar(CODIGO_ERROR, Severidad.ERROR, mensaje);
	}
}
