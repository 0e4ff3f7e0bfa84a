/*
 * Unchecked service failure with no message; ConstructorTalonTest expects it for an unreadable
 * operation.
 */
package ec.gov.sri.rig.exception;

public class ExcepcionServicio extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExcepcionServicio() {
		super();
	}
}
