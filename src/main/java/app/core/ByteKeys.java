/*
 * Exposes one eight-element byte array as a shared public constant.
 */
package app.core;

public final class ByteKeys {

   public static final byte[] IV = {
       (byte) 1,
       (byte) 2,
       (byte) 3,
       (byte) 4,
       (byte) 5,
       (byte) 6,
       (byte) 7,
       (byte) 8
   };
}
