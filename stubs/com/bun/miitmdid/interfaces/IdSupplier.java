// Stand-in for the MSA OAID SDK (com.bun.miitmdid; device identifiers; not served by the
// registry): the supplier the SDK hands to IIdentifierListener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
