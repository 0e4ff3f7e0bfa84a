/*
 * Plain bean with what the declaration summary prints: taxpayer identity, fiscal period, status,
 * per-code operation summaries, per-method price adjustments, related companies and grand totals.
 * ConstructorTalon fills it through setters, and EjemploTalon and the tests read it. No total is
 * computed here, so whoever sets the lists must also set sums that match them.
 */
package ec.gov.sri.anexo.ptf.dto.v02;

import java.util.List;

/**
 * Talón (resumen) de la declaración del anexo.
 */
public class Talon {

	private String ruc;
	private String razonSocial;
	private int periodoFiscal;
	private String estado;
	/**
	 * One entry per distinct codTipoOperacion; ConstructorTalonTest expects them in the order the
	 * codes first appear.
	 */
	private List<ResumenOperaciones> resumenOperaciones;
	private List<AjustePrecioDto> ajustesPrecios;
	private List<EmpresaDto> empresasRelacionadas;
	/**
	 * Boxed, unlike the other totals; in ConstructorTalonTest it is 157 = 100.50 + 7 + 49.50,
	 * which includes the adjustment of an operation that has no method.
	 */
	private Double sumaTotalAjuste;
	/**
	 * Sum of the per-code operation counts, 7 in ConstructorTalonTest (2 + 3 + 1 + 1 + 0).
	 */
	private long sumaTotalOperaciones;
	private double sumaTotalIngreso;
	private double sumaTotalEgreso;
	private double sumaTotalActivo;
	private double sumaTotalPasivo;
	/**
	 * Adds the four category sums; in ConstructorTalonTest 1500 + 400 + 250 + 80 = 2230.
	 */
	private double sumaTotales;

	public String getRuc() {
		return ruc;
	}

	public void setRuc(String ruc) {
		this.ruc = ruc;
	}

	public String getRazonSocial() {
		return razonSocial;
	}

	public void setRazonSocial(String razonSocial) {
		this.razonSocial = razonSocial;
	}

	public int getPeriodoFiscal() {
		return periodoFiscal;
	}

	public void setPeriodoFiscal(int periodoFiscal) {
		this.periodoFiscal = periodoFiscal;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public List<ResumenOperaciones> getResumenOperaciones() {
		return resumenOperaciones;
	}

	public void setResumenOperaciones(List<ResumenOperaciones> resumenOperaciones) {
		this.resumenOperaciones = resumenOperaciones;
	}

	public List<AjustePrecioDto> getAjustesPrecios() {
		return ajustesPrecios;
	}

	public void setAjustesPrecios(List<AjustePrecioDto> ajustesPrecios) {
		this.ajustesPrecios = ajustesPrecios;
	}

	public List<EmpresaDto> getEmpresasRelacionadas() {
		return empresasRelacionadas;
	}

	public void setEmpresasRelacionadas(List<EmpresaDto> empresasRelacionadas) {
		this.empresasRelacionadas = empresasRelacionadas;
	}

	public Double getSumaTotalAjuste() {
		return sumaTotalAjuste;
	}

	public void setSumaTotalAjuste(Double sumaTotalAjuste) {
		this.sumaTotalAjuste = sumaTotalAjuste;
	}

	public long getSumaTotalOperaciones() {
		return sumaTotalOperaciones;
	}

	public void setSumaTotalOperaciones(long sumaTotalOperaciones) {
		this.sumaTotalOperaciones = sumaTotalOperaciones;
	}

	public double getSumaTotalIngreso() {
		return sumaTotalIngreso;
	}

	public void setSumaTotalIngreso(double sumaTotalIngreso) {
		this.sumaTotalIngreso = sumaTotalIngreso;
	}

	public double getSumaTotalEgreso() {
		return sumaTotalEgreso;
	}

	public void setSumaTotalEgreso(double sumaTotalEgreso) {
		this.sumaTotalEgreso = sumaTotalEgreso;
	}

	public double getSumaTotalActivo() {
		return sumaTotalActivo;
	}

	public void setSumaTotalActivo(double sumaTotalActivo) {
		this.sumaTotalActivo = sumaTotalActivo;
	}

	public double getSumaTotalPasivo() {
		return sumaTotalPasivo;
	}

	public void setSumaTotalPasivo(double sumaTotalPasivo) {
		this.sumaTotalPasivo = sumaTotalPasivo;
	}

	public double getSumaTotales() {
		return sumaTotales;
	}

	public void setSumaTotales(double sumaTotales) {
		this.sumaTotales = sumaTotales;
	}
}
