/*
 * Checks one foreign operation of the transfer-pricing annex and returns the problems it finds as
 * error criticas, where an empty collection means no error. validar creates the collection and
 * passes it down, and each private check adds to it instead of returning its own result. When
 * utilizaMetodo is absent, only one error is produced and no other check runs. Otherwise the
 * code-5 method check runs first, followed by the cross checks on operation type, the
 * method-dependent fields and the price adjustment. None of them stops at the first error, so one
 * operation can yield several criticas.
 */
package ec.gov.sri.anexo.ptf.analisis.validadores.v02;

import ec.gov.sri.validacion.Critica;
import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.opre.v02.OperacionType;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;

public class ValidadorOperacionesDelExterior
{
	
	/**
	 * These flags are compared case-insensitively, so lowercase 's' and 'n' also match.
	 */
	private static final String N = "N";
	private static final String S = "S";

	/**
	 * These are the tipoOperacion codes: 1 and 2 require utilizaMetodo S, while 3 and 4 accept S
	 * or N.
	 */
	private static final String TIPO_PASIVO = "4";
	private static final String TIPO_ACTIVO = "3";
	private static final String TIPO_EGRESO = "2";
	private static final String TIPO_INGRESO = "1";
	
	private static final String _401 = "401";
	private static final String _307 = "307";
	
	private static final String CADENA_VACIA = "";
	
	private final static Logger log = Logger.getLogger(ValidadorOperacionesDelExterior.class);

	/**
	 * anio appears only in the text of the code-5 method error.
	 */
	public Collection<Critica> validar(int anio, OperacionType operacion, String montoTotalAnualAcumulado)
	{
		Collection<Critica> criticas = new ArrayList<Critica>();
		log.info("Inicio validaciones de operaciones exterior");
		// Operaciones Iniciales
		validarOperacionesIniciales(anio, operacion, criticas);
		return criticas;
	}

	/**
	 * Validación de las Operaciones Iniciales
	 * 
	 * @param anio
	 * @param operacion
	 * @param criticas
	 */
	private void validarOperacionesIniciales(int anio, OperacionType operacion, Collection<Critica> criticas)
	{
		// A missing flag stops here because every later check reads utilizaMetodo().value() and
		// branches on its S/N value.
		if (null == operacion.getUtilizaMetodo())
		{
			criticas.add(CriticaUtil.crearCriticaError("\r\nPor favor debe ingresar S/N en el campo 'Utiliza método para aplicar el Principio de Plena Competencia?'."));
		}else{
			//-----------------------------------------------------------
			//No se permite el Código 5 en el método de plena competencia
			//-----------------------------------------------------------
			validarCodigoMetodoPlenaCompetenciaInhabilitado(anio, operacion, criticas);
			
			
			//*****************************************************************
			//*****************************************************************
			//Validaciones Cruzadas
			//*****************************************************************
			//*****************************************************************	
			
			validarOperaciones(operacion, criticas);
		}								
	}
	
	
	private void validarCodigoMetodoPlenaCompetenciaInhabilitado(int anio, OperacionType operacion, Collection<Critica> criticas)
	{
		// Code 5 is rejected whatever utilizaMetodo says, because this check runs before the S/N
		// branches, and anio is put into the message.
		if ("5".equalsIgnoreCase(operacion.getMetPlenaComp()))
		{
			criticas.add(CriticaUtil.crearCriticaError("\r\nEl código "+operacion.getMetPlenaComp()+" utilizado en el campo Método del Principio de Plena Competencia no es permitido para el período "+anio+"."));
		}
	}
	
	/**
	 * Valida las operaciones
	 * 
	 * @param operacion
	 * @param criticas
	 */
	private void validarOperaciones(OperacionType operacion, Collection<Critica> criticas)
	{
		if(null != operacion.getUtilizaMetodo())
		{
			// The three checks are independent and each adds its own errors, so their order only
			// decides the order of the messages in the collection.
			validarTiposDeOperaciones(operacion, criticas);
			validarUtilizaMetodoOperaciones(operacion, criticas);
			validarCumplePenaCompetenciaOperaciones(operacion, criticas);
		}
	}

	private void validarTiposDeOperaciones(OperacionType operacion, Collection<Critica> criticas)
	{
		// tipoOperacion must be non-null here, since equalsIgnoreCase is called on it. For
		// example, tipo 2 with flag N adds the first error, while tipo 3 with flag N adds nothing.
		if ((operacion.getTipoOperacion().equalsIgnoreCase(TIPO_INGRESO) || operacion.getTipoOperacion()
				.equalsIgnoreCase(TIPO_EGRESO))
				&& N.equalsIgnoreCase(operacion.getUtilizaMetodo().value()))
		{
			criticas.add(CriticaUtil.crearCriticaError("\r\nEl campo 'Utiliza método para aplicar el Principio de Plena Competencia' debe tener el valor S cuando el campo 'Tipo de Operación' es 1 o 2."));
		}
		if ((operacion.getTipoOperacion().equalsIgnoreCase(TIPO_ACTIVO) || operacion.getTipoOperacion()
				.equalsIgnoreCase(TIPO_PASIVO))
				&& CADENA_VACIA.equalsIgnoreCase(operacion.getUtilizaMetodo().value()))
		{
			criticas.add(CriticaUtil.crearCriticaError("\r\nEl campo 'Utiliza método para aplicar el Principio de Plena Competencia' debe tener el valor S o N cuando el campo 'Tipo de Operación' es 3 o 4."));
		}
	}

