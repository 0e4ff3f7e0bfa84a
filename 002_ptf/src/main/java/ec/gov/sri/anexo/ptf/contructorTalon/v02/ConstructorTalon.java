/*
 * Fills a Talon summary for one annex submission from the declarant's data and two streams of XML
 * fragments, one per operation and one per related company. construir sets the plain fields first
 * and then runs setOperaciones and setEmpresas, which unmarshal each fragment with ServicioXML,
 * aggregate it, and write lists and totals into the talon at the end. Operations are grouped by
 * codTipoOperacion into ResumenOperaciones and their adjustments by method code into
 * AjustePrecioDto, with names looked up through Spring services. Companies are de-duplicated by
 * denominación and given a country description through an EJB lookup. A fragment that unmarshals
 * to null throws ExcepcionServicio and leaves the talon partly filled.
 */
package ec.gov.sri.anexo.ptf.contructorTalon.v02;

import ec.gov.sri.adm.ejb.entity.interfaces.PaisLocal;
import ec.gov.sri.adm.ejb.entity.interfaces.PaisUtil;
import ec.gov.sri.anexo.opre.v02.EmpresaType;
import ec.gov.sri.anexo.opre.v02.OperacionType;
import ec.gov.sri.anexo.ptf.UtilidadesSpring;
import ec.gov.sri.anexo.ptf.dto.v02.AjustePrecioDto;
import ec.gov.sri.anexo.ptf.dto.v02.EmpresaDto;
import ec.gov.sri.anexo.ptf.dto.v02.ResumenOperaciones;
import ec.gov.sri.anexo.ptf.dto.v02.Talon;
import ec.gov.sri.anexo.ptf.entity.CodigoTipoOperacion;
import ec.gov.sri.anexo.ptf.entity.MetodoPlenaCompetencia;
import ec.gov.sri.anexo.ptf.servicios.ServicioCodigoTipoOperacion;
import ec.gov.sri.anexo.ptf.servicios.ServicioMetodoPlenaCompetencia;
import ec.gov.sri.anexo.servicios.ServicioXML;
import ec.gov.sri.rig.exception.ExcepcionServicio;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.FinderException;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class ConstructorTalon
{

	private final static Logger log = Logger.getLogger(ConstructorTalon.class);

	//
	// Versión del Constructor
	//
	private static final String version = "02";

	/**
	 * These fields are static, so every caller shares them, and setOperaciones reloads both from
	 * the Spring context on each operation, replacing whatever the setters stored.
	 */
	private static ServicioMetodoPlenaCompetencia servicioMetodoPlenaCompetencia;
	private static ServicioCodigoTipoOperacion servicioCodigoTipoOperacion;

	//
	// Método principal para construir el talón
	//
	public static void construir(Talon talon, String ruc, String razonSocial, int periodoFiscal, String estado, Iterator<String> itOperaciones, Iterator<String> itEmpresas, ServicioXML servicioXML) {

		// The order matters for partial results: if an operation fragment fails, the plain fields
		// are already set and the companies are never processed.
		setRuc(talon, ruc);
		setRazonSocial(talon, razonSocial);
		setPeriodo(talon, periodoFiscal);
		setEstado(talon, estado);
		setOperaciones(talon, itOperaciones, servicioXML);
		setEmpresas(talon, itEmpresas, servicioXML);
	}

	//
	// Métodos específicos para cada tipo de información
	//
	
	public static void setRuc(Talon talon, String ruc)
	{
		talon.setRuc(ruc);
	}

	public static void setRazonSocial(Talon talon, String razonSocial)
	{
		talon.setRazonSocial(razonSocial);		
	}

	public static void setPeriodo(Talon talon, int periodoFiscal)
	{
		talon.setPeriodoFiscal(periodoFiscal);		
	}

	public static void setEstado(Talon talon, String estado)
	{
		talon.setEstado(estado);		
	}

	//
	// Aquí está lo complejo del llenado del talón
	//
	public static void setOperaciones(Talon talon, Iterator<String> it, ServicioXML servicioXML)
	{
		//codTipoOperacion FK
		//TipoOperacion
			// 1= INGRESO
			// 2= EGRESOS
			// 3= TRANSACCIONES DE ACTIVOS
			// 4= TRANSACCIONES DE PASIVOS

		long totalNroOperaciones = 0L;
		// Grand totals are kept as double, one per tipoOperacion 1 to 4. A tipo outside that range
		// adds to no total, but its numOperac is still counted.
		double totalIngresos = 0d;
		double totalEgresos = 0d;
		double totalActivos = 0d;
		double totalPasivos = 0d;

		List<ResumenOperaciones> operacionesPorCodigo = new ArrayList<ResumenOperaciones>();
		List<AjustePrecioDto> listAjustes = new ArrayList<AjustePrecioDto>();
		// ajustes serves only as a set of method codes already seen, because its values are
		// written once and never read back; the running amounts live in the AjustePrecioDto
		// entries of listAjustes.
		Double totalAjuste = 0d;
		Map<String, BigDecimal> ajustes = new HashMap<String, BigDecimal>();
		while (it.hasNext()) {
			String operaciones = it.next();
			OperacionType operacion = (OperacionType)servicioXML.unmarshall("ec.gov.sri.anexo.opre.v02", operaciones, OperacionType.class);

				if (operacion == null)
				{
					log.error("Error al obtener el objeto operacion del archivo XML.");
					throw new ExcepcionServicio();
				}						

				//Servicios obtenidos desde Spring
				servicioMetodoPlenaCompetencia = (ServicioMetodoPlenaCompetencia) UtilidadesSpring.getSpringBean("servicioMetodoPlenaCompetencia");
				servicioCodigoTipoOperacion =(ServicioCodigoTipoOperacion) UtilidadesSpring.getSpringBean("servicioCodigoTipoOperacion");

				// For a repeated method code, the matching DTO is found by comparing its integer
				// codigo with the parsed code, and its monto grows by this ajustePtf. For example,
				// method 1 with ajustes 100 then 50 yields one entry of 150; if the first
				// operation had no ajuste, its monto starts null, becomes 0 and then 50.
				if (ajustes.get(operacion.getMetPlenaComp()) != null) 
				{
					Iterator<AjustePrecioDto> itAjustes = listAjustes.iterator(); 
					while(itAjustes.hasNext())
					{
						AjustePrecioDto ajusteDto = itAjustes.next();
						if(operacion.getMetPlenaComp() != null && ajusteDto.getCodigo() == Integer.parseInt(operacion.getMetPlenaComp()))
						{
							if(ajusteDto.getMonto() == null)
								ajusteDto.setMonto(BigDecimal.ZERO);
							
							if(operacion.getAjustePtf() != null)
							{
								ajusteDto.setMonto(ajusteDto.getMonto().add(operacion.getAjustePtf()));
							}
							break;
						}
					}
				}
				else {

					// The key may be null, since HashMap accepts it, so later operations without a
					// method code enter the branch above but match no DTO and change nothing.
					if (operacion.getAjustePtf() == null) 
					{
						ajustes.put(operacion.getMetPlenaComp(), BigDecimal.ZERO);
					} else 
					{
						ajustes.put(operacion.getMetPlenaComp(), operacion.getAjustePtf());						
					}
					
					// Only a non-null code gets a DTO, named after the MetodoPlenaCompetencia
					// found by its numeric value. The code must parse as an integer, or
					// Integer.parseInt throws NumberFormatException and ends the build.
					if (operacion.getMetPlenaComp() != null)
					{
						MetodoPlenaCompetencia metodoPlenaCompetencia = servicioMetodoPlenaCompetencia.buscarMetodoPlenaCompetencia(Integer.parseInt(operacion.getMetPlenaComp()));
						listAjustes.add(new AjustePrecioDto(metodoPlenaCompetencia.getNombre(), operacion.getAjustePtf(), Integer.parseInt(operacion.getMetPlenaComp())));
					}
				}						
				// totalAjuste sums every ajustePtf, with or without a method code, so it can
				// exceed the sum of the DTO amounts.
				if (operacion.getAjustePtf() != null)
					totalAjuste = totalAjuste + operacion.getAjustePtf().doubleValue();

				int codTipoOperacion = new Integer(operacion.getCodTipoOperacion());
				// index is -1 for the first operation of a code, which creates a summary entry;
				// later operations with that code add to the same entry.
				int index = existeResumenOperaciones(operacionesPorCodigo, codTipoOperacion);
				if (index == -1) 
				{
					ResumenOperaciones resumenOperaciones = new ResumenOperaciones();

					// The first operation decides which of the four total fields start set, and
					// the others stay null until an operation of that tipo arrives for the same
					// code.
					if ("1".equals(operacion.getTipoOperacion()))
					{
						totalIngresos += operacion.getValor().doubleValue();
						resumenOperaciones.setTotalIngreso(operacion.getValor().doubleValue());
					} else if ("2".equals(operacion.getTipoOperacion())) 
					{
						totalEgresos += operacion.getValor().doubleValue();
						resumenOperaciones.setTotalEgreso(operacion.getValor().doubleValue());
					} else if ("3".equals(operacion.getTipoOperacion())) 
					{
						totalActivos += operacion.getValor().doubleValue();
						resumenOperaciones.setTotalActivo(operacion.getValor().doubleValue());
					} else if ("4".equals(operacion.getTipoOperacion())) 
					{
						totalPasivos += operacion.getValor().doubleValue();
						resumenOperaciones.setTotalPasivo(operacion.getValor().doubleValue());
					}
					resumenOperaciones.setCodigoTipoOperacion(codTipoOperacion);
					// numOperac is an int, so an absent element counts as 0.
					totalNroOperaciones += operacion.getNumOperac();
					resumenOperaciones.setNumeroOperaciones(operacion.getNumOperac());
					CodigoTipoOperacion codigoTipoOperacion = servicioCodigoTipoOperacion.buscarCodigoTipoOperacion(codTipoOperacion);
					resumenOperaciones.setDescripcionTipoOperacion(codigoTipoOperacion.getNombre());
					operacionesPorCodigo.add(resumenOperaciones);

				} else 
				{
					if ("1".equals(operacion.getTipoOperacion())) 
					{
						totalIngresos += operacion.getValor().doubleValue();

						// A null field means no earlier operation of this tipo for this code, so
						// the value is set rather than added. For example, code 10 with an ingreso
						// of 500 and then an egreso of 200 ends with totalIngreso 500 and
						// totalEgreso 200.
						if (operacionesPorCodigo.get(index).getTotalIngreso() == null) 
						{
							operacionesPorCodigo.get(index).setTotalIngreso(operacion.getValor().doubleValue());
						} else {
							operacionesPorCodigo.get(index).setTotalIngreso(operacionesPorCodigo.get(index).getTotalIngreso() + operacion.getValor().doubleValue());
						}

					} else if ("2".equals(operacion.getTipoOperacion())) 
					{
						totalEgresos += operacion.getValor().doubleValue();
						if (operacionesPorCodigo.get(index).getTotalEgreso() == null) 
						{
							operacionesPorCodigo.get(index).setTotalEgreso(operacion.getValor().doubleValue());
						} else {
							operacionesPorCodigo.get(index).setTotalEgreso(operacionesPorCodigo.get(index).getTotalEgreso() + operacion.getValor().doubleValue());
						}

					} else if ("3".equals(operacion.getTipoOperacion()))
					{
						totalActivos += operacion.getValor().doubleValue();

						if (operacionesPorCodigo.get(index).getTotalActivo() == null) 
						{
							operacionesPorCodigo.get(index).setTotalActivo(operacion.getValor().doubleValue());
						} else 
						{
							operacionesPorCodigo.get(index).setTotalActivo(operacionesPorCodigo.get(index).getTotalActivo() + operacion.getValor().doubleValue());
						}

					} else if ("4".equals(operacion.getTipoOperacion())) 
					{
						totalPasivos += operacion.getValor().doubleValue();

						if (operacionesPorCodigo.get(index).getTotalPasivo() == null) 
						{
							operacionesPorCodigo.get(index).setTotalPasivo(operacion.getValor().doubleValue());
						} else 
						{
							operacionesPorCodigo.get(index).setTotalPasivo(operacionesPorCodigo.get(index).getTotalPasivo() + operacion.getValor().doubleValue());
						}
					}
					// The stored count was set by the first operation of the code.
					operacionesPorCodigo.get(index).setNumeroOperaciones(operacionesPorCodigo.get(index).getNumeroOperaciones() + operacion.getNumOperac());
					totalNroOperaciones += operacion.getNumOperac();
				}
		}//fin while
		
		//set resumen operaciones
		talon.setResumenOperaciones(operacionesPorCodigo);
		talon.setSumaTotalAjuste(totalAjuste);
		talon.setAjustesPrecios(listAjustes);
	
		talon.setSumaTotalOperaciones(totalNroOperaciones);
		talon.setSumaTotalIngreso(totalIngresos);
		talon.setSumaTotalEgreso(totalEgresos);
		talon.setSumaTotalActivo(totalActivos);
		talon.setSumaTotalPasivo(totalPasivos);
		
		// sumaTotales adds the four grand totals; for example, ingresos 1000 and egresos 400 give
		// 1400. Adjustments and operation counts are not part of it.
		talon.setSumaTotales(totalIngresos + totalEgresos + totalActivos + totalPasivos);
	}

	
	/**
	 * A linear scan that returns the last matching position or -1. Because setOperaciones adds at
	 * most one entry per code, any match is the only one.
	 */
	private static int existeResumenOperaciones(List<ResumenOperaciones> resumenOperaciones, int codTipoOperacion)
	{
		int index = -1;
		for (int n = 0; n < resumenOperaciones.size(); n++)
		{
			if (resumenOperaciones.get(n).getCodigoTipoOperacion() == codTipoOperacion)
			{
				index = n;
			}
		}
		return index;
	}
	
	public static void setEmpresas(Talon talon, Iterator<String> it, ServicioXML servicioXML)
	{
		List<EmpresaDto> listEmpresas = new ArrayList<EmpresaDto>();
		Map<String, String> empresas = new HashMap<String, String>();
		
		while (it.hasNext()) {
			String empresasString = it.next();
			EmpresaType empresa = (EmpresaType)servicioXML.unmarshall("ec.gov.sri.anexo.opre.v02", empresasString, EmpresaType.class);
			if (empresa == null)
			{
				log.error("Error al obtener el objeto empresa del archivo XML.");
				throw new ExcepcionServicio();
			}
			// The first company with a given denominación wins and keeps its identification and
			// country, while later ones with the same name are dropped. Because the map stores the
			// name as its own value, a null denominación is stored as null and never seen as a
			// repeat, so each such company is added.
			if (empresas.get(empresa.getDenominacion()) == null) 
			{
				empresas.put(empresa.getDenominacion(), empresa.getDenominacion());
				String descripcionPais = "";
				try {
					// A failed country lookup only prints its stack trace, and the company is
					// still added with an empty description.
					PaisLocal pais = PaisUtil.getLocalHome().findByPrimaryKey(empresa.getCodigoPais());
					descripcionPais = pais.getDescripcion();
				} catch (FinderException e) 
				{					
					e.printStackTrace();
				} catch (NamingException e) 
				{					
					e.printStackTrace();
				}				
				listEmpresas.add(new EmpresaDto(empresa.getDenominacion(), empresa.getIdentificacionTributaria(), empresa.getCodigoPais(), descripcionPais));
			}
		}
		talon.setEmpresasRelacionadas(listEmpresas);
	}	

	//Setter spring
	public static void setServicioMetodoPlenaCompetencia(ServicioMetodoPlenaCompetencia servicioMetodoPlenaCompetencia)
	{
		ConstructorTalon.servicioMetodoPlenaCompetencia = servicioMetodoPlenaCompetencia;
	}

	//Setter spring
	public static void setServicioCodigoTipoOperacion(
			ServicioCodigoTipoOperacion servicioCodigoTipoOperacion)
	{
		ConstructorTalon.servicioCodigoTipoOperacion = servicioCodigoTipoOperacion;
	}
}
