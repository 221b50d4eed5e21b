/*
 * Request body that Gson writes as JSON, carrying a company id, contest id, token, topic name,
 * platform string and FCM token. The JSON keys come from the annotations, not from the field
 * names.
 */
package it.bribevo.testyourfuture.network.model.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class FirebaseRequest implements Serializable {

    @SerializedName("ID_Company")
    private Integer idCompany;
    @SerializedName("ContestID")
    private Integer contestId;
    @SerializedName("Token")
    private String token;
    /**
     * The field is topic_name, but the key sent is "TopicName". Renaming the field or its
     * accessors leaves the JSON unchanged, while editing the annotation changes what the backend
     * receives.
     */
    @SerializedName("TopicName")
    private String topic_name;
    @SerializedName("Platform")
    private String platform;
    /**
     * This Gson instance does not serialize nulls, so any value left unset is dropped from the
     * body rather than sent as null.
     */
    @SerializedName("FCMToken")
    private String fcmToken;

    public final Integer getContestId() {
        return this.contestId;
    }

    public final String getFcmToken() {
        return this.fcmToken;
    }

    public final Integer getIdCompany() {
        return this.idCompany;
    }

    public final String getPlatform() {
        return this.platform;
    }

    public final String getToken() {
        return this.token;
    }

    public final String getTopic_name() {
        return this.topic_name;
    }

    public final void setContestId(Integer contestId) {
        this.contestId = contestId;
    }

    public final void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public final void setIdCompany(Integer idCompany) {
        this.idCompany = idCompany;
    }

    public final void setPlatform(String platform) {
        this.platform = platform;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }
}
