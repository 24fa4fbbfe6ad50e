/*
 * The cipher that seals the token store: Tink's AEAD primitive under the name the store uses.
 */
package crypto

typealias TokenCipher = com.google.crypto.tink.Aead
