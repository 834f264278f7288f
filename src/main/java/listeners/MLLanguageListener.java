package listeners;

import com.selrovex.seer.hms_models.QuestionInfor;

import java.util.List;

/**
 * Receives the questions of the Cloud DB subscription, or why they could not be read.
 */
public interface MLLanguageListener {
    void onSubscribeQuestion(List<QuestionInfor> questionInfors);

    void onSubscribeQuestionError(String errorMessage);
}
