/*
 * Handles two click behaviours chosen by action: 0 turns the preview a further 90 degrees by
 * lowering the stored rotation, and any other value bakes that rotation into a new bitmap. The
 * baked bitmap goes to the EditViewModel, the grid corners are reset for small images, and
 * navigation moves on to the edit-image screen.
 */
package sellafen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import app.telrorio.android.R;
import app.telrorio.android.cameraimport.editfragments.RotateImageFragment;
import app.grid.Grid;
import app.util.NavigationHelper;

public final class RotateImageClickListener implements View.OnClickListener {
  public final RotateImageFragment fragment;
  public final int action;

  public RotateImageClickListener(RotateImageFragment fragment, int action) {
    this.action = action;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0:
        // Rotation keeps falling without wrapping: -90, -180, -270, -360 and so on.
        fragment.rotationViewModel.rotation -= 90;
        fragment.imageView.setRotationTo(fragment.rotationViewModel.rotation);
        break;
      default:
        EditViewModel model = EditViewModel.fromFragment(fragment.getView(), fragment);
        // The preview's drawable must be a BitmapDrawable, or this cast throws.
        Bitmap bitmap = ((BitmapDrawable) fragment.imageView.getDrawable()).getBitmap();

        int rotation = fragment.rotationViewModel.rotation;

        // The fragment's matrix is reused, so clearing it keeps earlier transforms from stacking.
        fragment.matrix.reset();

        float drawableW = bitmap.getWidth();
        float drawableH = bitmap.getHeight();

        // Moving the image centre to the origin makes the rotation turn about that centre; the
        // final translation then places it at the output bitmap's centre.
        fragment.matrix.postTranslate(-drawableW / 2, -drawableH / 2);
        fragment.matrix.postRotate(rotation);

        // An odd number of quarter turns swaps width and height; Java keeps the sign of a
        // remainder, so -90 gives -1 % 2 = -1, hence the abs. Example: a 400 by 300 bitmap at -90
        // is shifted by (-200, -150), rotated, then shifted by (150, 200) into a 300 by 400
        // result.
        if (Math.abs(((rotation / 90) % 2)) == 1) {
          fragment.matrix.postTranslate(drawableH / 2, drawableW / 2);
        } else {
          fragment.matrix.postTranslate(drawableW / 2, drawableH / 2);
        }

        Bitmap bitmap2;
        if (Math.abs(((rotation / 90) % 2)) == 1) {
          bitmap2 = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        } else {
          bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap2);
        // White shows wherever the rotated image does not cover the new bitmap.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, fragment.matrix, null);

        model.setImage(bitmap2);

        Grid grid = model.gridSettings;
        // on small images, place the grid corners at one and four fifths of the shorter side
        if (Math.min(bitmap2.getWidth(), bitmap2.getHeight()) < 500) {
          // Example: a 300 by 400 result gives inset 60 by integer division, so the corners sit at
          // 60 and 240.
          int inset = Math.min(bitmap2.getWidth(), bitmap2.getHeight()) / 5;
          grid.topLeftCell().screenPos.x = inset;
          grid.bottomLeftCell().screenPos.x = inset;
          grid.topRightCell().screenPos.x = inset * 4;
          grid.bottomRightCell().screenPos.x = inset * 4;
          grid.topLeftCell().screenPos.y = inset;
          grid.topRightCell().screenPos.y = inset;
          grid.bottomLeftCell().screenPos.y = inset * 4;
          grid.bottomRightCell().screenPos.y = inset * 4;
        }

        NavigationHelper.navigate(fragment.getView(), fragment,
            R.id.rotateImageFragment, new ActionOnlyNavDirections(R.id.action_rotateImageFragment_to_editImageFragment));
    }
  }
}
