package ec.gov.sri.anexo.servicio.ice.carga.exceptions;

/**
 * Error al leer un archivo con Digester; lleva la causa original.
 */
public class DigesterException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DigesterException(Throwable causa) {
		super(causa);
	}
}
