package com.selrovex.seer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrovex.seer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().get();

        TextView motto = home.findViewById(R.id.seer_motto_id);
        Typeface typeface = motto.getTypeface();
        assertNotNull(typeface);
        assertNotSame(Typeface.DEFAULT, typeface);
        assertFalse(shadowOf(home.<ImageView>findViewById(R.id.logo_symbol_id)).getAnimations().isEmpty());

        RecyclerView questions = home.findViewById(R.id.main_view_qsns_recycler_id);
        assertEquals(7, questions.getAdapter().getItemCount());
        System.out.println("Seer home screen");
        System.out.println("  motto: " + motto.getText());
        for (int i = 0; i < questions.getChildCount(); i++) {
            View row = questions.getChildAt(i);
            assertNotNull(row.<ImageView>findViewById(R.id.home_question_logo_id).getDrawable());
            System.out.println("  - " + row.<TextView>findViewById(R.id.home_question_question_id).getText());
        }
        assertEquals(7, questions.getChildCount());
    }

    @Test
    public void clearingHistoryEmptiesListAndHidesLabel() {
        Context context = RuntimeEnvironment.getApplication();
        HistoryDatabaseManager history = new HistoryDatabaseManager(context);
        history.insertUserQueryToDb("How to sort a list in python?");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_edit_id).requestFocus();

        RecyclerView list = home.findViewById(R.id.history_searches_recycler_id);
        View label = home.findViewById(R.id.history_label_linear_id);
        assertEquals(View.VISIBLE, home.findViewById(R.id.search_linear_layout_id).getVisibility());
        assertEquals(View.VISIBLE, label.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());

        home.findViewById(R.id.history_delete_linear_id).performClick();

        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, label.getVisibility());
        assertTrue(history.queryHistoryAndGetResults().isEmpty());
    }
}
