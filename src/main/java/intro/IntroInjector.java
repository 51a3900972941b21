package intro;

import com.quavivan.ui.base.BaseScreenView;

/**
 * The intro screen as FacebookLoginPresenter drives it: the three buttons' destinations, and
 * BaseScreenView's showEmptyState for the terms screen.
 */
public interface IntroInjector extends BaseScreenView {
  void loginWithFacebook();

  void navigateToLogin();

  void navigateToRegistration();
}
