/*
 * A folder for one play history session that holds a name, a timestamp and a list of items. It
 * gets a generated id and the current time when created. formatDate can replace its name with that
 * time written as text.
 */
package solvato;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class PlaylistHistory extends Folder {
    private static SimpleDateFormat dateFormat;
    private String name;
    private Timestamp date;
    /**
     * This field is null until setItems is called; the list is stored and returned as the same
     * object.
     */
    private ArrayList items;
    
    public PlaylistHistory() {
        super();
        this.id = IdGenerator.generate();
        this.date = new Timestamp(System.currentTimeMillis());
    }
    
    public final Timestamp getDate() {
        return this.date;
    }
    
    public final void setDate(Timestamp date) {
        this.date = date;
    }
    
    @Override
    public final String getName2() {
        return this.name;
    }
    
    @Override
    public final void setName(String name) {
        this.name = name;
    }
    
    public final ArrayList getItems() {
        return this.items;
    }
    
    public final void setItems(ArrayList items) {
        this.items = items;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PlaylistHistory) {
            final PlaylistHistory item = (PlaylistHistory) obj;
            // Equal only when key, name and date all match; objects of other types fall back to
            // Folder's equals.
            if (item.getKey().equals(this.getKey()) && item.getName().equals(this.getName()) && item.date.equals(this.date)) {
                return true;
            }
            return false;
        }
        return super.equals(obj);
    }
    
    @Override
    public String toString() {
        return this.getName();
    }
    
    public final void formatDate() {
        this.name = PlaylistHistory.dateFormat.format(this.date);
    }
    
    static {
        // Day.month.year, then 24-hour time to the second.
        PlaylistHistory.dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
    }
}
