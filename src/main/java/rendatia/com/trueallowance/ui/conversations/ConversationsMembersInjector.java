/*
 * Puts a presenter into the presenter field of a Conversations instance. The presenter comes from
 * the provider given at creation.
 */
package rendatia.com.trueallowance.ui.conversations;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConversationsMembersInjector implements MembersInjector<Conversations> {
  private final Provider<ConversationsPresenter> presenterProvider;

  public ConversationsMembersInjector(Provider<ConversationsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Conversations> create(
      Provider<ConversationsPresenter> presenterProvider) {
    return new ConversationsMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Conversations instance) {
    // A null target raises NullPointerException with a message before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
