/*
 * Stands for the root opre element and collects its empresas. processEmpresas runs as each empresa
 * closes. It asks the parser's duplicate callback about the empresa and records an ERROR critica
 * when the callback reports a match. Then it processes the empresa and keeps it.
 */
package ec.gov.sri.dimm.opre.validacion.modeloXml;

import ec.gov.sri.anexo.servicio.core.validacion.DigesterBeanSupport;
import ec.gov.sri.dimm.opre.validacion.digester.ParserValidacionOpre;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.CriticaEstandar;
import ec.gov.sri.validacion.Severidad;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FormularioXml extends DigesterBeanSupport {

	private String informante;
	private int anioFiscal;
	private BigDecimal totalAjuste;
	private List<EmpresaXml> listaEmpresas = new ArrayList<EmpresaXml>();

	public String getInformante() {
		return informante;
	}

	public void setInformante(String informante) {
		this.informante = informante;
	}

	public int getAnioFiscal() {
		return anioFiscal;
	}

	public void setAnioFiscal(int anioFiscal) {
		this.anioFiscal = anioFiscal;
	}

	public BigDecimal getTotalAjuste() {
		return totalAjuste;
	}

	public void setTotalAjuste(BigDecimal totalAjuste) {
		this.totalAjuste = totalAjuste;
	}

	public List<EmpresaXml> getListaEmpresas() {
		return listaEmpresas;
	}

	public void setListaEmpresas(List<EmpresaXml> listaEmpresas) {
		this.listaEmpresas = listaEmpresas;
	}

	/**
	 * The empresa's root must be a ParserValidacionOpre whose callback was set by parse; otherwise
	 * the cast or the validate call fails.
	 */
	public void processEmpresas(EmpresaXml item) {
		ParserValidacionOpre root = (ParserValidacionOpre) item.getRoot();
		// The empresa is passed alone in a one-element array; a true result means it is a
		// duplicate.
		if (root.getCallbackDuplicados().validate(new Object[] { item })) {
			Critica c = new CriticaEstandar(
					1L,
					Severidad.ERROR,
					"\r\nLa empresa: denominación: "
							+ item.getDenominacion()
							+ ", código de país: "
							+ item.getCodigoPais()
							+ " e identificación tributaria: "
							+ item.getIdentificacionTributaria()
							+ " está duplicada.");
			root.addCritica(c);
		}
		// Procesar el item para que delegue el chequeo al concepto
		// correspondiente
		item.processNode();
		listaEmpresas.add(item);
	}

}
