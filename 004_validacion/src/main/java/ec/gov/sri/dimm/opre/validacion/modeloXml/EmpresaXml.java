/*
 * Holds one empresa's data as filled in by the digester, and receives each of its closed
 * operaciones. Every operacion adds its valor to a running total, is processed, and is appended to
 * the list, in that order. The parser only hands an empresa to FormularioXml.processEmpresas after
 * all its operaciones have closed, so the total is complete by then.
 */
package ec.gov.sri.dimm.opre.validacion.modeloXml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One empresa of the file. It adds up the valor of its operaciones and keeps them in
 * listaOperaciones as each one is closed by the digester.
 */
public class EmpresaXml extends DigesterBeanSupport {

	private String denominacion;
	private String tipoSujeto;
	private String codigoPais;
	private String direccion;
	private String identificacionTributaria;
	private String supuestos;
	/**
	 * Starts at zero in the constructor, so the first add has a value to build on.
	 */
	private BigDecimal totalValorOperaciones;

	private List<OperacionXml> listaOperaciones = new ArrayList<OperacionXml>();

	public EmpresaXml() {
		setTotalValorOperaciones(BigDecimal.ZERO);
	}

	public String getDenominacion() {
		return denominacion;
	}

	public void setDenominacion(String denominacion) {
		this.denominacion = denominacion;
	}

	public String getTipoSujeto() {
		return tipoSujeto;
	}

	public void setTipoSujeto(String tipoSujeto) {
		this.tipoSujeto = tipoSujeto;
	}

	public String getCodigoPais() {
		return codigoPais;
	}

	public void setCodigoPais(String codigoPais) {
		this.codigoPais = codigoPais;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public String getIdentificacionTributaria() {
		return identificacionTributaria;
	}

	public void setIdentificacionTributaria(String identificacionTributaria) {
		this.identificacionTributaria = identificacionTributaria;
	}

	public String getSupuestos() {
		return supuestos;
	}

	public void setSupuestos(String supuestos) {
		this.supuestos = supuestos;
	}

	public BigDecimal getTotalValorOperaciones() {
		return totalValorOperaciones;
	}

	public void setTotalValorOperaciones(BigDecimal totalValorOperaciones) {
		this.totalValorOperaciones = totalValorOperaciones;
	}

	public List<OperacionXml> getListaOperaciones() {
		return listaOperaciones;
	}

	/**
	 * Replacing the list means later operaciones are appended to the new one.
	 */
	public void setListaOperaciones(List<OperacionXml> listaOperaciones) {
		this.listaOperaciones = listaOperaciones;
	}

	/**
	 * Valores 100.50 and 20 give a total of 120.50. An operacion with no valor makes
	 * BigDecimal.add throw NullPointerException, which ends the parse.
	 */
	public void processOperaciones(OperacionXml item) {
		setTotalValorOperaciones(getTotalValorOperaciones().add(item.getValor()));

		// Procesar el item para que delegue el chequeo al concepto
		// correspondiente
		item.processNode();
		// Added after processNode, so the list holds only operaciones that were already processed.
		listaOperaciones.add(item);
	}
}
