package ec.gov.sri.adm.ejb.entity.interfaces;

/**
 * Interfaz local del EJB de entidad de un país.
 */
public interface PaisLocal {

	String getDescripcion();
}
