package JSX;

import java.io.IOException;
import java.io.Writer;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;

/**
 * Stand-in for JSX's ObjOut (Java Serialization to XML, not served by any registry): only the
 * members the program calls. It hands on to XStream.
 */
public class ObjOut {

    private Writer writer;

    public ObjOut(Writer writer) {
        this.writer = writer;
    }

    public void writeObject(Object object) throws IOException {
        try {
            new XStream().toXML(object, writer);
        } catch (XStreamException e) {
            throw new IOException(e);
        }
        writer.flush();
    }

    public void close() {
        try {
            writer.close();
        } catch (IOException ignored) {
        }
    }
}
