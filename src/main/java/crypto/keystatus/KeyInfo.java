/*
 * Immutable value object for a key's status, numeric id, type and prefix. equals and hashCode both
 * cover all four fields, so equal instances hash alike and work as map keys. toString renders the
 * fields in parentheses with the two strings quoted.
 */
package crypto.keystatus;

import androidx.fragment.app.e_2;

import java.util.Objects;

import keyset.KeyState;

/**
 * KeyInfo has the definitions to describe a key id.
 */
public final class KeyInfo {

  public final KeyState status;
  public final int keyId;
  public final String keyType;
  public final String keyPrefix;

  public KeyInfo(KeyState status, int keyId, String keyType, String prefix) {
    this.status = status;
    this.keyId = keyId;
    this.keyType = keyType;
    this.keyPrefix = prefix;
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof KeyInfo) {
      KeyInfo otherKeyInfo = (KeyInfo) other;
      // status is compared by reference; keyType and keyPrefix by String.equals, which throws if
      // this instance holds null there.
      return this.status == otherKeyInfo.status
          && this.keyId == otherKeyInfo.keyId
          && this.keyType.equals(otherKeyInfo.keyType)
          && this.keyPrefix.equals(otherKeyInfo.keyPrefix);
    }

    return false;
  }

  @Override
  public final int hashCode() {
    return Objects.hash(status, keyId, keyType, keyPrefix);
  }

  @Override
  public final String toString() {
    return e_2.l(
        new StringBuilder("(status=")
            .append(status)
            .append(", keyId=")
            .append(keyId)
            .append(", keyType='"),
        keyType,
        "', keyPrefix='",
        keyPrefix,
        "')");
  }
}
