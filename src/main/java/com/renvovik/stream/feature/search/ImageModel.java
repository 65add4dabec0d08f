/*
 * Holds image URLs read by Gson. The inner Images type binds the JSON keys square_150, square_250
 * and square_500 to three string fields.
 */
package com.renvovik.stream.feature.search;

import com.google.gson.annotations.SerializedName;

public class ImageModel {
    public class Images {
        @SerializedName("square_150")
        public String square150;

        @SerializedName("square_250")
        public String square250;

        @SerializedName("square_500")
        public String square500;
    }

}