	private void validarUtilizaMetodoOperaciones(OperacionType operacion, Collection<Critica> criticas)
	{
		// Only S leads to the branch that requires the method fields; N and any other value lead
		// to the branch that forbids them.
		if (S.equalsIgnoreCase(operacion.getUtilizaMetodo().value()))
		{
			validarUtilizaMetodosSi(operacion, criticas);
		} else
		{
			validarUtilizaMetodosNo(operacion, criticas);
		}		
	}

	private void validarUtilizaMetodosNo(OperacionType operacion, Collection<Critica> criticas)
	{
		// With a non-S flag, each of the four method fields must be absent, and each one present
		// adds its own error, so all four filled give four errors.
		if (operacion.getMetPlenaComp() != null && !CADENA_VACIA.equals(operacion.getMetPlenaComp()))
		{
			criticas.add(CriticaUtil.crearCriticaError("\r\nEl campo 'Método de Plena Competencia de la Operación': " + operacion.getMetPlenaComp()
					+ " no es requerido."));
		}

		if (operacion.getMargenObt() != null && !CADENA_VACIA.equals(operacion.getMargenObt()))
		{
			criticas.add(CriticaUtil.crearCriticaError("\r\nEl campo 'Márgen Obtenido de Utilidad y perdida de la Operación': " + operacion.getMargenObt()
					+ " no es requerido."));
		}

		if (operacion.getCumplePlenaComp() != null)
		{
			criticas.add(CriticaUtil.crearCriticaError("\r\nEl campo 'Cumple con el principio de Plena Compentencia' no es requerido."));
		}

		if (operacion.getPorcentMargen() != null)
		{
			criticas.add(CriticaUtil.crearCriticaError("\r\nEl campo 'Porcentaje del Margen obtenido' no es requerido."));
		}		
	}

	private void validarUtilizaMetodosSi(OperacionType operacion, Collection<Critica> criticas)
	{
		// With flag S the same four fields become required, and an empty string counts as missing
		// for the string-valued ones.
		if (operacion.getMetPlenaComp() == null || CADENA_VACIA.equals(operacion.getMetPlenaComp()))
		{
			criticas.add(CriticaUtil.crearCriticaError("\r\nEl campo 'Método de Plena Competencia de la Operación' es requerido."));
		}

		if (operacion.getCumplePlenaComp() == null || CADENA_VACIA.equals(operacion.getCumplePlenaComp()))
		{
			criticas.add(CriticaUtil.crearCriticaError("\r\nSi la utilización de método de principio de plena competencia es SI(S), el campo que indica si cumple con el principio de plena competencia debe ser SI(S) o NO(N)."));
		}

		if (operacion.getMargenObt() == null || CADENA_VACIA.equals(operacion.getMargenObt()))
		{
			criticas.add(CriticaUtil.crearCriticaError("\r\nEl campo 'Márgen Obtenido de Utilidad y perdida de la Operación' es requerido."));
		}

		if (operacion.getPorcentMargen() == null || CADENA_VACIA.equals(operacion.getPorcentMargen()))
		{
			criticas.add(CriticaUtil.crearCriticaError("\r\nEl campo 'Porcentaje del Margen obtenido' es requerido."));
		}			
	}

	private void validarCumplePenaCompetenciaOperaciones(OperacionType operacion, Collection<Critica> criticas)
	{
		// The adjustment amount is required exactly when the method is used and compliance is N or
		// not given; in every other combination it must be absent. For example, S with cumple S
		// and an ajustePtf present gives "no es requerido", and S with cumple N and no ajustePtf
		// gives "es requerido".
		if (S.equalsIgnoreCase(operacion.getUtilizaMetodo().value())
				&& (operacion.getCumplePlenaComp() == null || N.equalsIgnoreCase(operacion.getCumplePlenaComp().value())))
		{
			if (operacion.getAjustePtf() == null)
			{
				criticas.add(CriticaUtil.crearCriticaError("\r\nEl campo 'Monto de ajuste por precios de tranferencia' es requerido."));
			}
		} else if (operacion.getAjustePtf() != null)
		{
			criticas.add(CriticaUtil.crearCriticaError("\r\nEl campo 'Monto de ajuste por precios de tranferencia' no es requerido."));
		}
	}
}
