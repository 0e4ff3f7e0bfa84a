package ec.gov.sri.anexo.servicio.core.validacion;

import ec.gov.sri.anexo.servicio.core.persistencia.ValidacionDuplicadosCallback;
import ec.gov.sri.validacion.Analisis;

import java.io.InputStream;

/**
 * Raíz de una validación con Digester: lee el archivo y da el concepto de cada clase de bean.
 */
public interface ValidationSupport {

	Analisis parse(ValidacionDuplicadosCallback callback, InputStream xmlFile, int anioFiscal);

	/**
	 * @return el concepto que revisa los beans de la clase, o null si no tiene
	 */
	Concepto getValidator(String className);
}
