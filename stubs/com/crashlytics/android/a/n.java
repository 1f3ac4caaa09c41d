// Stand-in for CustomEvent (com.crashlytics.android.answers), which is not served: an Answers event
// with a name and string attributes.
package com.crashlytics.android.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class n extends d_2 {

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public n(String name) {
        this.name = name;
    }

    /**
     * putCustomAttribute.
     */
    public n a(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
