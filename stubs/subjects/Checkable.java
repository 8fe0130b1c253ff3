// Stand-in for the subject type of a CRouter check (com.github.wangchenyan.crouter:crouter-api, not served).
package subjects;

public interface Checkable {
}
