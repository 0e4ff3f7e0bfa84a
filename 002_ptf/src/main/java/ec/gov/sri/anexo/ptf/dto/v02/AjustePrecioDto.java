package ec.gov.sri.anexo.ptf.dto.v02;

import java.math.BigDecimal;

/**
 * Ajuste de precios de transferencia acumulado de un método de plena competencia.
 */
public class AjustePrecioDto {

	private String nombre;
	private BigDecimal monto;
	private int codigo;

	public AjustePrecioDto(String nombre, BigDecimal monto, int codigo) {
		this.nombre = nombre;
		this.monto = monto;
		this.codigo = codigo;
	}

	public String getNombre() {
		return nombre;
	}

	public BigDecimal getMonto() {
		return monto;
	}

	public void setMonto(BigDecimal monto) {
		this.monto = monto;
	}

	public int getCodigo() {
		return codigo;
	}
}
