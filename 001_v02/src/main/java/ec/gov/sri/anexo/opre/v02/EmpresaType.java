/*
 * Maps one related-company entry of the report to XML through JAXB field access. Each protected
 * field becomes a child element, and elements are written in propOrder order, with the company's
 * operations nested as an OperacionesType. The getters and setters only read and assign the
 * fields, and no value is checked or converted here.
 */
package ec.gov.sri.anexo.opre.v02;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access JAXB reads and writes the fields directly and bypasses these accessors, so
 * logic added to a setter would not run during unmarshalling. Every new mapped field must also be
 * listed in propOrder, or JAXB rejects the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "empresaType", propOrder = {"denominacion","tipoSujeto","codigoPais","direccion","identificacionTributaria","supuestos","operaciones"})
public class EmpresaType {

    // required only shapes the occurrence rules of a generated schema; nothing in this class
    // prevents a null from being set.
    @XmlElement(required = true)
    protected String denominacion;
    @XmlElement(required = true)
    protected String tipoSujeto;
    @XmlElement(required = true)
    protected String codigoPais;
    @XmlElement(required = true)
    protected String direccion;
    @XmlElement(required = true)
    protected String identificacionTributaria;
    @XmlElement(required = true)
    protected String supuestos;
    @XmlElement(required = true)
    protected OperacionesType operaciones;

    
    public String getDenominacion() {
        return denominacion;
    }
    public void setDenominacion(String value) {
        this.denominacion = value;
    }
    
    public String getTipoSujeto() {
        return tipoSujeto;
    }
    public void setTipoSujeto(String value) {
        this.tipoSujeto = value;
    }

    
    public String getCodigoPais() {
        return codigoPais;
    }
    public void setCodigoPais(String value) {
        this.codigoPais = value;
    }

    
    public String getDireccion() {
        return direccion;
    }
    public void setDireccion(String value) {
        this.direccion = value;
    }

    
    public String getIdentificacionTributaria() {
        return identificacionTributaria;
    }
    public void setIdentificacionTributaria(String value) {
        this.identificacionTributaria = value;
    }

    
    public String getSupuestos() {
        return supuestos;
    }
    public void setSupuestos(String value) {
        this.supuestos = value;
    }

    
    public OperacionesType getOperaciones() {
        return operaciones;
    }
    public void setOperaciones(OperacionesType value) {
        this.operaciones = value;
    }
    
}
