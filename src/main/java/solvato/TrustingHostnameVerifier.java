/*
 * Accepts a host only when its name contains the text that CryptoLibrary decrypts on each call;
 * every other host is rejected.
 */
package solvato;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class TrustingHostnameVerifier implements HostnameVerifier {

	public final boolean verify(String hostname, SSLSession sslSession) {
		if (hostname.contains(CryptoLibrary.getInstance().decrypt("pBWJWrQGVdYT8p5e639jYopfQ/2OsXfg"))) {
			return true;
		}
		return false;
	}

}
