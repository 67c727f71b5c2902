package solvato;

/**
 * The application context named by the unused constructor of {@link ProcessUtils}; the
 * program reaches the frame and the players through MainFrame and PlayerManager.
 */
public final class AppContext {

	private AppContext() {
	}
}
