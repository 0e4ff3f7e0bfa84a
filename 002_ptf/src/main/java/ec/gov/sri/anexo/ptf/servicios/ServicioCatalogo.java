package ec.gov.sri.anexo.ptf.servicios;

import java.util.Properties;

/**
 * Catálogo que Spring entrega al servicio (código = nombre).
 */
public abstract class ServicioCatalogo {

	private Properties catalogo;

	public void setCatalogo(Properties catalogo) {
		this.catalogo = catalogo;
	}

	/**
	 * @return el nombre del código, o null si el catálogo no lo tiene
	 */
	protected String buscarNombre(int codigo) {
		return catalogo.getProperty(String.valueOf(codigo));
	}
}
