/*
 * Declares a class with no members, holding no data or behavior.
 */
package app.model;

public class StubModel {
}
