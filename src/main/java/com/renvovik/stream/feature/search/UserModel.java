/*
 * Holds the user attached to a track, read from JSON by Gson through @SerializedName keys.
 * followerCount stays 0 when its key is missing, because Gson leaves fields it does not set at
 * their initial values.
 */
package com.renvovik.stream.feature.search;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserModel implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("url")
    public String url;

    @SerializedName("permalink")
    public String permalink;

    @SerializedName("name")
    public String name;

    @SerializedName("avatar_url")
    public String avatarUrl;

    @SerializedName("location")
    public String location;

    @SerializedName("followers_count")
    public Integer followerCount = 0;
}
