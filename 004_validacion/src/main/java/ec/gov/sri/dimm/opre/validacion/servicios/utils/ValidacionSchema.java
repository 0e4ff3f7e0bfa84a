/*
 * Checks an anexo stream against opre.xsd, loaded as a resource beside this class, and turns each
 * schema error or fatal parse error into a critica carrying its line and column. Validation
 * continues past ordinary errors, so one call can report several criticas. The list is then graded
 * into an Analisis.
 */
package ec.gov.sri.dimm.opre.validacion.servicios.utils;

import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.AnalisisEstandar;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.EvaluadorEstricto;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Valida el archivo del anexo contra su esquema (opre.xsd); cada error del esquema es una critica.
 */
public class ValidacionSchema {

	private static final String ESQUEMA = "opre.xsd";

	public Analisis validarXml(InputStream xml) throws Exception {
		final List<Critica> criticas = new ArrayList<Critica>();
		SchemaFactory fabrica = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		Validator validador = fabrica.newSchema(ValidacionSchema.class.getResource(ESQUEMA)).newValidator();
		validador.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
		validador.setErrorHandler(new DefaultHandler() {
			// Warnings are not overridden, so DefaultHandler ignores them and they add no critica.
			@Override
			public void error(SAXParseException e) {
				criticas.add(CriticaUtil.crearCriticaError("\r\nLínea " + e.getLineNumber() + ", columna " + e.getColumnNumber() + ": " + e.getMessage()));
			}

			@Override
			public void fatalError(SAXParseException e) throws SAXException {
				// A fatal error is recorded first and then rethrown, which stops validation; the
				// catch below swallows it so the criticas gathered so far still come back.
				error(e);
				throw e;
			}
		});
		try {
			validador.validate(new StreamSource(xml));
		} catch (SAXParseException e) {
			// Ya quedó como critica: el archivo no es XML bien formado.
		}
		// The tests expect any schema error here to make isAceptado false.
		return new AnalisisEstandar(criticas, new EvaluadorEstricto().evaluar(criticas));
	}
}
