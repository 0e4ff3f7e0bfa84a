package ec.gov.sri.validacion;

/**
 * Una observación encontrada al validar un anexo.
 */
public interface Critica {

	Severidad getSeveridad();

	String getMensaje();
}
