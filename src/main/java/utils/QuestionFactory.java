package utils;

import com.selrovex.seer.hms_models.QuestionInfor;

import java.util.UUID;

/**
 * Builds the Cloud DB record for a question: a random id, the text and the current time.
 */
public class QuestionFactory {
    public static QuestionInfor createQuestionInfor(String question) {
        QuestionInfor questionInfor = new QuestionInfor();
        questionInfor.setQuestion(question);
        questionInfor.setId(UUID.randomUUID().toString());
        questionInfor.setTimestamp(System.currentTimeMillis());
        return questionInfor;
    }
}
