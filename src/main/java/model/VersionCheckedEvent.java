/*
 * Posted by UpdateChecker after each successful update check.
 */
package model;

public class VersionCheckedEvent {
}
