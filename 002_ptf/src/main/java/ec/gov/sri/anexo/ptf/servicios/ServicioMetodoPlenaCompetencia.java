package ec.gov.sri.anexo.ptf.servicios;

import ec.gov.sri.anexo.ptf.entity.MetodoPlenaCompetencia;

import java.util.Properties;

/**
 * Catálogo de métodos de plena competencia; Spring le entrega el catálogo (código = nombre).
 */
public class ServicioMetodoPlenaCompetencia {

	private Properties catalogo;

	public void setCatalogo(Properties catalogo) {
		this.catalogo = catalogo;
	}

	/**
	 * @return el método del código, o null si el catálogo no lo tiene
	 */
	public MetodoPlenaCompetencia buscarMetodoPlenaCompetencia(int codigo) {
		String nombre = catalogo.getProperty(String.valueOf(codigo));
		return nombre == null ? null : new MetodoPlenaCompetencia(codigo, nombre);
	}
}
