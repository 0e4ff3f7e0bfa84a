package ec.gov.sri.dimm.opre.v01.servicios;

import ec.gov.sri.anexo.opre.v02.OperacionesType;
import ec.gov.sri.dimm.opre.v01.modeloxml.OpreXmlEmpresa;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

public class OpreEmpresaService {

	/**
	 * Agrega la empresa, con una lista de operaciones vacía si no trae una, al formulario guardado
	 * @return identificador de la empresa, con el que se guardan sus operaciones
	 */
	public int store(OpreXmlEmpresa empresa, int idFormulario) {
		OpreFormularioService almacen = (OpreFormularioService) BeanFactory.getBean("servicioFormularioOpre");
		if (empresa.getOperaciones() == null) {
			empresa.setOperaciones(new OperacionesType());
		}
		almacen.find(idFormulario).getEmpresasRelacionadas().getEmpresa().add(empresa);
		int id = almacen.nuevoId();
		almacen.empresas.put(id, empresa);
		return id;
	}
}
