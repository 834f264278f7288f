package com.huawei.hms.mlsdk.langdetect.emoji;

import a5.y_2;

import java.util.Map;

/**
 * synchronize the request to remote.
 *
 */
public interface LangDetectApi {
    /**
     * The caller passes the full target uri, the headers and the body as a string.
     */
    @a5.o_2
    y4.b_2<String> post(@y_2 String uri, @a5.j_2
            Map<String, String> headerMap, @a5.a_2
            String requestBody);
}
