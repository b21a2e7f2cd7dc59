/*
 * Runs on its own thread to fill a shared UrlFilter's blocked keyword list. When the device is
 * online, it downloads a text file and uses each line as a keyword. Otherwise it installs two
 * fixed host names. The filter is the one passed in by the caller, and its whole list is replaced
 * rather than edited.
 */
package app.util;

import android.content.Context;

import app.net.NetworkChecker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class ConfigFetcher extends Thread{
    public final UrlFilter filter;
    public final Context context;

    public ConfigFetcher(UrlFilter filter, Context context) {
        this.filter = filter;
        this.context = context;
    }

    @Override
    public void run()
    {
        List<String> keywords = new ArrayList<String>();
        // When offline, the fixed pair is used without a network call.
        if (NetworkChecker.isOnline(context)){
            try{
                URL url = new URL("https://config-host.example/config/config.txt");
                URLConnection ucon = url.openConnection();
                if (ucon!=null){
                    InputStream is = ucon.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(is));
                    String line = "";
                    while ( (line = br.readLine()) != null) {
                        keywords.add(line);
                    }
                    br.close();
                    // An empty download leaves the filter's previous list in place rather than
                    // clearing it.
                    if (!keywords.isEmpty()) {
                        this.filter.blockedKeywords = keywords;
                    }
                }
            } catch (IOException e){
                // On a connect or read error, the stack trace is printed and the filter keeps
                // whatever list it had.
                e.printStackTrace();
            }
        } else {
            keywords.add("youtube.com");
            keywords.add("googlevideo.com");
            this.filter.blockedKeywords = keywords;
        }
    }
}
