/*
 * Shows a stored form read-only. createPartControl takes the id from the OpreFormularioInput,
 * looks the form up in the shared OpreFormularioService, and then builds two caption and value
 * label pairs for the informant and the fiscal year. Below them it builds a two-column tree of
 * companies, their operations and each operation's fields. init must have set the input before
 * createPartControl runs, because the lookup casts getEditorInput(). The tree is built once and
 * never refreshed; isDirty is always false and both save methods do nothing, so nothing is written
 * back.
 */
package ec.gov.sri.dimm.opre.v01.editors;

import ec.gov.sri.anexo.opre.v02.EmpresaType;
import ec.gov.sri.anexo.opre.v02.OperacionType;
import ec.gov.sri.dimm.opre.v01.modeloxml.OpreXmlFormulario;
import ec.gov.sri.dimm.opre.v01.servicios.OpreFormularioService;
import ec.gov.sri.dimm.principal.factory.BeanFactory;

import java.math.BigDecimal;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.part.EditorPart;

/**
 * Muestra, sólo para lectura, un formulario guardado: informante, año y sus empresas con sus
 * operaciones.
 */
public class OpreFormularioEditor extends EditorPart {

	public static final String ID = "ec.gov.sri.dimm.opre.v01.editors.OpreFormularioEditor";

	private Tree tree;

	@Override
	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInput(input);
		setPartName(input.getName());
	}

	@Override
	public void createPartControl(Composite parent) {
		// BeanFactory returns the same OpreFormularioService instance on every call, so the form
		// read here is the very object the import stored, not a copy.
		OpreFormularioService servicioForm = (OpreFormularioService) BeanFactory.getBean("servicioFormularioOpre");
		OpreXmlFormulario formulario = servicioForm.find(((OpreFormularioInput) getEditorInput()).getIdFormulario());

		Composite container = new Composite(parent, SWT.NONE);
		// Two columns put each caption label beside its value label; the labels fill the grid row
		// by row in creation order.
		container.setLayout(new GridLayout(2, false));
		new Label(container, SWT.NONE).setText("Informante:");
		new Label(container, SWT.NONE).setText(texto(formulario.getInformante()));
		new Label(container, SWT.NONE).setText("Año fiscal:");
		new Label(container, SWT.NONE).setText(String.valueOf(formulario.getAnioFiscal()));

		// Cada empresa es una fila con sus datos y sus operaciones debajo; cada operación tiene
		// debajo una fila por campo.
		tree = new Tree(container, SWT.BORDER | SWT.FULL_SELECTION);
		// A horizontal span of 2 makes the tree take the full width of the two-column grid, and
		// the grab flags let it grow with the editor.
		tree.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		tree.setHeaderVisible(true);
		tree.setLinesVisible(true);
		TreeColumn colCampo = new TreeColumn(tree, SWT.NONE);
		colCampo.setText("Empresa / Operación / Campo");
		colCampo.setWidth(320);
		TreeColumn colValor = new TreeColumn(tree, SWT.NONE);
		colValor.setText("Valor");
		colValor.setWidth(320);

		for (EmpresaType empresa : formulario.getEmpresasRelacionadas().getEmpresa()) {
			// Top-level row: the company's denomination in the first column and its tax
			// identification in the value column; its other fields and its operations become child
			// rows.
			TreeItem itemEmpresa = fila(null, empresa.getDenominacion(), empresa.getIdentificacionTributaria());
			fila(itemEmpresa, "Tipo de sujeto", empresa.getTipoSujeto());
			fila(itemEmpresa, "Código de país", empresa.getCodigoPais());
			fila(itemEmpresa, "Dirección", empresa.getDireccion());
			fila(itemEmpresa, "Supuestos", empresa.getSupuestos());
			// Restarts at 1 for each company, so every company's operations read "Operación 1",
			// "Operación 2" and so on.
			int numero = 1;
			for (OperacionType operacion : empresa.getOperaciones().getOperacion()) {
				// The postfix increment labels the row with the current number before moving on to
				// the next.
				TreeItem itemOperacion = fila(itemEmpresa, "Operación " + numero++, null);
				fila(itemOperacion, "Tipo de operación", operacion.getTipoOperacion());
				fila(itemOperacion, "Código de tipo de operación", operacion.getCodTipoOperacion());
				fila(itemOperacion, "Valor", operacion.getValor());
				fila(itemOperacion, "Número de operaciones", operacion.getNumOperac());
				fila(itemOperacion, "Utiliza método", operacion.getUtilizaMetodo());
				fila(itemOperacion, "Método de plena competencia", operacion.getMetPlenaComp());
				fila(itemOperacion, "Cumple plena competencia", operacion.getCumplePlenaComp());
				fila(itemOperacion, "Ajuste por precios de transferencia", operacion.getAjustePtf());
				fila(itemOperacion, "Margen obtenido", operacion.getMargenObt());
				fila(itemOperacion, "Porcentaje del margen", operacion.getPorcentMargen());
			}
			// Only company rows are expanded; operation rows stay collapsed until the user opens
			// them.
			itemEmpresa.setExpanded(true);
		}
	}

	/**
	 * Agrega una fila al árbol, o debajo de padre si no es null
	 */
	private TreeItem fila(TreeItem padre, String campo, Object valor) {
		// A null padre makes a root row of the tree, so fila can only be called once tree has been
		// assigned in createPartControl; both column texts are set in one call.
		TreeItem item = padre == null ? new TreeItem(tree, SWT.NONE) : new TreeItem(padre, SWT.NONE);
		item.setText(new String[] { texto(campo), texto(valor) });
		return item;
	}

	/**
	 * Null becomes an empty cell. A BigDecimal goes through toPlainString, so a value such as 9E+6
	 * shows as 9000000 and never in exponent form; any other value uses its toString.
	 */
	private static String texto(Object valor) {
		if (valor == null) {
			return "";
		}
		return valor instanceof BigDecimal ? ((BigDecimal) valor).toPlainString() : valor.toString();
	}

	@Override
	public void setFocus() {
		// Relies on createPartControl having already created tree.
		tree.setFocus();
	}

	@Override
	public boolean isDirty() {
		// Always false: the editor never changes the form, so the workbench never offers to save
		// it.
		return false;
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
	}

	@Override
	public void doSaveAs() {
	}
}
