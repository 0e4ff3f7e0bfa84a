package ec.gov.sri.adm.ejb.entity.interfaces;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class PaisUtil {

	public static final String JNDI_NAME = "ec/gov/sri/adm/PaisLocalHome";

	/**
	 * Busca el home local en el contexto JNDI del contenedor.
	 */
	public static PaisLocalHome getLocalHome() throws NamingException {
		InitialContext contexto = new InitialContext();
		try {
			return (PaisLocalHome) contexto.lookup(JNDI_NAME);
		} finally {
			contexto.close();
		}
	}
}
