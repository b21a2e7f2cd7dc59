/*
 * Empty marker type that click and delete handlers cast to Main_Activity.
 */
package app.db;

public interface TabActionListener {
}
