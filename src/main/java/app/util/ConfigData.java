/*
 * Serializable holder for a label, which starts null, and a list of string entries.
 */
package app.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ConfigData implements Serializable{
    public String label = null;
    public List<String> entries = new ArrayList<String>();

    public ConfigData(){
    }
}
