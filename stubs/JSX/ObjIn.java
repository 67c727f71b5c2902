package JSX;

import java.io.IOException;
import java.io.Reader;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;

/**
 * Stand-in for JSX's ObjIn (Java Serialization to XML, not served by any registry): only the members
 * the program calls. It hands on to XStream; it reads the project's own types.
 */
public class ObjIn {

    private Reader reader;

    public ObjIn(Reader reader) {
        this.reader = reader;
    }

    public Object readObject() throws IOException, ClassNotFoundException {
        XStream xstream = new XStream();
        xstream.allowTypesByWildcard(new String[] { "solvato.**", "com.solvato.**" });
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
