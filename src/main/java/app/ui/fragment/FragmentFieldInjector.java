/*
 * Writes the given presenter straight into the fragment's joinGroupPresenter field.
 */
package app.ui.fragment;

public abstract class FragmentFieldInjector {
  public static void injectFragmentField(JoinGroupFragment fragment, JoinGroupPresenter presenter) {
    fragment.joinGroupPresenter = presenter;
  }
}
