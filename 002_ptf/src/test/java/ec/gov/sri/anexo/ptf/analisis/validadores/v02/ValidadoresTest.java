/*
 * Unit tests for the general-data and foreign-operation validators. They check how many critiques
 * each input gives, and the opening or key phrase of each trimmed message. Operations are built in
 * memory, and every operation check uses fiscal year 2017.
 */
package ec.gov.sri.anexo.ptf.analisis.validadores.v02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ec.gov.sri.anexo.opre.v02.OperacionType;
import ec.gov.sri.anexo.opre.v02.SeleccionType;
import ec.gov.sri.validacion.Critica;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class ValidadoresTest {

	/**
	 * Trims each message, since messages may start with a line break, so that startsWith and
	 * contains checks match.
	 */
	private static List<String> mensajes(Iterable<Critica> criticas) {
		List<String> mensajes = new ArrayList<String>();
		for (Critica critica : criticas) {
			mensajes.add(critica.getMensaje().trim());
		}
		return mensajes;
	}

	private static OperacionType operacion(String tipo, SeleccionType utiliza, String metodo, SeleccionType cumple, String ajuste) {
		OperacionType operacion = new OperacionType();
		operacion.setTipoOperacion(tipo);
		operacion.setUtilizaMetodo(utiliza);
		operacion.setMetPlenaComp(metodo);
		operacion.setCumplePlenaComp(cumple);
		operacion.setAjustePtf(ajuste == null ? null : new BigDecimal(ajuste));
		if (metodo != null) {
			operacion.setMargenObt("10");
			operacion.setPorcentMargen(BigDecimal.ONE);
		}
		return operacion;
	}

	private static List<String> validar(OperacionType operacion) {
		return mensajes(new ValidadorOperacionesDelExterior().validar(2017, operacion, null));
	}

	@Test
	public void anioFueraDeRango() {
		// The upper bound follows the clock: 2004 gives Error 12, 2005 is accepted, the current
		// year is accepted, and the next year gives Error 13.
		int actual = Calendar.getInstance().get(Calendar.YEAR);
		assertEquals(1, new ValidadorDatosGenerales().validar(2004).size());
		assertTrue(mensajes(new ValidadorDatosGenerales().validar(2004)).get(0).startsWith("Error 12"));
		assertTrue(mensajes(new ValidadorDatosGenerales().validar(actual + 1)).get(0).startsWith("Error 13"));
		assertTrue(new ValidadorDatosGenerales().validar(2005).isEmpty());
		assertTrue(new ValidadorDatosGenerales().validar(actual).isEmpty());
	}

	@Test
	public void operacionesValidas() {
		// Accepted cases: a method that does not meet arm's length with an adjustment, a method
		// that meets it without one, and type 3 with no method.
		assertTrue(validar(operacion("1", SeleccionType.S, "1", SeleccionType.N, "10")).isEmpty());
		assertTrue(validar(operacion("2", SeleccionType.S, "2", SeleccionType.S, null)).isEmpty());
		assertTrue(validar(operacion("3", SeleccionType.N, null, null, null)).isEmpty());
	}

	@Test
	public void tipoIngresoOEgresoExigeMetodo() {
		// Type 1 with utilizaMetodo N gives exactly one critique, asking for S.
		List<String> mensajes = validar(operacion("1", SeleccionType.N, null, null, null));
		assertEquals(1, mensajes.size());
		assertTrue(mensajes.get(0).contains("debe tener el valor S"));
	}

	@Test
	public void sinUtilizaMetodoSoloUnError() {
		// A null utilizaMetodo reports only the missing S/N answer, even though method 5 and an
		// adjustment are present.
		List<String> mensajes = validar(operacion("1", null, "5", null, "10"));
		assertEquals(1, mensajes.size());
		assertTrue(mensajes.get(0).startsWith("Por favor debe ingresar S/N"));
	}

	@Test
	public void metodoCincoNoPermitido() {
		// Method 5 is refused for period 2017 with a single critique.
		List<String> mensajes = validar(operacion("1", SeleccionType.S, "5", SeleccionType.S, null));
		assertEquals(1, mensajes.size());
		assertTrue(mensajes.get(0).contains("no es permitido para el período 2017"));
	}

	@Test
	public void utilizaMetodoSiExigeCamposYAjuste() {
		OperacionType operacion = operacion("1", SeleccionType.S, null, null, null);
		List<String> mensajes = validar(operacion);
		// Five critiques in all, the fifth requiring the adjustment; the match depends on the
		// message's own spelling 'tranferencia'.
		assertEquals(5, mensajes.size());
		assertTrue(mensajes.get(4).contains("ajuste por precios de tranferencia' es requerido"));
	}

	@Test
	public void utilizaMetodoNoRechazaCamposDeMetodo() {
		// With N, each supplied method field is reported as not required, starting with method
		// value 2.
		List<String> mensajes = validar(operacion("4", SeleccionType.N, "2", SeleccionType.S, "10"));
		assertEquals(5, mensajes.size());
		assertTrue(mensajes.get(0).contains("'Método de Plena Competencia de la Operación': 2 no es requerido"));
		assertTrue(mensajes.get(4).contains("no es requerido"));
	}
}
