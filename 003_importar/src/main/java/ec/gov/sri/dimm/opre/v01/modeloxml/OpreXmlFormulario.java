package ec.gov.sri.dimm.opre.v01.modeloxml;

import ec.gov.sri.anexo.opre.v02.OpreType;

/**
 * Formulario del anexo guardado en el cliente. Agrega al tipo del anexo el nombre que se muestra
 * como título del editor; ese nombre no se escribe en el XML.
 */
public class OpreXmlFormulario extends OpreType {

	private String nombre;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
