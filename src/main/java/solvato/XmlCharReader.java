/*
 * Filters a character stream so only characters that XML 1.0 allows reach the caller; both read
 * methods pull from the wrapped reader and discard the rest.
 */
package solvato;

import java.io.FilterReader;
import java.io.IOException;
import java.io.Reader;

/**
 * A reader that drops the characters XML 1.0 does not allow (control characters found in some iTunes library files).
 */
public final class XmlCharReader extends FilterReader
{
    public XmlCharReader(Reader in) {
        super(in);
    }

    /**
     * Each surrogate half passes on its own, so characters beyond the basic plane survive, though
     * pairing is not checked.
     */
    private static boolean isXmlChar(int c) {
        return c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD) || Character.isSurrogate((char) c);
    }

    @Override
    public final int read() throws IOException {
        int c;
        do {
            c = super.read();
        } while (c != -1 && !isXmlChar(c));
        return c;
    }

    @Override
    public final int read(char[] buffer, int offset, int length) throws IOException {
        int n;
        do {
            n = super.read(buffer, offset, length);
            if (n <= 0) {
                return n;
            }
            // Compacts kept characters toward offset in place, overwriting dropped ones.
            int kept = offset;
            for (int i = offset; i < offset + n; i++) {
                if (isXmlChar(buffer[i])) {
                    buffer[kept++] = buffer[i];
                }
            }
            // If every character read was dropped, the loop reads again rather than returning
            // zero.
            n = kept - offset;
        } while (n == 0);
        return n;
    }
}
