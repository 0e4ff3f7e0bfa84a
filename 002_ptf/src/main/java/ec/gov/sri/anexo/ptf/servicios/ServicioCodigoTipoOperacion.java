package ec.gov.sri.anexo.ptf.servicios;

import ec.gov.sri.anexo.ptf.entity.CodigoTipoOperacion;

import java.util.Properties;

/**
 * Catálogo de códigos de tipo de operación; Spring le entrega el catálogo (código = nombre).
 */
public class ServicioCodigoTipoOperacion {

	private Properties catalogo;

	public void setCatalogo(Properties catalogo) {
		this.catalogo = catalogo;
	}

	/**
	 * @return el tipo de operación del código, o null si el catálogo no lo tiene
	 */
	public CodigoTipoOperacion buscarCodigoTipoOperacion(int codigo) {
		String nombre = catalogo.getProperty(String.valueOf(codigo));
		return nombre == null ? null : new CodigoTipoOperacion(codigo, nombre);
	}
}
