/*
 * Registry JAXB uses to create the package's types. createOpre is the only factory here that gives
 * an OpreType its root element name.
 */
package ec.gov.sri.anexo.opre.v02;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
    
    private final static QName _Opre_QNAME = new QName("", "opre");
    
    public ObjectFactory() {
    }
    
    public OperacionType createOperacionType() {
        return new OperacionType();
    }
    
    public EmpresasRelacionadasType createEmpresasRelacionadasType() {
        return new EmpresasRelacionadasType();
    }
    
    public OpreType createOpreType() {
        return new OpreType();
    }
    
    public EmpresaType createEmpresaType() {
        return new EmpresaType();
    }
    
    public OperacionesType createOperacionesType() {
        return new OperacionesType();
    }
    
    @XmlElementDecl(namespace = "", name = "opre")
    public JAXBElement<OpreType> createOpre(OpreType value) {
        return new JAXBElement<OpreType>(_Opre_QNAME, OpreType.class, null, value);
    }
    
}
