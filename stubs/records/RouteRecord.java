// Stand-in for CRouter's route meta (com.github.wangchenyan.crouter:crouter-annotation, not served): a URL pattern and its screen.
package records;

import kotlin.reflect.KClass;

public final class RouteRecord {
    public final String url;
    public final KClass<?> target;

    public RouteRecord(String url, KClass<?> target) {
        this.url = url;
        this.target = target;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RouteRecord)) {
            return false;
        }
        RouteRecord record = (RouteRecord) other;
        return url.equals(record.url) && target.equals(record.target);
    }

    @Override
    public int hashCode() {
        return url.hashCode() * 31 + target.hashCode();
    }

    @Override
    public String toString() {
        return "RouteRecord(url=" + url + ", target=" + target + ')';
    }
}
