/*
 * Wraps the list of operation elements that belongs to one company.
 */
package ec.gov.sri.anexo.opre.v02;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "operacionesType", propOrder = {"operacion"})
public class OperacionesType {

    @XmlElement(required = true)
    protected List<OperacionType> operacion;

    // Creates the list on first access and returns it live; an empty list writes no operacion
    // elements.
    public List<OperacionType> getOperacion() {
        if (operacion == null) {
            operacion = new ArrayList<OperacionType>();
        }
        return this.operacion;
    }
}
