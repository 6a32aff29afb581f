/*
 * Defines an empty class; its instances have no state to read.
 */
package app.model;

public class TagModel {
}
