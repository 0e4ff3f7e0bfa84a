package ec.gov.sri.anexo.ptf.entity;

public class CodigoTipoOperacion {

	private final int codigo;
	private final String nombre;

	public CodigoTipoOperacion(int codigo, String nombre) {
		this.codigo = codigo;
		this.nombre = nombre;
	}

	public int getCodigo() {
		return codigo;
	}

	public String getNombre() {
		return nombre;
	}
}
