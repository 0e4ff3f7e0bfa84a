/*
 * Builds or checks an annex of operations with related parties through an Eclipse wizard, then
 * opens the accepted form in its editor. The selection page picks the route: the XML route goes
 * straight to the file page and validates that file, while the text route also passes the RUC page
 * and the year page. On the text route a new form is stored, filled from tab-separated E and O
 * lines, written out as a temporary XML file and removed, and that XML then goes through the same
 * validation as the XML route. The fields path and idform carry the file to validate and the form
 * to open between these steps, so each must be set before the step that reads it.
 */
package ec.gov.sri.dimm.opre.v01.wizards.importar;

import au.com.bytecode.opencsv.CSVReader;

import ec.gov.sri.anexo.opre.v02.SeleccionType;
import ec.gov.sri.anexo.servicio.core.utils.CriticasUtils;
import ec.gov.sri.dimm.comun.utils.DimmComunUtils;
import ec.gov.sri.dimm.core.DimmCoreUtils;
import ec.gov.sri.dimm.opre.v01.editors.OpreFormularioEditor;
import ec.gov.sri.dimm.opre.v01.editors.OpreFormularioInput;
import ec.gov.sri.dimm.opre.v01.modeloxml.OpreXmlEmpresa;
import ec.gov.sri.dimm.opre.v01.modeloxml.OpreXmlFormulario;
import ec.gov.sri.dimm.opre.v01.modeloxml.OpreXmlOperacion;
import ec.gov.sri.dimm.opre.v01.servicios.OpreEmpresaService;
import ec.gov.sri.dimm.opre.v01.servicios.OpreFormularioService;
import ec.gov.sri.dimm.opre.v01.servicios.OpreOperacionService;
import ec.gov.sri.dimm.opre.v01.servicios.OpreServicioGenerarXML;
import ec.gov.sri.dimm.opre.v01.servicios.OpreServicioPersistencia;
import ec.gov.sri.dimm.opre.validacion.Periodo;
import ec.gov.sri.dimm.opre.validacion.servicios.OpreServicioValidacion;
import ec.gov.sri.dimm.opre.validacion.servicios.utils.ValidacionSchema;
import ec.gov.sri.dimm.principal.factory.BeanFactory;
import ec.gov.sri.validacion.Analisis;
import ec.gov.sri.validacion.Critica;

import java.io.FileInputStream;
import java.io.FileReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Esta clase implementa el Wizard para el anexo de operaciones con partes relacionadas
 */
public class OpreImportWizard extends Wizard implements INewWizard {
	
	/**
	 * Threshold for the operation total in validarMontoMaximoPorPeriodo; it is used only when
	 * Periodo.esMayorIgual2018 accepts the fiscal year.
	 */
	private final static BigDecimal VALOR_MAXIMO = new BigDecimal("15000000");

	/**
	 * Paginas del wizard
	 * pageSelect:Seleccion del tipo de archivo
	 * page1:Presenta las opciones de seleccion 
	 * page2:Captura al año a declarar
	 * page0:Se encarga de recibir el archivo de importación	 
	 */
    private OpreImportarWizardPageSelect pageSelect;
	private OpreImportWizardPage00 page0;	
	private OpreImportarWizardPage01 page1;
	private OpreImportarWizardPage02 page2;
	
	/**
	 * Services are fetched by bean name when the wizard is built; each cast expects the bean
	 * registered under that name to have the declared type.
	 */
	private OpreFormularioService servicioForm = (OpreFormularioService)BeanFactory.getBean("servicioFormularioOpre");
	private OpreServicioGenerarXML servicioGen = (OpreServicioGenerarXML)BeanFactory.getBean("opreServicioGenerarXML");
	private OpreServicioValidacion servicioValidacion = (OpreServicioValidacion)BeanFactory.getBean("opreServicioValidacion");
	private OpreServicioPersistencia servicioPersistencia = (OpreServicioPersistencia)BeanFactory.getBean("opreServicioPersistencia");
		
