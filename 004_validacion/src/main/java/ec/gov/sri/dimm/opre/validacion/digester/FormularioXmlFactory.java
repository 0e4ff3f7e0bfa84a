/*
 * Supplies the digester with one FormularioXml in the inherited item field; reset clears
 * informante and total de ajuste, sets año fiscal to zero and gives a new empty list of empresas.
 */
package ec.gov.sri.dimm.opre.validacion.digester;

import ec.gov.sri.anexo.servicio.core.validacion.CommonDigesterFactory;
import ec.gov.sri.dimm.opre.validacion.modeloXml.EmpresaXml;
import ec.gov.sri.dimm.opre.validacion.modeloXml.FormularioXml;

import java.util.ArrayList;

public class FormularioXmlFactory extends CommonDigesterFactory {

	public FormularioXmlFactory() {
		item = new FormularioXml();
	}

	/**
	 * Clears every field filled from the XML and the list of empresas.
	 */
	protected void reset() {
		FormularioXml temp = (FormularioXml) item;
		temp.setInformante(null);
		temp.setAnioFiscal(0);
		temp.setTotalAjuste(null);
		temp.setListaEmpresas(new ArrayList<EmpresaXml>());
	}
}
