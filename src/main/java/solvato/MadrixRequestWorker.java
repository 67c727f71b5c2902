package solvato;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

/**
* SwingWorker that sends a text command to the Madrix remote command URL
* and returns the response text.
*/
final class MadrixRequestWorker extends SwingWorker
{
    private String command; // cached copy of text command 
    private MadrixClient client;

    MadrixRequestWorker(MadrixClient client, final String command)
    {
        this.client = client;
        this.command = command;
    }

    protected final Object doInBackground() throws Exception
    {
      String r = "";
      BufferedReader rd = null;
      HttpURLConnection conn = null;
      InputStream is = null;
      
      URL u = null;

      // open the URL and get an input stream
      String urlStr = client.baseUrl + URLEncoder.encode(this.command);
      try {
         u = new URL( urlStr );
      } catch (MalformedURLException e) {
         client.log.log(Level.INFO, "", e);
         throw e;
      }
      
      try {
         conn = (HttpURLConnection)u.openConnection();
      } catch (IOException e) {
         client.log.log(Level.INFO, "", e);
         throw e;
      }
      try {
         if (conn != null) {
            // read the response
        	conn.connect();
            is = conn.getInputStream();
            if (is != null) {
               rd = new BufferedReader(new InputStreamReader(is));
               String line = null;
               while ((line = rd.readLine()) != null) {
                  r += line;
               }
               rd.close();
               is.close();
            }
            conn.disconnect();
         }
      } catch (IOException e) {
         client.log.log(Level.INFO, "", e);
         throw e;
      }      
   
      // notify listeners that the request is done
      firePropertyChange("task_done", false, true);
      
      return r;
    }
}
