package ec.gov.sri.anexo.ptf.analisis.validadores.v02;

import ec.gov.sri.validacion.Critica;
import ec.gov.sri.analisis.CriticaUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

public class ValidadorDatosGenerales
{
	
	private static final int ANIO_MINIMO = 2005;

	/**
	 * Valida que el año no sea menor al mínimo permitido ni mayor al año actual.
	 * 
	 * @param anio
	 * @return
	 */
	public Collection<Critica> validar(Integer anio)
	{
		Collection<Critica> criticas = new ArrayList<Critica>();
		// anio must not be null, because comparing the Integer unboxes it. A year below
		// ANIO_MINIMO skips the upper check, so the result holds at most one error.
		if (anio < ANIO_MINIMO)
		{
			criticas.add(CriticaUtil.crearCriticaError("Error 12: El campo anio no puede ser menor a 2006"));
		} else
		{
			Calendar ahora = Calendar.getInstance();
			if (anio> ahora.get(Calendar.YEAR))
				criticas.add(CriticaUtil.crearCriticaError("Error 13: El campo año no puede ser mayor al año actual"));
		}
		return criticas;
	}
}
