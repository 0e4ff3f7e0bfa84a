package ec.gov.sri.dimm.opre.v01.servicios;

import ec.gov.sri.dimm.opre.v01.modeloxml.OpreXmlEmpresa;
import ec.gov.sri.dimm.opre.v01.modeloxml.OpreXmlOperacion;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

public class OpreOperacionService {

	/**
	 * Agrega la operación a la empresa guardada
	 * @param idEmpresa identificador que devolvió OpreEmpresaService.store
	 */
	public void store(OpreXmlOperacion operacion, int idEmpresa) {
		OpreFormularioService almacen = (OpreFormularioService) BeanFactory.getBean("servicioFormularioOpre");
		OpreXmlEmpresa empresa = almacen.empresas.get(idEmpresa);
		// Un archivo de texto con una operación antes de la primera empresa llega aquí con 0.
		if (empresa == null) {
			throw new IllegalArgumentException("No existe la empresa " + idEmpresa + " para la operación");
		}
		empresa.getOperaciones().getOperacion().add(operacion);
	}
}
