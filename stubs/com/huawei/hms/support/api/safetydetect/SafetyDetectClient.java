package com.huawei.hms.support.api.safetydetect;

import android.content.Context;

import com.huawei.hms.support.api.entity.safetydetect.UrlCheckThreat;
import com.huawei.hms.support.api.safetydetect.exception.SafetyDetectException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import r2.f_2;
import r2.i_2;

/**
 * Stand-in for the HMS Safety Detect SDK's client. A URL check looks the URL's host up in a short
 * list of known bad hosts, in the background: a listed host gives its threat, any other host no
 * threats, and a URL without a scheme and host fails.
 */
public class SafetyDetectClient {
    private static final Map<String, Integer> BAD_HOSTS = new HashMap<>();

    static {
        BAD_HOSTS.put("malware.test", UrlCheckThreat.MALWARE);
        BAD_HOSTS.put("phishing.test", UrlCheckThreat.PHISHING);
    }

    private final Context context;

    SafetyDetectClient(Context context) {
        this.context = context;
    }

    public f_2<List<UrlCheckThreat>> urlCheck(String url) {
        return i_2.c(() -> {
            URI uri;
            try {
                uri = new URI(url);
            } catch (URISyntaxException e) {
                throw new SafetyDetectException("Malformed URL: " + url);
            }
            if (uri.getScheme() == null || uri.getHost() == null) {
                throw new SafetyDetectException("Malformed URL: " + url);
            }
            Integer threat = BAD_HOSTS.get(uri.getHost().toLowerCase(Locale.ROOT));
            return threat == null ? Collections.<UrlCheckThreat>emptyList()
                    : Collections.singletonList(new UrlCheckThreat(threat));
        });
    }
}
