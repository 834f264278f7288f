/*
 * A received method and an error method for each of GenericRestClient's three requests; each
 * request calls one of its pair.
 */
package callbacks;

import java.util.ArrayList;

import models.WebItem;

/**
 * Answers of GenericRestClient.
 */
public interface GenericClientCallback {
    void onGenericExplanationReceived(String explanation);

    void onGenericExplanationError(String error);

    void onGenericCodeReceived(String language, String code);

    void onGenericCodeError(String error);

    void onGenericWebItemsReceived(ArrayList<WebItem> webItemArrayList);

    void onGenericWebItemsError(String error);
}
