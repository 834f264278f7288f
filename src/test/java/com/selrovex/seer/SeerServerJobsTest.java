/*
 * Drives the home search, details and network capability screens against a local question server
 * started once for the class, then checks what each screen shows after its requests complete.
 * Every test builds its screen through Robolectric, then polls the main looper with Wait until a
 * log line or view state shows the background work has posted back. Only then are views asserted.
 * The details tests tell loaded content from placeholders through the Skeleton layout that wraps
 * each content view.
 */
package com.selrovex.seer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.faltenreich.skeletonlayout.Skeleton;
import com.selrovex.seer.activities.DetailsActivity;
import com.selrovex.seer.activities.HomeActivity;
import com.selrovex.seer.capabilities.HmsNetworkActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import constants.ApiEndpoints;
import server.TestServer;
import testsupport.Wait;

/** Home search, details and network screen against the question-server stand-in (stubs/server/questions.json). */
@RunWith(RobolectricTestRunner.class)
public class SeerServerJobsTest {

    @BeforeClass
    public static void startServer() {
        // Runs before any test so the requests the screens send find a listening server; repeated
        // calls from other test classes do not start it again.
        TestServer.ensureStarted();
    }


    /**
     * Builds the details screen with the query under the intent key it reads, running setup
     * through resume before returning it.
     */
    private static DetailsActivity details(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra(ApiEndpoints.INTENT_USERQUERY_ID, query);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    /**
     * Each checked content view sits inside a Skeleton layout, so its parent reports whether the
     * placeholder is still drawn; the cast fails if the parent is any other view type.
     */
    private static boolean showsSkeleton(View wrapped) {
        return ((Skeleton) wrapped.getParent()).isSkeleton();
    }

    @Test
    public void typingInSearchListsOnlyMatchingSuggestions() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen logs this once its startup request has answered; typing only after it
        // keeps the test from racing that request.
        Wait.until(Wait.logged("HomeActivity", "Response Received", 1));
        // Focusing the home box switches to search mode, where the search field and the history
        // list are shown.
        home.findViewById(R.id.home_edit_id).requestFocus();
        home.<EditText>findViewById(R.id.search_edit_id).setText("Reverse");
        // Runs the work the text change posted to the main looper so the adapter holds the
        // filtered rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = home.findViewById(R.id.history_searches_recycler_id);
        // A RecyclerView attached to no window creates no row views by itself; measuring it and
        // laying it out at 1000 by 2000 creates them, so getChildCount and getChildAt see the
        // rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // The adapter and the laid-out list both hold exactly two rows, and each row's question
        // must contain the lowercase word.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(2, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            String text = rows.getChildAt(i).<TextView>findViewById(R.id.history_question_txt_id).getText().toString();
            assertTrue(text, text.contains("reverse"));
        }
        // The test also waits for the language-detection callback to be logged, so that result has
        // arrived before the test ends.
        Wait.until(Wait.logged("HomeActivity", "onMLLanguageReceived : ", 1));
    }

    @Test
    public void detailsShowExplanationCodeAndWebResults() throws Exception {
        DetailsActivity details = details("How to implement bubble sort in C?");
        View webPlaceholder = details.findViewById(R.id.websearch_linear_Layout_id);
        // Ready once the web placeholder is gone and both section labels are visible; all three
        // conditions are re-read on every poll.
        Wait.until(() -> webPlaceholder.getVisibility() == View.GONE
                && details.findViewById(R.id.code_label_txt_id).getVisibility() == View.VISIBLE
                && details.findViewById(R.id.explanation_label_txt_id).getVisibility() == View.VISIBLE);

        assertTrue(details.<TextView>findViewById(R.id.explanation_text_id).getText().toString()
                .startsWith("Bubble sort walks the array"));
        assertFalse(showsSkeleton(details.findViewById(R.id.explanation_linear_layout_id)));
        assertFalse(showsSkeleton(details.findViewById(R.id.second_code_linear_id)));
        // The plain code layout stays hidden. Code is shown through the syntax-highlighting
        // WebView, whose loaded HTML must carry the C language class and the function signature.
        assertEquals(View.GONE, details.findViewById(R.id.code_linear_Layout_id).getVisibility());
        String html = shadowOf((android.webkit.WebView) details.findViewById(R.id.syntax_highlighter_webview))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("language-c\"") && html.contains("void bubble_sort(int *a, int n)"));
        RecyclerView web = details.findViewById(R.id.websearch_recycler_id);
        // Two web results are expected for this query.
        assertEquals(2, web.getAdapter().getItemCount());
    }

    @Test
    public void unknownQueryLeavesTheSkeletons() throws Exception {
        DetailsActivity details = details("zebra quantum");
        // Waits for three HTTP 404 log lines from the REST client, one per failed request. It then
        // checks that nothing replaced the placeholders and that both labels stay hidden.
        Wait.until(Wait.logged("GenericRestClient", "HTTP 404", 3));

        assertTrue(showsSkeleton(details.findViewById(R.id.explanation_linear_layout_id)));
        assertTrue(showsSkeleton(details.findViewById(R.id.second_code_linear_id)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.websearch_linear_Layout_id).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.explanation_label_txt_id).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.code_label_txt_id).getVisibility());
    }

    @Test
    public void networkScreenButtonsReachTheirAnswers() throws Exception {
        HmsNetworkActivity screen = Robolectric.buildActivity(HmsNetworkActivity.class).setup().get();
        String tag = "HmsNetworkActivity";
        // The ready callback sends one explanation request by itself.
        Wait.until(Wait.logged(tag, "onHmsExplanationReceived sucessfully : Programming is", 1));

        screen.findViewById(R.id.get_hms_explanation_butt_id).performClick();
        // The count must reach 2 because the ready callback already logged the same message once.
        Wait.until(Wait.logged(tag, "onHmsExplanationReceived sucessfully : Programming is", 2));
        screen.findViewById(R.id.get_generic_explanation_butt_id).performClick();
        Wait.until(Wait.logged(tag, "onGenericExplanationReceived sucessfully : Programming is", 1));
        screen.findViewById(R.id.get_suggestions_butt_id).performClick();
        // The logged number is the count of suggestions received, here 7.
        Wait.until(Wait.logged(tag, "onSuggestionsReceived sucessfully : 7", 1));
        screen.findViewById(R.id.get_generic_code_butt_id).performClick();
        // Code and web item results show up as toasts, not log lines; String.valueOf turns a
        // missing toast into "null", so startsWith does not throw while polling.
        Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("void bubble_sort("));
        screen.findViewById(R.id.get_generic_webitem_butt_id).performClick();
        Wait.until(() -> "Bubble sort - Wikipedia".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
