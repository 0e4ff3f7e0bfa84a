/*
 * End-to-end tests of the talón builder from XML strings. Helpers write the operacion and empresa
 * fragments, and construir runs ConstructorTalon with fixed taxpayer data, year 2017 and a new
 * ServicioXML. One test checks summaries, totals, adjustments and companies; the other checks that
 * an unreadable fragment aborts.
 */
package ec.gov.sri.anexo.ptf.contructorTalon.v02;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ec.gov.sri.anexo.ptf.dto.v02.AjustePrecioDto;
import ec.gov.sri.anexo.ptf.dto.v02.EmpresaDto;
import ec.gov.sri.anexo.ptf.dto.v02.ResumenOperaciones;
import ec.gov.sri.anexo.ptf.dto.v02.Talon;
import ec.gov.sri.anexo.servicios.ServicioXML;
import ec.gov.sri.rig.exception.ExcepcionServicio;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import org.junit.Test;

public class ConstructorTalonTest {

	private static String operacion(int tipo, int codigo, String valor, int num, String metodo, String ajuste) {
		// utilizaMetodo is S exactly when a method is given; the metPlenaComp and ajustePtf
		// elements are left out when their value is null.
		return "<operacion><tipoOperacion>" + tipo + "</tipoOperacion><codTipoOperacion>" + codigo + "</codTipoOperacion><valor>" + valor
				+ "</valor><numOperac>" + num + "</numOperac><utilizaMetodo>" + (metodo == null ? "N" : "S") + "</utilizaMetodo>"
				+ (metodo == null ? "" : "<metPlenaComp>" + metodo + "</metPlenaComp>")
				+ (ajuste == null ? "" : "<ajustePtf>" + ajuste + "</ajustePtf>") + "</operacion>";
	}

	private static String empresa(String denominacion, String pais) {
		// The tax id is built as ID- plus the country code, for example ID-840.
		return "<empresa><denominacion>" + denominacion + "</denominacion><codigoPais>" + pais
				+ "</codigoPais><identificacionTributaria>ID-" + pais + "</identificacionTributaria></empresa>";
	}

	private static Talon construir(Iterator<String> operaciones, Iterator<String> empresas) {
		Talon talon = new Talon();
		ConstructorTalon.construir(talon, "1790011223001", "INFORMANTE S.A.", 2017, "ACEPTADO", operaciones, empresas, new ServicioXML());
		return talon;
	}

	@Test
	public void construyeTalon() {
		Talon talon = construir(Arrays.asList(operacion(1, 101, "1000", 2, "1", "100.50"), operacion(1, 101, "500", 3, null, null),
				operacion(3, 307, "250", 1, null, "7"), operacion(2, 201, "400", 1, "1", "49.50"), operacion(4, 401, "80", 0, "3", null))
				.iterator(), Arrays.asList(empresa("ANDES", "840"), empresa("PACIFICO", "999"), empresa("ANDES", "032")).iterator());

		// Four summaries, because the two code-101 operations merge: their counts give 2 + 3 = 5
		// and ingreso 1000 + 500 = 1500.
		assertEquals(4, talon.getResumenOperaciones().size());
		ResumenOperaciones ingresos = talon.getResumenOperaciones().get(0);
		assertEquals(101, ingresos.getCodigoTipoOperacion());
		assertEquals("Exportación de bienes", ingresos.getDescripcionTipoOperacion());
		assertEquals(Integer.valueOf(5), ingresos.getNumeroOperaciones());
		assertEquals(1500d, ingresos.getTotalIngreso(), 0);
		// Code 101 has no egreso operation, so that total stays null rather than 0.
		assertNull(ingresos.getTotalEgreso());
		assertEquals(Integer.valueOf(0), talon.getResumenOperaciones().get(3).getNumeroOperaciones());
		assertEquals(7L, talon.getSumaTotalOperaciones());
		assertEquals(1500d, talon.getSumaTotalIngreso(), 0);
		assertEquals(400d, talon.getSumaTotalEgreso(), 0);
		assertEquals(250d, talon.getSumaTotalActivo(), 0);
		assertEquals(80d, talon.getSumaTotalPasivo(), 0);
		assertEquals(2230d, talon.getSumaTotales(), 0);
		assertEquals(157d, talon.getSumaTotalAjuste(), 0);

		// Only methods 1 and 3 appear. Method 1 adds 100.50 + 49.50 = 150.00, and BigDecimal
		// equality requires that exact scale.
		assertEquals(2, talon.getAjustesPrecios().size());
		AjustePrecioDto ajuste = talon.getAjustesPrecios().get(0);
		assertEquals("Precio comparable no controlado", ajuste.getNombre());
		assertEquals(new BigDecimal("150.00"), ajuste.getMonto());
		assertEquals("Costo adicionado", talon.getAjustesPrecios().get(1).getNombre());
		// The method 3 operation has no adjustment, so its amount stays null.
		assertNull(talon.getAjustesPrecios().get(1).getMonto());

		// Two companies: the second ANDES, with country 032, is dropped and the first one seen is
		// kept.
		assertEquals(2, talon.getEmpresasRelacionadas().size());
		EmpresaDto andes = talon.getEmpresasRelacionadas().get(0);
		assertEquals("ESTADOS UNIDOS", andes.getDescripcionPais());
		assertEquals("ID-840", andes.getIdentificacionTributaria());
		// Country 999 gives an empty description, not null.
		assertEquals("", talon.getEmpresasRelacionadas().get(1).getDescripcionPais());
	}

	@Test(expected = ExcepcionServicio.class)
	public void operacionIlegibleAborta() {
		// An unclosed operacion element cannot be read, and the builder must throw rather than
		// skip it.
		construir(Arrays.asList("<operacion>").iterator(), Collections.<String> emptyIterator());
	}
}
