package ec.gov.sri.anexo.servicio.core.persistencia;

public interface ValidacionDuplicadosCallback {

	/**
	 * @return true si el registro formado por los parametros ya fue visto (es un duplicado)
	 */
	boolean validate(Object[] parametros);
}
