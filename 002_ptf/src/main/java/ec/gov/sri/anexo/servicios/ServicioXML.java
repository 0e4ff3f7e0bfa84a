package ec.gov.sri.anexo.servicios;

import java.io.StringReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.transform.stream.StreamSource;

import org.apache.log4j.Logger;

/**
 * Convierte fragmentos XML del anexo en objetos JAXB.
 */
public class ServicioXML {

	private static final Logger log = Logger.getLogger(ServicioXML.class);

	/**
	 * ConstructorTalon lee un fragmento por operación y por empresa: el contexto de cada paquete se
	 * crea una sola vez.
	 */
	private final Map<String, JAXBContext> contextos = new ConcurrentHashMap<String, JAXBContext>();

	/**
	 * Lee el fragmento xml (por ejemplo un elemento operacion) como un objeto del tipo dado, del
	 * paquete contextPath. Devuelve null si el fragmento no se puede leer.
	 */
	public Object unmarshall(String contextPath, String xml, Class<?> tipo) {
		try {
			JAXBContext contexto = contextos.get(contextPath);
			if (contexto == null) {
				contexto = JAXBContext.newInstance(contextPath, tipo.getClassLoader());
				contextos.put(contextPath, contexto);
			}
			return contexto.createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml)), tipo).getValue();
		} catch (JAXBException e) {
			log.error("Error al leer el XML", e);
			return null;
		}
	}
}
