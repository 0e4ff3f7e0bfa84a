/*
 * Holds a single OperacionXml in the inherited item field, built with the given period, and its
 * reset() puts the parsed fields back to null and numOperac back to 0 while keeping that period.
 */
package ec.gov.sri.dimm.opre.validacion.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.dimm.opre.validacion.modeloXml.OperacionXml;

public class OperacionXmlFactory extends CommonDigesterFactory {

	public OperacionXmlFactory(int periodo) {
		item = new OperacionXml(periodo);
	}

	/**
	 * anioFiscal is not cleared here, so the value given to the constructor stays on the item.
	 */
	protected void reset() {
		OperacionXml temp = (OperacionXml) item;
		temp.setTipoOperacion(null);
		temp.setCodTipoOperacion(null);
		temp.setValor(null);
		temp.setNumOperac(0);
		temp.setUtilizaMetodo(null);
		temp.setMetPlenaComp(null);
		temp.setCumplePlenaComp(null);
		temp.setAjustePtf(null);
		temp.setMargenObt(null);
		temp.setPorcentMargen(null);

	}
}
