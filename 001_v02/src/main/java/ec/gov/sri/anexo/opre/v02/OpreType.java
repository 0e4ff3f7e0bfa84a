/*
 * Root content of the report: the reporting party, the fiscal year and the related companies,
 * written in that order. The class declares no root element, so it is written as a document only
 * after ObjectFactory.createOpre wraps it.
 */
package ec.gov.sri.anexo.opre.v02;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "opreType", propOrder = {"informante","anioFiscal","empresasRelacionadas"})
public class OpreType {
    
    @XmlElement(required = true)
    protected String informante;
    // Primitive, so an unset year is written as 0 and never omitted.
    protected int anioFiscal;
    @XmlElement(required = true)
    protected EmpresasRelacionadasType empresasRelacionadas;

    public String getInformante() {
        return informante;
    }
    public void setInformante(String value) {
        this.informante = value;
    }
    
    public int getAnioFiscal() {
        return anioFiscal;
    }
    public void setAnioFiscal(int value) {
        this.anioFiscal = value;
    }
    
    // Unlike the list getters, this one is not created on demand and returns null until it is set.
    public EmpresasRelacionadasType getEmpresasRelacionadas() {
        return empresasRelacionadas;
    }
    public void setEmpresasRelacionadas(EmpresasRelacionadasType value) {
        this.empresasRelacionadas = value;
    }
    
}
