/*
 * Immutable critique with a numeric code, a severity and a message. toString prints only severity
 * and message, for example "ERROR: text", leaving out the code.
 */
package ec.gov.sri.validacion;

public class CriticaEstandar implements Critica {

	private final long codigo;
	private final Severidad severidad;
	private final String mensaje;

	public CriticaEstandar(long codigo, Severidad severidad, String mensaje) {
		this.codigo = codigo;
		this.severidad = severidad;
		this.mensaje = mensaje;
	}

	public long getCodigo() {
		return codigo;
	}

	public Severidad getSeveridad() {
		return severidad;
	}

	public String getMensaje() {
		return mensaje;
	}

	@Override
	public String toString() {
		return severidad + ": " + mensaje;
	}
}
