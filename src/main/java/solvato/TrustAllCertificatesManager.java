/*
 * X509 trust manager that delegates every check and the accepted issuer list to the platform's
 * default trust manager, created once per instance. A rejected certificate's CertificateException
 * is rethrown unchanged through a generic helper. Callers therefore still receive it, although the
 * two check methods declare no checked exceptions.
 */
package solvato;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificatesManager implements
		X509TrustManager {

	private final X509TrustManager defaultTrustManager = createDefaultTrustManager();

	public final void checkClientTrusted(X509Certificate[] arg0, String arg1) {
		//validate with the platform's default trust manager
		try {
			defaultTrustManager.checkClientTrusted(arg0, arg1);
		} catch (CertificateException e) {
			TrustAllCertificatesManager.<RuntimeException>rethrow(e);
		}
	}

	public final void checkServerTrusted(X509Certificate[] arg0, String arg1) {
		//validate with the platform's default trust manager
		try {
			defaultTrustManager.checkServerTrusted(arg0, arg1);
		} catch (CertificateException e) {
			TrustAllCertificatesManager.<RuntimeException>rethrow(e);
		}
	}

	public final X509Certificate[] getAcceptedIssuers() {
		return defaultTrustManager.getAcceptedIssuers();
	}

	/**
	 * Initialising with a null KeyStore makes the factory use the platform's default trust
	 * material. The first X509 manager found is returned. Having none, or a factory failure,
	 * raises IllegalStateException while the field is initialised.
	 */
	private static X509TrustManager createDefaultTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("No default X509TrustManager available", e);
		}
		throw new IllegalStateException("No default X509TrustManager available");
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void rethrow(Throwable throwable) throws T {
		throw (T) throwable;
	}


}
