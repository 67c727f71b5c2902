package solvato;

import com.solvato.preferences.SystemPreferences;

import java.lang.management.ManagementFactory;
import java.util.Locale;

/**
 * Texts about the running program: its version, the system it runs on and how long it has been running.
 */
public final class DisplayText {

    public String version;
    public String osName;
    public String javaVersion;
    public String location;

    /**
     * second line of the goodbye message on a controller's display
     */
    public String BYE2;

    public DisplayText() {
        version = SystemPreferences.getInstance().getSolvaToVersion();
        osName = System.getProperty("os.name") + " " + System.getProperty("os.version");
        javaVersion = System.getProperty("java.version");
        location = Locale.getDefault().toString();
        BYE2 = "SolvaTo " + version;
    }

    /**
     * @return the time since the program started, as h:mm:ss
     */
    public String getRuntime() {
        long seconds = ManagementFactory.getRuntimeMXBean().getUptime() / 1000;
        return String.format("%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }
}
