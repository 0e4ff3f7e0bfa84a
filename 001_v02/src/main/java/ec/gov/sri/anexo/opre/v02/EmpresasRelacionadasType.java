/*
 * Holds the repeated empresa elements in a list that JAXB fills when unmarshalling and that
 * callers fill before marshalling.
 */
package ec.gov.sri.anexo.opre.v02;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "empresasRelacionadasType", propOrder = {"empresa"})
public class EmpresasRelacionadasType {
    
    @XmlElement(required = true)
    protected List<EmpresaType> empresa;
 
    // Creates the list on first call and returns it live, so callers add entries to it directly
    // because there is no setter.
    public List<EmpresaType> getEmpresa() {
        if (empresa == null) {
            empresa = new ArrayList<EmpresaType>();
        }
        return this.empresa;
    }
    
}
