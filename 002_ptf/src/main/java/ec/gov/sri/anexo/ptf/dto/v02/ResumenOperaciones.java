/*
 * Mutable accumulator for the talón, one per operation type code, holding its description,
 * operation count and separate income, expense, asset and liability totals. Boxed types let a
 * value stay null when no operation touches it, so callers must check before unboxing.
 */
package ec.gov.sri.anexo.ptf.dto.v02;

/**
 * Totales de las operaciones de un código de tipo de operación; un total es null mientras ninguna operación lo toca.
 */
public class ResumenOperaciones {

	private int codigoTipoOperacion;
	private String descripcionTipoOperacion;
	/**
	 * Can be null, and can also be 0 when the operations report numOperac 0, as for code 401 in
	 * ConstructorTalonTest.
	 */
	private Integer numeroOperaciones;
	/**
	 * In ConstructorTalonTest, code 101 adds two ingreso operations, 1000 + 500 = 1500, while its
	 * egreso stays null.
	 */
	private Double totalIngreso;
	private Double totalEgreso;
	private Double totalActivo;
	private Double totalPasivo;

	public int getCodigoTipoOperacion() {
		return codigoTipoOperacion;
	}

	public void setCodigoTipoOperacion(int codigoTipoOperacion) {
		this.codigoTipoOperacion = codigoTipoOperacion;
	}

	public String getDescripcionTipoOperacion() {
		return descripcionTipoOperacion;
	}

	public void setDescripcionTipoOperacion(String descripcionTipoOperacion) {
		this.descripcionTipoOperacion = descripcionTipoOperacion;
	}

	public Integer getNumeroOperaciones() {
		return numeroOperaciones;
	}

	public void setNumeroOperaciones(Integer numeroOperaciones) {
		this.numeroOperaciones = numeroOperaciones;
	}

	public Double getTotalIngreso() {
		return totalIngreso;
	}

	public void setTotalIngreso(Double totalIngreso) {
		this.totalIngreso = totalIngreso;
	}

	public Double getTotalEgreso() {
		return totalEgreso;
	}

	public void setTotalEgreso(Double totalEgreso) {
		this.totalEgreso = totalEgreso;
	}

	public Double getTotalActivo() {
		return totalActivo;
	}

	public void setTotalActivo(Double totalActivo) {
		this.totalActivo = totalActivo;
	}

	public Double getTotalPasivo() {
		return totalPasivo;
	}

	public void setTotalPasivo(Double totalPasivo) {
		this.totalPasivo = totalPasivo;
	}
}
