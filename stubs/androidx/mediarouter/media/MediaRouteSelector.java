// Stand-in for AndroidX MediaRouter's route selector, which is not served here: the control
// categories that a route must have, in the order added.
package androidx.mediarouter.media;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouteSelector {
    private final List<String> categories;

    private MediaRouteSelector(List<String> categories) {
        this.categories = categories;
    }

    public List<String> getControlCategories() {
        return categories;
    }

    public static final class Builder {
        private final List<String> categories = new ArrayList<>();

        public Builder addControlCategory(String category) {
            // Keeps duplicates; AndroidX adds each category only once.
            categories.add(category);
            return this;
        }

        public MediaRouteSelector build() {
            return new MediaRouteSelector(new ArrayList<>(categories));
        }
    }
}
