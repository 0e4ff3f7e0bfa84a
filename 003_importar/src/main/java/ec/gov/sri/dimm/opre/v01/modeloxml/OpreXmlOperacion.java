package ec.gov.sri.dimm.opre.v01.modeloxml;

import ec.gov.sri.anexo.opre.v02.OperacionType;

/**
 * Operación de una empresa relacionada de un formulario guardado en el cliente.
 */
public class OpreXmlOperacion extends OperacionType {
}
