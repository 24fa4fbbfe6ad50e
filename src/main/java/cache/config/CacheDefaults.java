/*
 * Builds three fixed parameter sets once, when the class is loaded, and exposes them as constants:
 * a SHA-256 MAC set with key size 32 and tag size 16, a SHA-512 MAC set with key size 64 and tag
 * size 64, and a CMAC set with key size 32 and tag size 16. Each set fills a fresh builder and
 * then calls build(). Any exception from a build is wrapped in a JsonException with code 1.
 * Because this happens in the static initializer, a failed build stops the class from initializing
 * at all.
 */
package cache.config;

import cmac.CmacParamsBuilder;
import errors.JsonException;
import mac.MacParamsBuilder;

public abstract class CacheDefaults {

    public static final MacParams shortCache;

    public static final MacParams longCache;

    public static final CmacParams fileCache;

    static {
        MacParams shortParams;
        try {
            MacParamsBuilder builder = MacParams.builder();
            builder.keySize = 32;
            builder.tagSize = 16;
            builder.variant = MacVariant.DEFAULT;
            builder.hashType = HashType.SHA256;
            shortParams = builder.build();
        } catch (Exception e) {
            // An exception thrown from a static initializer makes the class fail to load, so no
            // constant is ever visible half-built.
            throw new JsonException(e, 1);
        }
        // The value is assigned outside the try so the final field is set exactly once, and only
        // after build() has succeeded.
        shortCache = shortParams;

        // Built but not stored.
        try {
            MacParamsBuilder builder = MacParams.builder();
            builder.keySize = 32;
            builder.tagSize = 32;
            builder.variant = MacVariant.DEFAULT;
            builder.hashType = HashType.SHA256;
            builder.build();
        } catch (Exception e) {
            throw new JsonException(e, 1);
        }

        // Built but not stored.
        try {
            MacParamsBuilder builder = MacParams.builder();
            builder.keySize = 64;
            builder.tagSize = 32;
            builder.variant = MacVariant.DEFAULT;
            builder.hashType = HashType.SHA512;
            builder.build();
        } catch (Exception e) {
            throw new JsonException(e, 1);
        }

        MacParams longParams;
        try {
            MacParamsBuilder builder = MacParams.builder();
            builder.keySize = 64;
            builder.tagSize = 64;
            builder.variant = MacVariant.DEFAULT;
            builder.hashType = HashType.SHA512;
            longParams = builder.build();
        } catch (Exception e) {
            throw new JsonException(e, 1);
        }
        longCache = longParams;

        CmacParams cmacParams;
        try {
            // The CMAC builder sets its sizes through setters, while the MAC builders above assign
            // fields directly.
            CmacParamsBuilder builder = CmacParams.builder();
            builder.setKeySize(32);
            builder.setTagSize(16);
            builder.variant = CmacVariant.DEFAULT;
            cmacParams = builder.build();
        } catch (Exception e) {
            throw new JsonException(e, 1);
        }
        fileCache = cmacParams;
    }
}
