package a3;

import android.content.Context;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Stand-in for the HMS SDK's secure socket factory: a TLS context over the JDK's defaults that
 * trusts what g_2 trusts, and the standard host name check.
 */
public class d_2 {
    public static final HostnameVerifier j = OkHostnameVerifier.INSTANCE;

    public static SSLSocketFactory b(Context context) throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, IllegalAccessException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{new g_2(context)}, null);
        return sslContext.getSocketFactory();
    }
}
