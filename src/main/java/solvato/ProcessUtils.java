package solvato;

import java.lang.management.ManagementFactory;

/**
 * <p>
 * Utility class for basic Process (OS) operations.
 * </p>
 *  
 */
public class ProcessUtils {

    public ProcessUtils() {}

    /**
     * Retrieves the current <strong>runtime</strong> process identifier 
     * (pid), or -1 if there was a problem querying it. <em>This value
     * is not guaranteed to match the system's process identifier.</em>
     * <strong>Implementation note</strong>: the current implementation 
     * assumes a standard format for the name of the managed bean
     * representing this process, but there is no garantee that this 
     * is true for all instances of the Java Virtual Machine.
     * 
     * @return the current runtime process id, or -1 if it could not
     *    be obtained 
     */
    public static int getProcessId() {
    	
		String name = ManagementFactory.getRuntimeMXBean().getName();
		String pid = name.substring(0, name.indexOf("@"));
		int result;
		try {
			result = Integer.parseInt(pid);
		} catch (NumberFormatException nfe) {
			result = -1;
		}
		return result;
    }

    public ProcessUtils(AppContext context, AppSettings settings) {}
}
