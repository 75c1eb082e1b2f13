/*
 * Runtime-retained Dagger scope annotation placed on ConfigPersistentComponent and its scoped
 * bindings.
 */
package rendatia.com.trueallowance.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ConfigPersistent {
}
