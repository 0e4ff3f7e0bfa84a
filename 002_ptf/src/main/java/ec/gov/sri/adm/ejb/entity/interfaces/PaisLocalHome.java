package ec.gov.sri.adm.ejb.entity.interfaces;

import javax.ejb.FinderException;

/**
 * Home local del EJB de país; el contenedor lo publica en JNDI bajo PaisUtil.JNDI_NAME.
 */
public interface PaisLocalHome {

	PaisLocal findByPrimaryKey(String codigo) throws FinderException;
}
