package ec.gov.sri.dimm.principal.factory;

import ec.gov.sri.dimm.opre.v01.servicios.OpreEmpresaService;
import ec.gov.sri.dimm.opre.v01.servicios.OpreFormularioService;
import ec.gov.sri.dimm.opre.v01.servicios.OpreOperacionService;
import ec.gov.sri.dimm.opre.v01.servicios.OpreServicioGenerarXML;
import ec.gov.sri.dimm.opre.v01.servicios.OpreServicioPersistencia;
import ec.gov.sri.dimm.opre.validacion.servicios.OpreServicioValidacion;

/**
 * Entrega los servicios del cliente por su nombre
 */
public class BeanFactory {

	/**
	 * Única instancia: guarda los formularios del cliente en memoria. Los demás servicios no
	 * guardan estado compartido y se crean en cada llamada.
	 */
	private static final OpreFormularioService servicioFormulario = new OpreFormularioService();

	public static Object getBean(String nombre) {
		switch (nombre) {
		case "servicioFormularioOpre":
			return servicioFormulario;
		case "opreServicioGenerarXML":
			return new OpreServicioGenerarXML();
		case "opreServicioValidacion":
			return new OpreServicioValidacion();
		case "opreServicioPersistencia":
			return new OpreServicioPersistencia();
		case "opreServicioEmpresa":
			return new OpreEmpresaService();
		case "opreServicioOperacion":
			return new OpreOperacionService();
		default:
			throw new IllegalArgumentException("No existe el servicio " + nombre);
		}
	}
}
