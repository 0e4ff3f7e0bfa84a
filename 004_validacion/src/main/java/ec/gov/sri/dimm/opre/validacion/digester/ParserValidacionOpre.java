/*
 * Parses an opre XML into a tree of FormularioXml, EmpresaXml and OperacionXml beans and gathers
 * the críticas raised while the tree is built. Factories create each bean when its element opens,
 * and bean property setters fill it from child elements. When an element closes, its bean is
 * passed to its parent: each operacion goes to its empresa's processOperaciones, each empresa goes
 * to the formulario's processEmpresas, and the formulario goes to this parser's processOpre. The
 * parser also registers one Concepto per bean class and collects every Critica through addCritica.
 * When parsing ends, the strict evaluator judges the whole list.
 */
package ec.gov.sri.dimm.opre.validacion.digester;

import ec.gov.sri.anexo.servicio.core.persistencia.ValidacionDuplicadosCallback;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.ValidationSupport;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.anexo.servicio.ice.carga.exceptions.DigesterException;
import ec.gov.sri.dimm.opre.validacion.conceptos.ConceptoEmpresa;
import ec.gov.sri.dimm.opre.validacion.conceptos.ConceptoOperacion;
import ec.gov.sri.dimm.opre.validacion.modeloXml.EmpresaXml;
import ec.gov.sri.dimm.opre.validacion.modeloXml.FormularioXml;
import ec.gov.sri.dimm.opre.validacion.modeloXml.OperacionXml;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.AnalisisEstandar;
import ec.gov.sri.validacion.Critica;
import ec.gov.sri.validacion.Evaluacion;
import ec.gov.sri.validacion.Evaluador;
import ec.gov.sri.validacion.EvaluadorEstricto;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.digester.Digester;
import org.apache.log4j.Logger;

public class ParserValidacionOpre implements ValidationSupport, CriticasConceptoHandler {

	/**
	 * Filled only through addCritica and never cleared, so a second parse on the same instance
	 * evaluates the earlier críticas as well.
	 */
	protected List<Critica> criticas = new ArrayList<Critica>();
	/**
	 * Keyed by fully qualified class name, as EmpresaXml.class.getName() below.
	 */
	private final Map<String, Concepto> validadores = new HashMap<String, Concepto>();
	/**
	 * Stored by parse before the digester runs, because FormularioXml.processEmpresas reads it
	 * through the root while parsing.
	 */
	private ValidacionDuplicadosCallback callbackDuplicados;
	private static final Logger log = Logger.getLogger(ParserValidacionOpre.class);

	/**
	 * Both conceptos get this parser as their handler, so their críticas land in the same list.
	 */
	public ParserValidacionOpre(VariablesGlobales variables) {
		Concepto empresa = new ConceptoEmpresa(this, variables);
		Concepto operacion = new ConceptoOperacion(this, variables);
		validadores.put(EmpresaXml.class.getName(), empresa);
		validadores.put(OperacionXml.class.getName(), operacion);
	}

	/**
	 * Each factory pushes its bean on the stack, and the setters that follow fill whichever bean
	 * is on top. With one empresa holding two operaciones, processOperaciones runs twice, then
	 * processEmpresas once, then processOpre once.
	 */
	private void reglasOpre(Digester digester, int anioFiscal) {
		FormularioXmlFactory opreFactory = new FormularioXmlFactory();
		EmpresaXmlFactory empresaFactory = new EmpresaXmlFactory();
		// Each OperacionXml gets the fiscal year passed to parse, not the one read from
		// opre/anioFiscal.
		OperacionXmlFactory operacionFactory = new OperacionXmlFactory(anioFiscal);
		digester.addFactoryCreate("opre", opreFactory);
		digester.addBeanPropertySetter("opre/informante");
		digester.addBeanPropertySetter("opre/anioFiscal");
		digester.addFactoryCreate("opre/empresasRelacionadas/empresa", empresaFactory);
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/denominacion");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/tipoSujeto");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/codigoPais");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/direccion");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/identificacionTributaria");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/supuestos");
		digester.addFactoryCreate("opre/empresasRelacionadas/empresa/operaciones/operacion", operacionFactory);
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/operaciones/operacion/tipoOperacion");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/operaciones/operacion/codTipoOperacion");
		// The element text is converted to the setter's type, so valor becomes a BigDecimal and
		// numOperac an int.
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/operaciones/operacion/valor");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/operaciones/operacion/numOperac");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/operaciones/operacion/utilizaMetodo");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/operaciones/operacion/metPlenaComp");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/operaciones/operacion/cumplePlenaComp");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/operaciones/operacion/ajustePtf");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/operaciones/operacion/margenObt");
		digester.addBeanPropertySetter("opre/empresasRelacionadas/empresa/operaciones/operacion/porcentMargen");
		// SetNext fires as the operacion element closes, after all its child values are set.
		digester.addSetNext("opre/empresasRelacionadas/empresa/operaciones/operacion", "processOperaciones");
		digester.addSetNext("opre/empresasRelacionadas/empresa", "processEmpresas");
				digester.addSetNext("opre", "processOpre");
	}

	/**
	 * Runs last, when the root opre element closes, after every empresa has been processed.
	 */
	public void processOpre(FormularioXml item) {
		item.processNode();
	}

	@Override
	public Analisis parse(ValidacionDuplicadosCallback callback, InputStream xmlFile, int anioFiscal) {
		// Must be set before parsing, since duplicate checks on empresas use it mid-parse.
		this.callbackDuplicados = callback;
		Digester digester = new Digester();
		digester.setValidating(false);
		// The parser sits at the bottom of the stack, so the formulario's SetNext can reach
		// processOpre.
		digester.push(this);
		reglasOpre(digester, anioFiscal);
		try {
			// Evitar la resolucion de entidades externas
			digester.setFeature("http://xml.org/sax/features/external-general-entities", false);
			digester.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			digester.parse(xmlFile);
			// Runs only after a full parse, over every critica gathered during it.
			Evaluador evaluador = new EvaluadorEstricto();
			Evaluacion resultado = evaluador.evaluar(criticas);
			return new AnalisisEstandar(criticas, resultado);

		} catch (Exception e) {

			// Errors raised inside the process callbacks also end up here, logged only at debug
			// level and wrapped in DigesterException.
			if (log.isDebugEnabled()) {
				log.debug(e.getMessage());
			}
			throw new DigesterException(e);
		}

	}

	@Override
	public Concepto getValidator(String className) {
		// Returns null for a class name that has no registered concepto.
		return validadores.get(className);
	}

	@Override
	public void addCritica(Critica critica) {
		criticas.add(critica);
	}

	/**
	 * @return the callbackDuplicados
	 */
	public ValidacionDuplicadosCallback getCallbackDuplicados() {
		return callbackDuplicados;
	}

}
