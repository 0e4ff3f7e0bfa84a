/*
 * Immutable holder for one related company shown on the talón: its name, tax identification, and
 * the country code with that country's description.
 */
package ec.gov.sri.anexo.ptf.dto.v02;

/**
 * Empresa relacionada del talón.
 */
public class EmpresaDto {

	private String denominacion;
	private String identificacionTributaria;
	private String codigoPais;
	/**
	 * ConstructorTalonTest expects an empty string here, not null, for country code 999.
	 */
	private String descripcionPais;

	public EmpresaDto(String denominacion, String identificacionTributaria, String codigoPais, String descripcionPais) {
		this.denominacion = denominacion;
		this.identificacionTributaria = identificacionTributaria;
		this.codigoPais = codigoPais;
		this.descripcionPais = descripcionPais;
	}

	public String getDenominacion() {
		return denominacion;
	}

	public String getIdentificacionTributaria() {
		return identificacionTributaria;
	}

	public String getCodigoPais() {
		return codigoPais;
	}

	public String getDescripcionPais() {
		return descripcionPais;
	}
}
