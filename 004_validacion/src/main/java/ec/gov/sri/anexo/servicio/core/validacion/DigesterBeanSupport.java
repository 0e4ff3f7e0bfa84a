package ec.gov.sri.anexo.servicio.core.validacion;

/**
 * Base de los beans que arma Digester: conocen la raíz de la pila, que da sus conceptos.
 */
public abstract class DigesterBeanSupport {

	private ValidationSupport root;

	public ValidationSupport getRoot() {
		return root;
	}

	public void setRoot(ValidationSupport root) {
		this.root = root;
	}

	/**
	 * Entrega este bean al concepto registrado para su clase, si lo hay.
	 */
	public void processNode() {
		Concepto concepto = root.getValidator(getClass().getName());
		if (concepto != null) {
			concepto.validar(this);
		}
	}
}
