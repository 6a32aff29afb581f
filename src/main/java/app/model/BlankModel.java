/*
 * An empty class body: no state, no behavior, no constructor beyond the default.
 */
package app.model;

public class BlankModel {
}
