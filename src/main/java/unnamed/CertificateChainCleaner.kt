/*
 * Abstract cleaner that reduces a peer's certificate chain for a hostname, with each instance
 * supplied by the platform.
 */
package unnamed

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 *Tls证书链清理
 *
 */
abstract class CertificateChainCleaner {
    /**
     * Implementations may reject a chain by throwing SSLPeerUnverifiedException.
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        fun buildFor(trustManager: X509TrustManager): CertificateChainCleaner = Platform.get().buildCertificateChainCleaner(trustManager)
    }
}
