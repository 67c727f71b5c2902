package solvato;

import java.util.Vector;

public class EventSource
{
    public java.util.Vector listeners;
    public Object source;
    
    public EventSource()
    {
    }
    
    /**
     * Runs the given registry query command and reads the REG_SZ value from its output.
     * @param path The command to run.
     * @return The value found in the output or null if the value could not be read
     */
    public static String queryRegistry(String path)
    {
        try
        {
            // Query
            Process process = Runtime.getRuntime().exec(path);
            
            // Read the process output
            StreamReader reader = new StreamReader(process.getInputStream());
            reader.start();
            
            // Wait for the process to finish and the thread to die.
            process.waitFor();
            reader.join();
            
            // Parse output
            String output = reader.getOutput();
            int key_index = output.indexOf("REG_SZ");
            
            if(key_index == -1)
                return null;
                        
            // We have the key
            return output.substring(key_index + "REG_SZ".length()).trim();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        
        // Something went wrong
        return null;
    }
    
    /**
     * Creates a new Event Source for the given object
     * @param source The source object
     */
    public EventSource(Object source)
    {
        this.source = source;
    }
    
    synchronized public void addListener(Listener listener)
    {
        if(this.listeners == null)
            this.listeners = new Vector();
        else if(this.listeners.contains(listener))
            return;
        
        this.listeners.addElement(listener);
    }
    
    public void fireChanged()
    {
        new EventNotifier(this.source);
        Listener listener;

        // No listener registered yet
        if(this.listeners == null)
            return;

        for(int i = 0; i < this.listeners.size(); i++)
        {
            listener = (Listener)this.listeners.elementAt(i);
            listener.onChanged();
        }
    }
}
