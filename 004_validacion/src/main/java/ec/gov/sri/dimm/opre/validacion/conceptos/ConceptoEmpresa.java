/*
 * Checks a parsed company for six required text fields. It adds one ERROR critica for each field
 * that is null or only whitespace, so a single company can produce up to six.
 */
package ec.gov.sri.dimm.opre.validacion.conceptos;

import ec.gov.sri.analisis.CriticaUtil;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.dimm.opre.validacion.modeloXml.EmpresaXml;

/**
 * Reporta como ERROR cada campo requerido de la empresa que llega vacío.
 */
public class ConceptoEmpresa extends Concepto {

	public ConceptoEmpresa(CriticasConceptoHandler handler, VariablesGlobales variables) {
		super(handler, variables);
	}

	@Override
	public void validar(Object bean) {
		EmpresaXml empresa = (EmpresaXml) bean;
		requerido(empresa, "Denominación", empresa.getDenominacion());
		requerido(empresa, "Tipo de sujeto", empresa.getTipoSujeto());
		requerido(empresa, "Código de país", empresa.getCodigoPais());
		requerido(empresa, "Dirección", empresa.getDireccion());
		requerido(empresa, "Identificación tributaria", empresa.getIdentificacionTributaria());
		requerido(empresa, "Supuestos", empresa.getSupuestos());
	}

	private void requerido(EmpresaXml empresa, String campo, String valor) {
		// Trimming makes a value of only spaces count as missing.
		if (valor == null || valor.trim().length() == 0) {
			// The message names the company by its denomination; when that field is the missing
			// one, the text shows null or a blank in its place.
			handler.addCritica(CriticaUtil.crearCriticaError("\r\nEl campo '" + campo + "' de la empresa " + empresa.getDenominacion() + " es requerido."));
		}
	}
}
