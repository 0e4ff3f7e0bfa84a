package ec.gov.sri.dimm.opre.validacion.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.dimm.opre.validacion.modeloXml.EmpresaXml;
import ec.gov.sri.dimm.opre.validacion.modeloXml.OperacionXml;

import java.math.BigDecimal;
import java.util.ArrayList;

public class EmpresaXmlFactory extends CommonDigesterFactory {

	public EmpresaXmlFactory() {
		item = new EmpresaXml();
	}

	/**
	 * Clears every field filled from the XML so a later empresa starts empty, with its total of
	 * operaciones back at zero and its list of operaciones empty.
	 */
	protected void reset() {
		EmpresaXml temp = (EmpresaXml) item;
		temp.setDenominacion(null);
		temp.setTipoSujeto(null);
		temp.setCodigoPais(null);
		temp.setDireccion(null);
		temp.setIdentificacionTributaria(null);
		temp.setSupuestos(null);
		temp.setTotalValorOperaciones(BigDecimal.ZERO);
		temp.setListaOperaciones(new ArrayList<OperacionXml>());
	}
}
