/*
 * Gives typed access to the views of the about layout, so callers do not look them up by hand.
 * Both inflate overloads build the layout and pass its root to bind. bind looks up each required
 * view in a fixed order and throws a NullPointerException naming the first one absent. Otherwise
 * it builds the binding around the root, which must be a LinearLayout.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.quamera.jiakao.cmy.R;
import androidx.viewbinding.ViewBinding;

public final class AboutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView svnVersion;

  @NonNull
  public final TextView version;

  public AboutBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fl,
      @NonNull ImageView back, @NonNull TextView title, @NonNull TextView svnVersion,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.back = back;
    this.svnVersion = svnVersion;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout parameters from it
    // without adding the view; attaching happens on the next lines. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Each lookup first records its view's name, which is reported if that view is missing.
    String id;
    missingId: {
      id = "fl";
      FrameLayout fl = rootView.findViewById(R.id.fl);
      if (fl == null) {
        break missingId;
      }

      id = "ivBack";
      ImageView back = rootView.findViewById(R.id.ivBack);
      if (back == null) {
        break missingId;
      }

      id = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = "tvSvnVer";
      TextView svnVersion = rootView.findViewById(R.id.tvSvnVer);
      if (svnVersion == null) {
        break missingId;
      }

      id = "tvVersion";
      TextView version = rootView.findViewById(R.id.tvVersion);
      if (version == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view. The cast requires the about layout's root
      // to be a LinearLayout, otherwise a ClassCastException is thrown instead.
      return new AboutBinding((LinearLayout) rootView, fl, back, title, svnVersion, version);
    }
    // Example: if fl, ivBack and title exist but tvSvnVer does not, id is "tvSvnVer" at the break,
    // so the message ends with that name and tvVersion is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
