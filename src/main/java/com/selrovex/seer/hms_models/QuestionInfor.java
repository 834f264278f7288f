/*
 * Defines the question record stored in the Cloud DB zone, keyed by id and indexed on timestamp,
 * with a plain getter and setter for each field.
 */
package com.selrovex.seer.hms_models;

import com.huawei.agconnect.cloud.database.CloudDBZoneObject;
import com.huawei.agconnect.cloud.database.annotations.DefaultValue;
import com.huawei.agconnect.cloud.database.annotations.Indexes;
import com.huawei.agconnect.cloud.database.annotations.PrimaryKeys;

/**
 * Because id is the primary key, an upsert with an existing id replaces that record instead of
 * adding one.
 */
@PrimaryKeys({"id"})
@Indexes({"timestamp:timestamp"})
public final class QuestionInfor extends CloudDBZoneObject {

    private String id;
    private String authorid;
    private String question;
    private Long timestamp;

    // New objects start with shadowflag true, the value the wrapper's snapshot query filters on.
    @DefaultValue(booleanValue = true)
    private Boolean shadowflag = true;

    public QuestionInfor() {
        super(QuestionInfor.class);
    }

    public String getAuthorid() {
        return authorid;
    }

    public String getId() {
        return id;
    }


    public String getQuestion() {
        return question;
    }

    public Boolean getShadowflag() {
        return shadowflag;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    // The wrapper overwrites this with the signed-in uid on every upsert.
    public void setAuthorid(String authorid) {
        this.authorid = authorid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setShadowflag(Boolean shadowflag) {
        this.shadowflag = shadowflag;
    }

    public  void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

}
