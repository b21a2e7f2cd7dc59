/*
 * One bookmark row as read from the database, holding the page title and link.
 */
package app.bookmark;

public class BookmarkEntry {
  public String title;
  public String link;
}
