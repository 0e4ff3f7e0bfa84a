/*
 * Splits fiscal years at 2018: for any year exactly one check is true, and 2018 counts as from
 * 2018.
 */
package ec.gov.sri.dimm.opre.validacion;

/**
 * Reglas que cambian desde el período 2018.
 */
public class Periodo {

	private static final int ANIO_2018 = 2018;

	public static boolean esMayorIgual2018(int anioFiscal) {
		return anioFiscal >= ANIO_2018;
	}

	public static boolean esMenor2018(int anioFiscal) {
		return anioFiscal < ANIO_2018;
	}
}
