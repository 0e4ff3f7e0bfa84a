/*
 * A two-valued choice written in XML as the constant names S or N.
 */
package ec.gov.sri.anexo.opre.v02;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "seleccionType")
@XmlEnum
public enum SeleccionType {

    S, N;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for any other text.
     */
    public static SeleccionType fromValue(String v) {
        return valueOf(v);
    }

}
