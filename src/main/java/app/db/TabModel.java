/*
 * One saved tab: row id, title, page URL and thumbnail bytes.
 */
package app.db;

import java.io.Serializable;

public class TabModel implements Serializable {
    public int id;
    public String title;
    public String url;
    public byte[] icon;

}
