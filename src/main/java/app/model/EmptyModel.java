/*
 * Declares a class with no members; instances hold no data at all.
 */
package app.model;

public class EmptyModel {
}
