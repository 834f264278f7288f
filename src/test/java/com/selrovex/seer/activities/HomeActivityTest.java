/*
 * Covers the home screen from launch to leaving it: the launcher entry, the starter question list,
 * search submission, search mode and history clearing. Tapping a question or submitting a search
 * must start the details screen with the question as an extra and put it first in the local
 * history database. Tapping a starter question also writes it to the cloud history zone, which
 * storedQuestions reads back with a cloud-only query. The question server is started once for the
 * class before any screen is built.
 */
package com.selrovex.seer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.cloud.database.AGConnectCloudDB;
import com.huawei.agconnect.cloud.database.CloudDBZone;
import com.huawei.agconnect.cloud.database.CloudDBZoneConfig;
import com.huawei.agconnect.cloud.database.CloudDBZoneObjectList;
import com.huawei.agconnect.cloud.database.CloudDBZoneQuery;
import com.selrovex.seer.R;
import com.selrovex.seer.hms_models.QuestionEditFields;
import com.selrovex.seer.hms_models.QuestionInfor;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import constants.ApiEndpoints;
import tasks.TaskAwaiter;
import testsupport.Wait;

import database.HistoryDatabaseManager;
import server.TestServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.ensureStarted();
    }

    /** Starts the app from the manifest's launcher entry and prints what the home screen shows. */
    @Test
    public void launcherShowsHomeScreen() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher activity must be HomeActivity, and the same launch intent is
        // then used to build it.
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        TextView motto = home.findViewById(R.id.seer_motto_id);
        Typeface typeface = motto.getTypeface();
        assertNotNull(typeface);
        // A typeface other than the default shows the motto's custom font was applied.
        assertNotSame(Typeface.DEFAULT, typeface);
        // A non-empty animation list shows an animation was started on the logo view during setup.
        assertFalse(shadowOf(home.<ImageView>findViewById(R.id.logo_symbol_id)).getAnimations().isEmpty());

        RecyclerView questions = home.findViewById(R.id.main_view_qsns_recycler_id);
        assertEquals(7, questions.getAdapter().getItemCount());
        System.out.println("Seer home screen");
        System.out.println("  motto: " + motto.getText());
        // Rows are printed so the run's output shows the questions the home screen lists; the
        // final check requires all seven to be laid out.
        for (int i = 0; i < questions.getChildCount(); i++) {
            View row = questions.getChildAt(i);
            assertNotNull(row.<ImageView>findViewById(R.id.home_question_logo_id).getDrawable());
            System.out.println("  - " + row.<TextView>findViewById(R.id.home_question_question_id).getText());
        }
        assertEquals(7, questions.getChildCount());
    }

    @Test
    public void tappingStarterQuestionStoresItAndOpensDetails() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the cloud history zone is open, so the write the tap triggers has a zone to
        // go to.
        Wait.until(Wait.logged("QuestionCloudDBZoneWrapper", "open cloudDBZone success", 1));
        RecyclerView questions = home.findViewById(R.id.main_view_qsns_recycler_id);
        View row = questions.getChildAt(0);
        String question = row.<TextView>findViewById(R.id.home_question_question_id).getText().toString();

        // The click starts the details screen at once, but the cloud write finishes later, hence
        // the wait below.
        row.performClick();

        assertOpensDetails(home, question);
        Wait.until(() -> !storedQuestions(question).isEmpty());
        // The stored record carries the signed-in user's id as its author.
        assertEquals(AGConnectAuth.getInstance().getCurrentUser().getUid(), storedQuestions(question).get(0).getAuthorid());
    }

    @Test
    public void submittingSearchOpensDetailsOnlyForNonEmptyQuery() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        EditText search = home.findViewById(R.id.search_edit_id);
        View searchIcon = home.findViewById(R.id.search_icon_linear_layout);

        // A query of only spaces counts as empty, so the search icon starts nothing.
        search.setText("   ");
        searchIcon.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());

        search.setText("How to implement bubble sort in C?");
        // The Enter key on the search box submits the query the same way the search icon does.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertOpensDetails(home, "How to implement bubble sort in C?");
    }

    private static void assertOpensDetails(HomeActivity home, String question) {
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started since the previous call.
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(question, details.getStringExtra(ApiEndpoints.INTENT_USERQUERY_ID));
        // The local history lists newest first, so index 0 is the question just submitted.
        assertEquals(question, new HistoryDatabaseManager(home).queryHistoryAndGetResults().get(0).getQsn());
    }

    private static List<QuestionInfor> storedQuestions(String question) {
        try {
            // Wraps checked exceptions in an AssertionError so the method can be called inside the
            // BooleanSupplier given to Wait.until.
            return storedQuestionsOrFail(question);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static List<QuestionInfor> storedQuestionsOrFail(String question) throws Exception {
        // Opens the history zone with cloud-cache sync and public access, blocking on the task
        // through TaskAwaiter.
        CloudDBZone zone = TaskAwaiter.await(AGConnectCloudDB.getInstance().openCloudDBZone2(new CloudDBZoneConfig(
                ApiEndpoints.SEER_HISTORY_DB_ZONE, CloudDBZoneConfig.CloudDBZoneSyncProperty.CLOUDDBZONE_CLOUD_CACHE,
                CloudDBZoneConfig.CloudDBZoneAccessProperty.CLOUDDBZONE_PUBLIC), true));
        // Selects records whose shadow flag is true, read from the cloud only rather than from the
        // local cache.
        CloudDBZoneObjectList<QuestionInfor> objects = TaskAwaiter.await(zone.executeQuery(
                CloudDBZoneQuery.where(QuestionInfor.class).equalTo(QuestionEditFields.SHADOW_FLAG, true),
                CloudDBZoneQuery.CloudDBZoneQueryPolicy.POLICY_QUERY_FROM_CLOUD_ONLY)).getSnapshotObjects();
        List<QuestionInfor> stored = new ArrayList<>();
        // Keeps only the records whose question text equals the asked one; the list stays empty
        // until the write has landed.
        while (objects.hasNext()) {
            QuestionInfor questionInfor = objects.next();
            if (question.equals(questionInfor.getQuestion())) {
                stored.add(questionInfor);
            }
        }
        return stored;
    }

    @Test
    public void searchModeShowsPlaceholdersClearsTextAndGoesBackHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Focusing the home box enters search mode, which shows the history list with 7
        // placeholder rows.
        home.findViewById(R.id.home_edit_id).requestFocus();
        RecyclerView list = home.findViewById(R.id.history_searches_recycler_id);
        assertEquals(7, list.getAdapter().getItemCount());
        // The list is measured and laid out by hand so its first row view exists.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        ImageView icon = list.getChildAt(0).findViewById(R.id.history_left_icon_id);
        // Each placeholder row shows the history search icon, compared by the resource id the
        // drawable was created from.
        assertEquals(R.drawable.ic_history_search_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        EditText search = home.findViewById(R.id.search_edit_id);
        search.setText("sort");
        View delete = home.findViewById(R.id.delete_icon_linear_layout_id);
        // The delete icon shows once the box holds text; clicking it empties the box and hides the
        // icon again.
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, delete.getVisibility());

        // Back from search mode shows the home scroll view again and hides the search layout.
        home.onBackPressed();
        assertEquals(View.VISIBLE, home.findViewById(R.id.main_nested_scroll_view_id).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.search_linear_layout_id).getVisibility());
    }

    @Test
    public void clearingHistoryEmptiesListAndHidesLabel() {
        Context context = RuntimeEnvironment.getApplication();
        HistoryDatabaseManager history = new HistoryDatabaseManager(context);
        // One stored query before the screen starts makes the history list hold exactly one row
        // and makes the history label show.
        history.insertUserQueryToDb("How to sort a list in python?");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_edit_id).requestFocus();

        RecyclerView list = home.findViewById(R.id.history_searches_recycler_id);
        View label = home.findViewById(R.id.history_label_linear_id);
        assertEquals(View.VISIBLE, home.findViewById(R.id.search_linear_layout_id).getVisibility());
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());

        // The delete control empties both the list and the database, and hides the label once
        // nothing is left.
        home.findViewById(R.id.history_delete_linear_id).performClick();

        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, label.getVisibility());
        assertTrue(history.queryHistoryAndGetResults().isEmpty());
    }
}
