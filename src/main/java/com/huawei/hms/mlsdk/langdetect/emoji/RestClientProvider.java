/*
 * Marker interface with no members, implemented by AbstractRestClientProvider.
 */
package com.huawei.hms.mlsdk.langdetect.emoji;

public interface RestClientProvider {
}
