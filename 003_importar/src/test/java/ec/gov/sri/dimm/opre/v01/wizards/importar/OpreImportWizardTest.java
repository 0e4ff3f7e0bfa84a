/*
 * Tests the import path end to end and the yearly maximum-amount rule of OpreImportWizard. The
 * first test builds a form in the shared in-memory store and writes it to a temporary XML file. It
 * deletes the stored form, checks the file against the schema and the validation service, and
 * persists it back as a new form. It then checks that regenerating the XML gives the same text.
 * The second test calls validarMontoMaximoPorPeriodo with combinations of year, sum and
 * completeness flag, and counts the messages it adds.
 */
package ec.gov.sri.dimm.opre.v01.wizards.importar;

import static org.junit.Assert.*;

import ec.gov.sri.anexo.opre.v02.SeleccionType;
import ec.gov.sri.dimm.opre.v01.modeloxml.*;
import ec.gov.sri.dimm.opre.v01.servicios.*;
import ec.gov.sri.dimm.opre.validacion.servicios.OpreServicioValidacion;
import ec.gov.sri.dimm.opre.validacion.servicios.utils.ValidacionSchema;
import ec.gov.sri.dimm.principal.factory.BeanFactory;
import ec.gov.sri.validacion.Analisis;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.widgets.Display;
import org.junit.Test;

public class OpreImportWizardTest {

	/**
	 * El camino del archivo de texto: formulario, empresas y operaciones guardados, XML temporal,
	 * validación y persistencia como formulario nuevo.
	 */
	@Test
	public void formularioDeTextoSeValidaYSePersisteIgual() throws Exception {
		OpreFormularioService servicioForm = (OpreFormularioService) BeanFactory.getBean("servicioFormularioOpre");
		OpreEmpresaService servicioEmpresa = (OpreEmpresaService) BeanFactory.getBean("opreServicioEmpresa");
		OpreOperacionService servicioOperacion = (OpreOperacionService) BeanFactory.getBean("opreServicioOperacion");
		OpreServicioGenerarXML servicioGen = (OpreServicioGenerarXML) BeanFactory.getBean("opreServicioGenerarXML");
		OpreServicioPersistencia servicioPersistencia = (OpreServicioPersistencia) BeanFactory.getBean("opreServicioPersistencia");

		OpreXmlFormulario formulario = new OpreXmlFormulario();
		formulario.setInformante("1790011223001");
		formulario.setAnioFiscal(2019);
		int idForm = servicioForm.store(formulario);
		int idEmp = servicioEmpresa.store(empresa("ANDES", "US-1"), idForm);
		// Three operations cover the optional fields: this one has a method, cumple S and no
		// adjustment; the next has no method; the third has a method, cumple N and an adjustment.
		servicioOperacion.store(operacion("1", "9000000.00", "1", SeleccionType.S, null), idEmp);
		servicioOperacion.store(operacion("3", "2500000.50", null, null, null), idEmp);
		idEmp = servicioEmpresa.store(empresa("PACIFICO", "CO-1"), idForm);
		servicioOperacion.store(operacion("2", "7000000", "6", SeleccionType.N, "150000.75"), idEmp);

		String path = servicioGen.guardarTemporal(idForm);
		// The form is deleted right after the file is written, so the later persistence must
		// rebuild everything from the file alone; the assertNull below confirms the old id is
		// gone.
		servicioForm.delete(idForm);
		String xml = Files.readString(Path.of(path));
		// Splitting on the tag yields one piece more than there are occurrences, so 4 pieces mean
		// exactly three operations, one per store call.
		assertEquals(3, xml.split("<operacion>").length - 1);
		try (InputStream entrada = new FileInputStream(path)) {
			Analisis analisis = new ValidacionSchema().validarXml(entrada);
			// The critical messages become the failure message, so a schema rejection shows its
			// reasons.
			assertTrue(analisis.getCriticas().toString(), analisis.isAceptado());
		}
		// Copying into an ArrayList lets whatever collection validarArchivo returns be compared,
		// as a list, with an empty one.
		assertEquals(List.of(), new ArrayList<>(((OpreServicioValidacion) BeanFactory.getBean("opreServicioValidacion")).validarArchivo(path)));

		servicioPersistencia.persistirAnexo(path);
		// Read from the same instance that ran persistirAnexo, since BeanFactory gives a new
		// instance on each call.
		int idNuevo = servicioPersistencia.getIdFormulario();
		assertNull(servicioForm.find(idForm));
		// The XML regenerated from the new form must match the first file character for character,
		// so every field the file carries survives the round trip.
		assertEquals(xml, Files.readString(Path.of(servicioGen.guardarTemporal(idNuevo))));
	}

	@Test
	public void montoMaximoDesde2018YCamposIncompletosAntes() {
		// Makes sure an SWT Display exists on this thread before the wizard is built.
		Display.getDefault();
		OpreImportWizard wizard = new OpreImportWizard();
		// Table of cases: for 2018, a sum of 14999999.99 with complete fields gives one error,
		// while 15000000, or 100 with incomplete fields, gives none. For 2017, 14999999.99 with
		// complete fields gives none, and 15000000 with incomplete fields gives one.
		assertEquals(1, errores(wizard, 2018, "14999999.99", true));
		assertEquals(0, errores(wizard, 2018, "15000000", true));
		assertEquals(0, errores(wizard, 2018, "100", false));
		assertEquals(0, errores(wizard, 2017, "14999999.99", true));
		assertEquals(1, errores(wizard, 2017, "15000000", false));
	}

	private static int errores(OpreImportWizard wizard, int anio, String suma, boolean completos) {
		// A fresh list on each call keeps the counts from adding up across cases.
		List<String> errores = new ArrayList<String>();
		wizard.validarMontoMaximoPorPeriodo(anio, errores, new BigDecimal(suma), completos);
		return errores.size();
	}

	private static OpreXmlEmpresa empresa(String denominacion, String identificacion) {
		OpreXmlEmpresa empresa = new OpreXmlEmpresa();
		empresa.setDenominacion(denominacion);
		empresa.setTipoSujeto("01");
		empresa.setCodigoPais("840");
		empresa.setDireccion("AV. " + denominacion);
		empresa.setIdentificacionTributaria(identificacion);
		empresa.setSupuestos("1");
		return empresa;
	}

	/**
	 * Sin método (null) la operación no lleva los campos del método; con método, el ajuste va sólo
	 * si no cumple.
	 */
	private static OpreXmlOperacion operacion(String tipo, String valor, String metodo, SeleccionType cumple, String ajuste) {
		OpreXmlOperacion operacion = new OpreXmlOperacion();
		operacion.setTipoOperacion(tipo);
		operacion.setCodTipoOperacion(tipo + "01");
		operacion.setValor(new BigDecimal(valor));
		operacion.setNumOperac(2);
		// utilizaMetodo is S exactly when a method is given; only then are the method, cumple,
		// margin 12.5 and percentage 3.25 filled in.
		operacion.setUtilizaMetodo(metodo == null ? SeleccionType.N : SeleccionType.S);
		if (metodo != null) {
			operacion.setMetPlenaComp(metodo);
			operacion.setCumplePlenaComp(cumple);
			operacion.setMargenObt("12.5");
			operacion.setPorcentMargen(new BigDecimal("3.25"));
			// A null adjustment leaves the field unset, so the generated XML leaves it out.
			operacion.setAjustePtf(ajuste == null ? null : new BigDecimal(ajuste));
		}
		return operacion;
	}
}
