/*
 * Holds the preview rotation in degrees, starting at 0 and lowered by 90 per rotate click.
 */
package sellafen;

import androidx.lifecycle.ViewModel;

public class RotateImageViewModel extends ViewModel {
  public int rotation = 0;
}
