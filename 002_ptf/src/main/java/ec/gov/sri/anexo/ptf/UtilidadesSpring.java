/*
 * Serves beans by name from a single Spring context built from the class-path XML file.
 */
package ec.gov.sri.anexo.ptf;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Acceso a los beans declarados en applicationContext-ptf.xml.
 */
public class UtilidadesSpring {

	private static final String CONFIGURACION = "applicationContext-ptf.xml";

	private static ApplicationContext contexto;

	/**
	 * Synchronized so that concurrent first calls create the context only once; every later call
	 * reuses it.
	 */
	public static synchronized Object getSpringBean(String nombre) {
		if (contexto == null) {
			contexto = new ClassPathXmlApplicationContext(CONFIGURACION);
		}
		return contexto.getBean(nombre);
	}
}
