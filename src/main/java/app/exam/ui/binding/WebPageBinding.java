/*
 * Binds the web_page layout, exposing its back image and its WebView under a RelativeLayout root.
 * inflate creates the layout detached, attaches it when asked and passes its root to bind. bind
 * resolves imgBack, rl, tvTitle and webView in that order and throws a NullPointerException naming
 * the first missing ID.
 */
package app.exam.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamera.jiakao.cmy.R;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final WebView webView;

  public WebPageBinding(@NonNull RelativeLayout root, @NonNull ImageView imgBack,
      @NonNull LinearLayout rl, @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.root = root;
    this.imgBack = imgBack;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false returns the RelativeLayout itself; the parent only lends
    // layout parameters.
    View root = inflater.inflate(R.layout.web_page, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so the exception can report which one is missing.
    String missingId;
    // A break jumps past the constructor to the throw; a view found under an ID but of a different
    // type fails earlier, with a ClassCastException from the typed assignment.
    missingId: {
      missingId = "imgBack";
      ImageView imgBack = rootView.findViewById(R.id.imgBack);
      if (imgBack == null) {
        break missingId;
      }

      missingId = "rl";
      LinearLayout rl = rootView.findViewById(R.id.rl);
      if (rl == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      missingId = "webView";
      WebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a RelativeLayout for the
      // cast.
      return new WebPageBinding((RelativeLayout) rootView, imgBack, rl, tvTitle, webView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
