// Stand-in for Fabric (io.fabric.sdk.android.Fabric), which is not served: it starts the kits it is
// given in this process and reaches no server.
package c.a.a.a;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class c_2 {

    private static c_2 singleton;

    private final List<Object> kits;

    private c_2(Object... kits) {
        this.kits = Arrays.asList(kits);
    }

    /**
     * Fabric.with: starts Fabric with the kits on the first call; later calls keep the first
     * instance and its kits.
     */
    public static c_2 a(Context context, Object... kits) {
        if (singleton == null) {
            // Kits are only stored here, whereas Fabric would also initialize each one.
            singleton = new c_2(kits);
        }
        return singleton;
    }

    /**
     * Fabric.isInitialized.
     */
    public static boolean j() {
        return singleton != null;
    }

    /**
     * Fabric.getKit: the started kit of that type, or null while Fabric is not up or has no such kit.
     */
    public static <T> T getKit(Class<T> type) {
        if (singleton == null) {
            return null;
        }
        for (Object kit : singleton.kits) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        return null;
    }

    /**
     * Stand-in only: forgets the started kits, as a new process would.
     */
    public static void reset() {
        singleton = null;
    }
}
