/*
 * Keeps question records in an AppGallery Connect Cloud DB zone in sync with the app. When HMS is
 * present, the constructor starts a chain of asynchronous steps. Anonymous sign-in stores the user
 * id. Its success builds the zone config and registers the object types. A successful zone open
 * stores the zone and subscribes to snapshots. Each error-free snapshot is copied into a list and
 * handed to the UI listener, and upserts stamp the signed-in id on the record and are dropped with
 * a log line until the zone is open.
 */
package com.selrovex.seer.cloud_db_wrappers;

import android.content.Context;

import com.huawei.agconnect.AGCRoutePolicy;
import com.huawei.agconnect.AGConnectInstance;
import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.huawei.agconnect.auth.AGConnectAuth;
import com.huawei.agconnect.auth.AGConnectUser;
import com.huawei.agconnect.auth.SignInResult;
import com.huawei.agconnect.cloud.database.AGConnectCloudDB;
import com.huawei.agconnect.cloud.database.CloudDBZone;
import com.huawei.agconnect.cloud.database.CloudDBZoneConfig;
import com.huawei.agconnect.cloud.database.CloudDBZoneObjectList;
import com.huawei.agconnect.cloud.database.CloudDBZoneQuery;
import com.huawei.agconnect.cloud.database.CloudDBZoneSnapshot;
import com.huawei.agconnect.cloud.database.ListenerHandler;
import com.huawei.agconnect.cloud.database.OnSnapshotListener;
import com.huawei.agconnect.cloud.database.exceptions.AGConnectCloudDBException;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.selrovex.seer.hms_models.ObjectTypeRegistry;
import com.selrovex.seer.hms_models.QuestionEditFields;
import com.selrovex.seer.hms_models.QuestionInfor;

import constants.ApiEndpoints;

import java.util.ArrayList;
import java.util.List;

import listeners.MLLanguageListener;

import utils.Logger;

import tasks.FailureCallback;
import tasks.SuccessCallback;

public class QuestionCloudDBZoneWrapper {

    private static final String TAG = "QuestionCloudDBZoneWrapper";

    private Context mContext;
    private AGConnectCloudDB mCloudDB;
    /**
     * Set only in the zone-open success callback, so it stays null when HMS is missing or when
     * sign-in or opening fails; both addSubscription and upsertQuestionInfors check it for null
     * first.
     */
    private CloudDBZone mCloudDBZone;
    private CloudDBZoneConfig mConfig;

    /**
     * Handle of the snapshot subscription, kept so removeListeners can stop it; null until
     * addSubscription succeeds.
     */
    private ListenerHandler mRegister;


    private MLLanguageListener mQuestionUiCallBack;
    /**
     * Set once in the constructor; when false, mCloudDB, the UI listener and the zone are never
     * set and upserts return at once.
     */
    public boolean isHmsAvailable = false;

    /**
     * A constructor to instantiate {@link QuestionCloudDBZoneWrapper}
     *
     * @param context
     * @param questionUiCallBack used to update UI
     */
    public QuestionCloudDBZoneWrapper(Context context, MLLanguageListener questionUiCallBack) {

        mContext = context;

        isHmsAvailable = checkIfHmsIsAvailable(mContext);

        if(isHmsAvailable) {

            AGConnectCloudDB.initialize(context);
            mCloudDB = AGConnectCloudDB.getInstance();
            // Sign-in is asynchronous and the zone is opened from its callback, so mCloudDBZone is
            // still null when the constructor returns.
            perfomAnonymousLogin();

            mQuestionUiCallBack = questionUiCallBack;

            currentId = "" ;

        } else {
            Logger.printd(TAG,"hms is not avalaible " + TAG + "()");
        }
    }

    //Current signed in user Id.
    private String currentId ;


    //Snapshot call back method
    private OnSnapshotListener<QuestionInfor> mSnapshotListener = new OnSnapshotListener<QuestionInfor>() {
        @Override
        public void onSnapshot(CloudDBZoneSnapshot<QuestionInfor> snapshot, AGConnectCloudDBException error) {

            // On an error the UI listener is not called at all, so it receives no update for that
            // change.
            if (error != null) {
                Logger.printd(TAG,"onSnapshot: " + error.getMessage());
                return;
            }


            CloudDBZoneObjectList<QuestionInfor> snapshotObjects = snapshot.getSnapshotObjects();
            List<QuestionInfor> questionInfors = new ArrayList<>();

            try {
                // A null object list counts as an empty result, so the listener still gets called,
                // with an empty list.
                if (snapshotObjects != null) {
                    while (snapshotObjects.hasNext()) {
                        questionInfors.add(snapshotObjects.next());
                    }
                }
                // If next() throws first, this call is skipped and the partly filled list is
                // discarded.
                mQuestionUiCallBack.onSubscribeQuestion(questionInfors);
            } catch (AGConnectCloudDBException e) {
                Logger.printd(TAG, "onSnapshot:(getObject) " + e.getMessage());
            } finally {
                // Released in finally so the snapshot is freed whether or not reading its objects
                // failed.
                snapshot.release();
            }
        }
    };


    /**
     * To Subscribe the call back for snapshot changes
     *
     */
    public void addSubscription() {
        if (mCloudDBZone == null) {
            Logger.printd(TAG,"CloudDBZone is null, try re-open it");
            return;
        }
        try {

            // Only records whose shadowflag is true are watched; QuestionInfor starts with the
            // flag true, so new questions match unless it is cleared.
            CloudDBZoneQuery<QuestionInfor> questionInforCloudDBZoneQuery =
                    CloudDBZoneQuery.where(QuestionInfor.class).equalTo(QuestionEditFields.SHADOW_FLAG, true);

            // The cloud-only policy makes the listener receive server data rather than local cache
            // contents.
            mRegister = mCloudDBZone.subscribeSnapshot(questionInforCloudDBZoneQuery,
                    CloudDBZoneQuery.CloudDBZoneQueryPolicy.POLICY_QUERY_FROM_CLOUD_ONLY,
                            mSnapshotListener);

        } catch (AGConnectCloudDBException e) {
            Logger.printd(TAG,"subscribeSnapshot: " + e.getMessage());
        }
    }

