/*
 * Maps one reported operation to XML. Three required elements give the operation type, its code
 * and its amount, followed by optional elements on method, compliance, adjustment and margin, all
 * written in propOrder order. Amounts are BigDecimal so decimal values keep their exact digits.
 */
package ec.gov.sri.anexo.opre.v02;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "operacionType", 
    propOrder = {"tipoOperacion","codTipoOperacion","valor",
        "numOperac","utilizaMetodo","metPlenaComp","cumplePlenaComp",
        "ajustePtf","margenObt","porcentMargen"})
public class OperacionType {

    @XmlElement(required = true)
    protected String tipoOperacion;
    @XmlElement(required = true)
    protected String codTipoOperacion;
    @XmlElement(required = true)
    protected BigDecimal valor;
    // As a primitive, numOperac can't be null, so it is always written; an operation whose count
    // was never set is written with 0.
    protected int numOperac;
    // These six fields carry no @XmlElement but are still mapped through field access. Each is
    // optional and is left out of the output while null. utilizaMetodo and cumplePlenaComp accept
    // only S or N through SeleccionType.
    protected SeleccionType utilizaMetodo;
    protected String metPlenaComp;
    protected SeleccionType cumplePlenaComp;
    protected BigDecimal ajustePtf;
    protected String margenObt;
    protected BigDecimal porcentMargen;
    
    
    public String getTipoOperacion() {
        return tipoOperacion;
    }
    public void setTipoOperacion(String value) {
        this.tipoOperacion = value;
    }
    
    public String getCodTipoOperacion() {
        return codTipoOperacion;
    }
    public void setCodTipoOperacion(String value) {
        this.codTipoOperacion = value;
    }
    
    public BigDecimal getValor() {
        return valor;
    }
    public void setValor(BigDecimal value) {
        this.valor = value;
    }
    
    public int getNumOperac() {
        return numOperac;
    }
    // Passing 0 gives the same output as never calling this setter.
    public void setNumOperac(int value) {
        this.numOperac = value;
    }
    
    public SeleccionType getUtilizaMetodo() {
        return utilizaMetodo;
    }
    public void setUtilizaMetodo(SeleccionType value) {
        this.utilizaMetodo = value;
    }
    
    public String getMetPlenaComp() {
        return metPlenaComp;
    }
    public void setMetPlenaComp(String value) {
        this.metPlenaComp = value;
    }
    
    public SeleccionType getCumplePlenaComp() {
        return cumplePlenaComp;
    }
    public void setCumplePlenaComp(SeleccionType value) {
        this.cumplePlenaComp = value;
    }
    
    public BigDecimal getAjustePtf() {
        return ajustePtf;
    }
    public void setAjustePtf(BigDecimal value) {
        this.ajustePtf = value;
    }
    
    public String getMargenObt() {
        return margenObt;
    }
    public void setMargenObt(String value) {
        this.margenObt = value;
    }
    
    public BigDecimal getPorcentMargen() {
        return porcentMargen;
    }
    public void setPorcentMargen(BigDecimal value) {
        this.porcentMargen = value;
    }
    
}
