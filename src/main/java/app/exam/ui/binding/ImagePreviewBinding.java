/*
 * Binds the image_preview layout, whose root is a PhotoView, and exposes it both as root and as
 * ivImg through inflate and bind.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamera.jiakao.cmy.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class ImagePreviewBinding implements ViewBinding {
  @NonNull
  public final PhotoView root;

  @NonNull
  public final PhotoView ivImg;

  /**
   * bind normally passes the same view for both arguments.
   */
  public ImagePreviewBinding(@NonNull PhotoView root, @NonNull PhotoView ivImg) {
    this.root = root;
    this.ivImg = ivImg;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return root;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // PhotoView is an ImageView and not a ViewGroup, so findViewById can only match the root
    // itself; a non-null result means ivImg and root are the same object.
    PhotoView ivImg = rootView.findViewById(R.id.ivImg);
    if (ivImg == null) {
      // With a single lookup no label is needed, so the missing ID is named directly.
      throw new NullPointerException("Missing required view with ID: ".concat("ivImg"));
    }
    return new ImagePreviewBinding((PhotoView) rootView, ivImg);
  }
}
