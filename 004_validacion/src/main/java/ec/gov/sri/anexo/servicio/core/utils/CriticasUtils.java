/*
 * Caps a critica list at its first 100 entries, copying them into a new list.
 */
package ec.gov.sri.anexo.servicio.core.utils;

import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.Critica;

import java.util.ArrayList;
import java.util.List;

public class CriticasUtils {

	private static final int MAXIMO = 100;

	public static List<Critica> extraer100Primeras(Analisis analisis) {
		List<Critica> criticas = analisis.getCriticas();
		// Math.min keeps subList in range, so 7 criticas give all 7.
		return new ArrayList<Critica>(criticas.subList(0, Math.min(MAXIMO, criticas.size())));
	}
}
