package ec.gov.sri.dimm.opre.validacion.servicios;

import ec.gov.sri.anexo.Anexo;
import ec.gov.sri.anexo.servicio.core.persistencia.ValidacionDuplicadosCallback;
import ec.gov.sri.anexo.servicio.core.validacion.VariablesGlobales;
import ec.gov.sri.dimm.opre.validacion.digester.ParserAnexoOpre;
import ec.gov.sri.dimm.opre.validacion.digester.ParserValidacionOpre;
import ec.gov.sri.dimm.opre.validacion.modeloXml.EmpresaXml;
import ec.gov.sri.validacion.Critica;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Valida las reglas del anexo en un archivo que el esquema ya aceptó.
 */
public class OpreServicioValidacion {

	public Collection<Critica> validarArchivo(String path) throws Exception {
		Anexo anexo;
		try (InputStream xml = new FileInputStream(path)) {
			anexo = new ParserAnexoOpre().extraerAnexo(xml);
		}
		// Una empresa es duplicada si ya se vio otra con la misma denominación, código de país e
		// identificación tributaria en el archivo.
		final Set<Object> vistas = new HashSet<Object>();
		ValidacionDuplicadosCallback duplicados = new ValidacionDuplicadosCallback() {
			public boolean validate(Object[] parametros) {
				EmpresaXml empresa = (EmpresaXml) parametros[0];
				return !vistas.add(Arrays.asList(empresa.getDenominacion(), empresa.getCodigoPais(), empresa.getIdentificacionTributaria()));
			}
		};
		try (InputStream xml = new FileInputStream(path)) {
			return new ParserValidacionOpre(new VariablesGlobales()).parse(duplicados, xml, anexo.getAnioFiscal()).getCriticas();
		}
	}
}
