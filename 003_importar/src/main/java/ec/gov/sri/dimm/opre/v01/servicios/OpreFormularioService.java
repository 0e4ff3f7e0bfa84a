package ec.gov.sri.dimm.opre.v01.servicios;

import ec.gov.sri.anexo.opre.v02.EmpresasRelacionadasType;
import ec.gov.sri.dimm.opre.v01.modeloxml.OpreXmlEmpresa;
import ec.gov.sri.dimm.opre.v01.modeloxml.OpreXmlFormulario;

import java.util.HashMap;
import java.util.Map;

/**
 * Formularios guardados en la memoria del cliente mientras corre. BeanFactory entrega siempre la
 * misma instancia, y los servicios de empresa y operación guardan en sus mapas. Se usa desde el
 * hilo de la interfaz.
 */
public class OpreFormularioService {

	final Map<Integer, OpreXmlFormulario> formularios = new HashMap<Integer, OpreXmlFormulario>();
	/**
	 * Empresas por su identificador, para guardar sus operaciones. Formularios y empresas toman el
	 * identificador del mismo contador.
	 */
	final Map<Integer, OpreXmlEmpresa> empresas = new HashMap<Integer, OpreXmlEmpresa>();
	private int ultimoId = 0;

	int nuevoId() {
		return ++ultimoId;
	}

	/**
	 * Guarda el formulario; si no trae lista de empresas se le da una vacía
	 * @return identificador del formulario
	 */
	public int store(OpreXmlFormulario formulario) {
		if (formulario.getEmpresasRelacionadas() == null) {
			formulario.setEmpresasRelacionadas(new EmpresasRelacionadasType());
		}
		int id = nuevoId();
		formularios.put(id, formulario);
		return id;
	}

	/**
	 * @return el formulario guardado, o null si no existe
	 */
	public OpreXmlFormulario find(int idFormulario) {
		return formularios.get(idFormulario);
	}

	/**
	 * Elimina el formulario junto con sus empresas
	 */
	public void delete(int idFormulario) {
		OpreXmlFormulario formulario = formularios.remove(idFormulario);
		if (formulario != null) {
			empresas.values().removeAll(formulario.getEmpresasRelacionadas().getEmpresa());
		}
	}
}
