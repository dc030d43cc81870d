// Stand-in for the MSA OAID SDK (com.bun.miitmdid; not served by the registry): the listener
// that receives the identifiers.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean support, IdSupplier supplier);
}
