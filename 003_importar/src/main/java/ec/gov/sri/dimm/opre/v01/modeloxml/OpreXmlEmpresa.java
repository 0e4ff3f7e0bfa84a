package ec.gov.sri.dimm.opre.v01.modeloxml;

import ec.gov.sri.anexo.opre.v02.EmpresaType;

/**
 * Empresa relacionada de un formulario guardado en el cliente.
 */
public class OpreXmlEmpresa extends EmpresaType {
}