    /**
     * A Method used to check availability to use {@link HuaweiApiAvailability}
     *
     * @param mContext of the current activity.
     * @return if hms is available then return true else false
     */
    public boolean checkIfHmsIsAvailable(Context mContext) {

        boolean isHmsAvailable = false;

        // A null context returns false without asking HMS.
        if(mContext != null) {
            HuaweiApiAvailability huaweiApiAvailability = HuaweiApiAvailability.getInstance();
            int resultCode = huaweiApiAvailability.isHuaweiMobileServicesAvailable(mContext);
            if (resultCode == ConnectionResult.SUCCESS) {
                isHmsAvailable = true;
            }
        }
        Logger.printd(TAG, "isHmsAvailable: " + isHmsAvailable);
        return isHmsAvailable;
    }

    /**
     * Initialize the CloudDB configuration files.
     *
     */
    private void initConfiguration() {

        AGConnectInstance.buildInstance(new AGConnectOptionsBuilder().setRoutePolicy(AGCRoutePolicy.CHINA).build(mContext));
        // Cloud-cache sync with public access: data lives in the cloud and is cached on the
        // device, with persistence turned on for that cache.
        CloudDBZoneConfig config = new CloudDBZoneConfig(ApiEndpoints.SEER_HISTORY_DB_ZONE,
                CloudDBZoneConfig.CloudDBZoneSyncProperty.CLOUDDBZONE_CLOUD_CACHE,
                CloudDBZoneConfig.CloudDBZoneAccessProperty.CLOUDDBZONE_PUBLIC);
        config.setPersistenceEnabled(true);
        try {
            // Object types are registered before the zone opens; a failure here is only logged,
            // and opening still goes ahead.
            mCloudDB.createObjectType(ObjectTypeRegistry.getObjectTypeInfo());
        } catch (AGConnectCloudDBException e) {
            e.printStackTrace();
            Logger.printd(TAG,"mCloudDB error : " + e.getMessage());
        }

        // The true flag lets the call create the zone if it does not exist yet.
        mCloudDB.openCloudDBZone2(config, true).addOnSuccessListener(new SuccessCallback<CloudDBZone>() {
            @Override
            public void onSuccess(CloudDBZone cloudDBZone) {
                Logger.printd(TAG,"open cloudDBZone success");
                mCloudDBZone = cloudDBZone;
                // Subscribing only after the field is set ensures addSubscription gets past its
                // null check.
                addSubscription();
            }
        }).addOnFailureListener(new FailureCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger.printd(TAG,"open cloudDBZone failed for " + e.getMessage());

            }
        });
    }


    /**
     *  Performs anonymous login and initialize the cloudDB configuration files.
     *
     */
    private void perfomAnonymousLogin (){
        AGConnectAuth.getInstance().getCurrentUser();
        AGConnectAuth.getInstance().signInAnonymously()
                .addOnSuccessListener(new SuccessCallback<SignInResult>() {
                    @Override
                    public void onSuccess(SignInResult signInResult) {

                        AGConnectUser user = signInResult.getUser();
                        // Kept so each upsert can stamp it as the author id.
                        currentId = user.getUid();
                        Logger.printd(TAG,"in user :: " + user);
                        Logger.printd(TAG,"in (uid) :: " + user.getUid());
                        Logger.printd(TAG,"in (diplayName) :: " + user.getDisplayName());
                        // The zone opens only after sign-in succeeds; if sign-in fails, nothing is
                        // opened and upserts keep returning early.
                        initConfiguration();
                    }
                }).addOnFailureListener(new FailureCallback() {
                    @Override
                    public void onFailure(Exception e) {
                        Logger.printd(TAG,"onFail() : " + e.getMessage());
                    }
                });

    }

    /**
     * Performs insert/update operations
     *
     * @param questionInfor the modified questionInfors that needs to b updated
     */

    public void upsertQuestionInfors(final QuestionInfor questionInfor) {

        // Checked before the zone because without HMS the zone was never set up.
        if(!isHmsAvailable) {
            Logger.printd(TAG,"hms is not avalaible upsertQuestionInfors()");
            return;
        }

        if (mCloudDBZone == null) {
            Logger.printd(TAG,"CloudDBZone is null, try re-open it");
            return;
        }
        // Replaces any author id the caller set with the signed-in uid, changing the caller's own
        // object.
        questionInfor.setAuthorid(currentId);

        // Upsert inserts or replaces by the primary key id; the success value is the count of
        // records written.
        mCloudDBZone.executeUpsert(questionInfor).addOnSuccessListener(new SuccessCallback<Integer>() {
            @Override
            public void onSuccess(Integer cloudDBZoneResult) {
                Logger.printd(TAG,"Upsert " + cloudDBZoneResult + " records");
            }
        }).addOnFailureListener(new FailureCallback() {
            @Override
            public void onFailure(Exception e) {
                Logger.printd(TAG,"upsertTask() failed : " + e.getMessage());
            }
        });
    }

    /**
     * Stops snapshot delivery to the UI listener.
     */
    public void removeListeners(){
        // No subscription exists when HMS is missing or the zone never opened
        if (mRegister != null) {
            mRegister.remove();
        }
    }

}
