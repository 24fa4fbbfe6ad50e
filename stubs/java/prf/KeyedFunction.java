/*
 * Stand-in for Tink's PRF interface as the app's AES-CMAC copy (AppComponent kind 15) implements it:
 * computeAesCmac(outputLength, data).
 */
package prf;

import java.security.GeneralSecurityException;

public interface KeyedFunction {
    byte[] computeAesCmac(int outputLength, byte[] data) throws GeneralSecurityException;
}
