/*
 * Stateless configuration in which every instance is equal to every other.
 */
package ad.data;


public final class AdConfig {
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AdConfig)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // Mixes three false flags with a fixed enum hash, so the result is one constant.
      int flags = (((Boolean.hashCode(false) * 31) + Boolean.hashCode(false)) * 31 + Boolean.hashCode(false)) * 31;
      return "ADMOB".hashCode() + flags;
   }

   @Override
   public final String toString() {
      // Reports fixed settings: muted, verbose logging and the creative debugger off, plus a fixed
      // provider name.
      return "EstAdConfig(isMuted=false, isVerboseLoggingEnabled=false, isCreativeDebuggerEnabled=false, provider=" + "ADMOB" + ")";
   }
}
