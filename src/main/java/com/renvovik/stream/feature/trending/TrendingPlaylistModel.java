/*
 * Holds one trending playlist as parsed by Gson, with each field mapped to its JSON key. It is
 * `Serializable`, so it can travel through Java serialization.
 */
package com.renvovik.stream.feature.trending;

import com.google.gson.annotations.SerializedName;
import com.renvovik.stream.feature.search.UserModel;

import java.io.Serializable;

public class TrendingPlaylistModel implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("tracks_count")
    public Integer tracksCount = 0;
    @SerializedName("permalink")
    public String permalink;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("url")
    public String url;
    @SerializedName("user")
    public UserModel user;
    @SerializedName("published_at")
    public String publishedAt;
}
