/*
 * Holds one track read from JSON by Gson, with each field mapped from the key named in its
 * @SerializedName. Boolean and Integer fields stay null when their key is absent, and _private is
 * named that way because private is a Java keyword.
 */
package com.renvovik.stream.feature.search;

import com.google.gson.annotations.SerializedName;

public class TrackModel {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("user")
    public UserModel user;

    @SerializedName("images")
    public ImageModel images;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("url")
    public String url;

    @SerializedName("permalink")
    public String permalink;

    @SerializedName("stream_url")
    public String streamUrl;

    @SerializedName("downloadable")
    public Boolean downloadable;

    @SerializedName("duration")
    public Integer duration;

    @SerializedName("private")
    public Boolean _private;

    @SerializedName("published_at")
    public String publishedAt;
}
