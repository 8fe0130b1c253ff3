/*
 * Three singleton outcomes of license verification, told apart by type or by comparing with each
 * INSTANCE.
 */
package app.update;

public abstract class VerifyResult {

    public static final class Failed extends VerifyResult {

        public static final Failed INSTANCE = new Failed();
    }

    public static final class NoNetwork extends VerifyResult {

        public static final NoNetwork INSTANCE = new NoNetwork();
    }

    public static final class Verified extends VerifyResult {

        public static final Verified INSTANCE = new Verified();
    }
}
