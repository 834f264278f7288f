package app.network.client;

import android.content.Context;

import com.huawei.hms.support.api.entity.safetydetect.UrlCheckThreat;
import com.huawei.hms.support.api.safetydetect.SafetyDetect;
import com.huawei.hms.support.api.safetydetect.SafetyDetectClient;

import java.util.List;

import listeners.UrlCheckListener;

/**
 * Checks URLs with HMS Safety Detect and hands the verdict, or why the check failed, to the
 * listener on the main thread. The verdict is "no threats" or the threats found, e.g. "malware".
 */
public class HmsSafetyDetectClient {
    public static final String NO_THREATS = "no threats";

    private SafetyDetectClient client;
    private UrlCheckListener listener;

    public HmsSafetyDetectClient(Context context, UrlCheckListener listener) {
        this.client = SafetyDetect.getClient(context);
        this.listener = listener;
    }

    public void callUrlCheckApi(String url) {
        client.urlCheck(url)
                .addOnSuccessListener(threats -> listener.onUrlCheckResultReceived(url, verdictOf(threats)))
                .addOnFailureListener(e -> listener.onUrlCheckResultError(e.getMessage()));
    }

    private static String verdictOf(List<UrlCheckThreat> threats) {
        if (threats.isEmpty()) {
            return NO_THREATS;
        }
        StringBuilder verdict = new StringBuilder();
        for (UrlCheckThreat threat : threats) {
            if (verdict.length() > 0) {
                verdict.append(", ");
            }
            verdict.append(threat.getUrlCheckResult() == UrlCheckThreat.MALWARE ? "malware" : "phishing");
        }
        return verdict.toString();
    }
}
