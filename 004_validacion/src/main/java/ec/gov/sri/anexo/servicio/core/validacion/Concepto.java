package ec.gov.sri.anexo.servicio.core.validacion;

/**
 * Revisa un bean leído del archivo y reporta cada critica al handler.
 */
public abstract class Concepto {

	protected final CriticasConceptoHandler handler;
	protected final VariablesGlobales variables;

	protected Concepto(CriticasConceptoHandler handler, VariablesGlobales variables) {
		this.handler = handler;
		this.variables = variables;
	}

	public abstract void validar(Object bean);
}
