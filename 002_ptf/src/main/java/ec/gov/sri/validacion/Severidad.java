/*
 * Severity levels of critiques; ERROR is the only level defined.
 */
package ec.gov.sri.validacion;

public enum Severidad {
	ERROR
}
