package ec.gov.sri.anexo;

/**
 * Datos de cabecera de un anexo leídos del archivo.
 */
public class Anexo {

	private final String informante;
	private final int anioFiscal;

	public Anexo(String codigo, String version, String informante, int anioFiscal, int mes, int secuencial, Boolean sustitutivo) {
		this.informante = informante;
		this.anioFiscal = anioFiscal;
	}

	public String getInformante() {
		return informante;
	}

	public int getAnioFiscal() {
		return anioFiscal;
	}
}
