/*
 * Qualifier that tells Dagger which Context binding is the activity itself.
 */
package rendatia.com.trueallowance.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityContext {
}
