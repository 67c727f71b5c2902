package solvato;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

/**
 * Holds the shared XStream instance with the aliases for the genre and dance style lists.
 * 
 */
public final class XmlConfig {
	private static XStream xstream;

	static {
		xstream = new XStream(new DomDriver());
		xstream.addPermission(NoTypePermission.NONE);
		xstream.addPermission(NullPermission.NULL);
		xstream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xstream.allowTypes(new Class[] { String.class, GenreList.class, DanceStyles.class });
		xstream.allowTypeHierarchy(StyleList.class);
		xstream.alias("genres", GenreList.class);
		xstream.alias("dancestyles", DanceStyles.class);
	}

	/**
	 * @return XStream driver
	 */
	public static XStream getXStream() {
		return xstream;
	}
}
