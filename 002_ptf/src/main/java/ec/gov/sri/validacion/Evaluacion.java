package ec.gov.sri.validacion;

/**
 * Resultado de evaluar las criticas de un anexo.
 */
public enum Evaluacion {
	ACEPTADO, RECHAZADO
}
