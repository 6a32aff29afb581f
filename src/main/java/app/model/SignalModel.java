/*
 * An empty class: no fields, no methods, no explicit constructor.
 */
package app.model;

public class SignalModel {
}
