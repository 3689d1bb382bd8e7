/*
 * Checks the generated view bindings under Robolectric. The first test inflates each binding named
 * in a list through reflection and requires a root view and every public field to be set. The
 * second test shows that one group view in the question detail binding controls whether its
 * analysis and result texts show. Both inflate with an AppCompatActivity's inflater, so the
 * activity's theme applies to the views.
 */
package app.exam.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayoutAndBindsItsViews() throws Exception {
        // The activity carries the manifest's AppTheme (MaterialComponents, which TabLayout needs).
        LayoutInflater inflater = Robolectric.setupActivity(AppCompatActivity.class).getLayoutInflater();
        // Only bindings named here are checked, so a new layout's binding must be added to be
        // covered. A name without a matching class makes Class.forName throw.
        String[] names = {"About", "Category", "ConfirmDialog", "ContinueExamDialog", "Exam",
                "ExamHome", "ExamRecord", "Feedback", "Home", "ImagePreview", "QuestionDetail",
                "QuestionListDialog", "ReportDialog", "Score", "WebPage"};
        for (String name : names) {
            Class<?> type = Class.forName("app.exam.ui.binding." + name + "Binding");
            // bind() throws if a view is missing or of another class than it casts to.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class,
                    ViewGroup.class, boolean.class).invoke(null, inflater, null, false);
            assertNotNull(name, binding.getRoot());
            // getFields returns the public fields, which are the bound views, and each must be
            // non-null after inflate.
            for (Field field : type.getFields()) {
                assertNotNull(name + "." + field.getName(), field.get(binding));
            }
        }
    }

    @Test
    public void answerGroupHidesTheAnalysisUntilShown() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        QuestionDetailBinding binding = QuestionDetailBinding.inflate(activity.getLayoutInflater(), null, false);
        // The group resolves its views once attached to a window.
        activity.setContentView(binding.getRoot());
        // Idling the main looper runs the posted work, so the views' states settle before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, binding.tvExamAnalyze.getVisibility());
        assertEquals(View.GONE, binding.tvExamResult.getVisibility());
        // Making the group visible must carry over to its views after the next idle.
        binding.groupBeforeAnswer.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.tvExamAnalyze.getVisibility());
        assertEquals(View.VISIBLE, binding.tvExamResult.getVisibility());
    }
}
