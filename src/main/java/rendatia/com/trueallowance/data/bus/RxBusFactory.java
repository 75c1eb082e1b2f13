/*
 * Supplies RxBus objects through a Dagger Factory: one shared factory instance whose get() builds
 * a new RxBus on every call.
 */
package rendatia.com.trueallowance.data.bus;

import dagger.internal.Factory;

public final class RxBusFactory implements Factory {
    private static final RxBusFactory instance = new RxBusFactory();

    @Override
    public Object get() {
        return newInstance();
    }

    public RxBus newInstance() {
        return new RxBus();
    }

    public static Factory<RxBus> create() {
        return instance;
    }
}
