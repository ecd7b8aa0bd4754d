/*
 * Builds, once at class load, a static list holding a single DefaultServiceProvider by wrapping an
 * iterator as a sequence and collecting it; a failure while creating the provider is rethrown as
 * ServiceConfigurationError, which fails class initialization.
 */
package coroutines;

import handlerdispatch.DefaultServiceProvider;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import sequences.SequenceUtils;

public abstract class ServiceRegistry {
    public static final List services;

    static {
        Iterator iterator;
        try {
            iterator = Arrays.asList(new DefaultServiceProvider[]{new DefaultServiceProvider()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        services = SequenceUtils.toList(SequenceUtils.asSequence(iterator));
    }
}
