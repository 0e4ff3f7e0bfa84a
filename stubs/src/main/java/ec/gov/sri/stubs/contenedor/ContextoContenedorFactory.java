package ec.gov.sri.stubs.contenedor;

import ec.gov.sri.adm.ejb.entity.interfaces.PaisLocal;
import ec.gov.sri.adm.ejb.entity.interfaces.PaisLocalHome;
import ec.gov.sri.adm.ejb.entity.interfaces.PaisUtil;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Properties;

import javax.ejb.ObjectNotFoundException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * Sustituto del contenedor EJB (no es el contenedor real): un contexto JNDI que sólo sirve el home
 * local de países, leído de paises.properties. Lo nombra jndi.properties en el class path de las
 * pruebas y del ejemplo.
 */
public class ContextoContenedorFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable<?, ?> entorno) throws NamingException {
		return new InitialContext(true) {
			@Override
			public Object lookup(String nombre) throws NamingException {
				if (!PaisUtil.JNDI_NAME.equals(nombre)) {
					throw new NameNotFoundException(nombre);
				}
				return homePaises();
			}

			@Override
			public void close() {
			}
		};
	}

	private static PaisLocalHome homePaises() throws NamingException {
		Properties paises = new Properties();
		try (Reader lector = new InputStreamReader(ContextoContenedorFactory.class.getResourceAsStream("/paises.properties"), StandardCharsets.UTF_8)) {
			paises.load(lector);
		} catch (Exception e) {
			NamingException error = new NamingException("No se pudo leer paises.properties");
			error.setRootCause(e);
			throw error;
		}
		return codigo -> {
			String descripcion = codigo == null ? null : paises.getProperty(codigo);
			if (descripcion == null) {
				throw new ObjectNotFoundException("País no encontrado: " + codigo);
			}
			return (PaisLocal) () -> descripcion;
		};
	}
}
