package solvato;

/**
 * The language store under the name its component callers use; everything is in
 * {@link Translations}.
 */
public class ResourceStore extends Translations {

	protected ResourceStore() {
		super();
	}

	public static ResourceStore getInstance() {
		return (ResourceStore) Translations.getInstance();
	}
}
