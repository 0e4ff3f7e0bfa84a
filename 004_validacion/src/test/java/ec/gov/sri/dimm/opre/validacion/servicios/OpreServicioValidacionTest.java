/*
 * Exercises both stages of anexo validation: the schema check in ValidacionSchema, then the rule
 * check in OpreServicioValidacion, which reads the header with ParserAnexoOpre and runs
 * ParserValidacionOpre with a duplicate callback. A clean anexo is built from JAXB types and
 * written to a temporary file. A fixed resource file carries known rule errors. Other tests cover
 * schema rejection of misordered elements, bad values and broken XML, reading the header, and the
 * exception for unreadable input.
 */
package ec.gov.sri.dimm.opre.validacion.servicios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.opre.v02.EmpresaType;
import ec.gov.sri.anexo.opre.v02.EmpresasRelacionadasType;
import ec.gov.sri.anexo.opre.v02.ObjectFactory;
import ec.gov.sri.anexo.opre.v02.OperacionType;
import ec.gov.sri.anexo.opre.v02.OperacionesType;
import ec.gov.sri.anexo.opre.v02.OpreType;
import ec.gov.sri.anexo.opre.v02.SeleccionType;
import ec.gov.sri.anexo.servicio.ice.carga.exceptions.DigesterException;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.dimm.opre.validacion.digester.ParserAnexoOpre;
import ec.gov.sri.dimm.opre.validacion.digester.ParserValidacionOpre;
import ec.gov.sri.dimm.opre.validacion.modeloXml.EmpresaXml;
import ec.gov.sri.dimm.opre.validacion.servicios.utils.ValidacionSchema;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.Critica;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OpreServicioValidacionTest {

	/**
	 * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so anexoLimpio can
	 * create anexo.xml again in every test without newFile failing on an existing file.
	 */
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private static final String CRITICAS = "src/test/resources/anexo-criticas.xml";

	/**
	 * Builds an empresa with one operación. The identificación tributaria is derived from the
	 * denominación, so empresas with distinct names never match in the duplicate check. The
	 * operación code is the tipo followed by 01, so tipo 2 gives 201. A null ajuste leaves
	 * ajustePtf unset.
	 */
	private static EmpresaType empresa(String denominacion, String tipo, SeleccionType cumple, String ajuste) {
		EmpresaType empresa = new EmpresaType();
		empresa.setDenominacion(denominacion);
		empresa.setTipoSujeto("01");
		empresa.setCodigoPais("840");
		empresa.setDireccion("MIAMI");
		empresa.setIdentificacionTributaria("ID-" + denominacion);
		empresa.setSupuestos("1");
		OperacionType operacion = new OperacionType();
		operacion.setTipoOperacion(tipo);
		operacion.setCodTipoOperacion(tipo + "01");
		operacion.setValor(new BigDecimal("1000.50"));
		operacion.setNumOperac(2);
		operacion.setUtilizaMetodo(SeleccionType.S);
		operacion.setMetPlenaComp("1");
		operacion.setCumplePlenaComp(cumple);
		operacion.setAjustePtf(ajuste == null ? null : new BigDecimal(ajuste));
		operacion.setMargenObt("12");
		operacion.setPorcentMargen(new BigDecimal("3.5"));
		empresa.setOperaciones(new OperacionesType());
		empresa.getOperaciones().getOperacion().add(operacion);
		return empresa;
	}

	/**
	 * Un anexo sin errores con dos empresas, escrito con ObjectFactory.createOpre y JAXB.
	 */
	private File anexoLimpio() throws Exception {
		OpreType opre = new OpreType();
		opre.setInformante("1790011223001");
		opre.setAnioFiscal(2017);
		opre.setEmpresasRelacionadas(new EmpresasRelacionadasType());
		// The two empresas differ in tipo, cumplePlenaComp and ajuste, and the clean test expects
		// neither to raise a critica.
		opre.getEmpresasRelacionadas().getEmpresa().add(empresa("ANDES", "1", SeleccionType.N, "25.10"));
		opre.getEmpresasRelacionadas().getEmpresa().add(empresa("PACIFICO", "2", SeleccionType.S, null));
		File archivo = carpeta.newFile("anexo.xml");
		Marshaller marshaller = JAXBContext.newInstance(ObjectFactory.class).createMarshaller();
		// createOpre wraps OpreType in a JAXBElement, which gives the marshaller a root element
		// name.
		marshaller.marshal(new ObjectFactory().createOpre(opre), archivo);
		return archivo;
	}

	private static Analisis validarEsquema(String xml) throws Exception {
		return new ValidacionSchema().validarXml(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void anexoLimpioSinCriticas() throws Exception {
		File archivo = anexoLimpio();
		try (InputStream xml = new FileInputStream(archivo)) {
			assertTrue(new ValidacionSchema().validarXml(xml).isAceptado());
		}
		// validarArchivo returns only rule criticas, so an empty collection means the clean file
		// also passes the rule stage.
		assertTrue(new OpreServicioValidacion().validarArchivo(archivo.getPath()).isEmpty());
	}

	@Test
	public void criticasDelAnexo() throws Exception {
		try (InputStream xml = new FileInputStream(CRITICAS)) {
			// The resource is schema-valid, so every critica checked below comes from the rule
			// stage.
			assertTrue(new ValidacionSchema().validarXml(xml).isAceptado());
		}
		Collection<Critica> criticas = new OpreServicioValidacion().validarArchivo(CRITICAS);
		List<String> mensajes = new ArrayList<String>();
		for (Critica critica : criticas) {
			mensajes.add(critica.getMensaje().trim());
		}
		// The indexes depend on the order validarArchivo returns: two rule criticas, then the
		// duplicate ANDES.
		assertEquals(3, mensajes.size());
		assertTrue(mensajes.get(0).contains("debe tener el valor S cuando el campo 'Tipo de Operación' es 1 o 2"));
		assertTrue(mensajes.get(1).contains("'Dirección' de la empresa PACIFICO es requerido"));
		assertTrue(mensajes.get(2).contains("La empresa: denominación: ANDES, código de país: 840 e identificación tributaria: US-1 está duplicada."));
		// Cada empresa llega a su revisión con solo sus propias operaciones.
		List<Integer> operaciones = new ArrayList<Integer>();
		try (InputStream xml = new FileInputStream(CRITICAS)) {
			// This callback never reports a duplicate, because List.add always returns true and so
			// !add is false. It only records how many operaciones each empresa holds. With no
			// duplicates, only the two rule criticas remain.
			Analisis analisis = new ParserValidacionOpre(new VariablesGlobales()).parse(parametros -> !operaciones.add(((EmpresaXml) parametros[0]).getListaOperaciones().size()), xml, 2017);
			assertEquals(2, analisis.getCriticas().size());
			assertFalse(analisis.isAceptado());
		}
		// Three empresas arrive, each with exactly one operación, so no operación carries over
		// from an earlier empresa.
		assertEquals(Arrays.asList(1, 1, 1), operaciones);
	}

	@Test
	public void esquemaRechazaOrdenYValor() throws Exception {
		String xml = new String(Files.readAllBytes(anexoLimpio().toPath()), StandardCharsets.UTF_8);
		assertTrue(validarEsquema(xml).isAceptado());
		// Moves anioFiscal behind an added empty empresasRelacionadas, which breaks the element
		// order the schema requires.
		Analisis desordenado = validarEsquema(xml.replace("<anioFiscal>2017</anioFiscal>", "").replace("</informante>", "</informante><empresasRelacionadas/><anioFiscal>2017</anioFiscal>"));
		assertFalse(desordenado.isAceptado());
		// replaceFirst changes only the first operación's utilizaMetodo, to a value the schema
		// rejects.
		Analisis valorX = validarEsquema(xml.replaceFirst("<utilizaMetodo>S</utilizaMetodo>", "<utilizaMetodo>X</utilizaMetodo>"));
		assertFalse(valorX.isAceptado());
		// An unclosed document raises a fatal error, yet validarXml still returns an Analisis
		// rather than throwing.
		assertFalse(validarEsquema("<opre><informante>").isAceptado());
	}

	@Test
	public void leeCabeceraDelAnexo() throws Exception {
		try (InputStream xml = new FileInputStream(CRITICAS)) {
			Anexo anexo = new ParserAnexoOpre().extraerAnexo(xml);
			assertEquals("1790011223001", anexo.getInformante());
			assertEquals(2017, anexo.getAnioFiscal());
		}
	}

	@Test(expected = DigesterException.class)
	public void archivoIlegible() {
		new ParserAnexoOpre().extraerAnexo(new ByteArrayInputStream("no es xml".getBytes(StandardCharsets.UTF_8)));
	}
}
