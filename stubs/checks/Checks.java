// Stand-in for a CRouter check callback (com.github.wangchenyan.crouter:crouter-api, not served).
package checks;

public final class Checks {
    private Checks() {
    }

    public interface Checker {
        void check(Object obj);
    }
}
