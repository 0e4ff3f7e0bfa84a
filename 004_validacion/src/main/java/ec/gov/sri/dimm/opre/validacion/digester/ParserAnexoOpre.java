/*
 * Reads just the informante, anioFiscal and utilizaMetodo elements of an opre XML and returns an
 * Anexo built from the first two. The digester pushes this parser as its only object, so each
 * matched element's text goes into the parser's own setters. The parsed values live in these
 * fields, and extraerAnexo reads them back once parsing ends.
 */
package ec.gov.sri.dimm.opre.validacion.digester;

import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.servicio.ice.carga.exceptions.DigesterException;

import java.io.InputStream;

import org.apache.commons.digester.Digester;
import org.apache.log4j.Logger;

public class ParserAnexoOpre {

	private static final Logger log = Logger.getLogger(ParserAnexoOpre.class);

	private String informante;
	private int anioFiscal;
	private String utilizaMetodo;

	/**
	 * No object is created by these rules, so every setter targets this parser; utilizaMetodo
	 * appears once per operacion and each one overwrites the last, leaving the value from the
	 * final operacion in the file.
	 */
	private void reglasAnexo(Digester digester) {
		digester.addBeanPropertySetter("opre/informante");
		digester.addBeanPropertySetter("opre/anioFiscal");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/operaciones/operacion/utilizaMetodo");
	}

	public Anexo extraerAnexo(InputStream xmlFile) {
		Digester digester = new Digester();
		// DTD validation is off, so the file is checked only for well-formedness.
		digester.setValidating(Boolean.FALSE);
		// Making this parser the root lets the bean property setters call setInformante,
		// setAnioFiscal and setUtilizaMetodo on it.
		digester.push(this);
		reglasAnexo(digester);
		try {
			// Evitar la resolucion de entidades externas
			digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
			digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			digester.parse(xmlFile);
		} catch (Exception e) {
			log.error("Error en parse del digester", e);
			throw new DigesterException(e);
		}
		// If an element is missing, its field keeps its earlier value (null or 0 on a new
		// instance).
		return new Anexo("", "", informante, anioFiscal, 0, 1, Boolean.FALSE);
	}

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

	public String getUtilizaMetodo() {
		return utilizaMetodo;
	}

	public void setUtilizaMetodo(String utilizaMetodo) {
		this.utilizaMetodo = utilizaMetodo;
	}

}
