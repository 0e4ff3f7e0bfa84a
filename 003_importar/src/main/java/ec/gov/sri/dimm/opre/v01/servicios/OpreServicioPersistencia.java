/*
 * Reads an annex XML file with JAXB and copies it into the in-memory store as a new form. The form
 * goes in first, then each company through OpreEmpresaService, then each of that company's
 * operations under the id the company received. Values are copied field by field into new OpreXml*
 * objects; the unmarshalled objects themselves are not stored. The new form's id stays in this
 * instance for getIdFormulario, and BeanFactory creates a new instance on each call, so the caller
 * must read the id from the same instance it used.
 */
package ec.gov.sri.dimm.opre.v01.servicios;

import ec.gov.sri.anexo.opre.v02.EmpresaType;
import ec.gov.sri.anexo.opre.v02.ObjectFactory;
import ec.gov.sri.anexo.opre.v02.OperacionType;
import ec.gov.sri.anexo.opre.v02.OpreType;
import ec.gov.sri.dimm.opre.v01.modeloxml.OpreXmlEmpresa;
import ec.gov.sri.dimm.opre.v01.modeloxml.OpreXmlFormulario;
import ec.gov.sri.dimm.opre.v01.modeloxml.OpreXmlOperacion;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

import java.io.File;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

public class OpreServicioPersistencia {

	/**
	 * Zero until a persistirAnexo call completes; it is assigned only at the end, so a call that
	 * throws leaves the earlier value.
	 */
	private int idFormulario;

	/**
	 * @return identificador del último formulario persistido
	 */
	public int getIdFormulario() {
		return idFormulario;
	}

	/**
	 * Lee el anexo XML y lo guarda como un formulario nuevo con sus empresas y operaciones. El
	 * archivo ya pasó la validación del esquema, así que trae empresasRelacionadas y cada empresa
	 * trae operaciones.
	 * @param path ruta del archivo XML del anexo
	 */
	public void persistirAnexo(String path) throws JAXBException {
		// Unmarshalling with a declared type binds the root element to OpreType whatever the
		// element's name.
		OpreType anexo = JAXBContext.newInstance(ObjectFactory.class).createUnmarshaller()
				.unmarshal(new StreamSource(new File(path)), OpreType.class).getValue();
		OpreFormularioService servicioForm = (OpreFormularioService) BeanFactory.getBean("servicioFormularioOpre");
		OpreEmpresaService servicioEmpresa = (OpreEmpresaService) BeanFactory.getBean("opreServicioEmpresa");
		OpreOperacionService servicioOperacion = (OpreOperacionService) BeanFactory.getBean("opreServicioOperacion");

		OpreXmlFormulario formulario = new OpreXmlFormulario();
		formulario.setInformante(anexo.getInformante());
		formulario.setAnioFiscal(anexo.getAnioFiscal());
		// Título del editor del formulario
		formulario.setNombre("Anexo OPRE " + anexo.getInformante() + " " + anexo.getAnioFiscal());
		// The form must be stored before its companies: store gives it an empty company list, and
		// OpreEmpresaService.store finds the form by this id to append to that list.
		int id = servicioForm.store(formulario);
		for (EmpresaType e : anexo.getEmpresasRelacionadas().getEmpresa()) {
			OpreXmlEmpresa empresa = new OpreXmlEmpresa();
			empresa.setDenominacion(e.getDenominacion());
			empresa.setTipoSujeto(e.getTipoSujeto());
			empresa.setCodigoPais(e.getCodigoPais());
			empresa.setDireccion(e.getDireccion());
			empresa.setIdentificacionTributaria(e.getIdentificacionTributaria());
			empresa.setSupuestos(e.getSupuestos());
			// This id is the key OpreOperacionService uses to find the company, so the operations
			// loop must pass it and not the form id.
			int idEmpresa = servicioEmpresa.store(empresa, id);
			for (OperacionType o : e.getOperaciones().getOperacion()) {
				OpreXmlOperacion operacion = new OpreXmlOperacion();
				operacion.setTipoOperacion(o.getTipoOperacion());
				operacion.setCodTipoOperacion(o.getCodTipoOperacion());
				operacion.setValor(o.getValor());
				operacion.setNumOperac(o.getNumOperac());
				operacion.setUtilizaMetodo(o.getUtilizaMetodo());
				operacion.setMetPlenaComp(o.getMetPlenaComp());
				operacion.setCumplePlenaComp(o.getCumplePlenaComp());
				operacion.setAjustePtf(o.getAjustePtf());
				operacion.setMargenObt(o.getMargenObt());
				operacion.setPorcentMargen(o.getPorcentMargen());
				servicioOperacion.store(operacion, idEmpresa);
			}
		}
		// Set only after every company and operation has been stored.
		this.idFormulario = id;
	}
}
