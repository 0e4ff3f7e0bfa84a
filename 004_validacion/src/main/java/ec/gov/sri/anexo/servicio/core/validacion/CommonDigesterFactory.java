package ec.gov.sri.anexo.servicio.core.validacion;

import org.apache.commons.digester.AbstractObjectCreationFactory;
import org.xml.sax.Attributes;

/**
 * Fábrica que entrega siempre el mismo item, vaciado por reset() y unido a la raíz de la pila.
 */
public abstract class CommonDigesterFactory extends AbstractObjectCreationFactory {

	protected DigesterBeanSupport item;

	protected abstract void reset();

	@Override
	public Object createObject(Attributes attributes) {
		reset();
		item.setRoot((ValidationSupport) getDigester().getRoot());
		return item;
	}
}
