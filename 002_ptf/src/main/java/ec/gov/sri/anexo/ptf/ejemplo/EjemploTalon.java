/*
 * Command-line demo that reads an opre annex XML file, validates its fiscal year and each
 * operation, prints the critiques, then builds and prints the talón. Each operacion and empresa
 * element is turned back into an XML string, because ServicioXML and ConstructorTalon both take
 * text fragments. Critiques are only printed here; they do not stop the talón from being built.
 */
package ec.gov.sri.anexo.ptf.ejemplo;

import ec.gov.sri.anexo.opre.v02.OperacionType;
import ec.gov.sri.anexo.ptf.analisis.validadores.v02.ValidadorDatosGenerales;
import ec.gov.sri.anexo.ptf.analisis.validadores.v02.ValidadorOperacionesDelExterior;
import ec.gov.sri.anexo.ptf.contructorTalon.v02.ConstructorTalon;
import ec.gov.sri.anexo.ptf.dto.v02.AjustePrecioDto;
import ec.gov.sri.anexo.ptf.dto.v02.EmpresaDto;
import ec.gov.sri.anexo.ptf.dto.v02.ResumenOperaciones;
import ec.gov.sri.anexo.ptf.dto.v02.Talon;
import ec.gov.sri.anexo.servicios.ServicioXML;
import ec.gov.sri.validacion.Critica;

import java.io.File;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Ejemplo: valida un anexo opre y arma su talón. Uso: EjemploTalon archivo.xml
 */
public class EjemploTalon {

	public static void main(String[] args) throws Exception {
		// args[0] must name a readable XML file; with no argument this throws
		// ArrayIndexOutOfBoundsException.
		Document documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(args[0]));
		// item(0) is null when the element is missing, so a file without informante or anioFiscal
		// fails with NullPointerException; non-numeric year text makes parseInt throw.
		String informante = documento.getElementsByTagName("informante").item(0).getTextContent().trim();
		int anio = Integer.parseInt(documento.getElementsByTagName("anioFiscal").item(0).getTextContent().trim());
		List<String> operaciones = fragmentos(documento.getElementsByTagName("operacion"));
		List<String> empresas = fragmentos(documento.getElementsByTagName("empresa"));
		ServicioXML servicioXML = new ServicioXML();

		// Copied into a new ArrayList so the operation critiques can be appended, whatever kind of
		// list the general validator returns.
		List<Critica> criticas = new ArrayList<Critica>(new ValidadorDatosGenerales().validar(anio));
		ValidadorOperacionesDelExterior validador = new ValidadorOperacionesDelExterior();
		for (String operacion : operaciones) {
			// Every fragment is read against the ec.gov.sri.anexo.opre.v02 package; ServicioXML
			// caches that JAXB context, so only the first call creates it.
			OperacionType tipo = (OperacionType) servicioXML.unmarshall("ec.gov.sri.anexo.opre.v02", operacion, OperacionType.class);
			criticas.addAll(validador.validar(anio, tipo, null));
		}
		System.out.println("Criticas: " + criticas.size());
		for (Critica critica : criticas) {
			// Trimmed because validator messages begin with a line break.
			System.out.println("  " + critica.getSeveridad() + ": " + critica.getMensaje().trim());
		}

		Talon talon = new Talon();
		// Razón social and estado go in as empty strings; fresh iterators come from the same
		// fragment lists the validation loop already walked.
		ConstructorTalon.construir(talon, informante, "", anio, "", operaciones.iterator(), empresas.iterator(), servicioXML);
		System.out.println("Talon: RUC " + talon.getRuc() + ", periodo " + talon.getPeriodoFiscal());
		for (ResumenOperaciones resumen : talon.getResumenOperaciones()) {
			System.out.println("  Codigo " + resumen.getCodigoTipoOperacion() + " " + resumen.getDescripcionTipoOperacion()
					+ ": operaciones " + resumen.getNumeroOperaciones() + ", ingreso " + resumen.getTotalIngreso()
					+ ", egreso " + resumen.getTotalEgreso() + ", activo " + resumen.getTotalActivo() + ", pasivo " + resumen.getTotalPasivo());
		}
		System.out.println("  Total operaciones " + talon.getSumaTotalOperaciones() + ", ingresos " + talon.getSumaTotalIngreso()
				+ ", egresos " + talon.getSumaTotalEgreso() + ", activos " + talon.getSumaTotalActivo() + ", pasivos "
				+ talon.getSumaTotalPasivo() + ", suma " + talon.getSumaTotales());
		for (AjustePrecioDto ajuste : talon.getAjustesPrecios()) {
			System.out.println("  Ajuste metodo " + ajuste.getCodigo() + " " + ajuste.getNombre() + ": " + ajuste.getMonto());
		}
		System.out.println("  Total ajustes " + talon.getSumaTotalAjuste());
		for (EmpresaDto empresa : talon.getEmpresasRelacionadas()) {
			System.out.println("  Empresa " + empresa.getDenominacion() + ", " + empresa.getIdentificacionTributaria() + ", pais "
					+ empresa.getCodigoPais() + " " + empresa.getDescripcionPais());
		}
	}

	/**
	 * Cada elemento como texto XML, que es lo que recibe ConstructorTalon.
	 */
	private static List<String> fragmentos(NodeList nodos) throws Exception {
		// One transformer serves every node; omitting the XML declaration leaves each string a
		// bare element such as an operacion.
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		List<String> lista = new ArrayList<String>();
		for (int i = 0; i < nodos.getLength(); i++) {
			StringWriter texto = new StringWriter();
			// Each node and its descendants go into their own StringWriter, so no two fragments
			// share text.
			transformer.transform(new DOMSource(nodos.item(i)), new StreamResult(texto));
			lista.add(texto.toString());
		}
		return lista;
	}
}
