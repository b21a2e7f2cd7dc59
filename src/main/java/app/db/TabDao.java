/*
 * Tab row operations: update, delete, count and clear all.
 */
package app.db;

public interface TabDao {
    void renameTab(TabModel tab);

    void deleteTab(TabModel tab);

    int getCount();

    void clearAll();
}