	/**
	 * Result of the last schema validation done by validarXml.
	 */
	private Analisis analisis;
	/**
	 * File that validarXml reads: first the file picked on page0, then the temporary XML that
	 * crearArchivo writes on the text route.
	 */
	private String path ="";
	/**
	 * Form id: first the form that nuevoFormulario stores, then the id that the persistence
	 * service reports after validation; performFinish opens the form with this id.
	 */
	private int idform= 0;
	
	public OpreImportWizard() {
		super();
		setNeedsProgressMonitor(true);
		setWindowTitle("Validación anexos operaciones con partes relacionadas del exterior");
	}
	
	/**
	 * Add pages
	 */
	@Override
	public void addPages() {
		
		// The order of addPage is the default sequence used by super.getNextPage; page0 is added
		// last, so nothing follows it.
		pageSelect = new OpreImportarWizardPageSelect();
		addPage(pageSelect);
		page1 = new OpreImportarWizardPage01();
		addPage(page1);
		page2 = new OpreImportarWizardPage02();
		addPage(page2);
		page0 = new OpreImportWizardPage00();		
		addPage(page0);	
	}	
		
	/**
	 * Permite realizar la validacion del anexo y tambien la impartacion
	 */	
	public boolean performFinish() {
		// Starts true and is replaced by the result of either route.
		boolean presentar = Boolean.TRUE;		
		// With no file chosen, an error box is shown and false keeps the wizard open.
		if (page0.getFilePath() != null) {
			path = page0.getFilePath();
			if (pageSelect.getTipo() == OpreImportarWizardPageSelect.ARCHIVO) {
				try {
					presentar = validarXml();
				} catch (Throwable e) {
					DimmCoreUtils.desplegarError(e.getMessage(), e);
					return Boolean.FALSE;
				}
			} else {
				presentar = nuevoFormulario();
			}
			if (presentar) {
				IWorkbench workbench = PlatformUI.getWorkbench();
				IWorkbenchWindow window = workbench.getWorkbenchWindows()[0];				
				IWorkbenchPage page = window.getActivePage();
				// By now idform holds the id set by persistirAnexo, so the editor opens the stored
				// annex.
				OpreXmlFormulario xmlFormulario = servicioForm.find(this.idform);
				try {
					OpreFormularioInput input = new OpreFormularioInput(
							this.idform,xmlFormulario.getAnioFiscal(),xmlFormulario.getNombre());
					page.openEditor(input, OpreFormularioEditor.ID);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return Boolean.TRUE;
			}
			// When validation fails, the dialogs have already been shown and the wizard closes
			// without opening an editor.
			return Boolean.TRUE;
		} else {
			MessageBox messageBox = new MessageBox(this.getShell(),SWT.ICON_ERROR | SWT.YES);
			messageBox.setMessage("No seleccionó ningún archivo");
			messageBox.open();			
		}		
		return Boolean.FALSE;		
	}

	@Override
	public IWizardPage getNextPage(IWizardPage page) {
		// Routes: XML goes pageSelect then page0; text goes pageSelect, page1, page2, page0.
		if (page == pageSelect) {
			return pageSelect.getTipo() == OpreImportarWizardPageSelect.ARCHIVO?page0:page1;		
		}else 
			if (page == page1 && pageSelect.getTipo() == OpreImportarWizardPageSelect.TEXTO){
				return page2;			
			}else 
				if (page == page2 && pageSelect.getTipo() == OpreImportarWizardPageSelect.TEXTO){
					return page0;
			}
		return super.getNextPage(page);
	}	
	
	@Override
	public boolean canFinish() {
		// Finish is enabled on page0 even before a file is chosen; performFinish checks for a
		// missing path.
		return getContainer().getCurrentPage() == this.page0?Boolean.TRUE:super.canFinish();
	}
	
	/**
	 * The workbench selection is not used.
	 */
	@Override
	public void init(IWorkbench workbench, IStructuredSelection selection) {}  
	
	/**
	 * Crea un formulario nuevo y carga en el los datos del archivo de texto
	 * @return resultado de la carga del archivo
 	 */
	private boolean nuevoFormulario(){
		OpreXmlFormulario formulario = new OpreXmlFormulario();
		// page2 becomes complete only after a year is picked, so on the text route the combo holds
		// a year number.
		formulario.setAnioFiscal(Integer.parseInt(page2.cmbAnio.getText()));  
		formulario.setInformante(page1.getRuc());
		// store returns the new form's id; cargarArchivo links companies to it, and deletes it if
		// any error occurs.
		this.idform = servicioForm.store(formulario);		
		return cargarArchivo(formulario.getAnioFiscal());		
	}
	
	/**
	 * Carga las empresas y operaciones del archivo de texto delimitado por tabuladores
	 * @param anioFiscal año fiscal del formulario
	 * @return true si el archivo generado es valido
	*/
	private boolean cargarArchivo(int anioFiscal){
		
		// Any message in this list causes the form to be deleted and the list to be shown instead
		// of the XML being built.
		List<String> errores = new ArrayList<String>();
		
		//inicializa los servicios de empresa y operacion
		OpreEmpresaService servicioEmpresa = (OpreEmpresaService) BeanFactory.getBean("opreServicioEmpresa");
		OpreOperacionService servicioOperacion = (OpreOperacionService) BeanFactory.getBean("opreServicioOperacion");
		
		// Id of the most recent company (E line); each later O line is stored under it, and an O
		// line before any E line gets 0.
		int idEmp = 0;
		 // Line number used in the messages; it grows only when a line is accepted.
		 int cont = 1;
		 // Count of fields read on the current line; a message quotes nextLine[columna] and
		 // reports columna + 1 as the column.
		 int columna = 1;
		 BigDecimal sumatoriaValores = new BigDecimal("0.00");
		 // Holds the outcome of the last O line only; it stays false if the file has no O line.
		 boolean camposCompletos = false;
					
		String path = this.page0.getFilePath();					
		// Tab is the separator; a failure outside the inner handlers, such as reading the file,
		// adds one general message.
		try (CSVReader reader = new CSVReader(new FileReader(path),'\t')) {
			OpreXmlEmpresa empresa = new OpreXmlEmpresa();
			OpreXmlOperacion operacion = new OpreXmlOperacion();	
			String[] nextLine;
			// Each break stops at the first rejected line, so at most one line error is reported.
			while ((nextLine = reader.readNext()) != null) {
				
				columna = 1;  
				// Fresh objects per line keep values from the previous line from carrying over.
				empresa = new OpreXmlEmpresa();
				operacion = new OpreXmlOperacion();
				
				// identifica la linea en la primera columna de una empresa				
				if("E".equalsIgnoreCase(nextLine[0].trim())){
					
					try {
						// An E line needs seven columns: E, name, subject type, country code,
						// address (kept untrimmed), tax id and assumptions; a missing column
						// throws and is caught below.
						empresa.setDenominacion(nextLine[1].trim());
						columna++;
						empresa.setTipoSujeto(nextLine[2].trim());
						columna++;
						empresa.setCodigoPais(nextLine[3].trim());
						columna++;
						empresa.setDireccion(nextLine[4]);
						columna++;
						empresa.setIdentificacionTributaria(nextLine[5].trim());
						columna++;
						empresa.setSupuestos(nextLine[6].trim());	
						cont++;
						
					} catch (Exception e) {
						// Example: if column 3 is missing after two fields were read, columna is
						// 3, so nextLine[3] is quoted and column 4 is reported.
						errores.add("La línea " + cont + " tiene un error en el valor: " + "'" + nextLine[columna] + "'"  + " columna: " + (columna + 1));
						break;
					}
					idEmp = servicioEmpresa.store(empresa, this.idform);
					
				}
				else{
					// identifica la linea en la primera columna de una operacion
					if ("O".equalsIgnoreCase(nextLine[0].trim())){
												
						try {
							
							// An O line holds operation type, code, value, count and the S/N
							// method flag; with S it also holds method, S/N compliance, margin,
							// percentage, and an adjustment when compliance is N.
							operacion.setTipoOperacion(nextLine[1].trim());
							columna++;							
							operacion.setCodTipoOperacion(nextLine[2].trim());	
							columna++;						
							// The value must be above zero: "0" or "-5" is rejected with a
							// message, and text that is not a number throws and is caught below.
							if (new BigDecimal(nextLine[3].trim()).compareTo(BigDecimal.ZERO) > 0) {
								BigDecimal valor = new BigDecimal(nextLine[3].trim());
								operacion.setValor(valor);
								sumatoriaValores = sumatoriaValores.add(valor);
								columna++;
							}else{
								errores.add("La línea " + cont + " tiene un error en el valor: " + "'" + nextLine[columna] + "'"  + " columna: " + (columna + 1) + " se esperaba un valor mayor a cero");	
								break;
							}			
							// The count must be a whole number above zero; a non-integer throws
							// and is caught below.
							if (new Integer(nextLine[4].trim()) > 0) {						
								operacion.setNumOperac(new Integer(nextLine[4].trim()));
								columna++;
							}else{
								errores.add("La línea " + cont + " tiene un error en el valor: " + "'" + nextLine[columna] + "'"  + " columna: " + (columna + 1) + " se esperaba un valor mayor a cero");
								break;
							}		
							if("S".equalsIgnoreCase(nextLine[5].trim())){
								operacion.setUtilizaMetodo(SeleccionType.S);
								columna++;
								operacion.setMetPlenaComp(nextLine[6].trim());
								columna++;
								if("S".equalsIgnoreCase(nextLine[7].trim()))
									operacion.setCumplePlenaComp(SeleccionType.S);
								else
									if ("N".equalsIgnoreCase(nextLine[7].trim()))
										operacion.setCumplePlenaComp(SeleccionType.N);
									else{
										errores.add("La línea " + cont + " tiene un error en el valor: "+ "'" + nextLine[columna] + "'"  +" columna: " + (columna + 1) + " se esperaba S / N");
										break;
									}
								columna++;
								operacion.setMargenObt(nextLine[8].trim());
								columna++;
								operacion.setPorcentMargen(new BigDecimal(nextLine[9].trim()));
								columna++;
								// The adjustment column is read only when compliance is N, so an S
								// line may stop at column 9.
								if ("N".equalsIgnoreCase(operacion.getCumplePlenaComp().toString()))
									operacion.setAjustePtf(new BigDecimal(nextLine[10].trim()));
			
								camposCompletos = true;
								
							}else{
							    if ("N".equalsIgnoreCase(nextLine[5].trim())){
							    	operacion.setUtilizaMetodo(SeleccionType.N);
							    	// With N, columns past 5 are ignored.
							    	camposCompletos = true;
							    } else{
									errores.add("La línea " + cont  + " tiene un error en el valor: "+ "'" + nextLine[columna] + "'"  + " columna: " + (columna + 1) + " se esperaba S / N");
									break;
								}								 
							}
							cont++;
							// The operation is stored under the company from the latest E line.
							servicioOperacion.store(operacion, idEmp);
							
						} catch (Exception e) {
							// If esMayorIgual2018 accepts the year, a bad or missing field does
							// not stop the load: the partial operation is stored and
							// camposCompletos becomes false. For other years the line is reported
							// and the load stops.
							if (Periodo.esMayorIgual2018(anioFiscal)){
								camposCompletos = false; 
								cont++;
								servicioOperacion.store(operacion, idEmp);
							}else{
								errores.add("La línea " + cont + " tiene un error en el valor: "+ "'" + nextLine[columna] + "'"  + " columna: " + (columna + 1));
								break;
							}
						}
						
					}else{
						// A first column other than E or O stops the load.
						errores.add("La línea " + cont  + " tiene un error en el valor: "+ "'" + nextLine[0] + "'"  + " columna: " + columna + " se esperaba E / O");
						break;
					}
				}	
			}
		}catch (Exception e) {
			errores.add("El archivo contiene errores");
			e.printStackTrace();
		}		
		
		// The total and completeness checks for the year run after the loop, using the total and
		// the last line's flag.
		validarMontoMaximoPorPeriodo(anioFiscal, errores, sumatoriaValores, camposCompletos);
			            
		if (errores.isEmpty()){
			return crearArchivo(this.idform);
		}else{
			// Nothing partial is kept when errors exist, and performFinish opens no editor.
			servicioForm.delete(this.idform);  // eliminar formulario creado
			DimmCoreUtils.desplegarError(errores);
			return Boolean.FALSE;
		}
	}
	
	/**
	 * Genera el archivo XML temporal del formulario y lo valida
	 * @param idFormulario identificador del formulario
	 * @return true si el archivo es valido
	*/
	private boolean crearArchivo(int idFormulario){		
		try{					
			// path now points at the temporary XML, which validarXml reads next.
			this.path = this.servicioGen.guardarTemporal(idFormulario);
			// The form is stored again when persistirAnexo runs in validarXml, which sets a new
			// idform.
			this.servicioForm.delete(idFormulario);  // eliminar formulario de la persistencia para que no haya duplicados 
			return validarXml(); 
		}catch(Exception e){
			e.printStackTrace();
			this.servicioForm.delete(idFormulario);
			DimmCoreUtils.desplegarError(e.getMessage(), e);
			 return Boolean.FALSE;
		}
	}
	
	/**
	 * Permite realizar la validacion del documento generado
	 * @return true si el documento es valido y fue persistido
	*/
	private boolean validarXml() {
		// Two stages: the schema check first, then the business rules from servicioValidacion; the
		// annex is stored only if both report nothing.
		Collection<Critica> criticas = new ArrayList<Critica>();
		try {			
			ValidacionSchema validacionSchema = new ValidacionSchema(); 
			FileInputStream fileSource = new FileInputStream(path);
			analisis = validacionSchema.validarXml(fileSource);			
			fileSource.close();
			
			if (analisis.isAceptado()) {
				criticas = this.servicioValidacion.validarArchivo(path);				
				if (criticas.isEmpty()) {
					this.servicioPersistencia.persistirAnexo(path);
					// Updates idform so that performFinish opens the stored annex.
					this.idform = this.servicioPersistencia.getIdFormulario();
					return Boolean.TRUE;
				}
				DimmComunUtils.desplegarCriticasDialog(criticas, Boolean.TRUE);
				return Boolean.FALSE;
			}
			// On a schema rejection, the criticisms are taken from the analysis and shown, and
			// false is returned.
			criticas= CriticasUtils.extraer100Primeras(analisis);
			DimmComunUtils.desplegarCriticasDialog(criticas, Boolean.TRUE);
			return Boolean.FALSE;
		} catch (Exception e) {			
			// Any exception during parsing or validation ends here with a generic parse message.
			MessageBox messageBox = new MessageBox(this.getShell(),SWT.ICON_ERROR | SWT.YES);
			messageBox.setMessage("Error al hacer el parser del archivo XML. Es posible que su generación sea incorrecta.");
			messageBox.open();
			return Boolean.FALSE;
		}
	}

	/**
	 * Adds year-dependent errors. Example: if esMayorIgual2018 accepts the year, the total is
	 * 1000000.00 (below 15000000) and camposCompletos is true, an error is added, while a total of
	 * 15000000 or more adds none. If esMenor2018 accepts the year and camposCompletos is false,
	 * the "missing fields" error is added.
	 */
	public void validarMontoMaximoPorPeriodo(int anioFiscal, List<String> errores, BigDecimal sumatoriaValores, boolean camposCompletos) {
		if (Periodo.esMayorIgual2018(anioFiscal)){
			 if ((sumatoriaValores.compareTo(VALOR_MAXIMO) < 0) && camposCompletos){ 
				 errores.add("Para el periodo " + anioFiscal + " con la sumatoria: " + sumatoriaValores.toString() + " existen campos no permitidos.");
			 }					
		}		   
		if (Periodo.esMenor2018(anioFiscal) && (!camposCompletos))
			errores.add("Para el periodo " + anioFiscal + " completar el archivo, faltan campos.");
	}
	
}
