/*
 * Wraps the category layout and exposes its back icon, title and a RecyclerView. inflate loads the
 * layout and hands the root to bind. bind checks ivBack, recyCategory and tvTitle in that order,
 * fails on the first one absent, and requires the root to be a ConstraintLayout.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamera.jiakao.cmy.R;

public final class CategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final TextView title;

  public CategoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView categoryList, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.categoryList = categoryList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // Each lookup first records its view's name, which is reported if that view is missing.
    String id;
    missingId: {
      id = "ivBack";
      ImageView back = rootView.findViewById(R.id.ivBack);
      if (back == null) {
        break missingId;
      }

      id = "recyCategory";
      // The RecyclerView carries the ID recyCategory but is exposed as categoryList. The ID name,
      // not the field name, appears in the error message.
      RecyclerView categoryList = rootView.findViewById(R.id.recyCategory);
      if (categoryList == null) {
        break missingId;
      }

      id = "tvTitle";
      TextView title = rootView.findViewById(R.id.tvTitle);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the category layout's root is not a
      // ConstraintLayout.
      return new CategoryBinding((ConstraintLayout) rootView, back, categoryList, title);
    }
    // Example: with ivBack present and recyCategory absent, id holds "recyCategory" when the block
    // is left, and tvTitle is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
