/*
 * Plain holder for one history row's title and link.
 */
package app.history;

public class HistoryItem {
    public String title;
    public String link;
}
