/*
 * Fills a Chat instance's presenter field with a value taken from the supplied ChatPresenter
 * provider; a null instance throws NullPointerException.
 */
package rendatia.com.trueallowance.ui.conversations.chat;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatMembersInjector implements MembersInjector<Chat> {
  private final Provider<ChatPresenter> provider;

  public ChatMembersInjector(Provider<ChatPresenter> provider) {
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<Chat> create(Provider<ChatPresenter> provider) {
    return new ChatMembersInjector(provider);
  }

  @Override
  public void injectMembers(Chat instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the provider's scope decides whether instances share
    // one presenter.
    instance.presenter = this.provider.get();
  }
}
