package JSX;

import java.io.IOException;
import java.io.Reader;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;

/**
 * Stand-in for JSX's ObjIn (Java Serialization to XML, not served by any registry): only the members
 * the program calls. It hands on to XStream; it reads only the equalizer preset, the one type that the
 * program writes with ObjOut and casts the result to.
 */
public class ObjIn {

    private Reader reader;

    public ObjIn(Reader reader) {
        this.reader = reader;
    }

    public Object readObject() throws IOException, ClassNotFoundException {
        XStream xstream = new XStream();
        xstream.allowTypes(new String[] { "com.solvato.widgets.master.UMEqualizerPreset" });
        try {
            return xstream.fromXML(reader);
        } catch (XStreamException e) {
            throw new IOException(e);
        }
    }

    public void close() {
        try {
            reader.close();
        } catch (IOException ignored) {
        }
    }
}
