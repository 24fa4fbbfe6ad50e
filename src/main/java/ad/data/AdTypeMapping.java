package ad.data;


/**
 * Builds, once at class load, a table that maps the two ordinals of a two-valued enum to switch
 * branches 1 and 2.
 */
public abstract class AdTypeMapping {
   // Ordinal-to-branch table used by switches over the two-valued enum.
   public static final int[] switchMapping;

   static {
      int[] mapping = new int[2];
      try {
         mapping[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }
      try {
         mapping[1] = 2;
      } catch (NoSuchFieldError ignored) {
      }
      switchMapping = mapping;
   }
}
