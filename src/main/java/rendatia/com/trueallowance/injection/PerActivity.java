/*
 * Runtime-retained Dagger scope that ties scoped bindings to one ActivityComponent instance.
 */
package rendatia.com.trueallowance.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
