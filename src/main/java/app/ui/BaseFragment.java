/*
 * Abstract fragment whose subclasses must implement selectPage for a page index.
 */
package app.ui;

import androidx.fragment.app.Fragment;

/**
 * Base fragment
 *
 */
public abstract class BaseFragment extends Fragment {
  public abstract void selectPage(int pageIndex);
}
