/*
 * Scrambles object hash codes with the Murmur3 key mixing step; null hashes as zero.
 */
package search;

public final class HashUtils {
    public static int hashSeed;
    public static int cachedHash;

    // Murmur3 key mixing step
    public static final int mixK(int i) {
        // The long product is cast back to int, so overflow wraps.
        return (int) (Integer.rotateLeft((int) (((long) i) * -862048943), 15) * 461845907);
    }

    public static final int hashObject(Object obj) {
        return mixK(obj == null ? 0 : obj.hashCode());
    }
}
