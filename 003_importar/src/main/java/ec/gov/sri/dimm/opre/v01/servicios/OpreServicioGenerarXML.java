package ec.gov.sri.dimm.opre.v01.servicios;

import ec.gov.sri.anexo.opre.v02.ObjectFactory;
import ec.gov.sri.dimm.opre.v01.modeloxml.OpreXmlFormulario;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

import java.io.File;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class OpreServicioGenerarXML {

	/**
	 * Escribe el formulario guardado en un archivo XML temporal del anexo
	 * @param idFormulario identificador del formulario
	 * @return ruta del archivo generado
	 */
	public String guardarTemporal(int idFormulario) throws JAXBException, IOException {
		OpreXmlFormulario formulario = ((OpreFormularioService) BeanFactory.getBean("servicioFormularioOpre")).find(idFormulario);
		File archivo = File.createTempFile("opre", ".xml");
		archivo.deleteOnExit();
		Marshaller marshaller = JAXBContext.newInstance(ObjectFactory.class).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		// Las clases OpreXml* no están en el contexto: JAXB escribe cada objeto como el tipo del
		// anexo del que deriva, sin xsi:type ni el nombre del formulario.
		marshaller.marshal(new ObjectFactory().createOpre(formulario), archivo);
		return archivo.getAbsolutePath();
	}
}
