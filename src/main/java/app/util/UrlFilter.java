/*
 * Decides whether a URL may be used by searching it for each blocked substring; the first hit
 * returns false, and an empty list allows every URL.
 */
package app.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UrlFilter implements Serializable{
    public List<String> blockedKeywords = new ArrayList<String>();

    public UrlFilter(){
    }

    public boolean isAllowed(String url){
        boolean result = true;
        for (String keyword : this.blockedKeywords) {
            if (url.contains(keyword)) {
                result = false;
                break;
            }
        }
        return result;
    }
}
