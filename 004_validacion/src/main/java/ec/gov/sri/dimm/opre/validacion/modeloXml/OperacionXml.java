/*
 * Holds one operacion's values. The digester fills each field from the child element of the same
 * name, converting the text to the field's type, so valor and ajustePtf become BigDecimal,
 * porcentMargen becomes Double and numOperac becomes int. anioFiscal is the only field not read
 * from the XML. It comes from the constructor, which OperacionXmlFactory calls with the fiscal
 * year given to the parse. Fields for absent elements stay null, except numOperac, which stays 0.
 */
package ec.gov.sri.dimm.opre.validacion.modeloXml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

import java.math.BigDecimal;

public class OperacionXml extends DigesterBeanSupport {

	private String tipoOperacion;
	private String codTipoOperacion;
	/**
	 * Required in practice, since EmpresaXml adds it to its total and a null valor fails there.
	 */
	private BigDecimal valor;
	/**
	 * A primitive, so a missing element leaves 0 rather than null.
	 */
	private int numOperac;
	private String utilizaMetodo;
	private String metPlenaComp;
	private String cumplePlenaComp;
	private BigDecimal ajustePtf;
	private String margenObt;
	private Double porcentMargen;
	/**
	 * No parse rule maps an XML element here; it holds the year passed to the factory.
	 */
	private int anioFiscal;

	/**
	 * There is no no-argument constructor, so the digester gets instances only from
	 * OperacionXmlFactory.
	 */
	public OperacionXml(int anioFiscal) {
		this.anioFiscal = anioFiscal;
	}

	public String getTipoOperacion() {
		return tipoOperacion;
	}

	public void setTipoOperacion(String tipoOperacion) {
		this.tipoOperacion = tipoOperacion;
	}

	public String getCodTipoOperacion() {
		return codTipoOperacion;
	}

	public void setCodTipoOperacion(String codTipoOperacion) {
		this.codTipoOperacion = codTipoOperacion;
	}

	public BigDecimal getValor() {
		return valor;
	}

	public void setValor(BigDecimal valor) {
		this.valor = valor;
	}

	public int getNumOperac() {
		return numOperac;
	}

	public void setNumOperac(int numOperac) {
		this.numOperac = numOperac;
	}

	public String getUtilizaMetodo() {
		return utilizaMetodo;
	}

	public void setUtilizaMetodo(String utilizaMetodo) {
		this.utilizaMetodo = utilizaMetodo;
	}

	public String getMetPlenaComp() {
		return metPlenaComp;
	}

	public void setMetPlenaComp(String metPlenaComp) {
		this.metPlenaComp = metPlenaComp;
	}

	public String getCumplePlenaComp() {
		return cumplePlenaComp;
	}

	public void setCumplePlenaComp(String cumplePlenaComp) {
		this.cumplePlenaComp = cumplePlenaComp;
	}

	public BigDecimal getAjustePtf() {
		return ajustePtf;
	}

	public void setAjustePtf(BigDecimal ajustePtf) {
		this.ajustePtf = ajustePtf;
	}

	public String getMargenObt() {
		return margenObt;
	}

	public void setMargenObt(String margenObt) {
		this.margenObt = margenObt;
	}

	public Double getPorcentMargen() {
		return porcentMargen;
	}

	public void setPorcentMargen(Double porcentMargen) {
		this.porcentMargen = porcentMargen;
	}

	public int getAnioFiscal() {
		return anioFiscal;
	}

	/**
	 * Only the constructor sets this during a parse, since no rule targets it.
	 */
	public void setAnioFiscal(int anioFiscal) {
		this.anioFiscal = anioFiscal;
	}

}
