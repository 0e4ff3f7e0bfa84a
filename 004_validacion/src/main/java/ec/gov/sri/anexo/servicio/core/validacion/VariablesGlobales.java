package ec.gov.sri.anexo.servicio.core.validacion;

/**
 * Valores compartidos por todos los conceptos de una misma validación.
 */
public class VariablesGlobales {
}
