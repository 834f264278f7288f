/*
 * Checks the cloud history screen. Questions asked through its button appear in the list, blank
 * text is not stored, writing again with the same id replaces the row, and a record whose shadow
 * flag is false drops out. Records are written through the activity's own zone wrapper. Every
 * check waits on the adapter count, because the list changes only when a new snapshot of the
 * subscription arrives.
 */
package com.selrovex.seer.capabilities;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrovex.seer.R;
import com.selrovex.seer.hms_models.QuestionInfor;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Wait;

/**
 * The Cloud DB zone lives for the whole test process, so counts are taken relative to what the
 * first snapshot lists.
 */
@RunWith(RobolectricTestRunner.class)
public class HmsHistoryServiceActivityTest {

    @Test
    public void askedQuestionsAreListedBlankDroppedSameIdReplacedAndHiddenFiltered() throws Exception {
        HmsHistoryServiceActivity activity = Robolectric.buildActivity(HmsHistoryServiceActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.hms_status_id);
        EditText edit = activity.findViewById(R.id.hms_qsn_edt_id);
        Button ask = activity.findViewById(R.id.hms_ask_butt_id);
        RecyclerView list = activity.findViewById(R.id.hms_recycler_view_id);
        assertEquals("true", status.getText().toString());

        // Once the zone is open, the first snapshot shows what the zone already holds.
        Wait.until(Wait.logged("QuestionCloudDBZoneWrapper", "open cloudDBZone success", 1));
        int before = list.getAdapter().getItemCount();

        edit.setText("How do I sort a map by value?");
        ask.performClick();
        edit.setText("What is a closure?");
        ask.performClick();
        edit.setText("   ");
        ask.performClick();
        // Waits for at least two new rows, then asserts exactly two, which shows the blank
        // question added none.
        Wait.until(() -> list.getAdapter().getItemCount() >= before + 2);
        assertEquals(before + 2, list.getAdapter().getItemCount());

        // A fresh random id keeps this record apart from any left in the shared zone by earlier
        // tests in the process.
        String id = UUID.randomUUID().toString();
        activity.questionCloudDBZoneWrapper.upsertQuestionInfors(question(id, "first text"));
        Wait.until(() -> list.getAdapter().getItemCount() == before + 3);
        // Same id, new text: the count stays at before + 3 while the last row shows the new text,
        // so the record was replaced rather than added.
        activity.questionCloudDBZoneWrapper.upsertQuestionInfors(question(id, "second text"));
        Wait.until(() -> "second text".equals(lastRowText(list)));
        assertEquals(before + 3, list.getAdapter().getItemCount());

        // A record whose shadow flag is false no longer matches the subscription.
        QuestionInfor hidden = question(id, "hidden text");
        hidden.setShadowflag(false);
        activity.questionCloudDBZoneWrapper.upsertQuestionInfors(hidden);
        Wait.until(() -> list.getAdapter().getItemCount() == before + 2);
        assertEquals(before + 2, list.getAdapter().getItemCount());
    }

    private static QuestionInfor question(String id, String text) {
        QuestionInfor questionInfor = new QuestionInfor();
        questionInfor.setId(id);
        questionInfor.setQuestion(text);
        questionInfor.setTimestamp(System.currentTimeMillis());
        return questionInfor;
    }

    @SuppressWarnings("unchecked")
    private static String lastRowText(RecyclerView list) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter =
                (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, adapter.getItemCount() - 1);
        return ((TextView) holder.itemView.findViewById(R.id.hms_qsn_txt_id)).getText().toString();
    }
}
