/*
 * Declares a class with no members, so it stores no data.
 */
package app.model;

public class PlainModel {
}
