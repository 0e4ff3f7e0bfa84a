/*
 * Copies a parsed operation into an annex OperacionType and passes along every critica that
 * ValidadorOperacionesDelExterior returns for the operation's own fiscal year. S/N text fields
 * become SeleccionType, and the percentage becomes a BigDecimal.
 */
package ec.gov.sri.dimm.opre.validacion.conceptos;

import ec.gov.sri.anexo.opre.v02.OperacionType;
import ec.gov.sri.anexo.opre.v02.SeleccionType;
import ec.gov.sri.anexo.ptf.analisis.validadores.v02.ValidadorOperacionesDelExterior;
import ec.gov.sri.anexo.servicio.core.validacion.Concepto;
import ec.gov.sri.anexo.servicio.core.validacion.CriticasConceptoHandler;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.dimm.opre.validacion.modeloXml.OperacionXml;
import ec.gov.sri.validacion.Critica;

import java.math.BigDecimal;

/**
 * Aplica a cada operacion las reglas de ValidadorOperacionesDelExterior con el año de la operacion.
 */
public class ConceptoOperacion extends Concepto {

	/**
	 * One validator per concept, reused for every operation it checks.
	 */
	private final ValidadorOperacionesDelExterior validador = new ValidadorOperacionesDelExterior();

	public ConceptoOperacion(CriticasConceptoHandler handler, VariablesGlobales variables) {
		super(handler, variables);
	}

	@Override
	public void validar(Object bean) {
		OperacionXml item = (OperacionXml) bean;
		OperacionType operacion = new OperacionType();
		operacion.setTipoOperacion(item.getTipoOperacion());
		operacion.setCodTipoOperacion(item.getCodTipoOperacion());
		operacion.setValor(item.getValor());
		operacion.setNumOperac(item.getNumOperac());
		operacion.setUtilizaMetodo(seleccion(item.getUtilizaMetodo()));
		operacion.setMetPlenaComp(item.getMetPlenaComp());
		operacion.setCumplePlenaComp(seleccion(item.getCumplePlenaComp()));
		operacion.setAjustePtf(item.getAjustePtf());
		operacion.setMargenObt(item.getMargenObt());
		// An absent percentage stays null instead of being turned into a number.
		operacion.setPorcentMargen(item.getPorcentMargen() == null ? null : BigDecimal.valueOf(item.getPorcentMargen()));
		// The criticas are handed to the handler in the order the validator returns them.
		for (Critica critica : validador.validar(item.getAnioFiscal(), operacion, null)) {
			handler.addCritica(critica);
		}
	}

	/**
	 * S or N as the model's SeleccionType; an absent or empty value stays null.
	 */
	private static SeleccionType seleccion(String valor) {
		// Trimmed, so " S " maps to S; null or blank gives null without calling fromValue.
		return valor == null || valor.trim().length() == 0 ? null : SeleccionType.fromValue(valor.trim());
	}
}
