/*
 * Middle Dagger component that depends on AppComponent and creates ActivityComponent
 * subcomponents, each from a given ActivityModule.
 */
package rendatia.com.trueallowance.injection.component;

import dagger.Component;

import rendatia.com.trueallowance.injection.ConfigPersistent;
import rendatia.com.trueallowance.injection.module.ActivityModule;

// A dagger component that persists configuration changes.
@ConfigPersistent
@Component(dependencies = AppComponent.class)
public interface ConfigPersistentComponent {
    ActivityComponent activityComponent(ActivityModule activityModule);
}
